/*
 * Supplies the same fragment instance it was constructed with on every call.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.wirelles_chime

import androidx.fragment.app.Fragment

internal class FragmentProducer(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
