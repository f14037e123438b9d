package app.drip.ui.handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Dripping;

public class DrippingBitmapTarget extends e.c.a.q.h.c_2 {
    public final Activity_Dripping activity;

    public DrippingBitmapTarget(Activity_Dripping activity) {
        this.activity = activity;
    }

    /**
     * Stores the mask, then calls overlayMask with whatever backgroundBitmap holds, which
     * DrippingImageTarget may not have set yet.
     */
    public void b(Object resource, e.c.a.q.i.b_2 transition) {
        activity.dripMaskBitmap = (Bitmap) resource;
        activity.overlayMask(activity.dripMaskBitmap, activity.backgroundBitmap, 0.0f, 0.0f, 1.0f);
    }

    public void f(Drawable placeholder) {
    }
}
