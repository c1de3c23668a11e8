/*
 * Adapts a Kotlin function to an RxJava Consumer, discarding its result.
 */
package com.valsavo.client.presenter

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val function: (Any) -> Any) : Consumer<Any> {
    override fun accept(t: Any) {
        function(t)
    }
}
