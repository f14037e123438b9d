/*
 * Stand-in for the ads SDK (obfuscated name). Plain: it never serves an ad.
 */
package e.e.b.a.a.r;

/** Native-ad-loaded callback; never called, since no ad is served. */
public abstract class a {

    public abstract void a();
}
