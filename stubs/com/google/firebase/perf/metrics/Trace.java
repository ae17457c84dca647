// Stand-in for firebase-perf's Trace (firebase-perf is served by no registry): records its start and
// stop times and attributes in process.
package com.google.firebase.perf.metrics;

import java.util.HashMap;
import java.util.Map;

public class Trace {
    private final String name;
    private final Map<String, String> attributes = new HashMap<>();
    private long startNanos = -1;
    private long stopNanos = -1;

    public Trace(String name) {
        this.name = name;
    }

    public synchronized void start() {
        if (startNanos < 0) startNanos = System.nanoTime();
    }

    public synchronized void stop() {
        if (startNanos >= 0 && stopNanos < 0) stopNanos = System.nanoTime();
    }

    public synchronized void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }
}
