/*
 * Wraps an existing fragment as a producer that always returns that same instance.
 */
package com.valsavo.client.modules.cameras.settings.ui.general.about

import androidx.fragment.app.Fragment

class FragmentProducer<T : Fragment>(private val fragment: T) : () -> T {
    override fun invoke(): T {
        return fragment
    }
}
