/*
 * Splits its width evenly among the colours given to setColors and draws one rectangle for each.
 * When a finger lifts, the x position is mapped to a swatch, and that colour is stored through
 * setSelectedColor and passed to ActivityCallback.onColorChanged. Selection is kept by colour
 * value, not by index.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.callback.ActivityCallback;

/**
 * A row of colour swatches of equal width. A tap selects the swatch under it and reports its
 * colour to the listener; the selected swatch is drawn full height, the others inset.
 */
public class LineColorPicker extends View {

    private int[] colors = new int[0];
    private int selectedColor;
    private ActivityCallback listener;
    private final Paint paint = new Paint();

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        // The array is kept as given, not copied, so later changes to it show at the next redraw.
        this.colors = colors;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public int getColor() {
        return selectedColor;
    }

    public void setOnColorChangedListener(ActivityCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && colors.length > 0) {
            // Example: with width 300 and 5 colours, a lift at x 170 gives 170*5/300 = 2.83, which
            // truncates to swatch 2; the clamp covers lifts at or past either edge.
            int index = (int) (event.getX() * colors.length / getWidth());
            setSelectedColor(colors[Math.max(0, Math.min(colors.length - 1, index))]);
            if (listener != null) {
                listener.onColorChanged(selectedColor);
            }
        }
        // Returning true for every action, the down included, is what lets this view receive the
        // later up event.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = (float) getWidth() / colors.length;
        for (int i = 0; i < colors.length; i++) {
            // Every swatch whose colour equals selectedColor is drawn full height; if none
            // matches, all are inset by a sixth of the height at top and bottom.
            float inset = colors[i] == selectedColor ? 0 : getHeight() / 6f;
            paint.setColor(colors[i]);
            canvas.drawRect(i * width, inset, (i + 1) * width, getHeight() - inset, paint);
        }
    }
}
