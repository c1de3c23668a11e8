/*
 * Shows PowerStripBottomFragment as a dialog, forwarding only naturalId and deviceMode to its
 * newInstance factory. Unlike the other control dialog screens here, it passes no house id.
 */
package com.valsavo.client.modules.navigation.control

import androidx.fragment.app.DialogFragment
import com.valsavo.client.modules.devices.control.powerstrip.PowerStripBottomFragment
import com.valsavo.client.modules.navigation.base.screen.DialogFragmentScreen

class PowerStripControlScreen(
    private val naturalId: String,
    val deviceMode: String
) : DialogFragmentScreen {

    override fun getDialog(): DialogFragment {
        return PowerStripBottomFragment.newInstance(naturalId, deviceMode)
    }
}
