/*
 * Saves what the editor's container shows as a full-quality JPEG and returns to Activity_Main; if
 * writing fails, it shows a toast and stays. Sticker borders are hidden first and the drawing
 * cache is on around the capture, so the steps must run in this order.
 */
package app.sticker.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;

import app.image.util.BitmapUtils;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.stickerview.widget.BorderedView;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Main;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.sticker.FinalActivity;

public class SaveAndExitCallback implements d.a.a.j.c_2 {
    public final FinalActivity activity;

    public SaveAndExitCallback(FinalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.a.a.j dialog) {
        // Hides each BorderedView child's border so outlines are not baked into the image; nothing
        // here turns them back on.
        for (int i = 0; i < this.activity.stickerLayout.getChildCount(); i++) {
            View child = this.activity.stickerLayout.getChildAt(i);
            if (child instanceof BorderedView) {
                ((BorderedView) child).setBorderVisibility(false);
            }
        }
        // Enabling the cache first lets getDrawingCache build a bitmap of the container's current
        // contents.
        this.activity.container.setDrawingCacheEnabled(true);
        Bitmap drawingCache = this.activity.container.getDrawingCache();
        // The path comes from createImageFile, with the app name as the folder, and is stored on
        // the activity.
        this.activity.outputFile = BitmapUtils.createImageFile(this.activity, this.activity.getResources().getString(R.string.app_name));
        // Try-with-resources closes the stream on both the success and failure paths.
        try (FileOutputStream fileOutputStream = new FileOutputStream(this.activity.outputFile)) {
            // JPEG at quality 100.
            drawingCache.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // Nothing was saved: the editor stays open with the work.
            Toast.makeText(this.activity, "Image not saved", Toast.LENGTH_SHORT).show();
            this.activity.container.setDrawingCacheEnabled(false);
            return;
        }
        Intent intent = new Intent(this.activity, Activity_Main.class);
        // CLEAR_TOP brings an existing Activity_Main forward and finishes the activities above it,
        // instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.activity.startActivity(intent);
        this.activity.finish();
        this.activity.container.setDrawingCacheEnabled(false);
    }
}
