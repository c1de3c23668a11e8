/*
 * Activity for adding a camera, built on BaseAddActivity with an AddINewCamPresenter. A new
 * presenter gets deviceTypeKey, the home Wi-Fi SSID and password from AddDeviceRepository, and
 * wifiEncrypt, unless PresentersStorage already holds one. It binds in onResume and unbinds in
 * onPause.
 */
package com.valsavo.client.modules.add_device.cam.inew

import android.widget.Toast
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.add_device.BaseAddActivity

class AddINewCamActivity : BaseAddActivity() {

    private lateinit var presenter: AddINewCamPresenter

    override fun attachPresenter() {
        val presenter = PresentersStorage.getPresenter(viewId!!)
        // The is check swaps a stored presenter of any other type for a new one, where a cast
        // would throw.
        if (presenter !is AddINewCamPresenter) {
            this.presenter = AddINewCamPresenter(
                deviceTypeKey,
                AddDeviceRepository.getHomeWifiSSID(),
                AddDeviceRepository.getHomeWifiPwd(),
                wifiEncrypt
            )
        } else {
            this.presenter = presenter
        }
    }

    override fun showToast(stringRes: Int) {
        Toast.makeText(this, stringRes, Toast.LENGTH_SHORT).show()
    }

    /**
     * Left empty, so this activity requests no permissions.
     */
    override fun getPermissions() {}
    override fun getContext(): AddINewCamActivity {
        return this
    }

    override fun getPresenter(): AddINewCamPresenter? {
        // Returns null before attachPresenter has run, since reading an uninitialized lateinit
        // would throw.
        if (this::presenter.isInitialized) return presenter
        return null
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }
}
