/*
 * Lists font samples for an AdapterView, loading each entry of the fonts array as an asset path
 * into a Typeface on the row's TextView. Rows are inflated only when no recycled view exists, and
 * the TextView is cached in a FontHolder stored as the view's tag.
 */
package app.ui.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;

/**
 * Managed inflation and extraction of Font graphic UI.
 */

public class FontAdapter extends BaseAdapter
{

    public Context context;
	public final String[] fonts;

	public FontAdapter(Context ctx, String[] fontNames)
	{
		context = ctx;
		fonts = fontNames;
	}
    
    @Override
    public int getCount()
    {
		return fonts.length;
	}

    @Override
	public Object getItem(int position)
	{
		// Returns the asset path string itself rather than a Typeface.
		return fonts[position];
	}

    @Override
	public long getItemId(int position)
	{
		return 0;
	}

    @Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		FontHolder fontHolder;

		if (convertView == null)
		{
			LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Inflated with no parent, so the layout params on the row's root element are not
			// applied.
			convertView = inflater.inflate(R.layout.textstylitem, null);
            
			fontHolder = new FontHolder();
			fontHolder.label = (TextView) convertView.findViewById(R.id.ttmptxstyl);
			convertView.setTag(fontHolder);
		} 
		else
		{
			fontHolder = (FontHolder) convertView.getTag();
		}

		// Creates a new Typeface on every bind, including rebinds of recycled rows.
		fontHolder.label.setTypeface(Typeface.createFromAsset(context.getAssets(), fonts[position]));

		return convertView;
	}

    public class FontHolder
    {
        public TextView label;
    }
}
