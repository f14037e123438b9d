/*
 * Callback kept for a FinalActivity; its a method calls cancel on the object it is handed.
 */
package app.sticker.ui;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.sticker.FinalActivity;

public class CancelDialogCallback implements d.a.a.j.c_2 {
    public final FinalActivity activity;

    public CancelDialogCallback(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.a.a.j dialog) {
        dialog.cancel();
    }
}
