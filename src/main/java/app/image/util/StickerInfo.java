/*
 * Holds a sticker's text, font path and extra string, each starting empty.
 */
package app.image.util;

import java.util.ArrayList;

public class StickerInfo {
    public String extra = "";
    public String fontPath = "";
    public String text = "";

    static {
        new ArrayList<>();
        new ArrayList<>();
    }
}
