/*
 * Robolectric tests for navigation around the home screen: the splash hand-off, each home button's
 * target, the privacy page's dependence on network state, and the two-step exit. Clicks go through
 * click(), which returns the next intent the activity started. BitmapUtils.previewPath is checked
 * as the static value left behind to tell later screens which effect was chosen. Network state is
 * set on the shadow ConnectivityManager before the policy screen is built, because that screen
 * reads it during setup.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.image.util.BitmapUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.ActivitySplash;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Performs the click, then takes the intent it started from the shadow's queue of started
     * activities.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startOpensHomeAndEachButtonItsScreen() {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // Splash moves straight on to Activity_Main and finishes itself, so pressing back on home
        // cannot return to it.
        assertEquals(Activity_Main.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Activity_Main home = Robolectric.buildActivity(Activity_Main.class).setup().get();
        // Both effect buttons open Activity_SelectImage. They differ only in the static
        // previewPath they leave behind, which the crop screen later reads to pick the editor.
        assertEquals(Activity_SelectImage.class.getName(), click(home, R.id.iv_drip).getComponent().getClassName());
        assertEquals("DripEffect", BitmapUtils.previewPath);
        assertEquals(Activity_SelectImage.class.getName(), click(home, R.id.iv_ditto).getComponent().getClassName());
        assertEquals("MotionEffect", BitmapUtils.previewPath);
        assertEquals(Activity_Creation.class.getName(), click(home, R.id.iv_creation).getComponent().getClassName());
        // Rate opens the store page for this app's own package name through ACTION_VIEW.
        Intent rate = click(home, R.id.iv_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(), rate.getDataString());
        assertEquals(Activity_Policy.class.getName(), click(home, R.id.iv_privacy).getComponent().getClassName());
    }

    /**
     * Sets the active network before building the screen, since the policy screen checks
     * connectivity while it is being created.
     */
    private static Activity_Policy openPolicy(NetworkInfo network) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(network);
        return Robolectric.buildActivity(Activity_Policy.class).setup().get();
    }

    @Test
    public void privacyPageLoadsTheNativeAddressOnlyWhenOnline() {
        Activity_Policy online = openPolicy(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Online, the web view loads whatever address the native stringFromJNIPrivacy returns, and
        // no toast appears.
        assertEquals(ActivitySplash.stringFromJNIPrivacy(), shadowOf(online.webView).getLastLoadedUrl());
        assertNull(ShadowToast.getLatestToast());

        // A missing network and a disconnected one both count as offline.
        for (NetworkInfo offline : new NetworkInfo[] {null, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED)}) {
            // Clears the previous round's toast, so the assertion sees only this round's toast.
            ShadowToast.reset();
            Activity_Policy policy = openPolicy(offline);
            assertEquals("Please Check Your Network Connection", ShadowToast.getTextOfLatestToast());
            // Offline, the web view is never set up, so the field stays null.
            assertNull(policy.webView);
        }
    }

    @Test
    public void backOnHomeAsksBeforeLeaving() {
        Activity_Main home = Robolectric.buildActivity(Activity_Main.class).setup().get();
        // Back does not leave the app directly: home finishes and hands over to
        // Video_Caller_Back_Activity, which shows its dialog when built.
        home.onBackPressed();
        assertTrue(home.isFinishing());
        assertEquals(Video_Caller_Back_Activity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        Video_Caller_Back_Activity exit = Robolectric.buildActivity(Video_Caller_Back_Activity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // No closes the dialog, restarts Activity_Main and finishes the exit screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(Activity_Main.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());

        Video_Caller_Back_Activity leave = Robolectric.buildActivity(Video_Caller_Back_Activity.class).setup().get();
        // Yes finishes the exit screen without starting anything, and that is how the app is left.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(leave.isFinishing());
        assertNull(shadowOf(leave).getNextStartedActivity());
    }
}
