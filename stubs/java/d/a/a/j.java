/*
 * Stand-in for an obfuscated notice-dialog library class (d.a.a.j): a title, a content text and three buttons,
 * F (left), I (middle) and H (right), each calling its callback (S, T, R) with the dialog. Built on the
 * framework's android.app.Dialog with framework views; the buttons exist from show() on, which applies what
 * the text and colour fields hold. Inside this class an unqualified R is the field R, not a resource class.
 */
package d.a.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class j extends Dialog {

    public interface c_2 {
        void a(j dialog);
    }

    /** Buttons: F left, H right, I middle; null until the dialog is created. */
    public Button F;
    public Button H;
    public Button I;
    /** Colours: K text / J background of F, O text / N background of H, M text / L background of I. */
    public Integer J;
    public Integer K;
    public Integer L;
    public Integer M;
    public Integer N;
    public Integer O;
    /** Callbacks of H, F and I. */
    public c_2 R;
    public c_2 S;
    public c_2 T;
    /** Text of F. */
    public String s;
    private String title;
    private String content;
    private String rightText;
    private String middleText;

    public j(Context context, int type) {
        super(context);
    }

    /** Title. */
    public void j(String text) {
        this.title = text;
    }

    /** Content text. */
    public void h(String text) {
        this.content = text;
    }

    /** Text of H. */
    public void g(String text) {
        this.rightText = text;
        if (H != null) {
            H.setText(text);
        }
    }

    /** Text of I. */
    public void i(String text) {
        this.middleText = text;
        if (I != null) {
            I.setText(text);
        }
    }

    /** Background colour of a button, when both exist. */
    public void f(Button button, Integer color) {
        if (button != null && color != null) {
            button.setBackgroundColor(color);
        }
    }

    /** Closes the dialog. */
    public void d(boolean fromCancel) {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(20);
        root.addView(titleView);
        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setPadding(0, pad / 2, 0, pad);
        root.addView(contentView);
        LinearLayout row = new LinearLayout(context);
        F = button(row, s, K, J, S);
        I = button(row, middleText, M, L, T);
        H = button(row, rightText, O, N, R);
        root.addView(row);
        setContentView(root);
    }

    private Button button(LinearLayout row, String text, Integer textColor, Integer background, final c_2 callback) {
        Button button = new Button(getContext());
        button.setText(text);
        if (textColor != null) {
            button.setTextColor(textColor);
        }
        f(button, background);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.a(j.this);
                } else {
                    dismiss();
                }
            }
        });
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }
}
