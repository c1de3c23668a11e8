/*
 * Returns the fragment it wraps, so it can act as the owner producer.
 */
package com.valsavo.client.modules.cameras.new_control.controls

import androidx.fragment.app.Fragment

internal class FragmentOwnerProducer(
    private val fragment: Fragment,
) : Function0<Fragment> {

    override fun invoke(): Fragment = fragment
}
