/*
 * Lets a caller choose which AdChoices icon an options view shows.
 */
package com.facebook.ads.redexgen.impl;

public interface AdOptionsViewApi {
    void setIconType(AdChoicesIcon icon);
}
