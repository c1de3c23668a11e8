/*
 * Adapts MoreCollectors.ToOptionalState.combine to the raw BinaryOperator interface.
 */
package com.google.common.collect;

import java.util.function.BinaryOperator;

// Combines two ToOptionalStates.
public final class y4 implements BinaryOperator {

    @Override
    public final Object apply(Object toOptionalState, Object toOptionalState2) {
        // Both arguments must be ToOptionalState instances or the casts throw ClassCastException;
        // the first state's combine result is returned.
        return ((MoreCollectors.ToOptionalState) toOptionalState).combine((MoreCollectors.ToOptionalState) toOptionalState2);
    }
}
