/*
 * Shows a policy page in a WebView when the device has a network connection, and a short toast
 * otherwise. The page address comes from ActivitySplash.stringFromJNIPrivacy() and is kept in
 * privacyUrl, which refreshWebView loads into the WebView.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.ActivitySplash;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;

public class Activity_Policy extends Activity {
    public String privacyUrl;
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_privacy);
        this.privacyUrl = ActivitySplash.stringFromJNIPrivacy();
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        Boolean isInternet = Boolean.valueOf(false);
        // The device counts as online only with an active network that is connecting or connected,
        // available and connected. Null network info or any failed check leaves isInternet false.
        if (networkInfo == null || !networkInfo.isConnectedOrConnecting() || !connectivityManager.getActiveNetworkInfo().isAvailable() || !connectivityManager.getActiveNetworkInfo().isConnected()) {
            isInternet = Boolean.valueOf(false);
        } else {
            isInternet = Boolean.valueOf(true);
        }
        if (isInternet.booleanValue()) {
            this.webView = (WebView) findViewById(R.id.webView);
            // A plain WebViewClient keeps page navigation inside this WebView. The settings fit
            // wide pages to the screen and allow both pinch and button zoom.
            this.webView.setWebViewClient(new WebViewClient());
            this.webView.getSettings().setUseWideViewPort(true);
            this.webView.getSettings().setLoadWithOverviewMode(true);
            this.webView.getSettings().setSupportZoom(true);
            this.webView.getSettings().setBuiltInZoomControls(true);
            refreshWebView(this.webView);
            return;
        }
        Toast.makeText(getApplicationContext(), "Please Check Your Network Connection", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Ignores its argument and loads privacyUrl into the webView field. That field is only
     * assigned on the online path of onCreate, so this needs that path to have run first.
     */
    public void refreshWebView(View v) {
        this.webView.loadUrl(this.privacyUrl);
    }
}
