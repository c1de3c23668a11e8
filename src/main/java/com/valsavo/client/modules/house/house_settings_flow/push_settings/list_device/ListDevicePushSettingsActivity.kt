/*
 * Shows push-notification settings as device lists grouped by room, and opens one device's push
 * settings when it is tapped. onCreate starts collecting pushDevicesFlow in lifecycleScope, and
 * onResume asks the view model to subscribe. Every non-null emission rebuilds the whole list, with
 * one DevicePushSettingContainer per room. Every room except the first gets a header that toggles
 * it open and shut. System back and the toolbar close icon both simply finish the activity.
 */
package com.valsavo.client.modules.house.house_settings_flow.push_settings.list_device

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.base.entities_utils.getDeviceType
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.database.entities.Device
import com.valsavo.client.databinding.ActivityListDevicePushSettingsBinding
import com.valsavo.client.modules.house.house_settings_flow.push_settings.device_push_setting.DevicePushSettingsActivity
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.utils.AndroidUtils.updateMargin
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ListDevicePushSettingsActivity : BaseActivity() {
    private val binding: ActivityListDevicePushSettingsBinding by viewBinding(CreateMethod.INFLATE)
    private val viewModel: ListDevicePushSettingsViewModel by viewModel()

    /**
     * Enabled from creation, so back presses reach this handler, which finishes the activity
     * through back().
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            back()
        }
    }

    override fun getOnBackPressedCallback() = backPressedCallback

    override fun hasFlatModalWindowMode() = true

    override fun hasModalWindowMode() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        subscribeUpdates()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just once. The results arrive through pushDevicesFlow, which
        // has been collected since onCreate.
        viewModel.subscribePushDevices()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_close)
        binding.toolbar.setNavigationOnClickListener { back() }
        binding.toolbar.title = getString(com.valsavo.client.strings.R.string.push_notic)
    }

    private fun subscribeUpdates() {
        // Null emissions are skipped. Each non-null list replaces everything shown before, so the
        // screen always shows only the latest emission.
        viewModel.pushDevicesFlow.filterNotNull()
            .onEach { deviceWithRooms ->
                constructList(deviceWithRooms)
            }.launchIn(lifecycleScope)
    }

    private fun back() {
        finish()
    }

    private fun constructList(deviceWithRooms: List<Pair<String, List<Device>>>) {
        lifecycleScope.launch {
            // A fresh vertical LinearLayout is built for each emission. listLayout is cleared
            // before the new layout is added, so repeated emissions do not stack duplicate rows.
            LinearLayout(this@ListDevicePushSettingsActivity)
                .apply {
                    orientation = LinearLayout.VERTICAL
                }.let { linearLayout ->
                    binding.listLayout.removeAllViews()
                    binding.listLayout.addView(linearLayout)
                    deviceWithRooms.forEachIndexed { index, (roomName, devices) ->

                        val deviceContainer = DevicePushSettingContainer(this@ListDevicePushSettingsActivity)

                        // Only index 0 stays fixed. With three rooms, indexes 1 and 2 get an
                        // index-based text margin and a collapse toggle, while the first room has
                        // neither.
                        val isDevicesSettingsContainerCollapsable = index != 0

                        if (isDevicesSettingsContainerCollapsable) {
                            deviceContainer.fillTextViewMargin(index)
                        }

                        // Devices are sorted by name within each room. Tapping a device row calls
                        // openDevicePushSettings with that device.
                        deviceContainer.set(
                            index = index,
                            roomName = roomName,
                            devices = devices.sortedBy { it.name },
                            isExpanded = false,
                            onPushDeviceItemClick = this@ListDevicePushSettingsActivity::openDevicePushSettings
                        )
                        if (isDevicesSettingsContainerCollapsable) {
                            deviceContainer.makeCollapsable()
                        }
                        linearLayout.addView(deviceContainer)
                    }
                }
        }
    }

    fun SettingBlockCell.makeCollapsable() {
        // This local flag is captured by the header click listener and starts as true, so the
        // first click hides the cell. It flips only in onAnimationEnd, so a click made during the
        // 200 ms rotation still reads the old value.
        var isExpanded = true

        headerItem?.let { headerItem ->
            headerItem.setOnClickListener {
                if (!isExpanded) {
                    // The delayed transition runs only when expanding, which animates the layout
                    // change as the cell becomes visible again.
                    TransitionManager.beginDelayedTransition(this@makeCollapsable)
                }
                // Changes the visibility of the receiver cell itself: GONE when it is currently
                // expanded, VISIBLE otherwise.
                this@makeCollapsable.visibility = if (isExpanded) GONE else VISIBLE

                // The arrow rotates to 180 degrees when collapsing and back to 0 when expanding,
                // matching the visibility just set.
                headerItem.binding.rightIcon.animate()
                    .rotation(if (isExpanded) 180F else 0F)
                    .setDuration(DURATION)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            isExpanded = !isExpanded
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    })
                    .setDuration(DURATION)
                    .start()
            }

            // The icon's own click action is empty, so all toggling goes through the header click
            // listener above.
            headerItem.setRightIcon(R.drawable.ic_tiny_arrow_alternative) { }
            // Because isExpanded is still true at this point, the arrow starts at 0 degrees.
            headerItem.binding.rightIcon.rotation = if (isExpanded) 0F else 180F
            headerItem.binding.rightIcon.updateMargin(right = 0)
            headerItem.setRightIconVisibility(true)
        }
    }

    private companion object {
        /**
         * Duration, in milliseconds, of the arrow rotation animation.
         */
        private const val DURATION = 200L
    }

    /**
     * Passes the device's natural id, its mode and the base type of its device type under fixed
     * string keys. DevicePushSettingsActivity has to read the extras with these exact keys.
     */
    fun openDevicePushSettings(device: Device) {
        Intent(this, DevicePushSettingsActivity::class.java)
            .apply {
                putExtra("deviceNaturalIdKey", device.naturalId)
                putExtra("deviceModeKey", device.deviceMode)
                putExtra("deviceTypeKey", device.getDeviceType().baseType)
            }.run { startActivity(this) }
    }
}
