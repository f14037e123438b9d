/*
 * RecyclerView adapter that shows one image per name in stickerFiles, decoding it from the assets
 * folder sticker/ on every bind. Each row gets a StickerClickListener for its position. The host
 * passed in is what that listener later casts to FinalActivity to add the sticker.
 */
package app.sticker.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> {
    public AssetManager assets;
    public Bitmap lastBitmap;
    public Context context;
    public String[] stickerFiles;
    public StickerHost stickerHost;

    public StickerAdapter(Context context, String[] stickerFiles, AssetManager assets, StickerHost stickerHost) {
        this.context = context;
        this.stickerFiles = stickerFiles;
        this.assets = assets;
        this.stickerHost = stickerHost;
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with no parent, so the layout params of the layout's root are not applied.
        View view = LayoutInflater.from(this.context).inflate(R.layout.back_img_layout_emoji, null, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StickerViewHolder stickerViewHolder, int position) {
        try (InputStream stream = this.assets.open("sticker/" + this.stickerFiles[position])) {
            // lastBitmap holds only the most recently bound image. On IOException the holder keeps
            // whatever image it showed before.
            this.lastBitmap = BitmapFactory.decodeStream(stream);
            stickerViewHolder.image.setImageBitmap(this.lastBitmap);
        } catch (IOException ignored) {
        }
        // A new listener on each bind ties the click to this position.
        stickerViewHolder.itemView.setOnClickListener(new StickerClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.stickerFiles.length;
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public StickerViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.backimg);
        }
    }
}
