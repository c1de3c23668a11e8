/*
 * Consumer that only validates, throwing NullPointerException for a null element.
 */
package com.google.common.collect;

import com.google.common.base.Preconditions;

import java.util.function.Consumer;

// Rejects null elements.
public final class z implements Consumer {

    @Override
    public final void accept(Object object) {
        // The returned reference is discarded; only the null check matters.
        Preconditions.checkNotNull(object);
    }
}
