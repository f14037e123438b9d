/*
 * Runs a photo editing screen: it shows the bitmap held in BitmapUtils.previewBitmap, lets the
 * user move, scale and rotate it by touch, and lays text items and stickers over it. Text items
 * are BorderedView children of stickerLayout, built from the result of a text screen started with
 * REQUEST_TEXT. Stickers are StickerView children of textStickerLayout, added through addSticker.
 * A visible border marks the selected item, and selectedView records the last one touched, so
 * colour, font and opacity changes reach only bordered text. Saving clears every border, closes
 * both panels, writes the container's drawing cache as a JPEG, opens the preview screen and
 * finishes.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.sticker;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.k.r;

import d.a.a.j;

import e.d.a.d_2;
import e.d.a.f_2;
import e.d.a.k.c_2;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.stickerview.model.TextInfo;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.stickerview.widget.BorderedView;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.stickerview.widget.StickerView;

import app.image.util.BitmapUtils;
import app.sticker.ui.CancelDialogCallback;
import app.sticker.ui.DiscardAndExitCallback;
import app.sticker.ui.FinalActivityCallback;
import app.sticker.ui.SaveAndExitCallback;
import app.sticker.ui.StickerAdapter;
import app.sticker.ui.StickerHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.Activity_Preview;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.activities.DripEffect;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.colorpicker.LineColorPicker;

/**
 * One instance serves as click, touch, seek bar and item-touch listener for many views, so
 * onClick, onTouch and onProgressChanged each switch on the view id to decide what to do.
 */
public class FinalActivity extends Activity implements View.OnClickListener, BorderedView.TextTouchCallback, StickerView.StickerTouchCallback, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, StickerHost {

    /**
     * Used both to start the text screen and to match its result in onActivityResult, so those two
     * places must always use the same value.
     */
    private static final int REQUEST_TEXT = 908;
    public static int textRequestCode = REQUEST_TEXT;
    /**
     * Static, so it outlives this instance and is shared by every FinalActivity. onActivityResult
     * clears it once a text result has been applied or the text screen closed without one.
     */
    public static boolean pendingTextEdit = false;
    /**
     * Last progress read from the opacity seek bar. Zero counts as unset: showPanelFor and
     * onTouchUp restore it on the bar only when it is non-zero.
     */
    public int opacity;
    /**
     * Set and read again on every emoji-button tap, together with stickerNames.
     */
    public AssetManager assetManager;
    public File outputFile;
    public String[] stickerNames;
    /**
     * Holds the text items (BorderedView children), despite its id; onActivityResult adds to it
     * and the text styling methods walk it.
     */
    public RelativeLayout stickerLayout;
    public RelativeLayout canvasLayout;
    public LinearLayout optionsLayout;
    public RelativeLayout emojiLayout;
    public ImageView coupleImage;
    public ImageView textButton;
    public ImageView emojiButton;
    public ImageView backButton;
    public ImageView saveButton;
    public FrameLayout container;
    /**
     * Holds the stickers (StickerView children) that addSticker creates; clearBorders and the
     * background touch walk it for StickerView children.
     */
    public RelativeLayout textStickerLayout;
    public RecyclerView emojiRecycler;
    public LineColorPicker colorPicker;
    /**
     * Set once in onCreate and copied into every sticker's info by addSticker.
     */
    public String colorKey;
    public SeekBar opacitySeekBar = null;
    /**
     * The item most recently touched or reported through showPanelFor. onTouchUp decides which
     * panel to show from this field, not from its argument.
     */
    public View selectedView;
    public Animation showAnimation;
    public Animation hideAnimation;

    /**
     * One entry per style view. selectTextStyle walks only these entries, so a style view not
     * stored here is never highlighted.
     */
    public TextView[] textStyleViews = new TextView[38];
    /**
     * The 44 swatches for the line colour picker, parsed with Color.parseColor in onCreate. Each
     * must be a valid "#RRGGBB" string, or parsing throws and onCreate fails. Entry 0 is the first
     * selection.
     */
    public String[] colorValues = new String[]{
            "#212121", "#616161", "#9E9E9E", "#FFFFFF", "#3E2723",
            "#6D4C41", "#8D6E63", "#E64A19", "#FF7043", "#FF6F00",
            "#FFEB3B", "#FFF59D", "#AEEA00", "#C6FF00", "#00C853",
            "#69F0AE", "#9E9D24", "#D4E157", "#1B5E20", "#4CAF50",
            "#A5D6A7", "#00695C", "#00897B", "#4DB6AC", "#00838F",
            "#00BCD4", "#4DD0E1", "#1565C0", "#2196F3", "#BBDEFB",
            "#1A237E", "#3F51B5", "#7986CB", "#4527A0", "#673AB7",
            "#B39DDB", "#4A148C", "#8E24AA", "#BA68C8", "#AD1457",
            "#E91E63", "#F06292", "#D50000", "#F44336"
    };

    /**
     * The image's live transform. savedMatrix is a snapshot taken when a gesture starts, and each
     * move rebuilds matrix from that snapshot, so offsets and scales are measured from the
     * gesture's start and do not add up event by event.
     */
    public Matrix matrix = new Matrix();
    public Matrix savedMatrix = new Matrix();

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * NONE, DRAG or ZOOM. ACTION_DOWN sets DRAG, a second pointer far enough away sets ZOOM, and
     * any pointer lifting sets NONE.
     */
    public int touchMode = NONE;

    /**
     * Where the first finger went down; each DRAG move measures its offset from here.
     */
    public PointF startPoint = new PointF();
    public PointF midPoint = new PointF();
    /**
     * Finger spread when ZOOM began. ZOOM is entered only when this exceeds 10, so the scale
     * division in ACTION_MOVE never runs with the initial 1.
     */
    public float oldDistance = 1f;
    /**
     * Angle of the finger line when the second pointer went down; each rotation step turns the
     * image by the current angle minus this.
     */
    public float startRotation = 0f;
    public float currentRotation = 0f;
    /**
     * Non-null only from a second pointer going down until a pointer lifts. With two pointers,
     * rotation is applied only while it is set.
     */
    public float[] touchPoints = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate and setContentView must run before any findViewById below, or every
        // lookup returns null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);

        // Hides the status bar for this window.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        coupleImage = (ImageView) this.findViewById(R.id.image_couple);
        textButton = (ImageView) this.findViewById(R.id.iv_text);
        saveButton = (ImageView) this.findViewById(R.id.iv_save);
        backButton = (ImageView) this.findViewById(R.id.backy);
        emojiButton = (ImageView) this.findViewById(R.id.iv_emoji);
        stickerLayout = (RelativeLayout) this.findViewById(R.id.relastckrvw);
        container = this.findViewById(R.id.container);
        emojiLayout = this.findViewById(R.id.rl_emoji);
        canvasLayout = (RelativeLayout) this.findViewById(R.id.relamn2);
        textStickerLayout = (RelativeLayout) this.findViewById(R.id.relastckrvwtext);
        optionsLayout = this.findViewById(R.id.linlaytxedt);
        emojiRecycler = (RecyclerView) this.findViewById(R.id.recycle_emoji);
        opacitySeekBar = (SeekBar) this.findViewById(R.id.sekopacityvw);
        colorPicker = (LineColorPicker) this.findViewById(R.id.lnclorpkcr2);

