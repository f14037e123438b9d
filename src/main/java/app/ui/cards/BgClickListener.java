/*
 * Handles a tap on a background card by marking it selected, loading that background into the
 * dripping activity and refreshing the list.
 */
package app.ui.cards;

import android.view.View;

import e.c.a.b_2;
import e.c.a.h_2;
import e.c.a.m.n.k;

import app.drip.ui.handlers.DrippingImageTarget;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Dripping;

public class BgClickListener implements View.OnClickListener
{
    public final int position;
    public final BgAdapter adapter;

    public BgClickListener(BgAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int position = adapter.selected = this.position;
        // The adapter must have been built with an Activity_Dripping as its context, or this cast
        // throws ClassCastException.
        Activity_Dripping activity = (Activity_Dripping)adapter.context;

        // Load the chosen background asset as a bitmap into the activity
        h_2 request = b_2.d(activity).i();
        // Indexes the activity's bgNames, so that array must list names in the same order as the
        // adapter's paths.
        request.w("file:///android_asset/bgs/" + activity.bgNames[position]);
        request.d(k.a_4).t(new DrippingImageTarget(activity));

        adapter.notifyDataSetChanged();
    }
}
