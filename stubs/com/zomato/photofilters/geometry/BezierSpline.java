// Stub: stand-in for Zomato AndroidPhotoFilters' com.zomato.photofilters.geometry.BezierSpline (the
// library is not served by any registry). Turns tone-curve knots into a 256-entry lookup table: the
// knots are joined by quadratic Bezier segments whose control points come from the smooth-spline
// equations, with straight lines from (0,0) to the first knot and from the last knot to (255,255).
// Pure Java, so it needs no android.graphics.Path.
package com.zomato.photofilters.geometry;

import java.util.ArrayList;
import java.util.List;

public final class BezierSpline {
    private static final int STEPS_PER_SEGMENT = 256;

    private BezierSpline() {
    }

    public static int[] curveGenerator(Point[] knots) {
        if (knots == null) {
            throw new NullPointerException("Knots cannot be null");
        }
        if (knots.length < 2) {
            throw new IllegalArgumentException("At least two points are required");
        }
        Point[] controls = controlPoints(knots);

        List<float[]> samples = new ArrayList<>();
        samples.add(new float[]{0f, 0f});
        samples.add(new float[]{knots[0].x, knots[0].y});
        for (int i = 1; i < knots.length; i++) {
            Point p0 = knots[i - 1];
            Point c = controls[i - 1];
            Point p1 = knots[i];
            for (int s = 1; s <= STEPS_PER_SEGMENT; s++) {
                float t = s / (float) STEPS_PER_SEGMENT;
                float u = 1 - t;
                samples.add(new float[]{
                        u * u * p0.x + 2 * u * t * c.x + t * t * p1.x,
                        u * u * p0.y + 2 * u * t * c.y + t * t * p1.y});
            }
        }
        samples.add(new float[]{255f, 255f});

        int[] curve = new int[256];
        for (int x = 0; x < 256; x++) {
            curve[x] = clamp(valueAt(samples, x));
        }
        curve[0] = clamp(knots[0].y);
        curve[255] = clamp(knots[knots.length - 1].y);
        return curve;
    }

    // y of the first sampled piece that spans x (linear between samples).
    private static float valueAt(List<float[]> samples, float x) {
        for (int i = 1; i < samples.size(); i++) {
            float[] a = samples.get(i - 1);
            float[] b = samples.get(i);
            float lo = Math.min(a[0], b[0]);
            float hi = Math.max(a[0], b[0]);
            if (x >= lo && x <= hi) {
                if (hi == lo) {
                    return b[1];
                }
                return a[1] + (b[1] - a[1]) * (x - a[0]) / (b[0] - a[0]);
            }
        }
        return x;
    }

    private static int clamp(float value) {
        if (value > 255f) {
            return 255;
        }
        if (value < 0f) {
            return 0;
        }
        return Math.round(value);
    }

    // First control points of the smooth cubic spline through the knots (tridiagonal solve).
    private static Point[] controlPoints(Point[] knots) {
        int n = knots.length - 1;
        Point[] controls = new Point[n];
        if (n == 1) {
            controls[0] = new Point((2 * knots[0].x + knots[1].x) / 3, (2 * knots[0].y + knots[1].y) / 3);
            return controls;
        }
        float[] rhs = new float[n];
        for (int i = 1; i < n - 1; i++) {
            rhs[i] = 4 * knots[i].x + 2 * knots[i + 1].x;
        }
        rhs[0] = knots[0].x + 2 * knots[1].x;
        rhs[n - 1] = (8 * knots[n - 1].x + knots[n].x) / 2f;
        float[] xs = solve(rhs);
        for (int i = 1; i < n - 1; i++) {
            rhs[i] = 4 * knots[i].y + 2 * knots[i + 1].y;
        }
        rhs[0] = knots[0].y + 2 * knots[1].y;
        rhs[n - 1] = (8 * knots[n - 1].y + knots[n].y) / 2f;
        float[] ys = solve(rhs);
        for (int i = 0; i < n; i++) {
            controls[i] = new Point(xs[i], ys[i]);
        }
        return controls;
    }

    private static float[] solve(float[] rhs) {
        int n = rhs.length;
        float[] result = new float[n];
        float[] tmp = new float[n];
        float b = 2f;
        result[0] = rhs[0] / b;
        for (int i = 1; i < n; i++) {
            tmp[i] = 1 / b;
            b = (i < n - 1 ? 4f : 3.5f) - tmp[i];
            result[i] = (rhs[i] - result[i - 1]) / b;
        }
        for (int i = 1; i < n; i++) {
            result[n - i - 1] -= tmp[n - i] * result[n - i];
        }
        return result;
    }
}
