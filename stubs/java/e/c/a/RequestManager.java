/*
 * Stand-in for the image loader (obfuscated name). Loads on the calling thread, decoding through the framework.
 */
package e.c.a;

import android.content.Context;

/** Starts requests. */
public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    /** A request that delivers a Bitmap. */
    public h_2 i() {
        return new h_2(context, true);
    }

    /** A request that delivers a Drawable. */
    public h_2 j() {
        return new h_2(context, false);
    }

    /** A request for a drawable resource. */
    public h_2 l(int drawableId) {
        h_2 request = j();
        request.G = drawableId;
        request.J = true;
        return request;
    }

    /** A request for a file path or a file:///android_asset/... address. */
    public h_2 m(String path) {
        return j().w(path);
    }
}
