/*
 * Colour callback that forwards each chosen colour to the static FinalActivity.setColorOf,
 * together with the activity it was built with.
 */
package app.sticker.ui;

import app.callback.ActivityCallback;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.sticker.FinalActivity;

/** Holds a reference back to the host {@code FinalActivity}. */
public class FinalActivityCallback implements ActivityCallback {
    public final FinalActivity activity;

    public FinalActivityCallback(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onColorChanged(int color) {
        FinalActivity.setColorOf(activity, color);
    }
}
