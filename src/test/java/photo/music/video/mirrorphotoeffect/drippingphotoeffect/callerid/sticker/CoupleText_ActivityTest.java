/*
 * Robolectric tests for the text-sticker editor: choosing text, font, colours and background,
 * returning them as result extras, and rebuilding the editor from those extras. tap() clicks list
 * rows by adapter position. pickTextColour() drives the colour dialog by finding its seek bars in
 * the view tree. The keys written on save are the ones read back on start, so a saved Bundle can
 * go straight in as the extras of a new editor. Blank text is refused with a toast, and the screen
 * stays open.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;

@RunWith(RobolectricTestRunner.class)
public class CoupleText_ActivityTest {

    private static void tap(CoupleText_Activity activity, int listId, int position) {
        // Idles so the list has laid out its rows before one is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        AdapterView<?> list = activity.findViewById(listId);
        // getChildAt counts only visible rows, so the adapter position is shifted by the first
        // visible one. The row must be on screen, or the assertNotNull fails.
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull(item);
        list.performItemClick(item, position, position);
    }

    /** Opens the text colour dialog, sets hue, saturation and brightness, and presses button `which`. */
    private static void pickTextColour(CoupleText_Activity activity, int which, int... hsb) {
        activity.findViewById(R.id.clrpckr1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Walks the dialog's views breadth-first, appending children while iterating, so bars are
        // collected in tree order. The first three found are taken as hue, saturation and
        // brightness.
        List<View> views = new ArrayList<>(List.of(dialog.getWindow().getDecorView()));
        List<SeekBar> bars = new ArrayList<>();
        for (int n = 0; n < views.size(); n++) {
            View view = views.get(n);
            if (view instanceof SeekBar) {
                bars.add((SeekBar) view);
            }
            for (int c = 0; view instanceof ViewGroup && c < ((ViewGroup) view).getChildCount(); c++) {
                views.add(((ViewGroup) view).getChildAt(c));
            }
        }
        for (int n = 0; n < 3; n++) {
            bars.get(n).setProgress(hsb[n]);
        }
        // Presses the requested button, then idles so the dialog's click handling runs.
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void textColourDialogAppliesOkAndIgnoresCancel() {
        CoupleText_Activity activity = Robolectric.buildActivity(CoupleText_Activity.class).setup().get();
        int before = activity.textPreview.getCurrentTextColor();
        // Cancel with hue 240 leaves the text colour untouched.
        pickTextColour(activity, AlertDialog.BUTTON_NEGATIVE, 240, 100, 100);
        assertEquals(before, activity.textPreview.getCurrentTextColor());
        // OK with hue 120 at full saturation and brightness gives pure green, 0xFF00FF00, which
        // equals Color.GREEN.
        pickTextColour(activity, AlertDialog.BUTTON_POSITIVE, 120, 100, 100);
        assertEquals(Color.GREEN, activity.textPreview.getCurrentTextColor());
    }

    @Test
    public void editsAndSavesTheText() {
        CoupleText_Activity activity = Robolectric.buildActivity(CoupleText_Activity.class).setup().get();
        // a new text shows the shadow colour that save returns, until one is chosen
        assertEquals(Color.parseColor("#7641b6"), activity.textPreview.getShadowColor());
        activity.textPreview.setText("Hello\nworld ");
        // Any text hides the hint.
        assertEquals(View.GONE, activity.hintText.getVisibility());
        // Font row 2 is saved as pstrtexstyl3.ttf, as checked below.
        tap(activity, R.id.adtextrfontstygd, 2);

        // The colour tab shows the colour panel and hides the style panel.
        activity.findViewById(R.id.relamntexcolr).performClick();
        assertEquals(View.VISIBLE, activity.colorPanel.getVisibility());
        assertEquals(View.GONE, activity.stylePanel.getVisibility());
        // Row 0 of the first colour list sets the text colour. After switching to the shadow tab,
        // row 1 of the second list sets the shadow colour.
        tap(activity, R.id.clrpckrlstvw1, 0);
        activity.findViewById(R.id.relaadtexshdow).performClick();
        tap(activity, R.id.clrpckrlstvw2, 1);
        assertEquals(Color.parseColor("#4182b6"), activity.textPreview.getCurrentTextColor());
        assertEquals(Color.parseColor("#4149b6"), activity.textPreview.getShadowColor());

        // Save returns RESULT_OK with the choices and finishes the editor.
        activity.findViewById(R.id.saveusrtex).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Bundle result = shadowOf(activity).getResultIntent().getExtras();
        // The newline becomes a space and the trailing space is dropped.
        assertEquals("Hello world", result.getString("text"));
        assertEquals("pstrtexstyl3.ttf", result.getString("fontName"));
        assertEquals(Color.parseColor("#4182b6"), result.getInt("tColor"));
        assertEquals(Color.parseColor("#4149b6"), result.getInt("shadowColor"));
        // With no background chosen, bgDrawable is the string 0, and tAlpha stays at its default
        // of 100.
        assertEquals("0", result.getString("bgDrawable"));
        assertEquals(100, result.getInt("tAlpha"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void restoresAnEarlierSave() {
        Bundle saved = new Bundle();
        saved.putString("text", "Again");
        saved.putString("fontName", "pstrtexstyl1.ttf");
        saved.putInt("tColor", Color.RED);
        saved.putInt("tAlpha", 60);
        saved.putInt("shadowColor", Color.BLUE);
        saved.putInt("shadowProg", 9);
        saved.putString("bgDrawable", "adtexbkgtxtur7");
        saved.putInt("bgAlpha", 213);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoupleText_Activity.class).putExtras(saved);
        // The saved Bundle goes in as the intent's extras, as it would when reopening an earlier
        // sticker.
        CoupleText_Activity activity = Robolectric.buildActivity(CoupleText_Activity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Again", activity.textPreview.getText().toString());
        assertEquals(View.GONE, activity.hintText.getVisibility());
        assertEquals(Color.RED, activity.textPreview.getCurrentTextColor());
        assertEquals(Color.BLUE, activity.textPreview.getShadowColor());
        // shadowProg 9 becomes a shadow radius of 9.
        assertEquals(9f, activity.textPreview.getShadowRadius(), 0f);
        // tAlpha is a percentage, so 60 gives a view alpha of 0.6.
        assertEquals(0.6f, activity.textPreview.getAlpha(), 0.001f);
        assertEquals(View.VISIBLE, activity.previewBackground.getVisibility());
        // bgAlpha 213 sets the seek bar to 213 and the background view's alpha to 213/255, about
        // 0.835.
        assertEquals(213, activity.bgAlphaSeekBar.getProgress());
        assertEquals(213 / 255f, activity.previewBackground.getAlpha(), 0.001f);
        // The background bitmap is made from the adtexbkgtxtur7 texture and is as wide as the text
        // preview.
        Bitmap tiles = ((BitmapDrawable) activity.previewBackground.getDrawable()).getBitmap();
        Bitmap texture = BitmapFactory.decodeResource(activity.getResources(), R.drawable.adtexbkgtxtur7);
        assertEquals(activity.textPreview.getWidth(), tiles.getWidth());
        assertEquals(texture.getPixel(0, 0), tiles.getPixel(tiles.getWidth() - 1, tiles.getHeight() - 1));
    }

    @Test
    public void refusesBlankText() {
        CoupleText_Activity activity = Robolectric.buildActivity(CoupleText_Activity.class).setup().get();
        // Spaces and newlines alone count as no text.
        activity.textPreview.setText("  \n ");
        activity.findViewById(R.id.saveusrtex).performClick();
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        // The editor stays open so the text can be fixed.
        assertFalse(activity.isFinishing());
    }
}
