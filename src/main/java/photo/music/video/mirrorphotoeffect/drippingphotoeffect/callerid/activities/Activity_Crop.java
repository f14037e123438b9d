/*
 * Lets the user crop the image picked on the selection screen and sends the cropped bitmap on to
 * the effect screen chosen earlier. onCreate loads a banner ad sized to the screen width in dp and
 * loads Activity_SelectImage.selectedImage into a CropImageView. It also fills a horizontal strip
 * from the crop_press and crop_unpress asset folders. Done stores the crop in
 * BitmapUtils.savedBitmap and opens the motion or drip screen according to
 * BitmapUtils.previewPath, which an earlier screen must already have set.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.k.r;

import com.theartofdev.edmodo.cropper.CropImageView;

import e.e.b.a.a.e_2;
import e.e.b.a.a.f_2;
import e.e.b.a.a.h_2;

import app.drip.ui.handlers.CropResultListener;
import app.ui.cards.CropAdapter;
import app.image.util.BitmapUtils;

import java.io.IOException;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.motionactivity.PhotoMotionEffectAct;

public class Activity_Crop extends Activity {
    public ImageView backButton;
    public FrameLayout adContainer;
    public CropImageView cropImageView;
    public h_2 adView;
    /**
     * Each entry holds two numbers separated by ",,", such as 16 and 9 in "16,,9".
     */
    public String[] ratios = {"0,,0", "1,,2", "16,,9", "3,,2", "3,,4", "4,,3", "5,,4", "9,,16", "840,,1197", "840,,1197", "16,,9", "1600,,617", "1600,,534", "1,,1", "4,,5", "800,,1200", "1600,,838", "1600,,838", "9,,16"};
    /**
     * Stays null if listing the asset folder throws, and is then passed to CropAdapter as null.
     */
    public String[] pressNames;
    public CropAdapter ratioAdapter;
    public RecyclerView ratioList;
    public ImageView doneButton;
    public String[] unpressNames;
    public RecyclerView.LayoutManager layoutManager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_crop);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        r.q0(this, new CropResultListener(this));
        adContainer = findViewById(R.id.ad_view_container);
        adView = new h_2(this);
        adView.setAdUnitId(getString(R.string.app_banner));
        adContainer.addView(this.adView);
        e_2.a adRequestBuilder = new e_2.a();
        adRequestBuilder.a.d.add("YOUR_TEST_DEVICE_ID");
        e_2 adRequest = adRequestBuilder.b();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // The ad width is given in dp: for example 1080 px at density 3.0 gives 360.
        adView.setAdSize(f_2.a(this, (int) (displayMetrics.widthPixels / displayMetrics.density)));
        adView.a(adRequest);
        cropImageView = (CropImageView) findViewById(R.id.img1);
        doneButton = (ImageView) findViewById(R.id.done);
        backButton = (ImageView) findViewById(R.id.back);
        ratioList = (RecyclerView) findViewById(R.id.rv_ratio);
        cropImageView.setImageUriAsync(Activity_SelectImage.selectedImage);
        try {
            pressNames = getAssets().list("crop_press");
            unpressNames = getAssets().list("crop_unpress");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The unpressed names are passed first and the pressed names second.
        ratioAdapter = new CropAdapter(this, unpressNames, pressNames);
        ratioList.setAdapter(ratioAdapter);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ratioList.setLayoutManager(layoutManager);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity_Crop.this.onBackPressed();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before the branch so whichever screen opens next reads the cropped bitmap
                // from BitmapUtils.
                BitmapUtils.savedBitmap = cropImageView.getCroppedImage();
                // The comparison ignores case, so "dripeffect" also matches; any other value
                // returns without opening a screen or calling showAd.
                if (BitmapUtils.previewPath.equalsIgnoreCase("MotionEffect")) {
                    Activity_Crop.this.startActivity(new Intent(Activity_Crop.this, PhotoMotionEffectAct.class));
                } else if (BitmapUtils.previewPath.equalsIgnoreCase("DripEffect")) {
                    Activity_Crop.this.startActivity(new Intent(Activity_Crop.this, Activity_Dripping.class));
                } else {
                    return;
                }
                // Reached only after one of the two effect screens has been started.
                DripEffect.showAd();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back always opens Activity_Main and finishes this screen, rather than returning to
        // whichever screen came before.
        super.onBackPressed();
        startActivity(new Intent(this, Activity_Main.class));
        finish();
    }
}
