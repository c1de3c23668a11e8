/*
 * Shows and edits the mode settings of one relay channel of a device. The presenter is restored or
 * built from intent extras and is bound to this view only between onResume and onPause. It drives
 * the screen through the view callbacks: the mode list, and the relay type, power source and max
 * current rows that updateViewsForMode shows or hides. User actions go back to the presenter, and
 * back presses route through a counter that saves state first and later asks for confirmation.
 */
package com.valsavo.client.modules.settings.device.mode

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DefaultItemAnimator
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseActivityMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.ActivityRelay2ModeBinding
import com.valsavo.client.databinding.DialogWithTextAndDescriptionBinding
import com.valsavo.client.modules.add_device.properties.PropertiesSettingActivity
import com.valsavo.client.modules.devices.DeviceModeInteractor
import com.valsavo.client.modules.devices.wifi.services.WifiDeviceManager
import com.valsavo.client.ui.BottomMenuItem
import com.valsavo.client.ui.ValsavoBottomSheetDialog
import com.valsavo.client.ui.custom.SelectedItemsChangedListener
import com.valsavo.client.ui.custom.TextWithCheckMarkAdapter
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import java.util.Locale

class Relay2ModeActivity : BaseActivityMvp(), Relay2ModeView {

    /**
     * Keys for the intent extras this screen reads or that callers pass with it.
     */
    companion object {
        const val DEVICE_RELAY_I = "deviceRelayI"
        const val SELECTED_MODE_KEY = "selectedModeKey"
        const val BOTH_CHANNEL = "BOTH_CHANNEL"
    }

    private val binding: ActivityRelay2ModeBinding by viewBinding(CreateMethod.INFLATE)

    override fun getPresenter(): Relay2ModePresenter = presenter
    private lateinit var presenter: Relay2ModePresenter

    /**
     * Counts back presses since the last reset. The first two trigger a save, and later ones open
     * the exit confirmation.
     */
    private var backPressCount = 0

    private var relayModeNames: List<String> = emptyList()

    private var powerTypeLabels: List<String> = emptyList()

    /**
     * Copied from the BOTH_CHANNEL extra and passed to a newly built presenter.
     */
    private var bothChannel = false

    override fun getContext(): Relay2ModeActivity = this@Relay2ModeActivity

    override fun hasModalWindowMode(): Boolean = true

    private lateinit var adapter: TextWithCheckMarkAdapter<DeviceMode>
    /**
     * Single-choice bridge from the adapter. An empty selection closes the screen, and otherwise
     * only the first selected mode is reported to the presenter.
     */
    private val selectedItemsListener = object : SelectedItemsChangedListener<DeviceMode> {
        override fun getSelectedItems(selectedItems: List<DeviceMode>) {
            if (selectedItems.isEmpty()) {
                finish()
                return
            }
            presenter.modeSelected(selectedItems.first())
        }
    }
    override fun attachPresenter() {
        // Reuses a stored presenter for this viewId when there is one. Otherwise it builds one
        // from the extras, with the relay index defaulting to 0 when the extra is absent.
        presenter = PresentersStorage.getPresenter(viewId!!) as Relay2ModePresenter? ?: run {
            val naturalID = intent.getStringExtra("naturalId") ?: return
            val deviceRelay = intent.getIntExtra(DEVICE_RELAY_I, 0)
            Relay2ModePresenter(naturalID, bothChannel, deviceRelay)
        }
    }

