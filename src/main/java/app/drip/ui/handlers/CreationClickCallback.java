/*
 * Holds the creation activity for a callback whose only override, a, has an empty body, so calling
 * it does nothing.
 */
package app.drip.ui.handlers;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Creation;

public class CreationClickCallback extends e.e.b.a.a.r.a {
    public final Activity_Creation activity;

    public CreationClickCallback(Activity_Creation activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }
}
