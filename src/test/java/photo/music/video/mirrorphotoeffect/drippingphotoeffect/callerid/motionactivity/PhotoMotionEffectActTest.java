/*
 * Robolectric tests for the motion-trail editor. It takes the cropped bitmap from
 * BitmapUtils.savedBitmap and works on it off the main thread until segmentReady is set. It then
 * shows the figure with copies stepped along an angle. openEditor() builds a known picture, a
 * 10x10 blue square on light grey, and waits for the ready flag, so single pixel reads can locate
 * each copy. Seek bars for count, angle and opacity redraw the trail, and done hands
 * BitmapUtils.previewBitmap on to FinalActivity.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.motionactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.image.util.BitmapUtils;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Main;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.sticker.FinalActivity;

@RunWith(RobolectricTestRunner.class)
public class PhotoMotionEffectActTest {
    /**
     * Strongly contrasting colours let a single pixel show whether a copy is present and how
     * strongly it is blended.
     */
    private static final int BACKGROUND = Color.rgb(240, 240, 240), FIGURE = Color.rgb(0, 0, 200);

    /** A 200x100 crop with a 10x10 figure at (40, 45); one step of the trail is 10 pixels. */
    private static PhotoMotionEffectAct openEditor() throws InterruptedException {
        Bitmap crop = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        crop.eraseColor(BACKGROUND);
        Paint paint = new Paint();
        paint.setColor(FIGURE);
        new Canvas(crop).drawRect(40, 45, 50, 55, paint);
        BitmapUtils.savedBitmap = crop;
        // Only create has run at this point, so the progress view can be checked while the work is
        // still pending.
        ActivityController<PhotoMotionEffectAct> controller = Robolectric.buildActivity(PhotoMotionEffectAct.class).create();
        View progress = controller.get().findViewById(R.id.motion_progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        PhotoMotionEffectAct activity = controller.start().resume().visible().get();
        // Polls for up to 3000 rounds of 10 ms, about 30 s. The sleep gives the background work
        // real time to run, and each idle runs whatever it posted to the main thread.
        for (int i = 0; i < 3000 && !activity.segmentReady; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The progress view is hidden once the trail is ready.
        assertEquals(View.GONE, progress.getVisibility());
        return activity;
    }

    private static Bitmap shown(PhotoMotionEffectAct activity) {
        return ((BitmapDrawable) activity.image.getDrawable()).getBitmap();
    }

    /**
     * Checks for a copy drawn at half opacity, which sits midway between figure and background.
     * Red is (0+240)/2 = 120 and blue is (200+240)/2 = 220, with 6 allowed for rounding.
     */
    private static void assertHalfFigure(int color) {
        assertEquals(120, Color.red(color), 6);
        assertEquals(220, Color.blue(color), 6);
    }

    @Test
    public void composesATrailOfTheCutOutAndHandsItOn() throws Exception {
        PhotoMotionEffectAct activity = openEditor();
        Bitmap trail = shown(activity);
        // By default the figure stays solid at its centre (45, 50), and three half-opacity copies
        // follow in 10 px steps to the right. Nothing appears beyond them, below the figure or to
        // its left.
        assertEquals(FIGURE, trail.getPixel(45, 50));
        assertHalfFigure(trail.getPixel(55, 50));
        assertHalfFigure(trail.getPixel(65, 50));
        assertHalfFigure(trail.getPixel(75, 50));
        assertEquals(BACKGROUND, trail.getPixel(85, 50));
        assertEquals(BACKGROUND, trail.getPixel(45, 65));
        assertEquals(BACKGROUND, trail.getPixel(35, 50));

        activity.findViewById(R.id.motion_done).performClick();
        assertEquals(FinalActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Bitmap handed = BitmapUtils.previewBitmap;
        float[] figure = {45, 50};
        // The handed bitmap is in view coordinates, so the figure's bitmap point is mapped through
        // the ImageView's matrix before the pixel is read.
        activity.image.getImageMatrix().mapPoints(figure);
        assertEquals(FIGURE, handed.getPixel((int) figure[0], (int) figure[1]));
        View shownOnFinal = Robolectric.buildActivity(FinalActivity.class).setup().get().findViewById(R.id.image_couple);
        // The handed bitmap must fit inside the image_couple view on FinalActivity.
        assertTrue(handed.getWidth() <= shownOnFinal.getWidth() && handed.getHeight() <= shownOnFinal.getHeight());
        activity.findViewById(R.id.motion_back).performClick();
        assertEquals(Activity_Main.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void redrawStepsValueCopiesAlongTheAngleWithTheOpacity() throws Exception {
        PhotoMotionEffectAct activity = openEditor();
        ((SeekBar) activity.findViewById(R.id.motion_value_bar)).setProgress(2);
        ((SeekBar) activity.findViewById(R.id.motion_radians_bar)).setProgress(90);
        ((SeekBar) activity.findViewById(R.id.motion_opacity_bar)).setProgress(100);
        // With two copies, angle 90 and full opacity set, the label shows the angle. Copies move
        // 10 px downward per step at full strength, and none appear to the right.
        assertEquals("90", activity.radiansLabel.getText().toString());
        Bitmap trail = shown(activity);
        assertEquals(FIGURE, trail.getPixel(45, 60));
        assertEquals(FIGURE, trail.getPixel(45, 70));
        assertEquals(BACKGROUND, trail.getPixel(45, 80));
        assertEquals(BACKGROUND, trail.getPixel(55, 50));

        ((SeekBar) activity.findViewById(R.id.motion_value_bar)).setProgress(0);
        // With the count at 0 only the figure remains, and redrawing leaves segmentReady set.
        trail = shown(activity);
        assertEquals(FIGURE, trail.getPixel(45, 50));
        assertEquals(BACKGROUND, trail.getPixel(45, 60));
        assertTrue(activity.segmentReady);
    }
}
