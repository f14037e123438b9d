/*
 * Listener tied to the dripping activity; its a method takes a result object and does nothing with
 * it.
 */
package app.drip.ui.handlers;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Dripping;

public class DrippingResultListener implements e.e.b.a.a.x.c_2 {
    public final Activity_Dripping activity;

    public DrippingResultListener(Activity_Dripping activity) {
        this.activity = activity;

    }

    @Override
    public void a(e.e.b.a.a.x.b_2 result) {
    }
}
