/*
 * Integer helpers for the final value of an arithmetic progression, using a non-negative modulo so
 * negative operands still give remainders in 0..mod-1.
 */
package app.exceptions;

public abstract class MathUtils {
    private static final int floorMod(int value, int mod) {
        int remainder = value % mod;
        return remainder < 0 ? remainder + mod : remainder;
    }

    // Last element reached when stepping from start towards end by step.
    public static final int getProgressionLast(int start, int end, int step) {
        if (step > 0) {
            // For example, with start 0, end 10 and step 3, the distance is 1, so the result is 9.
            return start < end ? end - moduloDistance(end, start, step) : end;
        }
        if (step < 0) {
            return start > end ? moduloDistance(start, end, -step) + end : end;
        }
        throw new IllegalArgumentException("Step is zero.");
    }

    private static final int moduloDistance(int a, int b, int mod) {
        return floorMod(floorMod(a, mod) - floorMod(b, mod), mod);
    }
}
