/*
 * The three media download modes: NONE, ALL and MANUAL.
 */
package com.facebook.ads.redexgen.impl;

public enum MediaDownloadMode {
    NONE,
    ALL,
    MANUAL
}
