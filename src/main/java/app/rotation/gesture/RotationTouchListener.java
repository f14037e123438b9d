/*
 * Moves, rotates and snaps a view from its touch events. Each event first goes to a
 * TwoFingerTracker, which follows two pointer ids against a baseline copy of the event where the
 * second finger landed. On moves, the angle between the baseline pointer-to-pointer vector (saved
 * by RotationHandler) and the current one is added to the view's rotation when applyRotation is
 * set. The same event then goes to an optional GestureDetector and, when enabled, to a one-finger
 * path that drags the view while no two-finger gesture runs and snaps its rotation on release.
 */
package app.rotation.gesture;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import photo.music.video.mirrorphotoeffect.drippingphotoeffect.callerid.stickerview.widget.BorderedView;

public class RotationTouchListener implements View.OnTouchListener {

    /**
     * Declares no methods; a non-null callback must be a BorderedView, since onTouch casts it to
     * that class to reach its listener.
     */
    public interface TouchCallback {
    }

    /**
     * Pointer followed by the one-finger drag; reset to INVALID_POINTER_ID on up and cancel, so
     * later moves find no index and do nothing.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Touch point where the drag started, in the view's own coordinates; since those coordinates
     * move with the view, the finger's local position keeps measuring its offset from this point.
     */
    public float lastX, lastY;
    /**
     * Gates only the drag, snap and callback path; the two-finger tracker runs regardless.
     */
    public boolean enabled = true;
    /**
     * Optional; when set, it receives every event after the tracker has seen it.
     */
    public GestureDetector gestureDetector =null;
    public float sensitivity = 8.0f;
    public float smoothing = 0.5f;
    /**
     * Off by default, so the two-finger angle is computed but not applied to the view until this
     * is set.
     */
    public boolean applyRotation = false;
    /**
     * When false, the angle used is zero.
     */
    public boolean rotationEnabled = true;

    public TouchCallback callback = null;
    /**
     * Its RotationHandler is the tracker's listener, and onTouch reads it back with a cast.
     */
    public TwoFingerTracker gestureState = new TwoFingerTracker(new RotationHandler());

