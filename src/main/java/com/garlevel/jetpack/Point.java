/*
 * Mutable integer 2-D point with getters and setters. The no-argument constructor leaves both
 * coordinates at 0.
 */
package com.garlevel.jetpack;

public final class Point {

    private int x;
    private int y;

    public Point() {
    }

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final void setY(int y) {
        this.y = y;
    }

    /**
     * Debug text: Point(3, 4) gives "Point    {  _x=  3,   _y=  4}" followed by a run of dots.
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("Point").append("    {  ").append("_x=  ");
        buffer.append(x).append(",   ");
        buffer.append("_y=  ");
        buffer.append(y).append("}.....................");
        return buffer.toString();
    }
}