        // Every sticker added later carries this key in its info.
        colorKey = "sticker_color";

        // Both animations are shared by both panels and reused on every show or hide.
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.animressldup);
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.animresslddown);

        // The array index does not follow the number in the id: ids 11, 19, 23 and others are
        // absent, so index 10 holds custmtexstyl12. selectTextStyle matches on id, so the order
        // here does not matter, but each lookup must succeed because selectTextStyle calls methods
        // on every entry.
        textStyleViews[0] = (TextView) findViewById(R.id.custmtexstyl1);
        textStyleViews[1] = (TextView) findViewById(R.id.custmtexstyl2);
        textStyleViews[2] = (TextView) findViewById(R.id.custmtexstyl3);
        textStyleViews[3] = (TextView) findViewById(R.id.custmtexstyl4);
        textStyleViews[4] = (TextView) findViewById(R.id.custmtexstyl5);
        textStyleViews[5] = (TextView) findViewById(R.id.custmtexstyl6);
        textStyleViews[6] = (TextView) findViewById(R.id.custmtexstyl7);
        textStyleViews[7] = (TextView) findViewById(R.id.custmtexstyl8);
        textStyleViews[8] = (TextView) findViewById(R.id.custmtexstyl9);
        textStyleViews[9] = (TextView) findViewById(R.id.custmtexstyl10);
        textStyleViews[10] = (TextView) findViewById(R.id.custmtexstyl12);
        textStyleViews[11] = (TextView) findViewById(R.id.custmtexstyl13);
        textStyleViews[12] = (TextView) findViewById(R.id.custmtexstyl14);
        textStyleViews[13] = (TextView) findViewById(R.id.custmtexstyl15);
        textStyleViews[14] = (TextView) findViewById(R.id.custmtexstyl16);
        textStyleViews[15] = (TextView) findViewById(R.id.custmtexstyl17);
        textStyleViews[16] = (TextView) findViewById(R.id.custmtexstyl18);
        textStyleViews[17] = (TextView) findViewById(R.id.custmtexstyl20);
        textStyleViews[18] = (TextView) findViewById(R.id.custmtexstyl21);
        textStyleViews[19] = (TextView) findViewById(R.id.custmtexstyl22);
        textStyleViews[20] = (TextView) findViewById(R.id.custmtexstyl24);
        textStyleViews[21] = (TextView) findViewById(R.id.custmtexstyl26);
        textStyleViews[22] = (TextView) findViewById(R.id.custmtexstyl28);
        textStyleViews[23] = (TextView) findViewById(R.id.custmtexstyl32);
        textStyleViews[24] = (TextView) findViewById(R.id.custmtexstyl34);
        textStyleViews[25] = (TextView) findViewById(R.id.custmtexstyl35);
        textStyleViews[26] = (TextView) findViewById(R.id.custmtexstyl36);
        textStyleViews[27] = (TextView) findViewById(R.id.custmtexstyl38);
        textStyleViews[28] = (TextView) findViewById(R.id.custmtexstyl39);
        textStyleViews[29] = (TextView) findViewById(R.id.custmtexstyl40);
        textStyleViews[30] = (TextView) findViewById(R.id.custmtexstyl41);
        textStyleViews[31] = (TextView) findViewById(R.id.custmtexstyl42);
        textStyleViews[32] = (TextView) findViewById(R.id.custmtexstyl44);
        textStyleViews[33] = (TextView) findViewById(R.id.custmtexstyl45);
        textStyleViews[34] = (TextView) findViewById(R.id.custmtexstyl49);
        textStyleViews[35] = (TextView) findViewById(R.id.custmtexstyl50);
        textStyleViews[36] = (TextView) findViewById(R.id.custmtexstyl51);
        textStyleViews[37] = (TextView) findViewById(R.id.custmtexstyl52);

        // Apply font to each text view
        applyFontToView("pstrtexstyl1.ttf", (TextView) findViewById(R.id.custmtexstyl1));
        // Each asset name must match the one its onClick case passes to applyTextFont, so the
        // style cell's preview font is the font the text gets.
        applyFontToView("pstrtexstyl2.ttf", (TextView) findViewById(R.id.custmtexstyl2));
        applyFontToView("pstrtexstyl3.ttf", (TextView) findViewById(R.id.custmtexstyl3));
        applyFontToView("pstrtexstyl4.ttf", (TextView) findViewById(R.id.custmtexstyl4));
        applyFontToView("pstrtexstyl5.ttf", (TextView) findViewById(R.id.custmtexstyl5));
        applyFontToView("pstrtexstyl6.ttf", (TextView) findViewById(R.id.custmtexstyl6));
        applyFontToView("pstrtexstyl7.otf", (TextView) findViewById(R.id.custmtexstyl7));
        applyFontToView("pstrtexstyl8.otf", (TextView) findViewById(R.id.custmtexstyl8));
        applyFontToView("pstrtexstyl9.ttf", (TextView) findViewById(R.id.custmtexstyl9));
        applyFontToView("pstrtexstyl10.ttf", (TextView) findViewById(R.id.custmtexstyl10));
        applyFontToView("pstrtexstyl12.ttf", (TextView) findViewById(R.id.custmtexstyl12));
        applyFontToView("pstrtexstyl13.ttf", (TextView) findViewById(R.id.custmtexstyl13));
        applyFontToView("pstrtexstyl14.ttf", (TextView) findViewById(R.id.custmtexstyl14));
        applyFontToView("pstrtexstyl15.ttf", (TextView) findViewById(R.id.custmtexstyl15));
        applyFontToView("pstrtexstyl16.ttf", (TextView) findViewById(R.id.custmtexstyl16));
        applyFontToView("pstrtexstyl17.ttf", (TextView) findViewById(R.id.custmtexstyl17));
        applyFontToView("pstrtexstyl18.otf", (TextView) findViewById(R.id.custmtexstyl18));
        applyFontToView("pstrtexstyl20.ttf", (TextView) findViewById(R.id.custmtexstyl20));
        applyFontToView("pstrtexstyl21.ttf", (TextView) findViewById(R.id.custmtexstyl21));
        applyFontToView("pstrtexstyl22.ttf", (TextView) findViewById(R.id.custmtexstyl22));
        applyFontToView("pstrtexstyl24.ttf", (TextView) findViewById(R.id.custmtexstyl24));
        applyFontToView("pstrtexstyl26.ttf", (TextView) findViewById(R.id.custmtexstyl26));
        applyFontToView("pstrtexstyl28.ttf", (TextView) findViewById(R.id.custmtexstyl28));
        applyFontToView("pstrtexstyl32.ttf", (TextView) findViewById(R.id.custmtexstyl32));
        applyFontToView("pstrtexstyl34.ttf", (TextView) findViewById(R.id.custmtexstyl34));
        applyFontToView("pstrtexstyl35.ttf", (TextView) findViewById(R.id.custmtexstyl35));
        applyFontToView("pstrtexstyl36.ttf", (TextView) findViewById(R.id.custmtexstyl36));
        applyFontToView("pstrtexstyl38.ttf", (TextView) findViewById(R.id.custmtexstyl38));
        applyFontToView("pstrtexstyl39.otf", (TextView) findViewById(R.id.custmtexstyl39));
        applyFontToView("pstrtexstyl40.ttf", (TextView) findViewById(R.id.custmtexstyl40));
        applyFontToView("pstrtexstyl41.otf", (TextView) findViewById(R.id.custmtexstyl41));
        applyFontToView("pstrtexstyl42.ttf", (TextView) findViewById(R.id.custmtexstyl42));
        applyFontToView("pstrtexstyl44.ttf", (TextView) findViewById(R.id.custmtexstyl44));
        applyFontToView("pstrtexstyl45.ttf", (TextView) findViewById(R.id.custmtexstyl45));
        applyFontToView("pstrtexstyl49.ttf", (TextView) findViewById(R.id.custmtexstyl49));
        applyFontToView("pstrtexstyl50.ttf", (TextView) findViewById(R.id.custmtexstyl50));
        applyFontToView("pstrtexstyl51.ttf", (TextView) findViewById(R.id.custmtexstyl51));
        applyFontToView("pstrtexstyl52.ttf", (TextView) findViewById(R.id.custmtexstyl52));

        // The editor shows whatever bitmap this static field holds when the activity is created.
        coupleImage.setImageBitmap(BitmapUtils.previewBitmap);

        // Converts each hex string to an int colour. For example "#FFFFFF" gives 0xFFFFFFFF, which
        // is -1 as an int.
        int[] colors = new int[colorValues.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = Color.parseColor(colorValues[i]);
        }

        colorPicker.setColors(colors);
        // Selects the first swatch and pushes its colour through applyTextColor, which changes
        // only BorderedView children of stickerLayout that have a visible border.
        colorPicker.setSelectedColor(colors[0]);
        applyTextColor(colorPicker.getColor());
        // Colour changes from the picker are handed to FinalActivityCallback, which is given this
        // activity.
        colorPicker.setOnColorChangedListener(new FinalActivityCallback(this));
        textButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        // onTouch acts only on rl_final and image_couple. A touch on the container matches neither
        // case, but it still returns true, so the container consumes its touches.
        container.setOnTouchListener(this);
        coupleImage.setOnTouchListener(this);
        findViewById(R.id.rl_final).setOnTouchListener(this);
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        opacitySeekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Builds a square sticker near the middle of canvasLayout and appends it to textStickerLayout
     * with its border shown, so it is the selected item. The position uses canvasLayout.getWidth
     * and getHeight, which stay 0 until layout has run, so a call made before the first layout
     * pass puts the sticker at the value for 70 subtracted from zero.
     */
    public final void addSticker(int stickerId, Bitmap bitmap) {
        StickerView.Info info = new StickerView.Info();
        // Halves with integer division, so a width of 1001 gives 500 before the offset from
        // r.p1(this, 70) is subtracted.
        info.x = (canvasLayout.getWidth() / 2) - r.p1(this, 70);
        info.y = (canvasLayout.getHeight() / 2) - r.p1(this, 70);
        info.width = r.p1(this, 140);
        info.height = r.p1(this, 140);
        info.rotation = 0f;
        info.stickerId = stickerId;
        info.bitmap = bitmap;
        info.colorKey = colorKey;
        info.type = "STICKER";
        StickerView stickerView = new StickerView(this);
        // The info must be complete before setComponentInfo, since no field is changed after this
        // call.
        stickerView.setComponentInfo(info);
        textStickerLayout.addView(stickerView);
        textStickerLayout.setGravity(Gravity.CENTER);
        // The listener is set after the view is added; touch callbacks from this sticker reach
        // onTouchDown and onTouchUp only from here on.
        stickerView.listener = this;
        stickerView.setBorderVisibility(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TEXT) {
            if (resultCode == RESULT_OK) {
                // With RESULT_OK, data and its extras must be non-null; getInt on a null bundle
                // would throw here.
                Bundle bundle = data.getExtras();
                TextInfo info = new TextInfo();
                // Each default below applies only when the text screen leaves that key out. The
                // defaults differ from the values that the iv_text case sends (white text here is
                // "#4149b6").
                info.x = bundle.getInt("X", 0);
                info.y = bundle.getInt("Y", 0);
                info.width = bundle.getInt("wi", r.p1(this, 200));
                info.height = bundle.getInt("he", r.p1(this, 200));
                info.text = bundle.getString("text", "");
                info.fontName = bundle.getString("fontName", "");
                info.textColor = bundle.getInt("tColor", Color.parseColor("#4149b6"));
                info.textAlpha = bundle.getInt("tAlpha", 100);
                info.shadowColor = bundle.getInt("shadowColor", Color.parseColor("#7641b6"));
                info.shadowProgress = bundle.getInt("shadowProg", 5);
                info.bgColor = bundle.getInt("bgColor", Color.TRANSPARENT);
                info.bgDrawable = bundle.getString("bgDrawable", "0");
                info.bgAlpha = bundle.getInt("bgAlpha", 255);
                info.rotation = bundle.getFloat("rotation", 0f);

                // In edit mode the last child of stickerLayout is taken as the text being edited,
                // so it must be a BorderedView and the most recently added child. Resetting the
                // flag here makes the next OK result add a new item.
                if (pendingTextEdit) {
                    // Update existing text view
                    BorderedView existingView = (BorderedView) stickerLayout.getChildAt(stickerLayout.getChildCount() - 1);
                    existingView.setTextInfo(info);
                    pendingTextEdit = false;
                } else {
                    // Add new text view
                    BorderedView newTextView = new BorderedView(this);
                    // Added before setTextInfo, and NO_GRAVITY keeps the layout from re-centering
                    // its children.
                    stickerLayout.addView(newTextView);
                    stickerLayout.setGravity(Gravity.NO_GRAVITY);
                    newTextView.setTextInfo(info);
                    newTextView.listener = this;
                    // The new text starts selected, so font, colour and opacity changes go to it
                    // at once.
                    newTextView.setBorderVisibility(true);
                }

                // Shows the styling panel after either an add or an edit, so the result can be
                // styled right away.
                if (optionsLayout.getVisibility() == View.GONE) {
                    optionsLayout.setVisibility(View.VISIBLE);
                    optionsLayout.startAnimation(showAnimation);
                }
            } else {
                // Any result other than OK leaves the items as they are and only drops edit mode.
                pendingTextEdit = false;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Every branch is picked by the id of the clicked view. The style cases and chngcoltex2
        // act only for views that have this activity as their click listener.
        switch (view.getId()) {
            case R.id.chngcoltex2:
                // Builds and shows a colour dialog from library classes, step by step: it sets the
                // title and the first colour entry, adds a renderer with density 12, then adds
                // optional sliders, an edit field and a preview row, each gated by a flag on the
                // dialog.
                c_2 colorDialog = new c_2(this);
                colorDialog.a.setTitle("Choose color");
                colorDialog.p[0] = -41635;
                e.d.a.l.c_2 flowerRenderer = r.j0(e.d.a.c_2.b_2.FLOWER);
                colorDialog.c.setRenderer(flowerRenderer);
                colorDialog.c.setDensity(12);

                f_2 colorSelectedListener = new f_2() {
                    @Override
                    public void a(int color) {
                        // The chosen colour is only printed in hex; for example pure red,
                        // 0xFFFF0000, prints "onColorSelected: 0xffff0000". No item in this
                        // activity changes.
                        System.out.println("onColorSelected: 0x" + Integer.toHexString(color));
                    }
                };

                colorDialog.c.t.add(colorSelectedListener);

                // The OK button is given an empty callback; the cancel listener below does nothing
                // either, so neither button changes any item.
                e.d.a.k.a callback = new e.d.a.k.a() {};

                e.d.a.k.b_2 okListener = new e.d.a.k.b_2(colorDialog, callback);
                colorDialog.a.setPositiveButton("ok", okListener);

                DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                };

                colorDialog.a.setNegativeButton("cancel", cancelListener);

                Context context = colorDialog.a.getContext();
                e.d.a.c_2 selector = colorDialog.c;
                // c(p) gives the index of the selected entry. A null entry at that index falls
                // back to white before selector.c is called.
                int selectedPos = colorDialog.c(colorDialog.p);
                // The selection array and index are stored on the selector before it is given the
                // colour at that index.
                selector.k = colorDialog.p;
                selector.l = selectedPos;
                Integer color = colorDialog.p[selectedPos];
                if (color == null) color = Color.WHITE;
                selector.c(color, true);

                // Flag j decides whether borders are shown, and the same flag is passed to each
                // optional slider below.
                colorDialog.c.setShowBorder(colorDialog.j);

                // Flag h gates a slider whose height comes from R.dimen.default_slider_height. It
                // is handed to setLightnessSlider and starts at the colour from colorDialog.b(p).
                if (colorDialog.h) {
                    LinearLayout.LayoutParams sliderParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            c_2.a(context, R.dimen.default_slider_height)
                    );
                    colorDialog.d = new e.d.a.m.c_2(context);
                    colorDialog.d.setLayoutParams(sliderParams);
                    colorDialog.b.addView(colorDialog.d);
                    colorDialog.c.setLightnessSlider(colorDialog.d);
                    colorDialog.d.setColor(colorDialog.b(colorDialog.p));
                    colorDialog.d.setShowBorder(colorDialog.j);
                }

                // Flag i gates the slider handed to setAlphaSlider, built the same way.
                if (colorDialog.i) {
                    LinearLayout.LayoutParams alphaParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            c_2.a(context, R.dimen.default_slider_height)
                    );
                    colorDialog.e_3 = new e.d.a.m.b_2(context);
                    colorDialog.e_3.setLayoutParams(alphaParams);
                    colorDialog.b.addView(colorDialog.e_3);
                    colorDialog.c.setAlphaSlider(colorDialog.e_3);
                    colorDialog.e_3.setColor(colorDialog.b(colorDialog.p));
                    colorDialog.e_3.setShowBorder(colorDialog.j);
                }

                // Flag k gates a single-line text field that starts hidden and is handed to
                // setColorEdit.
                if (colorDialog.k) {
                    LinearLayout.LayoutParams editParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    colorDialog.f = (EditText) View.inflate(context, R.layout.color_edit, null);
                    colorDialog.f.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
                    colorDialog.f.setSingleLine();
                    colorDialog.f.setVisibility(View.GONE);

                    // The same flag i that adds the alpha slider raises the field's limit from 7
                    // to 9 characters.
                    int maxLength = colorDialog.i ? 9 : 7;
                    colorDialog.f.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                    colorDialog.b.addView(colorDialog.f, editParams);
                    // The field starts with the text r.X builds from the current colour and flag
                    // i.
                    colorDialog.f.setText(r.X(colorDialog.b(colorDialog.p), colorDialog.i));
                    colorDialog.c.setColorEdit(colorDialog.f);
                }

                // Flag l gates a row of previews, one per colour entry.
                if (colorDialog.l) {
                    colorDialog.g = (LinearLayout) View.inflate(context, R.layout.color_preview, null);
                    colorDialog.g.setVisibility(View.GONE);
                    colorDialog.b.addView(colorDialog.g);

                    // With no entries, a selector image is inflated and given a white drawable,
                    // but it is never added to the row.
                    if (colorDialog.p.length == 0) {
                        ImageView selectorImage = (ImageView) View.inflate(context, R.layout.color_selector, null);
                        selectorImage.setImageDrawable(new ColorDrawable(Color.WHITE));
                    } else {
                        // Stops at the end of p, after m previews, or at the first null entry,
                        // whichever comes first; entries after a null one get no preview.
                        for (int i = 0; i < colorDialog.p.length && i < colorDialog.m && colorDialog.p[i] != null; i++) {
                            LinearLayout previewLayout = (LinearLayout) View.inflate(context, R.layout.color_selector, null);
                            ImageView imageView = previewLayout.findViewById(R.id.image_preview);
                            imageView.setImageDrawable(new ColorDrawable(colorDialog.p[i]));
                            colorDialog.g.addView(previewLayout);
                        }
                    }

                    colorDialog.g.setVisibility(View.VISIBLE);
                    e.d.a.c_2 previewSelector = colorDialog.c;
                    LinearLayout previews = colorDialog.g;
                    // The row is filled from the same index that chose the starting colour above.
                    Integer selectedColor = colorDialog.c(colorDialog.p);

                    if (previewSelector == null) throw null;

                    if (previews != null) {
                        previewSelector.y = previews;
                        // A null index falls back to 0, so the first preview gets the highlight.
                        if (selectedColor == null) {
                            selectedColor = 0;
                        }

                        int count = previews.getChildCount();
                        // Nothing is tagged or made clickable when the row is empty or not
                        // visible.
                        if (count != 0) {
                            if (previews.getVisibility() == View.VISIBLE) {
                                for (int i = 0; i < count; i++) {
                                    View child = previews.getChildAt(i);
                                    if (child instanceof LinearLayout) {
                                        LinearLayout layout = (LinearLayout) child;
                                        // Only the preview at the selected index gets the white
                                        // background. Every preview image is made clickable and
                                        // tagged with its own index.
                                        if (i == selectedColor) {
                                            layout.setBackgroundColor(Color.WHITE);
                                        }

                                        ImageView previewImg = layout.findViewById(R.id.image_preview);
                                        previewImg.setClickable(true);
                                        previewImg.setTag(i);
                                        // Each listener is given the selector; the tag set just
                                        // above tells which preview was clicked.
                                        previewImg.setOnClickListener(new d_2(previewSelector));
                                    }
                                }
                            }
                        }
                    }
                }

                // Shown only after all optional parts have been added, so they appear in the first
                // layout of the dialog.
                colorDialog.a.create().show();
                break;

            case R.id.iv_text:
                // Clears all borders first, so nothing is selected while the text screen is open
                // and a later edit-mode result still goes to the last text child.
                clearBorders();
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emojiLayout.setVisibility(View.GONE);
                    emojiLayout.startAnimation(hideAnimation);
                }
                if (optionsLayout.getVisibility() == View.GONE) {
                    optionsLayout.setVisibility(View.VISIBLE);
                    optionsLayout.startAnimation(showAnimation);
                }
                // Starts the text screen with default values for a new item; its result comes back
                // to onActivityResult under REQUEST_TEXT.
                Intent intent = new Intent(this, CoupleText_Activity.class);
                Bundle extras = new Bundle();
                // Centers the default 200-size box: half of stickerLayout minus the 100 value,
                // with 100 being half the 200 passed for wi and he. For example a 1080-wide layout
                // gives 540 minus that value.
                extras.putInt("X", (stickerLayout.getWidth() / 2) - r.p1(this, 100));
                extras.putInt("Y", (stickerLayout.getHeight() / 2) - r.p1(this, 100));
                extras.putInt("wi", r.p1(this, 200));
                extras.putInt("he", r.p1(this, 200));
                extras.putString("text", "");
                extras.putString("fontName", "");
                extras.putInt("tColor", Color.WHITE);
                extras.putInt("tAlpha", 100);
                extras.putInt("shadowColor", Color.BLACK);
                extras.putInt("shadowProg", 5);
                // Sent as an int, while onActivityResult reads bgDrawable back with getString.
                extras.putInt("bgDrawable", 0);
                extras.putInt("bgColor", Color.BLACK);
                extras.putInt("bgAlpha", 0);
                extras.putFloat("rotation", 0f);
                // Tags the request with "mosaic" for the text screen to read.
                extras.putString("view", "mosaic");
                intent.putExtras(extras);
                startActivityForResult(intent, REQUEST_TEXT);
                break;

            // Swaps the styling panel for the sticker panel and rebuilds the sticker list from the
            // "sticker" asset folder on every tap.
            case R.id.iv_emoji:
                clearBorders();
                if (optionsLayout.getVisibility() == View.VISIBLE) {
                    optionsLayout.startAnimation(hideAnimation);
                    optionsLayout.setVisibility(View.GONE);
                }
                if (emojiLayout.getVisibility() == View.GONE) {
                    emojiLayout.startAnimation(showAnimation);
                    emojiLayout.setVisibility(View.VISIBLE);
                }
                try {
                    // Each tap lists the assets again and installs a new adapter, so the list
                    // always matches the asset folder. The activity is passed as both context and
                    // sticker host.
                    assetManager = getAssets();
                    stickerNames = assetManager.list("sticker");
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                    emojiRecycler.setLayoutManager(layoutManager);
                    StickerAdapter adapter = new StickerAdapter(this, stickerNames, assetManager, this);
                    emojiRecycler.setAdapter(adapter);
                } catch (IOException e) {
                }
                break;

            case R.id.backy:
                // Clears every selection border and both panels before the dialog, so the screen
                // shows only the edited picture behind it.
                clearBorders();
                if (optionsLayout.getVisibility() == View.VISIBLE) {
                    optionsLayout.startAnimation(hideAnimation);
                    optionsLayout.setVisibility(View.GONE);
                }
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emojiLayout.startAnimation(hideAnimation);
                    emojiLayout.setVisibility(View.GONE);
                }
                // Builds a dialog titled "Notice" that asks about saving, with buttons labelled
                // Exit, Cancel and Save. Their handlers are DiscardAndExitCallback,
                // CancelDialogCallback and SaveAndExitCallback, and each is given this activity.
                j dialog = new j(this, 0);
                dialog.j("Notice");
                dialog.h("Would you like to save image ?");
                dialog.s = "Exit";
                // Each button is null-checked before its text or colour is set, so this code runs
                // even when the button views do not exist yet.
                Button exitButton = dialog.F;
                if (exitButton != null) {
                    exitButton.setText("Exit");
                }
                dialog.S = new DiscardAndExitCallback(this);
                // Button colours are stored on the dialog as well as applied, and each assignment
                // reuses btnTextColor, so which colour reaches which button depends on the order
                // of the lines below.
                Integer btnTextColor = Color.parseColor("#0e0521");
                dialog.K = btnTextColor;
                Button mLeftView = dialog.F;
                if (mLeftView != null && btnTextColor != null) {
                    mLeftView.setTextColor(btnTextColor);
                }
                btnTextColor = Color.parseColor("#ffb300");
                dialog.J = btnTextColor;
                dialog.f(dialog.F, btnTextColor);
                dialog.g("Cancel");
                dialog.R = new CancelDialogCallback(this);
                btnTextColor = Color.parseColor("#0e0521");
                dialog.N = btnTextColor;
                dialog.f(dialog.H, btnTextColor);
                Button mRightView = dialog.H;
                btnTextColor = Color.WHITE;
                dialog.O = btnTextColor;
                if (mRightView != null && btnTextColor != null) {
                    mRightView.setTextColor(btnTextColor);
                }
                dialog.i("Save");
                dialog.T = new SaveAndExitCallback(this);
                btnTextColor = Color.parseColor("#0e0521");
                dialog.L = btnTextColor;
                dialog.f(dialog.I, btnTextColor);
                Button mMiddleButton = dialog.I;
                btnTextColor = Color.WHITE;
                dialog.M = btnTextColor;
                if (mMiddleButton != null && btnTextColor != null) {
                    mMiddleButton.setTextColor(btnTextColor);
                }
                // Shown only after every label, colour and handler is set.
                dialog.show();
                break;

            // Each style case highlights its own cell through selectTextStyle, then sets the
            // matching asset font on every text item whose border is visible. The file name must
            // match the one onCreate used for that cell.
            case R.id.custmtexstyl1:
                selectTextStyle(R.id.custmtexstyl1);
                applyTextFont("pstrtexstyl1.ttf");
                break;
            case R.id.custmtexstyl2:
                selectTextStyle(R.id.custmtexstyl2);
                applyTextFont("pstrtexstyl2.ttf");
                break;
            case R.id.custmtexstyl3:
                selectTextStyle(R.id.custmtexstyl3);
                applyTextFont("pstrtexstyl3.ttf");
                break;
            case R.id.custmtexstyl4:
                selectTextStyle(R.id.custmtexstyl4);
                applyTextFont("pstrtexstyl4.ttf");
                break;
            case R.id.custmtexstyl5:
                selectTextStyle(R.id.custmtexstyl5);
                applyTextFont("pstrtexstyl5.ttf");
                break;
            case R.id.custmtexstyl6:
                selectTextStyle(R.id.custmtexstyl6);
                applyTextFont("pstrtexstyl6.ttf");
                break;
            case R.id.custmtexstyl7:
                selectTextStyle(R.id.custmtexstyl7);
                applyTextFont("pstrtexstyl7.otf");
                break;
            case R.id.custmtexstyl8:
                selectTextStyle(R.id.custmtexstyl8);
                applyTextFont("pstrtexstyl8.otf");
                break;
            case R.id.custmtexstyl9:
                selectTextStyle(R.id.custmtexstyl9);
                applyTextFont("pstrtexstyl9.ttf");
                break;
            case R.id.custmtexstyl10:
                selectTextStyle(R.id.custmtexstyl10);
                applyTextFont("pstrtexstyl10.ttf");
                break;
            case R.id.custmtexstyl12:
                selectTextStyle(R.id.custmtexstyl12);
                applyTextFont("pstrtexstyl12.ttf");
                break;
            case R.id.custmtexstyl13:
                selectTextStyle(R.id.custmtexstyl13);
                applyTextFont("pstrtexstyl13.ttf");
                break;
            case R.id.custmtexstyl14:
                selectTextStyle(R.id.custmtexstyl14);
                applyTextFont("pstrtexstyl14.ttf");
                break;
            case R.id.custmtexstyl15:
                selectTextStyle(R.id.custmtexstyl15);
                applyTextFont("pstrtexstyl15.ttf");
                break;
            case R.id.custmtexstyl16:
                selectTextStyle(R.id.custmtexstyl16);
                applyTextFont("pstrtexstyl16.ttf");
                break;
            case R.id.custmtexstyl17:
                selectTextStyle(R.id.custmtexstyl17);
                applyTextFont("pstrtexstyl17.ttf");
                break;
            case R.id.custmtexstyl18:
                selectTextStyle(R.id.custmtexstyl18);
                applyTextFont("pstrtexstyl18.otf");
                break;
            case R.id.custmtexstyl20:
                selectTextStyle(R.id.custmtexstyl20);
                applyTextFont("pstrtexstyl20.ttf");
                break;
            case R.id.custmtexstyl21:
                selectTextStyle(R.id.custmtexstyl21);
                applyTextFont("pstrtexstyl21.ttf");
                break;
            case R.id.custmtexstyl22:
                selectTextStyle(R.id.custmtexstyl22);
                applyTextFont("pstrtexstyl22.ttf");
                break;
            case R.id.custmtexstyl24:
                selectTextStyle(R.id.custmtexstyl24);
                applyTextFont("pstrtexstyl24.ttf");
                break;
            case R.id.custmtexstyl26:
                selectTextStyle(R.id.custmtexstyl26);
                applyTextFont("pstrtexstyl26.ttf");
                break;
            case R.id.custmtexstyl28:
                selectTextStyle(R.id.custmtexstyl28);
                applyTextFont("pstrtexstyl28.ttf");
                break;
            case R.id.custmtexstyl32:
                selectTextStyle(R.id.custmtexstyl32);
                applyTextFont("pstrtexstyl32.ttf");
                break;
            case R.id.custmtexstyl34:
                selectTextStyle(R.id.custmtexstyl34);
                applyTextFont("pstrtexstyl34.ttf");
                break;
            case R.id.custmtexstyl35:
                selectTextStyle(R.id.custmtexstyl35);
                applyTextFont("pstrtexstyl35.ttf");
                break;
            case R.id.custmtexstyl36:
                selectTextStyle(R.id.custmtexstyl36);
                applyTextFont("pstrtexstyl36.ttf");
                break;
            case R.id.custmtexstyl38:
                selectTextStyle(R.id.custmtexstyl38);
                applyTextFont("pstrtexstyl38.ttf");
                break;
            case R.id.custmtexstyl39:
                selectTextStyle(R.id.custmtexstyl39);
                applyTextFont("pstrtexstyl39.otf");
                break;
            case R.id.custmtexstyl40:
                selectTextStyle(R.id.custmtexstyl40);
                applyTextFont("pstrtexstyl40.ttf");
                break;
            case R.id.custmtexstyl41:
                selectTextStyle(R.id.custmtexstyl41);
                applyTextFont("pstrtexstyl41.otf");
                break;
            case R.id.custmtexstyl42:
                selectTextStyle(R.id.custmtexstyl42);
                applyTextFont("pstrtexstyl42.ttf");
                break;
            case R.id.custmtexstyl44:
                selectTextStyle(R.id.custmtexstyl44);
                applyTextFont("pstrtexstyl44.ttf");
                break;
            case R.id.custmtexstyl45:
                selectTextStyle(R.id.custmtexstyl45);
                applyTextFont("pstrtexstyl45.ttf");
                break;
            case R.id.custmtexstyl49:
                selectTextStyle(R.id.custmtexstyl49);
                applyTextFont("pstrtexstyl49.ttf");
                break;
            case R.id.custmtexstyl50:
                selectTextStyle(R.id.custmtexstyl50);
                applyTextFont("pstrtexstyl50.ttf");
                break;
            case R.id.custmtexstyl51:
                selectTextStyle(R.id.custmtexstyl51);
                applyTextFont("pstrtexstyl51.ttf");
                break;
            case R.id.custmtexstyl52:
                selectTextStyle(R.id.custmtexstyl52);
                applyTextFont("pstrtexstyl52.ttf");
                break;

            // Borders and panels are cleared before capture, so neither the selection borders nor
            // the panels are drawn into the saved picture.
            case R.id.iv_save:
                clearBorders();
                if (optionsLayout.getVisibility() == View.VISIBLE) {
                    optionsLayout.startAnimation(hideAnimation);
                    optionsLayout.setVisibility(View.GONE);
                }
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emojiLayout.startAnimation(hideAnimation);
                    emojiLayout.setVisibility(View.GONE);
                }
                // The saved picture is the container's drawing cache, the screen-sized view with
                // image, text and stickers together, not the source bitmap.
                container.setDrawingCacheEnabled(true);
                Bitmap processedBitmap = container.getDrawingCache();
                // BitmapUtils.createImageFile is given the app name string as its second argument.
                outputFile = BitmapUtils.createImageFile(
                        FinalActivity.this,
                        getResources().getString(R.string.app_name)
                );
                // Try-with-resources closes the stream on both success and failure. JPEG at
                // quality 100 keeps as much detail as the format allows.
                try (FileOutputStream outputStream = new FileOutputStream(outputFile)) {
                    processedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    // savedPath changes only after a successful write.
                    BitmapUtils.savedPath = outputFile.getAbsolutePath();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Nothing was saved: the editor stays open with the work.
                    Toast.makeText(this, "Image not saved", Toast.LENGTH_SHORT).show();
                    container.setDrawingCacheEnabled(false);
                    break;
                }
                // The preview screen gets the saved path under the key "videoPath" and false under
                // "Check".
                Intent previewIntent = new Intent(FinalActivity.this, Activity_Preview.class);
                previewIntent.putExtra("videoPath", BitmapUtils.savedPath);
                previewIntent.putExtra("Check", false);
                startActivity(previewIntent);
                DripEffect.showAd();
                // finish runs before the cache is disabled; the disable call still runs because
                // finish does not stop this method.
                finish();
                container.setDrawingCacheEnabled(false);
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            // A touch on the root background counts as deselecting everything: every border in
            // both layouts is hidden and both panels close.
            case R.id.rl_final:
                for (int i = 0; i < stickerLayout.getChildCount(); i++) {
                    View child = stickerLayout.getChildAt(i);
                    if (child instanceof BorderedView) {
                        BorderedView textView = (BorderedView) child;
                        textView.setBorderVisibility(false);
                    }
                }
                for (int i = 0; i < textStickerLayout.getChildCount(); i++) {
                    View child = textStickerLayout.getChildAt(i);
                    if (child instanceof StickerView) {
                        StickerView stickerView = (StickerView) child;
                        stickerView.setBorderVisibility(false);
                    }
                }
                if (optionsLayout.getVisibility() == View.VISIBLE) {
                    optionsLayout.startAnimation(hideAnimation);
                    optionsLayout.setVisibility(View.GONE);
                }
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emojiLayout.startAnimation(hideAnimation);
                    emojiLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.image_couple:
                // The touched view is stored back into coupleImage, and its size is the one used
                // below for the rotation pivot.
                coupleImage = (ImageView) view;
                // ACTION_MASK strips the pointer index from the action, so a second finger is seen
                // as ACTION_POINTER_DOWN no matter which index it has.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Snapshots the transform at touch start. A later move applies its offset
                        // to this snapshot, not to the last moved position.
                        savedMatrix.set(matrix);
                        startPoint.set(event.getX(), event.getY());
                        touchMode = DRAG;
                        touchPoints = null;
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        // Below a spread of 10 the mode stays DRAG, but touchPoints and
                        // startRotation are still set, so rotation can start later.
                        oldDistance = pointerDistance(event);
                        if (oldDistance > 10f) {
                            savedMatrix.set(matrix);
                            // The zoom pivot is the midpoint of the first two pointers. For
                            // example (100,100) and (300,100) give (200,100).
                            midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                            touchMode = ZOOM;
                        }
                        touchPoints = new float[4];
                        touchPoints[0] = event.getX(0);
                        touchPoints[1] = event.getX(1);
                        touchPoints[2] = event.getY(0);
                        touchPoints[3] = event.getY(1);
                        startRotation = rotationAngle(event);
                        break;
                    // Lifting any one finger ends the gesture; the image stays where it is until a
                    // new ACTION_DOWN starts a drag.
                    case MotionEvent.ACTION_POINTER_UP:
                        touchMode = NONE;
                        touchPoints = null;
                        break;
                    case MotionEvent.ACTION_UP:
                        touchMode = NONE;
                        touchPoints = null;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: a touch down at (100,200) that moves to (130,180) translates
                        // the snapshot by (30,-20).
                        if (touchMode == DRAG) {
                            matrix.set(savedMatrix);
                            float deltaX = event.getX() - startPoint.x;
                            float deltaY = event.getY() - startPoint.y;
                            matrix.postTranslate(deltaX, deltaY);
                        } else if (touchMode == ZOOM) {
                            // Scales the snapshot by the ratio of spreads around the zoom
                            // midpoint. For example a spread of 100 at start and 150 now gives
                            // scale 1.5; a spread of 10 or less skips scaling for that event.
                            float newDistance = pointerDistance(event);
                            if (newDistance > 10f) {
                                matrix.set(savedMatrix);
                                float scale = newDistance / oldDistance;
                                matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }
                            // Rotation runs with two pointers once touchPoints is set, or with
                            // three pointers even if it is not.
                            if ((touchPoints != null && event.getPointerCount() == 2) || event.getPointerCount() == 3) {
                                currentRotation = rotationAngle(event);
                                // Example: a start angle of 10 degrees and a current angle of 40
                                // degrees turn the image by 30 degrees. Because matrix was reset
                                // to the snapshot only when scaling ran, the turn is added to the
                                // matrix as it stands.
                                float rotationDegrees = currentRotation - startRotation;
                                float[] matrixValues = new float[9];
                                matrix.getValues(matrixValues);
                                // The pivot is the image centre after it has been moved and scaled.
                                // For example, translate 20, width 300 and scale 2 give posX = 20
                                // + 150 * 2 = 320. The width is halved as an int, so 301 gives
                                // 150.
                                float currentScale = matrixValues[Matrix.MSCALE_X];
                                float posX = matrixValues[Matrix.MTRANS_X] + (coupleImage.getWidth() / 2 * currentScale);
                                float posY = matrixValues[Matrix.MTRANS_Y] + (coupleImage.getHeight() / 2 * currentScale);
                                matrix.postRotate(rotationDegrees, posX, posY);
                            }
                        }
                        break;
                }
                // Applied after every event, including down and up, so the view always shows the
                // current matrix.
                coupleImage.setImageMatrix(matrix);
                Bitmap bitmap = Bitmap.createBitmap(coupleImage.getWidth(), coupleImage.getHeight(), Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                coupleImage.draw(canvas);
                break;
        }
        // Always returns true, so each touched view consumes the whole gesture and later
        // ACTION_MOVE and ACTION_UP events come back here.
        return true;
    }

    /**
     * Static entry that forwards to applyTextColor, for callers that hold a FinalActivity
     * reference.
     */
    public static void setColorOf(FinalActivity activity, int color) {
        activity.applyTextColor(color);
    }

    /**
     * Colours only text items whose border is visible, which is how the selected text is marked.
     * With no bordered text nothing changes. Stickers are never recoloured here.
     */
    public final void applyTextColor(int color) {
        for (int i = 0; i < stickerLayout.getChildCount(); i++) {
            View child = stickerLayout.getChildAt(i);
            if (child instanceof BorderedView) {
                BorderedView textView = (BorderedView) child;
                if (textView.getBorderVisibility()) {
                    textView.setTextColor(color);
                }
            }
            if (child instanceof StickerView) {
                StickerView stickerView = (StickerView) child;
                stickerView.getBorderVisibility();
            }
        }
    }

    /**
     * Highlights the cell whose id matches in yellow and turns all other cells white, so at most
     * one cell is highlighted. An id that is not in the array leaves every cell white. Every entry
     * must be non-null.
     */
    public void selectTextStyle(int resourceId) {
        for (int i = 0; i < textStyleViews.length; i++) {
            if (textStyleViews[i].getId() == resourceId) {
                textStyleViews[i].setTextColor(getResources().getColor(R.color.yellow));
            } else {
                textStyleViews[i].setTextColor(getResources().getColor(R.color.white));
            }
        }
    }

    /**
     * Loads the typeface from the app assets on each call. A missing asset makes
     * Typeface.createFromAsset throw, which would stop onCreate.
     */
    private void applyFontToView(String fontName, TextView textView) {
        Typeface typeface = Typeface.createFromAsset(getAssets(), fontName);
        textView.setTypeface(typeface);
    }

    /**
     * Sets the font only on bordered text items; with none selected the call has no effect.
     */
    public final void applyTextFont(String fontName) {
        for (int i = 0; i < stickerLayout.getChildCount(); i++) {
            View child = stickerLayout.getChildAt(i);
            if (child instanceof BorderedView) {
                BorderedView textView = (BorderedView) child;
                if (textView.getBorderVisibility()) {
                    textView.setTextFont(fontName);
                }
            }
        }
    }

    /**
     * Hides borders in both layouts, so afterwards nothing counts as selected for colour, font or
     * opacity changes. selectedView itself is not cleared.
     */
    public final void clearBorders() {
        for (int i = 0; i < stickerLayout.getChildCount(); i++) {
            View child = stickerLayout.getChildAt(i);
            if (child instanceof BorderedView) {
                BorderedView textView = (BorderedView) child;
                textView.setBorderVisibility(false);
            }
        }
        for (int i = 0; i < textStickerLayout.getChildCount(); i++) {
            View child = textStickerLayout.getChildAt(i);
            if (child instanceof StickerView) {
                StickerView stickerView = (StickerView) child;
                stickerView.setBorderVisibility(false);
            }
        }
    }

    /**
     * With "gone", the view becomes selectedView and both panels close if it is a text item or
     * sticker. Any other action shows the panel for the type of selectedView, not for the view
     * passed in, which may differ if that view was never recorded.
     */
    public void showPanelFor(View view, String action) {
        if (action.equals("gone")) {
            if (view != selectedView) {
                selectedView = view;
            }
            if (selectedView instanceof BorderedView || selectedView instanceof StickerView) {
                emojiLayout.setVisibility(View.GONE);
                optionsLayout.setVisibility(View.GONE);
            }
        } else {
            if (selectedView instanceof BorderedView) {
                if (optionsLayout.getVisibility() == View.GONE) {
                    optionsLayout.setVisibility(View.VISIBLE);
                    optionsLayout.startAnimation(showAnimation);
                }
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emojiLayout.setVisibility(View.GONE);
                    emojiLayout.startAnimation(hideAnimation);
                }
                // Restores the last opacity on the bar. The change runs onProgressChanged, which
                // applies that alpha to whatever text is bordered.
                if (opacity != 0) {
                    opacitySeekBar.setProgress(opacity);
                }
            }
            if (selectedView instanceof StickerView) {
                if (emojiLayout.getVisibility() == View.GONE) {
                    emojiLayout.setVisibility(View.VISIBLE);
                    emojiLayout.startAnimation(showAnimation);
                }
                if (optionsLayout.getVisibility() == View.VISIBLE) {
                    optionsLayout.setVisibility(View.GONE);
                    optionsLayout.startAnimation(hideAnimation);
                }
            }
        }
    }

    /**
     * Angle of the line from pointer 1 to pointer 0, in degrees from atan2, between -180 and 180.
     * For example pointer 0 at (200,100) and pointer 1 at (100,100) give 0; pointer 0 at (100,200)
     * gives 90.
     */
    public final float rotationAngle(MotionEvent event) {
        double deltaX = event.getX(0) - event.getX(1);
        double deltaY = event.getY(0) - event.getY(1);
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Straight-line distance between the first two pointers. For example offsets of 3 and 4 give
     * 5. Needs at least two pointers in the event.
     */
    public final float pointerDistance(MotionEvent event) {
        float deltaX = event.getX(0) - event.getX(1);
        float deltaY = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(deltaX * deltaX + deltaY * deltaY);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the opacity bar is handled. The listener also fires for programmatic setProgress
        // calls, such as the restores in showPanelFor and onTouchUp.
        switch (seekBar.getId()) {
            case R.id.sekopacityvw:
                // Stored even when no text is bordered, so the next restore shows this value.
                opacity = progress;
                for (int i = 0; i < stickerLayout.getChildCount(); i++) {
                    View child = stickerLayout.getChildAt(i);
                    if (child instanceof BorderedView) {
                        BorderedView textView = (BorderedView) child;
                        if (textView.getBorderVisibility()) {
                            // Only bordered text gets the new alpha; the bar's raw progress is
                            // passed through unchanged.
                            textView.setTextAlpha(progress);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Required by SeekBar.OnSeekBarChangeListener; only progress changes matter here.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onTouchDown(View view) {
        // Touching a different item first clears every border, so only one item can be selected at
        // a time. Touching the same item again keeps the other borders as they are.
        if (view != selectedView) {
            clearBorders();
            selectedView = view;
        }
        // While an item is being dragged both panels close and its own border is hidden; onTouchUp
        // brings the right panel back.
        if (selectedView instanceof BorderedView) {
            optionsLayout.setVisibility(View.GONE);
            emojiLayout.setVisibility(View.GONE);
            // The argument is cast, not selectedView. They are the same object after the check
            // above, because selectedView is reassigned whenever it differs.
            BorderedView textView = (BorderedView) view;
            textView.setBorderVisibility(false);
        }
        if (selectedView instanceof StickerView) {
            optionsLayout.setVisibility(View.GONE);
            emojiLayout.setVisibility(View.GONE);
            StickerView stickerView = (StickerView) view;
            stickerView.setBorderVisibility(false);
        }
    }

    @Override
    public void onTouchUp(View view) {
        // Shows the styling panel after a text item is released, closes the sticker panel, and
        // puts the last non-zero opacity back on the bar.
        if (selectedView instanceof BorderedView) {
            if (optionsLayout.getVisibility() == View.GONE) {
                optionsLayout.setVisibility(View.VISIBLE);
                optionsLayout.startAnimation(showAnimation);
            }
            if (emojiLayout.getVisibility() == View.VISIBLE) {
                emojiLayout.setVisibility(View.GONE);
                emojiLayout.startAnimation(hideAnimation);
            }
            if (opacity != 0) {
                opacitySeekBar.setProgress(opacity);
            }
        }
        // After a sticker is released the sticker panel opens and the styling panel closes, so
        // only one panel is visible at a time.
        if (selectedView instanceof StickerView) {
            if (emojiLayout.getVisibility() == View.GONE) {
                emojiLayout.setVisibility(View.VISIBLE);
                emojiLayout.startAnimation(showAnimation);
            }
            if (optionsLayout.getVisibility() == View.VISIBLE) {
                optionsLayout.setVisibility(View.GONE);
                optionsLayout.startAnimation(hideAnimation);
            }
        }
    }
}
