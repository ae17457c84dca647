// Stub: stand-in for Zomato AndroidPhotoFilters' com.zomato.photofilters.SampleFilters (the library
// is not served by any registry). The library's ready-made filters that the app lists, built from
// this stub's sub-filters with the library's published knot values.
package com.zomato.photofilters;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;

public final class SampleFilters {

    private SampleFilters() {
    }

    private static Point[] knots(float... xy) {
        Point[] points = new Point[xy.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new Point(xy[2 * i], xy[2 * i + 1]);
        }
        return points;
    }

    public static Filter getStarLitFilter() {
        Filter filter = new Filter();
        filter.addSubFilter(new ToneCurveSubFilter(
                knots(0, 0, 34, 6, 69, 23, 100, 58, 150, 154, 176, 196, 207, 233, 255, 255), null, null, null));
        return filter;
    }

    public static Filter getBlueMessFilter() {
        Filter filter = new Filter();
        filter.addSubFilter(new ToneCurveSubFilter(null,
                knots(0, 0, 86, 34, 117, 41, 146, 80, 170, 151, 200, 214, 225, 242, 255, 255), null, null));
        filter.addSubFilter(new BrightnessSubFilter(30));
        filter.addSubFilter(new ContrastSubFilter(1f));
        return filter;
    }

    public static Filter getAweStruckVibeFilter() {
        Filter filter = new Filter();
        filter.addSubFilter(new ToneCurveSubFilter(
                knots(0, 0, 80, 43, 149, 102, 201, 173, 255, 255),
                knots(0, 0, 125, 147, 177, 199, 213, 228, 255, 255),
                knots(0, 0, 57, 76, 103, 130, 167, 192, 211, 229, 255, 255),
                knots(0, 0, 38, 62, 75, 112, 116, 158, 171, 204, 212, 233, 255, 255)));
        return filter;
    }

    public static Filter getLimeStutterFilter() {
        Filter filter = new Filter();
        filter.addSubFilter(new ToneCurveSubFilter(null, null, null, knots(0, 0, 165, 114, 255, 255)));
        return filter;
    }

    public static Filter getNightWhisperFilter() {
        Filter filter = new Filter();
        filter.addSubFilter(new ToneCurveSubFilter(
                knots(0, 0, 174, 109, 255, 255),
                knots(0, 0, 70, 114, 157, 145, 255, 255),
                knots(0, 0, 109, 138, 255, 255),
                knots(0, 0, 113, 152, 255, 255)));
        return filter;
    }
}
