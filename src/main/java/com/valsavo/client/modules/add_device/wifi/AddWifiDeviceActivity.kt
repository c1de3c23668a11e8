/*
 * Runs the screen for adding a Wi-Fi device and picks its presenter from intent extras. Local mode
 * uses AddLocalWifiDevicePresenter with the passed IP address; otherwise AddNewWifiDevicePresenter
 * gets the SSID, password and brand. A presenter already held in PresentersStorage for viewId is
 * reused. The view is bound in onResume and unbound in onPause.
 */
package com.valsavo.client.modules.add_device.wifi

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.annotation.StringRes
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.modules.add_device.BaseAddActivity
import com.valsavo.client.modules.settings.device.mode.Relay2ModeActivity

class AddWifiDeviceActivity : BaseAddActivity() {
    private lateinit var devicePresenter: AddWifiDevicePresenter

    /**
     * Stays false unless the ADDING_LOCAL_KEY extra is true, and selects the presenter type in
     * attachPresenter.
     */
    private var addingLocalMode = false
    /**
     * Must be non-null when addingLocalMode is true, because attachPresenter asserts it with !!.
     */
    private var addingLocalIpAddress: String? = null

    override fun getContext() = this
    override fun getPresenter(): IPresenter<out MvpView> = devicePresenter
    override fun attachPresenter() {
        // A stored presenter is cast and reused, so the mode fields only matter when none exists
        // yet.
        val presenter = PresentersStorage.getPresenter(viewId!!)
        if (presenter == null) {
            devicePresenter = if (addingLocalMode) {
                AddLocalWifiDevicePresenter(deviceTypeKey, addingLocalIpAddress!!)
            } else {
                AddNewWifiDevicePresenter(deviceTypeKey, wifiSsid, wifiPassword, brand)
            }
        } else {
            devicePresenter = presenter as AddWifiDevicePresenter
        }
    }

    override fun onPause() {
        super.onPause()
        devicePresenter.unbind()
    }

    override fun onResume() {
        super.onResume()
        devicePresenter.bind(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so the mode and address are set before the base class's
        // setup runs.
        addingLocalMode = intent.getBooleanExtra(ADDING_LOCAL_KEY, false)
        addingLocalIpAddress = intent.getStringExtra(ADDING_LOCAL_IP_KEY)
        super.onCreate(savedInstanceState)
    }

    override fun openModes(naturalId: String, mode: Int) {
        startActivity(
            Intent(this, Relay2ModeActivity::class.java)
            .putExtra("BOTH_CHANNEL", true)
            .putExtra("naturalId", naturalId)
            .putExtra("selectedModeKey", mode)
        )
        // Finishing here means going back from the mode screen skips this one.
        finish()
    }

    override fun showToast(@StringRes stringRes: Int) = Toast.makeText(this, stringRes, Toast.LENGTH_SHORT).show()
    /**
     * Requests no permissions.
     */
    override fun getPermissions() = Unit

    companion object {
        const val ADDING_LOCAL_KEY = "addingLocalKey"
        const val ADDING_LOCAL_IP_KEY = "addingLocalIpKey"
    }
}
