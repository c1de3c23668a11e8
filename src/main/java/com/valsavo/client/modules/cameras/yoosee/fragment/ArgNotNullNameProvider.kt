/*
 * Gives each delegated property its own lazy ArgNotNullNameLambda, so the argument is read on
 * first access and the value is cached after that.
 */
package com.valsavo.client.modules.cameras.yoosee.fragment

import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

internal class ArgNotNullNameProvider(private val key: String?, private val defaultValue: Any?) :
    LazyProvider<Any?, String> {
    override operator fun provideDelegate(thisRef: Any?, prop: KProperty<*>) =
        lazy(ArgNotNullNameLambda(thisRef, key, prop, defaultValue))
}
