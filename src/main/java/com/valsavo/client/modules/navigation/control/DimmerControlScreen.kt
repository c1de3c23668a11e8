/*
 * Shows DimmerControlFragment as a dialog, forwarding naturalId, deviceMode and houseId unchanged
 * to its newInstance factory. deviceMode and houseId stay public for callers to read.
 */
package com.valsavo.client.modules.navigation.control

import androidx.fragment.app.DialogFragment
import com.valsavo.client.modules.devices.control.dimmer.DimmerControlFragment
import com.valsavo.client.modules.navigation.base.screen.DialogFragmentScreen

class DimmerControlScreen(
    private val naturalId: String,
    val deviceMode: String,
    val houseId: Int
) : DialogFragmentScreen {

    override fun getDialog(): DialogFragment {
        return DimmerControlFragment.newInstance(naturalId, deviceMode, houseId)
    }
}
