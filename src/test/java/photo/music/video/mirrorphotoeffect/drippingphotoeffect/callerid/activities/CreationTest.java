/*
 * Robolectric tests for the saved-creations flow: listing JPEGs from the app-named folder on
 * external storage, opening one in Activity_Preview, sharing it and deleting it. setUp clears
 * FileProvider's static root cache and creates the folder. creation() writes real JPEGs into that
 * folder, and preview() launches the preview screen the same way the list does.
 * Activity_Creation.imagePaths is static, so its contents carry over between activity instances
 * and are checked after each rebuild. The tests idle the main looper after building a screen, so
 * posted loading and dialog work finishes before the asserts run.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;

@RunWith(RobolectricTestRunner.class)
public class CreationTest {
    private File folder;

    @Before
    public void setUp() throws Exception {
        // FileProvider keeps its path roots in a static map that outlives one test, while each
        // Robolectric test gets fresh storage directories. Clearing the map makes getUriForFile
        // resolve roots against this test's directories instead of an earlier test's.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The folder is named after the app_name string, matching where the list screen looks for
        // creations. mkdirs is needed because fresh test storage has no such folder.
        folder = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.app_name));
        folder.mkdirs();
    }

    /** A striped JPEG, well over 1 KB. */
    private File creation(String name) throws Exception {
        // Stripes 2 px wide every 4 px, each in a different colour, stop the JPEG from compressing
        // to a tiny file. That lets it pass the list's size filter, which the empty c.jpg fails.
        Bitmap bitmap = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int x = 0; x < 160; x += 4) {
            // The OR forces full alpha, so every stripe is opaque.
            paint.setColor(0xFF000000 | (x * 0x10305));
            canvas.drawRect(x, 0, x + 2, 120, paint);
        }
        File file = new File(folder, name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Guards the fixture itself: a JPEG of 1 KB or less would make the listing test fail for
        // the wrong reason.
        assertTrue(file.length() > 1024);
        return file;
    }

    /**
     * Sends the same extras the list sends: videoPath always, and isDelete only when opened from
     * the creations list, which is what makes the delete icon visible.
     */
    private static Activity_Preview preview(File file, boolean fromCreations) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Activity_Preview.class).putExtra("videoPath", file.getPath());
        if (fromCreations) {
            intent.putExtra("isDelete", true);
        }
        Activity_Preview preview = Robolectric.buildActivity(Activity_Preview.class, intent).setup().get();
        // Lets the preview's posted image load run before the caller inspects previewThumb.
        shadowOf(Looper.getMainLooper()).idle();
        return preview;
    }

    @Test
    public void myCreationsListsLargeJpegsAndOpensOne() throws Exception {
        // Built before any file exists, so the empty-state layout shows.
        Activity_Creation empty = Robolectric.buildActivity(Activity_Creation.class).setup().get();
        assertEquals(View.VISIBLE, empty.noImageLayout.getVisibility());

        File a = creation("a.jpg");
        File b = creation("b.jpg");
        // A zero-byte c.jpg has the right extension but fails the size check, so only two entries
        // are listed.
        new FileOutputStream(new File(folder, "c.jpg")).close();
        Activity_Creation list = Robolectric.buildActivity(Activity_Creation.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, list.noImageLayout.getVisibility());
        // b comes before a, the reverse of the order the two files were written.
        assertEquals(Arrays.asList(b.getPath(), a.getPath()), Activity_Creation.imagePaths);
        assertEquals(2, ((GridLayoutManager) list.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(2, list.recyclerView.getChildCount());

        // Position 1 holds a.jpg, so clicking it must open the preview for a with the delete flag
        // set.
        RecyclerView.ViewHolder second = list.recyclerView.findViewHolderForAdapterPosition(1);
        second.itemView.findViewById(R.id.rl_imagethumb).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(Activity_Preview.class.getName(), open.getComponent().getClassName());
        assertEquals(a.getPath(), open.getStringExtra("videoPath"));
        assertTrue(open.getBooleanExtra("isDelete", false));

        Activity_Preview preview = preview(a, true);
        // A width of 160 shows the preview decoded the full-size file.
        assertEquals(160, ((BitmapDrawable) preview.previewThumb.getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, preview.iv_delete.getVisibility());
    }

    @Test
    public void shareSendsTheProviderUriToEachApp() throws Exception {
        File file = creation("shared.jpg");
        Activity_Preview preview = preview(file, false);
        Uri uri = FileProvider.getUriForFile(preview, "photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.provider", file);
        // Opened without isDelete, so there is no delete icon.
        assertEquals(View.GONE, preview.iv_delete.getVisibility());
        // Buttons and expected target packages are paired by index. The last button has a null
        // package, which leaves the choice of app to the system.
        int[] buttons = {R.id.iv_twitter, R.id.iv_whatsup, R.id.iv_facebook, R.id.iv_instagram, R.id.iv_moreshare};
        String[] apps = {"com.twitter.android", "com.whatsapp", "com.facebook.katana", "com.instagram.android", null};
        for (int i = 0; i < buttons.length; i++) {
            preview.findViewById(buttons[i]).performClick();
            Intent share = shadowOf(preview).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("image/*", share.getType());
            assertEquals(apps[i], share.getPackage());
            // Every share carries the app provider's content URI for the file, not a file URI.
            assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
        }

        // From here on, Robolectric refuses to start intents that no installed activity handles.
        // Each targeted share therefore fails, and the screen shows its not-installed toast
        // instead. The general share button is left out of this loop.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String[] toasts = {"Twitter", "Whatsapp", "Facebook", "Instagram"};
        for (int i = 0; i < toasts.length; i++) {
            preview.findViewById(buttons[i]).performClick();
            assertEquals(toasts[i] + " have not been installed.", ShadowToast.getTextOfLatestToast());
        }

        // The back button returns to Activity_Main.
        preview.findViewById(R.id.backy).performClick();
        assertEquals(Activity_Main.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteAsksAndOnlyYesRemovesTheFile() throws Exception {
        File file = creation("gone.jpg");
        Activity_Preview preview = preview(file, true);

        // First round presses No: the dialog closes, the file stays and nothing is started.
        preview.iv_delete.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertTrue(file.exists());
        assertNull(shadowOf(preview).getNextStartedActivity());

        // Second round presses Yes: the file is deleted, the list screen is started and the
        // preview finishes.
        preview.iv_delete.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        assertEquals(Activity_Creation.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preview.isFinishing());
        // A rebuilt list refills the static imagePaths from disk, and no files are left.
        Robolectric.buildActivity(Activity_Creation.class).setup();
        assertTrue(Activity_Creation.imagePaths.isEmpty());
    }
}