    public RotationTouchListener(){

    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {

        TwoFingerTracker tracker = gestureState;
        int actionMasked = event.getActionMasked();
        // A new down starts a fresh stream: resetting first clears invalidStream and any owned
        // event copies before the branches below run.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            tracker.reset();
        }
        // Once updateTwoFingerState flags a broken stream, all tracker work is skipped until the
        // next ACTION_DOWN.
        if (!tracker.invalidStream) {
            if (tracker.inProgress) {
                if (actionMasked == MotionEvent.ACTION_UP) {
                    tracker.reset();
                } else if (actionMasked == MotionEvent.ACTION_MOVE) {
                    // Recomputes the vector and pressure against the baseline; prevPressureSum is
                    // the baseline's pressure, so with a baseline of 1.0 and a current 0.6 the
                    // ratio is at most 0.67 and the move is skipped. A zero baseline gives
                    // Infinity or NaN, and both pass the test.
                    tracker.updateTwoFingerState(v, event);
                    // only follow the fingers while their pressure stays above the threshold
                    if (!(tracker.pressureSum / tracker.prevPressureSum <= 0.67f)) {
                        RotationHandler handler = (RotationHandler) tracker.listener;
                        // direction is the vector saved at the baseline, so the angle is measured
                        // from where the pair formed, in signed degrees; angleBetween normalizes
                        // both vectors in place.
                        float angle = rotationEnabled ? Vector2.angleBetween(handler.direction, tracker.vector) : 0.0f;
                        if (applyRotation) {
                            float rotation = v.getRotation() + angle;
                            // Brings the sum back by one turn when it passes ±180: 170 + 20 = 190
                            // becomes -170.
                            if (rotation > 180.0f) {
                                rotation -= 360.0f;
                            } else if (rotation < -180.0f) {
                                rotation += 360.0f;
                            }
                            v.setRotation(rotation);
                        }
                    }
                } else if (actionMasked == MotionEvent.ACTION_CANCEL) {
                    tracker.reset();
                } else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                    // Another finger joined an ongoing gesture: the ids are read before reset
                    // clears them, then the gesture restarts with a new baseline at this event.
                    int prevId1 = tracker.pointerId1;
                    int prevId2 = tracker.pointerId2;
                    tracker.reset();
                    tracker.baselineEvent = MotionEvent.obtain(event);
                    // firstActive marks pointerId1 as the finger to keep; otherwise pointerId2 is
                    // kept, and the new finger always becomes pointerId2.
                    tracker.pointerId1 = tracker.firstActive ? prevId1 : prevId2;
                    tracker.pointerId2 = event.getPointerId(event.getActionIndex());
                    tracker.firstActive = false;
                    // If the kept id is not in this event or is the new finger itself, the first
                    // other pointer is used instead.
                    if (event.findPointerIndex(tracker.pointerId1) < 0 || tracker.pointerId1 == tracker.pointerId2) {
                        tracker.pointerId1 = event.getPointerId(tracker.findThirdPointer(event, tracker.pointerId2, -1));
                    }
                    // Must follow setting baselineEvent, which updateTwoFingerState reads;
                    // copyState then saves this event's vector as the reference direction.
                    tracker.updateTwoFingerState(v, event);
                    ((RotationHandler) tracker.listener).copyState(v, tracker);
                    tracker.inProgress = true;
                } else if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                    // Lifting one of three or more fingers: if it was a tracked finger, an
                    // untracked one replaces it and the baseline restarts here. With only two
                    // fingers, the gesture ends.
                    int pointerCount = event.getPointerCount();
                    int actionIndex = event.getActionIndex();
                    int actionId = event.getPointerId(actionIndex);
                    boolean gestureEnded = false;
                    if (pointerCount > 2) {
                        if (actionId == tracker.pointerId1) {
                            int newIndex = tracker.findThirdPointer(event, tracker.pointerId2, actionIndex);
                            if (newIndex >= 0) {
                                tracker.pointerId1 = event.getPointerId(newIndex);
                                tracker.firstActive = true;
                                tracker.baselineEvent.recycle();
                                tracker.baselineEvent = MotionEvent.obtain(event);
                                tracker.updateTwoFingerState(v, event);
                                ((RotationHandler) tracker.listener).copyState(v, tracker);
                                tracker.inProgress = true;
                            } else {
                                gestureEnded = true;
                            }
                        } else if (actionId == tracker.pointerId2) {
                            int newIndex = tracker.findThirdPointer(event, tracker.pointerId1, actionIndex);
                            if (newIndex >= 0) {
                                tracker.pointerId2 = event.getPointerId(newIndex);
                                tracker.firstActive = false;
                                tracker.baselineEvent.recycle();
                                tracker.baselineEvent = MotionEvent.obtain(event);
                                tracker.updateTwoFingerState(v, event);
                                ((RotationHandler) tracker.listener).copyState(v, tracker);
                                tracker.inProgress = true;
                            } else {
                                gestureEnded = true;
                            }
                        }
                        // Runs for every lift while more than two pointers are down, including the
                        // lift of an untracked finger, so the baseline moves to this event.
                        tracker.baselineEvent.recycle();
                        tracker.baselineEvent = MotionEvent.obtain(event);
                        tracker.updateTwoFingerState(v, event);
                    } else {
                        gestureEnded = true;
                    }
                    if (gestureEnded) {
                        // A POINTER_UP event still contains the lifting finger, so both tracked
                        // ids resolve here.
                        tracker.updateTwoFingerState(v, event);
                        // the focus moves to the pointer that stays on the screen
                        int remainingId = actionId == tracker.pointerId1 ? tracker.pointerId2 : tracker.pointerId1;
                        int remainingIndex = event.findPointerIndex(remainingId);
                        tracker.focusX = event.getX(remainingIndex);
                        tracker.focusY = event.getY(remainingIndex);
                        // reset keeps focusX and focusY, so the remaining finger's position
                        // survives; that finger becomes pointerId1 with firstActive set, ready to
                        // be kept when another finger lands.
                        tracker.reset();
                        tracker.pointerId1 = remainingId;
                        tracker.firstActive = true;
                    }
                }
            } else if (actionMasked == MotionEvent.ACTION_DOWN) {
                // First finger of a stream; no gesture starts until a second one lands.
                tracker.pointerId1 = event.getPointerId(0);
                tracker.firstActive = true;
            } else if (actionMasked == MotionEvent.ACTION_UP) {
                tracker.reset();
            } else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                // Second finger with no gesture in progress: any earlier baseline copy is recycled
                // before a new one is taken, since the tracker owns these copies.
                if (tracker.baselineEvent != null) {
                    tracker.baselineEvent.recycle();
                }
                tracker.baselineEvent = MotionEvent.obtain(event);
                int actionIndex = event.getActionIndex();
                int index1 = event.findPointerIndex(tracker.pointerId1);
                tracker.pointerId2 = event.getPointerId(actionIndex);
                // If the first finger is missing or sits at the new finger's index, the first
                // other pointer becomes pointerId1.
                if (index1 < 0 || index1 == actionIndex) {
                    tracker.pointerId1 = event.getPointerId(tracker.findThirdPointer(event, tracker.pointerId2, -1));
                }
                tracker.firstActive = false;
                // baselineEvent is already set here, as updateTwoFingerState requires; copyState
                // then fixes the reference direction for later moves.
                tracker.updateTwoFingerState(v, event);
                ((RotationHandler) tracker.listener).copyState(v, tracker);
                tracker.inProgress = true;
            }
        }

        // Sees every event, including those of a two-finger gesture.
        if(gestureDetector != null)gestureDetector.onTouchEvent(event);
        if(enabled) {
            int action = event.getAction();
            int actionCode = action & MotionEvent.ACTION_MASK;
            switch (actionCode) {
                case MotionEvent.ACTION_DOWN:
                    // callback is cast to BorderedView to reach its listener, which hears of touch
                    // down here and of touch up on ACTION_UP.
                    if(callback != null) {
                        BorderedView.TextTouchCallback listener = ((BorderedView) callback).listener;
                        if (listener != null)
                            listener.onTouchDown(v);
                    }
                    // Draws the touched view above its siblings and shows its border when it is a
                    // BorderedView.
                    v.bringToFront();
                    if(v instanceof BorderedView)
                        ((BorderedView) v).setBorderVisibility(true);
                    lastX = event.getX();
                    lastY = event.getY();
                    // Only the first pointer drives the drag.
                    activePointerId = event.getPointerId(0);
                    break;

                case MotionEvent.ACTION_MOVE:
                    int pointerIndex = event.findPointerIndex(activePointerId);
                    if(pointerIndex != -1) {
                        float x = event.getX(pointerIndex);
                        float y = event.getY(pointerIndex);
                        // Dragging pauses while a two-finger gesture runs. The delta is in the
                        // view's local frame, so mapping it through the view's matrix turns it
                        // into parent movement even when the view is rotated or scaled; lastX
                        // stays fixed because local coordinates shift with the view.
                        if (!gestureState.inProgress) {
                            float[] delta = new float[]{x - lastX, y - lastY};
                            v.getMatrix().mapVectors(delta);
                            v.setTranslationX(v.getTranslationX() + delta[0]);
                            v.setTranslationY(v.getTranslationY() + delta[1]);
                            return true;
                        } else {
                            break;
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                    if(callback != null) {
                        BorderedView.TextTouchCallback listener = ((BorderedView) callback).listener;
                        if (listener != null)
                            listener.onTouchUp(v);
                    }

                    float rotation = v.getRotation();

                    // Snaps to 90, 0 or 180 degrees, keeping the sign, when within 5 of one: 87
                    // becomes 90, -178 becomes -180, 3 becomes 0, and 45 is left as is.
                    if(Math.abs(90.f - Math.abs(v.getRotation())) <= 5){
                        rotation = rotation > 0 ? 90f : -90f;
                    }

                    // Each test reads v.getRotation() rather than the local rotation, and the
                    // 5-degree bands do not overlap, so at most one snap applies.
                    if (Math.abs(0.f - Math.abs(v.getRotation())) <= 5 ){
                        rotation = rotation > 0 ? 0f : -0f;
                    }

                    if (Math.abs(180.f - Math.abs(v.getRotation())) <= 5 ){
                        rotation = rotation > 0 ? 180f : -180f;
                    }

                    v.setRotation(rotation);

                    Log.i("testing", "Final Rotation : " + rotation);
                    break;

                case MotionEvent.ACTION_CANCEL:
                    // Cancel drops the drag pointer without the snap or the touch-up callback.
                    activePointerId = MotionEvent.INVALID_POINTER_ID;
                    break;

                case MotionEvent.ACTION_POINTER_UP:
                    // Reads the lifted pointer's index from the action bits, the same value
                    // getActionIndex gives.
                    pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    if(event.getPointerId(pointerIndex) == activePointerId) {
                        // This was our active pointer going up. Choose a new
                        // active pointer and adjust accordingly.
                        int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                        // Reseeding lastX and lastY from the other finger keeps the view from
                        // jumping by the distance between the fingers on the next move; the
                        // replacement is always index 0 or 1.
                        lastX = event.getX(newPointerIndex);
                        lastY = event.getY(newPointerIndex);
                        activePointerId = event.getPointerId(newPointerIndex);
                    }
                    break;

            }
        }

        // Consumes every event, so the view keeps receiving the rest of each gesture.
        return true;
    }

    /**
     * Tracker listener that holds the reference vector and focus of the current two-finger
     * gesture.
     */
    public class RotationHandler extends TwoFingerTracker.DefaultTrackerListener {

        public float startX, startY;
        /**
         * Pointer-1-to-pointer-2 vector at the baseline; the angle on each move is measured from
         * it.
         */
        public Vector2 direction = new Vector2();

        public RotationHandler(){
        }

        /**
         * Called after updateTwoFingerState on each new baseline; set copies the values, so later
         * tracker updates leave them unchanged. Always returns true.
         */
        public boolean copyState(View v, TwoFingerTracker tracker) {
            startX = tracker.focusX;
            startY = tracker.focusY;
            direction.set(tracker.vector);

            return true;
        }

    }
}
