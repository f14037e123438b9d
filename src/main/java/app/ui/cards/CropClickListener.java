/*
 * Applies the crop ratio for a tapped card to the crop activity's image view, then refreshes the
 * list so the pressed image moves to that card.
 */
package app.ui.cards;

import android.view.View;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Crop;

public class CropClickListener implements View.OnClickListener
{
    public final int position;
    public final CropAdapter adapter;

    public CropClickListener(CropAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.selected = position;
        Activity_Crop activity = (Activity_Crop)adapter.context;
        
        // Position 0 is the free-form choice, so ratios[0] is never read.
        if (position == 0) {
            activity.cropImageView.setFixedAspectRatio(false);
            activity.cropImageView.clearAspectRatio();
        }
        else {
            activity.cropImageView.setFixedAspectRatio(true);

            // Ratio entries are stored as "x,,y"
            String[] ratioParts = activity.ratios[position].split(",,");

            // An entry "16,,9" splits into "16" and "9", giving a 16:9 window; a non-numeric part
            // throws NumberFormatException.
            activity.cropImageView.setAspectRatio(Integer.parseInt(ratioParts[0]), Integer.parseInt(ratioParts[1]));
        }
        
        adapter.notifyDataSetChanged();
    }
}
