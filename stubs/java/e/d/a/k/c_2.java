/*
 * Stand-in for the colour-wheel picker library's dialog builder (obfuscated e.d.a.k.c_2): an alert-dialog
 * builder a (the framework's AlertDialog.Builder) whose view is the column b holding the picker view c; the caller adds the lightness
 * slider d, alpha slider e_3, colour text f and preview row g as the flags h, i, k and l say (border j,
 * at most m previews). p holds the initial colours.
 */
package e.d.a.k;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import android.app.AlertDialog;

public class c_2 {
    public final AlertDialog.Builder a;
    public final LinearLayout b;
    public final e.d.a.c_2 c;
    public e.d.a.m.c_2 d;
    public e.d.a.m.b_2 e_3;
    public EditText f;
    public LinearLayout g;
    public boolean h = true;
    public boolean i = true;
    public boolean j = true;
    public boolean k = false;
    public boolean l = false;
    public int m = 1;
    public final Integer[] p = {null, null, null, null, null};

    public c_2(Context context) {
        a = new AlertDialog.Builder(context, 0);
        b = new LinearLayout(context);
        b.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        b.setPadding(pad, pad, pad, pad);
        c = new e.d.a.c_2(context);
        b.addView(c, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        a.setView(b);
    }

    /** A dimension resource in pixels. */
    public static int a(Context context, int dimen) {
        return context.getResources().getDimensionPixelSize(dimen);
    }

    /** The colour at index c(colors), white when that slot is empty. */
    public int b(Integer[] colors) {
        Integer color = colors[c(colors)];
        return color == null ? Color.WHITE : color;
    }

    /** Index of the last colour before the first empty slot (0 when the first slot is empty). */
    public Integer c(Integer[] colors) {
        int index = 0;
        for (int n = 0; n < colors.length && colors[n] != null; n++) {
            index = n;
        }
        return index;
    }
}
