// Stand-in for com.daasuu:BubbleLayout (not served): which side of the bubble the arrow is on.
package com.daasuu.bl;

public enum ArrowDirection {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM
}
