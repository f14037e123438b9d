/*
 * Stand-in for a colour chooser dialog library (widget.colorpicker.ColorPickerDialog), built on the framework's
 * android.app.AlertDialog: a preview swatch over hue, saturation and brightness SeekBars (in that order),
 * starting at the initial colour. OK reports the colour shown (opaque) with onColorChosen; Cancel, or
 * cancelling the dialog, reports onCancel.
 */
package widget.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialog {

    public interface ColorPickerDialogListener {
        void onCancel(ColorPickerDialog dialog);

        void onColorChosen(ColorPickerDialog dialog, int color);
    }

    public final AlertDialog dialog;
    private final float[] hsv = new float[3];

    public ColorPickerDialog(Context context, int initialColor, final ColorPickerDialogListener listener) {
        Color.colorToHSV(initialColor, hsv);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding((int) (16 * density), (int) (16 * density), (int) (16 * density), 0);
        final View preview = new View(context);
        preview.setBackgroundColor(Color.HSVToColor(hsv));
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        final int[] max = {360, 100, 100};
        for (int n = 0; n < 3; n++) {
            final int part = n;
            SeekBar bar = new SeekBar(context);
            bar.setMax(max[part]);
            bar.setProgress(Math.round(part == 0 ? hsv[0] : hsv[part] * 100));
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    hsv[part] = part == 0 ? progress % 360 : progress / 100f;
                    preview.setBackgroundColor(Color.HSVToColor(hsv));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(bar);
        }
        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onColorChosen(ColorPickerDialog.this, Color.HSVToColor(hsv));
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel(ColorPickerDialog.this);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        listener.onCancel(ColorPickerDialog.this);
                    }
                })
                .create();
    }
}
