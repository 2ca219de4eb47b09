/*
 * Pairs an angle with an integer count, both set by the constructor.
 */
package com.melvavex.QingTianZhu.CustomView;

public class ValuePair {
    public ValuePair(double angle, int count) {
        this.angle = angle;
        this.count = count;
    }

    double angle;
    int count;
}
