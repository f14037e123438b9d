package app.sticker.ui;

/**
 * Host of the sticker panel; implemented by the activity ({@code FinalActivity}).
 */
public interface StickerHost {
}
