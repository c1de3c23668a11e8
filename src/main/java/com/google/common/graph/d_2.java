package com.google.common.graph;

import com.google.common.base.Function;

// Maps an edge to its incident nodes in the wrapped network.
public final class d_2 implements Function {
    public final Network a;

    public d_2(Network network) {
        this.a = network;
    }

    @Override
    public final Object apply(Object object) {
        // A null network throws NullPointerException here at first use, not at construction.
        return this.a.incidentNodes(object);
    }
}
