/*
 * Lets the user choose a relay's operating mode and, in mode 2, its power source and maximum
 * current, then saves the settings through a Relay2ModePresenter. The fromAdding and bothChannel
 * flags come from the intent, and initPresenter passes them to a new presenter. The presenter is
 * attached in onResume, and process is called in onPause. Clicks go to the presenter, which calls
 * back through the Relay2ModeView methods to fill the list, open dialogs, set the result and
 * leave. Fast ping is switched on in onCreate and off again in onDestroy.
 */
package com.valsavo.client.ui.settings.device.mode

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.modules.add_device.properties.PropertiesActivity
import com.valsavo.client.modules.devices.DeviceModeInteractor
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.ui.BottomMenuItem
import com.valsavo.client.ui.ValsavoBottomSheetDialog
import com.valsavo.client.ui.custom.SelectedItemsChangedListener
import com.valsavo.client.ui.custom.TextWithCheckMarkAdapter
import kotlinx.android.synthetic.main.activity_relay2_mode.*

class Relay2ModeActivity : BaseActivityMvp(), Relay2ModeView {

    companion object {
        const val SELECTED_MODE_KEY = "selectedModeKey"
        const val DEVICE_RELAY_I = "deviceRelayI"
        const val BOTH_CHANNEL = "BOTH_CHANNEL"
        const val FROM_ADDING = "fromAddingKey"
    }

    private lateinit var presenter: Relay2ModePresenter
    private var fromAdding = false
    private var bothChannel = false
    private var backPressCount = 0
    // An empty selection closes the screen, setting RESULT_CANCELED only outside the adding flow.
    // Any other selection is copied and handed to presenter.selectMode.
    private val selectedItemsListener: SelectedItemsChangedListener<DeviceMode> by lazy {
        object : SelectedItemsChangedListener<DeviceMode> {
            override fun onSelectedItemsChanged(selectedItems: List<DeviceMode>) {
                if (selectedItems.isEmpty()) {
                    if (!fromAdding) {
                        setResult(Activity.RESULT_CANCELED)
                    }
                    finish()
                    return
                }
                presenter.selectMode(selectedItems.toList())
            }
        }
    }

    private lateinit var adapter: TextWithCheckMarkAdapter<DeviceMode>

    private var relayModeNames = listOf<String>()
    private var currentTypeLabels = listOf<String>()

