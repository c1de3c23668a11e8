/*
 * A bottom sheet for controlling a breezer-type device: taps, the temperature seek bar and the
 * speed selector are forwarded to a BreezerPresenter, and the presenter pushes device state back
 * through the IBreezerView show methods, which redraw the binding. The presenter is reused from
 * PresentersStorage when one is stored for this view, otherwise created from the arguments. It is
 * bound in onResume and unbound in onPause, so state updates are only drawn while the sheet is
 * resumed. The stick type "breezer4s" selects a two-entry mode list and a temperature limit of 25,
 * and any other type gets three modes and 30. Settings open for a result, and a result flagged
 * with isDelete closes the sheet.
 */
package com.valsavo.client.modules.devices.control.stick.breezer

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import coil.load
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.mvp.BaseBottomSheetFragmentMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.BottomSheetTopDeviceInfoBinding
import com.valsavo.client.databinding.FragmentBreezerDeviceBottomSheetControlBinding
import com.valsavo.client.modules.devices.control.stick.MainMode
import com.valsavo.client.modules.devices.control.stick.mainModeAdapter
import com.valsavo.client.modules.devices.control.stick.setAdditionalModePreviewImageColorFilter
import com.valsavo.client.modules.devices.wifi.timers.domain.TimerMode
import com.valsavo.client.modules.devices.wifi.timers.ui.TimersActivity
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsActivityNew
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import java.util.Locale
import kotlinx.coroutines.launch

