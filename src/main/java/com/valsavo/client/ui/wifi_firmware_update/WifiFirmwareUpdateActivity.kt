/*
 * Screen that lists Wi-Fi devices with pending firmware updates and lets the user update now, at
 * night or later. Each button passes its choice to the presenter and then closes the screen. The
 * presenter is bound on resume and unbound on pause. On each bind it pushes the device list and
 * whether the night option is visible. The delayed-update flag is read from the launching intent
 * only when a new presenter is created.
 */
package com.valsavo.client.ui.wifi_firmware_update

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.R
import com.valsavo.client.base.BaseActivity
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.house.model.WifiDevicesEntity

class WifiFirmwareUpdateActivity : BaseActivity(), WifiFirmwareUpdateView {
    companion object {
        const val DELAYED_UPDATE_KEY = "delayedUpdateKey"
    }

    /**
     * Assigned in attachPresenter; it must be set before onResume or any click reaches it, or
     * lateinit access throws.
     */
    private lateinit var presenter: WifiFirmwareUpdatePresenter

    private val adapter = WifiFirmwareUpdateAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wifi_firmware_update)
        initActionBar()

        findViewById<Button>(R.id.buttonNow).setOnClickListener {
            // The presenter is told first, so the scheduling choice is recorded before the screen
            // finishes.
            presenter.nowClicked()
            finish()
        }
        findViewById<Button>(R.id.buttonAtNight).setOnClickListener {
            presenter.atNightClicked()
            finish()
        }
        findViewById<RecyclerView>(R.id.deviceList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.deviceList).adapter = adapter
    }

    private fun initActionBar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        toolbar.setNavigationIcon(R.drawable.ic_close)
        toolbar.findViewById<TextView>(R.id.toolbar_title).setText(R.string.update_KK)
    }

    override fun showDevicesToUpdate(devices: List<WifiDevicesEntity>) {
        adapter.data = devices
        adapter.notifyDataSetChanged()
    }

    override fun showDelayedUpdate(show: Boolean) {
        findViewById<Button>(R.id.buttonAtNight).visibility = if (show) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.question).visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    /**
     * Both system back and the toolbar close icon end up here, so leaving without pressing a
     * button counts as "ask later".
     */
    override fun onBackPressed() {
        super.onBackPressed()
        presenter.askLaterClicked()
    }

    override fun attachPresenter() {
        // viewId must be non-null by now, otherwise the !! throws.
        val id = viewId!!
        val presenter = PresentersStorage.getPresenter(id)
        if (presenter == null) {
            this.presenter = WifiFirmwareUpdatePresenter(intent.getBooleanExtra(DELAYED_UPDATE_KEY, false))
        } else {
            // A presenter reused from storage keeps its original delayedUpdate value, so a
            // different intent extra is not applied to it.
            this.presenter = presenter as WifiFirmwareUpdatePresenter
        }
    }

    override fun getPresenter(): WifiFirmwareUpdatePresenter {
        return presenter
    }

    override fun getContext(): WifiFirmwareUpdateActivity = this
}
