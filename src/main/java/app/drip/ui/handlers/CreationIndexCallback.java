package app.drip.ui.handlers;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Creation;

/**
 * Keeps the creation activity, but u has an empty body, so every error code is ignored.
 */
public class CreationIndexCallback extends e.e.b.a.a.c_2 {
    public final Activity_Creation activity;

    public CreationIndexCallback(Activity_Creation activity) {
        this.activity = activity;
    }

    @Override
    public void u(int errorCode) {

    }
}
