package app.callback;

/**
 * Declares no methods, so implementations share only this type.
 */
public interface ActivityCallback {}
