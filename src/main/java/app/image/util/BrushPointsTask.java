/*
 * Callable for an executor that expands each centre point into every point within radius of it,
 * stepping in whole units, and returns one combined set. It scans only the quarter square left of
 * and above each centre and mirrors each hit into the other three quarters.
 */
package app.image.util;

import android.graphics.PointF;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

public class BrushPointsTask implements Callable<Set<PointF>> {

    public final Set<PointF> points;
    public final int radius;

    public BrushPointsTask(Set<PointF> points, int radius) {
        this.points = points;
        this.radius = radius;
    }

    @Override
    public Set<PointF> call() {
        Set<PointF> result = new HashSet<>();
        for (PointF point : points) {
            float centerX = point.x;
            float centerY = point.y;

            // Example with radius 1 and centre (5,5): (4,4) falls outside, while (4,5), (5,4) and
            // (5,5) pass. Mirroring adds (6,5) and (5,6), for five points in all. Repeats produced
            // on the axes collapse because PointF compares by coordinates.
            for (float x = centerX - radius; x <= centerX; x++) {
                for (float y = centerY - radius; y <= centerY; y++) {
                    if ((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY) <= radius * radius) {
                        float symmetricX = centerX - (x - centerX);
                        float symmetricY = centerY - (y - centerY);
                        result.add(new PointF(x, y));
                        result.add(new PointF(x, symmetricY));
                        result.add(new PointF(symmetricX, y));
                        result.add(new PointF(symmetricX, symmetricY));
                    }
                }
            }
        }
        return result;
    }
}
