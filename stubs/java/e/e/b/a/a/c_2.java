/*
 * Stand-in for the ads SDK (obfuscated name). Plain: it never serves an ad.
 */
package e.e.b.a.a;

/** Ad listener. The stand-in only ever calls u (failed to load). */
public abstract class c_2 {

    /** The ad was closed. */
    public void n() {
    }

    /** The ad was loaded. */
    public void E() {
    }

    /** The ad failed to load, with an error code (3: no fill). */
    public void u(int errorCode) {
    }
}
