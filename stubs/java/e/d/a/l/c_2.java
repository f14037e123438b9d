/*
 * Stand-in for the colour-wheel picker library's wheel renderer (obfuscated e.d.a.l.c_2, the FLOWER renderer
 * c.b.k.r.j0 returns): lays out the swatches of a wheel of `density` rings, hue by angle and saturation by
 * distance from the centre.
 */
package e.d.a.l;

import java.util.ArrayList;

public class c_2 {

    /** Swatches {x, y, radius, hue, saturation} filling a size x size square. */
    public ArrayList<float[]> a(int size, int density) {
        ArrayList<float[]> swatches = new ArrayList<>();
        if (size <= 0) {
            return swatches;
        }
        int rings = Math.max(2, density);
        float half = size / 2f;
        float step = half / (rings - 0.5f);
        float outer = step * (rings - 1);
        for (int ring = 0; ring < rings; ring++) {
            float radius = step * ring;
            int count = ring == 0 ? 1 : Math.max(6, (int) (2 * Math.PI * ring));
            for (int n = 0; n < count; n++) {
                double angle = 2 * Math.PI * n / count + (ring % 2 == 1 ? Math.PI / count : 0);
                swatches.add(new float[]{
                        half + (float) (radius * Math.cos(angle)),
                        half + (float) (radius * Math.sin(angle)),
                        step * 0.45f,
                        (float) Math.toDegrees(angle) % 360f,
                        radius / outer});
            }
        }
        return swatches;
    }
}
