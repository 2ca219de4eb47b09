/*
 * Mutable holder for one drawn item's angles, radius, index and position; it starts hidden.
 */
package com.melvavex.QingTianZhu.CustomView;

public class DrawState {
    int startAngle;
    double sweepAngle;
    int padding;
    int radius;
    int index;
    public float x, y;
    public boolean visible;

    public DrawState() {
        visible = false;
    }
}
