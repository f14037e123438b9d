/*
 * Checks two helpers on tiny bitmaps. One is PixelMaskProcessor.fillMask, tried with the primary
 * target and then the fallback target; the other is BitmapUtils.fitBitmap, which crops a bitmap
 * that is too wide and stretches one that fits.
 */
package app.image.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Dripping;

@RunWith(RobolectricTestRunner.class)
public class MaskRulesTest {

    @Test
    public void fillMaskFallsBackFromPersonToAnyLabelOnAWideMask() {
        // fillMask adds to the static Activity_Dripping.points, so the set is emptied first;
        // otherwise an earlier test could change the count.
        Activity_Dripping.points.clear();
        // A 3x2 label grid whose only non-zero labels sit at (1,0) and (2,1).
        int[] labels = {0, 7, 0,
                        0, 0, 7};
        Bitmap mask = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        PixelMaskProcessor processor = new PixelMaskProcessor();
        // The primary target finds no pixel here and returns false. The fallback then marks the
        // two labelled pixels black, leaves the rest transparent and records the mask size.
        assertFalse(processor.fillMask(3, 2, labels, mask, PixelMaskProcessor.primaryTarget));
        assertTrue(processor.fillMask(3, 2, labels, mask, PixelMaskProcessor.fallbackTarget));
        assertEquals(3, Activity_Dripping.maskWidth);
        assertEquals(2, Activity_Dripping.maskHeight);
        assertEquals(Color.BLACK, mask.getPixel(1, 0));
        assertEquals(Color.BLACK, mask.getPixel(2, 1));
        assertEquals(Color.TRANSPARENT, mask.getPixel(2, 0));
        assertEquals(2, Activity_Dripping.points.size());
        assertTrue(Activity_Dripping.points.contains(new PointF(2, 1)));
    }

    @Test
    public void fitBitmapCropsTheMiddleOfATooWideBitmapAndStretchesOneThatFits() {
        Bitmap wide = Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888);
        wide.eraseColor(Color.RED);
        wide.setPixel(50, 0, Color.BLUE);
        // The 200x50 bitmap is cut to 100x50 from its middle, columns 50 to 149, so the blue pixel
        // at column 50 becomes column 0.
        Bitmap cropped = BitmapUtils.fitBitmap(wide, 100, 100);
        assertEquals(100, cropped.getWidth());
        assertEquals(50, cropped.getHeight());
        assertEquals(Color.BLUE, cropped.getPixel(0, 0));

        Bitmap small = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
        small.eraseColor(Color.GREEN);
        // A 50x40 bitmap that already fits is scaled up to exactly 100x80, and its bottom-right
        // pixel keeps the fill colour.
        Bitmap stretched = BitmapUtils.fitBitmap(small, 100, 80);
        assertEquals(100, stretched.getWidth());
        assertEquals(80, stretched.getHeight());
        assertEquals(Color.GREEN, stretched.getPixel(99, 79));
    }
}
