/*
 * Stand-in for the lucky-wheel library that no registry here serves: one item of the wheel.
 * topText is the label, icon the icon's drawable id, color the sector's colour.
 */
package rubikstudio.library.model;

public class LuckyItem {
    public String topText;
    public int icon;
    public int color;
}
