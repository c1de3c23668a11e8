/*
 * Collects a chime status flow and renders each UiSettingState on the fragment's status row, IMEI
 * row and the chime, melody and volume blocks. On Success, the chime is marked connected and the
 * IMEI row shows either the status held on snImei or a prompt to set one. The three blocks are
 * revealed when the view model's online status holds a value. On Loading, a loading indicator
 * shows, the IMEI row is hidden and the blocks are laid out as Success of the online Boolean. On
 * Error, the row shows the error's UI text. Any other emission leaves the views unchanged.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.wirelles_chime

import com.valsavo.client.R
import com.valsavo.client.modules.cameras.settings.ui.state.UiSettingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

suspend fun CoroutineScope.collectChimeStatus(status: Flow<Any>, settings: WirelessChimeSettingsFragment) {
    status.collect { state ->
        with(settings) {
            when (state) {
                is UiSettingState.Success -> {
                    wirelessStatus.let {
                        it.isStatusVisible = true
                        it.showStatusSuccess(R.drawable.ic_checkbox_success_24)
                        it.statusText!!.setText(R.string.connected_status)

                        // This status is the one held on the snImei row, not the collected flow.
                        // When it is null, the set-IMEI prompt shows in the border color instead.
                        val status = settings.snImei.status
                        if (status != null) {
                            snImei.statusText!!.setTextColor(settings.requireContext().getColor(R.color.status_success_color))
                            snImei.statusText!!.text = status.text
                            snImei.statusCheckbox!!.setImageResource(status.iconRes)
                            snImei.isStatusVisible = true
                        } else {
                            snImei.statusText!!.setTextColor(settings.requireContext().getColor(R.color.borderColor))
                            snImei.statusText!!.setText(R.string.textSetImei)
                            snImei.isStatusVisible = true
                        }


                        // If the online status value is null, the three blocks keep whatever
                        // layout they already had.
                        if ((getViewModel().getOnlineStatus().value as UiSettingState).getValueState<Any>() != null) {
                            UiSettingState.Success(true).setupShowLayoutByState(wirelessChime)
                            UiSettingState.Success(true).setupShowLayoutByState(melodysBlock)
                            UiSettingState.Success(true).setupShowLayoutByState(volumeBlock)
                        }
                    }
                }

                is UiSettingState.Loading -> {
                    wirelessStatus.let {
                        it.isStatusVisible = true
                        it.statusText!!.setText(R.string.loading)
                        it.statusCheckbox!!.setImageResource(R.drawable.ic_checkbox_loading)
                        snImei.isStatusVisible = false

                        // An online status with no value gives Success(false) for all three
                        // blocks.
                        val enabled =
                            getViewModel().getOnlineStatus().value.getValueState<Boolean>() ?: false

                        UiSettingState.Success(enabled).setupShowLayoutByState(wirelessChime)
                        UiSettingState.Success(enabled).setupShowLayoutByState(melodysBlock)
                        UiSettingState.Success(enabled).setupShowLayoutByState(volumeBlock)
                    }
                }

                is UiSettingState.Error -> {
                    wirelessStatus.let {
                        it.isStatusVisible = true
                        it.showErrorState(state.error!!.asUiText())
                    }
                }
            }
        }
    }
}
