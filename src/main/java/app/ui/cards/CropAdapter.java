/*
 * Shows crop-ratio buttons in a RecyclerView, using an image from crop_press for the selected card
 * and one from crop_unpress for the rest. Names come from two parallel arrays. Each card gets a
 * CropClickListener that sets the crop window's ratio in the crop activity and triggers a rebind,
 * so only the newly chosen card shows its pressed image.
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

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;

public class CropAdapter extends RecyclerView.Adapter
{
    /**
     * Static, so every instance shares the arrays of the most recently constructed adapter.
     */
    public static String[] unpressedNames;
    /**
     * Read at the same index as unpressedNames, and getItemCount follows unpressedNames, so this
     * array needs at least as many entries.
     */
    public static String[] pressedNames;
    
    public Context context;
    public int selected = 0;
    
    public CropAdapter(Context context, String[] unpress, String[] press)
    {
        unpressedNames = unpress;
        pressedNames = press;
        this.context = context;
    }
    
    public static class CropViewHolder extends RecyclerView.ViewHolder {
        
        public ImageView thumb;
        public RelativeLayout container;

        public CropViewHolder(View view) {
            super(view);

            thumb = (ImageView) view.findViewById(R.id.card_img);
            container = (RelativeLayout) view.findViewById(R.id.lll);
        }
    }
    
    @Override
    public int getItemCount() { return unpressedNames.length; }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CropViewHolder cropHolder = (CropViewHolder)holder;
        
        b_2.e(context).m("file:///android_asset/crop_unpress/" + unpressedNames[position]).v(cropHolder.thumb);
        
        // Size relative to a 1080x1920 reference screen
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels * 150 / 1080,
                context.getResources().getDisplayMetrics().heightPixels * 160 / 1920);
        // Each screen size is multiplied before it is divided, so integer division loses little:
        // on a 720x1280 screen the thumbnail becomes 720*150/1080 = 100 by 1280*160/1920 = 106
        // pixels.
        cropHolder.thumb.setLayoutParams(lp);
        
        if (selected == position) {
            b_2.e(context).m("file:///android_asset/crop_press/" + pressedNames[position]).v(cropHolder.thumb);
        }
        else {
            b_2.e(context).m("file:///android_asset/crop_unpress/" + unpressedNames[position]).v(cropHolder.thumb);
        }
        
        cropHolder.itemView.setOnClickListener(new CropClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crop_cardlayout, parent, false);
        
        return new CropViewHolder(view);
    }
}
