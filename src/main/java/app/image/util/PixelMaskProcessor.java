/*
 * Turns an integer-per-pixel array into a black-on-transparent mask bitmap and records each
 * matching pixel as a point in Activity_Dripping's shared static state. The class also holds a
 * static context, a tool mode and a TensorFlow inference interface, plus a per-instance executor,
 * brush size and last bitmaps that fillMask does not touch.
 */
package app.image.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Dripping;

public class PixelMaskProcessor {
    public static Context context;
    public static ToolMode mode = ToolMode.BLUR;
    public static final List<Integer> fallbackTarget = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16);
    public static org.tensorflow.contrib.android.TensorFlowInferenceInterface model = null;
    public Future lastFuture;
    public int brushSize = 14;
    /**
     * Each instance starts its own fixed pool of 12 threads.
     */
    public ExecutorService executor = Executors.newFixedThreadPool(12);
    public Bitmap lastMask = null;
    public Bitmap lastSource = null;
    public static final List<Integer> primaryTarget = Arrays.asList(15);
    public int pointCount = 0;

    /**
     * pixelArray is row-major with a row stride of the width parameter. Example: width 4, x 1, y
     * 2 reads index 9. Matches become black and are added to the shared points list, and
     * everything else becomes transparent.
     */
    public final boolean fillMask(int width, int height, int[] pixelArray, Bitmap outputBitmap, List<Integer> indices) {
        // Publishes the mask size to Activity_Dripping's static fields before the scan.
        Activity_Dripping.maskHeight = height;
        Activity_Dripping.maskWidth = width;
        boolean found = false;
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                int color;
                if (indices.contains(pixelArray[y * width + x])) {
                    found = true;
                    color = Color.BLACK;
                    // Matches are only appended here, so points from earlier calls stay in the
                    // list, and pointCount keeps counting across calls on the same instance.
                    Activity_Dripping.points.add(new PointF(x, y));
                    Log.e("Points" + pointCount, "" + Activity_Dripping.points.get(pointCount));
                   pointCount++;
                } else {
                    color = Color.TRANSPARENT;
                }
                // Every pixel in the width by height area is written, so outputBitmap must be at
                // least that size or setPixel throws.
                outputBitmap.setPixel(x, y, color);
            }
        }
        return found;
    }

    public enum ToolMode {
        ERASER,
        BLUR
    }
}
