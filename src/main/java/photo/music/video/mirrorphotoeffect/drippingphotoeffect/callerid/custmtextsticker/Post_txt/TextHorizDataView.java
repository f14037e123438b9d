/*
 * A Gallery subclass with no behaviour of its own; its two-argument constructor is the one layout
 * inflation calls, so it can be declared in XML.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.custmtextsticker.Post_txt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** A sideways scrolling list of colours or textures; taps reach the item click listener. */
public class TextHorizDataView extends Gallery {

    public TextHorizDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
