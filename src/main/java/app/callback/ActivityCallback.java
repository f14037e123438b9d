package app.callback;

/**
 * Told the colour a colour picker has just selected.
 */
public interface ActivityCallback {
    void onColorChanged(int color);
}
