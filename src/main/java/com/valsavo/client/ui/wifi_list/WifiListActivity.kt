/*
 * Activity that lists the Wi-Fi networks a device reports, lets the user choose one and enter its
 * password, and returns the new SSID once the change is saved. attachPresenter reuses a presenter
 * stored under the view id, or builds one chosen by the device type in the starting intent. The
 * presenter is bound in onResume and unbound in onPause. List taps go to presenter.wifiSelected,
 * and the presenter drives the screen back through updateData, showLoading, showSaving,
 * showPasswordDialog and the error or success methods.
 */
package com.valsavo.client.ui.wifi_list

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.R
import com.valsavo.client.base.BaseActivity
import com.valsavo.client.base.mvp.PresentersStorage

class WifiListActivity : BaseActivity(), WifiListView {
    private var savingDialog: ProgressDialog? = null

    companion object {

        /**
         * Delay for work posted to handler after the password dialog is dismissed (the connect
         * call) and after it is shown (filling and focusing the field).
         */
        private const val PWD_DIALOG_DELAY_MS = 100L

        /**
         * DEVICE_ID_KEY and DEVICE_TYPE_KEY are read from the starting intent, and
         * DEVICE_NEW_SSID_KEY is written to the result intent.
         */
        const val DEVICE_ID_KEY = "deviceIdKey"
        const val DEVICE_NEW_SSID_KEY = "deviceNewSsidKey"
        const val DEVICE_TYPE_KEY = "deviceTypeKey"

        /**
         * Values for DEVICE_TYPE_KEY; when the extra is absent, DEVICE_TYPE_WIFI is used.
         */
        const val DEVICE_TYPE_WIFI = 1
        const val DEVICE_TYPE_INEW_CAM = 2
    }

    /**
     * Built without an explicit looper, so it posts to the looper of the thread that constructs
     * the activity.
     */
    val handler = Handler()

    /**
     * Assigned in attachPresenter, which needs DEVICE_TYPE_KEY to be one of the two device types
     * when no stored presenter exists.
     */
    private lateinit var presenter: BaseWifiListPresenter
    private lateinit var adapter: WifiAdapter

    override fun attachPresenter() {
        // Both viewId and, for a new presenter, the DEVICE_ID_KEY extra must be non-null, or the
        // !! operators throw.
        val pid = viewId!!
        val p = PresentersStorage.getPresenter(pid)
        if (p is BaseWifiListPresenter) {
            presenter = p
        } else {
            val deviceType = intent.getIntExtra(DEVICE_TYPE_KEY, DEVICE_TYPE_WIFI)
            val deviceId = intent.getStringExtra(DEVICE_ID_KEY)
            when (deviceType) {
                DEVICE_TYPE_WIFI -> presenter = WifiDeviceWifiListPresenter(deviceId!!)
                DEVICE_TYPE_INEW_CAM -> presenter = INewCamWifiListPresenter(deviceId!!)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_net_control)
        initDefaultToolbar(R.string.camera_settings_button)

        // These sections start hidden; updateData shows the current-network row only when it gets
        // a valid current index.
        findViewById<RelativeLayout>(R.id.type_net).visibility = View.GONE
        findViewById<RadioGroup>(R.id.groups).visibility = View.GONE
        findViewById<LinearLayout>(R.id.current_wifi).visibility = View.GONE

        // The adapter's index refers to the arrays it was last given, which lack the current
        // network whenever updateData shows that network separately.
        adapter = WifiAdapter(object : WifiAdapter.IWiFiClickListener {
            override fun onWiFiClick(selectedNumber: Int, selectedWiFiName: String) {
                presenter.wifiSelected(selectedWiFiName, selectedNumber)
            }
        })

        val list = findViewById<ListView>(R.id.list_wifi)
        list.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun getPresenter(): BaseWifiListPresenter {
        return presenter
    }

    override fun getContext(): WifiListActivity {
        return this
    }

    override fun hasModalWindowMode(): Boolean {
        return true
    }

    /**
     * The types, signals and names lists are parallel, with numberCurrentWifi as the connected
     * network's index. If that index is negative or not below count, the lists go to the adapter
     * unchanged. Otherwise, with count 4 and index 1, the row shows entry 1 and the adapter gets
     * entries 0, 2 and 3 with count 3 and index -1.
     */
    override fun updateData(
        numberCurrentWifi: Int, count: Int, types: List<Int>, signals: List<Int>, names: List<String>
    ) {
        if (numberCurrentWifi < 0 || count <= numberCurrentWifi) {
            findViewById<LinearLayout>(R.id.current_wifi).visibility = View.GONE
            adapter.updateData(numberCurrentWifi, count, types.toIntArray(), signals.toIntArray(), names.toTypedArray())
            return
        }
        // Type 0 picks the plain icon, and any other type picks the _block variant. Signals 0 and
        // 1 share the lowest icon, and 4 or any other value uses the highest, so signal 2 with
        // type 3 gives ic_wifi_2_block.
        var noPass = types[numberCurrentWifi] == 0
        findViewById<TextView>(R.id.tv_current_wifi).text = names[numberCurrentWifi]
        findViewById<ImageView>(R.id.iv_current_wifi).setImageResource(when (signals[numberCurrentWifi]) {
            0, 1 -> if (noPass) R.drawable.ic_wifi_1 else R.drawable.ic_wifi_1_block
            2 -> if (noPass) R.drawable.ic_wifi_2 else R.drawable.ic_wifi_2_block
            3 -> if (noPass) R.drawable.ic_wifi_3 else R.drawable.ic_wifi_3_block
            else -> if (noPass) R.drawable.ic_wifi_4 else R.drawable.ic_wifi_4_block
        })
        findViewById<LinearLayout>(R.id.current_wifi).visibility = View.VISIBLE

        // The current network is shown separately, so it is left out of the list
        val typesMutable = types.toMutableList()
        // Removing the same index from all three lists keeps them aligned.
        typesMutable.removeAt(numberCurrentWifi)
        val signalsMutable = signals.toMutableList()
        signalsMutable.removeAt(numberCurrentWifi)
        val namesMutable = names.toMutableList()
        namesMutable.removeAt(numberCurrentWifi)
        adapter.updateData(-1, count - 1, typesMutable.toIntArray(), signalsMutable.toIntArray(), namesMutable.toTypedArray())
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            findViewById<ProgressBar>(R.id.progress_bar_wifi).visibility = View.VISIBLE
        } else {
            findViewById<ProgressBar>(R.id.progress_bar_wifi).visibility = View.GONE
        }
    }

    /**
     * The saving state swaps the network section for a progress message that names ssid. False
     * restores the section, and ssid is then unused.
     */
    override fun showSaving(show: Boolean, ssid: String) {
        if (show) {
            findViewById<LinearLayout>(R.id.progressContainer).visibility = View.VISIBLE
            findViewById<RelativeLayout>(R.id.type_wifi).visibility = View.GONE

            findViewById<TextView>(R.id.progressText)
                    .text = getString(R.string.change_wifi_progress_text, ssid)
        } else {

            findViewById<LinearLayout>(R.id.progressContainer).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.type_wifi).visibility = View.VISIBLE
        }
    }

