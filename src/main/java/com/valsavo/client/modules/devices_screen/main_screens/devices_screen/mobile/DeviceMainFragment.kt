/*
 * Shows the device list in normal view mode, building on the base fragment's binding and adapter.
 * initUi sets up the empty-state placeholder so that a tap passes through the host activity's
 * Wi-Fi/GPS step before the add-device screen opens. showEmptyPlaceholder hides the list, asks the
 * view model whether the house has any devices, then chooses whether to show the limited-access
 * placeholder.
 */
package com.valsavo.client.modules.devices_screen.main_screens.devices_screen.mobile

import android.content.Intent
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.ui.models.IChoosableDevice
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceActivity
import com.valsavo.client.modules.devices_screen.main_screens.DeviceMainFragmentBase
import com.valsavo.client.modules.houses_list.UIRoom
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@StabilityInferred(parameters = 0)
open class DeviceMainFragment : DeviceMainFragmentBase() {

    /**
     * Koin passes NORMAL as the only parameter, so this screen always gets the normal view mode.
     */
    override val viewModel: DeviceMainViewModel by viewModel {
        parametersOf(
            DeviceViewMode.NORMAL,
        )
    }

    override fun initUi() {
        super.initUi()

        lifecycleScope.launch {
            binding.noDevicesPlaceholder.changeType(1)
            binding.noDevicesPlaceholder.setClickWithDebounce {
                (activity as? BaseActivity)?.enableWifiOrGPSIfPossible({
                    startActivity(
                        Intent(
                            requireContext(),
                            AddNewDeviceActivity::class.java,
                        )
                    )
                })
            }
        }
    }

    override fun showEmptyPlaceholder() {
        binding.loading.visibility = View.GONE
        binding.list.visibility = View.GONE

        lifecycleScope.launch {
            val houseIsEmpty = viewModel.allDevicesIsEmpty()
            // The look-up suspends: a list that came in meanwhile has been shown and stays.
            if (binding.list.visibility == View.VISIBLE) return@launch
            when {
                houseIsEmpty -> showLimitedAccessPlaceholder()
                else -> {
                    // True when there is no adapter/items or every non-room item is a hidden device
                    val isListContainsSensorOrHiddenDevice = adapter
                        ?.items
                        ?.filter { it !is UIRoom }
                        ?.all { (it as? IChoosableDevice)?.isHidden == true } ?: true
                    // Example: items [room, hidden device] give true; one visible device, or any
                    // non-room item that is not an IChoosableDevice, gives false and no
                    // placeholder is shown here.
                    if (isListContainsSensorOrHiddenDevice) {
                        showLimitedAccessPlaceholder()
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "DeviceMainFragment"

        fun newInstance(): DeviceMainFragment = DeviceMainFragment()
    }
}
