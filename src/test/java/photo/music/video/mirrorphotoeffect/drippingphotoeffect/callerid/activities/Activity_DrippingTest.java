/*
 * Drives Activity_Dripping end to end under Robolectric. openEditor paints a figure over a light
 * background into BitmapUtils.savedBitmap, clears the static mask, and waits in awaitMask until
 * the progress layout hides. The tests then read the shown bitmaps, tap list cards, press buttons
 * and dispatch touches. They check the cut-out, the layered composite, the preview hand-off, the
 * error toast and the brush path.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.image.util.BitmapUtils;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.sticker.FinalActivity;

@RunWith(RobolectricTestRunner.class)
public class Activity_DrippingTest {
    private static final int BACKGROUND = Color.rgb(236, 236, 228), FIGURE = Color.rgb(30, 60, 150);

    /** Opens the editor on a crop of a plain light background with a figure filling its middle. */
    private static Activity_Dripping openEditor(int width, int height) throws InterruptedException {
        Bitmap crop = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        crop.eraseColor(BACKGROUND);
        Paint paint = new Paint();
        paint.setColor(FIGURE);
        // The figure covers the middle three quarters in each direction, leaving a background
        // border one eighth wide on every side.
        new Canvas(crop).drawRect(width / 8f, height / 8f, width * 7 / 8f, height * 7 / 8f, paint);
        BitmapUtils.savedBitmap = crop;
        // The mask is a static field, so a test run earlier in the same process would otherwise
        // leave one behind.
        Activity_Dripping.maskBitmap = null; // as in a fresh process
        Activity_Dripping activity = Robolectric.buildActivity(Activity_Dripping.class).setup().get();
        awaitMask(activity);
        return activity;
    }

    private static void awaitMask(Activity_Dripping activity) throws InterruptedException {
        // The loop sleeps between idles, so the editor's work is expected to finish off the main
        // thread and post back. It idles the main looper every 10 ms for up to 3000 rounds, about
        // 30 seconds, then requires the progress layout to be gone.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 3000 && activity.progressLayout.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, activity.progressLayout.getVisibility());
    }

    private static Bitmap shown(View view) {
        return ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }

    private static Bitmap capture(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void tapCard(Activity_Dripping activity, int listId, String[] names, String name) {
        RecyclerView list = activity.findViewById(listId);
        list.findViewHolderForAdapterPosition(Arrays.asList(names).indexOf(name)).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The holder is fetched again after the click, since the list may rebind the item and
        // replace its view.
        View card = list.findViewHolderForAdapterPosition(Arrays.asList(names).indexOf(name)).itemView;
        // the selected box is a thick frame, the unselected one a thin frame
        assertEquals(Color.rgb(255, 152, 0), shown(card.findViewById(R.id.card_imgx)).getPixel(4, 4));
    }

    @Test
    public void cutsOutTheFigureOverTheBackgroundAndHandsTheLayerOn() throws Exception {
        Activity_Dripping activity = openEditor(800, 600);
        Bitmap cutOut = shown(activity.centerImage);
        // The 800x600 crop is shown at 1080x810, the same 4:3 shape. (540,405) is its centre,
        // inside the figure, while (40,40) falls in the background border, which is cut away.
        assertEquals(1080, cutOut.getWidth());
        assertEquals(810, cutOut.getHeight());
        assertEquals(FIGURE, cutOut.getPixel(540, 405));
        assertEquals(0, Color.alpha(cutOut.getPixel(40, 40)));
        // Before a drip is chosen this overlay pixel is opaque; after drip2.png it is clear, so
        // the figure beneath shows through at that spot in the composite.
        assertEquals(255, Color.alpha(shown(Activity_Dripping.maskerImage).getPixel(2, 2)));

        Bitmap before = capture(activity.imageLayer);
        tapCard(activity, R.id.rv_drip, activity.dripNames, "drip2.png");
        assertEquals(0, Color.alpha(shown(Activity_Dripping.maskerImage).getPixel(2, 2)));
        // Converts the overlay's own pixel into the layer's coordinates using the overlay's left
        // and top.
        int x = Activity_Dripping.maskerImage.getLeft() + 2, y = Activity_Dripping.maskerImage.getTop() + 2;
        assertEquals(FIGURE, capture(activity.imageLayer).getPixel(x, y));
        assertNotEquals(FIGURE, before.getPixel(x, y));
        activity.findViewById(R.id.bg).performClick();
        assertEquals(View.VISIBLE, activity.bgList.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        tapCard(activity, R.id.rv_bg, activity.bgNames, "bg2.png");
        int bg2 = BitmapFactory.decodeStream(activity.getAssets().open("bgs/bg2.png")).getPixel(0, 0);
        assertEquals(bg2, shown(Activity_Dripping.backgroundImage).getPixel(0, 0));

        // Done must start FinalActivity and leave the composite in previewBitmap at the layer's
        // width, with the figure a fifth in from the left and bg2 at the bottom-left corner.
        activity.doneButton.performClick();
        assertEquals(FinalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Bitmap layer = BitmapUtils.previewBitmap;
        assertEquals(activity.imageLayer.getWidth(), layer.getWidth());
        assertEquals(FIGURE, layer.getPixel(layer.getWidth() / 5, layer.getHeight() / 2));
        assertEquals(bg2, layer.getPixel(2, layer.getHeight() - 3));
        activity.backButton.performClick();
        assertEquals(Activity_Main.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnreadableCropSaysImageProblem() {
        // With no crop, the editor must show the toast and keep running rather than finish.
        BitmapUtils.savedBitmap = null;
        Activity_Dripping activity = Robolectric.buildActivity(Activity_Dripping.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Image problem", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aBrushStrokeRemovesItsPixelsFromTheCutOut() throws Exception {
        Activity_Dripping activity = openEditor(600, 800);
        // Using the 1.35 scale seen in the first test (800 to 1080), photo point (300, 650) lands
        // near (405, 877) in the cut-out, which is inside the figure before the stroke.
        assertEquals(FIGURE, shown(activity.centerImage).getPixel(405, 877));
        // a stroke across the figure below the overlay, at the photo's row 650, from column 200 to 400
        int[] window = new int[2];
        activity.brushView.getLocationInWindow(window);
        View root = activity.getWindow().getDecorView();
        long time = SystemClock.uptimeMillis();
        for (int x = 200; x <= 400; x += 10) {
            float[] p = {x, 650};
            // Photo coordinates go through the brush view's image matrix to view coordinates, then
            // the window offset is added. The event goes through the decor view, as a real touch
            // would.
            activity.brushView.getImageMatrix().mapPoints(p);
            // The first event is the down at column 200 and the last is the up at 400, so a single
            // stroke covers the whole run.
            int action = x == 200 ? MotionEvent.ACTION_DOWN : x == 400 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(time, time + x, action, window[0] + p[0], window[1] + p[1], 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
        // The lift starts the mask update, shown by the visible progress layout, and awaitMask
        // waits for it to end.
        assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());
        awaitMask(activity);

        Bitmap cutOut = shown(activity.centerImage);
        assertEquals(0, Color.alpha(cutOut.getPixel(405, 877)));
        assertEquals(0, Color.alpha(cutOut.getPixel(300, 885)));
        // Points above the stroke's row keep the figure, so only the brushed band was removed.
        assertEquals(FIGURE, cutOut.getPixel(405, 405));
        assertEquals(FIGURE, cutOut.getPixel(405, 700));
        assertFalse(activity.isFinishing());
    }
}
