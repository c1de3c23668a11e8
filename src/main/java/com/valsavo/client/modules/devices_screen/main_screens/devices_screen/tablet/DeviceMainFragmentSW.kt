/*
 * Shows the device list in NORMAL view mode on top of DeviceMainFragmentBase. initUi makes the
 * empty-list placeholder open AddNewDeviceActivity after the hosting BaseActivity tries to enable
 * Wi-Fi or GPS. showEmptyPlaceholder hides loading and list, then checks the view model and the
 * adapter's items to decide on the limited-access placeholder.
 */
package com.valsavo.client.modules.devices_screen.main_screens.devices_screen.tablet

import android.content.Intent
import android.view.View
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

open class DeviceMainFragmentSW : DeviceMainFragmentBase() {

    /**
     * Koin receives DeviceViewMode.NORMAL as the view model's construction parameter.
     */
    override val viewModel: DeviceMainSWViewModel by viewModel {
        parametersOf(DeviceViewMode.NORMAL)
    }

    override fun initUi() {
        super.initUi()

        lifecycleScope.launch {
            binding.noDevicesPlaceholder.apply {
                changeType(1)
                // If the host activity is not a BaseActivity, the click does nothing.
                setClickWithDebounce {
                    (activity as? BaseActivity)?.enableWifiOrGPSIfPossible({
                        startActivity(Intent(requireContext(), AddNewDeviceActivity::class.java))
                    })
                }
            }
        }
    }

    override fun showEmptyPlaceholder() {
        binding.loading.visibility = View.GONE
        binding.list.visibility = View.GONE

        lifecycleScope.launch {
            val allDevicesIsEmpty = viewModel.allDevicesIsEmpty()
            // Room entries are dropped, so only device-level items are judged.
            val emptyList = adapter?.items?.filter { it !is UIRoom } ?: emptyList()
            // Example: items [room, hidden device] leave one hidden device, so the placeholder
            // shows; one visible or non-IChoosableDevice item returns early instead.
            when {
                allDevicesIsEmpty -> showLimitedAccessPlaceholder()
                emptyList.isNotEmpty() -> {
                    // Any visible device means the list is not empty for the user
                    if (!emptyList.all { it is IChoosableDevice && it.isHidden }) {
                        return@launch
                    }
                    showLimitedAccessPlaceholder()
                }
                else -> showLimitedAccessPlaceholder()
            }
        }
    }

    companion object {
        const val TAG = "DeviceMainFragmentSW"
        fun newInstance(): DeviceMainFragmentSW = DeviceMainFragmentSW()
    }
}
