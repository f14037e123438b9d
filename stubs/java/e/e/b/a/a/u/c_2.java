/*
 * Stand-in for the ads SDK (obfuscated name). Plain: it never serves an ad.
 */
package e.e.b.a.a.u;

import e.e.b.a.a.s;

/** Native ad options, built through c_2.a. */
public class c_2 {

    public static class a {
        public s e;

        public c_2 a() {
            return new c_2();
        }
    }
}
