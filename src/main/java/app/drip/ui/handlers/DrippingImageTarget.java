/*
 * Receives a loaded background image, stores it on the activity, shows it in the shared static
 * background view and composes the drip mask over it.
 */
package app.drip.ui.handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Dripping;

public class DrippingImageTarget extends e.c.a.q.h.c_2 {
    public final Activity_Dripping activity;

    public DrippingImageTarget(Activity_Dripping activity) {
        this.activity = activity;
    }

    public void b(Object resource, e.c.a.q.i.b_2 transition) {
        activity.backgroundBitmap = (Bitmap) resource;
        Activity_Dripping.backgroundImage.setImageBitmap(activity.backgroundBitmap);
        // The mask target does the same call, so whichever of the two loads finishes later calls
        // overlayMask with both bitmaps set.
        activity.overlayMask(activity.dripMaskBitmap, activity.backgroundBitmap, 0.0f, 0.0f, 1.0f);
    }

    public void f(Drawable placeholder) {

    }
}
