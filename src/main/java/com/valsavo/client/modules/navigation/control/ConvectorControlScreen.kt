/*
 * Shows ConvectorControlFragment as a dialog, forwarding naturalId, deviceMode and houseId
 * unchanged. Unlike naturalId, deviceMode and houseId are public properties that callers can read.
 */
package com.valsavo.client.modules.navigation.control

import androidx.fragment.app.DialogFragment
import com.valsavo.client.modules.devices.control.stick.convector.ConvectorControlFragment
import com.valsavo.client.modules.navigation.base.screen.DialogFragmentScreen

class ConvectorControlScreen(
    private val naturalId: String,
    val deviceMode: String,
    val houseId: Int
) : DialogFragmentScreen {

    override fun getDialog(): DialogFragment {
        return ConvectorControlFragment.newInstance(naturalId, deviceMode, houseId)
    }
}
