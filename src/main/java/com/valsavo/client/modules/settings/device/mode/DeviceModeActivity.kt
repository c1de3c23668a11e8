/*
 * Lets the user pick a device mode from a checkable list and returns the choice to the caller as
 * an activity result. The presenter is bound in onResume and unbound in onPause. While bound, it
 * fills the list through showList, marks the current mode through showModePreselected and ends the
 * flow through showModeSelected. A presenter kept in PresentersStorage for this view id is reused;
 * otherwise a new one is built from the intent extras.
 */
package com.valsavo.client.modules.settings.device.mode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ActivityDeviceModeBinding
import com.valsavo.client.ui.custom.SelectedItemsChangedListener
import com.valsavo.client.ui.custom.TextWithCheckMarkAdapter
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager

internal class DeviceModeActivity : BaseActivityMvp(), DeviceModeView {

    companion object {
        const val DEVICE_MODE_ADVANCED_KEY = "deviceModeKey"
        const val DEVICE_IS_WIFI_KEY = "deviceIsWifiKey"
        const val RELAY_I_KEY = "RELAY_I_KEY"
    }

    private lateinit var presenter: DeviceModePresenter

    private val binding: ActivityDeviceModeBinding by viewBinding(CreateMethod.INFLATE)
    private lateinit var adapter: TextWithCheckMarkAdapter<DeviceMode>

    override fun getContext(): DeviceModeActivity = this

    override fun hasModalWindowMode(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        binding.list.layoutManager = WrapContentLinearLayoutManager(this)
        binding.list.itemAnimator = DefaultItemAnimator()
        adapter = TextWithCheckMarkAdapter(selectedItemsChangedListener)
        binding.list.adapter = adapter
    }

    /**
     * Clearing the selection cancels and closes the screen; otherwise only the first selected mode
     * goes to the presenter.
     */
    private val selectedItemsChangedListener = object : SelectedItemsChangedListener<DeviceMode> {
        override fun getSelectedItems(selectedItems: List<DeviceMode>) {
            if (selectedItems.isEmpty()) {
                setResult(Activity.RESULT_CANCELED)
                finish()
            } else {
                presenter.modeSelected(selectedItems.first())
            }
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun showList(list: List<DeviceMode>) {
        adapter.data = list
    }

    /**
     * Returns the mode name under DEVICE_MODE_ADVANCED_KEY with RESULT_OK.
     */
    override fun showModeSelected(mode: DeviceMode) {
        val intent = Intent()
        intent.putExtra(DEVICE_MODE_ADVANCED_KEY, mode.name)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun showModePreselected(modeName: String) {
        // Replaces the whole selection with a mode matched by name through DeviceMode equality.
        adapter.selectedItems = mutableListOf(DeviceMode(modeName))
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    /**
     * Without the "naturalId" extra no presenter is created; a missing Wi-Fi flag defaults to
     * false and a missing relay index to 0.
     */
    override fun attachPresenter() {
        val p = PresentersStorage.getPresenter(viewId!!)
        if (p == null) {
            val naturalId = intent.getStringExtra("naturalId") ?: return
            val deviceIsWifi = intent.getBooleanExtra(DEVICE_IS_WIFI_KEY, false)
            val relayI = intent.getIntExtra(RELAY_I_KEY, 0)
            presenter = DeviceModePresenter(naturalId, deviceIsWifi, relayI)
        } else {
            presenter = p as DeviceModePresenter
        }
    }

    override fun getPresenter() = presenter
}
