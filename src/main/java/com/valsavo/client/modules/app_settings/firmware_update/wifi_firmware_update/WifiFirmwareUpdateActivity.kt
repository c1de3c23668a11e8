/*
 * Shows the Wi-Fi devices with pending firmware and lets the user start the update now, schedule
 * it for night, or dismiss it by going back. The presenter is attached in onResume and detached in
 * onPause, so it pushes the device list and the night option only while the screen is in the
 * foreground. Each button calls the matching presenter method before the activity finishes.
 */
package com.valsavo.client.modules.app_settings.firmware_update.wifi_firmware_update

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity

class WifiFirmwareUpdateActivity : BaseActivityMvp(), WifiFirmwareUpdateView {


    companion object {
        /**
         * Intent extra read in initPresenter: true makes the presenter list devices with delayed
         * updates and show the night option, and a missing extra defaults to false.
         */
        const val DELAYED_UPDATE_KEY = "delayedUpdateKey"
    }

    private lateinit var presenter: WifiFirmwareUpdatePresenter

    private val adapter = WifiFirmwareUpdateAdapter()


    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar?.let {
            toolbar.setNavigationIcon(R.drawable.ic_close)
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
            toolbar.setTitle(R.string.update_KK)
        }
    }

    /**
     * Reuses a presenter already held in PresentersStorage under this activity's identifier and
     * builds a new one from the intent flag only when none is found; uniqueIdentifier must be
     * non-null here or the !! throws.
     */
    override fun initPresenter() {
        val id = uniqueIdentifier
        val presenter = PresentersStorage[id!!]
        if (presenter == null) {
            val shouldSchedule = intent.getBooleanExtra(DELAYED_UPDATE_KEY, false)
            this.presenter = WifiFirmwareUpdatePresenter(shouldSchedule)
            return
        }
        this.presenter = presenter as WifiFirmwareUpdatePresenter
    }

    override fun getPresenter(): WifiFirmwareUpdatePresenter {
        return presenter
    }

    override fun showDevices(devices: List<WifiDevicesEntity>) {
        adapter.devices = devices
        adapter.notifyDataSetChanged()
    }

    /**
     * The night button and its question text share one visibility, so they appear or vanish
     * together.
     */
    override fun showAtNightOption(show: Boolean) {
        findViewById<Button>(R.id.buttonAtNight).visibility = if (show) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.question).visibility = if (show) View.VISIBLE else View.GONE
    }


    /**
     * Both the system back action and the toolbar close icon arrive here, so either way the
     * pending update is dismissed after the activity starts closing.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        presenter.dismissUpdate()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wifi_firmware_update)
        setupToolbar()

        // Both buttons close with finish, so the chosen action is not followed by
        // presenter.dismissUpdate().
        findViewById<Button>(R.id.buttonNow).setOnClickListener {
            presenter.startUpdateNow()
            finish()
        }
        findViewById<Button>(R.id.buttonAtNight).setOnClickListener {
            presenter.scheduleUpdateAtNight()
            finish()
        }
        findViewById<RecyclerView>(R.id.deviceList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.deviceList).adapter = adapter

    }

    /**
     * Detaching on pause and attaching on resume means each return to the screen runs refreshView
     * again and reloads the list.
     */
    override fun onPause() {
        super.onPause()
        presenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    override fun getContext(): WifiFirmwareUpdateActivity {
        return this
    }


}
