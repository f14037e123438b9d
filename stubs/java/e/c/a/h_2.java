/*
 * Stand-in for the image loader (obfuscated name). Loads on the calling thread, decoding through the framework.
 */
package e.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;

/**
 * A request. The model G is a String (file path or file:///android_asset/... address), a File or a
 * drawable resource id (Integer); J tells whether it was set. A load that fails leaves the view or
 * target as it was, after the placeholder colour if one was given.
 */
public class h_2 {
    private static final String ASSET_PREFIX = "file:///android_asset/";

    private final Context context;
    private final boolean asBitmap;
    private Integer placeholderColor;

    public Object G;
    public boolean J;

    h_2(Context context, boolean asBitmap) {
        this.context = context;
        this.asBitmap = asBitmap;
    }

    public h_2 w(String path) {
        G = path;
        J = true;
        return this;
    }

    /** Cache option: the stand-in keeps no cache. */
    public h_2 d(e.c.a.m.n.k cacheOption) {
        return this;
    }

    /** Placeholder colour shown until the image is set. */
    public h_2 i(int color) {
        placeholderColor = color;
        return this;
    }

    public void v(ImageView view) {
        if (placeholderColor != null) {
            view.setImageDrawable(new ColorDrawable(placeholderColor));
        }
        Drawable drawable = loadDrawable();
        if (drawable != null) {
            view.setImageDrawable(drawable);
        }
    }

    public void t(e.c.a.q.h.c_2 target) {
        Object resource = asBitmap ? loadBitmap() : loadDrawable();
        if (resource != null) {
            target.b(resource, null);
        }
    }

    private Drawable loadDrawable() {
        if (J && G instanceof Integer) {
            try {
                return context.getDrawable((Integer) G);
            } catch (RuntimeException e) {
                return null;
            }
        }
        Bitmap bitmap = loadBitmap();
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    private Bitmap loadBitmap() {
        if (!J || G == null) {
            return null;
        }
        try {
            if (G instanceof Integer) {
                return BitmapFactory.decodeResource(context.getResources(), (Integer) G);
            }
            String path = G instanceof File ? ((File) G).getPath() : G.toString();
            if (path.startsWith(ASSET_PREFIX)) {
                try (InputStream in = context.getAssets().open(path.substring(ASSET_PREFIX.length()))) {
                    return BitmapFactory.decodeStream(in);
                }
            }
            return BitmapFactory.decodeFile(path);
        } catch (Exception e) {
            return null;
        }
    }
}
