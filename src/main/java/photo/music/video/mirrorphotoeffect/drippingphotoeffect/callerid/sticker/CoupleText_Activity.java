/*
 * Lets the user compose one line of styled text for a sticker and hands the styling back to the
 * caller as result extras. onCreate connects the views, three color strips, a font grid and a
 * texture strip to this activity or to listener objects. It then posts ExtrasLoaderTask so the
 * incoming extras are applied once the views are laid out. Style state lives in public fields that
 * the listeners and color dialogs write and that the save click copies into the result bundle. The
 * preview is a ResizedTextView over an ImageView that shows a tiled texture and/or a solid color,
 * while a layout listener switches between the tool panels and the soft keyboard.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.sticker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.picker.ColorAdapter;
import app.ui.picker.DrawableAdapter;
import app.ui.picker.FontAdapter;
import app.sticker.ui.ColorPickerItemClickListener;
import app.sticker.ui.FontItemClickListener;
import app.sticker.ui.OutlineItemClickListener;
import app.sticker.ui.ShadowItemClickListener;
import widget.colorpicker.ColorPickerDialog;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.R;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.custmtextsticker.Post_txt.ResizedTextView;
import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.custmtextsticker.Post_txt.TextHorizDataView;

/**
 * Serves as the click listener for the tool tabs, keyboard, back, save and remove buttons, and as
 * the listener for all three seek bars, telling them apart by view id.
 */
