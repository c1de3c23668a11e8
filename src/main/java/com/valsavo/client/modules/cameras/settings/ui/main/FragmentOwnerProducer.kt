/*
 * Producer lambda that always returns the one fragment it wraps.
 */
package com.valsavo.client.modules.cameras.settings.ui.main

import androidx.fragment.app.Fragment

class FragmentOwnerProducer<T : Fragment>(private val fragment: T) : () -> T {
    override fun invoke(): T = fragment
}
