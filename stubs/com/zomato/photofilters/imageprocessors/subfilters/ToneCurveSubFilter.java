// Stub: stand-in for Zomato AndroidPhotoFilters' com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter
// (the library is not served by any registry). Tone curves through the given knots (0-255 plane) for
// all channels together (rgb) and for red, green and blue; a null knot array leaves that curve flat.
package com.zomato.photofilters.imageprocessors.subfilters;

import android.graphics.Bitmap;
import com.zomato.photofilters.geometry.BezierSpline;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.ImageProcessor;
import com.zomato.photofilters.imageprocessors.SubFilter;
import java.util.Arrays;
import java.util.Comparator;

public class ToneCurveSubFilter implements SubFilter {
    private final Point[] rgbKnots;
    private final Point[] redKnots;
    private final Point[] greenKnots;
    private final Point[] blueKnots;
    private int[] rgb;
    private int[] r;
    private int[] g;
    private int[] b;

    public ToneCurveSubFilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        this.rgbKnots = rgbKnots;
        this.redKnots = redKnots;
        this.greenKnots = greenKnots;
        this.blueKnots = blueKnots;
    }

    @Override
    public Bitmap process(Bitmap inputImage) {
        if (rgb == null) {
            rgb = curve(rgbKnots);
            r = curve(redKnots);
            g = curve(greenKnots);
            b = curve(blueKnots);
        }
        return ImageProcessor.applyCurves(rgb, r, g, b, inputImage);
    }

    private static int[] curve(Point[] knots) {
        if (knots == null) {
            knots = new Point[]{new Point(0, 0), new Point(255, 255)};
        }
        Point[] sorted = knots.clone();
        Arrays.sort(sorted, Comparator.comparingDouble(point -> point.x));
        return BezierSpline.curveGenerator(sorted);
    }
}
