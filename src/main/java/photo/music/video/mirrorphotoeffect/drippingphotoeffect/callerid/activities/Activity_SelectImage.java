/*
 * Lets the user get a photo either from a camera app or from the gallery, stores its Uri in the
 * static selectedImage and then opens Activity_Crop. onCreate first builds and starts a chain of
 * objects from the e.e.b packages, then wires the two buttons. The camera path creates a target
 * file, keeps its Uri in photoUri and passes it to the camera app. That Uri survives recreation
 * through onSaveInstanceState and onCreate, and onActivityResult reads it back when the result for
 * cameraRequestCode arrives.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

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

import app.drip.ui.handlers.SelectImageClickCallback;
import app.drip.ui.handlers.SelectImageIndexCallback;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;

public class Activity_SelectImage extends Activity {
    public CardView nativeAdCard;
    public LinearLayout nativeAdContainer;
    public RelativeLayout frameLayout;

    /**
     * Static, so the chosen Uri outlives this activity instance; each successful result branch
     * overwrites it before starting Activity_Crop.
     */
    public static Uri selectedImage;
    public Uri photoUri;
    public ImageView cameraButton ;
    public ImageView galleryButton ;
    /**
     * Request code for the camera intent; the gallery uses the literal 4, and onActivityResult
     * tells the two apart by these values.
     */
    public int cameraRequestCode = 444;

    /**
     * Builds the path from the external storage root, "/" and the app label, so a label Foo gives
     * <root>/Foo; "Unknown" is used when the package lookup fails. Returns null only if building
     * that path throws. Otherwise it returns the File whether or not mkdirs succeeded, since both
     * its result and any exception are ignored.
     */
    public static File createAppFolder(Context context) {
        File myDir;

        try {
            String folderMain = Environment.getExternalStorageDirectory().toString() + "/";

            //get the Application Name to Use it as a Folder Name on the SDcard
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = null;
            try {
                applicationInfo = packageManager.getApplicationInfo(context.getApplicationInfo().packageName, 0);
            } catch (final PackageManager.NameNotFoundException e) {
            }
            String appName = (String) (applicationInfo != null ? packageManager.getApplicationLabel(applicationInfo) : "Unknown");

            //create a folder on the SDcard with name of the app
            myDir = new File(folderMain + appName);

        } catch (Exception e) {
            return null;
        }

        try {
            //folder already exists
            if (myDir.exists()) {
                return myDir;
            }

            //create the folder
            myDir.mkdirs();

        } catch (Exception e) {
        }
        return myDir;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera app may outlive this instance: the Uri it writes to comes back with the state.
        if (savedInstanceState != null) photoUri = savedInstanceState.getParcelable("photoUri");
        setContentView(R.layout.activity_selectimage);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        frameLayout = (RelativeLayout) findViewById(R.id.framelayout);

        nativeAdCard = (CardView) findViewById(R.id.cv_native_ad);
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);

        // load the native ad
        r.r0(this, getResources().getString(R.string.app_id));
        Context applicationContext = getApplicationContext();
        String adUnitId = getString(R.string.app_native);
        o0.g(applicationContext, "context cannot be null");
        jl2 clientFactory = wl2.j.b;
        nb adapterCreator = new nb();
        em2 adLoaderBuilder = new sl2(clientFactory, applicationContext, adUnitId, adapterCreator).b(applicationContext, false);
        SelectImageClickCallback nativeAdCallback = new SelectImageClickCallback(this);
        // Each step below runs in its own try, so a RemoteException is logged through r and the
        // remaining steps still run.
        try {
            adLoaderBuilder.j2(new l5(nativeAdCallback));
        } catch (RemoteException e) {
            r.R3("Failed to add google native ad listener", e);
        }
        s.a videoOptionsBuilder = new s.a();
        videoOptionsBuilder.a = false;
        s videoOptions = videoOptionsBuilder.a();
        c_2.a adOptionsBuilder = new c_2.a();
        adOptionsBuilder.e = videoOptions;
        c_2 adOptions = adOptionsBuilder.a();
        try {
            adLoaderBuilder.B3(new q2(adOptions));
        } catch (RemoteException e) {
            r.R3("Failed to specify native ad options", e);
        }
        SelectImageIndexCallback adListener = new SelectImageIndexCallback(this);
        try {
            adLoaderBuilder.g2(new tk2(adListener));
        } catch (RemoteException e) {
            r.R3("Failed to set AdListener.", e);
        }
        d_2 adLoader;
        try {
            adLoader = new d_2(applicationContext, adLoaderBuilder.s3());
        } catch (RemoteException e) {
            r.N3("Failed to build AdLoader.", e);
            adLoader = null;
        }
        // adLoader stays null when building throws, and in that case the final call is skipped.
        if (adLoader != null) adLoader.a(new e_2.a().b());

        cameraButton = (ImageView) findViewById(R.id.iv_camera);
        galleryButton = (ImageView) findViewById(R.id.iv_gallery);

        // On N and later, looks up StrictMode.disableDeathOnFileUriExposure by name and calls it
        // reflectively; any failure is only printed, so the screen still loads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned folder is not used here; the call only tries to create it.
                createAppFolder(Activity_SelectImage.this);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                    Intent cameraIntent;
                    Uri imageUri = null;
                    StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

                    File pictureDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "abc");
                    // If the folder is missing and cannot be made, no camera is launched and
                    // photoUri ends up null.
                    if (!pictureDir.exists() && !pictureDir.mkdirs()) {
                        Log.d("aa", "Oops! Failed create abc directory");
                    } else {
                        // The file name is IMG_ plus day, month and year, an underscore and the
                        // time to the second, so two shots in the same second map to the same
                        // path.
                        @SuppressLint("SimpleDateFormat") SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyyy_HHmmss", Locale.getDefault());
                        String timeStamp = simpleDateFormat.format(new Date());
                        imageUri = Uri.fromFile(new File(pictureDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg"));
                        cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(cameraIntent, cameraRequestCode);
                    }
                    photoUri = imageUri;
                } else {
                    // Nothing happens when no app handles the capture intent or when the file
                    // cannot be created.
                    if (intent.resolveActivity(Activity_SelectImage.this.getPackageManager()) != null) {
                        File photoFile = null;
                        try {
                            photoFile = createImageFile();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }

                        if (photoFile != null) {
                            // The authority string has to match the FileProvider declared for this
                            // app, or getUriForFile throws.
                            photoUri = FileProvider.getUriForFile(Activity_SelectImage.this, "photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.provider", photoFile);

                            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

                            Activity_SelectImage.this.startActivityForResult(intent, cameraRequestCode);
                        }
                    }
                }


            }
        });

        galleryButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 4);
            }
        });
    }

    /**
     * createTempFile inserts generated digits between prefix and suffix, giving names like
     * JPEG_yyyyMMdd_HHmmss_<digits>.jpg that do not clash with existing files. The file is created
     * empty on disk before the camera writes into it.
     */
    public File createImageFile() throws IOException {

        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_OK leaves selectedImage unchanged and opens nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == cameraRequestCode) {
                // The camera's result intent is not read, because the image sits at the Uri passed
                // as EXTRA_OUTPUT, which is held in photoUri.
                selectedImage = photoUri;

                Log.e("Path", "cam-" + selectedImage);

                startActivity(new Intent(this, Activity_Crop.class));

            } else if (requestCode == 4) {
                // For a gallery pick, the chosen item's Uri arrives in the result intent.
                selectedImage = data.getData();

                Log.e("Path", "gal-" + selectedImage);

                startActivity(new Intent(this, Activity_Crop.class));

            } else if (requestCode == 7) {
                Toast.makeText(Activity_SelectImage.this, "Background Set", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read in onCreate, or a recreated activity loses the camera's
        // target Uri.
        outState.putParcelable("photoUri", photoUri);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
