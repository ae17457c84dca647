// Stub: stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.ReturnCode (ffmpeg-kit is not served by
// any registry). Holds the exit value of the ffmpeg process; 0 is success, 255 is a cancelled run.
package com.arthenica.ffmpegkit;

public class ReturnCode {
    public static final int SUCCESS = 0;
    public static final int CANCEL = 255;

    private final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public static boolean isCancel(ReturnCode returnCode) {
        return returnCode != null && returnCode.getValue() == CANCEL;
    }

    public int getValue() {
        return value;
    }

    public boolean isValueSuccess() {
        return value == SUCCESS;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
