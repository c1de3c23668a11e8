/*
 * Property delegate that reads an EditType from the hosting Activity's intent extras the first
 * time the property is read, then keeps that value.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen.ui

import android.app.Activity
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.EntitiesEditConstKeys
import com.valsavo.client.utils.LazyProvider
import kotlin.reflect.KProperty

class ArgNotNullDelegateProvider(private val key: String?, private val defaultValue: Any?) : LazyProvider<Any?, EntitiesEditConstKeys.EditType> {
    override fun provideDelegate(thisRef: Any?, prop: KProperty<*>): Lazy<EntitiesEditConstKeys.EditType> {
        // Looks up the extra under key, or under the property name when key is null; if the extra
        // is missing or not an EditType, uses defaultValue, and throws IllegalStateException when
        // that is null too.
        return lazy {
            (thisRef as Activity)?.intent?.extras?.get(key ?: prop.name) as? EntitiesEditConstKeys.EditType
                ?: defaultValue as EntitiesEditConstKeys.EditType?
                ?: throw java.lang.IllegalStateException("Value ${prop.name} null")
        }
    }
}
