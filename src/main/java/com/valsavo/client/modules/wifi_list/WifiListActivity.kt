/*
 * attachPresenter reuses the presenter stored for this viewId or creates a
 * WifiDeviceWifiListPresenter, and onCreate builds a header, a progress bar and a list in code.
 * The presenter is bound in onResume and unbound in onPause, and pushes scan results through
 * updateData. Tapping a row calls wifiSelected. The presenter may answer with showPasswordDialog,
 * whose OK calls connect, and showSuccessToastAndExit returns the new SSID to the caller.
 */
package com.valsavo.client.modules.wifi_list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.DialogWifiConnectBinding
import com.valsavo.client.strings.R
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.utils.AndroidUtils

/**
 * Lists the networks a Wi-Fi device sees and moves the device to the one picked. Started with the
 * device's "naturalId" and "deviceTypeKey" 1.
 */
class WifiListActivity : BaseActivityMvp(), WifiListView {

    companion object {
        /**
         * Extra of the RESULT_OK intent set in showSuccessToastAndExit, holding the new SSID.
         */
        const val DEVICE_NEW_SSID_KEY = "deviceNewSsidKey"

        /**
         * The screen reads only "naturalId"; the type goes under "deviceTypeKey" and the last flag
         * is read by nothing here.
         */
        fun createIntent(context: Context, naturalId: String, deviceType: Int, @Suppress("UNUSED_PARAMETER") flag: Boolean): Intent =
            Intent(context, WifiListActivity::class.java)
                .putExtra("naturalId", naturalId)
                .putExtra("deviceTypeKey", deviceType)
    }

    private lateinit var presenter: BaseWifiListPresenter
    private lateinit var header: SettingsToolbarHeader
    private lateinit var progressBar: ProgressBar
    /**
     * The adapter hands back type then name; wifiSelected takes them the other way round.
     */
    private val adapter = WifiAdapter { type, name -> presenter.wifiSelected(name, type) }

    override fun getPresenter(): BaseWifiListPresenter = presenter

    override fun getContext(): WifiListActivity = this

    override fun hasModalWindowMode(): Boolean = true

    /**
     * Throws when viewId is null; a stored presenter of another type is ignored and replaced by a
     * new one.
     */
    override fun attachPresenter() {
        // A stored presenter is reused for this viewId; a new one needs the "naturalId" extra.
        presenter = PresentersStorage.getPresenter(viewId!!) as? BaseWifiListPresenter
            ?: WifiDeviceWifiListPresenter(intent.getStringExtra("naturalId")!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is the whole content view; header, progress bar and list stack in the order
        // added.
        val layout = SettingLayout(this)
        setContentView(layout)

        header = SettingsToolbarHeader(this)
        header.setTitle(getString(R.string.settings_wifi_title))
        header.setBackButton { finish() }
        layout.addView(header)

        progressBar = ProgressBar(this)
        layout.addView(progressBar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        layout.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onResume() {
        super.onResume()
        // Bound on every resume and unbound on every pause; bind starts collecting the current
        // SSID together with the scan results in viewScope.
        presenter.bind(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun updateData(current: Int, size: Int, types: List<Int>, signals: List<Int>, names: List<String>) {
        // The network the device is on goes first.
        val items = (0 until size).map { WifiData(types[it], signals[it], names[it]) }
        // Example: current 2 and names a, b, c, d give c, a, b, d; current -1, when the device's
        // network is not in the list, leaves the order unchanged.
        adapter.updateList(items.filterIndexed { index, _ -> index == current } + items.filterIndexed { index, _ -> index != current })
    }

    override fun showLoading(show: Boolean) {
        progressBar.isVisible = show
    }

    override fun showSaving(show: Boolean, ssid: String) {
        // The ssid is not used; show only opens or closes the rounded progress dialog.
        AndroidUtils.showLoadingRoundedProgressDialog(this, show)
    }

    override fun showError() {
        Toast.makeText(this, R.string.fail_connection, Toast.LENGTH_SHORT).show()
    }

    override fun showSuccessSnackbar() {
        Toast.makeText(this, R.string.common_save_done, Toast.LENGTH_SHORT).show()
    }

    override fun showSuccessToastAndExit(newSsid: String) {
        Toast.makeText(this, R.string.common_save_done, Toast.LENGTH_SHORT).show()
        setResult(Activity.RESULT_OK, Intent().putExtra(DEVICE_NEW_SSID_KEY, newSsid))
        finish()
    }

    override fun showPasswordDialog(type: Int, ssid: String, savedPassword: String?) {
        val content = DialogWifiConnectBinding.inflate(LayoutInflater.from(this))
        // A null saved password leaves the field empty.
        content.password.setText(savedPassword.orEmpty())
        content.passwordCheckBox.setOnCheckedChangeListener { _, isChecked ->
            content.password.inputType =
                if (isChecked) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            // Changing inputType can move the cursor, so it is put back at the end of the text.
            content.password.setSelection(content.password.length())
        }
        // Cancel only dismisses; OK dismisses first, then hands the typed password to connect.
        MaterialAlertDialogBuilder(this)
            .setTitle(ssid)
            .setView(content.root)
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.common_ok) { dialog, _ ->
                dialog.dismiss()
                // connect stores the password, shows the saving dialog and starts the
                // savingTimeout job that ends in showError unless saveSuccess cancels it first.
                presenter.connect(ssid, content.password.text.toString(), type)
            }
            .show()
    }
}
