/*
 * Adapts the static AbstractNetwork$1$1.a to Guava's Function interface by binding the wrapped
 * instance as its first argument.
 */
package com.google.common.graph;

import com.google.common.base.Function;

// Delegates to AbstractNetwork$1$1.a for the wrapped view.
public final class e_2 implements Function {
    /**
     * Captured at construction and passed unchanged on every apply call.
     */
    public final AbstractNetwork$1$1 a;

    public e_2(AbstractNetwork$1$1 abstractGraph) {
        this.a = abstractGraph;
    }

    @Override
    public final Object apply(Object object) {
        return AbstractNetwork$1$1.a(this.a, object);
    }
}
