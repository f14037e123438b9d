/*
 * Stand-in for the ads SDK (obfuscated name). Plain: it never serves an ad.
 */
package e.e.b.a.a;

import android.content.Context;

/** Interstitial ad: never loaded, so never shown. */
public class l {
    private c_2 listener;

    public l(Context context) {
    }

    public void d(String adUnitId) {
    }

    public void c(c_2 listener) {
        this.listener = listener;
    }

    /** Load request: reports no fill. */
    public void b(e_2 request) {
        if (listener != null) {
            listener.u(e_2.NO_FILL);
        }
    }

    /** Is an ad loaded: never. */
    public boolean a() {
        return false;
    }

    /** Show: nothing to show. */
    public void f() {
    }
}
