/*
 * Binds a Network as the first argument of ImmutableNetwork.c, making it a one-argument Guava
 * Function.
 */
package com.google.common.graph;

import com.google.common.base.Function;

// Delegates to ImmutableNetwork.c for the wrapped network.
public final class m implements Function {
    /**
     * Fixed at construction and reused for every apply call.
     */
    public final Network a;

    public m(Network network) {
        this.a = network;
    }

    @Override
    public final Object apply(Object object) {
        return ImmutableNetwork.c(this.a, object);
    }
}
