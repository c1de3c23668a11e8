package com.google.common.graph;

import com.google.common.base.Function;

// Delegates to ImmutableNetwork.a for the wrapped network and node.
public final class o implements Function {
    public final Network a;
    public final Object b;

    /**
     * The network and node are fixed at construction, and only the third argument varies per call.
     */
    public o(Network network, Object node) {
        this.a = network;
        this.b = node;
    }

    @Override
    public final Object apply(Object object) {
        return ImmutableNetwork.a(this.a, this.b, object);
    }
}
