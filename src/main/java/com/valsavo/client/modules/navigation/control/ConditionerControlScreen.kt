/*
 * Shows ConditionerControlFragment as a dialog, forwarding naturalId, deviceMode, houseId and
 * stickType unchanged to its newInstance factory. Each getDialog call builds a new fragment.
 */
package com.valsavo.client.modules.navigation.control

import androidx.fragment.app.DialogFragment
import com.valsavo.client.modules.devices.control.stick.midea_and_haier.ConditionerControlFragment
import com.valsavo.client.modules.navigation.base.screen.DialogFragmentScreen

class ConditionerControlScreen(
    private val naturalId: String,
    private val deviceMode: String,
    private val houseId: Int,
    private val stickType: String
) : DialogFragmentScreen {
    override fun getDialog(): DialogFragment {
        return ConditionerControlFragment.newInstance(naturalId, deviceMode, houseId, stickType)
    }
}
