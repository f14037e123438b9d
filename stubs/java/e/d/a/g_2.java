/* Stand-in for the colour-wheel picker library's R.dimen (obfuscated e.d.a.g_2): points at the app's resources. */
package e.d.a;

public final class g_2 {
    public static final int default_slider_height =
            photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R.dimen.default_slider_height;
}
