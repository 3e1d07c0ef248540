/*
 * Logs funnel events for one session through AdLogger, adding the app's package name, the session
 * id and the request id to each message.
 */
package com.facebook.ads.redexgen.impl;

public final class FunnelLogger {
    private final String sessionId;
    private final AdConfig config;

    public FunnelLogger(String sessionId, AdConfig config) {
        this.sessionId = sessionId;
        this.config = config;
    }

    public void log(String event, String requestId) {
        AdLogger.log(event, config.getContext().getPackageName() + " session " + sessionId + " request " + requestId);
    }
}
