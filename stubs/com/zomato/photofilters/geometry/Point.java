// Stub: stand-in for Zomato AndroidPhotoFilters' com.zomato.photofilters.geometry.Point (the library
// is not served by any registry). A knot of a tone curve on the 0-255 plane.
package com.zomato.photofilters.geometry;

public class Point {
    public float x;
    public float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
