/*
 * Adapts a Kotlin Function1 to a raw java.util.function.Predicate: each test call passes the
 * stored function and the argument to ConvectorControlFragment.testPredicate, which supplies the
 * result.
 */
package com.valsavo.client.modules.devices.control.stick.convector;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FunctionPredicate implements Predicate {
    public final Function1 function;

    public FunctionPredicate(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean test(Object obj) {
        return ConvectorControlFragment.testPredicate(this.function, obj);
    }
}
