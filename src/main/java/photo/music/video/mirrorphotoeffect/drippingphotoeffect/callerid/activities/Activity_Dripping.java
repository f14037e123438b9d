/*
 * Builds the drip-effect editor around the cropped bitmap in BitmapUtils.savedBitmap. That bitmap
 * is shown in a CustomBrush, and the first pass and each finished stroke run BlurDrippingTask
 * while a progress layout is visible. A drawable background is cut by a drawable mask into the
 * static maskerImage, which responds to touch through RotationTouchListener. Two horizontal strips
 * list drip and background assets, and the buttons show one strip and hide the other. Done
 * captures the image layer into BitmapUtils.previewBitmap and opens FinalActivity.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.k.r;

import e.e.b.a.a.e_2;
import e.e.b.a.a.f_2;
import e.e.b.a.a.h_2;

import app.drip.ui.handlers.BlurDrippingTask;
import app.drip.ui.handlers.DrippingResultListener;
import app.image.util.BitmapUtils;
import app.image.util.PixelMaskProcessor;
import app.rotation.gesture.RotationTouchListener;
import app.ui.cards.BgAdapter;
import app.ui.cards.DripAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.sticker.FinalActivity;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.view.CustomBrush;

public class Activity_Dripping extends Activity {
    public ImageView centerImage,backButton;
    public Context activityContext;
    public static ImageView maskerImage;
    public RelativeLayout imageLayer;
    public ImageView dripButton, bgButton,  doneButton;
    public DripAdapter dripAdapter;
    public BgAdapter bgAdapter;
    public RecyclerView dripList, bgList;
    public Bitmap sourceBitmap, scaledBitmap, dripBitmap, backgroundBitmap, resultBitmap;
    public static Bitmap overlayBitmap, maskBitmap;
    public static int screenWidth, maskWidth, maskHeight;
    /**
     * Pinch zoom factor that ScaleListener multiplies and keeps between 0.1 and 5.0.
     */
    public float scale = 1.0F;
    public String[] dripNames;
    public String[] bgNames;
    public RecyclerView.LayoutManager layoutManager;
    public Bitmap dripMaskBitmap;
    public h_2 adView;
    public FrameLayout adContainer;

    public LinearLayout progressLayout;

    public CustomBrush brushView;
    public static ImageView backgroundImage;
    public PixelMaskProcessor processor;
    /**
     * Static list emptied at the start of the posted setup so points from an earlier visit are
     * dropped.
     */
    public static ArrayList<PointF> points = new ArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drip);
        r.q0(this, new DrippingResultListener(this));

        adContainer = findViewById(R.id.ad_view_container);
        adView = new h_2(this);
        adView.setAdUnitId(getString(R.string.app_banner));
        adContainer.addView(adView);

        e_2.a adRequestBuilder = new e_2.a();
        adRequestBuilder.a.d.add("YOUR_TEST_DEVICE_ID");
        e_2 adRequest = adRequestBuilder.b();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Converts pixels to dp for the adaptive banner; for example 1440 px at density 4.0 gives
        // 360.
        int adWidth = (int) (widthPixels / density);

        adView.setAdSize(f_2.a(this, adWidth));
        adView.a(adRequest);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.activityContext = this;
        new ScaleGestureDetector(this, new ScaleListener());


        centerImage = findViewById(R.id.center_img);
        brushView = findViewById(R.id.brushview);
        maskerImage = findViewById(R.id.masker_img);
        backgroundImage = findViewById(R.id.main_bg);
        dripButton = findViewById(R.id.drip);
        bgButton = findViewById(R.id.bg);
        dripList = findViewById(R.id.rv_drip);
        bgList = findViewById(R.id.rv_bg);
        backButton = findViewById(R.id.back);
        doneButton = findViewById(R.id.done);
        imageLayer = findViewById(R.id.layimage);

        progressLayout = findViewById(R.id.layprogress);

        screenWidth = getResources().getDisplayMetrics().widthPixels;

        // Both sides equal screenWidth, so the center image becomes a square as wide as the
        // screen; for example 1080 px gives 1080 by 1080.
        RelativeLayout.LayoutParams lp =
                new RelativeLayout.LayoutParams(screenWidth*1080/1080, screenWidth*1080/1080);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        centerImage.setLayoutParams(lp);




        // If listing either asset folder throws, that name array stays null and is passed to its
        // adapter as null.
        try {
            this.dripNames = getAssets().list("drip");
            this.bgNames = getAssets().list("bgs");
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.dripAdapter = new DripAdapter(this, this.dripNames);
        this.dripList.setAdapter(this.dripAdapter);
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.dripList.setLayoutManager(this.layoutManager);

        this.bgAdapter = new BgAdapter(this, this.bgNames);
        this.bgList.setAdapter(this.bgAdapter);
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        this.bgList.setLayoutManager(this.layoutManager);

        // The background and mask are decoded once here and combined by overlayMask in the posted
        // setup.
        this.backgroundBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.fck);
        dripMaskBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.rmask);
        // Setting a click listener, even null, makes the progress layout clickable, so it takes
        // taps while it covers the screen.
        progressLayout.setOnClickListener(null);


        // Posted so the setup runs from the message queue after brushView is attached, not in the
        // middle of onCreate.
        brushView.post(new Runnable() {
            @Override
            public void run() {
                points.clear();
                // Without a saved bitmap the setup stops, leaving resultBitmap, processor and the
                // draw handler unset.
                if (BitmapUtils.savedBitmap == null) {
                    Toast.makeText(activityContext, "Image problem", Toast.LENGTH_SHORT).show();
                    return;
                }

                resultBitmap = Bitmap.createBitmap(BitmapUtils.savedBitmap);
                dripBitmap = Bitmap.createBitmap(resultBitmap);

                processor = new PixelMaskProcessor();
                // Each finished stroke runs the effect again on resultBitmap with that stroke's
                // points.
                brushView.setDrawFinishedHandler(new CustomBrush.DrawFinishedHandler() {
                    @Override
                    public void onDrawFinished(Set<PointF> points) {
                        processImage(resultBitmap, points);
                    }
                });

                // Offsets of 0 and a scale of 1 leave backgroundBitmap untransformed, so only the mask is
                // applied.
                overlayMask(dripMaskBitmap, backgroundBitmap, 0, 0, 1);
                brushView.setImageBitmap(resultBitmap);
                // A first pass with an empty point set produces the effect before the user draws
                // anything.
                processImage(resultBitmap, new HashSet<PointF>());
                brushView.setStrokeWidth(4);

            }
        });

        maskerImage.setOnTouchListener(new RotationTouchListener());
        dripButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drip and background strips take turns: showing one always hides the other.
                dripList.setVisibility(View.VISIBLE);
                bgList.setVisibility(View.GONE);
            }
        });
        bgButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dripList.setVisibility(View.GONE);
                bgList.setVisibility(View.VISIBLE);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Capture the image layer as a bitmap for the final screen
                imageLayer.setDrawingCacheEnabled(true);
                imageLayer.buildDrawingCache(true);
                // The bitmap is built from the cache before disabling it, because disabling the
                // drawing cache discards it.
                Bitmap bitmap = Bitmap.createBitmap(imageLayer.getDrawingCache());
                imageLayer.setDrawingCacheEnabled(false);
                BitmapUtils.previewBitmap = bitmap;
                startActivity(new Intent(Activity_Dripping.this, FinalActivity.class));
            }
        });

    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private ScaleListener() {
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // Zoom compounds across events; for example 4.5 times a factor of 1.2 gives 5.4, which
            // the next line caps at 5.0.
            scale *= scaleGestureDetector.getScaleFactor();
            scale = Math.max(0.1f, Math.min(scale, 5.0f));
            return true;
        }
    }

    /**
     * Shows the progress layout and starts BlurDrippingTask, giving it the bitmap both in its
     * constructor and as the execute argument.
     */
    public void processImage(Bitmap bitmap, Set<PointF> strokePoints) {
        progressLayout.setVisibility(View.VISIBLE);
        new BlurDrippingTask(this,getAssets(), bitmap, strokePoints).execute(new Bitmap[]{bitmap});
    }


    /**
     * Draws source into a new ARGB_8888 bitmap of the same size, optionally shifted and scaled,
     * then keeps only the parts covered by mask. DST_IN multiplies each drawn pixel by the mask's
     * alpha: alpha 0 becomes transparent, 255 keeps the pixel, and about 128 halves its opacity.
     * The result goes straight into the static maskerImage.
     */
    public void overlayMask(Bitmap mask, Bitmap source, float offsetX, float offsetY, float scale) {
        // The mask is stretched to the source size so its pixels line up one to one with the drawn
        // source.
        Bitmap scaledMask = Bitmap.createScaledBitmap(mask, source.getWidth(), source.getHeight(), true);

        Bitmap scaledSource = Bitmap.createScaledBitmap(source, source.getWidth(), source.getHeight(), true);
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));


        // Keeping the transform inside save and restore means only the source moves, while the
        // mask is drawn at the canvas origin, unshifted.
        canvas.save();  // Save current canvas state before transformation


        canvas.translate(offsetX, offsetY);


        // Integer division, so an odd width such as 1081 gives a center of 540.
        int centerX = source.getWidth() / 2;
        int centerY = source.getHeight() / 2;
        // With scale 2, the pixel at the center stays put and a pixel 10 px right of it moves to
        // 20 px right.
        canvas.scale(scale, scale, centerX, centerY);  // Scaling from the center

        // Draw the source bitmap with translation and scaling
        canvas.drawBitmap(scaledSource, 0, 0, null);

        canvas.restore();  // Restore the previous canvas state

        // Apply the mask to the scaled and translated source image
        canvas.drawBitmap(scaledMask, 0, 0, paint);

        // Reset paint for further drawing
        paint.setXfermode(null);

        // The masked result replaces whatever maskerImage showed before.
        maskerImage.setImageBitmap(result);
    }


    @Override
    public void onBackPressed() {
        // Back always opens Activity_Main and finishes this screen, rather than returning to the
        // crop screen.
        super.onBackPressed();
        startActivity(new Intent(this, Activity_Main.class));
        finish();
    }
}