    /**
     * Failure snackbar, tinted red to set it apart from the success snackbar.
     */
    override fun showError() {
        val snackbar = Snackbar.make(findViewById(android.R.id.content), R.string.fail_connection, Snackbar.LENGTH_SHORT)
        val snackView = snackbar.view
        snackView.setBackgroundColor(ContextCompat.getColor(this, R.color.pie_color_red))
        snackbar.show()
    }

    override fun showSuccessSnackbar() {
        Snackbar.make(findViewById(android.R.id.content), R.string.common_save_done, Snackbar.LENGTH_SHORT).show()
    }

    override fun showSuccessToastAndExit(newSsid: String) {
        Toast.makeText(this, R.string.common_save_done, Toast.LENGTH_SHORT).show()
        // The caller gets RESULT_OK with the new SSID under DEVICE_NEW_SSID_KEY.
        setResult(Activity.RESULT_OK, Intent().putExtra(DEVICE_NEW_SSID_KEY, newSsid))
        finish()
    }

    /**
     * type is passed unchanged to presenter.connect together with the password typed here.
     */
    override fun showPasswordDialog(type: Int, ssid: String, savedPassword: String?) {
        val context: Context = this@WifiListActivity

        val content = View.inflate(context, R.layout.dialog_wifi_connect, null)
        val passwordWifi = content.findViewById<EditText>(R.id.password)
        val passwordCheckBox = content.findViewById<AppCompatCheckBox>(R.id.passwordCheckBox)
        passwordWifi.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        passwordCheckBox.setOnCheckedChangeListener { _, isPasswordChecked ->
            passwordWifi.inputType = if (isPasswordChecked) (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) else (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            // Changing the input type can move the cursor, so it is set back to the end of the
            // text.
            passwordWifi.setSelection(passwordWifi.length())
        }
        val dialog = AlertDialog.Builder(context)
                .setTitle(ssid)
                .setView(content)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_ok
                ) { di, _ ->
                    val password = passwordWifi.text.toString()
                    // The dialog is dismissed first, and connect is posted after the delay so it
                    // runs once the dismissal has been handled.
                    di.dismiss()
                    handler.postDelayed({
                        presenter.connect(ssid, password, type)
                    }, PWD_DIALOG_DELAY_MS)
                }
                .create()

        dialog.show()

        // After the dialog is shown, the saved password is appended (nothing if null), which
        // leaves the cursor at its end. The field then takes focus and asks for the soft keyboard.
        handler.postDelayed({
            passwordWifi.append(savedPassword ?: "")
            passwordWifi.requestFocus()
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.showSoftInput(passwordWifi, InputMethodManager.SHOW_IMPLICIT)
        }, PWD_DIALOG_DELAY_MS)
    }
}
