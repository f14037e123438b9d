/*
 * Listener for the crop activity: its a method receives a result object and ignores it, and the
 * activity is only stored.
 */
package app.drip.ui.handlers;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Crop;

public class CropResultListener implements e.e.b.a.a.x.c_2 {
    public final Activity_Crop activity;

    public CropResultListener(Activity_Crop activity) {
        this.activity = activity;

    }

    @Override
    public void a(e.e.b.a.a.x.b_2 result) {
    }
}
