/*
 * Stand-in for the ads SDK (obfuscated name). Plain: it never serves an ad.
 */
package e.e.b.a.a;

import java.util.HashSet;

/** Ad request, built through e_2.a. */
public class e_2 {
    /** The error code a request reports: no ad to serve. */
    static final int NO_FILL = 3;

    public static class a {
        public final RequestData a = new RequestData();

        public e_2 b() {
            return new e_2();
        }
    }

    /** What the builder collects; callers add test-device ids to d. */
    public static class RequestData {
        public final HashSet<String> d = new HashSet<>();
    }
}
