/*
 * Creates lazy delegates so that a Fragment Int property is read from the arguments once and then
 * cached.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.Lazy
import kotlin.reflect.KProperty

internal class ArgIntProvider(
    private val key: String?,
    private val defaultValue: Int?
) : LazyProvider<Fragment, Int?> {

    /**
     * The declared Lazy<Int?> matches the LazyProvider signature, although ArgIntLookup itself
     * never returns null.
     */
    override fun provideDelegate(thisRef: Fragment, prop: KProperty<*>): Lazy<Int?> = lazy(
        ArgIntLookup(
            thisRef,
            key,
            prop,
            defaultValue
        )
    )
}
