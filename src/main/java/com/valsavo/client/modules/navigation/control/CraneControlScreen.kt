/*
 * Shows CraneControlFragment as a dialog, forwarding naturalId and houseId unchanged to its
 * newInstance factory; no device mode is passed.
 */
package com.valsavo.client.modules.navigation.control

import androidx.fragment.app.DialogFragment
import com.valsavo.client.modules.devices.control.crane.CraneControlFragment
import com.valsavo.client.modules.navigation.base.screen.DialogFragmentScreen

class CraneControlScreen(
    private val naturalId: String,
    private val houseId: Int
) : DialogFragmentScreen {

    override fun getDialog(): DialogFragment {
        return CraneControlFragment.newInstance(naturalId, houseId)
    }
}
