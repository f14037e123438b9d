/*
 * Keeps all of a text sticker's settings in one TextInfo. setTextInfo applies them to the layout,
 * text, font, shadow, colour and background, while the colour, alpha and font setters change one
 * field and reapply it. Touches go through a RotationTouchListener that has this view as its
 * callback. Its GestureDetector turns a double tap into editText, which packs the settings into
 * extras and starts CoupleText_Activity for a result on the host activity.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.stickerview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.rotation.gesture.RotationTouchListener;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.sticker.CoupleText_Activity;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.sticker.FinalActivity;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.stickerview.model.TextInfo;

/**
 * Text sticker: draws a TextInfo in its box, with a border while selected. A RotationTouchListener
 * moves it with one finger and rotates it with two; a double tap reopens the text in
 * CoupleText_Activity, whose result FinalActivity applies to this view.
 */
public class BorderedView extends TextView implements RotationTouchListener.TouchCallback {

    public interface TextTouchCallback {
        void onTouchDown(View view);

        void onTouchUp(View view);
    }

    public TextTouchCallback listener;
    /**
     * Starts as an empty TextInfo, so the setters work before setTextInfo is first called.
     */
    private TextInfo info = new TextInfo();
    private boolean borderVisible;
    private final Paint borderPaint = new Paint();

    public BorderedView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // The text grows or shrinks in 2 sp steps between 8 and 120 sp to fit the box, so the box
        // size, not a fixed text size, decides how large it looks.
        setAutoSizeTextTypeUniformWithConfiguration(8, 120, 2, TypedValue.COMPLEX_UNIT_SP);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        borderPaint.setColor(Color.parseColor("#FFB300"));
        RotationTouchListener touchListener = new RotationTouchListener();
        touchListener.callback = this;
        touchListener.applyRotation = true;
        touchListener.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                editText();
                return true;
            }
        });
        setOnTouchListener(touchListener);
    }

    public void setTextInfo(TextInfo info) {
        this.info = info;
        // The parent must be a RelativeLayout, since these params carry the box size and the
        // margins carry its place.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(info.width, info.height);
        params.leftMargin = info.x;
        params.topMargin = info.y;
        setLayoutParams(params);
        // The margins now hold the position, so a drag's translation starts again from 0.
        setTranslationX(0f);
        setTranslationY(0f);
        setRotation(info.rotation);
        setText(info.text);
        setTextFont(info.fontName);
        // shadowProgress is used as the shadow radius with no offset, so the shadow spreads evenly
        // around the glyphs.
        setShadowLayer(info.shadowProgress, 0f, 0f, info.shadowColor);
        applyTextColor();
        // "0" skips the lookup; getIdentifier also returns 0 for a name with no drawable, so both
        // cases fall back to a plain colour background.
        int textureId = "0".equals(info.bgDrawable) ? 0
                : getResources().getIdentifier(info.bgDrawable, "drawable", getContext().getPackageName());
        // mutate gives this view its own drawable state, so the alpha and tiling set below do not
        // change the same texture used elsewhere.
        Drawable background = textureId == 0 ? new ColorDrawable(info.bgColor) : getContext().getDrawable(textureId).mutate();
        // Repeat tiling fills the box with copies of the texture instead of stretching a single
        // copy over it.
        if (background instanceof BitmapDrawable) {
            ((BitmapDrawable) background).setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        background.setAlpha(info.bgAlpha);
        setBackground(background);
    }

    @Override
    public void setTextColor(int color) {
        info.textColor = color;
        applyTextColor();
    }

    /** alpha runs from 0 to 100, as on the text screen's opacity bar. */
    public void setTextAlpha(int alpha) {
        info.textAlpha = alpha;
        applyTextColor();
    }

    private void applyTextColor() {
        // The 0..100 alpha becomes 0..255 and replaces the colour's own alpha byte; for example,
        // textAlpha 50 gives 50*255/100 = 127, so the colour becomes 0x7F000000 plus its RGB.
        super.setTextColor((info.textColor & 0xFFFFFF) | (info.textAlpha * 255 / 100) << 24);
    }

    /** An empty or unknown asset name keeps the current typeface, as on the text screen. */
    public void setTextFont(String fontName) {
        info.fontName = fontName;
        try {
            // The name is stored before loading, so editText passes it on even when loading fails
            // and the old typeface stays.
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontName));
        } catch (RuntimeException e) {
        }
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
            // A stroke is centred on its path, so insetting by half the stroke width keeps the
            // whole line inside the view.
            float inset = borderPaint.getStrokeWidth() / 2;
            // The canvas is shifted by the scroll position, so adding getScrollX and getScrollY
            // keeps the border on the view's edges when the text scrolls.
            canvas.drawRect(getScrollX() + inset, getScrollY() + inset,
                    getScrollX() + getWidth() - inset, getScrollY() + getHeight() - inset, borderPaint);
        }
    }

    /** Sends this text's settings and current place to the text screen, as the iv_text button does. */
    private void editText() {
        FinalActivity.pendingTextEdit = true;
        Bundle extras = new Bundle();
        // getX and getY include the drag translation, so the place sent is where the sticker is
        // now, not the stored margins.
        extras.putInt("X", (int) getX());
        extras.putInt("Y", (int) getY());
        extras.putInt("wi", info.width);
        extras.putInt("he", info.height);
        extras.putString("text", info.text);
        extras.putString("fontName", info.fontName);
        extras.putInt("tColor", info.textColor);
        extras.putInt("tAlpha", info.textAlpha);
        extras.putInt("shadowColor", info.shadowColor);
        extras.putInt("shadowProg", info.shadowProgress);
        extras.putString("bgDrawable", info.bgDrawable);
        extras.putInt("bgColor", info.bgColor);
        extras.putInt("bgAlpha", info.bgAlpha);
        // Sends the current rotation, which a two-finger gesture may have changed since
        // setTextInfo, instead of info.rotation.
        extras.putFloat("rotation", getRotation());
        extras.putString("view", "mosaic");
        // The view's context must be an Activity, because it is cast to one to start this screen
        // for a result.
        Intent intent = new Intent(getContext(), CoupleText_Activity.class);
        intent.putExtras(extras);
        ((Activity) getContext()).startActivityForResult(intent, FinalActivity.textRequestCode);
    }
}
