/*
 * Binds a captured object as the first argument of DirectedGraphConnections.c, making it a
 * one-argument Guava Function.
 */
package com.google.common.graph;

import com.google.common.base.Function;

// Delegates to DirectedGraphConnections.c with the captured node.
public final class h_2 implements Function {
    /**
     * Fixed at construction; each apply pairs it with the incoming argument.
     */
    public final Object a;

    public h_2(Object object) {
        this.a = object;
    }

    @Override
    public final Object apply(Object object) {
        return DirectedGraphConnections.c(this.a, object);
    }
}
