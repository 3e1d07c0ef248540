/*
 * Cache flags, with the single value NONE.
 */
package com.facebook.ads;

public enum CacheFlag {
    NONE
}
