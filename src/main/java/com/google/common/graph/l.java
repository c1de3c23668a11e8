/*
 * Adapts Graphs$TransposedGraph$1.a to a Guava Function by binding the wrapped view and casting
 * each input to EndpointPair.
 */
package com.google.common.graph;

import com.google.common.base.Function;

// Delegates to Graphs$TransposedGraph$1.a for an endpoint pair.
public final class l implements Function {
    public final Graphs$TransposedGraph$1 a;

    public l(Graphs$TransposedGraph$1 transposedGraphView) {
        this.a = transposedGraphView;
    }

    @Override
    public final Object apply(Object object) {
        // An input that is not an EndpointPair throws ClassCastException before a is called.
        return Graphs$TransposedGraph$1.a(this.a, (EndpointPair) object);
    }
}
