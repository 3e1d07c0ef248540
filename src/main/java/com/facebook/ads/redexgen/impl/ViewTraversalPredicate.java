/*
 * Predicate returning true for views a caller should ignore.
 */
package com.facebook.ads.redexgen.impl;

import android.view.View;

public interface ViewTraversalPredicate {
    boolean shouldIgnore(View view);
}
