/*
 * Shows the app's saved JPEG images in a two-column grid, with a native ad above them. onCreate
 * first builds and requests the ad. It then scans the photo folder, keeps files larger than 1024
 * bytes whose path contains ".jpg", and sorts their paths in descending order. The resulting
 * static list goes to CreationAdapter. The static instance and imagePaths fields keep the current
 * screen and its list reachable without a reference, and imagePaths is emptied at the start of
 * each onCreate so entries from an earlier visit are not repeated.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import app.drip.ui.handlers.CreationIndexCallback;
import app.drip.ui.handlers.CreationClickCallback;
import app.drip.ui.handlers.PreviewItemClickListener;
import app.image.util.BitmapUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;

public class Activity_Creation extends Activity {

    /**
     * Set to the latest created screen in onCreate; nothing in this class resets it.
     */
    public static Activity_Creation instance;
    public RecyclerView recyclerView;
    public CreationAdapter adapter;
    public LinearLayout noImageLayout;
    public ImageView backButton;
    /**
     * The adapter receives this same list object, so clearing or refilling it changes what the
     * grid reads through getItemCount and onBindViewHolder.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public File folder;
    public RelativeLayout frameLayout;
    public LinearLayout nativeAdContainer;
    public CardView cardView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dittocreation);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        instance = this;

        frameLayout = (RelativeLayout) findViewById(R.id.framelayout);
        cardView = findViewById(R.id.cv_native_ad);
        nativeAdContainer = (LinearLayout)findViewById(R.id.native_ad_container);

        r.r0(getApplicationContext(), getResources().getString(R.string.app_id));

        // Build the native ad loader and request an ad.
        Context applicationContext = getApplicationContext();
        String nativeAdUnitId = getString(R.string.app_native);
        o0.g(applicationContext, "context cannot be null");
        jl2 adClient = wl2.j.b;
        nb adapterCreator = new nb();
        // Stays null if building the loader throws, which is why the request below is guarded by a
        // null check.
        d_2 adLoader = null;
        em2 adLoaderBuilder = new sl2(adClient, applicationContext, nativeAdUnitId, adapterCreator).b(applicationContext, false);
        CreationClickCallback loadedListener = new CreationClickCallback(this);
        // Each step on the builder has its own try, so a RemoteException in one is logged and the
        // remaining steps still run.
        try {
            adLoaderBuilder.j2(new l5(loadedListener));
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
        CreationIndexCallback adListener = new CreationIndexCallback(this);
        try {
            adLoaderBuilder.g2(new tk2(adListener));
        } catch (RemoteException e) {
            r.R3("Failed to set AdListener.", e);
        }
        try {
            adLoader = new d_2(applicationContext, adLoaderBuilder.s3());
        } catch (RemoteException e) {
            r.N3("Failed to build AdLoader.", e);
        }
        if (adLoader != null) adLoader.a(new e_2.a().b());

        backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        noImageLayout = (LinearLayout) findViewById(R.id.noimage);
        // Emptied before the scan because the list is static and would otherwise keep paths from a
        // previous visit.
        imagePaths.clear();
        String folderPath = BitmapUtils.getPhotoDir(getResources().getString(R.string.app_name));
        String str = "";
        this.folder = new File(folderPath);
        // listFiles returns null when the folder does not exist or cannot be read, which the else
        // branch handles.
        File[] listFiles = this.folder.listFiles();
        StringBuilder sb;
        int i;
        if (listFiles != null) {
            i = listFiles.length;
            // Walks the listing from last entry to first; the order found here does not matter
            // because the list is sorted afterwards.
            while (true) {
                i--;
                if (i < 0) {
                    break;
                }
                String filePath = listFiles[i].toString();
                File file = new File(filePath);
                sb = new StringBuilder();
                sb.append(str);
                sb.append(file.length());
                // The file size in bytes as text, used as both log tag and message.
                String lengthText = sb.toString();
                Log.d(lengthText, lengthText);
                // Files of 1024 bytes or less are only logged and left out of the grid; for
                // example a 900-byte .jpg is skipped while a 2048-byte one is added.
                if (file.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else if (file.toString().contains(".jpg")) {
                    imagePaths.add(filePath);
                }
                System.out.println(filePath);
            }
            // Sorting then reversing gives descending string order; for example "img_2" comes
            // before "img_10" because '2' sorts after '1'.
            Collections.sort(imagePaths);
            Collections.reverse(imagePaths);
        } else {
            System.out.println("Empty Folder");
        }
        // The empty-state layout also appears when the folder listing was null, since the list was
        // cleared and nothing was added.
        if (imagePaths.size() == 0) {
            this.noImageLayout.setVisibility(View.VISIBLE);
        } else {
            this.noImageLayout.setVisibility(View.GONE);
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_mycreation);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.adapter = new CreationAdapter(this, imagePaths);
        this.recyclerView.setAdapter(this.adapter);
    }

    /**
     * Turns each path in paths into a thumbnail cell; item count and positions come directly from
     * that list.
     */
    public class CreationAdapter extends RecyclerView.Adapter {
        public Context context;
        public ArrayList<String> items = new ArrayList();
        public ArrayList<String> paths;

        public class ThumbHolder extends RecyclerView.ViewHolder {
            public ImageView thumbImage;
            public RelativeLayout thumbLayout;

            public ThumbHolder(View view) {
                super(view);
                this.thumbImage = (ImageView) view.findViewById(R.id.iv_creationimage);
                this.thumbLayout = (RelativeLayout) view.findViewById(R.id.rl_imagethumb);
            }
        }

        public CreationAdapter(Context context, ArrayList<String> paths) {
            this.context = context;
            this.paths = paths;
            new SparseBooleanArray(this.items.size());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new ThumbHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.dittocreation_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ThumbHolder thumbHolder = (ThumbHolder) viewHolder;
            e.c.a.b_2.e(this.context).m(this.paths.get(position)).i(Color.BLUE).v(thumbHolder.thumbImage);
            // A new listener is built on each bind with the current position, so a recycled cell
            // carries the index of the item it now shows.
            thumbHolder.thumbLayout.setOnClickListener(new PreviewItemClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return this.paths.size();
        }
    }
}
