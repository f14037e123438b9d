/*
 * Item-click listener that copies the tapped adapter item into the activity's background fields
 * and shows it on the preview view.
 */
package app.sticker.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.sticker.CoupleText_Activity;

/** Applies the tapped background color to the preview. */
public class ColorPickerItemClickListener implements AdapterView.OnItemClickListener {

    public final CoupleText_Activity activity;
    public final ListAdapter adapter;

    public ColorPickerItemClickListener(CoupleText_Activity activity, ListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.bgDrawableName = "0";
        // Adapter items must be Integer colours, or this cast throws ClassCastException.
        activity.bgColor = (Integer) adapter.getItem(position);
        // The image is cleared first so that the solid background colour is what shows.
        activity.previewBackground.setImageBitmap(null);
        activity.previewBackground.setBackgroundColor(activity.bgColor);
        activity.previewBackground.setVisibility(View.VISIBLE);
    }
}
