package com.google.common.collect;

import java.util.function.BiConsumer;

// Adds an element to a ToOptionalState.
public final class x4 implements BiConsumer {

    /**
     * The first argument must be a ToOptionalState, or ClassCastException follows.
     */
    @Override
    public final void accept(Object toOptionalState, Object object) {
        ((MoreCollectors.ToOptionalState) toOptionalState).add(object);
    }
}
