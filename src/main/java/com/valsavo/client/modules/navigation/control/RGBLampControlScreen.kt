/*
 * Shows RgbLampControlFragment as a dialog, forwarding naturalId, deviceMode, houseId and isGroup
 * unchanged and in the same order to its newInstance factory. Each getDialog call builds a new
 * fragment.
 */
package com.valsavo.client.modules.navigation.control

import androidx.fragment.app.DialogFragment
import com.valsavo.client.modules.devices.control.rgblamp.RgbLampControlFragment
import com.valsavo.client.modules.navigation.base.screen.DialogFragmentScreen

class RGBLampControlScreen(
    private val naturalId: String,
    private val deviceMode: String,
    private val houseId: Int,
    private val isGroup: Boolean
) : DialogFragmentScreen {

    override fun getDialog(): DialogFragment {
        return RgbLampControlFragment.newInstance(naturalId, deviceMode, houseId, isGroup)
    }
}
