/*
 * Binds a captured object as the first argument of UndirectedGraphConnections.a, making it a
 * one-argument Guava Function.
 */
package com.google.common.graph;

import com.google.common.base.Function;

// Delegates to UndirectedGraphConnections.a with the captured node.
public final class r_2 implements Function {
    /**
     * Fixed at construction; each apply pairs it with the incoming argument.
     */
    public final Object a;

    public r_2(Object object) {
        this.a = object;
    }

    @Override
    public final Object apply(Object object) {
        return UndirectedGraphConnections.a(this.a, object);
    }
}