public class CoupleText_Activity extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public RelativeLayout bgImageTool, styleTool, colorTool, shadowTool, keyboardPanel;
    public ResizedTextView textPreview;
    public RelativeLayout stylePanel, colorPanel, shadowPanel, bgPanel, bottomBar;
    public ImageView keyboardButton, previewBackground;
    public TextView hintText;
    public GridView styleGrid;
    /**
     * Set true when the keyboard is requested and cleared by KeyboardLayoutListener once the
     * keyboard is seen open; while it is false, a layout pass without the keyboard clicks
     * activeToolView again to bring its panel back.
     */
    public boolean keyboardVisible = true;
    public InputMethodManager inputMethodManager;
    public ImageButton backButton, saveButton;
    public SeekBar bgAlphaSeekBar;
    /**
     * Holds the caller's extras after applyExtras runs; save writes into this same bundle, so
     * caller keys that save does not overwrite go back in the result. It stays null until save
     * creates one if the caller sent no extras.
     */
    public Bundle extras;
    // Resource IDs and other variables
    public int[] backgroundResIds = {
        R.drawable.adtexbkgtxtur0,
        R.drawable.adtexbkgtxtur1,
        R.drawable.adtexbkgtxtur2,
        R.drawable.adtexbkgtxtur3,
        R.drawable.adtexbkgtxtur4,
        R.drawable.adtexbkgtxtur5,
        R.drawable.adtexbkgtxtur6,
        R.drawable.adtexbkgtxtur7,
        R.drawable.adtexbkgtxtur8,
        R.drawable.adtexbkgtxtur9,
        R.drawable.adtexbkgtxtur10,
        R.drawable.adtexbkgtxtur11,
        R.drawable.adtexbkgtxtur12,
        R.drawable.adtexbkgtxtur13,
        R.drawable.adtexbkgtxtur14,
        R.drawable.adtexbkgtxtur15,
        R.drawable.adtexbkgtxtur16,
        R.drawable.adtexbkgtxtur17,
        R.drawable.adtexbkgtxtur18,
        R.drawable.adtexbkgtxtur19,
        R.drawable.adtexbkgtxtur20,
        R.drawable.adtexbkgtxtur21,
        R.drawable.adtexbkgtxtur22,
        R.drawable.adtexbkgtxtur23,
        R.drawable.adtexbkgtxtur24,
        R.drawable.adtexbkgtxtur25,
        R.drawable.adtexbkgtxtur26,
        R.drawable.adtexbkgtxtur27,
        R.drawable.adtexbkgtxtur28,
        R.drawable.adtexbkgtxtur29,
        R.drawable.adtexbkgtxtur30,
        R.drawable.adtexbkgtxtur31,
        R.drawable.adtexbkgtxtur32,
        R.drawable.adtexbkgtxtur33,
        R.drawable.adtexbkgtxtur34,
        R.drawable.adtexbkgtxtur35,
        R.drawable.adtexbkgtxtur36,
        R.drawable.adtexbkgtxtur37,
        R.drawable.adtexbkgtxtur38,
        R.drawable.adtexbkgtxtur39,
        R.drawable.adtexbkgtxtur40};

    /**
     * Solid background color, where 0 means none; applyExtras paints it only when nonzero, and
     * removing the background or picking a texture resets it to 0.
     */
    public int bgColor = 0;

    /**
     * Shared by the three color strips (background, shadow, text), each wrapped in its own
     * ColorAdapter.
     */
    public String[] colorPalette = {
        "#4182b6",
        "#4149b6",
        "#7641b6",
        "#b741a7",
        "#c54657",
        "#d1694a",
        "#24352a",
        "#b8c847",
        "#67bb43",
        "#41b691",
        "#293b2f",
        "#1c0101",
        "#420a09",
        "#b4794b",
        "#4b86b4",
        "#93b6d2",
        "#72aa52",
        "#67aa59",
        "#fa7916",
        "#16a1fa",
        "#165efa",
        "#1697fa"
    };

    /**
     * Asset path handed to Typeface.createFromAsset in applyExtras; empty unless the caller
     * supplies one.
     */
    public String fontName ="";
    /**
     * Hex strings of the last colors passed through applyColor, empty until then;
     * onProgressChanged checks whether shadowColorHex is still empty.
     */
    public String textColorHex = "";
    public String shadowColorHex = "";
    /**
     * These defaults match the fallbacks applyExtras uses when the caller leaves a key out.
     */
    public int shadowColor = Color.parseColor("#7641b6");
    public int shadowProgress = 5;
    /**
     * Name of the chosen texture drawable, turned back into a resource id with getIdentifier; the
     * string "0" marks no texture.
     */
    public String bgDrawableName = "0";
    public String text = "";
    /**
     * Starting text opacity for the seek bar; save reports the seek bar's progress, not this
     * field.
     */
    public int textAlpha = 100;
    public int textColor = Color.parseColor("#4149b6");
    public SeekBar shadowSeekBar, textAlphaSeekBar;
    /**
     * Last tool tab clicked, starting with the styles tab; KeyboardLayoutListener clicks it again
     * when the keyboard closes so its panel reopens.
     */
    public View activeToolView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_couple_text_);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Typeface.createFromAsset(getAssets(), "pstrmainfont.ttf");
        this.inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        this.styleGrid = (GridView) findViewById(R.id.adtextrfontstygd);
        this.textPreview = (ResizedTextView) findViewById(R.id.custmresztexvw);
        this.previewBackground = (ImageView) findViewById(R.id.imgtmpchldvwbk);
        this.backButton = (ImageButton) findViewById(R.id.adtxtrbackval);
        this.saveButton = (ImageButton) findViewById(R.id.saveusrtex);
        this.hintText = (TextView) findViewById(R.id.postrhnttexval);
        this.bottomBar = (RelativeLayout) findViewById(R.id.relatmplayblw);
        this.keyboardPanel = (RelativeLayout) findViewById(R.id.relaadtexkeybrdvw);
        this.styleTool = (RelativeLayout) findViewById(R.id.relaadtexstyles);
        this.colorTool = (RelativeLayout) findViewById(R.id.relamntexcolr);
        this.shadowTool = (RelativeLayout) findViewById(R.id.relaadtexshdow);
        this.bgImageTool = (RelativeLayout) findViewById(R.id.relaadtexbkgimg);
        this.stylePanel = (RelativeLayout) findViewById(R.id.relaadtexstyl);
        this.colorPanel = (RelativeLayout) findViewById(R.id.relacolrview);
        this.shadowPanel = (RelativeLayout) findViewById(R.id.relashdowview);
        this.bgPanel = (RelativeLayout) findViewById(R.id.relamninbackgrnd);
        this.keyboardButton = (ImageView) findViewById(R.id.imgkbdchilldvw);
        // The styles panel is the one that reappears after the keyboard first closes, until
        // another tab is chosen.
        this.activeToolView = this.styleTool;
        this.keyboardButton.setOnClickListener(this);
        this.textAlphaSeekBar = (SeekBar) findViewById(R.id.adtexchngopasek);
        this.shadowSeekBar = (SeekBar) findViewById(R.id.decrsekvalsek);
        this.bgAlphaSeekBar = (SeekBar) findViewById(R.id.adtextchngopaval);
        // Set before the seek bar listeners are attached further down, so this call does not reach
        // onProgressChanged.
        this.textAlphaSeekBar.setProgress(this.textAlpha);
        this.textPreview.addTextChangedListener(new HintTextWatcher());

        TextHorizDataView backgroundListView = (TextHorizDataView) findViewById(R.id.mntextdatavlst);
        // The strip's positions follow the order of backgroundResIds, which
        // BackgroundItemClickListener relies on when it builds a drawable name from the position.
        backgroundListView.setAdapter(new DrawableAdapter(this, backgroundResIds));
        backgroundListView.setOnItemClickListener(new BackgroundItemClickListener());
        findViewById(R.id.removtxedtrval).setOnClickListener(this);
        // Each of these three buttons opens a full color dialog seeded with the current
        // background, shadow or text color.
        findViewById(R.id.clrpckr3).setOnClickListener(new BgColorClickListener());
        findViewById(R.id.clrpckr2).setOnClickListener(new ShadowColorClickListener());
        findViewById(R.id.clrpckr1).setOnClickListener(new TextColorClickListener());

        TextHorizDataView bgColorListView = (TextHorizDataView) findViewById(R.id.clrpckrdatlstvw2);
        ColorAdapter bgColorAdapter = new ColorAdapter(this, colorPalette);
        bgColorListView.setAdapter(bgColorAdapter);
        bgColorListView.setOnItemClickListener(new ColorPickerItemClickListener(this, bgColorAdapter));


        TextHorizDataView shadowListView = (TextHorizDataView) findViewById(R.id.clrpckrlstvw2);
        ColorAdapter shadowColorAdapter = new ColorAdapter(this, colorPalette);
        shadowListView.setAdapter(shadowColorAdapter);
        shadowListView.setOnItemClickListener(new ShadowItemClickListener(this, shadowColorAdapter));

        TextHorizDataView textColorListView = (TextHorizDataView) findViewById(R.id.clrpckrlstvw1);
        ColorAdapter textColorAdapter = new ColorAdapter(this, colorPalette);
        textColorListView.setAdapter(textColorAdapter);
        textColorListView.setOnItemClickListener(new OutlineItemClickListener(this, textColorAdapter));
        this.backButton.setOnClickListener(this);
        this.saveButton.setOnClickListener(this);
        this.keyboardPanel.setOnClickListener(this);
        this.styleTool.setOnClickListener(this);
        this.colorTool.setOnClickListener(this);
        this.shadowTool.setOnClickListener(this);
        this.bgImageTool.setOnClickListener(this);
        this.textAlphaSeekBar.setOnSeekBarChangeListener(this);
        this.shadowSeekBar.setOnSeekBarChangeListener(this);
        this.bgAlphaSeekBar.setOnSeekBarChangeListener(this);
        // Runs after the listener is attached, so if the bar was not already at 5,
        // onProgressChanged applies a radius-5 shadow in the default shadowColor, because
        // shadowColorHex is still empty.
        this.shadowSeekBar.setProgress(5);
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(this.textPreview, 0);
        FontAdapter fontAdapter = new FontAdapter(this, getResources().getStringArray(R.array.textstylary));
        this.styleGrid = (GridView) findViewById(R.id.adtextrfontstygd);
        this.styleGrid.setAdapter(fontAdapter);
        this.styleGrid.setOnItemClickListener(new FontItemClickListener(this, fontAdapter));
        // Queued on the view's message queue instead of running here, so applyExtras runs after
        // onCreate returns, once textPreview has a measured width and height to tile a texture
        // into.
        this.previewBackground.post(new ExtrasLoaderTask());
        // Checked on every layout pass to notice the soft keyboard opening and closing.
        this.textPreview.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener());


    }

    @Override
    public void onClick(View view)
    {
        int id = view.getId();
    if (id == R.id.adtxtrbackval)
    {
        // Leaves without calling setResult, so the caller gets RESULT_CANCELED and no styling.
        finish();
        return;
    }
            if (id == R.id.saveusrtex)
        {
            // Whitespace-only text counts as empty and only shows the toast; the activity stays
            // open.
            if (this.textPreview.getText().toString().trim().length() > 0)
            {
                Intent intent = new Intent();
                if (this.extras == null)
                    this.extras = new Bundle();

                // Trimmed and flattened to one line, e.g. "  Hi\nthere " becomes "Hi there".
                this.text = this.textPreview.getText().toString().trim().replace("\n", " ");
                this.extras.putString("text", this.text);
                this.extras.putString("fontName", this.fontName);
                this.extras.putInt("tColor", this.textColor);
                // Both opacities and the shadow radius are read from the seek bars at save time,
                // not from the fields applyExtras filled.
                this.extras.putInt("tAlpha", this.textAlphaSeekBar.getProgress());
                this.extras.putInt("shadowColor", this.shadowColor);
                this.extras.putInt("shadowProg", this.shadowSeekBar.getProgress());
                this.extras.putString("bgDrawable", this.bgDrawableName);
                this.extras.putInt("bgColor", this.bgColor);
                this.extras.putInt("bgAlpha", this.bgAlphaSeekBar.getProgress());
                intent.putExtras(this.extras);
                setResult(RESULT_OK, intent);
                finish();
            }
            else
            {
                Toast.makeText(this, "Please enter some text", Toast.LENGTH_SHORT).show();
            }

        return;
    }
        if (id == R.id.relaadtexkeybrdvw || id == R.id.imgkbdchilldvw)
    {
        // Marks the keyboard as requested; KeyboardLayoutListener hides the bottom bar once the
        // keyboard actually appears.
        keyboardVisible = true;
        inputMethodManager.showSoftInput(textPreview, 0);
        return;
    }
        if (id == R.id.relaadtexstyles)
    {
        // Remembered so the keyboard listener can reopen this panel; after any tab click exactly
        // one of the four panels is visible.
        this.activeToolView = view;
        this.stylePanel.setVisibility(View.VISIBLE);
        this.colorPanel.setVisibility(View.GONE);
        this.shadowPanel.setVisibility(View.GONE);
        this.bgPanel.setVisibility(View.GONE);
    }
    else if (id == R.id.relamntexcolr)
    {
        this.activeToolView = view;
        this.stylePanel.setVisibility(View.GONE);
        this.colorPanel.setVisibility(View.VISIBLE);
        this.shadowPanel.setVisibility(View.GONE);
        this.bgPanel.setVisibility(View.GONE);
    }
    else if (id == R.id.relaadtexshdow)
    {
        this.activeToolView = view;
        this.stylePanel.setVisibility(View.GONE);
        this.colorPanel.setVisibility(View.GONE);
        this.shadowPanel.setVisibility(View.VISIBLE);
        this.bgPanel.setVisibility(View.GONE);
    }
    else if (id == R.id.relaadtexbkgimg)
    {
        this.activeToolView = view;
        this.stylePanel.setVisibility(View.GONE);
        this.colorPanel.setVisibility(View.GONE);
        this.shadowPanel.setVisibility(View.GONE);
        this.bgPanel.setVisibility(View.VISIBLE);
    }
    else if (id == R.id.removtxedtrval)
    {
        // Resets both background fields to their none values so save reports no background, and
        // returns before the bottom-bar step, leaving the keyboard as it is.
        this.previewBackground.setVisibility(View.GONE);
        this.bgDrawableName = "0";
        this.bgColor = 0;
        return;
    } else {
        return;
    }
        // Reached only from the four tool tabs: shows the bar holding their panels and dismisses
        // the keyboard.
        this.bottomBar.setVisibility(View.VISIBLE);
        this.inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }

    /**
     * Static entry point used by the color dialog callbacks. target takes the same values as in
     * applyColor.
     */
    public static void setColor(CoupleText_Activity activity, int color, int target) {
        activity.applyColor(color, target);
    }

    // target: 1 sets the text color, 2 sets the shadow color
    public final void applyColor(int color, int target) {
        // Only targets 1 and 2 do anything; any other value leaves all state unchanged.
        switch (target) {
            case 1:
                this.textColor = color;
                // For an opaque color this gives eight digits with alpha first, e.g. 0xFF4149B6
                // becomes "ff4149b6", which parseColor reads back as the same color once "#" is
                // prefixed.
                this.textColorHex = Integer.toHexString(color);
                this.textPreview.setTextColor(Color.parseColor("#" + this.textColorHex));
                return;
            case 2:
                this.shadowColor = color;
                this.shadowColorHex = Integer.toHexString(color);
                // The radius is taken from the shadow seek bar, so a new color keeps the current
                // size; the stored hex is reused by onProgressChanged when the radius changes
                // later.
                this.textPreview.setShadowLayer(this.shadowSeekBar.getProgress(), 0.0f, 0.0f, Color.parseColor("#" + this.shadowColorHex));
                return;
            default:
                return;
        }
    }



    /**
     * Fills a width × height ARGB bitmap by repeating the drawable in both directions from the
     * top-left corner; a 100×60 tile over 250×120 shows 2.5 tiles across and 2 down. Callers pass
     * textPreview's size, so they must wait until it is laid out, because Bitmap.createBitmap
     * rejects a zero width or height.
     */
    public final Bitmap createTiledBitmap(Context context, int drawableResId, int width, int height) {
        Rect rect = new Rect(0, 0, width, height);
        Paint paint = new Paint();
        // Decoded at its natural size with default options; the shader repeats the image instead
        // of scaling it to fit.
        paint.setShader(new BitmapShader(BitmapFactory.decodeResource(context.getResources(), drawableResId, new BitmapFactory.Options()), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawRect(rect, paint);
        return bitmap;
    }

  @Override
  public void onBackPressed()
  {
    // Default behaviour: the activity finishes with no result, like the back button.
    super.onBackPressed();
  }

    public class ShadowColorClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
          // The dialog starts on the current shadow color; only a chosen color changes anything,
          // and cancelling is a no-op.
          new ColorPickerDialog(CoupleText_Activity.this, CoupleText_Activity.this.shadowColor, new ShadowColorCallback()).dialog.show();
        }

        public class ShadowColorCallback implements ColorPickerDialog.ColorPickerDialogListener
        {
            @Override
            public void onCancel(ColorPickerDialog dialog)
            {
            }

            @Override
            public void onColorChosen(ColorPickerDialog dialog, int color)
            {
              // Target 2 updates the shadow color and keeps the current radius.
              CoupleText_Activity.setColor(CoupleText_Activity.this, color, 2);
            }
        }
    }

    public class TextColorClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {


          new ColorPickerDialog(CoupleText_Activity.this, CoupleText_Activity.this.textColor, new TextColorCallback()).dialog.show();
        }

        public class TextColorCallback implements ColorPickerDialog.ColorPickerDialogListener
        {
            @Override
            public void onCancel(ColorPickerDialog dialog)
            {
            }

            @Override
            public void onColorChosen(ColorPickerDialog dialog, int color)
            {
              // Target 1 updates the text color.
              CoupleText_Activity.setColor(CoupleText_Activity.this, color, 1);
            }
        }
    }

    public class BgColorClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
          // Seeded with bgColor, which is 0 when no solid background has been picked.
          new ColorPickerDialog(CoupleText_Activity.this, CoupleText_Activity.this.bgColor, new BgColorCallback()).dialog.show();
        }

        public class BgColorCallback implements ColorPickerDialog.ColorPickerDialogListener
        {
            @Override
            public void onCancel(ColorPickerDialog dialog)
            {
            }

            @Override
            public void onColorChosen(ColorPickerDialog dialog, int color)
            {
              // A solid color replaces any texture: the name goes back to "0" and the bitmap is
              // cleared, so the color, drawn as the view's background, is what shows.
              CoupleText_Activity.this.bgDrawableName = "0";
              CoupleText_Activity.this.bgColor = color;
              CoupleText_Activity.this.previewBackground.setImageBitmap(null);
              CoupleText_Activity.this.previewBackground.setBackgroundColor(CoupleText_Activity.this.bgColor);
              CoupleText_Activity.this.previewBackground.setVisibility(View.VISIBLE);
            }
        }
    }


    public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
    {
        @Override
        public void onGlobalLayout()
        {
          // Root bottom minus the visible frame's bottom is the height the keyboard covers; at
          // density 2.0 the limit is 256 px, so a 700 px gap counts as open and a 0 px gap as
          // closed.
          View rootView = CoupleText_Activity.this.textPreview.getRootView();
          Rect visibleFrame = new Rect();
          rootView.getWindowVisibleDisplayFrame(visibleFrame);
          // the soft keyboard is treated as open when it covers more than 128dp
          if (rootView.getBottom() - visibleFrame.bottom > 128.0F * rootView.getResources().getDisplayMetrics().density)
          {
            // INVISIBLE hides the bar but keeps its space in the layout while the keyboard is up.
            CoupleText_Activity.this.bottomBar.setVisibility(View.INVISIBLE);
            CoupleText_Activity.this.keyboardVisible = false;
          }
          else if (!CoupleText_Activity.this.keyboardVisible)
          {
            // The keyboard has closed after being seen open, so clicking the remembered tool shows
            // its panel and the bottom bar again.
            CoupleText_Activity.this.activeToolView.performClick();
          }
        }
    }

    /**
     * Copies the caller's extras into the fields, using the same defaults the fields start with
     * (background opacity defaults to 25), then pushes them into the views. With no extras nothing
     * changes. Must run after layout, because a texture is tiled to textPreview's current size.
     */
    public static void applyExtras(CoupleText_Activity activity)
    {
      activity.extras = activity.getIntent().getExtras();
      if (activity.extras != null)
      {
        activity.text = activity.extras.getString("text", "");
        activity.fontName = activity.extras.getString("fontName", "");
        activity.textColor = activity.extras.getInt("tColor", Color.parseColor("#4149b6"));
        activity.textAlpha = activity.extras.getInt("tAlpha", 100);
        activity.shadowColor = activity.extras.getInt("shadowColor", Color.parseColor("#7641b6"));
        activity.shadowProgress = activity.extras.getInt("shadowProg", 5);
        activity.bgDrawableName = activity.extras.getString("bgDrawable", "0");
        activity.bgColor = activity.extras.getInt("bgColor", 0);
        int bgAlpha = activity.extras.getInt("bgAlpha", 25);

        activity.textPreview.setText(activity.text);
        // These setProgress calls reach onProgressChanged when the value changes, updating text
        // opacity and shadow radius.
        activity.textAlphaSeekBar.setProgress(activity.textAlpha);
        activity.shadowSeekBar.setProgress(activity.shadowProgress);
        activity.applyColor(activity.textColor, 1);
        // Called after the shadow bar is set so the shadow uses the restored radius; this also
        // fills shadowColorHex for later radius changes.
        activity.applyColor(activity.shadowColor, 2);
        // Texture and color are applied separately, so if both were saved the solid color shows
        // behind the tiled image.
        if (!activity.bgDrawableName.equals("0"))
        {
          Bitmap tiledBitmap = activity.createTiledBitmap(activity, activity.getResources().getIdentifier(activity.bgDrawableName, "drawable", activity.getPackageName()), activity.textPreview.getWidth(), activity.textPreview.getHeight());
          activity.previewBackground.setImageBitmap(tiledBitmap);
          activity.previewBackground.setVisibility(View.VISIBLE);
          activity.previewBackground.postInvalidate();
          activity.previewBackground.requestLayout();
        }
        if (activity.bgColor != 0)
        {
          activity.previewBackground.setBackgroundColor(activity.bgColor);
          activity.previewBackground.setVisibility(View.VISIBLE);
        }
        activity.bgAlphaSeekBar.setProgress(bgAlpha);
        // Background opacity maps 0–255 onto 0–1, e.g. 25 gives about 0.098; the same value is set
        // here directly as well as through the bar.
        activity.previewBackground.setAlpha(bgAlpha / 255.0f);
        try
        {
          activity.textPreview.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.fontName));
        }
        catch (Exception e)
        {
          // keep the current typeface when the font asset can't be loaded
        }
      }
    }

    public class ExtrasLoaderTask implements Runnable
    {
        @Override
        public void run()
        {
          // Runs from the post in onCreate; afterwards the keyboard panel is clicked so the
          // keyboard opens ready for typing.
          CoupleText_Activity.applyExtras(CoupleText_Activity.this);
          CoupleText_Activity.this.keyboardPanel.performClick();
        }
    }

    public class HintTextWatcher implements TextWatcher
    {
        @Override
        public void afterTextChanged(Editable editable)
        {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after)
        {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count)
        {
          // The hint is visible only while the field is empty, e.g. right after the last character
          // is deleted.
          CoupleText_Activity.this.hintText.setVisibility(s.length() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    public class BackgroundItemClickListener implements AdapterView.OnItemClickListener
    {
        public BackgroundItemClickListener()
        {
        }

      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int position, long id)
      {
        CoupleText_Activity.this.previewBackground.setVisibility(View.VISIBLE);
        // Position maps straight to a drawable name, e.g. 3 becomes "adtexbkgtxtur3", the same
        // name applyExtras later resolves; this holds only while backgroundResIds lists textures 0
        // to 40 in that order.
        String drawableName = "adtexbkgtxtur" + String.valueOf(position);
        int drawableResId = CoupleText_Activity.this.getResources().getIdentifier(drawableName, "drawable", CoupleText_Activity.this.getPackageName());
        CoupleText_Activity.this.bgDrawableName = drawableName;
        // Picking a texture clears the saved solid color, so save reports the texture alone.
        CoupleText_Activity.this.bgColor = 0;
          // Tiled to the text preview's current size, so the image covers exactly the text area.
          CoupleText_Activity.this.previewBackground.setImageBitmap(createTiledBitmap(CoupleText_Activity.this, drawableResId, CoupleText_Activity.this.textPreview.getWidth(), CoupleText_Activity.this.textPreview.getHeight()));
      }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.adtexchngopasek) {
            // Text opacity is progress over the bar's maximum, e.g. 50 of 100 gives 0.5.
            this.textPreview.setAlpha((float) seekBar.getProgress() / seekBar.getMax());
        } else if (id == R.id.decrsekvalsek) {
            // Until a shadow color has been applied, the shadow uses the default shadowColor that
            // save returns.
            if (this.shadowColorHex.equals("")) {
                // progress becomes the blur radius; both offsets stay 0, so the shadow spreads
                // evenly around the text.
                this.textPreview.setShadowLayer(progress, 0.0f, 0.0f, this.shadowColor);
            } else {
                this.textPreview.setShadowLayer(progress, 0.0f, 0.0f, Color.parseColor("#" + this.shadowColorHex));
            }
        } else if (id == R.id.adtextchngopaval) {
            // Divides by 255 rather than by the bar's maximum, matching how applyExtras reads
            // bgAlpha; e.g. 128 gives about 0.5.
            this.previewBackground.setAlpha(progress / 255.0f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
