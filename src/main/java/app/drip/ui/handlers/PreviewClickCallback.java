/*
 * Keeps the preview activity for a callback whose a override is empty, so a call has no effect.
 */
package app.drip.ui.handlers;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Preview;

public class PreviewClickCallback extends e.e.b.a.a.r.a {
    public final Activity_Preview activity;

    public PreviewClickCallback(Activity_Preview activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }
}
