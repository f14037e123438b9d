/*
 * Stand-in for the ads SDK (obfuscated name). Plain: it never serves an ad.
 */
package e.e.b.a.a;

import android.content.Context;

import e.e.b.a.e.a.em2;

/** Native ad loader: every request reports no fill to the listener set on the builder. */
public class d_2 {
    private final em2 loader;

    public d_2(Context context, em2 loader) {
        this.loader = loader;
    }

    public void a(e_2 request) {
        if (loader != null && loader.listener != null) {
            loader.listener.u(e_2.NO_FILL);
        }
    }
}
