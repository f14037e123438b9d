/*
 * Starts Activity_Main and finishes at once, so this launcher screen never stays on the back
 * stack; its static block loads native-lib when the class is initialized, before
 * stringFromJNIPrivacy can be called.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Main;

/**
 * Launcher: opens the home screen and finishes. Also holds the native method that gives the
 * privacy-page address.
 */
public class ActivitySplash extends Activity {

    static {
        System.loadLibrary("native-lib");
    }

    public static native String stringFromJNIPrivacy();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, Activity_Main.class));
        finish();
    }
}
