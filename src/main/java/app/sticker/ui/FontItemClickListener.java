/*
 * Item-click listener that stores the tapped font path on the activity and applies it, loaded from
 * the app's assets, as the preview's typeface.
 */
package app.sticker.ui;

import android.graphics.Typeface;
import android.text.Editable;
import android.view.View;
import android.widget.AdapterView;

import app.ui.picker.FontAdapter;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.sticker.CoupleText_Activity;

/** Switches the preview text to the tapped font. */
public class FontItemClickListener implements AdapterView.OnItemClickListener {

    public final CoupleText_Activity activity;
    public final FontAdapter fontSource;

    public FontItemClickListener(CoupleText_Activity activity, FontAdapter adapter) {
        this.activity = activity;
        this.fontSource = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.fontName = fontSource.fonts[position];
        // The text is read before the typeface change and set back afterwards, then the view is
        // invalidated so it redraws in the new font.
        Editable text = activity.textPreview.getText();
        activity.textPreview.setTypeface(
                Typeface.createFromAsset(activity.getAssets(), activity.fontName));
        activity.textPreview.setText(text);
        activity.textPreview.invalidate();
    }
}
