package app.drip.ui.handlers;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_SelectImage;

/**
 * Keeps the selection activity, but u has an empty body and ignores the error code.
 */
public class SelectImageIndexCallback extends e.e.b.a.a.c_2 {
    public final Activity_SelectImage activity;

    public SelectImageIndexCallback(Activity_SelectImage activity) {
        this.activity = activity;
    }

    @Override
    public void u(int errorCode) {

    }
}