class BreezerControlFragment : BaseBottomSheetFragmentMvp(R.layout.fragment_breezer_device_bottom_sheet_control),
    IBreezerView {

    // When the base sheet has its own layout, the content is the first child of its container
    private val binding: FragmentBreezerDeviceBottomSheetControlBinding by lazy {
        if (layout != null) {
            FragmentBreezerDeviceBottomSheetControlBinding.bind(
                requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
            )
        } else {
            FragmentBreezerDeviceBottomSheetControlBinding.bind(requireView())
        }
    }

    /**
     * Each argument falls back when its key is absent: an empty id, mode "0", house -1 and stick
     * type "breezer3c", so a non-4s stick type is assumed by default.
     */
    private val naturalId by lazy { requireArguments().getString(NATURAL_ID) ?: "" }
    private val deviceMode by lazy { requireArguments().getString(DEVICE_MODE) ?: "0" }
    private val houseId by lazy { requireArguments().getInt(HOUSE_ID_KEY, -1) }
    private val stickType by lazy { requireArguments().getString(STICK_TYPE) ?: "breezer3c" }

    /**
     * Tapping a row sends that item's mode value to the presenter; the checked state only changes
     * later, when the presenter answers through showMode.
     */
    private val modesAdapter by lazy {
        ListDelegationAdapter(mainModeAdapter { mode ->
            presenter.setMode(mode.mode)
        })
    }

    /**
     * List order matters: showMode indexes this list directly with the device's mode number, so
     * position 0 is circe, 1 combo and 2 wind.
     */
    private val defaultModes = mutableListOf(
        MainMode(
            ValsavoApplication.context.getString(R.string.circe),
            R.drawable.ic_circe,
            false,
            0
        ),
        MainMode(
            ValsavoApplication.context.getString(R.string.combo),
            R.drawable.ic_combo,
            false,
            1
        ),
        MainMode(
            ValsavoApplication.context.getString(R.string.wind),
            R.drawable.ic_wind_active,
            false,
            2
        )
    )

    /**
     * The order differs from defaultModes (wind is 0 here), and showMode's icon choice for
     * breezer4s follows this order.
     */
    private val breezer4sModes = mutableListOf(
        MainMode(
            ValsavoApplication.context.getString(R.string.wind),
            R.drawable.ic_wind_active,
            false,
            0
        ),
        MainMode(
            ValsavoApplication.context.getString(R.string.circe),
            R.drawable.ic_circe,
            false,
            1
        )
    )

    /**
     * Assigned in attachPresenter; any click or lifecycle call that reaches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: BreezerPresenter

    /**
     * Each call builds a new listener with its own temperature field; the label follows the drag,
     * but the presenter gets only one value, on release.
     */
    private fun seekTempChangeListener(): SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        var temperature = 0

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                temperature = progress
                // Clamps to the same limit initUi gives seekTemp.max, for example progress 32 on a
                // non-4s stick becomes 30.
                val max = if (stickType == "breezer4s") {
                    25
                } else 30
                if (temperature > max) temperature = max
                binding.celciumValue.text = temperature.toString() + ""
            }
        }

        // Seeding from the current progress means a tap released without any movement sends the
        // value already shown, not 0 or an older drag.
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            seekBar?.let { temperature = it.progress }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            presenter.setTemperature(temperature)
        }
    }

    /**
     * Re-binds on every access, looking up the top info views inside this sheet's root view.
     */
    private val topInfoBinding: BottomSheetTopDeviceInfoBinding
        get() = BottomSheetTopDeviceInfoBinding.bind(binding.root)

    override fun attachPresenter() {
        // The !! throws if the base class has no viewId yet; a stored presenter of any other type
        // is ignored and a new BreezerPresenter replaces it.
        val storedPresenter = PresentersStorage.getPresenter(viewId!!)
        if (storedPresenter is BreezerPresenter) {
            presenter = storedPresenter
        } else {
            presenter = BreezerPresenter(naturalId, stickType)
        }
    }

    override fun getPresenter(): IPresenter<out MvpView> = presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    private fun initUi() {
        with(binding) {

            // Must match the clamp in seekTempChangeListener, or the label and the bar would
            // disagree.
            seekTemp.max = if(stickType == "breezer4s") { 25 } else 30
            // The speed selector has six parts, and the chosen part is passed on through setSpeed.
            partSelectorView.changeNumberOfParts(6)
            additionalList.layoutManager = WrapContentLinearLayoutManager(requireContext())
            ivPower.setOnClickListener {
                presenter.turnOn()
            }
            ivTimers.setOnClickListener {
                presenter.openTimers()
            }
            ivSettings.setOnClickListener {
                presenter.openSettings()
            }
            icHeat.setOnClickListener {
                toggleHeater(it)
            }
            seekTemp.setOnSeekBarChangeListener(seekTempChangeListener())
            ivMode.setOnClickListener {
                updateModes(it)
            }

            fanMode.visibility = View.GONE
            partSelectorView.setOnPartChangeListener { speed ->
                presenter.setSpeed(speed)
            }
        }
    }

    /**
     * Every tap ends in presenter.turnOnHeater(); the icon is recolored only when the presenter
     * calls showHeater.
     */
    private fun toggleHeater(view: View) {
        ContextCompat.getColor(requireContext(), com.valsavo.client.theme.R.color.itemColorStrokeNewAzure)
        val primary = ThemeColorsRepository.primaryDarkColor(activity)
        val current = view.background as? ColorDrawable
        when (current?.color) {
            primary -> presenter.turnOnHeater()
            else -> presenter.turnOnHeater()
        }
    }

    /**
     * Toggles the panel, then re-attaches the adapter with the list for this stick type and
     * redraws every row.
     */
    private fun updateModes(view: View) {
        toggleModesVisibility(view)
        binding.additionalList.apply {
            adapter = modesAdapter.apply {
                items = if (stickType == "breezer4s") {
                    breezer4sModes
                } else defaultModes
                notifyDataSetChanged()
            }
        }
    }

    /**
     * The background color of ivMode doubles as the open/closed flag: if it equals
     * backgroundUnusedColor the list is closed and the theme background restored, otherwise the
     * list opens and that color is applied. On the first tap the background is not a
     * ColorDrawable, so the color is null and the list opens.
     */
    private fun toggleModesVisibility(view: View) {
        val background = ThemeColorsRepository.backgroundColor(activity)
        val backgroundUnusedColor = Color.parseColor("#0D888888")
        // Made visible first; only the closing branch below hides it again.
        binding.additionalList.visibility = View.VISIBLE
        when ((view.background as? ColorDrawable)?.color) {
            backgroundUnusedColor -> {
                binding.additionalList.visibility = View.GONE
                binding.ivMode.setBackgroundColor(background)
                requireActivity().window.navigationBarColor = background
            }
            else -> {
                requireActivity().window.navigationBarColor = backgroundUnusedColor
                binding.ivMode.setBackgroundColor(backgroundUnusedColor)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is the one openSettings uses; any other result goes to the base class.
        if (requestCode == 1 && data != null && data.getBooleanExtra("isDelete", false)) {
            dismiss()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        dismiss()
    }

    /**
     * Unbinding here and binding in onResume keeps the presenter from drawing into a paused sheet.
     */
    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    /**
     * The icon and subtitle depend only on on; online and fanSpeed are not read.
     */
    override fun showPower(on: Boolean, online: Boolean, fanSpeed: Int) {
        if (on) {
            binding.ivPower.load(R.drawable.ic_power_active)
            topInfoBinding.deviceSubtitle.text = getString(R.string.work)
        } else {
            binding.ivPower.load(R.drawable.ic_power)
            topInfoBinding.deviceSubtitle.text = getString(R.string.off)
        }
    }

    /**
     * Gives the same output as the override for a single flag.
     */
    fun showPower(statePower: Boolean) {
        if (statePower) {
            binding.ivPower.load(R.drawable.ic_power_active)
            topInfoBinding.deviceSubtitle.text = getString(R.string.work)
        } else {
            binding.ivPower.load(R.drawable.ic_power)
            topInfoBinding.deviceSubtitle.text = getString(R.string.off)
        }
    }

    override fun showSeekCircleAndTemp(show: Boolean) {
    }

    override fun showConnection(
        online: Boolean,
        stateOn: Boolean,
        critical: Boolean
    ) {
    }

    /**
     * Only critical errors are shown, as a long toast with the number formatted under Locale.US;
     * non-critical ones show nothing.
     */
    override fun showError(
        errorNumber: Int,
        critical: Boolean
    ) {
        if (critical) Toast.makeText(
            requireContext(),
            String.format(
                Locale.US,
                getString(com.valsavo.client.strings.R.string.critical_error_ec),
                errorNumber
            ),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * When fromString gives null, the icon keeps its current image.
     */
    override fun setImage(imageCode: String) {
        val deviceView = DeviceView.fromString(imageCode)
        val imageRes = deviceView?.resNoActive
        imageRes?.let { topInfoBinding.icon.load(it) }
    }

    override fun showDeviceName(name: String) {
        topInfoBinding.deviceTitle.text = name
    }

    /**
     * All entries are cleared, then only the reported mode takes turnOn, so at most one row is
     * checked. A mode outside the list throws IndexOutOfBoundsException. For example, mode 1
     * checks circe and shows ic_circe on breezer4s, but checks combo and shows ic_combo otherwise.
     */
    override fun showMode(mode: Int, turnOn: Boolean) {
        if (stickType == "breezer4s") {
            breezer4sModes.forEach {
                it.checked = false
            }
            breezer4sModes[mode].checked = turnOn
            when (mode) {
                0 -> binding.ivMode.load(R.drawable.ic_wind_active)
                1 -> binding.ivMode.load(R.drawable.ic_circe)
            }
        } else {
            defaultModes.forEach {
                it.checked = false
            }
            defaultModes[mode].checked = turnOn
            when (mode) {
                0 -> binding.ivMode.load(R.drawable.ic_circe)
                1 -> binding.ivMode.load(R.drawable.ic_combo)
                2 -> binding.ivMode.load(R.drawable.ic_wind_active)
            }
        }

        // Needed because the rows read checked from the shared list objects that were changed
        // above.
        modesAdapter.notifyDataSetChanged()
    }

    /**
     * Setting progress in code reaches the listener with fromUser false, so nothing is sent back;
     * SeekBar clamps the bar to max, but the label shows the raw value.
     */
    override fun showTemperature(temperature: Int) {
        with(binding) {
            celciumValue.text = temperature.toString()
            seekTemp.progress = temperature
        }
    }

    override fun showFanSpeed(speed: Int) {
        binding.partSelectorView.setProgress(speed)
    }

    override fun showTemperatureIn(temperatureIn: Byte) {
        // The byte reading is formatted into the shared temperature string under Locale.US.
        binding.intext.text = String.format(Locale.US, getString(com.valsavo.client.strings.R.string.temp), temperatureIn)
    }

    override fun showTemperatureOut(temperatureOut: Int) {
        binding.outtext.text = String.format(Locale.US, getString(com.valsavo.client.strings.R.string.temp), temperatureOut)
    }

    override fun showHeater(
        heaterState: Int
    ) {
        // State 0 passes true and states 1 to 3 pass false; any other value leaves the icon as it
        // is.
        when (heaterState) {
            0 -> setAdditionalModePreviewImageColorFilter(requireContext(), binding.icHeat, true)
            1 -> setAdditionalModePreviewImageColorFilter(requireContext(), binding.icHeat, false)
            2 -> setAdditionalModePreviewImageColorFilter(requireContext(), binding.icHeat, false)
            3 -> setAdditionalModePreviewImageColorFilter(requireContext(), binding.icHeat, false)
        }
    }

    override fun showNoAccess() {
        Toast.makeText(context, com.valsavo.client.strings.R.string.common_no_rights, Toast.LENGTH_LONG).show()
    }

    override fun openModeDialog(currentMode: Int) {
    }

    override fun openSettings() {
        // Request code 1 is what onActivityResult checks for the delete result.
        lifecycleScope.launch {
            val intent = Intent(activity, DeviceSettingsActivityNew::class.java)
                .putExtra("naturalId", naturalId)
                .putExtra("deviceModeKey", deviceMode)
            startActivityForResult(intent, 1)
        }
    }

    override fun openTimers() {
        // These extra keys and the TimerMode are what TimersActivity is given; houseId may be -1
        // when the argument was missing.
        val intent = Intent(activity, TimersActivity::class.java).apply {
            putExtra("id", naturalId)
            putExtra("HOUSE_ID_KEY", houseId)
            putExtra("TIMER_MODE_KEY", TimerMode.DEFAULT)
        }
        startActivity(intent)
    }

    companion object {
        const val TAG = "BreezerControlFragment"

        private const val NATURAL_ID = "id"
        private const val DEVICE_MODE = "deviceMode"
        private const val HOUSE_ID_KEY = "house_id"
        private const val STICK_TYPE = "stick:type"

        /**
         * The bundle keys match the lazy reads above; a sheet created without this leaves those
         * reads on their fallbacks, or throws if arguments is null.
         */
        fun newInstance(
            naturalId: String,
            deviceMode: String,
            houseId: Int,
            stickType: String
        ): BreezerControlFragment {
            return BreezerControlFragment().apply {
                arguments = bundleOf(
                    NATURAL_ID to naturalId,
                    DEVICE_MODE to deviceMode,
                    HOUSE_ID_KEY to houseId,
                    STICK_TYPE to stickType
                )
            }
        }
    }
}
