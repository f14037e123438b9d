/*
 * Handles a tap on a drip card by selecting it, loading that drip image into the dripping activity
 * and redrawing the list's selection boxes.
 */
package app.ui.cards;

import android.view.View;

import e.c.a.b_2;
import e.c.a.h_2;
import e.c.a.m.n.k;

import app.drip.ui.handlers.DrippingBitmapTarget;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Dripping;

public class DripClickListener implements View.OnClickListener
{
    public final int position;
    public final DripAdapter adapter;

    public DripClickListener(DripAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int position = adapter.selected = this.position;
        // Requires the adapter's context to be an Activity_Dripping, otherwise this cast throws
        // ClassCastException.
        Activity_Dripping activity = (Activity_Dripping)adapter.context;

        // Load the chosen drip asset as a bitmap into the activity
        h_2 request = b_2.d(activity).i();
        // Looks the name up in the activity's dripNames, which must share its order with the
        // adapter's list.
        request.w("file:///android_asset/drip/" + activity.dripNames[position]);
        request.d(k.a_4).t(new DrippingBitmapTarget(activity));

        adapter.notifyDataSetChanged();
    }
}
