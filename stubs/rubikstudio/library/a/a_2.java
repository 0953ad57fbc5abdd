/*
 * Stand-in for the lucky-wheel library that no registry here serves: one item of the wheel,
 * named as the app calls it. a is the label, b the icon's drawable id, c the sector's colour.
 */
package rubikstudio.library.a;

public class a_2 {
    public String a;
    public int b;
    public int c;
}
