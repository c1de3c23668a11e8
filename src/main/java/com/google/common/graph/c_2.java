/*
 * Adapts the static AbstractBaseGraph$2.c to Guava's Function interface by binding the wrapped
 * instance as its first argument.
 */
package com.google.common.graph;

import com.google.common.base.Function;

// Delegates to AbstractBaseGraph$2.c for the wrapped view.
public final class c_2 implements Function {
    /**
     * Captured at construction and passed unchanged on every apply call.
     */
    public final AbstractBaseGraph$2 a;

    public c_2(AbstractBaseGraph$2 abstractGraph) {
        this.a = abstractGraph;
    }

    @Override
    public final Object apply(Object object) {
        return AbstractBaseGraph$2.c(this.a, object);
    }
}
