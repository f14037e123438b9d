/*
 * Stand-in for the ads SDK (obfuscated name). Plain: it never serves an ad.
 */
package e.e.b.a.a.x;

/** Initialisation status. */
public class b_2 {
}
