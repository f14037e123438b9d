/*
 * Stand-in for the ads SDK (obfuscated name). Plain: it never serves an ad.
 */
package e.e.b.a.e.a;

/** Client API. */
public class jl2 {
}
