/*
 * Stand-in for the image loader (obfuscated name). Loads on the calling thread, decoding through the framework.
 */
package e.c.a.q.h;

import android.graphics.drawable.Drawable;

/** Target of a load. */
public abstract class c_2 {

    /** Receives the loaded resource. */
    public abstract void b(Object resource, e.c.a.q.i.b_2 transition);

    /** The resource is cleared; placeholder is what to show instead. */
    public abstract void f(Drawable placeholder);
}
