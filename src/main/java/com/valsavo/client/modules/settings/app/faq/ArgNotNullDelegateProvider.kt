package com.valsavo.client.modules.settings.app.faq

import android.app.Activity
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

// Lazily reads a String extra of the activity intent, falling back to defaultValue.
class ArgNotNullDelegateProvider(
    private val key: String?,
    private val defaultValue: String?
) : LazyProvider<Any?, String> {
    /**
     * Lazy, so the intent is read on first access, after the activity has it. A null key falls
     * back to the property name.
     */
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>) = lazy {
        thisRef as Activity
        // An extra that is missing or not a String falls back to defaultValue. It throws only when
        // that is null too.
        val bundle = thisRef.intent?.extras
        (if (bundle != null) bundle[key ?: prop.name] as? String else null)
            ?: defaultValue
            ?: throw IllegalStateException("Value ${prop.name} null")
    }
}
