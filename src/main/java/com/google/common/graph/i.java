/*
 * Binds a captured object as the first argument of DirectedGraphConnections.b, making it a
 * one-argument Guava Function.
 */
package com.google.common.graph;

import com.google.common.base.Function;

// Delegates to DirectedGraphConnections.b with the captured node.
public final class i implements Function {
    /**
     * Fixed at construction; each apply pairs it with the incoming argument.
     */
    public final Object a;

    public i(Object object) {
        this.a = object;
    }

    @Override
    public final Object apply(Object object) {
        return DirectedGraphConnections.b(this.a, object);
    }
}
