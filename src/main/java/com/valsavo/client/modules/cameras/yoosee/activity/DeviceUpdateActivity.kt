/*
 * Checks one camera for a firmware update and, if the user agrees, runs the update and shows its
 * progress in a dialog-style screen. The camera is looked up in the active house by the "id"
 * extra. Once that lookup completes, the screen sends an update check through P2PHandler and
 * registers a local broadcast receiver. Every device reply arrives as a broadcast handled by
 * updateReceiver, which swaps panels and buttons and sets updateRequested and upgradeVersion for
 * onClick and later replies. onDestroy unregisters the receiver and sends a cancel to the device.
 */
package com.valsavo.client.modules.cameras.yoosee.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.p2p.core.P2PHandler
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.repositories.ThemeRepository
import com.valsavo.client.modules.cameras.yoosee.data.YooseeCamEntity
import com.valsavo.client.modules.cameras.yoosee.data.YooseeRepository
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.utils.AndroidUtils

import org.koin.core.component.inject

import timber.log.Timber

/**
 * Has no presenter: attachPresenter does nothing and getPresenter returns null, so all logic lives
 * in the activity and its receiver.
 */
class DeviceUpdateActivity : BaseActivityMvp(), View.OnClickListener {

    /**
     * The JvmName annotation gives this property's getter the JVM name getHouseManagerValue
     * instead of getHouseManager.
     */
    @get:JvmName("getHouseManagerValue")
    private val houseManager: HouseManager by Di.inject()
    /**
     * Read once, on first use. onCreate dereferences it with !!, so a missing "id" extra makes the
     * lookup coroutine fail. The completion handler then returns without sending a check or
     * registering the receiver.
     */
    private val camId: String? by lazy { intent.getStringExtra("id") }

    /**
     * Copied from the "isUpdate" extra in onCreate and not changed again by the shown code. While
     * it is true, a check reply with a nonzero result only sets updateRequested and leaves the
     * screen unchanged.
     */
    private var checkInProgress = false
    /**
     * Decides what button1 does. When true, a click starts doDeviceUpdate and clears the flag;
     * otherwise the click closes the screen. It is set from the "isUpdate" extra and by any check
     * reply whose result is not 0.
     */
    private var updateRequested = false
    /**
     * Null until the house lookup finishes, and stays null if nothing is found. Every request to
     * the device is skipped while it is null.
     */
    private var device: YooseeCamEntity? = null
    /**
     * Kept from the check reply so that the success panel can show the new version after the
     * update finishes, when that reply is no longer at hand.
     */
    private var upgradeVersion: String? = null
    /**
     * Guards onDestroy so that unregisterReceiver runs only after registerUpdateReceiver, and at
     * most once.
     */
    private var receiverRegistered = false

