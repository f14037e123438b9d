/*
 * Stand-in for the colour-wheel picker library's OK-button callback (obfuscated e.d.a.k.a): told the chosen
 * colour and the preview colours; does nothing unless overridden (the caller overrides nothing).
 */
package e.d.a.k;

import android.content.DialogInterface;

public interface a {
    default void a(DialogInterface dialog, int color, Integer[] allColors) {
    }
}
