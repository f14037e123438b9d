/*
 * Runs BlurDrippingTask's background step directly on the test thread, against an
 * Activity_Dripping that is built but never created. With a fully opaque 20x10 mask and brush size
 * 1, three points at the corners and centre go in. The test then checks that the set passed in was
 * rewritten in place: eight points, all strictly inside the image, each cleared to alpha 0 in the
 * result, while pixels off those points stay opaque.
 */
package app.drip.ui.handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.image.util.PixelMaskProcessor;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Dripping;

@RunWith(RobolectricTestRunner.class)
public class BlurDrippingTaskTest {

    @Test
    public void brushedPointsAreKeptStrictlyInsideTheMaskAndAllCleared() {
        // get() without setup() skips onCreate, so only the processor assigned below is in place.
        Activity_Dripping activity = Robolectric.buildActivity(Activity_Dripping.class).get();
        activity.processor = new PixelMaskProcessor();
        activity.processor.brushSize = 1;
        Bitmap source = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        Bitmap mask = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        mask.eraseColor(Color.BLACK);
        activity.processor.lastSource = source;
        activity.processor.lastMask = mask;
        Set<PointF> points = new HashSet<>(Arrays.asList(new PointF(0, 0), new PointF(10, 5), new PointF(19, 9)));

        Bitmap result = (Bitmap) new BlurDrippingTask(activity, RuntimeEnvironment.getApplication().getAssets(),
                source, points).doInBackground(new Object[]{source});

        for (PointF point : points) {
            assertTrue(point.toString(), point.x > 0 && point.x < 20 && point.y > 0 && point.y < 10);
        }
        // Going from three points to eight shows the task both dropped the edge points and added
        // new ones.
        assertEquals(8, points.size());
        for (PointF point : points) {
            assertEquals(0, Color.alpha(result.getPixel((int) point.x, (int) point.y)));
        }
        assertEquals(255, Color.alpha(result.getPixel(0, 0)));
        assertEquals(255, Color.alpha(result.getPixel(1, 0)));
        assertEquals(255, Color.alpha(result.getPixel(12, 5)));
    }
}