    override fun back() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun hideProgress() {
        binding.progressBar.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so bothChannel already holds the intent value whenever
        // attachPresenter builds a new presenter from it.
        bothChannel = intent.getBooleanExtra(BOTH_CHANNEL, false)
        // Global flag that stays raised for this activity's whole lifetime and is cleared only in
        // onDestroy.
        WifiDeviceManager.isEditingMode = true
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        binding.list.layoutManager = WrapContentLinearLayoutManager(this)
        binding.list.itemAnimator = DefaultItemAnimator()
        adapter = TextWithCheckMarkAdapter(selectedItemsListener)
        binding.list.adapter = adapter

        // Order matters: index 0 is AC and index 1 is DC, and showDcDialog relies on this.
        powerTypeLabels = listOf(
            getString(com.valsavo.client.strings.R.string.ac_current),
            getString(com.valsavo.client.strings.R.string.dc_current)
        )
        relayModeNames = DeviceModeInteractor().relayModes()
        binding.relayType.setOnClickListener {
            presenter.onRelayTypeClick()
        }
        binding.maxCurrent.setOnClickListener {
            presenter.onMaxCurrentClick()
        }

        binding.powerSource.setOnClickListener {
            presenter.onPowerSourceClick()
        }

        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        binding.nextBtn.visibility = View.VISIBLE
        binding.nextBtn.setOnClickListener {
            presenter.saveStateToRele()
        }
    }

