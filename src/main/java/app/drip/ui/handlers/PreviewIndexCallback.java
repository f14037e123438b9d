package app.drip.ui.handlers;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Preview;

/**
 * Keeps the preview activity, but u has an empty body and ignores the error code.
 */
public class PreviewIndexCallback extends e.e.b.a.a.c_2 {
    public final Activity_Preview activity;

    public PreviewIndexCallback(Activity_Preview activity) {
        this.activity = activity;
    }

    @Override
    public void u(int errorCode) {

    }
}
