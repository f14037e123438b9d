/*
 * A plain data holder with public fields and no logic. BorderedView.setTextInfo uses x and y as
 * left and top margins, width and height as the box size, and rotation as the view's rotation.
 */
package photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.stickerview.model;

/**
 * Settings of one text sticker, as FinalActivity reads them from the text screen's result.
 * textAlpha is 0..100, bgAlpha 0..255; bgDrawable names a drawable resource, "0" for none.
 */
public class TextInfo {
    public int x, y, width, height;
    public String text;
    public String fontName;
    public int textColor;
    public int textAlpha;
    public int shadowColor;
    public int shadowProgress;
    public int bgColor;
    public String bgDrawable;
    public int bgAlpha;
    public float rotation;
}
