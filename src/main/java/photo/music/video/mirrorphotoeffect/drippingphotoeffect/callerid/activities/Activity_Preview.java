/*
 * Shows one saved image with share, delete and back buttons, plus a native ad built the same way
 * as on the home screen. onCreate reads a file path and a delete flag from the launching intent,
 * turns the path into a content URI through FileProvider and loads a thumbnail from the same file.
 * All five share buttons attach that one URI, and delete removes the file and restarts
 * Activity_Creation. The delete flag also decides where back goes: with it the screen simply
 * closes, and without it Activity_Main is started.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import c.b.k.r;

import e.c.a.b_2;
import e.c.a.h_2;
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

import app.drip.ui.handlers.PreviewClickCallback;
import app.drip.ui.handlers.PreviewIndexCallback;

import java.io.File;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;

public class Activity_Preview extends Activity {
    public CardView nativeAdCard;
    public RelativeLayout frameLayout;
    public LinearLayout nativeAdContainer;

    /**
     * Set from the isDelete extra, default false. It shows or hides the delete button and chooses
     * the back-button path.
     */
    public boolean canDelete;
    public ImageView iv_back;
    public ImageView iv_delete;
    public ImageView iv_facebook;
    public ImageView iv_instagram;
    public ImageView iv_moreshare;
    public ImageView iv_twitter;
    public ImageView iv_whatsup;
    /**
     * Path taken from the videoPath extra. The content URI, the thumbnail and deletion all use it.
     */
    public String imagePath;
    public ImageView previewThumb;

    public Uri imageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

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
        // With no client object, throw null raises a NullPointerException and onCreate stops
        // before the image path is even read.
        if (clientApi == null) {
            throw null;
        }
        em2 loaderBuilder = new sl2(clientApi, context, adUnitId, adapterCreator).b(context, false);

        // Each builder step catches its own RemoteException and only logs it, so the later steps
        // still run.
        try {
            loaderBuilder.j2(new l5(new PreviewClickCallback(this)));
        } catch (RemoteException e) {
            r.R3("Failed to add google native ad listener", e);
        }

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
            loaderBuilder.g2(new tk2(new PreviewIndexCallback(this)));
        } catch (RemoteException e) {
            r.R3("Failed to set AdListener.", e);
        }

        // On failure adLoader stays null and the request below is skipped, while the rest of the
        // screen is still set up.
        try {
            adLoader = new d_2(context, loaderBuilder.s3());
        } catch (RemoteException e) {
            r.N3("Failed to build AdLoader.", e);
            adLoader = null;
        }
        if (adLoader != null) adLoader.a(new e_2.a().b());

        // If videoPath is absent, imagePath is null and new File(null) below throws a
        // NullPointerException, so the launching intent has to supply it.
        imagePath = getIntent().getStringExtra("videoPath");
        canDelete = getIntent().getBooleanExtra("isDelete", false);
        // The authority string has to match the provider declared for this package; the resulting
        // imageUri is the one attached by every share button.
        imageUri = FileProvider.getUriForFile(Activity_Preview.this, "photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.provider", new File(imagePath));

        previewThumb = (ImageView) findViewById(R.id.previewThumb);

        iv_delete = (ImageView) findViewById(R.id.iv_delete);
        // The two branches cover both values of the flag, so the button is always set to either
        // visible or gone.
        if (canDelete) {
            iv_delete.setVisibility(View.VISIBLE);
        } else if (!canDelete) {
            iv_delete.setVisibility(View.GONE);
        }
        iv_back = (ImageView) findViewById(R.id.backy);
        iv_facebook = (ImageView) findViewById(R.id.iv_facebook);
        iv_instagram = (ImageView) findViewById(R.id.iv_instagram);
        iv_twitter = (ImageView) findViewById(R.id.iv_twitter);
        iv_whatsup = (ImageView) findViewById(R.id.iv_whatsup);
        iv_moreshare = (ImageView) findViewById(R.id.iv_moreshare);
        h_2 thumbRequest = b_2.d(this).j();
        // The thumbnail is read from the same imagePath file that is shared and deleted.
        thumbRequest.G = new File(imagePath);
        thumbRequest.J = true;
        thumbRequest.v(previewThumb);
        // The header back arrow reuses onBackPressed, so it follows the same canDelete branching.
        iv_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });
        iv_twitter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    Intent share = new Intent("android.intent.action.SEND");
                    share.setPackage("com.twitter.android");
                    share.setType("image/*");
                    share.putExtra("android.intent.extra.TEXT", getString(R.string.app_name) + " Create By Photo, Music & Video Caller ID :  https://play.google.com/store/apps/details?id=" + getPackageName());
                    share.putExtra("android.intent.extra.STREAM", imageUri);
                    startActivity(share);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Activity_Preview.this, "Twitter have not been installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        iv_whatsup.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent share = new Intent("android.intent.action.SEND");
                share.setType("image/*");
                share.setPackage("com.whatsapp");
                share.putExtra("android.intent.extra.STREAM", imageUri);
                share.putExtra("android.intent.extra.TEXT", getString(R.string.app_name) + " Create By Photo, Music & Video Caller ID :  https://play.google.com/store/apps/details?id=" + getPackageName());
                // Only the launch sits inside the try, since only startActivity throws when the
                // target app is absent.
                try {
                    startActivity(share);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Whatsapp have not been installed.", Toast.LENGTH_LONG).show();
                }
            }
        });
        iv_facebook.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("image/*");
                shareIntent.setPackage("com.facebook.katana");
                shareIntent.putExtra("android.intent.extra.STREAM", imageUri);
                shareIntent.putExtra("android.intent.extra.TEXT", getString(R.string.app_name) + " Create By Photo, Music & Video Caller ID :  https://play.google.com/store/apps/details?id=" + getPackageName());
                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Facebook have not been installed.", Toast.LENGTH_LONG).show();
                }
            }
        });
        iv_instagram.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent share = new Intent("android.intent.action.SEND");
                share.setType("image/*");
                share.setPackage("com.instagram.android");
                share.putExtra("android.intent.extra.TEXT", getString(R.string.app_name) + " Create By Photo, Music & Video Caller ID :  https://play.google.com/store/apps/details?id=" + getPackageName());
                share.putExtra("android.intent.extra.STREAM", imageUri);
                try {
                    startActivity(share);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Instagram have not been installed.", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Deletion asks for confirmation first, and only the YES button touches the file.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Activity_Preview.this, R.style.CustomDialogTheme);
                builder.setMessage("Are you sure you want delete this?");
                builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The file is deleted only if it still exists. Then any running
                        // Activity_Creation, tracked in its static instance field, is finished and
                        // a new one is started, so the creations screen opens fresh after the
                        // delete. Finally this screen finishes.
                        File file = new File(imagePath);
                        if (file.exists()) {
                            file.delete();
                        }
                        if (Activity_Creation.instance != null) {
                            Activity_Creation.instance.finish();
                        }
                        startActivity(new Intent(getApplicationContext(), Activity_Creation.class));
                        finish();
                    }
                });
                builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // NO only cancels the dialog and leaves both the file and this screen
                        // unchanged.
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        });
        // With no target package the system picks the receiving app. FLAG_ACTIVITY_NEW_TASK starts
        // that receiver in its own task.
        iv_moreshare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent share = new Intent("android.intent.action.SEND");
                share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                share.putExtra("android.intent.extra.TEXT", getString(R.string.app_name) + " Create By Photo, Music & Video Caller ID :  https://play.google.com/store/apps/details?id=" + getPackageName());
                share.putExtra("android.intent.extra.STREAM", imageUri);
                share.setType("image/*");
                startActivity(share);
            }
        });

    }

    /**
     * super.onBackPressed runs first on every path. With canDelete it is called a second time.
     * Otherwise Activity_Main is started and DripEffect.showAd runs. finish() is then called on
     * both paths.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (this.canDelete) {
            super.onBackPressed();
        } else if (!this.canDelete) {
            startActivity(new Intent(this, Activity_Main.class));
            DripEffect.showAd();
        }
        finish();
    }
}
