/*
 * Lists drip-effect thumbnails from the drip asset folder in a RecyclerView, boxing the
 * highlighted card with the selected drawable and every other card with the unselected one. Each
 * card gets a DripClickListener that records the new index, loads the chosen drip into the
 * dripping activity and rebinds the list so the boxes update.
 */
package app.ui.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import e.c.a.b_2;

import app.image.util.BitmapUtils;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;

public class DripAdapter extends RecyclerView.Adapter
{
    /**
     * Static, so constructing another DripAdapter swaps the names for every instance; entries are
     * file names under the drip asset folder.
     */
    public static String[] dripNames;
    
    public Context context;
    /**
     * Starts at 0, so the first drip card is boxed as selected before any tap.
     */
    public int selected = 0;
    
    public DripAdapter(Context context, String[] names)
    {
        dripNames = names;
        this.context = context;
    }
    
    public static class DripViewHolder extends RecyclerView.ViewHolder {
        
        public ImageView thumb;
        public ImageView selectBox;
        public RelativeLayout container;

        public DripViewHolder(View view) {
            super(view);

            thumb = view.findViewById(R.id.card_img);
            selectBox = view.findViewById(R.id.card_imgx);
            container = view.findViewById(R.id.lll);
        }
    }
    
    @Override
    public int getItemCount() { return dripNames.length; }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        DripViewHolder viewHolder = (DripViewHolder)holder;
        
        b_2.e(context).m("file:///android_asset/drip/" + dripNames[position]).v(viewHolder.thumb);
        
        BitmapUtils.setViewSize(context, viewHolder.container, 200, 200);
        
        if (selected == position) {
            b_2.e(context).l(R.drawable.drip_seleted_box).v(viewHolder.selectBox);
        }
        else {
            b_2.e(context).l(R.drawable.drip_unseleted_box).v(viewHolder.selectBox);
        }
        
        // A fresh listener on every bind ties the recycled view to the position it now shows.
        viewHolder.itemView.setOnClickListener(new DripClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drip_cardlayout, parent, false);
        
        return new DripViewHolder(view);
    }
}
