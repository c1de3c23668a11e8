/*
 * Holds the four values needed to open the roller control dialog and, as a DialogFragmentScreen,
 * builds that dialog when navigation asks for it.
 */
package com.valsavo.client.modules.navigation.control

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment

import com.valsavo.client.modules.devices.control.roller.RollerControlFragment
import com.valsavo.client.modules.navigation.base.screen.DialogFragmentScreen

@StabilityInferred(parameters = 1)
class RollerControlScreen(
    private val naturalId: String,
    private val deviceMode: String,
    private val houseId: Int,
    private val isWifi: Boolean
) : DialogFragmentScreen {
    /**
     * Each call creates a new fragment from the stored values, passed in the same order as the
     * constructor.
     */
    override fun getDialog(): DialogFragment =
            RollerControlFragment.newInstance(naturalId, deviceMode, houseId, isWifi)
}
