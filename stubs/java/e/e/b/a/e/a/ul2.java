/*
 * Stand-in for the ads SDK (obfuscated name). Plain: it never serves an ad.
 */
package e.e.b.a.e.a;

import android.content.Context;

/** Call that yields a T. */
public abstract class ul2<T> {

    public abstract T b(Context context, boolean remote);
}
