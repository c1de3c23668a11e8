package com.google.common.graph;

import com.google.common.base.Function;

// Delegates to DirectedGraphConnections.a with the captured node and a NodeConnection.
public final class j_2 implements Function {
    public final Object a;

    public j_2(Object object) {
        this.a = object;
    }

    @Override
    public final Object apply(Object object) {
        // Each input must be a NodeConnection, or the cast throws ClassCastException.
        return DirectedGraphConnections.a(this.a, (DirectedGraphConnections.NodeConnection) object);
    }
}
