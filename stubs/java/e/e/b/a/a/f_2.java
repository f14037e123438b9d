/*
 * Stand-in for the ads SDK (obfuscated name). Plain: it never serves an ad.
 */
package e.e.b.a.a;

import android.content.Context;

/** Banner size. */
public class f_2 {

    /** Size for a banner as wide as widthDp. */
    public static f_2 a(Context context, int widthDp) {
        return new f_2();
    }
}
