/*
 * Builds the NavDirections for the argument-free navigation action from the local devices screen
 * to the PIN screen.
 */
package com.valsavo.client.modules.add_device.add_new_device.local

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valsavo.client.R

class LocalDevicesFragmentDirections {
    companion object {
        fun actionLocalDevicesFragmentToPinFragment(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_localDevicesFragment_to_pinFragment)
        }
    }
}
