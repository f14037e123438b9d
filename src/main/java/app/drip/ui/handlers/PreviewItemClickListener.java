/*
 * Starts the preview activity for one entry of the creation list, passing its path and a delete
 * flag. On every third position it also calls DripEffect.showAd.
 */
package app.drip.ui.handlers;

import android.content.Intent;
import android.view.View;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Creation;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Preview;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.DripEffect;

/**
 * Opens the preview for one item. The position is fixed at construction, so it must still index
 * owner.paths when the click arrives.
 */
public class PreviewItemClickListener implements View.OnClickListener {

    public final int position;
    public final Activity_Creation.CreationAdapter owner;

    public PreviewItemClickListener(Activity_Creation.CreationAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public void onClick(View view) {

        Intent intent = new Intent(owner.context.getApplicationContext(), Activity_Preview.class);
        intent.putExtra("videoPath", owner.paths.get(position));
        // isDelete is always true when the preview is opened from this listener.
        intent.putExtra("isDelete", true);
        owner.context.startActivity(intent);
        // Positions 0, 3, 6 and so on call showAd after the preview is started; other positions
        // only start it.
        if (position % 3 == 0) {
            DripEffect.showAd();
        }
    }

}
