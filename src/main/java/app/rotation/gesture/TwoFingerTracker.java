/*
 * Tracks two pointer ids across a stream of MotionEvents and measures the current event against a
 * baseline copy taken when the pair formed. updateTwoFingerState fills the vector between the
 * pointers, their midpoint and the current and baseline pressure sums, or flags the stream invalid
 * when a pointer is missing. The tracker owns its baselineEvent and latestEvent copies and
 * recycles them in reset, which callers run at the start and end of each gesture.
 */
package app.rotation.gesture;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * Follows two pointer ids, comparing baselineEvent with each newer event.
 */
public class TwoFingerTracker {

    /**
     * Declares no methods; callers cast the listener back to their own class.
     */
    public interface TrackerListener {
    }

    public static class DefaultTrackerListener implements TrackerListener {
    }

    public final TrackerListener listener;

    public int pointerId1;
    public int pointerId2;
    /**
     * Sum over both tracked pointers in the latest event; prevPressureSum is the same sum taken
     * from the baseline, not from the previous move.
     */
    public float pressureSum;
    public float prevPressureSum;
    public float focusX;
    public float focusY;
    /**
     * Set when a tracked pointer is missing; cleared only by reset.
     */
    public boolean invalidStream;
    public boolean inProgress;
    public Vector2 vector = new Vector2();

    public MotionEvent baselineEvent;
    public MotionEvent latestEvent;
    /**
     * Tells the caller which of the two ids to keep when another finger lands.
     */
    public boolean firstActive;

    public TwoFingerTracker(TrackerListener listener) {
        this.listener = listener;
    }


    /**
     * baselineEvent must be non-null. Sets vector from pointer 1 to pointer 2 and focus to their
     * midpoint: (100,200) and (300,200) give vector (200,0) and focus (200,200).
     */
    public final void updateTwoFingerState(View v, MotionEvent event) {
        // Recycling the old copy first means only one latest copy is owned at a time.
        if (latestEvent != null) {
            latestEvent.recycle();
        }
        latestEvent = MotionEvent.obtain(event);
        // Zeroed first, so an invalid stream leaves a zero vector while focus and pressure keep
        // their old values.
        vector.set(0, 0);

        MotionEvent prev = baselineEvent;

        int prevIndex1 = prev.findPointerIndex(pointerId1);
        int prevIndex2 = prev.findPointerIndex(pointerId2);
        int currIndex1 = event.findPointerIndex(pointerId1);
        int currIndex2 = event.findPointerIndex(pointerId2);

        // both pointers must be present in the previous and the current event
        if (prevIndex1 < 0 || prevIndex2 < 0 || currIndex1 < 0 || currIndex2 < 0) {
            // Stays set until reset, and the touch listener skips all tracking while it is set.
            this.invalidStream = true;
            Log.e("SclGesDtctr",
                    "Invalid MotionEvent stream detected.",
                    new Throwable());

            return;
        }

        float px0 = prev.getX(prevIndex1);
        float py0 = prev.getY(prevIndex1);
        float px1 = prev.getX(prevIndex2);
        float py1 = prev.getY(prevIndex2);

        float cx0 = event.getX(currIndex1);
        float cy0 = event.getY(currIndex1);
        float cx1 = event.getX(currIndex2);
        float cy1 = event.getY(currIndex2);

        float cvx = cx1 - cx0;
        float cvy = cy1 - cy0;
        vector.set(cvx, cvy);

        focusX = cx0 + cvx * 0.5f;
        focusY = cy0 + cvy * 0.5f;

        pressureSum = event.getPressure(currIndex1)
                + event.getPressure(currIndex2);
        prevPressureSum = prev.getPressure(prevIndex1)
                + prev.getPressure(prevIndex2);
    }

    /**
     * Returns the first pointer index that is neither the index of ignoreId nor ignoreIndex
     * (-1 ignores nothing). Returns -1 if every index is excluded.
     */
    public final int findThirdPointer(MotionEvent ev, int ignoreId, int ignoreIndex) {
        // With three pointers, ignoreId at index 0 and ignoreIndex 1, the loop returns 2. An
        // absent ignoreId gives index -1, which excludes nothing.
        int pCount = ev.getPointerCount();
        int ignoreIdIndex = ev.findPointerIndex(ignoreId);

        for (int i = 0; i < pCount; i++) {
            if (i != ignoreIndex && i != ignoreIdIndex) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Keeps focus, vector, pressure sums and firstActive, so a caller can still read the last
     * focus after resetting.
     */
    public final void reset() {
        if (baselineEvent != null) {
            baselineEvent.recycle();
            baselineEvent = null;
        }

        if (latestEvent != null) {
            latestEvent.recycle();
            latestEvent = null;
        }

        inProgress = false;
        pointerId1 = MotionEvent.INVALID_POINTER_ID;
        pointerId2 = MotionEvent.INVALID_POINTER_ID;
        invalidStream = false;
    }
}
