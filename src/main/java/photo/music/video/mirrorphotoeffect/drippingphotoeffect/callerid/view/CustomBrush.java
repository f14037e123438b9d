/*
 * Turns a touch stroke over the shown image into a set of bitmap pixels. Each event is mapped from
 * view coordinates back through the padding, the inverse image matrix and the bitmap-to-intrinsic
 * ratio. The segment from the previous mapped point is then filled in pixel by pixel, while a Path
 * in view coordinates draws the red line on screen. On lift, the set is copied to the handler and
 * the path is cleared.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows an image and takes brush strokes over it. When a stroke ends, the points it passed through,
 * in the shown bitmap's pixel coordinates, go to the DrawFinishedHandler.
 */
public class CustomBrush extends ImageView {

    public interface DrawFinishedHandler {
        void onDrawFinished(Set<PointF> points);
    }

    private DrawFinishedHandler handler;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * PointF compares by x and y, so a pixel crossed twice is stored only once.
     */
    private final Set<PointF> stroke = new HashSet<>();
    /**
     * Null between strokes, so a move or up with no down before it is refused.
     */
    private float[] last;

    public CustomBrush(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setDrawFinishedHandler(DrawFinishedHandler handler) {
        this.handler = handler;
    }

    /** The width, in pixels, the stroke is drawn with. */
    public void setStrokeWidth(int width) {
        paint.setStrokeWidth(width);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            // Returning false when there is no image means this view does not take the gesture at
            // all.
            return false;
        }
        float x = event.getX(), y = event.getY();
        // View coordinates -> drawable coordinates -> bitmap pixels.
        float[] point = {x - getPaddingLeft(), y - getPaddingTop()};
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapPoints(point);
        if (drawable instanceof BitmapDrawable && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            // Rescales when the bitmap's pixel size differs from its intrinsic size, as with
            // density scaling; for example, a 1000-pixel-wide bitmap with intrinsic width 500
            // doubles x.
            point[0] *= (float) ((BitmapDrawable) drawable).getBitmap().getWidth() / drawable.getIntrinsicWidth();
            point[1] *= (float) ((BitmapDrawable) drawable).getBitmap().getHeight() / drawable.getIntrinsicHeight();
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stroke.clear();
                path.reset();
                // The on-screen path stays in view coordinates because it is drawn on this view's
                // own canvas.
                path.moveTo(x, y);
                last = point;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (last == null) {
                    return false;
                }
                path.lineTo(x, y);
                break;
            default:
                // Other actions, such as a second finger, change nothing but are still consumed.
                return true;
        }
        // Every pixel on the segment from the previous point to this one.
        int steps = (int) Math.max(Math.abs(point[0] - last[0]), Math.abs(point[1] - last[1]));
        for (int i = 0; i <= steps; i++) {
            float t = steps == 0 ? 1 : (float) i / steps;
            stroke.add(new PointF(Math.round(last[0] + (point[0] - last[0]) * t), Math.round(last[1] + (point[1] - last[1]) * t)));
        }
        last = point;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            last = null;
            path.reset();
            if (handler != null) {
                // A copy is handed over because stroke is cleared at the next touch down.
                handler.onDrawFinished(new HashSet<>(stroke));
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }
}
