/*
 * Stand-in for appcompat's androidx.appcompat.app.AlertController (the project takes no appcompat): only its
 * nested AlertParams, obfuscated as b_2, with the fields the callers fill. c.b.k.g_2.a hands them to the
 * framework's android.app.AlertDialog.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class AlertController {

    public static class b_2 {
        /** Context. */
        public final Context a;
        /** Title. */
        public CharSequence f;
        /** Message. */
        public CharSequence h;
        /** Positive button text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        /** Negative button text and listener. */
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        /** Custom content view (AlertParams.mView). */
        public View view;

        public b_2(Context context) {
            this.a = context;
        }
    }
}
