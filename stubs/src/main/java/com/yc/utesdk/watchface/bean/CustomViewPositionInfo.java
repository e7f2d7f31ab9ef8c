/*
 * Stand-in for the vendor's UTE smartwatch SDK (com.yc.utesdk), which no registry serves: simulates one
 * watch so that the app's code runs.
 *
 * Where one element of a custom watch face is drawn (x, y in screen pixels) and whether it is shown.
 * Ordered by element type, so a sorted set holds one position per element.
 */
package com.yc.utesdk.watchface.bean;

public class CustomViewPositionInfo implements Comparable<CustomViewPositionInfo> {
    private final int type;
    private final boolean show;
    private final int x;
    private final int y;

    public CustomViewPositionInfo(int type, boolean show, int x, int y) {
        this.type = type;
        this.show = show;
        this.x = x;
        this.y = y;
    }

    public int getType() {
        return type;
    }

    public boolean isShow() {
        return show;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    @Override
    public int compareTo(CustomViewPositionInfo other) {
        return Integer.compare(type, other.type);
    }
}
