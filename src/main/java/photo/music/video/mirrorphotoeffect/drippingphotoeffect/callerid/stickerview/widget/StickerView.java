/*
 * Emoji sticker view. setComponentInfo sizes it, rotates it and shows its bitmap through
 * PaintedBitmapDrawable. onTouchEvent feeds a single RotationTouchListener directly instead of
 * registering it with setOnTouchListener. Each touch down is reported to listener before the
 * gesture is handled and then turns the border on; each lift is reported after the gesture is
 * handled.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.stickerview.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.drawable.PaintedBitmapDrawable;
import app.rotation.gesture.RotationTouchListener;

/**
 * Emoji sticker: shows a bitmap at the place, size and rotation its Info gives, with a border
 * while selected. A RotationTouchListener moves it with one finger and rotates it with two.
 */
public class StickerView extends ImageView {

    /**
     * Only width, height, rotation and bitmap are read by this class.
     */
    public static class Info {
        public int x, y, width, height;
        public float rotation;
        public int stickerId;
        public Bitmap bitmap;
        public String colorKey;
        public String type;
    }

    public interface StickerTouchCallback {
        void onTouchDown(View view);

        void onTouchUp(View view);
    }

    public StickerTouchCallback listener;
    private boolean borderVisible;
    private final Paint borderPaint = new Paint();
    private final RotationTouchListener touchListener = new RotationTouchListener();

    public StickerView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.parseColor("#FFB300"));
        touchListener.applyRotation = true;
    }

    /**
     * The box gets its size here and its place from textStickerLayout, whose gravity (centre)
     * puts it where x and y say for a new sticker; margins would count in that gravity and shift it.
     */
    public void setComponentInfo(Info info) {
        setLayoutParams(new RelativeLayout.LayoutParams(info.width, info.height));
        setRotation(info.rotation);
        // A new drawable is made on every call, so a new Info replaces the image as well as the
        // box.
        setImageDrawable(new PaintedBitmapDrawable(info.bitmap));
    }

    /**
     * RotationTouchListener reports touches only to a BorderedView, so the sticker reports its own
     * and, like the listener does for a text, shows its border after the touch-down report.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // The down is reported before the gesture handler sees the event, so the listener runs
        // before any move or rotation starts.
        if (action == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onTouchDown(this);
        }
        // Its return value is ignored; this method always returns true, so the view keeps
        // receiving the rest of the gesture.
        touchListener.onTouch(this, event);
        if (action == MotionEvent.ACTION_DOWN) {
            // Set after the listener's down report, so a listener that hides borders on touch down
            // does not hide this one.
            setBorderVisibility(true);
        } else if (action == MotionEvent.ACTION_UP && listener != null) {
            listener.onTouchUp(this);
        }
        return true;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    public boolean getBorderVisibility() {
        return borderVisible;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderVisible) {
            float inset = borderPaint.getStrokeWidth() / 2;
            // Unlike the text sticker, no scroll offset is added here; the half-stroke inset keeps
            // the line inside the bounds.
            canvas.drawRect(inset, inset, getWidth() - inset, getHeight() - inset, borderPaint);
        }
    }
}
