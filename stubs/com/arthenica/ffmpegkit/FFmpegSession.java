// Stub: stand-in for ffmpeg-kit's com.arthenica.ffmpegkit.FFmpegSession (ffmpeg-kit is not served
// by any registry). Runs its arguments with the system ffmpeg binary in a separate process, keeps
// each line of the process's error stream as a Log and turns progress lines into Statistics for
// the callback set with FFmpegKitConfig.enableStatisticsCallback.
package com.arthenica.ffmpegkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegSession implements Session {
    private static final AtomicLong SESSION_ID_GENERATOR = new AtomicLong(1);
    private static final Pattern FIELD = Pattern.compile("(\\w+)=\\s*(\\S+)");

    private final long sessionId;
    private final String[] arguments;
    private final List<Log> logs = new ArrayList<>();
    private volatile SessionState state = SessionState.CREATED;
    private volatile ReturnCode returnCode;
    private volatile String failStackTrace;
    private Process process;
    private boolean cancelled;

    public FFmpegSession(String[] arguments) {
        this.sessionId = SESSION_ID_GENERATOR.getAndIncrement();
        this.arguments = arguments;
        FFmpegKitConfig.addSession(this);
    }

    @Override
    public long getSessionId() {
        return sessionId;
    }

    public String[] getArguments() {
        return arguments;
    }

    @Override
    public SessionState getState() {
        return state;
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    @Override
    public List<Log> getLogs() {
        synchronized (logs) {
            return new ArrayList<>(logs);
        }
    }

    @Override
    public List<Log> getAllLogs() {
        return getLogs();
    }

    @Override
    public String getAllLogsAsString() {
        StringBuilder builder = new StringBuilder();
        for (Log log : getLogs()) {
            builder.append(log.getMessage()).append('\n');
        }
        return builder.toString();
    }

    /** Runs ffmpeg and blocks until the process ends. */
    void execute() {
        List<String> command = new ArrayList<>();
        command.add(ffmpegBinary());
        command.add("-nostdin");
        command.addAll(Arrays.asList(arguments));
        state = SessionState.RUNNING;
        try {
            Process started;
            synchronized (this) {
                if (cancelled) {
                    returnCode = new ReturnCode(ReturnCode.CANCEL);
                    state = SessionState.COMPLETED;
                    return;
                }
                ProcessBuilder builder = new ProcessBuilder(command);
                builder.redirectInput(ProcessBuilder.Redirect.from(new File("/dev/null")));
                builder.redirectOutput(ProcessBuilder.Redirect.DISCARD);
                process = builder.start();
                started = process;
            }
            readErrorStream(started);
            int exitValue = started.waitFor();
            synchronized (this) {
                returnCode = new ReturnCode(cancelled ? ReturnCode.CANCEL : exitValue);
            }
            state = SessionState.COMPLETED;
        } catch (IOException | RuntimeException e) {
            synchronized (this) {
                if (cancelled) {
                    // Destroying the process closes its error stream under the reader.
                    returnCode = new ReturnCode(ReturnCode.CANCEL);
                    state = SessionState.COMPLETED;
                    return;
                }
            }
            failStackTrace = stackTrace(e);
            state = SessionState.FAILED;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            cancel();
            returnCode = new ReturnCode(ReturnCode.CANCEL);
            state = SessionState.COMPLETED;
        }
    }

    /** Stops the process; the session then ends with the CANCEL return code. */
    synchronized void cancel() {
        cancelled = true;
        if (process != null) {
            process.destroy();
        }
    }

    // ffmpeg ends progress lines with '\r' and other lines with '\n'.
    private void readErrorStream(Process started) throws IOException {
        try (Reader reader = new InputStreamReader(started.getErrorStream(), StandardCharsets.UTF_8)) {
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = reader.read()) != -1) {
                if (c == '\r' || c == '\n') {
                    onLine(line.toString());
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            }
            onLine(line.toString());
        }
    }

    private void onLine(String line) {
        if (line.trim().isEmpty()) {
            return;
        }
        synchronized (logs) {
            logs.add(new Log(sessionId, line));
        }
        String trimmed = line.trim();
        if ((trimmed.startsWith("frame=") || trimmed.startsWith("size=")) && trimmed.contains("time=")) {
            FFmpegKitConfig.statistics(parseStatistics(trimmed));
        }
    }

    private Statistics parseStatistics(String line) {
        int frame = 0;
        float fps = 0f;
        float quality = 0f;
        double time = 0d;
        Matcher matcher = FIELD.matcher(line);
        while (matcher.find()) {
            String value = matcher.group(2);
            switch (matcher.group(1)) {
                case "frame":
                    frame = (int) parseNumber(value);
                    break;
                case "fps":
                    fps = (float) parseNumber(value);
                    break;
                case "q":
                    quality = (float) parseNumber(value);
                    break;
                case "time":
                    time = parseTime(value);
                    break;
                default:
                    break;
            }
        }
        return new Statistics(sessionId, frame, fps, quality, time);
    }

    private static double parseNumber(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    // "HH:MM:SS.cc" to milliseconds.
    private static double parseTime(String value) {
        boolean negative = value.startsWith("-");
        String[] parts = (negative ? value.substring(1) : value).split(":");
        if (parts.length != 3) {
            return 0d;
        }
        double millis = (parseNumber(parts[0]) * 3600 + parseNumber(parts[1]) * 60 + parseNumber(parts[2])) * 1000;
        return negative ? -millis : millis;
    }

    private static String ffmpegBinary() {
        File binary = new File("/usr/bin/ffmpeg");
        return binary.canExecute() ? binary.getPath() : "ffmpeg";
    }

    private static String stackTrace(Throwable throwable) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    @Override
    public String toString() {
        return "FFmpegSession{sessionId=" + sessionId + ", state=" + state + ", returnCode=" + returnCode
                + ", arguments=" + Arrays.toString(arguments) + "}";
    }
}
