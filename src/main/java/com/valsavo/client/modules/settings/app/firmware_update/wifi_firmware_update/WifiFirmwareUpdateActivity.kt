/*
 * Screen that lists Wi-Fi devices awaiting a firmware update and lets the user choose to update
 * now, at night, or later. It gets its presenter from PresentersStorage under viewId, or builds
 * one from the intent's delayed flag. It binds the presenter on resume and unbinds it on pause.
 * The presenter uses the view interface to fill the adapter and to show or hide the night option.
 * Each exit first reports one choice to the presenter and then finishes the activity.
 */
package com.valsavo.client.modules.settings.app.firmware_update.wifi_firmware_update

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.base.devices.wifi.WifiDeviceEntity
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ActivityWifiFirmwareUpdateBinding
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager

class WifiFirmwareUpdateActivity : BaseActivityMvp(), WifiFirmwareUpdateView {

    companion object {
        /**
         * Boolean intent extra, read as false when absent; true makes the presenter list
         * delayed-updatable devices and show the night button and question.
         */
        const val DELAYED_UPDATE_KEY = "delayedUpdateKey"
    }

    private val bindingDelegate = viewBinding<ActivityWifiFirmwareUpdateBinding>(CreateMethod.INFLATE)
    private val binding by bindingDelegate
    private val adapter = WifiFirmwareUpdateAdapter()
    private lateinit var presenter: WifiFirmwareUpdatePresenter

    override fun getContext(): WifiFirmwareUpdateActivity = this

    /**
     * Enabled from creation, so every exit through the dispatcher (system back and toolbar close)
     * runs askLaterClicked and then finishes. The two buttons finish without it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            presenter.askLaterClicked()
            finish()
        }
    }

    private fun setupToolbar() {
        binding.toolbarInclude.toolbar.apply {
            setNavigationIcon(R.drawable.ic_close)
            setNavigationOnClickListener {
                // Goes through the dispatcher so the close icon takes the same
                // askLaterClicked-then-finish path as the system back gesture.
                this@WifiFirmwareUpdateActivity.onBackPressedDispatcher.onBackPressed()
            }
            setTitle(com.valsavo.client.strings.R.string.update_KK)
        }
    }

    override fun attachPresenter() {
        // The base class must have set viewId before this runs; a null throws here.
        val key = viewId!!

        // A stored presenter keeps the delayedUpdate flag it was built with, so the intent extra
        // is read only when no presenter is stored under this key; a stored presenter of another
        // type fails the cast.
        presenter = PresentersStorage.getPresenter(key).let {
            if (it == null) {
                WifiFirmwareUpdatePresenter(intent.getBooleanExtra(DELAYED_UPDATE_KEY, false))
            } else {
                it as WifiFirmwareUpdatePresenter
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        setupToolbar()

        // Tied to the activity lifecycle, so the dispatcher uses the callback only while the
        // activity is at least started and drops it on destroy.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        binding.buttonNow.setOnClickListener {
            presenter.nowClicked()
            // Leaves without the back callback, so askLaterClicked does not undo the choice.
            finish()
        }

        binding.buttonAtNight.setOnClickListener {
            presenter.atNightClicked()
            finish()
        }

        binding.deviceList.layoutManager = WrapContentLinearLayoutManager(this)
        binding.deviceList.adapter = adapter
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun getPresenter(): WifiFirmwareUpdatePresenter = presenter

    override fun getOnBackPressedCallback(): OnBackPressedCallback = backPressedCallback

    override fun showDelayedUpdate(show: Boolean) {
        // GONE rather than INVISIBLE, so the layout closes the gap the hidden night option leaves.
        binding.buttonAtNight.visibility = if (show) View.VISIBLE else View.GONE
        binding.question.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun showDevicesToUpdate(devices: List<WifiDeviceEntity>) {
        adapter.data = devices
        // Refreshes the whole list, because the adapter does not notify itself when its data is
        // replaced.
        adapter.notifyDataSetChanged()
    }

}
