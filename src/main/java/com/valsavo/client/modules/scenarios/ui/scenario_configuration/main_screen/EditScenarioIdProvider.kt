/*
 * Lazily reads a String intent extra for a property of an Activity, looked up by key, or by the
 * property name when key is null.
 */
package com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen

import android.app.Activity
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class EditScenarioIdProvider(private val key: String? = null) : LazyProvider<Any?, String?> {

    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>) = lazy {
        (thisRef as Activity).intent?.extras?.get(key ?: prop.name) as String?
    }
}
