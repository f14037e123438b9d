/*
 * Stand-in for an obfuscated class of static helpers merged from several libraries (ads SDK start-up and
 * logging, dp conversion, colour-picker helpers). Called members only; the ads part never serves an ad.
 */
package c.b.k;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;

public class r {

    /** Ads SDK start-up with a listener: the stand-in has nothing to start and reports that it finished. */
    public static void q0(Context context, e.e.b.a.a.x.c_2 listener) {
        if (listener != null) {
            listener.a(new e.e.b.a.a.x.b_2());
        }
    }

    /** Ads SDK start-up with an app id: nothing to start. */
    public static void r0(Context context, String appId) {
    }

    public static void R3(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void N3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    /** dp to pixels. */
    public static int p1(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /** Renderer for a colour-wheel type (the only type, FLOWER, lays out rings of swatches). */
    public static e.d.a.l.c_2 j0(e.d.a.c_2.b_2 wheelType) {
        return new e.d.a.l.c_2();
    }

    /** Colour as hex text: "#AARRGGBB" with alpha, "#RRGGBB" without. */
    public static String X(int color, boolean showAlpha) {
        return showAlpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF);
    }
}
