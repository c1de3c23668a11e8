/*
 * Shows a Yoosee camera's network type (wired or Wi-Fi) and the networks it can see, and sends the
 * user's choices to the camera through P2PHandler. Replies come back as local broadcasts that
 * NetControlReceiver handles by writing this activity's internal flags and calling updateView and
 * the loading helpers. onCreate loads the camera from the naturalId extra and starts a loop that
 * calls YooseeManager.getOtherSettings every 5 seconds. onStart creates the main-thread handler
 * and registers the receiver, and onStop tears both down. When the phone's current SSID passes
 * ScanWifiInteractor.isAP, apStaMode switches the list to the phone's own scan results and sends
 * choices with setApStaWifiInfo instead of setWifi.
 */
package com.valsavo.client.modules.cameras.yoosee.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.p2p.core.P2PHandler
import com.valsavo.client.R
import com.valsavo.client.base.devices.cam.YooseeCamEntity
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.databinding.ActivityNetControlBinding
import com.valsavo.client.databinding.DialogWifiConnectBinding
import com.valsavo.client.modules.add_device.ScanWifiInteractor
import com.valsavo.client.smart_camera.add.Network
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.modules.cameras.yoosee.add.BaseNetworkChooserActivity
import com.valsavo.client.modules.wifi_list.WifiAdapter
import com.valsavo.client.modules.wifi_list.WifiData
import com.valsavo.client.repositories.devices.camera.YooseeRepository
import com.valsavo.client.utils.alsoWhenFalse
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import com.valsavo.client.strings.R as RecR

class NetControlActivity : BaseNetworkChooserActivity() {

    internal val binding: ActivityNetControlBinding by viewBinding(CreateMethod.INFLATE)
    /**
     * Created in onStart and cleared of callbacks in onStop, so the null-safe posts do nothing
     * before the first onStart.
     */
    private var handler: Handler? = null

    /**
     * Stays null until the coroutine in onCreate finds the camera; the adapter, dialog and
     * setNetType callbacks use !! on it.
     */
    internal var camEntity: YooseeCamEntity? = null
    /**
     * False until RET_GET_NET_TYPE reports 0 or 1; while false the net progress bar shows and both
     * radio buttons are disabled.
     */
    internal var netTypeLoaded = false
    internal var isWifi = false
    internal var isWired = false
    /**
     * Set only by checkApConnection; cleared after an open network is sent in AP mode.
     */
    private var apStaMode = false
    /**
     * Set when a password is submitted and cleared on RET_SET_WIFI; while true the receiver leaves
     * the list and current-network spinners showing.
     */
    internal var wifiPending = false
    internal var wifiAdapter: WifiAdapter? = null

    /**
     * The lazy delegate gives register and unregister the same receiver instance.
     */
    private val receiverLazy = lazy { NetControlReceiver(this) }
    private val receiver get() = receiverLazy.value

    // Rescans nearby networks every 6 seconds while the camera is in AP mode
    private val updater = object : Runnable {
        override fun run() {
            scanWifiInteractor.startScan()
            // Reposts itself, so the scan chain only stops when onStop removes the handler's
            // callbacks.
            handler?.postDelayed(this, 6000)
        }
    }

    override fun getContext(): NetControlActivity = this

    override fun attachPresenter() {
    }

    override fun hasModalWindowMode(): Boolean {
        return true
    }

    override fun getPresenter(): IPresenter<out MvpView>? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // Type 0 is treated as an open network and sent at once with the password "0"; any other
        // type opens the password dialog. setApStaWifiInfo takes name before type, while setWifi
        // takes type before name.
        wifiAdapter = WifiAdapter { type, name ->
            if (apStaMode) { if (type == 0) {
                Timber.tag("[Yoosee]")
                    .w("P2PHandler.getInstance().setApStaWifiInfo $name $type ${camEntity!!.naturalId}")
                P2PHandler.getInstance().setApStaWifiInfo(
                    camEntity!!.naturalId, P2PHandler.getInstance()
                        .EntryPassword(camEntity!!.password), name, "0", type, 0
                )
                apStaMode = false
            } else {
                showPasswordDialog(type, name)
            }
            } else if (type == 0) {
                Timber.tag("[Yoosee]")
                    .w("P2PHandler.getInstance().setWifi $type $name ${camEntity!!.naturalId}")
                P2PHandler.getInstance().setWifi(
                    camEntity!!.naturalId,
                    P2PHandler.getInstance().EntryPassword(camEntity!!.password), type, name, "0", 0
                )
            } else {
                showPasswordDialog(type, name)
            }
        }

