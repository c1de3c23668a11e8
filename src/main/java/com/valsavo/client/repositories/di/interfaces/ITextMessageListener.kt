/*
 * A single-method callback, usable as a lambda, that receives an id and a state map.
 */
package com.valsavo.client.repositories.di.interfaces

fun interface ITextMessageListener {
    fun onChange(naturalId: String, currentState: Map<String, Any>)
}
