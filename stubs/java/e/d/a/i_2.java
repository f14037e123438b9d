/* Stand-in for the colour-wheel picker library's R.layout (obfuscated e.d.a.i_2): points at the app's resources. */
package e.d.a;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;

public final class i_2 {
    public static final int color_edit = R.layout.color_edit;
    public static final int color_preview = R.layout.color_preview;
    public static final int color_selector = R.layout.color_selector;
}
