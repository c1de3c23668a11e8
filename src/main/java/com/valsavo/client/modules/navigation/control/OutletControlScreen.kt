/*
 * Shows OutletControlFragment as a dialog, forwarding naturalId, deviceMode, houseId and the
 * isGroup flag unchanged and in order to its newInstance factory. Each getDialog call builds a new
 * fragment.
 */
package com.valsavo.client.modules.navigation.control

import androidx.fragment.app.DialogFragment
import com.valsavo.client.modules.devices.control.outlet.OutletControlFragment
import com.valsavo.client.modules.navigation.base.screen.DialogFragmentScreen

class OutletControlScreen(
    private val naturalId: String,
    private val deviceMode: String,
    private val houseId: Int,
    private val isGroup: Boolean
) : DialogFragmentScreen {

    override fun getDialog(): DialogFragment {
        return OutletControlFragment.newInstance(naturalId, deviceMode, houseId, isGroup)
    }
}
