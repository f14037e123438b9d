/*
 * Builds a segmentation mask for a photo on a background thread, then on the UI thread blurs it
 * and composites it into the activity's drip, brush and preview images. doInBackground takes one
 * of two paths. For a new bitmap, it runs a segmentation model on a downscaled copy. When the same
 * bitmap comes back, it reuses the cached mask and paints brushed points into it, after growing
 * the points in parallel batches on the processor's executor. Both paths store their result in
 * processor.lastSource and processor.lastMask, which the next run compares against, so the
 * processor holds state shared across runs. onPostExecute reads the returned mask, writes several
 * activity fields and views, and hides the progress layout last.
 */
package app.drip.ui.handlers;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;
import android.view.View;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.Future;

import app.image.util.BitmapUtils;
import app.image.util.BrushPointsTask;
import app.image.util.PixelMaskProcessor;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Dripping;

/**
 * Raw AsyncTask: parameters, progress and result are all Object, so doInBackground returns the
 * fitted mask Bitmap and onPostExecute casts it back.
 */
public class BlurDrippingTask extends AsyncTask {
    public final Bitmap sourceBitmap;
    /**
     * Brushed points as PointF. In the cached-mask path this set gains each batch's result and is
     * then pruned to the mask bounds, so the set passed to the constructor is itself modified.
     */
    public final Set points;

    public final Activity_Dripping activity;
    public final AssetManager assets;

