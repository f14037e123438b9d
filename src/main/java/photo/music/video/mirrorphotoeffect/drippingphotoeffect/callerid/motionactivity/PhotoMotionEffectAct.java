/*
 * Builds a motion-trail picture from the bitmap left in BitmapUtils.savedBitmap. onCreate shows
 * the original, wires three seek bars to their listeners and starts SegmentationTask with a
 * ResultHandler that gives the task this activity. Each redraw composites onto a fresh copy of the
 * original, so nothing builds up between calls. Done snapshots the ImageView into
 * BitmapUtils.previewBitmap and opens FinalActivity. Back, from the button or the key, returns to
 * Activity_Main.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.motionactivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.image.util.BitmapUtils;
import app.segment.task.OpacitySeekListener;
import app.segment.task.RadiansSeekListener;
import app.segment.task.ResultCallback;
import app.segment.task.SegmentationTask;
import app.segment.task.ValueSeekListener;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Main;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.sticker.FinalActivity;

/**
 * Motion editor. SegmentationTask cuts the person out of BitmapUtils.savedBitmap; redraw then lays
 * value copies of the cut-out, stepping along radians with alpha opacity, behind the cut-out itself.
 */
public class PhotoMotionEffectAct extends Activity {
    public Bitmap originalBitmap, segmentedBitmap, shownBitmap;
    /**
     * offsetX and offsetY hold the cut-out's total displacement, summed over every redraw call.
     */
    public int startOffsetX, startOffsetY, offsetX, offsetY;
    /**
     * Until this is true, redraw returns before segmentedBitmap is touched and shows only the
     * original.
     */
    public boolean segmentReady;
    /**
     * value is the number of trail copies redraw paints; opacity is the Paint alpha used for them,
     * from 0 to 255.
     */
    public int value, opacity;
    public double radians;
    public TextView valueLabel, radiansLabel, opacityLabel;
    public ImageView image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motion);
        image = findViewById(R.id.motion_image);
        valueLabel = findViewById(R.id.motion_value_label);
        radiansLabel = findViewById(R.id.motion_radians_label);
        opacityLabel = findViewById(R.id.motion_opacity_label);
        originalBitmap = BitmapUtils.savedBitmap;
        image.setImageBitmap(originalBitmap);

        SeekBar valueBar = findViewById(R.id.motion_value_bar);
        SeekBar opacityBar = findViewById(R.id.motion_opacity_bar);
        valueBar.setOnSeekBarChangeListener(new ValueSeekListener(this));
        ((SeekBar) findViewById(R.id.motion_radians_bar)).setOnSeekBarChangeListener(new RadiansSeekListener(this));
        opacityBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));
        // Starting values, set through the listeners so that the fields and labels agree.
        valueBar.setProgress(3);
        opacityBar.setProgress(50);

        findViewById(R.id.motion_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button goes through onBackPressed, so both ways out open Activity_Main
                // the same way.
                onBackPressed();
            }
        });
        findViewById(R.id.motion_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The composition as shown on screen, captured as the drip editor's done does.
                image.setDrawingCacheEnabled(true);
                image.buildDrawingCache(true);
                // Handed over through a static field for FinalActivity to read.
                BitmapUtils.previewBitmap = Bitmap.createBitmap(image.getDrawingCache());
                image.setDrawingCacheEnabled(false);
                startActivity(new Intent(PhotoMotionEffectAct.this, FinalActivity.class));
            }
        });

        // ResultHandler is an inner class of an inner class, so it needs a SegmentationRunner
        // instance to be built; its getActivity returns this activity.
        new SegmentationTask(new SegmentationRunner().new ResultHandler(), this,
                findViewById(R.id.motion_progress)).execute();
    }

    /**
     * Moves the cut-out by (dx, dy) and shows, on a copy of the original, value copies of it, the
     * i-th shifted i steps (a tenth of the shorter side) along radians with alpha opacity, then the
     * cut-out itself on top. Before the cut-out is ready it shows the original.
     */
    public void redraw(int dx, int dy) {
        // Offsets are added even before the cut-out is ready, so moves made early still apply once
        // it is.
        offsetX += dx;
        offsetY += dy;
        if (!segmentReady) {
            shownBitmap = originalBitmap;
            image.setImageBitmap(shownBitmap);
            return;
        }
        // A new mutable ARGB_8888 copy on every call leaves originalBitmap untouched and discards
        // the previous trail.
        Bitmap result = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        // Example: a 1000x800 image gives a step of 80; with value 3 and radians 0, the copies
        // land at offsetX plus 240, 160 and 80, with y unchanged.
        float step = Math.min(result.getWidth(), result.getHeight()) / 10f;
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(opacity);
        // Copies are drawn from the farthest inward, so nearer copies cover farther ones; a value
        // of 0 or less draws no trail.
        for (int i = value; i > 0; i--) {
            canvas.drawBitmap(segmentedBitmap, offsetX + (float) (i * step * Math.cos(radians)),
                    offsetY + (float) (i * step * Math.sin(radians)), paint);
        }
        // The null paint draws the cut-out fully opaque, and drawing it last keeps it above the
        // whole trail.
        canvas.drawBitmap(segmentedBitmap, offsetX, offsetY, null);
        shownBitmap = result;
        image.setImageBitmap(shownBitmap);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and Activity_Main is then started
        // explicitly.
        super.onBackPressed();
        startActivity(new Intent(this, Activity_Main.class));
        finish();
    }

    public class SegmentationRunner {
        /** The callback SegmentationTask is given; it hands the result to this activity. */
        public class ResultHandler implements ResultCallback {
            public PhotoMotionEffectAct getActivity() {
                return PhotoMotionEffectAct.this;
            }
        }
    }
}
