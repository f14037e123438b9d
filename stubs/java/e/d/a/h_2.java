/* Stand-in for the colour-wheel picker library's R.id (obfuscated e.d.a.h_2): points at the app's resources. */
package e.d.a;

public final class h_2 {
    public static final int image_preview =
            photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R.id.image_preview;
}
