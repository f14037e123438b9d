/*
 * Stand-in for the ads SDK (obfuscated name). Plain: it never serves an ad.
 */
package e.e.b.a.e.a;

import e.e.b.a.a.u.c_2;

/** Wraps native ad options. */
public class q2 {

    public q2(c_2 options) {
    }
}
