package com.google.common.graph;

import com.google.common.base.Function;

// Delegates to ImmutableValueGraph.b for the wrapped graph and node.
public final class p implements Function {
    public final ValueGraph a;
    public final Object b;

    /**
     * The graph and node are fixed at construction, and only the third argument varies per call.
     */
    public p(ValueGraph valueGraph, Object node) {
        this.a = valueGraph;
        this.b = node;
    }

    @Override
    public final Object apply(Object object) {
        return ImmutableValueGraph.b(this.a, this.b, object);
    }
}
