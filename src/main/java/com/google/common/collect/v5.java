package com.google.common.collect;

import java.util.Set;
import java.util.function.Predicate;

// Tests an element against the wrapped set via Sets$3.b.
public final class v5 implements Predicate {
    /**
     * The set is stored by reference, not copied, and is passed on every test.
     */
    public final Set a;

    public v5(Set set) {
        this.a = set;
    }

    @Override
    public final boolean test(Object object) {
        return Sets$3.b(this.a, object);
    }
}
