/*
 * Names the ad networks; a constant's name forms the platform part of AppManager's request keys
 * and of event details.
 */
package com.b.a.a.a.a;

public enum AdPlatform {
    vungle
}
