/*
 * Keeps the image-selection activity for a callback whose a override is empty, so calling it does
 * nothing.
 */
package app.drip.ui.handlers;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_SelectImage;

public class SelectImageClickCallback extends e.e.b.a.a.r.a {
    public final Activity_SelectImage activity;

    public SelectImageClickCallback(Activity_SelectImage activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }
}
