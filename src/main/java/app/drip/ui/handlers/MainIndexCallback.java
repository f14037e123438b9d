package app.drip.ui.handlers;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Main;

/**
 * Keeps the main activity, but u has an empty body and ignores the error code.
 */
public class MainIndexCallback extends e.e.b.a.a.c_2 {
    public final Activity_Main activity;

    public MainIndexCallback(Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public void u(int errorCode) {

    }
}
