/*
 * Stand-in for the ads SDK (obfuscated name). Plain: it never serves an ad.
 */
package e.e.b.a.a.x;

/** Told when initialisation finished. */
public interface c_2 {

    void a(b_2 status);
}
