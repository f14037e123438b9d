/*
 * Stand-in for the ads SDK (obfuscated name). Plain: it never serves an ad.
 */
package e.e.b.a.a;

import android.content.Context;
import android.widget.FrameLayout;

/** Banner view: stays empty. */
public class h_2 extends FrameLayout {

    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f_2 size) {
    }

    /** Load request: there is no ad, the banner stays empty. */
    public void a(e_2 request) {
    }
}
