/*
 * PointF with in-place normalization and a signed angle in degrees between two vectors.
 */
package app.rotation.gesture;

import android.graphics.PointF;

public class Vector2 extends PointF {

    /**
     * Normalizes both arguments in place; (1,0) to (0,1) gives 90.
     */
    public static float angleBetween(Vector2 vec1, Vector2 vec2){

        vec1.normalize();
        vec2.normalize();

        double angle = (Math.atan2(vec2.y,vec2.x) - Math.atan2(vec1.y,vec1.x)) * (180 / Math.PI);
        return (float) angle;
    }

    public void normalize(){
        float mag = (float) Math.sqrt(x*x + y*y);
        x /= mag;
        y /= mag;
    }

}
