package com.google.common.collect;

import java.util.function.BiConsumer;
import java.util.function.BinaryOperator;
import java.util.function.Function;

// Adds an input to a Table using the row, column and value functions and the merge function.
public final class z6 implements BiConsumer {
    public final Function a;
    public final Function b;
    public final Function c;
    public final BinaryOperator d;

    /**
     * The constructor order passes straight through to TableCollectors.b, so swapping two
     * functions swaps their roles.
     */
    public z6(Function rowFunction, Function columnFunction, Function valueFunction, BinaryOperator mergeFunction) {
        this.a = rowFunction;
        this.b = columnFunction;
        this.c = valueFunction;
        this.d = mergeFunction;
    }

    @Override
    public final void accept(Object table, Object object) {
        // Throws ClassCastException if the accumulator is not a Table.
        TableCollectors.b(this.a, this.b, this.c, this.d, (Table) table, object);
    }
}
