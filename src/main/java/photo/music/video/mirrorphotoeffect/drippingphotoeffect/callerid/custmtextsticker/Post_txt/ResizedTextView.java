/*
 * A plain EditText subclass; its two-argument constructor lets layout XML inflate it, and all of
 * its behaviour comes from EditText.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.custmtextsticker.Post_txt;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/** The editable text preview of CoupleText_Activity. */
public class ResizedTextView extends EditText {

    public ResizedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
