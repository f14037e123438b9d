/*
 * Stand-in for the colour-wheel picker library's OK-button listener (obfuscated e.d.a.k.b_2): hands the
 * picker's colour and preview colours to the callback.
 */
package e.d.a.k;

import android.content.DialogInterface;

public class b_2 implements DialogInterface.OnClickListener {
    private final c_2 builder;
    private final a callback;

    public b_2(c_2 builder, a callback) {
        this.builder = builder;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.a(dialog, builder.c.getSelectedColor(), builder.c.k);
    }
}
