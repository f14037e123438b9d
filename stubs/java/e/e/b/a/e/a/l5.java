/*
 * Stand-in for the ads SDK (obfuscated name). Plain: it never serves an ad.
 */
package e.e.b.a.e.a;

/** Wraps a native-ad-loaded callback; never called, since no ad is served. */
public class l5 {

    public l5(e.e.b.a.a.r.a loadedListener) {
    }
}
