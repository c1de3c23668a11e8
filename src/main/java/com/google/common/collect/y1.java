package com.google.common.collect;

import java.util.function.BiConsumer;

// Adds an element to an ImmutableSortedSet builder.
public final class y1 implements BiConsumer {

    /**
     * The first argument must be an ImmutableSortedSet.Builder, or the cast throws.
     */
    @Override
    public final void accept(Object builder, Object object) {
        ((ImmutableSortedSet.Builder) builder).add(object);
    }
}
