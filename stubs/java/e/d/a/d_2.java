/*
 * Stand-in for the colour-wheel picker library's preview click listener (obfuscated e.d.a.d_2): a click on a
 * preview swatch, tagged with its index, selects that preview in the picker view.
 */
package e.d.a;

import android.view.View;

public class d_2 implements View.OnClickListener {
    private final c_2 picker;

    public d_2(c_2 picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View view) {
        picker.setSelectedPreview((Integer) view.getTag());
    }
}
