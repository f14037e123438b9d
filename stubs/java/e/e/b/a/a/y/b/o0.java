/*
 * Stand-in for the ads SDK (obfuscated name). Plain: it never serves an ad.
 */
package e.e.b.a.a.y.b;

/** Preconditions. */
public final class o0 {

    private o0() {
    }

    /** Null check: returns reference, or throws NullPointerException with the message. */
    public static <T> T g(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
