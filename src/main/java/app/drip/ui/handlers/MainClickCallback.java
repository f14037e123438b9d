/*
 * Keeps the main activity for a callback whose a override is empty, so a call has no effect.
 */
package app.drip.ui.handlers;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Main;

public class MainClickCallback extends e.e.b.a.a.r.a {
    public final Activity_Main activity;

    public MainClickCallback(Activity_Main activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }
}
