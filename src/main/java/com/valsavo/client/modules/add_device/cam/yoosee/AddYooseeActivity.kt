package com.valsavo.client.modules.add_device.cam.yoosee

import android.widget.Toast
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.modules.add_device.AddDeviceRepository
import com.valsavo.client.modules.add_device.BaseAddActivity
import kotlin.time.ExperimentalTime

/**
 * Adding screen of a Yoosee camera, started by NetworkSelectorActivity once the home Wi-Fi is
 * chosen.
 */
@OptIn(ExperimentalTime::class)
class AddYooseeActivity : BaseAddActivity() {

    private lateinit var presenter: AddYooseePresenter

    override fun attachPresenter() {
        val presenter = PresentersStorage.getPresenter(viewId!!)
        // A stored presenter is reused only if it is an AddYooseePresenter. Otherwise a new one
        // takes the current Wi-Fi SSID and password.
        if (presenter !is AddYooseePresenter) {
            this.presenter = AddYooseePresenter(
                this,
                deviceTypeKey,
                AddDeviceRepository.getHomeWifiSSID(),
                AddDeviceRepository.getHomeWifiPwd()
            )
        } else {
            this.presenter = presenter
        }
    }

    override fun showToast(stringRes: Int) {
        Toast.makeText(this, stringRes, Toast.LENGTH_SHORT).show()
    }

    override fun getPermissions() {}
    override fun getContext(): AddYooseeActivity {
        return this
    }

    override fun getPresenter(): AddYooseePresenter? {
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
