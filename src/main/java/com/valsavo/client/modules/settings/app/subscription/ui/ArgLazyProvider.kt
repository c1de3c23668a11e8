package com.valsavo.client.modules.settings.app.subscription.ui

import android.app.Activity

import com.valsavo.client.utils.LazyProvider

import kotlin.Lazy
import kotlin.reflect.KProperty

class ArgLazyProvider(private val key : String?) : LazyProvider<Any?, Boolean?> {
    /**
     * @return [Lazy] delegate, which will return the value of the [key] argument, or [prop.name] argument in case [key] is null
     */
    override fun provideDelegate(
        thisRef: Any?,
        prop: KProperty<*>,
    ): Lazy<Boolean?> {
        // Read once, on first access; thisRef must be an Activity. An extra of another type throws
        // ClassCastException rather than giving null.
        return lazy {
            val arguments = ((thisRef as Activity).intent?.extras)
            arguments?.get(key ?: prop.name) as Boolean?
        }
    }
}
