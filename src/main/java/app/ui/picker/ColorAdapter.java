/*
 * Supplies colour swatches to an AdapterView from an array of colour strings, parsing a string
 * each time its swatch is drawn and each time getItem is asked for its value. getView inflates a
 * row only when no recycled view is passed in. It keeps the swatch ImageView in a ColorHolder set
 * as the view's tag, so later reuse skips the lookup.
 */
package app.ui.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;

/**
 * Managed inflation and extraction of Color swatches.
 */
public class ColorAdapter extends BaseAdapter
{

    public Context context;
	public final String[] colors;

	public ColorAdapter(Context ctx, String[] colorNames)
	{
		context = ctx;
		colors = colorNames;
    }
    
    @Override
    public int getCount()
    {
		return colors.length;
	}

    @Override
	public Object getItem(int position)
	{
		// Returns the colour as a boxed int, so "#FF0000" gives 0xFFFF0000; a string that
		// Color.parseColor can't read throws IllegalArgumentException.
		return Color.parseColor(colors[position]);
	}

    @Override
	public long getItemId(int position)
	{
		return 0;
	}

    @Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ColorHolder colorHolder;

		if (convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(R.layout.listcolritem, parent, false);
            
			colorHolder = new ColorHolder();
			colorHolder.swatch = (ImageView) convertView.findViewById(R.id.colrsubitem);
			convertView.setTag(colorHolder);
		} 
		else
		{
			colorHolder = (ColorHolder) convertView.getTag();
		}

		colorHolder.swatch.setBackgroundColor(Color.parseColor(colors[position]));

		return convertView;
	}

    public class ColorHolder
    {
        public ImageView swatch;
    }
}
