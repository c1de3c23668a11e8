/*
 * Holds a device's identifiers and its house identifiers, then builds the TAH control dialog from
 * them when navigation requests it through DialogFragmentScreen.
 */
package com.valsavo.client.modules.navigation.control

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.DialogFragment

import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.modules.devices.control.temp_and_humid.TAHControlFragment
import com.valsavo.client.modules.navigation.base.screen.DialogFragmentScreen

@StabilityInferred(parameters = 1)
class TAHControlScreen(
    private val naturalId: String,
    private val deviceType: DeviceType,
    private val deviceIdV5: String,
    private val houseId: Int,
    private val houseIdV5: String
) : DialogFragmentScreen {
    /**
     * deviceIdV5 is passed second and deviceType third, unlike the constructor, so any reordering
     * must follow newInstance's own parameter list.
     */
    override fun getDialog(): DialogFragment =
            TAHControlFragment.newInstance(naturalId, deviceIdV5, deviceType, houseId, houseIdV5)
}
