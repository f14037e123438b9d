/*
 * Stand-in for the ads SDK (obfuscated name). Plain: it never serves an ad.
 */
package e.e.b.a.e.a;

import android.content.Context;

/** Call that yields a native ad loader builder. */
public class sl2 extends ul2<em2> {

    public sl2(jl2 clientApi, Context context, String adUnitId, nb adapterCreator) {
    }

    @Override
    public em2 b(Context context, boolean remote) {
        return new em2();
    }
}
