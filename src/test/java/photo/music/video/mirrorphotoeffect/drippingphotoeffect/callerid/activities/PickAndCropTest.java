/*
 * Robolectric tests for getting a picture into the crop screen and from there into an editor.
 * Activity_Crop is always built here without an intent, so the image reaches it through state the
 * select screen leaves behind, or through Activity_SelectImage.selectedImage set directly.
 * BitmapUtils.previewPath decides which editor the done button opens. Gallery and camera results
 * are fed back into Activity_SelectImage, and shownInCrop() then builds a fresh crop screen to see
 * which image it loaded.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.image.util.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.motionactivity.PhotoMotionEffectAct;

@RunWith(RobolectricTestRunner.class)
public class PickAndCropTest {

    @Before
    public void clearFileProviderRoots() throws Exception {
        // Clears FileProvider's static map of path roots. The camera shot's provider URI is then
        // built against this test's fresh storage directories, not an earlier test's.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Creates parent folders first, since fresh test storage has no DCIM folder. Only the width is
     * checked later, to tell which file the crop screen loaded.
     */
    static void writeImage(File file, int w, int h) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static Bitmap shownInCrop() {
        // Built with no intent, so it can only show the image the select step recorded. The idle
        // lets its posted decode finish.
        Activity_Crop crop = Robolectric.buildActivity(Activity_Crop.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return ((BitmapDrawable) crop.cropImageView.getDrawable()).getBitmap();
    }

    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void galleryPickOpensCropWithThatImage() throws Exception {
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/picked.jpg");
        writeImage(picked, 120, 80);
        Activity_SelectImage select = Robolectric.buildActivity(Activity_SelectImage.class).setup().get();
        select.findViewById(R.id.iv_gallery).performClick();
        // The gallery opens as an ACTION_PICK for result, with request code 4.
        ShadowActivity.IntentForResult pick = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(4, pick.requestCode);
        // Empties the queue, so started() later sees only what the result handling starts.
        shadowOf(select).clearNextStartedActivities();

        // A cancelled pick starts nothing.
        shadowOf(select).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(select).getNextStartedActivity());
        shadowOf(select).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(Activity_Crop.class.getName(), started(select));
        // 120 is the picked file's width, so the crop screen loaded that file.
        assertEquals(120, shownInCrop().getWidth());
    }

    @Test
    public void cameraShotGoesThroughTheAppProviderIntoCrop() throws Exception {
        // Registers an activity for ACTION_IMAGE_CAPTURE so the capture intent resolves in the
        // package manager.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new android.content.pm.ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Shoot";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        ActivityController<Activity_SelectImage> controller = Robolectric.buildActivity(Activity_SelectImage.class).setup();
        Activity_SelectImage select = controller.get();
        select.findViewById(R.id.iv_camera).performClick();
        ShadowActivity.IntentForResult shoot = shadowOf(select).getNextStartedActivityForResult();
        // The camera is started with request code 444 and told to write into a content URI from
        // the app's own provider.
        assertEquals(444, shoot.requestCode);
        Uri output = shoot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.provider", output.getAuthority());
        // One target file already exists in the app's external Pictures folder before the camera
        // returns. The test writes the shot into that file.
        File[] shots = select.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, shots.length);

        writeImage(shots[0], 90, 60);
        // the screen is made anew (e.g. turned) while the camera app is open
        select = controller.recreate().get();
        // The data is null, as when the camera writes only to EXTRA_OUTPUT. The recreated screen
        // has to find the shot file on its own, so a path kept only in the old instance would fail
        // here.
        select.onActivityResult(444, Activity.RESULT_OK, null);
        assertEquals(Activity_Crop.class.getName(), started(select));
        // 90 is the camera shot's width, so the crop screen loaded the shot.
        assertEquals(90, shownInCrop().getWidth());
    }

    /**
     * Idles first so the ratio list has laid out its view holders before one is looked up by
     * adapter position.
     */
    private static void pickCard(Activity_Crop crop, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView cards = crop.findViewById(R.id.rv_ratio);
        cards.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void cropAtFixedAndFreeRatioOpensTheChosenEditor() throws Exception {
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/wide.jpg");
        writeImage(picked, 200, 100);
        Activity_SelectImage.selectedImage = Uri.fromFile(picked);

        BitmapUtils.previewPath = "DripEffect";
        Activity_Crop crop = Robolectric.buildActivity(Activity_Crop.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The ratio list offers 19 cards; this test uses cards 0 and 2.
        assertEquals(19, crop.ratioList.getAdapter().getItemCount());
        // With the Drip path, card 2 cuts the 200x100 image to 178x100, trimming width and keeping
        // full height, and done opens Activity_Dripping.
        pickCard(crop, 2);
        crop.findViewById(R.id.done).performClick();
        assertEquals(178, BitmapUtils.savedBitmap.getWidth());
        assertEquals(100, BitmapUtils.savedBitmap.getHeight());
        assertEquals(Activity_Dripping.class.getName(), started(crop));

        // Changing previewPath on the same crop screen changes which editor done opens. The choice
        // is therefore read when done is pressed, not when the screen was built.
        BitmapUtils.previewPath = "MotionEffect";
        // Card 0 keeps the whole 200x100 image.
        pickCard(crop, 0);
        crop.findViewById(R.id.done).performClick();
        assertEquals(200, BitmapUtils.savedBitmap.getWidth());
        assertEquals(100, BitmapUtils.savedBitmap.getHeight());
        assertEquals(PhotoMotionEffectAct.class.getName(), started(crop));

        // Back goes home and finishes the crop screen.
        crop.findViewById(R.id.back).performClick();
        assertEquals(Activity_Main.class.getName(), started(crop));
        assertTrue(crop.isFinishing());
    }
}
