/*
 * Shows and changes how a camera device connects to the network, wired or Wi-Fi, and lets the user
 * pick a Wi-Fi network for it. Each request goes out through P2PHandler with the contact's id,
 * password and IP address as an int, and each answer comes back as a local broadcast that
 * mReceiver handles while the activity is resumed. onResume registers the receiver and asks for
 * the device settings. onPause unregisters it and stops the scan loop. The flags wireConnect,
 * wifiConnect and netEnabled are shared state that updateView maps onto the radio buttons and the
 * progress bar. If the device reports no networks and the phone's own SSID passes isAP, apMode
 * fills the list from the phone's scan results and sends the chosen network with setApStaWifiInfo
 * instead of setWifi.
 */
package com.valsavo.client.smart_camera.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.p2p.core.P2PHandler
import com.valsavo.client.R
import com.valsavo.client.smart_camera.add.BaseNetworkChooserActivity
import com.valsavo.client.smart_camera.add.Network
import com.valsavo.client.smart_camera.data.Contact
import com.valsavo.client.modules.add_device.cam.utils.Utils
import com.valsavo.client.ui.wifi_list.WifiAdapter

class NetControlActivity : BaseNetworkChooserActivity() {
    private var mContact: Contact? = null
    private var mAdapter: WifiAdapter? = null
    /**
     * Set from the device's reported connection type: type 0 makes this true and type 1 makes
     * wifiConnect true.
     */
    private var wireConnect = false
    private var wifiConnect = false
    private var apMode = false
    private var isResume = false
    /**
     * True only after a valid type report. It is cleared after every change request, so the radio
     * buttons stay disabled until the device reports again.
     */
    private var netEnabled = false
    private var mHandler: Handler? = null
    private val mReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "com.valsavo.client.RET_GET_NET_TYPE") {
                //获取连接方式回调
                val connType = intent.getIntExtra("type", -1)
                // Only types 0 and 1 are accepted. Any other value leaves the flags as they were,
                // but the view is still refreshed below.
                if (connType == 0 || connType == 1) {
                    netEnabled = true
                    wireConnect = connType == 0
                    wifiConnect = connType == 1
                    // The Wi-Fi list is requested only once the connection type is known.
                    showProgressWiFiList()
                    P2PHandler.getInstance().getWifiList(
                        mContact!!.ipContactId,
                        mContact!!.contactPassword, Utils.ipToIntValue(mContact!!.ipadressAddress)
                    )
                }
                updateView()
            } else if (intent.action == "com.valsavo.client.RET_SET_NET_TYPE") {
                //连接方式修改回调
                val result = intent.getIntExtra("result", -1)
                // netChange runs on both success and failure, so settings are always fetched
                // again.
                netChange(result == 0)
            } else if (intent.action == "com.valsavo.client.RET_SET_WIFI") {
                //WiFi修改回调
                val result = intent.getIntExtra("result", -1)
                netChange(result == 0)
            } else if (intent.action == "com.valsavo.client.RET_GET_WIFI") {
                //WiFi列表获取结果回调
                val iCurrentId = intent.getIntExtra("iCurrentId", -1)
                val iCount = intent.getIntExtra("iCount", 0)
                val iType = intent.getIntArrayExtra("iType")
                val iStrength = intent.getIntArrayExtra("iStrength")
                val ssids = intent.getStringArrayExtra("names")
                // An empty list from the device lets checkAP switch to scanning from the phone
                // instead.
                if (iCount == 0) checkAP()
                showWiFiList()
                // An id outside 0 until iCount means there is no current network, so the row is
                // hidden and the arrays are passed on unchanged.
                if (iCurrentId < 0 || iCount <= iCurrentId) {
                    findViewById<View>(R.id.current_wifi).visibility = View.GONE
                    mAdapter?.updateData(iCurrentId, iCount, iType, iStrength, ssids)
                } else {
                    // Type 0 selects the plain icons and every other type selects the _block
                    // variants.
                    val password = iType[iCurrentId] == 0
                    (findViewById<View>(R.id.tv_current_wifi) as TextView).text =
                        ssids[iCurrentId]
                    (findViewById<View>(R.id.iv_current_wifi) as ImageView).setImageResource(
                        when (iStrength[iCurrentId]) {
                            // Strengths 0 and 1 share the lowest icon, and any value above 3 uses
                            // the highest.
                            0, 1 -> if (password) R.drawable.ic_wifi_1 else R.drawable.ic_wifi_1_block
                            2 -> if (password) R.drawable.ic_wifi_2 else R.drawable.ic_wifi_2_block
                            3 -> if (password) R.drawable.ic_wifi_3 else R.drawable.ic_wifi_3_block
                            else -> if (password) R.drawable.ic_wifi_4 else R.drawable.ic_wifi_4_block
                        }
                    )
                    findViewById<View>(R.id.current_wifi).visibility = View.VISIBLE
                    // The current network is taken out of all three arrays so it appears only in
                    // the top row. For example, with iCurrentId 2 and iCount 5, the adapter gets 4
                    // entries with index 2 removed from each array.
                    val types = iType.toMutableList()
                    types.removeAt(iCurrentId)
                    val listSignal = iStrength.toMutableList()
                    listSignal.removeAt(iCurrentId)
                    val listSSID = ssids.toMutableList()
                    listSSID.removeAt(iCurrentId)
                    mAdapter?.updateData(-1, iCount - 1, types.toIntArray(), listSignal.toIntArray(), listSSID.toTypedArray())
                }
            } else if (intent.action == "com.valsavo.client.ACK_RET_SET_NET_TYPE") {
                //设置连接方式回调
                val result = intent.getIntExtra("result", -1)
                // Any result other than 9997 shows an error toast and closes the screen.
                if (result != 9997) {
                    Toast.makeText(
                        this@NetControlActivity,
                        R.string.common_error_key,
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                }
            } else if (intent.action == "com.valsavo.client.ACK_RET_GET_NPC_SETTINGS" || intent.action == "com.valsavo.client.ACK_GET_SET_WIFI" || intent.action == "com.valsavo.client.ACK_RET_SET_WIFI") {
                //密码检测
                val result = intent.getIntExtra("result", -1)
                // A result of 9999 shows the wrong-password toast and closes the screen. A result
                // of 9998 requests the Wi-Fi list. Other values do nothing.
                if (result == 9999) {
                    Toast.makeText(
                        this@NetControlActivity,
                        R.string.incorrect_password,
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                } else if (result == 9998) {
                    P2PHandler.getInstance().getWifiList(
                        mContact!!.ipContactId,
                        mContact!!.contactPassword, Utils.ipToIntValue(mContact!!.ipadressAddress)
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_net_control)
        // The "contact" extra takes priority; otherwise the companion's contact is used.
        if (intent.hasExtra("contact")) {
            mContact =
                intent.getSerializableExtra("contact") as Contact
        } else mContact = contact
        initDefaultToolbar(R.string.camera_settings_button)
        initComponent()
        updateView()
        // This stays true unless checkAP clears it on entering AP mode.
        rejectRequestLocation = true
        // The Handler is bound to the main thread's looper and runs the updater scan loop.
        mHandler = Handler()
    }

    private fun initComponent() {
        // A request is sent only when the clicked button is checked and differs from the reported
        // type: 0 for wired, 1 for Wi-Fi.
        findViewById<RadioButton>(R.id.radio_rg45).setOnClickListener {
            val checkRG45 = findViewById<RadioButton>(R.id.radio_rg45).isChecked
            if (checkRG45 && !wireConnect) changeNetType(
                0
            )
        }
        findViewById<RadioButton>(R.id.radio_wifi).setOnClickListener {
            val checkRG45 = findViewById<RadioButton>(R.id.radio_wifi).isChecked
            if (checkRG45 && !wifiConnect) changeNetType(
                1
            )
        }
        // Tapping a row passes the network type and SSID on to showModifyWifi.
        mAdapter = WifiAdapter(object : WifiAdapter.IWiFiClickListener {
            override fun onWiFiClick(type: Int, name: String) {
                showModifyWifi(type, name)
            }
        })
        findViewById<ListView>(R.id.list_wifi).adapter = mAdapter
    }

    /**
     * While the activity is resumed, this starts a phone Wi-Fi scan and reposts itself every 6000
     * ms. onPause clears isResume and the handler queue, which ends the loop.
     */
    private val updater: Runnable = object : Runnable {
        override fun run() {
            if (isResume) {
                wifiManager.startScan()
                mHandler!!.postDelayed(this, 6000)
            }
        }
    }

    override fun hasModalWindowMode(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        isResume = true
        regFilter()
        showProgressWiFiList()
        // Every resume reads the settings again. The ACK goes through the password check in
        // mReceiver, where 9998 leads on to the Wi-Fi list request.
        P2PHandler.getInstance().getNpcSettings(
            mContact!!.ipContactId,
            mContact!!.contactPassword, Utils.ipToIntValue(mContact!!.ipadressAddress)
        )
    }

    override fun onPause() {
        super.onPause()
        isResume = false
        // Passing null removes every pending post on this handler, including queued updater runs.
        mHandler!!.removeCallbacksAndMessages(null)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver)
    }

    /**
     * Registers for the eight actions that mReceiver handles, on the local broadcast manager that
     * onPause unregisters from.
     */
    private fun regFilter() {
        val filter = IntentFilter()
        filter.addAction("com.valsavo.client.ACK_RET_GET_NPC_SETTINGS")
        filter.addAction("com.valsavo.client.ACK_RET_SET_NET_TYPE")
        filter.addAction("com.valsavo.client.RET_SET_NET_TYPE")
        filter.addAction("com.valsavo.client.RET_GET_NET_TYPE")
        filter.addAction("com.valsavo.client.ACK_RET_SET_WIFI")
        filter.addAction("com.valsavo.client.ACK_GET_SET_WIFI")
        filter.addAction("com.valsavo.client.RET_SET_WIFI")
        filter.addAction("com.valsavo.client.RET_GET_WIFI")
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A canceled result for request code 777 closes this screen.
        if (requestCode == 777 && resultCode == Activity.RESULT_CANCELED) {
            finish()
        }
    }

    /**
     * On success the controls are disabled until fresh settings arrive. In every case the settings
     * are requested again so the view follows the device.
     */
    private fun netChange(success: Boolean) {
        if (success) {
            netEnabled = false
            updateView()
            Toast.makeText(this, R.string.modify_success, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(this, R.string.conn_fail, Toast.LENGTH_SHORT).show()
        }
        P2PHandler.getInstance().getNpcSettings(
            mContact!!.ipContactId,
            mContact!!.contactPassword, Utils.ipToIntValue(mContact!!.ipadressAddress)
        )
    }

    fun changeNetType(type: Int) {
        P2PHandler.getInstance().setNetType(
            mContact!!.ipContactId,
            mContact!!.contactPassword,
            type, Utils.ipToIntValue(mContact!!.ipadressAddress)
        )
        // After this, later requests pass the cleared address to Utils.ipToIntValue.
        mContact!!.ipadressAddress = null
        netEnabled = false
        updateView()
    }

    /**
     * The progress bar shows while netEnabled is false, and the radios are enabled only when it is
     * true. Their checked states mirror the flags, so both are unchecked before the first type
     * report.
     */
    private fun updateView() {
        findViewById<View>(R.id.progress_bar_net).visibility =
            if (netEnabled) View.GONE else View.VISIBLE
        findViewById<View>(R.id.type_wifi).visibility = View.VISIBLE
        findViewById<RadioButton>(R.id.radio_rg45).isEnabled = netEnabled
        findViewById<RadioButton>(R.id.radio_wifi).isEnabled = netEnabled
        findViewById<RadioButton>(R.id.radio_rg45).isChecked = wireConnect
        findViewById<RadioButton>(R.id.radio_wifi).isChecked = wifiConnect
        Log.d("TAG", "updateView: $wifiConnect")
    }

    /**
     * The progress bar and the list are toggled in opposite ways here and in showWiFiList.
     */
    private fun showProgressWiFiList() {
        findViewById<View>(R.id.progress_bar_wifi).visibility = View.VISIBLE
        findViewById<View>(R.id.list_wifi).visibility = View.GONE
    }

    private fun showWiFiList() {
        findViewById<View>(R.id.progress_bar_wifi).visibility = View.GONE
        findViewById<View>(R.id.list_wifi).visibility = View.VISIBLE
    }

    /**
     * A type 0 network is sent at once with "0" as its password, while any other type opens the
     * password dialog. In AP mode setApStaWifiInfo is used, and sending a type 0 network also
     * leaves AP mode.
     */
    fun showModifyWifi(type: Int, name: String) {
        run {
            if (apMode) {
                if (type == 0) {
                    P2PHandler.getInstance().setApStaWifiInfo(
                        mContact!!.ipContactId,
                        mContact!!.contactPassword, name, "0", type,
                        Utils.ipToIntValue(mContact!!.ipadressAddress)
                    )
                    mContact!!.ipadressAddress = null
                    apMode = false
                } else {
                    showPasswordDialog(type, name)
                }
                return
            }
            if (type==0) {
                P2PHandler.getInstance().setWifi(
                    mContact!!.ipContactId,
                    mContact!!.contactPassword, type, name,
                    "0", Utils.ipToIntValue(mContact!!.ipadressAddress)
                )
                mContact!!.ipadressAddress = null
            } else showPasswordDialog(type, name)
            return
        }
    }

    private fun showPasswordDialog(type: Int, name: String) {
        val builder = AlertDialog.Builder(
            this
        )
        builder.setTitle(name)
        @SuppressLint("InflateParams") val view: View =
            View.inflate(this, R.layout.dialog_wifi_connect, null)
        val editPassword = view.findViewById<View>(R.id.et_password) as EditText
        val checkBox = view.findViewById<View>(R.id.password_cb) as AppCompatCheckBox
        editPassword.inputType =
            InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
        // Toggling the checkbox switches between hidden and visible password input. The cursor is
        // then moved back to the end of the text.
        checkBox.setOnCheckedChangeListener { compoundButton, isChecked ->
            editPassword.inputType =
                if (isChecked) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD or InputType.TYPE_CLASS_TEXT else InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            editPassword.setSelection(editPassword.length())
        }
        builder.setView(view)
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.common_ok) { dialog, which ->
                val password = editPassword.text.toString()
                // apMode is read when OK is pressed, not when the dialog opens.
                if (apMode) {
                    P2PHandler.getInstance().setApStaWifiInfo(
                        mContact!!.ipContactId,
                        mContact!!.contactPassword, name, password, type,
                        Utils.ipToIntValue(mContact!!.ipadressAddress)
                    )
                    // In AP mode the screen closes after sending. Otherwise it stays open and
                    // waits for the result broadcasts.
                    finish()
                } else {
                    P2PHandler.getInstance().setWifi(
                        mContact!!.ipContactId,
                        mContact!!.contactPassword, type, name, password,
                        Utils.ipToIntValue(mContact!!.ipadressAddress)
                    )
                }
                mContact!!.ipadressAddress = null
            }.create().show()
    }

    /**
     * AP mode starts only while the activity is resumed and the phone's current SSID, after
     * clearSSID, passes isAP. Entering it also starts the updater scan loop.
     */
    private fun checkAP() {
        val info = wifiManager.connectionInfo
        if (info != null && isAP(clearSSID(info.ssid)) && isResume) {
            apMode = true
            rejectRequestLocation = false
            mHandler!!.post(updater)
        }
    }

    override fun onNetworkConnected() {}
    /**
     * Results are ignored unless apMode is set. The device's current-network row is hidden, and
     * the adapter gets -1 as its current id.
     */
    override fun onNetworkReceived(networkMap: Map<String, Network>) {
        if (!apMode) return
        val iType = IntArray(networkMap.size)
        val iStrength = IntArray(networkMap.size)
        val ssids: Array<String?> = arrayOfNulls<String>(networkMap.size)
        run {
            val networkLIst = ArrayList(networkMap.values)
            // strongest signal first
            networkLIst.sortWith { network, t1 -> t1.level - network.level }
            for (i in networkLIst.indices) {
                ssids[i] = networkLIst[i].ssid
                iType[i] = networkLIst[i].type
                iStrength[i] = networkLIst[i].level
            }
        }
        run {
            findViewById<View>(R.id.current_wifi).visibility = View.GONE
            mAdapter!!.updateData(-1, networkMap.size, iType, iStrength, ssids)
        }
    }

    companion object {
        /**
         * Fallback source for mContact when the launching intent has no "contact" extra.
         */
        var contact: Contact? = null
    }
}
