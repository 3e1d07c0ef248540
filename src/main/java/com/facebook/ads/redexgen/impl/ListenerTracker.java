package com.facebook.ads.redexgen.impl;

import java.util.HashSet;
import java.util.Set;

// Remembers which one-time events an ad has already reported.
public final class ListenerTracker {
    private final Set<String> reported = new HashSet<>();

    public synchronized boolean isFirst(String event) {
        // Set.add returns true only on the first add, so each event name passes once.
        return reported.add(event);
    }
}
