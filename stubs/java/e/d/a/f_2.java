/*
 * Stand-in for the colour-wheel picker library's OnColorSelectedListener (obfuscated e.d.a.f_2): told the
 * colour a tap on the wheel picks.
 */
package e.d.a;

public interface f_2 {
    void a(int color);
}