    override fun initPresenter() {
        // Reuses the presenter stored under presenterTAG if there is one. Otherwise it builds one
        // from the device id extra, both flags and the relay index, which defaults to 0. With no
        // device id extra it returns without assigning presenter.
        presenter = PresentersStorage.getPresenter(presenterTAG!!)?.let {
            it as Relay2ModePresenter
        } ?: run {
            val currentDeviceId = intent.getStringExtra("deviceIdKey") ?: return
            val epIndex = intent.getIntExtra(DEVICE_RELAY_I, 0)
            Relay2ModePresenter(currentDeviceId, bothChannel, fromAdding, epIndex)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both flags are read before super.onCreate, so they already hold the intent values by the
        // time initPresenter uses them.
        fromAdding = intent.getBooleanExtra(FROM_ADDING, false)
        bothChannel = intent.getBooleanExtra(BOTH_CHANNEL, false)
        WifiDeviceManager.setFastPing(true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_relay2_mode)
        list.layoutManager = LinearLayoutManager(this)
        list.itemAnimator = DefaultItemAnimator()
        adapter = TextWithCheckMarkAdapter(selectedItemsListener)
        list.adapter = adapter
        // Index 0 is AC and index 1 is DC, and showCurrentTypeDialog depends on this order.
        currentTypeLabels = listOf(
            getString(R.string.ac_current),
            getString(R.string.dc_current)
        )
        // The list is indexed by mode number; showModeDialog puts a check mark on the entry whose
        // index equals currentMode.
        relayModeNames = DeviceModeInteractor().getModesList()

        relayType.setOnClickListener {
            presenter.refreshRelayModeView()
        }

        maxCurrent.setOnClickListener {
            presenter.refreshMaxCurrentView()
        }

        powerSource.setOnClickListener {
            presenter.refreshDcView()
        }

        // In the adding flow the back arrow leaves directly through exitScreen and skips the
        // save-on-back counting in onBackPressed.
        ivBack.setOnClickListener {
            if (fromAdding) {
                exitScreen()
            } else {
                onBackPressed()
            }
        }

        // The Next button appears only in the adding flow.
        if (fromAdding) {
            nextBtn.visibility = View.VISIBLE
            nextBtn.setOnClickListener {
                presenter.saveStateToRele()
            }
        }
    }

    override fun onDestroy() {
        WifiDeviceManager.setFastPing(false)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        presenter.attachView(this)
    }

    override fun onPause() {
        super.onPause()
        presenter.process()
    }

    override fun showMode(mode: String) {
        tvType.text = mode
    }

    // Every row is hidden first, and then only the rows for the mode are shown. For example, mode
    // 2 shows power source, max current and description, while mode 0 shows only the relay type
    // row.
    private fun updateVisibility(mode: Int) {
        relayType.visibility = View.GONE
        powerSource.visibility = View.GONE
        maxCurrent.visibility = View.GONE
        tvDescription.visibility = View.GONE
        if (mode == 2) {
            powerSource.visibility = View.VISIBLE
            maxCurrent.visibility = View.VISIBLE
            tvDescription.visibility = View.VISIBLE
        } else {
            relayType.visibility = View.VISIBLE
        }
    }

    override fun showModes(data: List<DeviceMode>, currentMode: Int) {
        adapter.setItems(data)
        updateVisibility(currentMode)
    }


    // In the adding flow no result is set, so the caller gets nothing back from here.
    override fun returnModeResult(mode: String) {
        if (!fromAdding) {
            setResult(Activity.RESULT_OK, Intent().putExtra("deviceModeKey", mode))
        }
    }

    override fun isFromAdding(): Boolean {
        // This is true only when the extra is present and true; isNotFromAdding is its exact
        // negation.
        return intent.hasExtra(FROM_ADDING) && intent.getBooleanExtra(FROM_ADDING, false)
    }

    override fun isNotFromAdding(): Boolean {
        return !intent.hasExtra(FROM_ADDING) || !intent.getBooleanExtra(FROM_ADDING, false)
    }

    override fun showModeDialog(currentMode: Int, newDesign: Boolean) {
        if (newDesign) {
            // newDesign opens a dialog fragment tagged "mode2"; otherwise a bottom sheet lists
            // relayModeNames.
            val modeDialog = RelayModeWithSaveStateDialog.newInstance(currentMode) {
                presenter.changeRelayMode(it)
            }
            modeDialog.show(supportFragmentManager, "mode2")
        } else {
            val items = relayModeNames.mapIndexed { index, name ->
                BottomMenuItem(
                    if (index == currentMode) R.drawable.ic_check else null,
                    name
                ) { mode ->
                    presenter.changeRelayMode(mode)
                }
            }
            ValsavoBottomSheetDialog(this, getDialogParent(), items).show()
        }
    }

    override fun applyMode(data: DeviceMode, currentMode: Int) {
        returnModeResult(data.name)
        updateVisibility(currentMode)
    }

    override fun getPresenter(): Relay2ModePresenter {
        return presenter
    }

    override fun getContext(): Relay2ModeActivity {
        return this
    }

    override fun showCurrentTypeDialog(isDc: Boolean) {
        val items = currentTypeLabels.mapIndexed { index, label ->
            val active = (index == 1) == isDc
            BottomMenuItem(
                if (active) R.drawable.ic_check else null,
                label
            ) { itemIndex -> presenter.changeDcEnabled(itemIndex != 0) }
        }
        ValsavoBottomSheetDialog(this, getDialogParent(), items).show()
    }

    override fun showModeName(name: String) {
        // Replaces the adapter's selection with a single DeviceMode built from the name.
        adapter.setSelectedItems(mutableListOf(DeviceMode(name)))
    }

    override fun showMaxCurrent(data: Float) {
        // Formats with the default locale to one decimal place, so 10f shows as "10.0 A".
        tvMaxCurrent.text = String.format("%.1f A", data)
    }

    override fun exitScreen() {
        // Calls the base back handling directly, bypassing the overridden counter and save logic.
        super.onBackPressed()
    }

    override fun showProgress() {
        progressBar?.visibility = View.VISIBLE
    }

    override fun openProperties() {
        startActivity(Intent(this, PropertiesActivity::class.java))
        finishAffinity()
    }

    override fun showMaxCurrentDialog(current: Float) {
        val view = View.inflate(this, R.layout.dialog_with_text_and_description, null)
        val border = view.findViewById<EditText>(R.id.dialog_editText)
        view.findViewById<TextView>(R.id.dialog_text).setText(R.string.max_current)
        view.findViewById<TextView>(R.id.dialog_description).setText(R.string.max_i_range)
        border.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        border.setText(current.toString())
        border.setSelection(border.text.length)

        val alertDialog = MaterialAlertDialogBuilder(this)
            .setView(view)
            .setNegativeButton(R.string.common_cancel, null)
            .setPositiveButton(R.string.save, null)
            .create()
        // The positive listener is attached once the dialog is shown, so an out-of-range value
        // shows a toast and leaves the dialog open instead of closing it.
        alertDialog.setOnShowListener {
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                // Empty or unparsable text becomes 0, which falls outside the inclusive range 0.49
                // to 14.9, so it is rejected. For example, "15" is refused and "0.5" is saved.
                val str = if (border.length() != 0) border.text.toString().toFloatOrNull() ?: 0f else 0f
                if (str in 0.49f..14.9f) {
                    presenter.changeMaxCurrent(str)
                    alertDialog.dismiss()
                } else {
                    Toast.makeText(
                        this,
                        R.string.value_out_of_range,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        alertDialog.show()
    }

    // the first two back presses save the state, later ones ask before leaving
    override fun onBackPressed() {
        if (backPressCount < 2) {
            presenter.saveStateToRele()
        } else {
            // Hides the progress bar before the leave prompt opens.
            hideProgress()
            MaterialAlertDialogBuilder(this, R.style.AlertDialogMaterialThemeNoTitle)
                .setMessage(getString(R.string.settings_logout) + " ?")
                .setPositiveButton(
                    R.string.all_yes
                ) { _, _ ->
                    if (!fromAdding) {
                        setResult(Activity.RESULT_CANCELED)
                    }
                    exitScreen()
                }.setNegativeButton(R.string.all_no) { _, _ ->
                    backPressCount = 0
                    presenter.saveStateToRele()
                }.show()
        }
        // The count also rises on the press that opens the prompt. Choosing No resets it to 0
        // afterwards, so the next two presses save again.
        backPressCount++
    }

    override fun showPowerType(isDc: Boolean) {
        // Looks the view up by id on each call rather than through a synthetic property.
        findViewById<TextView>(R.id.tvPowerType).text =
            getString(if (isDc) R.string.dc else R.string.ac)
    }

    override fun hideProgress() {
        progressBar?.visibility = View.GONE
    }
}
