/*
 * Stand-in for the ads SDK (obfuscated name). Plain: it never serves an ad.
 */
package e.e.b.a.e.a;

/** Holder of the client API (non-null). */
public class wl2 {
    public static final wl2 j = new wl2();

    public final jl2 b = new jl2();
}
