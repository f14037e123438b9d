/*
 * Supplies image swatches to an AdapterView from an array of drawable resource ids. It reuses the
 * same row layout and view id as the colour adapter but sets the image instead of the background.
 * Rows are inflated only when no recycled view is passed in, and the ImageView is cached in a
 * DrawableHolder stored as the view's tag.
 */
package app.ui.picker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;

/**
 * Managed inflation and extraction of drawable resource swatches.
 */

public class DrawableAdapter extends BaseAdapter
{

    public Context context;
	public final int[] images;

	public DrawableAdapter(Context ctx, int[] imageIds)
	{
		context = ctx;
		images = imageIds;
	}
	
    @Override
	public int getCount()
    {
		return images.length;
	}

    @Override
	public Object getItem(int position)
	{
		// Returns null for every position, so the chosen id has to be read from the images array
		// by position.
		return null;
	}

    @Override
	public long getItemId(int position)
	{
		return 0;
	}

    @Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		DrawableHolder drawableHolder;
		
		if (convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(R.layout.listcolritem, parent, false);
            
			drawableHolder = new DrawableHolder();
			drawableHolder.image = (ImageView) convertView.findViewById(R.id.colrsubitem);
			convertView.setTag(drawableHolder);
		} 
		else
		{
			drawableHolder = (DrawableHolder) convertView.getTag();
		}

		drawableHolder.image.setImageResource(images[position]);
		
		return convertView;
	}
	
	public class DrawableHolder
	{
		public ImageView image;
	}
}
