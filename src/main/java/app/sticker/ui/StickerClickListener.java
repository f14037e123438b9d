/*
 * Click handler for one sticker row: casts the adapter's host to FinalActivity, decodes that
 * position's image again from the assets folder sticker/, and adds it through addSticker with 0 as
 * the first argument.
 */
package app.sticker.ui;

import android.graphics.BitmapFactory;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.sticker.FinalActivity;

public class StickerClickListener implements View.OnClickListener {
    public final StickerAdapter owner;
    public final int position;

    public StickerClickListener(StickerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Throws ClassCastException if the host is not a FinalActivity.
        FinalActivity activity = (FinalActivity) this.owner.stickerHost;
        if ("Emoji" == "Emoji") {
            try (InputStream stream = activity.assetManager.open("sticker/" + this.owner.stickerFiles[this.position])) {
                activity.addSticker(0, BitmapFactory.decodeStream(stream));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
