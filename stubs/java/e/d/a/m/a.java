/*
 * Stand-in base for the colour-wheel picker library's sliders (e.d.a.m.b_2 alpha, e.d.a.m.c_2 lightness): a
 * horizontal gradient bar with a knob; a touch moves the knob and hands the value (0..1) to the picker view.
 */
package e.d.a.m;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

public abstract class a extends View {
    /** The picker this slider reports to; set by the picker view. */
    public e.d.a.c_2 picker;
    protected int color = Color.WHITE;
    protected float value = 1f;
    private boolean border = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public a(Context context) {
        super(context);
    }

    /** Gradient ends {start, end} for the colour shown. */
    protected abstract int[] ends();

    /** The knob position (0..1) for a colour. */
    protected abstract float valueOf(int color);

    /** Hands a knob position to the picker. */
    protected abstract void report(float value);

    public void setColor(int color) {
        this.color = color;
        this.value = valueOf(color);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.border = showBorder;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int[] ends = ends();
        paint.setStyle(Paint.Style.FILL);
        paint.setShader(new LinearGradient(0, 0, w, 0, ends[0], ends[1], Shader.TileMode.CLAMP));
        canvas.drawRect(0, h / 4f, w, h * 3 / 4f, paint);
        paint.setShader(null);
        if (border) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.GRAY);
            canvas.drawRect(0, h / 4f, w, h * 3 / 4f, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(Color.BLACK);
        canvas.drawCircle(value * w, h / 2f, h / 3f, paint);
        paint.setStrokeWidth(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0) {
            return false;
        }
        value = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        invalidate();
        if (picker != null) {
            report(value);
        }
        return true;
    }
}
