/*
 * Item-click listener that passes the tapped adapter item, cast to Integer, to
 * CoupleText_Activity.setColor with mode 1.
 */
package app.sticker.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.sticker.CoupleText_Activity;

/** Hands the tapped color to the activity with mode 1. */
public class OutlineItemClickListener implements AdapterView.OnItemClickListener {

    public final CoupleText_Activity activity;
    public final ListAdapter adapter;

    public OutlineItemClickListener(CoupleText_Activity activity, ListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Items must be Integer or the cast throws; the shadow listener makes the same call with
        // 2.
        CoupleText_Activity.setColor(
                activity, (Integer) adapter.getItem(position), 1);
    }
}
