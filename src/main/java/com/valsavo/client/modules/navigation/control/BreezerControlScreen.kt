/*
 * Shows BreezerControlFragment as a dialog, forwarding naturalId, deviceMode, houseId and
 * stickType unchanged to its newInstance factory. All four values are private and fixed when the
 * screen is built.
 */
package com.valsavo.client.modules.navigation.control

import androidx.fragment.app.DialogFragment
import com.valsavo.client.modules.devices.control.stick.breezer.BreezerControlFragment
import com.valsavo.client.modules.navigation.base.screen.DialogFragmentScreen

class BreezerControlScreen (
    private val naturalId: String,
    private val deviceMode: String,
    private val houseId: Int,
    private val stickType: String
) : DialogFragmentScreen {
    override fun getDialog(): DialogFragment {
        return BreezerControlFragment.newInstance(naturalId, deviceMode, houseId, stickType)
    }
}
