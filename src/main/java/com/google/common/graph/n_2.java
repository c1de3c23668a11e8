/*
 * Binds a Network as the first argument of ImmutableNetwork.b, making it a one-argument Guava
 * Function.
 */
package com.google.common.graph;

import com.google.common.base.Function;

// Delegates to ImmutableNetwork.b for the wrapped network.
public final class n_2 implements Function {
    /**
     * Fixed at construction and reused for every apply call.
     */
    public final Network a;

    public n_2(Network network) {
        this.a = network;
    }

    @Override
    public final Object apply(Object object) {
        return ImmutableNetwork.b(this.a, object);
    }
}
