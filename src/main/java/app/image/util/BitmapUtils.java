/*
 * Static bitmap and file helpers: a timestamped JPEG path under an external photo folder or app
 * storage, and rotating, scaling, cropping, masking and stretching bitmaps. They also size views
 * from the screen width. fitBitmap combines crop and scale to make a bitmap fill a target size.
 * The public static fields are shared holders; DiscardAndExitCallback nulls savedBitmap when it
 * discards.
 */
package app.image.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BitmapUtils {
    public static Bitmap savedBitmap;
    public static String savedPath;
    public static Bitmap previewBitmap;
    public static String previewPath;

    /**
     * Returns a File named from the current time in yyyyMMdd_HHmmss form plus .jpg; only the path
     * is built, and no file is created here.
     */
    public static File createImageFile(Context context, String dirName) {
        String timeStamp =
                new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFile;
        // Uses the public photo folder when external storage is mounted and the folder can be
        // made, otherwise app-private storage.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && !BitmapUtils.getPhotoDir(dirName).isEmpty()) {
            imageFile = BitmapUtils.getPhotoDir(dirName) + File.separator + timeStamp + ".jpg";
        } else {
            imageFile = context.getFilesDir().getPath() + File.separator + timeStamp + ".jpg";
        }
        return TextUtils.isEmpty(imageFile) ? null : new File(imageFile);
    }

    /**
     * Returns a new, filtered bitmap; its size is the bounding box of the rotated image, so 90
     * degrees swaps width and height.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** Sizes the view relative to a 1080px-wide design, scaled by the screen width. */
    public static void setViewSize(Context context, View view, int width, int height) {
        // Multiplication happens before division in int arithmetic: a 720px-wide screen with width
        // 540 gives 720*540/1080 = 360.
        view.setLayoutParams(new LinearLayout.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels * width / 1080,
                context.getResources().getDisplayMetrics().widthPixels * height / 1080));
    }

    /**
     * Returns the absolute path of dirName under external storage and creates the folder if it is
     * absent. It returns an empty string only when the folder is absent and mkdirs fails.
     */
    public static String getPhotoDir(String dirName) {
        File file = new File(Environment.getExternalStorageDirectory(), dirName);
        return !file.exists() && !file.mkdirs() ? "" : file.getAbsolutePath();
    }

    /**
     * The mask is scaled to the source size. The source is drawn first, then the mask with DST_IN,
     * so each result pixel keeps the source colour weighted by the mask's alpha. Opaque mask areas
     * keep the source and transparent areas clear it.
     */
    public static Bitmap maskBitmap(Context context, Bitmap source, Bitmap mask) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap scaledSource = Bitmap.createScaledBitmap(source, width, height, true);
        mask = Bitmap.createScaledBitmap(mask, width, height, true);
        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(scaledSource, 0.0f, 0.0f, null);
        canvas.drawBitmap(mask, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        return result;
    }

    /**
     * The rectangle must lie inside the bitmap, or Bitmap.createBitmap throws
     * IllegalArgumentException.
     */
    public static Bitmap cropBitmap(Bitmap bitmap, int x, int y, int width, int height) {
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    /**
     * Scales the w by h region at the origin by sx on both axes, giving roughly sx*w by sx*h.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float sx, int w, int h) {
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sx);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }

    /**
     * Returns null for null input, and the input unchanged when either target side is zero or
     * negative.
     */
    public static Bitmap fitBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        if (bitmap == null) {
            return null;
        }
        if (targetWidth > 0 && targetHeight > 0) {
            int width = bitmap.getWidth(), height = bitmap.getHeight();
            if (width > targetWidth) {
                // Too wide but not too tall: the image is centre-cropped horizontally and keeps
                // its height, so 1200x600 into 1000x800 crops from x 100 to give 1000x600.
                if (height <= targetHeight) return BitmapUtils.cropBitmap(bitmap, (bitmap.getWidth() - targetWidth) / 2, 0, targetWidth, height); else {
                    float scaleX = (float) targetWidth / width;
                    float scaleY = (float) targetHeight / height;
                    // The larger scale makes the scaled image cover both target sides, and the
                    // side that overflows is then centre-cropped. For 2000x1000 into 1000x800,
                    // scaleX is 0.5 and scaleY is 0.8. Scaling by 0.8 gives 1600x800, and cropping
                    // from x 300 gives 1000x800.
                    if (scaleX > scaleY) {
                        Bitmap scaled = BitmapUtils.scaleBitmap(bitmap, scaleX, width, height);
                        return scaled != null ? BitmapUtils.cropBitmap(scaled, 0, (scaled.getHeight() - targetHeight) / 2, targetWidth, targetHeight) : bitmap;
                    } else {
                        Bitmap scaled = BitmapUtils.scaleBitmap(bitmap, scaleY, width, height);
                        return scaled != null ? BitmapUtils.cropBitmap(scaled, (scaled.getWidth() - targetWidth) / 2, 0, targetWidth, targetHeight) : bitmap;
                    }
                }
            } else if (width > targetWidth) return bitmap; else if (height > targetHeight) return BitmapUtils.cropBitmap(bitmap, 0, (bitmap.getHeight() - targetHeight) / 2, width, targetHeight);

            // Reached only when both sides already fit. The bitmap is stretched onto a new
            // target-size bitmap, so its aspect ratio is not kept.
            Bitmap result = Bitmap.createBitmap(targetWidth, targetHeight, bitmap.getConfig());
            new Canvas(result).drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, targetWidth, targetHeight), new Paint(Paint.ANTI_ALIAS_FLAG));
            return result;
        }
        return bitmap;
    }

    /**
     * Draws the whole bitmap scaled into a new ARGB_8888 bitmap of the given size, ignoring aspect
     * ratio.
     */
    public static Bitmap stretchBitmap(Bitmap bitmap, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, width, height), null);
        return result;
    }
}
