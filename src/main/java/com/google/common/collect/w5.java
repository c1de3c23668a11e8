package com.google.common.collect;

import java.util.Set;
import java.util.function.Predicate;

// Tests an element against the wrapped set via Sets$3.a.
public final class w5 implements Predicate {
    /**
     * Stored by reference, not copied; every test passes this same set along.
     */
    public final Set a;

    public w5(Set set) {
        this.a = set;
    }

    @Override
    public final boolean test(Object object) {
        return Sets$3.a(this.a, object);
    }
}