    public BlurDrippingTask(Activity_Dripping activity, AssetManager assets, Bitmap sourceBitmap, Set points) {
        this.activity = activity;
        this.assets = assets;
        this.sourceBitmap = sourceBitmap;
        this.points = points;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        boolean modelLoaded;
        // The model is loaded from the asset aa.pb on the first run only; later runs find
        // model set and skip loading.
        synchronized (activity.processor) {
            modelLoaded = PixelMaskProcessor.model != null;
        }
        if (!modelLoaded) {
            synchronized (PixelMaskProcessor.class) {
                // The context is set together with the model because the cached-mask path reads
                // resources through PixelMaskProcessor.context when the mode is not BLUR.
                PixelMaskProcessor.context = activity.activityContext;
                PixelMaskProcessor.model = new org.tensorflow.contrib.android.TensorFlowInferenceInterface(assets, "aa.pb");
            }
        }
        PixelMaskProcessor processor = activity.processor;
        Bitmap source = sourceBitmap;
        Set points = this.points;
        Bitmap mask;
        // Chooses the path: the cached-mask path only when the given bitmap equals the source
        // stored by the previous run, otherwise the model path.
        if (source.equals(processor.lastSource)) {
            // Same image as before: reuse the previous mask and expand the brushed points in batches.
            mask = processor.lastMask;
            Bitmap lastSource;
            // Both cached bitmaps must exist to be reused; if either is missing, mask becomes null
            // and source stays as passed in.
            if (mask != null && (lastSource = processor.lastSource) != null) {
                source = lastSource;
            } else {
                mask = null;
            }
            PixelMaskProcessor.ToolMode blurMode = PixelMaskProcessor.ToolMode.BLUR;
            int brushSize = processor.brushSize;
            // Splits the points into about a dozen tasks. With 120 points batchLimit is 10 and a
            // batch is sent when it reaches 11 points, giving 10 full batches and a 10-point
            // remainder, 11 tasks in all. With fewer than 12 points batchLimit is 0, so every
            // point gets its own task.
            int batchLimit = points.size() / 12;
            HashSet<PointF> batch = new HashSet<>();
            HashSet<Future> futures = new HashSet<>(13);
            for (PointF point : (Set<PointF>) points) {
                batch.add(point);
                if (batch.size() > batchLimit) {
                    // The task gets a copy of the batch because batch is cleared right after
                    // submitting.
                    futures.add(processor.executor.submit(new BrushPointsTask(new HashSet<>(batch), brushSize)));
                    batch.clear();
                }
            }
            // Sends the leftover points that never passed the limit.
            if (batch.size() > 0) {
                futures.add(processor.executor.submit(new BrushPointsTask(new HashSet<>(batch), brushSize)));
            }
            // Waits on the tasks one at a time, blocking this background thread.
            // processor.lastFuture holds the task being waited on, and each result is merged into
            // points, where duplicates collapse because it is a Set.
            for (Future future : futures) {
                processor.lastFuture = future;
                try {
                    points.addAll((Collection) future.get());
                } catch (Exception e) {
                    // a failed batch is skipped
                }
            }
            // Keeps only points strictly inside the mask, so setPixel below stays in range. Points
            // on row or column 0 are dropped too. Example: on a 100-wide mask, x = 99.5 is kept
            // and painted at 99, while x = 100 or x = 0 is removed.
            Iterator iterator = points.iterator();
            while (iterator.hasNext()) {
                PointF point = (PointF) iterator.next();
                if (point.x >= mask.getWidth() || point.x <= 0.0f || point.y >= mask.getHeight() || point.y <= 0.0f) {
                    iterator.remove();
                }
            }
            // Pixel colour for brushed points: transparent in BLUR mode, which clears those mask
            // pixels, and white in any other mode.
            int color = Color.TRANSPARENT;
            if (PixelMaskProcessor.mode != blurMode) {
                color = Color.WHITE;
            }
            if (PixelMaskProcessor.mode != blurMode) {
                PixelMaskProcessor.context.getResources().getColor(R.color.redmask);
            }
            if (points.size() > 0) {
                Iterator pointIterator = points.iterator();
                while (pointIterator.hasNext()) {
                    PointF point = (PointF) pointIterator.next();
                    // The cast truncates the coordinate, so 10.9 paints pixel 10.
                    mask.setPixel((int) point.x, (int) point.y, color);
                }
            }
        } else {
            // New image: run the segmentation model on a copy scaled to at most 513 pixels.
            float scale = 513.0f / Math.max(source.getWidth(), source.getHeight());
            // Example: a 1026 x 513 photo gives scale 0.5 and a 513 x 257 copy, since 256.5 rounds
            // up. The longer side comes out at 513.
            Bitmap scaled = BitmapUtils.stretchBitmap(source, Math.round(source.getWidth() * scale), Math.round(source.getHeight() * scale));
            if (PixelMaskProcessor.model != null && scaled != null) {
                int width = scaled.getWidth();
                int height = scaled.getHeight();
                // If either side of the scaled copy exceeds 513, no mask is made for this run.
                if (width <= 513 && height <= 513) {
                    int pixelCount = width * height;
                    int[] pixels = new int[pixelCount];
                    // The model input is packed RGB, three bytes per pixel in row order with alpha
                    // dropped. A 513 x 257 image therefore needs 395,523 bytes.
                    byte[] rgb = new byte[pixelCount * 3];
                    int[] predictions = new int[pixelCount];
                    scaled.getPixels(pixels, 0, width, 0, 0, width, height);
                    for (int i = 0; i < pixelCount; i++) {
                        int pixel = pixels[i];
                        int offset = i * 3;
                        rgb[offset] = (byte) ((pixel >> 16) & 0xff);
                        rgb[offset + 1] = (byte) ((pixel >> 8) & 0xff);
                        rgb[offset + 2] = (byte) (pixel & 0xff);
                    }
                    // Feeds the bytes as a tensor of shape 1 x height x width x 3, runs the graph
                    // for SemanticPredictions, and reads one int per pixel into predictions, in
                    // the same row order as pixels.
                    PixelMaskProcessor.model.feed("ImageTensor", rgb, 1L, height, width, 3L);
                    PixelMaskProcessor.model.run(new String[]{"SemanticPredictions"}, true);
                    PixelMaskProcessor.model.fetch("SemanticPredictions", predictions);
                    mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    // fillMask is first tried with primaryTarget. Only when it returns false is it
                    // tried again with fallbackTarget, drawing into the same mask.
                    if (!processor.fillMask(width, height, predictions, mask, PixelMaskProcessor.primaryTarget)) {
                        processor.fillMask(width, height, predictions, mask, PixelMaskProcessor.fallbackTarget);
                    }
                } else {
                    mask = null;
                }
            } else {
                mask = null;
            }
            // The previous pair is recycled only when both bitmaps exist, freeing their pixel
            // memory before the new pair replaces them below. A cache with just one of them set is
            // left alone.
            Bitmap lastMask = processor.lastMask;
            if (lastMask != null && processor.lastSource != null) {
                lastMask.recycle();
                processor.lastSource.recycle();
                processor.lastMask = null;
                processor.lastSource = null;
            }
        }
        // Both paths end here: the mask is fitted to the source size, and the pair becomes the
        // cache that the next run's equality check uses.
        Bitmap result = BitmapUtils.fitBitmap(mask, source.getWidth(), source.getHeight());
        processor.lastSource = source;
        processor.lastMask = result;
        return result;
    }

