/*
 * Shows a non-cancelable exit dialog as soon as this screen is created, so only its buttons can
 * end it. Yes calls finishAffinity, which ends this task's activities. Any dismissal while this
 * activity is not finishing starts Activity_Main again and finishes this screen, so the dismiss
 * listener is the only path back home.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import app.drip.ui.handlers.DialogDismissListener;

/**
 * Exit screen opened by back on the home screen: asks whether to leave. Yes closes the app; No
 * dismisses the dialog and brings the home screen back.
 */
public class Video_Caller_Back_Activity extends Activity {

    public AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = new AlertDialog.Builder(this)
                .setMessage("Do you want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        finishAffinity();
                    }
                })
                .create();
        // The No button is added after create() because its listener is built with the dialog it
        // acts on, which exists only from then on.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DialogDismissListener(this, dialog));
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                // isFinishing is true once Yes has called finishAffinity, so a dismissal after
                // that does not reopen the home screen.
                if (!isFinishing()) {
                    startActivity(new Intent(Video_Caller_Back_Activity.this, Activity_Main.class));
                    finish();
                }
            }
        });
        dialog.show();
    }
}