    /**
     * Drives the whole flow from device replies, matched by action string. Actions in the filter
     * that have no branch here, such as the cancel and not-support ones, still reach this method
     * and are ignored.
     */
    private val updateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.valsavo.client.ACK_RET_CHECK_DEVICE_UPDATE" -> {
                    // 9999: wrong password, 9998: network error, request is sent again
                    when (intent.getIntExtra("result", -1)) {
                        0x270F -> {
                            Toast.makeText(
                                context,
                                R.string.incorrect_password,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            finish()
                        }
                        // Re-sends the same check with the same arguments. No retry limit is kept,
                        // so each such reply triggers one more request.
                        0x270E -> {
                            val device = device
                                ?: return
                            P2PHandler.getInstance()
                                .checkDeviceUpdate(device.id, P2PHandler.getInstance().EntryPassword(device.password), 0)
                        }
                    }
                }
                "com.valsavo.client.RET_CHECK_DEVICE_UPDATE" -> {
                    // A result of 0 is only logged and ends handling, leaving updateRequested and
                    // the screen as they were.
                    val result = intent.getIntExtra("result", -1)
                    when (result) {
                        0 -> {
                            AndroidUtils.log(" DeviceUpdateActivity receive vRetCancelDeviceUpdate ")
                            return
                        }
                        else -> updateRequested = true

                    }
                    // This test comes after the flag is set, so even when the panels are not
                    // updated, button1 will still start the update.
                    if (checkInProgress) {
                        return
                    }
                    val currentVersion = intent.getStringExtra("cur_version")
                    upgradeVersion = intent.getStringExtra("upg_version")
                    // For example, result 1 shows both versions, an update button and a later
                    // button. Result 54 shows only the current version with a single OK button.
                    // Result 58 closes silently. Any other value, including -1 when the extra is
                    // missing, shows a toast and closes.
                    when (result) {
                        1 -> {
                            findViewById<RelativeLayout>(R.id.ll_search).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.ll_title).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_title).text = getString(R.string.new_version_available)
                            findViewById<RelativeLayout>(R.id.ll_findupdate).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.cur_ver3).text = currentVersion
                            findViewById<TextView>(R.id.new_ver).text = upgradeVersion
                            findViewById<LinearLayout>(R.id.buttons).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.layout_button1).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.layout_button2).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.button1_text).setText(R.string.about_cc_update_button)
                            findViewById<TextView>(R.id.button2_text).setText(R.string.update_later)
                        }
                        54 -> {
                            findViewById<RelativeLayout>(R.id.ll_notfindupdate).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.ll_search).visibility = View.GONE
                            findViewById<TextView>(R.id.cur_ver2).text = currentVersion
                            findViewById<LinearLayout>(R.id.buttons).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.layout_button2).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.layout_button1).visibility = View.GONE
                            findViewById<TextView>(R.id.button2_text).setText(R.string.common_ok)
                            findViewById<RelativeLayout>(R.id.ll_title).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.tv_title).setText(R.string.update_KK_ios)
                        }
                        58 -> finish()
                        else -> {
                            Toast.makeText(
                                context,
                                R.string.device_not_availible,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            finish()
                        }
                    }
                }
                "com.valsavo.client.ACK_RET_DO_DEVICE_UPDATE" -> {
                    when (intent.getIntExtra("result", -1)) {
                        // Re-sends doDeviceUpdate with the same arguments, again without a limit.
                        0x270E -> {
                            Timber.w("net error resend:do device update")
                            val device = device
                                ?: return
                            P2PHandler.getInstance()
                                .doDeviceUpdate(device.id, P2PHandler.getInstance().EntryPassword(device.password), 0)
                        }
                        0x270F -> {
                            Toast.makeText(
                                context,
                                R.string.device_not_availible,
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            finish()
                        }
                    }
                }
                "com.valsavo.client.RET_DO_DEVICE_UPDATE" -> {
                    val result = intent.getIntExtra("result", -1)
                    // The progress number: with result 1 and value 40 the label reads "40%", and a
                    // missing value shows "-1%".
                    val process = intent.getIntExtra("value", -1)
                    when (result) {
                        1 -> {
                            findViewById<RelativeLayout>(R.id.ll_findupdate).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.ll_title).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.layout_button1).visibility = View.GONE
                            findViewById<TextView>(R.id.button2_text).setText(R.string.common_cancel)
                            findViewById<RelativeLayout>(R.id.ll_download).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.textView2).text = "$process%"
                        }
                        // Hides the progress panel and shows the title, the upgradeVersion kept
                        // from the check reply, and a single OK button, which closes the screen.
                        65 -> {
                            findViewById<RelativeLayout>(R.id.ll_download).visibility = View.GONE
                            findViewById<LinearLayout>(R.id.buttons).visibility = View.VISIBLE
                            findViewById<RelativeLayout>(R.id.layout_button1).visibility = View.GONE
                            findViewById<RelativeLayout>(R.id.layout_button2).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.button2_text).setText(R.string.common_ok)
                            findViewById<RelativeLayout>(R.id.ll_title).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.cur_ver).text = upgradeVersion
                            findViewById<TextView>(R.id.tv_title).setText(R.string.congratulations)
                            findViewById<RelativeLayout>(R.id.ll_sucsess).visibility = View.VISIBLE
                        }
                        else -> finish()
                    }
                }
            }
        }
    }

    /**
     * Ignores the requested resid and always applies one of the two update dialog themes, chosen
     * by ThemeRepository.isDarkTheme.
     */
    override fun setTheme(resid: Int) {
        if (ThemeRepository.isDarkTheme())
            super.setTheme(R.style.AppTheme_NoActionBar_DialogKKUpdate_Dark)
        else super.setTheme(R.style.AppTheme_NoActionBar_DialogKKUpdate)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_update)
        // The lookup runs as a coroutine in lifecycleScope. The rest of setup waits for it in
        // invokeOnCompletion, so device is known before the first check is sent.
        lifecycleScope.launchWhenCreated {
            device =
                YooseeRepository.findCameraInHouse(houseManager.getActiveHouse()?.houseIdV5 ?: return@launchWhenCreated, camId!!)
        }.invokeOnCompletion { cause ->
            if (cause != null) return@invokeOnCompletion
            // This runs when the coroutine ends without failing or being cancelled, including the
            // early return when there is no active house. finish() does not stop the following
            // steps, so the receiver is still registered and onDestroy still unregisters it.
            if (device == null) finish()
            // When the screen is opened with isUpdate true, button1 already starts the update, and
            // check replies no longer change the panels.
            updateRequested = intent.getBooleanExtra("isUpdate", false)
            checkInProgress = updateRequested
            showSearching()
            registerUpdateReceiver()
        }
    }

    /**
     * Resets the screen to the searching state and sends the first check. Click listeners are
     * attached only here, so the buttons do nothing until the lookup has finished.
     */
    private fun showSearching() {
        findViewById<RelativeLayout>(R.id.layout_button1).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.layout_button2).visibility = View.GONE
        findViewById<TextView>(R.id.button1_text).setText(R.string.common_cancel)
        findViewById<TextView>(R.id.button1_text).setOnClickListener(this)
        findViewById<TextView>(R.id.button2_text).setOnClickListener(this)

        findViewById<LinearLayout>(R.id.buttons).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.ll_search).visibility = View.VISIBLE
        device?.let {
            P2PHandler.getInstance().checkDeviceUpdate(it.id, P2PHandler.getInstance().EntryPassword(it.password), 0)
        }
    }

    /**
     * Registers for seven actions with LocalBroadcastManager, so only broadcasts sent inside this
     * app through that manager reach updateReceiver.
     */
    fun registerUpdateReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.valsavo.client.ACK_RET_CHECK_DEVICE_UPDATE")
        intentFilter.addAction("com.valsavo.client.RET_CHECK_DEVICE_UPDATE")
        intentFilter.addAction("com.valsavo.client.ACK_RET_DO_DEVICE_UPDATE")
        intentFilter.addAction("com.valsavo.client.RET_DO_DEVICE_UPDATE")
        intentFilter.addAction("com.valsavo.client.ACK_RET_CANCEL_DEVICE_UPDATE")
        intentFilter.addAction("com.valsavo.client.RET_CANCEL_DEVICE_UPDATE")
        intentFilter.addAction("com.valsavo.client.RET_DEVICE_NOT_SUPPORT")
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, intentFilter)
        receiverRegistered = true
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.button1_text -> {
                // Starts the update, then switches to the download panel at 0% with the buttons
                // hidden. Later RET_DO_DEVICE_UPDATE replies replace the percentage. Clearing
                // updateRequested means the request is sent once each time the flag is set.
                if (updateRequested) {
                    val device = device ?: return
                    P2PHandler.getInstance().doDeviceUpdate(device.id, P2PHandler.getInstance().EntryPassword(device.password), 0)
                    updateRequested = false
                    findViewById<RelativeLayout>(R.id.ll_findupdate).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.ll_title).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.buttons).visibility = View.GONE
                    findViewById<TextView>(R.id.button2_text).setText(R.string.common_cancel)
                    findViewById<RelativeLayout>(R.id.ll_download).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.textView2).text = "0%"
                } else {
                    finish()
                }
            }
            // button2 always closes the screen, whatever its current label says.
            R.id.button2_text -> finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (receiverRegistered) {
            receiverRegistered = false
            LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver)
        }
        // Sends cancelDeviceUpdate whenever a device was found, even if no update was started or
        // the update already succeeded.
        device?.let {
            P2PHandler.getInstance().cancelDeviceUpdate(it.id, P2PHandler.getInstance().EntryPassword(it.password), 0)
        }
    }

    override fun attachPresenter() {}

    override fun getPresenter(): IPresenter<out MvpView>? = null
    override fun getContext(): DeviceUpdateActivity = this

    fun isToolbarEnabled(): Boolean = false
}