    /**
     * Runs on the UI thread with the mask from doInBackground. It blurs a copy of the mask,
     * applies the mask to resultBitmap, rebuilds the static path mask when needed, derives the
     * drip and scaled bitmaps, and draws the brush view. Last, it shows a preview at most 1080
     * pixels on its long side.
     */
    @Override
    public void onPostExecute(Object object) {
        Bitmap mask = (Bitmap) object;
        Log.e("AAA", "done");
        Log.e("AAA", "All Blue Path : " + Activity_Dripping.points.size());

        Context context = activity.activityContext;
        // Blur radius in pixels, used by both branches. ScriptIntrinsicBlur accepts radii above 0
        // up to 25.
        int radius = 25;
        Bitmap originalBitmap = BitmapUtils.fitBitmap(mask, mask.getWidth(), mask.getHeight());

        // API 17 and later use the RenderScript intrinsic; older versions take the Java stack blur
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Bitmap outputBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            RenderScript renderScript = RenderScript.create(context);
            // U8_4 is four unsigned bytes per pixel, which matches the ARGB_8888 bitmaps.
            ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            Allocation tmpIn = Allocation.createFromBitmap(renderScript, originalBitmap);
            Allocation tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap);
            theIntrinsic.setRadius(radius);
            theIntrinsic.setInput(tmpIn);
            theIntrinsic.forEach(tmpOut);
            // The blurred pixels reach outputBitmap only through copyTo. The destroy calls after
            // it release the native allocations, the script and the context.
            tmpOut.copyTo(outputBitmap);
            tmpIn.destroy();
            tmpOut.destroy();
            theIntrinsic.destroy();
            renderScript.destroy();
        } else {
            // Stack blur of originalBitmap in place
            int width = originalBitmap.getWidth();
            int height = originalBitmap.getHeight();
            int pixelCount = width * height;
            int[] pixels = new int[pixelCount];
            originalBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int widthMax = width - 1;
            int heightMax = height - 1;
            int[] reds = new int[pixelCount];
            int[] greens = new int[pixelCount];
            int[] blues = new int[pixelCount];
            // Caches, for each column and then each row, the index of the pixel entering the
            // window, clamped to the last one. It is filled during the first row (y == 0) and the
            // first column (x == 0) and reused after that.
            int[] offsets = new int[Math.max(width, height)];
            // The window is div = 51 pixels for radius 25, weighted as a triangle: the centre has
            // weight 26 and each end weight 1, for a total of 26 * 26 = 676, which is divSum.
            int div = radius + radius + 1;
            int divSum = (div + 1) >> 1;
            divSum *= divSum;
            // Turns a weighted sum into an average by lookup. Sums run from 0 to 255 * 676, so
            // entry i is i / 676; for example, 676 * 128 maps to 128.
            int[] divTable = new int[256 * divSum];
            for (int i = 0; i < 256 * divSum; i++) {
                divTable[i] = i / divSum;
            }
            // Ring buffer holding the RGB of the div pixels currently in the window.
            int[][] stack = new int[div][3];
            int index = 0;
            int rowStart = 0;
            for (int y = 0; y < height; y++) {
                int redSum = 0;
                int greenSum = 0;
                int blueSum = 0;
                int redOutSum = 0;
                int greenOutSum = 0;
                int blueOutSum = 0;
                int redInSum = 0;
                int greenInSum = 0;
                int blueInSum = 0;
                // Primes the window for the row. Indices left of 0 clamp to the first pixel, so
                // the edge pixel counts radius + 1 times. The centre and the pixels left of it go
                // into the out sums, and those right of it into the in sums.
                for (int i = -radius; i <= radius; i++) {
                    int pixel = pixels[index + Math.min(widthMax, Math.max(i, 0))];
                    int[] entry = stack[i + radius];
                    entry[0] = (pixel & 0xff0000) >> 16;
                    entry[1] = (pixel & 0x00ff00) >> 8;
                    entry[2] = pixel & 0x0000ff;
                    int weight = radius + 1 - Math.abs(i);
                    redSum += entry[0] * weight;
                    greenSum += entry[1] * weight;
                    blueSum += entry[2] * weight;
                    if (i > 0) {
                        redInSum += entry[0];
                        greenInSum += entry[1];
                        blueInSum += entry[2];
                    } else {
                        redOutSum += entry[0];
                        greenOutSum += entry[1];
                        blueOutSum += entry[2];
                    }
                }
                // Each step writes the average, then slides the window one pixel. It subtracts the
                // out sum (the falling half of the triangle), replaces the oldest stack entry with
                // the pixel radius + 1 ahead, and moves the new centre from the in sums to the out
                // sums.
                int stackPointer = radius;
                for (int x = 0; x < width; x++) {
                    reds[index] = divTable[redSum];
                    greens[index] = divTable[greenSum];
                    blues[index] = divTable[blueSum];
                    redSum -= redOutSum;
                    greenSum -= greenOutSum;
                    blueSum -= blueOutSum;
                    int[] entry = stack[(stackPointer - radius + div) % div];
                    redOutSum -= entry[0];
                    greenOutSum -= entry[1];
                    blueOutSum -= entry[2];
                    if (y == 0) {
                        // Example: with width 100, x = 80 would read column 106, which is clamped
                        // to 99.
                        offsets[x] = Math.min(x + radius + 1, widthMax);
                    }
                    int pixel = pixels[rowStart + offsets[x]];
                    entry[0] = (pixel & 0xff0000) >> 16;
                    entry[1] = (pixel & 0x00ff00) >> 8;
                    entry[2] = pixel & 0x0000ff;
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                    redSum += redInSum;
                    greenSum += greenInSum;
                    blueSum += blueInSum;
                    stackPointer = (stackPointer + 1) % div;
                    entry = stack[stackPointer];
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                    redInSum -= entry[0];
                    greenInSum -= entry[1];
                    blueInSum -= entry[2];
                    index++;
                }
                rowStart += width;
            }
            for (int x = 0; x < width; x++) {
                int redSum = 0;
                int greenSum = 0;
                int blueSum = 0;
                int redOutSum = 0;
                int greenOutSum = 0;
                int blueOutSum = 0;
                int redInSum = 0;
                int greenInSum = 0;
                int blueInSum = 0;
                // Starts radius rows above the top. max(0, rowOffset) clamps those rows to row 0,
                // so the top pixel repeats just as the left edge does in the horizontal pass.
                int rowOffset = -radius * width;
                for (int i = -radius; i <= radius; i++) {
                    int stackIndex = Math.max(0, rowOffset) + x;
                    int[] entry = stack[i + radius];
                    entry[0] = reds[stackIndex];
                    entry[1] = greens[stackIndex];
                    entry[2] = blues[stackIndex];
                    int weight = radius + 1 - Math.abs(i);
                    redSum += reds[stackIndex] * weight;
                    greenSum += greens[stackIndex] * weight;
                    blueSum += blues[stackIndex] * weight;
                    if (i > 0) {
                        redInSum += entry[0];
                        greenInSum += entry[1];
                        blueInSum += entry[2];
                    } else {
                        redOutSum += entry[0];
                        greenOutSum += entry[1];
                        blueOutSum += entry[2];
                    }
                    // rowOffset advances only while i is below heightMax, so the priming reads
                    // stay inside images shorter than the radius.
                    if (i < heightMax) {
                        rowOffset += width;
                    }
                }
                int position = x;
                int stackPointer = radius;
                for (int y = 0; y < height; y++) {
                    // Keeps the original alpha byte and replaces only RGB with the averaged
                    // values, so the blur leaves transparency unchanged.
                    pixels[position] = (pixels[position] & ~0xffffff) | (divTable[redSum] << 16) | (divTable[greenSum] << 8) | divTable[blueSum];
                    redSum -= redOutSum;
                    greenSum -= greenOutSum;
                    blueSum -= blueOutSum;
                    int[] entry = stack[(stackPointer - radius + div) % div];
                    redOutSum -= entry[0];
                    greenOutSum -= entry[1];
                    blueOutSum -= entry[2];
                    if (x == 0) {
                        // Row index clamped to the last row and premultiplied by width, so x +
                        // offsets[y] addresses column x's incoming pixel.
                        offsets[y] = Math.min(y + radius + 1, heightMax) * width;
                    }
                    int next = x + offsets[y];
                    entry[0] = reds[next];
                    entry[1] = greens[next];
                    entry[2] = blues[next];
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                    redSum += redInSum;
                    greenSum += greenInSum;
                    blueSum += blueInSum;
                    stackPointer = (stackPointer + 1) % div;
                    entry = stack[stackPointer];
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                    redInSum -= entry[0];
                    greenInSum -= entry[1];
                    blueInSum -= entry[2];
                    position += width;
                }
            }
            originalBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }

        // Applies the task's mask to activity.resultBitmap. The size of maskedBitmap then sets the
        // size of the path mask, the drip bitmap and the brush bitmap below.
        Bitmap maskedBitmap = BitmapUtils.maskBitmap(activity.activityContext, activity.resultBitmap, mask);
        // A new maskWidth x maskHeight mask is made only when there are no path points or no
        // mask yet; otherwise the existing one is kept.
        if (Activity_Dripping.points.size() <= 0 || Activity_Dripping.maskBitmap == null) {
            Activity_Dripping.maskBitmap = Bitmap.createBitmap(Activity_Dripping.maskWidth, Activity_Dripping.maskHeight, Bitmap.Config.ARGB_8888);
            for (PointF point : Activity_Dripping.points) {
                Activity_Dripping.maskBitmap.setPixel((int) point.x, (int) point.y,
                        activity.getResources().getColor(android.R.color.transparent));
            }
            // The path mask is fitted to the masked image's size so that it lines up when drawn at
            // 0,0 over resultBitmap below.
            Activity_Dripping.maskBitmap = BitmapUtils.fitBitmap(Activity_Dripping.maskBitmap, maskedBitmap.getWidth(), maskedBitmap.getHeight());
        }

        activity.dripBitmap = Bitmap.createBitmap(maskedBitmap);

        activity.scaledBitmap = BitmapUtils.maskBitmap(activity.activityContext, activity.resultBitmap, activity.dripBitmap);
        Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(BitmapUtils.rotateBitmap(activity.dripBitmap, 180), 180);
        activity.dripBitmap = BitmapUtils.maskBitmap(activity.activityContext, activity.scaledBitmap, rotatedBitmap);


        // A new bitmap of maskedBitmap's size and config: resultBitmap is drawn at the origin, the
        // path mask over it, and the result is shown in brushView.
        activity.sourceBitmap = Bitmap.createBitmap(maskedBitmap.getWidth(), maskedBitmap.getHeight(), maskedBitmap.getConfig());
        Canvas canvas = new Canvas(activity.sourceBitmap);
        canvas.drawBitmap(activity.resultBitmap, new Matrix(), null);
        canvas.drawBitmap(Activity_Dripping.maskBitmap, 0, 0, null);
        activity.brushView.setImageBitmap(activity.sourceBitmap);


        // Fit the preview into 1080 pixels on its longer side
        Bitmap bitmap = activity.scaledBitmap;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Example: a 2000 x 1000 image gives newHeight = 1080 * 1000 / 2000 = 540, so 1080 x 540.
        // A 1000 x 2000 image gives scaledWidth 540 and a 540 x 1080 preview. Integer division
        // rounds down.
        int newWidth = 1080, newHeight;
        if (width >= height) {
            newHeight = 1080 * height / width;
            if (newHeight > 1080) {
                newWidth = 1080 * 1080 / newHeight;
                newHeight = 1080;
            }
        } else {
            int scaledWidth = 1080 * width / height;
            if (scaledWidth > 1080) {
                newHeight = 1080 * 1080 / scaledWidth;
            } else {
                newWidth = scaledWidth;
                newHeight = 1080;
            }
        }
        bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);

        activity.scaledBitmap = bitmap;

        // The preview is set and the progress layout hidden only here, so the progress stays
        // visible through all the work above.
        activity.centerImage.setImageBitmap(activity.scaledBitmap);
        activity.progressLayout.setVisibility(View.GONE);
    }
}