        binding.listWifi.adapter = wifiAdapter
        // Clicks send a command only when the choice differs from the current state, so tapping
        // Wi-Fi while isWifi is true sends nothing.
        binding.radioRg45.setOnClickListener {
            if (binding.radioRg45.isChecked && !isWired)
                setNetType(0)
        }
        binding.radioWifi.setOnClickListener {
            if (binding.radioWifi.isChecked && !isWifi)
                setNetType(1)
        }
        // Stays true until checkApConnection finds an AP connection and sets it to false.
        rejectRequestLocation = true

        lifecycleScope.launch {
            // With no naturalId extra or no active house the coroutine returns and nothing is
            // loaded.
            val naturalId = intent.getStringExtra("naturalId") ?: return@launch
            val house = houseManager.getActiveHouse() ?: return@launch
            camEntity = YooseeRepository.getCameraByNaturalId(naturalId, house.id)
            if (camEntity == null)
                finish()

            updateView()

            setWifiListLoading(true)
            binding.currentWifi.isVisible = false

            // The loop runs on dispatcherIO until lifecycleScope is cancelled; delay is the
            // suspension point where cancellation takes effect. The camera's answers arrive
            // through the receiver, not as return values.
            withContext(dispatcherIO) {
                val entity = camEntity ?: return@withContext
                // Polls the camera settings every 5 seconds
                while (true) {
                    Timber.tag("[Yoosee]").w("Constants.P2P.")
                    YooseeManager.getOtherSettings(entity)
                    delay(5.seconds)
                }
            }
        }
    }

    /**
     * Clearing netTypeLoaded after sending shows the progress bar and disables both radios until
     * the next RET_GET_NET_TYPE reply.
     */
    private fun setNetType(type: Int) {
        Timber.tag("[Yoosee]")
            .w("P2PHandler.getInstance().setNetType $type ${camEntity!!.naturalId}")
        P2PHandler.getInstance().setNetType(
            camEntity!!.naturalId, P2PHandler.getInstance()
                .EntryPassword(camEntity!!.password), type, 0
        )
        netTypeLoaded = false
        updateView()
    }

    /**
     * Called by the receiver when the camera reports zero networks. If the phone is on an AP SSID,
     * it switches to AP mode and starts the 6-second rescan loop.
     */
    internal fun checkApConnection() {
        val ssid = ScanWifiInteractor.clearSSID(scanWifiInteractor.getConnectionInfo().ssid)
        if (ScanWifiInteractor.isAP(ssid)) {
            apStaMode = true
            rejectRequestLocation = false
            handler?.post(updater)
        }
    }

    override fun onNetworkConnected() {
    }

    /**
     * Ignored unless apStaMode is set. Networks are sorted by level from highest to lowest (o2
     * minus o1), so levels 1, 3, 2 are listed as 3, 2, 1.
     */
    override fun onNetworkReceived(networkMap: Map<String, Network>) {
        if (!apStaMode) return
        val list = mutableListOf<WifiData>()
        val wifies = networkMap.values.toMutableList()
        wifies.sortWith { o1: Network, o2: Network -> o2.level - o1.level }
        for (i in wifies.indices) {
            list.add(i, WifiData(wifies[i].type, wifies[i].level, wifies[i].ssid))
        }
        // The phone's scan has no current camera network, so that row is hidden.
        binding.currentWifi.isVisible = false
        wifiAdapter?.updateList(list)
    }

    override fun onStart() {
        super.onStart()
        handler = Handler(Looper.getMainLooper())
        registerReceivers()
    }

    override fun onStop() {
        super.onStop()
        // Passing null removes every pending callback, which stops the updater loop.
        handler?.removeCallbacksAndMessages(null)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
    }

    /**
     * The receiver only hears these actions between onStart and onStop; replies sent while the
     * activity is stopped are missed.
     */
    private fun registerReceivers() {
        val filter = IntentFilter()
        filter.addAction("com.valsavo.client.ACK_RET_GET_NPC_SETTINGS")
        filter.addAction("com.valsavo.client.ACK_RET_SET_NET_TYPE")
        filter.addAction("com.valsavo.client.RET_SET_NET_TYPE")
        filter.addAction("com.valsavo.client.RET_GET_NET_TYPE")
        filter.addAction("com.valsavo.client.ACK_RET_SET_WIFI")
        filter.addAction("com.valsavo.client.ACK_GET_SET_WIFI")
        filter.addAction("com.valsavo.client.RET_SET_WIFI")
        filter.addAction("com.valsavo.client.RET_GET_WIFI")
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter)
    }

    private fun showPasswordDialog(type: Int, name: String) {
        val binding = DialogWifiConnectBinding.bind(View.inflate(this, R.layout.dialog_wifi_connect, null))
        // Masked text by default; the check box switches to a visible variant, and setSelection
        // moves the cursor back to the end after the input type changes.
        binding.password.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        binding.passwordCheckBox.setOnCheckedChangeListener { _, isChecked ->
            binding.password.inputType = if (isChecked) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.password.setSelection(binding.password.length())
        }
        MaterialAlertDialogBuilder(this, R.style.MyDialogAlertTheme)
            .setTitle(name)
            .setView(binding.root)
            .setNegativeButton(RecR.string.common_cancel, null)
            .setPositiveButton(RecR.string.common_ok) { _, _ ->
                setWifiListLoading(true)
                setCurrentWifiLoading(true)
                wifiPending = true
                Timber.tag("[Yoosee]").e("Constants.P2P. change")
                val password = binding.password.text.toString()
                if (apStaMode) {
                    Timber.tag("[Yoosee]")
                        .w("P2PHandler.getInstance().setApStaWifiInfo $name $type ${camEntity!!.naturalId}")
                    P2PHandler.getInstance().setApStaWifiInfo(
                        camEntity!!.naturalId, P2PHandler.getInstance()
                            .EntryPassword(camEntity!!.password), name, password, type, 0
                    )
                    // In AP mode the screen closes right after sending, without waiting for a
                    // result broadcast.
                    finish()
                } else {
                    Timber.tag("[Yoosee]")
                        .w("P2PHandler.getInstance().setWifi $name $type ${camEntity!!.naturalId}")
                    P2PHandler.getInstance().setWifi(
                        camEntity!!.naturalId, P2PHandler.getInstance()
                            .EntryPassword(camEntity!!.password), type, name, password, 0
                    )
                }
            }
            .create()
            .show()
    }

    internal fun setCurrentWifiLoading(loading: Boolean) {
        binding.ivCurrentWifi.isVisible = !loading
        binding.tvCurrentWifi.isVisible = !loading
        binding.progressBarCurrentWifi.isVisible = loading
    }

    internal fun setWifiListLoading(loading: Boolean) {
        binding.listWifi.isVisible = !loading
        binding.progressBarWifi.isVisible = loading
    }

    /**
     * Derives all visibility and radio state from netTypeLoaded, isWifi and isWired. The
     * current-network spinner shows only for Wi-Fi while its text is hidden.
     */
    internal fun updateView() {
        binding.progressBarNet.isVisible = !netTypeLoaded
        binding.typeWifi.isVisible = true
        binding.progressBarCurrentWifi.isVisible = isWifi && !binding.tvCurrentWifi.isVisible
        binding.currentWifiTitle.isVisible =
            isWifi.alsoWhenFalse { binding.currentWifi.isVisible = false }
        binding.radioRg45.isEnabled = netTypeLoaded
        binding.radioWifi.isEnabled = netTypeLoaded
        binding.radioRg45.isChecked = isWired
        binding.radioWifi.isChecked = isWifi
        Timber.tag("[Yoosee]").d("updateView: $isWifi $netTypeLoaded $isWired")
    }

    /**
     * A result of true clears netTypeLoaded, so the radios stay disabled until another
     * RET_GET_NET_TYPE arrives. A result of false leaves the state as it was and only shows the
     * failure toast.
     */
    internal fun showSetResult(result: Boolean) {
        if (result) {
            netTypeLoaded = false
            updateView()
            Toast.makeText(this, RecR.string.modify_success, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, RecR.string.conn_fail, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        /**
         * Builds the only launch intent; onCreate reads the naturalId extra put here.
         */
        fun createIntent(context: Context, naturalId: String): Intent {
            return Intent(context, NetControlActivity::class.java)
                .putExtra("naturalId", naturalId)
        }
    }
}
