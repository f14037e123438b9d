/*
 * Callback that leaves FinalActivity for Activity_Main without saving, then releases the shared
 * savedBitmap.
 */
package app.sticker.ui;

import android.content.Intent;

import app.image.util.BitmapUtils;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Main;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.sticker.FinalActivity;

public class DiscardAndExitCallback implements d.a.a.j.c_2 {
    public final FinalActivity activity;

    public DiscardAndExitCallback(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.a.a.j dialog) {
        this.activity.startActivity(new Intent(this.activity, Activity_Main.class));
        this.activity.finish();
        dialog.d(false);
        // After this, the static holder no longer references the edited bitmap.
        BitmapUtils.savedBitmap = null;
    }
}
