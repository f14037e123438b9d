/*
 * Stand-in for the ads SDK (obfuscated name). Plain: it never serves an ad.
 */
package e.e.b.a.e.a;

import e.e.b.a.a.c_2;

/** Wraps an ad listener. */
public class tk2 {
    final c_2 listener;

    public tk2(c_2 listener) {
        this.listener = listener;
    }
}
