/*
 * Provides lazy delegates for Fragment String properties, each backed by an ArgStringLookup.
 */
package com.valsavo.client.modules.cameras.settings.ui.record

import androidx.fragment.app.Fragment
import com.valsavo.client.utils.LazyProvider
import kotlin.Lazy
import kotlin.reflect.KProperty

internal class ArgStringProvider(
    private val key: String?,
    private val defaultValue: String?
) : LazyProvider<Fragment, String?> {

    /**
     * The bundle is read on first access, not here, so the fragment's arguments must be set before
     * that access.
     */
    override fun provideDelegate(thisRef: Fragment, prop: KProperty<*>): Lazy<String?> = lazy(
        ArgStringLookup(thisRef, key, prop, defaultValue)
    )
}
