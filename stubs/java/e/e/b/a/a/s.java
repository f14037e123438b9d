/*
 * Stand-in for the ads SDK (obfuscated name). Plain: it never serves an ad.
 */
package e.e.b.a.a;

/** Video options, built through s.a. */
public class s {

    public static class a {
        public boolean a = true;

        public s a() {
            return new s();
        }
    }
}
