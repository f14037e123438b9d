/*
 * Drawable that paints one bitmap at the canvas origin with a dithering, bitmap-filtering paint.
 * It reports the bitmap's pixel size as both its intrinsic and minimum size. Alpha and colour
 * filter calls go to that paint, so they affect every later draw.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class PaintedBitmapDrawable extends Drawable {
    public Bitmap bitmap;
    public Paint paint;

    public PaintedBitmapDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }
    @Override
    public void draw(Canvas canvas) {
        // Drawing is skipped when the bitmap is null or recycled, but the size getters below still
        // read it and need a non-null bitmap.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, 0, 0, paint);
        }
    }
    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }
    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }
    @Override
    public int getMinimumWidth() {
        return bitmap.getWidth();
    }
    @Override
    public int getMinimumHeight() {
        return bitmap.getHeight();
    }
}
