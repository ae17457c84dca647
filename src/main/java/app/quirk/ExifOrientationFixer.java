/*
 * Detects affected devices and pulls JPEG bytes out of a camera image, trimming any leading bytes
 * before the start-of-image marker. extractJpeg copies the first plane and keeps it whole when
 * hasStartOfScan finds a start-of-scan segment. Otherwise it cuts from the position that
 * findStartOfImage returns.
 */
package app.quirk;

import android.os.Build;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import androidx.camera.core.ImageProxy;

import androidx.camera.core.impl.Quirk;

/**
 * Quirk for Samsung A24 devices, whose JPEG data may not begin at the start-of-image marker.
 */
public final class ExifOrientationFixer implements Quirk {

    /**
     * Codes are stored upper-case because the device check upper-cases Build.DEVICE before the
     * lookup.
     */
    private static final Set<String> legacyDevices = new HashSet<>(
            Arrays.asList(
                    "A24"
            )
    );

    /**
     * Returns whether the JPEG data contains a start-of-scan marker.
     */
    private boolean hasStartOfScan(byte[] data) {
        // Walks segments from index 2, past the first two bytes. Each segment holds 0xFF, a marker
        // byte and a big-endian length that counts itself, so the next marker sits at index + 2 +
        // length. The walk stops at any non-0xFF byte or when fewer than four bytes remain.
        int index = 2;
        while (index + 4 <= data.length) {
            if (data[index] != (byte) 0xFF) {
                break;
            }
            if (data[index] == (byte) 0xFF && data[index + 1] == (byte) 0xDA) {
                return true;
            }

            // Example: FF E1 00 10 at index 2 gives a length of 16 and moves index to 20.
            int tagLength = (data[index + 2] & 0xff) << 8 | (data[index + 3] & 0xff);
            index += tagLength + 2;
        }
        return false;
    }

    private int findStartOfImage(byte[] data) {
        // Scans one byte at a time from index 2, so a marker at position 0 is skipped, and returns
        // the first FF D8 position or -1.
        int index = 2;
        while (index + 1 < data.length) {
            if (data[index] == (byte) 0xFF && data[index + 1] == (byte) 0xD8) {
                return index;
            }
            index += 1;
        }
        return -1;
    }

    private static boolean isSamsungLegacy() {
        return "Samsung".equalsIgnoreCase(Build.BRAND)
                && legacyDevices.contains(Build.DEVICE.toUpperCase(Locale.US));
    }

    static boolean isApplicable() {
        return isSamsungLegacy();
    }

    /**
     * Extract JPEG bytes from the given image.
     */
    public byte[] extractJpeg(ImageProxy image) {
        final ImageProxy.PlaneProxy[] planes = image.getPlanes();
        final ByteBuffer buffer = planes[0].getBuffer();

        final byte[] data = new byte[buffer.capacity()];
        buffer.rewind();
        buffer.get(data);

        int startOfImagePosition = 0;
        if (!hasStartOfScan(data)) {
            startOfImagePosition = findStartOfImage(data);
            if (startOfImagePosition == -1) {
                return data;
            }
        }
        // The copy ends at the buffer's limit: a marker at 10 with a limit of 5000 yields 4990
        // bytes.
        return Arrays.copyOfRange(data, startOfImagePosition, buffer.limit());
    }
}
