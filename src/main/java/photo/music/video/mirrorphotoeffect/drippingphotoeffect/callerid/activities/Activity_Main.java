/*
 * Shows the app's home screen: onCreate inflates the layout in fullscreen, builds and starts a
 * native ad request, wires five image buttons and relaxes the file-URI check on newer platforms.
 * The two effect buttons store a tag in the static BitmapUtils.previewPath and then open
 * Activity_SelectImage. The other three open the creations list, the store page or the policy
 * screen. Back does not return to an earlier screen; it starts Video_Caller_Back_Activity and
 * finishes this one.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import c.b.k.r;

import e.e.b.a.a.d_2;
import e.e.b.a.a.e_2;
import e.e.b.a.a.s;
import e.e.b.a.a.u.c_2;
import e.e.b.a.a.y.b.o0;
import e.e.b.a.e.a.em2;
import e.e.b.a.e.a.jl2;
import e.e.b.a.e.a.l5;
import e.e.b.a.e.a.nb;
import e.e.b.a.e.a.q2;
import e.e.b.a.e.a.sl2;
import e.e.b.a.e.a.tk2;
import e.e.b.a.e.a.wl2;

import app.drip.ui.handlers.MainClickCallback;
import app.drip.ui.handlers.MainIndexCallback;
import app.image.util.BitmapUtils;

import java.lang.reflect.Method;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;

public class Activity_Main extends Activity {

    /**
     * These are public fields on the same activity instance that is handed to MainClickCallback
     * and MainIndexCallback during ad setup.
     */
    public CardView nativeAdCard;
    public RelativeLayout frameLayout;
    public LinearLayout nativeAdContainer;

    public ImageView iv_drip, iv_ditto;
    public ImageView iv_creation;
    public ImageView iv_rate;
    public ImageView iv_privacy;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        frameLayout = (RelativeLayout) findViewById(R.id.framelayout);
        nativeAdCard = (CardView) findViewById(R.id.cv_native_ad);

        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);

        r.r0(getApplicationContext(), getResources().getString(R.string.app_id));

        // Build the native ad loader and request an ad
        d_2 adLoader;
        s videoOptions;
        c_2 adOptions;

        Context context = getApplicationContext();
        String adUnitId = getString(R.string.app_native);
        o0.g(context, "context cannot be null");

        jl2 clientApi = wl2.j.b;
        nb adapterCreator = new nb();
        if (clientApi == null) {
            // With no client object, throw null raises a NullPointerException here, so onCreate
            // stops before any button listener is set.
            throw null;
        }
        em2 loaderBuilder = new sl2(clientApi, context, adUnitId, adapterCreator).b(context, false);

        // Each builder step has its own try block. A RemoteException is logged and setup goes on
        // with the next step, so one failed step does not block the others.
        try {
            loaderBuilder.j2(new l5(new MainClickCallback(this)));
        } catch (RemoteException e) {
            r.R3("Failed to add google native ad listener", e);
        }

        // The video options are built first because the ad options builder takes the finished
        // video options object.
        s.a videoOptionsBuilder = new s.a();
        videoOptionsBuilder.a = false;
        videoOptions = videoOptionsBuilder.a();

        c_2.a adOptionsBuilder = new c_2.a();
        adOptionsBuilder.e = videoOptions;
        adOptions = adOptionsBuilder.a();

        try {
            loaderBuilder.B3(new q2(adOptions));
        } catch (RemoteException e) {
            r.R3("Failed to specify native ad options", e);
        }

        try {
            loaderBuilder.g2(new tk2(new MainIndexCallback(this)));
        } catch (RemoteException e) {
            r.R3("Failed to set AdListener.", e);
        }

        // If building fails, adLoader stays null and the check below skips the request, so the
        // screen still works with no ad.
        try {
            adLoader = new d_2(context, loaderBuilder.s3());
        } catch (RemoteException e) {
            r.N3("Failed to build AdLoader.", e);
            adLoader = null;
        }
        if (adLoader != null) adLoader.a(new e_2.a().b());

        iv_privacy = (ImageView) findViewById(R.id.iv_privacy);
        iv_rate = (ImageView) findViewById(R.id.iv_rate);
        iv_creation = (ImageView) findViewById(R.id.iv_creation);
        iv_drip = (ImageView) findViewById(R.id.iv_drip);
        iv_ditto = (ImageView) findViewById(R.id.iv_ditto);

        // Allow sharing file:// URIs without FileUriExposedException
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The method is looked up by name and invoked with a null receiver because it is
            // static. Any failure, such as the method not existing, is only printed and the screen
            // carries on.
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        iv_drip.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The tag goes into a static field rather than an intent extra, so it stays set
                // process-wide until the other effect button overwrites it: DripEffect here,
                // MotionEffect below.
                BitmapUtils.previewPath = "DripEffect";
                startActivity(new Intent(Activity_Main.this, Activity_SelectImage.class));
            }
        });
        iv_ditto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BitmapUtils.previewPath = "MotionEffect";
                startActivity(new Intent(Activity_Main.this, Activity_SelectImage.class));
            }
        });
        iv_creation.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Activity_Main.this, Activity_Creation.class));
                DripEffect.showAd();
            }
        });
        iv_rate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The store page address is built from this package's own name, so it follows
                // whatever application id is installed.
                startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });
        iv_privacy.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivity(new Intent(Activity_Main.this, Activity_Policy.class));
            }
        });
    }

    /**
     * Back never returns to an earlier screen: it launches Video_Caller_Back_Activity from the
     * application context and then finishes this activity.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this.getApplicationContext(), Video_Caller_Back_Activity.class));
        finish();
    }
}
