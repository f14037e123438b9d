/*
 * Stand-in for the image loader (obfuscated name). Loads on the calling thread, decoding through the framework.
 */
package e.c.a.m.n;

/** Cache option. */
public final class k {
    public static final k a_4 = new k();

    private k() {
    }
}
