/*
 * Shows RelayControlFragment as a dialog. Its factory takes isGroup second, before deviceMode and
 * houseId, following this constructor's order rather than the order used by the outlet and RGB
 * lamp screens.
 */
package com.valsavo.client.modules.navigation.control

import androidx.fragment.app.DialogFragment
import com.valsavo.client.modules.devices.control.relay.RelayControlFragment
import com.valsavo.client.modules.navigation.base.screen.DialogFragmentScreen

class RelayControlScreen(
    private val naturalId: String,
    private val isGroup: Boolean,
    private val deviceMode: String,
    private val houseId: Int
) : DialogFragmentScreen {
    override fun getDialog(): DialogFragment {
        return RelayControlFragment.newInstance(naturalId, isGroup, deviceMode, houseId)
    }
}
