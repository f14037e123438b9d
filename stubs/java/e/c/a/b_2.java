/*
 * Stand-in for the image loader (obfuscated name). Loads on the calling thread, decoding through the framework.
 */
package e.c.a;

import android.app.Activity;
import android.content.Context;

/** Entry point: a request manager for a screen or a context. */
public class b_2 {

    public static RequestManager d(Activity activity) {
        return new RequestManager(activity);
    }

    public static RequestManager e(Context context) {
        return new RequestManager(context);
    }
}