    override fun onDestroy() {
        WifiDeviceManager.isEditingMode = false
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Unbinding on pause stops the presenter from updating a view that is not in the
        // foreground. It is rebound in onResume.
        presenter.unbind()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun openProperties(naturalID: String, deviceType: String) {
        startActivity(PropertiesSettingActivity.newIntent(this, naturalID, deviceType))
        // Closes this activity together with the activities below it in the same task, so back
        // does not return here.
        finishAffinity()
    }

    override fun showDC(dc: Boolean) {
        binding.tvPowerType.text = getString(
            if (dc) com.valsavo.client.strings.R.string.dc else com.valsavo.client.strings.R.string.ac
        )
    }

    override fun showDcDialog(dc: Boolean) {
        // The check mark goes on the row matching the current value. For example, dc = true marks
        // index 1 (DC), and tapping index 0 calls setDC(false).
        val items = powerTypeLabels.mapIndexed { index, label ->
            BottomMenuItem(
                resIdImage = if ((index == 1) == dc) {
                    com.valsavo.client.theme.R.drawable.ic_check_state_on
                } else {
                    null
                },
                name = label,
            ) { idx ->
                presenter.setDC(idx != 0)
            }
        }
        ValsavoBottomSheetDialog(items).show(supportFragmentManager, "ValsavoBottomSheetDialog")
    }

    override fun showList(list: List<DeviceMode>, relay2Mode: Int) {
        adapter.data = list
        updateViewsForMode(relay2Mode)
    }

    override fun showMaxCurrentDialog(max: Float) {
        val dialogBinding = DialogWithTextAndDescriptionBinding.bind(
            View.inflate(this, R.layout.dialog_with_text_and_description, null),
        )
        val valueText = dialogBinding.dialogEditText
        dialogBinding.dialogText.setText(com.valsavo.client.strings.R.string.max_current)
        dialogBinding.dialogDescription.setText(com.valsavo.client.strings.R.string.max_i_range)
        // Allows only unsigned decimal digits. The text is still parsed below, since input such as
        // "." is possible.
        valueText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        valueText.setText("$max")
        valueText.setSelection(valueText.text?.length ?: 0)
        val dialogBuilder = MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialog)
            .setView(dialogBinding.root)
            .setNegativeButton(R.string.btn_cancel_caps, null)
            .setPositiveButton(R.string.btn_apply, null)

        dialogBuilder.create().apply {
            // The click handler is attached after the dialog is shown, replacing the default one,
            // so an invalid value keeps the dialog open instead of dismissing it.
            setOnShowListener {
                getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    // Empty or unparsable text becomes 0f, which then fails the range check.
                    val value = if (valueText.length() != 0) {
                        valueText.text.toString().toFloatOrNull() ?: 0f
                    } else {
                        0f
                    }
                    // The range is inclusive. For example, 14.9 is accepted and applied, 15 shows
                    // a toast and keeps the dialog open, and 0.4 is rejected.
                    if (value !in 0.49f..14.9f) {
                        Toast.makeText(
                            this@Relay2ModeActivity,
                            com.valsavo.client.strings.R.string.value_out_of_range,
                            Toast.LENGTH_LONG
                        ).show()
                    } else {
                        presenter.setMaxI(value)
                        dismiss()
                    }
                }
            }
        }.show()
    }

    override fun showMaxI(i: Float) {
        // Locale.US keeps a dot as the decimal separator regardless of device language, so 10f is
        // shown as "10.0 A".
        binding.tvMaxCurrent.text = String.format(Locale.US, "%.1f A", i)
    }

    override fun showModePreselected(modeName: String) {
        // Replaces any previous selection with a single mode carrying this name.
        adapter.selectedItems = mutableListOf(DeviceMode(modeName))
    }

    override fun showModeSelected(mode: DeviceMode, relay2Mode: Int) {
        setMod(mode.name)
        updateViewsForMode(relay2Mode)
    }



    /**
     * Hides every optional row first, then reveals the ones for the mode. Mode 2 shows power
     * source, max current, description and vType, and any other value shows only the relay type
     * row. vType is set explicitly in both branches because the reset above leaves it alone.
     */
    private fun updateViewsForMode(relay2Mode: Int) {
        binding.relayType.visibility = View.GONE
        binding.powerSource.visibility =  View.GONE
        binding.maxCurrent.visibility = View.GONE
        binding.tvDescription.visibility = View.GONE
        if (relay2Mode == 2) {
            binding.powerSource.visibility = View.VISIBLE
            binding.maxCurrent.visibility = View.VISIBLE
            binding.tvDescription.visibility = View.VISIBLE
            binding.vType.visibility = View.VISIBLE
        } else {
            binding.relayType.visibility = View.VISIBLE
            binding.vType.visibility = View.GONE
        }
    }

    override fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun showRelayModeDialog(mode: Int, isNew: Boolean) {
        // New configurations use the dedicated save-state dialog. Otherwise a bottom sheet lists
        // relayModeNames with a check mark on the entry whose index equals mode.
        if (isNew) {
            RelayModeWithSaveStateDialog.newInstance(mode) { selected ->
                presenter.setRelayMode(selected)
            }.show(supportFragmentManager, "mode2")
        } else {
            val items = relayModeNames.mapIndexed { index, name ->
                BottomMenuItem(
                    resIdImage = if (index == mode) {
                        com.valsavo.client.theme.R.drawable.ic_check_state_on
                    } else {
                        null
                    },
                    name = name,
                ) { idx ->
                    presenter.setRelayMode(idx)
                }
            }
            ValsavoBottomSheetDialog(items).show(supportFragmentManager, "ValsavoBottomSheetDialog")
        }

    }

    override fun setMod(mode: String) {
    }

    override fun showSwitchMode(mode: String) {
        binding.tvType.text = mode
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = onBackPressedCallback
    private val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The toolbar arrow and back() also end up here through the dispatcher, so they share
            // the counter. Trace: press 1 and press 2 save (count becomes 1, then 2), and press 3
            // hides progress and shows the dialog (count becomes 3).
            if (backPressCount < 2) {
                presenter.saveStateToRele()
            } else {
                hideProgress()
                MaterialAlertDialogBuilder(
                    this@Relay2ModeActivity,
                    R.style.MaterialAlertDialog,
                )
                    .setMessage("${getString(com.valsavo.client.strings.R.string.settings_logout)} ?")
                    .setPositiveButton(com.valsavo.client.strings.R.string.common_ok) { _, _ ->
                        finish()
                    }
                    .setNegativeButton(R.string.btn_cancel_caps) { _, _ ->
                        backPressCount = 0
                        // Cancelling resets the counter, so the next two presses go back to saving
                        // before the dialog can appear again.
                        presenter.saveStateToRele()
                    }
                    .show()
            }
            // Incremented after every press, including the one that opens the dialog.
            backPressCount++
        }
    }
}
