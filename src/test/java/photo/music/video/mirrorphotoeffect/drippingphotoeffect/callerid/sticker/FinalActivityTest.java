/*
 * Robolectric tests drive the sticker editor screen (FinalActivity) through its views, using
 * clicks, synthetic touches and faked activity results, then check the views, static state, files
 * and started intents that follow. Each test starts from a fresh activity built over a blue
 * 300x300 preview bitmap, with the static edit flag cleared. Text is added by clicking the text
 * button and answering the CoupleText_Activity request it starts, through answerTextScreen. Posted
 * main-thread work runs only when idle() drains the looper, so it follows each step whose effects
 * are posted. Saving is checked twice: into the app files folder, and into a folder named after
 * the app when external storage is mounted.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.sticker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import app.image.util.BitmapUtils;
import d.a.a.j;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Main;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Preview;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.stickerview.widget.BorderedView;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.stickerview.widget.StickerView;

@RunWith(RobolectricTestRunner.class)
public class FinalActivityTest {

    /**
     * Rebuilt by setUp before every test, so views and their state never carry over from an
     * earlier test.
     */
    private FinalActivity activity;

    @Before
    public void setUp() {
        // pendingTextEdit is static and so can outlive one test's activity; clearing it first
        // keeps an edit left pending elsewhere from turning this test's first text result into an
        // edit.
        FinalActivity.pendingTextEdit = false;
        // Set before the activity is built, so anything the activity reads from it during setup
        // finds a known 300x300 blue bitmap rather than whatever an earlier test left.
        BitmapUtils.previewBitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        BitmapUtils.previewBitmap.eraseColor(Color.BLUE);
        activity = Robolectric.buildActivity(FinalActivity.class).setup().get();
        // Runs work that setup posted to the main looper, such as layout, so views have sizes
        // before any test measures them.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the text screen's last request as CoupleText_Activity does: its extras, new text. */
    private void answerTextScreen(int resultCode, String text) {
        // Takes and removes the oldest request started for a result, so each call answers a new
        // one; doubleTapEditsThatText peeks first so it can read the request without removing it.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CoupleText_Activity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(FinalActivity.textRequestCode, request.requestCode);
        // The reply carries the request's own extras plus the new text under "text", so whatever
        // the activity put in the request comes back with the result.
        Intent data = new Intent().putExtras(request.intent.getExtras()).putExtra("text", text);
        // Delivers the result to the activity's onActivityResult for that request code.
        shadowOf(activity).receiveResult(request.intent, resultCode, data);
        idle();
    }

    private BorderedView addText(String text) {
        activity.findViewById(R.id.iv_text).performClick();
        answerTextScreen(Activity.RESULT_OK, text);
        // Relies on a new text being appended as the last child of stickerLayout.
        return (BorderedView) activity.stickerLayout.getChildAt(activity.stickerLayout.getChildCount() - 1);
    }

    private static void touch(View view, int action, float x, float y, long time) {
        // Down time and event time are the same and metaState is 0; callers that need spacing
        // between events pass their own times, as the double tap does.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to the framework's pool once it has been dispatched, so it must not be
        // used after this.
        event.recycle();
    }

    /** Every view of a type under root, depth first. */
    private static <T extends View> List<T> views(View root, Class<T> type, List<T> found) {
        // Checks the root itself first, so a root of the wanted type is the first entry.
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        // The instanceof test in the loop condition gives leaves zero iterations, so no cast of a
        // non-group is ever reached.
        for (int n = 0; root instanceof ViewGroup && n < ((ViewGroup) root).getChildCount(); n++) {
            views(((ViewGroup) root).getChildAt(n), type, found);
        }
        return found;
    }

    private j openNotice() {
        activity.findViewById(R.id.backy).performClick();
        // The cast fails if the back button shows any other dialog type last.
        j dialog = (j) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void textResultAddsABorderedText() {
        BorderedView text = addText("Hello");

        // One child only: the text went into stickerLayout and nothing else was added there. The
        // new text is selected (border on) and laid out (width above zero), and the options panel
        // is shown for it.
        assertEquals(1, activity.stickerLayout.getChildCount());
        assertEquals("Hello", text.getText().toString());
        assertTrue(text.getBorderVisibility());
        assertTrue(text.getWidth() > 0);
        assertEquals(View.VISIBLE, activity.optionsLayout.getVisibility());
    }

    @Test
    public void doubleTapEditsThatText() {
        BorderedView text = addText("Hello");
        // Two taps on one point: the second down comes 100 ms after the first up, inside the
        // platform's 300 ms double-tap timeout.
        long t = SystemClock.uptimeMillis();
        touch(text, MotionEvent.ACTION_DOWN, 50, 50, t);
        touch(text, MotionEvent.ACTION_UP, 50, 50, t + 50);
        touch(text, MotionEvent.ACTION_DOWN, 50, 50, t + 150);
        touch(text, MotionEvent.ACTION_UP, 50, 50, t + 200);

        assertTrue(FinalActivity.pendingTextEdit);
        // Peeked, not taken, so answerTextScreen can still consume this request; the edit screen
        // must receive the current text.
        ShadowActivity.IntentForResult request = shadowOf(activity).peekNextStartedActivityForResult();
        assertEquals("Hello", request.intent.getStringExtra("text"));
        answerTextScreen(Activity.RESULT_OK, "World");

        assertEquals(1, activity.stickerLayout.getChildCount());
        // The same view object stays in place: an edit changes the text of the double-tapped view
        // rather than adding a view, and the flag is cleared afterward.
        assertSame(text, activity.stickerLayout.getChildAt(0));
        assertEquals("World", text.getText().toString());
        assertFalse(FinalActivity.pendingTextEdit);
    }

    @Test
    public void cancelledEditLeavesTheNextResultANewText() {
        addText("Hello");
        // Simulates an edit that was left pending when the text screen is then cancelled.
        FinalActivity.pendingTextEdit = true;
        activity.findViewById(R.id.iv_text).performClick();
        // The cancelled result must clear the pending edit. Otherwise "Second" would replace
        // "Hello" and only one child would remain, which the assertions below rule out.
        answerTextScreen(Activity.RESULT_CANCELED, "ignored");
        activity.findViewById(R.id.iv_text).performClick();
        answerTextScreen(Activity.RESULT_OK, "Second");

        assertEquals(2, activity.stickerLayout.getChildCount());
        assertEquals("Hello", ((TextView) activity.stickerLayout.getChildAt(0)).getText().toString());
    }

    @Test
    public void tappedStickerIsAddedCentredAndSelected() {
        activity.findViewById(R.id.iv_emoji).performClick();
        // The emoji panel and its RecyclerView are laid out only once the looper is drained;
        // without this step the recycler has no child views to click.
        idle();
        assertEquals(View.VISIBLE, activity.emojiLayout.getVisibility());
        assertEquals(4, activity.emojiRecycler.getAdapter().getItemCount());
        // Clicks the first item view; the idle after it runs whatever the click posted before the
        // sticker is looked up.
        activity.emojiRecycler.getChildAt(0).performClick();
        idle();

        // Stickers land in textStickerLayout, not in stickerLayout where texts go.
        StickerView sticker = (StickerView) activity.textStickerLayout.getChildAt(0);
        assertTrue(sticker.getBorderVisibility());
        // The sticker's centre must match canvasLayout's centre within one pixel, which allows for
        // rounding of whole-pixel positions.
        assertEquals(activity.canvasLayout.getWidth() / 2f, sticker.getLeft() + sticker.getWidth() / 2f, 1f);
        assertEquals(activity.canvasLayout.getHeight() / 2f, sticker.getTop() + sticker.getHeight() / 2f, 1f);
    }

    @Test
    public void saveWritesJpegToTheFilesFolderUnmountedAndOpensPreview() throws Exception {
        BorderedView text = addText("Hello");
        // a failed write (the files folder is a plain file here) keeps the editor and its work
        File files = activity.getFilesDir();
        // Replaces the files folder with a plain file of the same name, so writing the JPEG into
        // it fails.
        assertTrue(files.delete() && files.createNewFile());
        // Clears earlier started intents, so the null check below sees only what this save
        // started.
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.iv_save).performClick();
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        // Restores the folder so that the second save can succeed.
        assertTrue(files.delete() && files.mkdir());

        activity.findViewById(R.id.iv_save).performClick();

        assertFalse(text.getBorderVisibility());
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_Preview.class.getName(), preview.getComponent().getClassName());
        // The saved image's path travels in the "videoPath" extra. External storage is not set to
        // mounted here, and the file lands in getFilesDir().
        File saved = new File(preview.getStringExtra("videoPath"));
        assertEquals(activity.getFilesDir(), saved.getParentFile());
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        // The JPEG is as wide as the container view, which ties the saved image to a render of
        // that view.
        assertEquals(activity.container.getWidth(), jpeg.getWidth());
        assertTrue(activity.isFinishing());

        // Opens the preview screen with the same intent, to check that it shows, shares and leaves
        // from this file.
        Activity_Preview shown = Robolectric.buildActivity(Activity_Preview.class, preview).setup().get();
        idle();
        assertEquals(jpeg.getWidth(), ((BitmapDrawable) shown.previewThumb.getDrawable()).getBitmap().getWidth());
        assertEquals(View.GONE, shown.iv_delete.getVisibility());
        shown.findViewById(R.id.iv_moreshare).performClick();
        // Sharing hands out a FileProvider content URI under the app's provider authority, not the
        // raw file path.
        assertEquals(FileProvider.getUriForFile(shown, "photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.provider", saved),
                shadowOf(shown).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM));
        shown.findViewById(R.id.backy).performClick();
        // Pressing back on the preview screen starts Activity_Main.
        assertEquals(Activity_Main.class.getName(), shadowOf(shown).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void colourFontAndOpacityReachOnlyTheBorderedText() {
        BorderedView first = addText("One");
        BorderedView second = addText("Two");
        // Adding a second text leaves only the newest text selected.
        assertFalse(first.getBorderVisibility());
        Typeface firstFont = first.getTypeface();

        View picker = activity.colorPicker;
        int swatch = 5;
        // This is the centre of swatch 5 if the picker's width is split evenly over colorValues.
        // For example, a width of 400 with 10 colours gives (5 + 0.5) * 400 / 10 = 220.
        float x = (swatch + 0.5f) * picker.getWidth() / activity.colorValues.length;
        touch(picker, MotionEvent.ACTION_DOWN, x, 5, SystemClock.uptimeMillis());
        touch(picker, MotionEvent.ACTION_UP, x, 5, SystemClock.uptimeMillis());
        activity.findViewById(R.id.custmtexstyl20).performClick();
        // Opacity 40 on a 0 to 100 scale becomes alpha 40 * 255 / 100 = 102, using integer
        // division.
        activity.opacitySeekBar.setProgress(40);

        // Alpha is masked off because the opacity change also sets it; only the RGB part has to
        // match the swatch.
        assertEquals(Color.parseColor(activity.colorValues[swatch]) & 0xFFFFFF, second.getCurrentTextColor() & 0xFFFFFF);
        assertEquals(40 * 255 / 100, Color.alpha(second.getCurrentTextColor()));
        assertNotEquals(firstFont, second.getTypeface());
        // The deselected first text keeps white text and its original font object.
        assertEquals(Color.WHITE, first.getCurrentTextColor());
        assertSame(firstFont, first.getTypeface());
        // The chosen font button is marked in yellow.
        assertEquals(activity.getColor(R.color.yellow),
                ((TextView) activity.findViewById(R.id.custmtexstyl20)).getCurrentTextColor());
    }

    @Test
    public void backgroundTouchDeselectsAndImageFollowsOneFinger() {
        BorderedView text = addText("Hello");
        // A down just above canvasLayout's top edge lands on the root layout, outside the canvas.
        touch(activity.findViewById(R.id.rl_final), MotionEvent.ACTION_DOWN, 4,
                activity.canvasLayout.getTop() - 4, SystemClock.uptimeMillis());
        assertFalse(text.getBorderVisibility());
        assertEquals(View.GONE, activity.optionsLayout.getVisibility());

        View image = activity.findViewById(R.id.image_couple);
        touch(image, MotionEvent.ACTION_DOWN, 100, 100, SystemClock.uptimeMillis());
        // Moving one finger by (+30, -10) must translate the image matrix by exactly that amount,
        // so the matrix is expected to start with no translation.
        touch(image, MotionEvent.ACTION_MOVE, 130, 90, SystemClock.uptimeMillis());
        float[] values = new float[9];
        activity.matrix.getValues(values);
        // Index 2 is the x translation and index 5 the y translation of the 3x3 matrix.
        assertEquals(30f, values[2], 0.01f);
        assertEquals(-10f, values[5], 0.01f);
    }

    @Test
    public void backNoticeCancelStaysExitDiscardsSaveWritesJpeg() {
        // With external storage mounted, a save goes to a folder named after the app on that
        // storage, instead of the files folder used in the unmounted test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File folder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        j dialog = openNotice();
        List<String> texts = new ArrayList<>();
        // Buttons are TextViews too, so this collects the title, the content and all button
        // labels.
        for (TextView view : views(dialog.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            texts.add(view.getText().toString());
        }
        // The failure message lists the texts actually found.
        assertTrue(texts.toString(), texts.containsAll(List.of("Notice", "Would you like to save image ?")));
        // Reads left, middle, right, which is F, I, H.
        assertEquals("Exit Save Cancel", dialog.F.getText() + " " + dialog.I.getText() + " " + dialog.H.getText());

        // Cancel dismisses the notice and leaves the editor open, with nothing started.
        dialog.H.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Exit starts Activity_Main, finishes the editor and writes nothing. The folder may not
        // exist at all, so list() can give null.
        openNotice().F.performClick();
        assertEquals(Activity_Main.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        String[] files = folder.list();
        assertTrue(files == null || files.length == 0);

        // Save also starts Activity_Main and writes exactly one image, as wide as the container.
        openNotice().I.performClick();
        assertEquals(Activity_Main.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        files = folder.list();
        assertEquals(1, files.length);
        assertEquals(activity.container.getWidth(), BitmapFactory.decodeFile(new File(folder, files[0]).getPath()).getWidth());
    }

    @Test
    public void colourWheelTapPrintsTheTappedColour() {
        activity.findViewById(R.id.chngcoltex2).performClick();
        idle();
        // The colour wheel is found by its type inside the dialog that chngcoltex2 opened.
        View picker = views(ShadowDialog.getLatestDialog().getWindow().getDecorView(), e.d.a.c_2.class,
                new ArrayList<>()).get(0);
        // Renders the wheel into a bitmap to learn which colour is drawn at the tap point.
        Bitmap shown = Bitmap.createBitmap(picker.getWidth(), picker.getHeight(), Bitmap.Config.ARGB_8888);
        picker.draw(new Canvas(shown));
        // The tap point is three quarters across and halfway down.
        int x = picker.getWidth() * 3 / 4;
        int y = picker.getHeight() / 2;
        // The selection is reported on System.out, so standard output is swapped for a buffer
        // during the taps. It is restored in finally even if a touch throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            touch(picker, MotionEvent.ACTION_DOWN, x, y, SystemClock.uptimeMillis());
            touch(picker, MotionEvent.ACTION_UP, x, y, SystemClock.uptimeMillis());
        } finally {
            System.setOut(out);
        }
        // The tap must hit a drawn part of the wheel, not a transparent gap.
        assertNotEquals(0, Color.alpha(shown.getPixel(x, y)));
        // Integer.toHexString prints the ARGB int unsigned and in lower case; for example, opaque
        // red, 0xFFFF0000, prints as ffff0000.
        assertEquals("onColorSelected: 0x" + Integer.toHexString(shown.getPixel(x, y)), printed.toString().trim());
    }
}
