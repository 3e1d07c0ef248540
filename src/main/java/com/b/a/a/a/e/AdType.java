/*
 * Holds Format, the three ad kinds AppManager.show routes: AD, Video and Native.
 */
package com.b.a.a.a.e;

public final class AdType {

    private AdType() {
    }

    public enum Format {
        AD, Video, Native
    }
}
