// Stand-in for Firebase Performance's trace: it only measures its own duration.
package com.google.firebase.perf.metrics;

public class Trace {
    private final String name;
    private long startTime;
    private long duration;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startTime = System.nanoTime();
    }

    public void stop() {
        duration = System.nanoTime() - startTime;
    }
}
