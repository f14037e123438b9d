/*
 * Stand-in for the colour-wheel picker library's lightness slider (obfuscated e.d.a.m.c_2): black to the full
 * brightness of the colour; the knob sets the picker's lightness (HSV value).
 */
package e.d.a.m;

import android.content.Context;
import android.graphics.Color;

public class c_2 extends a {

    public c_2(Context context) {
        super(context);
    }

    @Override
    protected int[] ends() {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = 1f;
        return new int[]{Color.BLACK, Color.HSVToColor(hsv)};
    }

    @Override
    protected float valueOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    @Override
    protected void report(float value) {
        picker.setLightness(value);
    }
}
