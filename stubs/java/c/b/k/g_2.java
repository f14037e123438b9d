/*
 * Stand-in for appcompat's AlertDialog (obfuscated c.b.k.g_2) and its Builder (g_2.a): built on the
 * framework's android.app.AlertDialog. The builder's field a holds the parameters; a() creates the dialog.
 */
package c.b.k;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public class g_2 extends AlertDialog {

    protected g_2(Context context, int theme) {
        super(context, theme);
    }

    public static class a {
        public final AlertController.b_2 a;
        private final int theme;

        public a(Context context, int theme) {
            this.a = new AlertController.b_2(context);
            this.theme = theme;
        }

        /** create(): a dialog with the title, message, view and buttons held in a. */
        public g_2 a() {
            g_2 dialog = new g_2(a.a, theme);
            if (a.f != null) {
                dialog.setTitle(a.f);
            }
            if (a.h != null) {
                dialog.setMessage(a.h);
            }
            if (a.view != null) {
                dialog.setView(a.view);
            }
            if (a.i != null) {
                dialog.setButton(BUTTON_POSITIVE, a.i, a.j);
            }
            if (a.k != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.k, a.l);
            }
            return dialog;
        }
    }
}
