// Stand-in for the ad network SDK (Vungle, com.vungle.warren): only what VungleAdapter calls.
package com.vungle.warren.error;

public class VungleException extends Exception {

    private final int code;

    public VungleException(int code) {
        super("Vungle error code " + code);
        this.code = code;
    }

    public int getExceptionCode() {
        return code;
    }
}
