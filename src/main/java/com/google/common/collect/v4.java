package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

// Forwards each key/value pair to Maps.Values together with the wrapped consumer.
public final class v4 implements BiConsumer {
    /**
     * Held by reference, so every pair is passed along with this same consumer.
     */
    public final Consumer a;

    public v4(Consumer consumer) {
        this.a = consumer;
    }

    @Override
    public final void accept(Object object, Object object2) {
        Maps.Values.a(this.a, object, object2);
    }
}
