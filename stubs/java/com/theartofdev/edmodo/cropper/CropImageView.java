/*
 * Stand-in for com.theartofdev.edmodo:android-image-cropper's CropImageView (no registry serves it):
 * only the members the app calls. Shows the image and crops the largest centred region of the
 * chosen ratio (the whole image when the ratio is free).
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;

public class CropImageView extends ImageView {
    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the image (content:// or file://) through the ContentResolver after this call returns. */
    public void setImageUriAsync(final Uri uri) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    bitmap = null;
                }
                setImageBitmap(bitmap);
            }
        });
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
    }

    public void setAspectRatio(int x, int y) {
        aspectRatioX = x;
        aspectRatioY = y;
        fixedAspectRatio = true;
    }

    public void clearAspectRatio() {
        aspectRatioX = 1;
        aspectRatioY = 1;
        fixedAspectRatio = false;
    }

    /**
     * Unlike the library, whose result is the area under the user's crop window, this crops a
     * fixed centred region. For example, a 400x300 image at 1:1 gives 400 > 300, so cw = 300, ch =
     * 300, starting at x = 50.
     */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (!fixedAspectRatio) {
            return Bitmap.createBitmap(bitmap);
        }
        int cw = w;
        int ch = h;
        if ((long) w * aspectRatioY > (long) h * aspectRatioX) {
            cw = Math.max(1, (int) Math.round((double) h * aspectRatioX / aspectRatioY));
        } else {
            ch = Math.max(1, (int) Math.round((double) w * aspectRatioY / aspectRatioX));
        }
        return Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
    }
}
