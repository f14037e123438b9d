/*
 * Methodless marker; SegmentationTask casts it to the activity's result handler.
 */
package app.segment.task;

public interface ResultCallback {
}
