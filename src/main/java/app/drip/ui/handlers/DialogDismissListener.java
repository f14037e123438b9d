/*
 * Click listener that dismisses the alert dialog it was built with, whichever button was pressed.
 */
package app.drip.ui.handlers;

import android.app.AlertDialog;
import android.content.DialogInterface;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Video_Caller_Back_Activity;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public final Video_Caller_Back_Activity activity;
    public final AlertDialog dialog;

    public DialogDismissListener(Video_Caller_Back_Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the dialog given at construction, not the DialogInterface argument; which is
        // ignored.
        this.dialog.dismiss();
    }
}
