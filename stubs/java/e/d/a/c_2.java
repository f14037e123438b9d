/*
 * Stand-in for the colour-wheel picker library's picker view (obfuscated e.d.a.c_2, with its wheel type enum
 * b_2): draws the swatches its renderer lays out for `density` rings; a tap picks the nearest swatch and tells
 * every listener in t. The lightness and alpha sliders, the colour text field and the preview row y follow the
 * colour; k holds the preview colours and l the selected preview.
 */
package e.d.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;

public class c_2 extends View {

    public enum b_2 {
        FLOWER
    }

    public ArrayList<f_2> t = new ArrayList<>();
    public Integer[] k;
    public int l;
    public LinearLayout y;

    private e.d.a.l.c_2 renderer = new e.d.a.l.c_2();
    private int density = 10;
    private boolean border = true;
    private float hue;
    private float saturation;
    private float lightness = 1f;
    private float alpha = 1f;
    private e.d.a.m.c_2 lightnessSlider;
    private e.d.a.m.b_2 alphaSlider;
    private EditText colorEdit;
    private boolean settingText;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public c_2(Context context) {
        super(context);
    }

    public void setRenderer(e.d.a.l.c_2 renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.border = showBorder;
        invalidate();
    }

    public void setLightnessSlider(e.d.a.m.c_2 slider) {
        this.lightnessSlider = slider;
        slider.picker = this;
        slider.setColor(getSelectedColor());
    }

    public void setAlphaSlider(e.d.a.m.b_2 slider) {
        this.alphaSlider = slider;
        slider.picker = this;
        slider.setColor(getSelectedColor());
    }

    /** The text field shows the colour as hex text; a valid colour typed into it is taken. */
    public void setColorEdit(EditText edit) {
        this.colorEdit = edit;
        edit.setVisibility(View.VISIBLE);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (settingText) {
                    return;
                }
                try {
                    c(Color.parseColor(s.toString()), false);
                } catch (IllegalArgumentException e) {
                    // not a colour (yet): keep the current one
                }
            }
        });
    }

    /** Sets the colour; updateText also writes it into the colour text field. */
    public void c(int color, boolean updateText) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        lightness = hsv[2];
        alpha = Color.alpha(color) / 255f;
        changed(updateText);
    }

    public void setLightness(float lightness) {
        this.lightness = lightness;
        changed(true);
    }

    public void setAlphaValue(float alpha) {
        this.alpha = alpha;
        changed(true);
    }

    /** Selects preview `index` (white background) and takes its colour, if it has one. */
    public void setSelectedPreview(int index) {
        l = index;
        if (y != null) {
            for (int n = 0; n < y.getChildCount(); n++) {
                y.getChildAt(n).setBackgroundColor(n == index ? Color.WHITE : Color.TRANSPARENT);
            }
        }
        if (k != null && index < k.length && k[index] != null) {
            c(k[index], true);
        }
    }

    public int getSelectedColor() {
        return Color.HSVToColor(Math.round(alpha * 255), new float[]{hue, saturation, lightness});
    }

    private void changed(boolean updateText) {
        int color = getSelectedColor();
        if (lightnessSlider != null) {
            lightnessSlider.setColor(color);
        }
        if (alphaSlider != null) {
            alphaSlider.setColor(color);
        }
        if (colorEdit != null && updateText) {
            settingText = true;
            colorEdit.setText(c.b.k.r.X(color, alphaSlider != null));
            settingText = false;
        }
        if (k != null && l < k.length) {
            k[l] = color;
        }
        if (y != null && l < y.getChildCount()) {
            ImageView image = y.getChildAt(l).findViewById(R.id.image_preview);
            image.setImageDrawable(new ColorDrawable(color));
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (240 * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float[] hsv = {0f, 0f, lightness};
        ArrayList<float[]> swatches = renderer.a(Math.min(getWidth(), getHeight()), density);
        float[] selected = nearest(swatches, hue, saturation, true);
        for (float[] swatch : swatches) {
            hsv[0] = swatch[3];
            hsv[1] = swatch[4];
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.HSVToColor(Math.round(alpha * 255), hsv));
            canvas.drawCircle(swatch[0], swatch[1], swatch[2], paint);
            if (border || swatch == selected) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(swatch == selected ? 4 : 1);
                paint.setColor(swatch == selected ? Color.BLACK : Color.LTGRAY);
                canvas.drawCircle(swatch[0], swatch[1], swatch[2], paint);
            }
        }
        paint.setStrokeWidth(0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float[] swatch = nearest(renderer.a(Math.min(getWidth(), getHeight()), density),
                    event.getX(), event.getY(), false);
            if (swatch != null) {
                hue = swatch[3];
                saturation = swatch[4];
                changed(true);
                int color = getSelectedColor();
                for (f_2 listener : t) {
                    listener.a(color);
                }
            }
        }
        return true;
    }

    /** The swatch nearest to a point, or (byColor) to a hue and saturation; null when there are none. */
    private float[] nearest(ArrayList<float[]> swatches, float a, float b, boolean byColor) {
        float[] best = null;
        double bestDistance = Double.MAX_VALUE;
        for (float[] swatch : swatches) {
            double dx;
            double dy;
            if (byColor) {
                double angle = Math.toRadians(swatch[3]);
                dx = swatch[4] * Math.cos(angle) - b * Math.cos(Math.toRadians(a));
                dy = swatch[4] * Math.sin(angle) - b * Math.sin(Math.toRadians(a));
            } else {
                dx = swatch[0] - a;
                dy = swatch[1] - b;
            }
            double distance = dx * dx + dy * dy;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = swatch;
            }
        }
        return best;
    }
}
