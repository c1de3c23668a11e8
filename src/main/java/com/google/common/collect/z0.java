/*
 * Adapts Collection.add to Consumer so each accepted element goes into the wrapped collection.
 */
package com.google.common.collect;

import java.util.Collection;
import java.util.function.Consumer;

// Adds each element to the wrapped collection.
public final class z0 implements Consumer {
    public final Collection a;

    public z0(Collection collection) {
        this.a = collection;
    }

    @Override
    public final void accept(Object object) {
        // The boolean from add is discarded, so an element a Set refuses as a duplicate is
        // silently dropped.
        this.a.add(object);
    }
}
