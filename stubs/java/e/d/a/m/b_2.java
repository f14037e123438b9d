/*
 * Stand-in for the colour-wheel picker library's alpha slider (obfuscated e.d.a.m.b_2): transparent to opaque
 * colour; the knob sets the picker's alpha.
 */
package e.d.a.m;

import android.content.Context;
import android.graphics.Color;

public class b_2 extends a {

    public b_2(Context context) {
        super(context);
    }

    @Override
    protected int[] ends() {
        return new int[]{color & 0x00FFFFFF, color | 0xFF000000};
    }

    @Override
    protected float valueOf(int color) {
        return Color.alpha(color) / 255f;
    }

    @Override
    protected void report(float value) {
        picker.setAlphaValue(value);
    }
}
