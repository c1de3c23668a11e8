/*
 * Shows a bottom sheet for controlling an air-conditioner stick: power, target temperature on a
 * seek bar, fan speed, a main mode and a set of extra options that depends on the stick type.
 * Clicks and seek-bar moves go to a ConditionerPresenter. The presenter answers through the show*
 * methods, which update the views and the checked flags in mainModes and additionalModes. One
 * delegation adapter backs the drop-down list, and the mode button and the three-dot button switch
 * it between the main-mode list and the extra-option list. The presenter is bound in onResume and
 * unbound in onPause, so its callbacks arrive only while the sheet is resumed.
 */
package com.valsavo.client.modules.devices.control.stick.midea_and_haier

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
import coil.Coil
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.mvp.BaseBottomSheetFragmentMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.BottomSheetTopDeviceInfoBinding
import com.valsavo.client.databinding.FragmentConditionerDeviceBottomSheetControlBinding
import com.valsavo.client.modules.devices.control.stick.AdditionalMode
import com.valsavo.client.modules.devices.control.stick.MainMode
import com.valsavo.client.modules.devices.control.stick.additionalModeAdapter
import com.valsavo.client.modules.devices.control.stick.mainModeAdapter
import com.valsavo.client.modules.devices.control.stick.setAdditionalModePreviewImageColorFilter
import com.valsavo.client.modules.devices.wifi.timers.domain.TimerMode
import com.valsavo.client.modules.devices.wifi.timers.ui.TimersActivity
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsActivityNew
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import kotlinx.coroutines.launch

/**
 * Arguments are expected in the bundle built by newInstance; each lazy property below reads one
 * key from it.
 */
class ConditionerControlFragment : BaseBottomSheetFragmentMvp(R.layout.fragment_conditioner_device_bottom_sheet_control),
    ConditionerControlView {

    /**
     * Assigned only in attachPresenter; any click or lifecycle call that reaches it before then
     * throws.
     */
    private lateinit var presenter: ConditionerPresenter

    /**
     * A missing id becomes an empty string; requireArguments throws if the fragment was created
     * without arguments.
     */
    private val naturalId by lazy { requireArguments().getString(NATURAL_ID).orEmpty() }
    /**
     * Only forwarded to the settings screen; a missing value becomes "0".
     */
    private val deviceMode by lazy { requireArguments().getString(DEVICE_MODE) ?: "0" }
    /**
     * Only forwarded to the timers screen; -1 when absent.
     */
    private val houseId by lazy { requireArguments().getInt(HOUSE_ID_KEY, -1) }
    /**
     * Selects the extra-option list and the haier2 handling in showMainMode; a missing value
     * counts as "haier".
     */
    private val stickType by lazy { requireArguments().getString(STICK_TYPE) ?: "haier" }
    /**
     * Null until onViewCreated. The show* methods use safe calls, so they do nothing before then.
     * Item positions are fixed by createAdditionalModes, and the show* methods address items by
     * those positions.
     */
    private var additionalModes: MutableList<AdditionalMode>? = null

    // The layout may be wrapped into the base sheet's container
    private val binding by lazy {
        // Bound once on first use, so it must not be touched before the view exists.
        FragmentConditionerDeviceBottomSheetControlBinding.bind(
            if (layout != null) requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0) else requireView()
        )
    }

    /**
     * Creates a new binding on every access. The top info views are looked up inside binding.root,
     * so they belong to the same inflated layout.
     */
    private val topInfoBinding: BottomSheetTopDeviceInfoBinding
        get() = BottomSheetTopDeviceInfoBinding.bind(binding.root)

    /**
     * Sends the numeric mode (1 to 5), not the list position.
     */
    private fun onMainModeSelected(mode: MainMode) {
        presenter.mainModeChanged(mode.mode)
    }

    /**
     * The list order matches the mode numbers: mode n sits at index n - 1, which showMainMode
     * relies on. For example, mode 3 maps to index 2, the dry entry. Auto starts as checked, and
     * labels are resolved from the application context when the fragment is constructed.
     */
    private val mainModes : MutableList<MainMode> = mutableListOf(
        MainMode(ValsavoApplication.context.getString(R.string.ac_button_mode_auto), R.drawable.ic_conditioner_avto, true, 1),
        MainMode(ValsavoApplication.context.getString(R.string.ac_button_mode_cool), R.drawable.ic_conditioner_snow, false, 2),
        MainMode(ValsavoApplication.context.getString(R.string.ac_button_mode_dry), R.drawable.ic_conditioner_fire, false, 3),
        MainMode(ValsavoApplication.context.getString(R.string.ac_button_mode_heat), R.drawable.ic_script_sun, false, 4),
        MainMode(ValsavoApplication.context.getString(R.string.ac_button_mode_fan), R.drawable.ic_device_climate_fan, false, 5)
    )

    /**
     * Builds the extra options for the current stick type. Midea gets eco 0, sleep 1, turbo 2 and
     * heat 3. Haier gets health 0, heating 1 and humidification 2. Haier2 gets health/dehumid 0,
     * energy 1 and turbo 2. Any other type gets an empty list, so the panel shows nothing.
     */
    private fun createAdditionalModes() : MutableList<AdditionalMode> {
        when(stickType) {
            "midea" -> {
                val eco = AdditionalMode(
                    ValsavoApplication.context.getString(R.string.economical_mode),
                    R.drawable.ic_leaf_active,
                    false,
                    "midea:eco"
                )
                val sleep = AdditionalMode(
                    ValsavoApplication.context.getString(com.valsavo.client.strings.R.string.ac_button_option_sleep),
                    R.drawable.ic_moon_active,
                    false,
                    "midea:sleepFunc"
                )
                val turbo = AdditionalMode(
                    ValsavoApplication.context.getString(com.valsavo.client.strings.R.string.ac_button_option_turbo),
                    R.drawable.ic_wind_active,
                    false,
                    "midea:turbo"
                )
                val heat = AdditionalMode(
                    ValsavoApplication.context.getString(com.valsavo.client.strings.R.string.ac_button_option_heat8),
                    R.drawable.ic_heat_active,
                    false,
                    "midea:Eight_Hot"
                )
                return mutableListOf(eco, sleep, turbo, heat)
            }
            "haier" -> {
                val health = AdditionalMode(
                    ValsavoApplication.context.getString(com.valsavo.client.strings.R.string.health_mode),
                    R.drawable.ic_convector_parent_control_enabled,
                    false,
                    "haier:health"
                )
                val heating = AdditionalMode(
                    ValsavoApplication.context.getString(com.valsavo.client.strings.R.string.electic_heat_mode),
                    R.drawable.ic_heat_active,
                    false,
                    "haier:electricalHeating"
                )
                val humid = AdditionalMode(
                    ValsavoApplication.context.getString(com.valsavo.client.strings.R.string.humid_mode),
                    R.drawable.ic_mode_humidification,
                    false,
                    "haier:humidification"
                )
                return mutableListOf(health, heating, humid)
            }
            "haier2" -> {
                // The health and energy entries carry the plain values "3" and "5" with the extra
                // flag set. The device reports them back as main modes 6 and 7, which showMainMode
                // routes to these entries.
                val health = AdditionalMode(
                    ValsavoApplication.context.getString(com.valsavo.client.strings.R.string.health_dehumid_mode),
                    R.drawable.ic_convector_parent_control_enabled,
                    false,
                    "3", true
                )
                val energo = AdditionalMode(
                    ValsavoApplication.context.getString(com.valsavo.client.strings.R.string.energo_mode),
                    R.drawable.ic_leaf_active,
                    false,
                    "5", true
                )
                val turbo = AdditionalMode(
                    ValsavoApplication.context.getString(com.valsavo.client.strings.R.string.ac_button_option_turbo),
                    R.drawable.ic_wind_active,
                    false,
                    "haier2:turbo"
                )
                return mutableListOf(health, energo, turbo)
            }
        }
        return mutableListOf()
    }

    /**
     * Sends the inverted checked flag, so a tap toggles the option. The item itself is not changed
     * here; it changes only when the presenter calls the matching show* method.
     */
    private fun onAdditionalModeSelected(mode: AdditionalMode) {
        presenter.additionalModeChanged(mode.command, !mode.checked, mode.isModeCommand)
    }

    /**
     * The highlight is a translucent grey, and the tapped button's background decides whether the
     * panel hides or switches. For example, tapping ivMode while ivThreeDot is highlighted finds
     * ivMode in the common color. It then highlights ivMode, resets ivThreeDot and keeps the panel
     * open for the new list.
     */
    private fun toggleAdditionalPanel(v : View) {
        val commonColor = ThemeColorsRepository.backgroundColor(activity)
        val additionalColor = Color.parseColor("#0D888888")

        // Shown first so that every path leaves it visible, except the second-tap branch, which
        // hides it again.
        binding.additionalList.visibility = View.VISIBLE
        // A background that is not a ColorDrawable gives null and counts as not highlighted.
        val bgColor = (v.background as? ColorDrawable)
        // A second tap on the highlighted button hides the panel
        if (bgColor != null && bgColor.color == additionalColor) {
            binding.additionalList.visibility = View.GONE
            binding.ivMode.setBackgroundColor(commonColor)
            binding.ivThreeDot.setBackgroundColor(commonColor)
            // The navigation bar color follows the panel state so the bar blends with the open or
            // closed sheet.
            requireActivity().window.navigationBarColor = commonColor
        } else {
            requireActivity().window.navigationBarColor = additionalColor
            if (v == binding.ivMode) {
                binding.ivMode.setBackgroundColor(additionalColor)
                binding.ivThreeDot.setBackgroundColor(commonColor)
            } else if (v == binding.ivThreeDot) {
                binding.ivThreeDot.setBackgroundColor(additionalColor)
                binding.ivMode.setBackgroundColor(commonColor)
            }
        }
    }

    /**
     * The four preview icons start in the inactive tint until the presenter reports the real
     * states.
     */
    private fun initUi() {
        setAdditionalModePreviewImageColorFilter(requireContext(), binding.icMoon, false)
        setAdditionalModePreviewImageColorFilter(requireContext(), binding.icWind, false)
        setAdditionalModePreviewImageColorFilter(requireContext(), binding.icLeaf, false)
        setAdditionalModePreviewImageColorFilter(requireContext(), binding.icHeat, false)
        binding.additionalList.layoutManager = WrapContentLinearLayoutManager(requireContext())

        binding.ivPower.setOnClickListener {
            togglePower()
        }
        binding.ivTimers.setOnClickListener {
            presenter.openTimers()
        }
        binding.ivSettings.setOnClickListener {
            presenter.openSettings()
        }
        // Only user moves are forwarded, so setting progress from showTempProgress does not loop
        // back. While dragging, each change is sent with false; on release, the final value is
        // sent with true.
        binding.seekTemp.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener
        {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if(fromUser) {
                    presenter.tempProgressChanged(seekBar.progress, false)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) { }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                presenter.tempProgressChanged(seekBar.progress, true)
            }
        })
        // Both buttons share one adapter. Its items are swapped, refreshed and reassigned to the
        // list on every tap.
        binding.ivMode.setOnClickListener {
            toggleAdditionalPanel(it)
            adapter.items = mainModes
            adapter.notifyDataSetChanged()
            binding.additionalList.adapter = adapter
        }
        binding.ivThreeDot.setOnClickListener {
            toggleAdditionalPanel(it)
            // This is the same list the show* methods mutate, so option states appear here after
            // each refresh.
            adapter.items = additionalModes
            adapter.notifyDataSetChanged()
            binding.additionalList.adapter = adapter
        }

        // This button asks for automatic fan speed, while the part selector sends a fixed speed
        // step.
        binding.fanMode.setOnClickListener {
            presenter.setAutoFanSpeed()
        }

        binding.partSelectorView.setOnPartChangeListener { newPart: Int ->
            presenter.setFanSpeed(newPart)
        }
    }

    private fun togglePower() {
        presenter.changePower()
    }

    /**
     * Created when the fragment is constructed, before onViewCreated, so the click handlers in
     * initUi can use it. Its two delegates render MainMode and AdditionalMode items and route taps
     * back to the handlers above.
     */
    private val adapter = ListDelegationAdapter(
        mainModeAdapter { item -> onMainModeSelected((item))},
        additionalModeAdapter { item -> onAdditionalModeSelected(item)}
        )

    /**
     * STICK_TYPE is private, so the type can only be set through newInstance.
     */
    companion object {
        const val TAG = "ConditionerControlFragment"
        const val NATURAL_ID = "id"
        const val DEVICE_MODE = "deviceMode"
        const val HOUSE_ID_KEY = "HOUSE_ID_KEY"
        private const val STICK_TYPE = "type"
        const val NAME = "name"
        const val TYPE = "types"
        // Packs the four values that the lazy properties read back.
        fun newInstance(naturalId: String, deviceMode: String, houseId: Int, stickType: String) =
            ConditionerControlFragment().apply {
                arguments = bundleOf(
                    NATURAL_ID to naturalId,
                    DEVICE_MODE to deviceMode,
                    HOUSE_ID_KEY to houseId,
                    STICK_TYPE to stickType
                )
            }
    }

    /**
     * Request code 1 comes from openSettings. A result carrying "isDelete" set to true closes the
     * sheet; anything else goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // back from settings
        if (requestCode == 1 && data != null && data.getBooleanExtra("isDelete", false)) {
            dismiss()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Reuses a presenter stored under viewId if one exists, otherwise creates a new one for
     * naturalId. viewId must be non-null here.
     */
    override fun attachPresenter() {
        presenter = PresentersStorage.getPresenter(viewId!!) as? ConditionerPresenter
            ?: ConditionerPresenter(naturalId)
    }
    override fun getPresenter(): IPresenter<out MvpView> {
        return presenter
    }

    override fun onBackPressed() {
        dismiss()
    }

    /**
     * Unbinding on pause and binding again on resume means the presenter never updates views while
     * the sheet is paused.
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
     * additionalModes is built before initUi so the three-dot button already has a list to show.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        additionalModes = createAdditionalModes()
        initUi()
    }

    /**
     * Uses request code 1 so that onActivityResult can detect a deletion made in settings.
     */
    override fun openSettings() {
        lifecycleScope.launch {
            val intent = Intent(activity, DeviceSettingsActivityNew::class.java)
                .putExtra("naturalId", naturalId)
                .putExtra("deviceModeKey", deviceMode)
            startActivityForResult(intent, 1)
        }
    }

    /**
     * Opens the timers screen in default mode for this device and house; no result is expected.
     */
    override fun openTimers() {
        val intent = Intent(activity, TimersActivity::class.java)
        intent.putExtra("id", naturalId)
        intent.putExtra("HOUSE_ID_KEY", houseId)
        intent.putExtra("TIMER_MODE_KEY", TimerMode.DEFAULT)
        startActivity(intent)
    }

    /**
     * If DeviceView.fromString returns null or has no inactive resource, the current icon is left
     * as it is.
     */
    override fun setImage(img: String) {
        val deviceView = DeviceView.fromString(img)
        deviceView?.resNoActive?.let { res ->
            val icon = topInfoBinding.icon
            Coil.imageLoader(icon.context)
                .enqueue(ImageRequest.Builder(icon.context).data(res).target(icon).build())
        }
    }

    override fun setName(name: String) {
        topInfoBinding.deviceTitle.text = name
    }

    /**
     * A value of 0 means automatic. The auto icon and text take the primary color, and the
     * selector is set to its full number of parts; for example, with 3 parts the progress becomes
     * 3. Any other value greys out the auto controls and moves the selector to that value.
     */
    override fun showFanStrength(value: Int) {
        if (value == 0) {
            binding.fanMode.setColorFilter(ThemeColorsRepository.primaryColor(activity))
            binding.autoText.setTextColor(ThemeColorsRepository.primaryColor(activity))
            binding.partSelectorView.setProgress(binding.partSelectorView.getNumberOfParts())
        } else {
            binding.fanMode.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    com.valsavo.client.theme.R.color.device_icon_inactive
                )
            )
            binding.autoText.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    com.valsavo.client.theme.R.color.device_icon_inactive
                )
            )
            binding.partSelectorView.setProgress(value)
        }
    }

    /**
     * Haier2 energy is item 1 and uses the leaf preview.
     */
    override fun showHaier2EnergoMode(toActive: Boolean) {
        (additionalModes?.get(1))?.checked = toActive
        adapter.notifyDataSetChanged()
        setAdditionalModePreviewImageColorFilter(requireContext(), binding.icLeaf, toActive)
    }

    /**
     * Haier2 health/dehumid is item 0 and uses the moon preview.
     */
    override fun showHaier2HealthDeHumidMode(toActive: Boolean) {
        (additionalModes?.get(0))?.checked = toActive
        adapter.notifyDataSetChanged()
        setAdditionalModePreviewImageColorFilter(requireContext(), binding.icMoon, toActive)
    }

    /**
     * Haier2 turbo is item 2 and uses the wind preview.
     */
    override fun showHaier2TurboMode(toActive: Boolean) {
        (additionalModes?.get(2))?.checked = toActive
        adapter.notifyDataSetChanged()
        setAdditionalModePreviewImageColorFilter(requireContext(), binding.icWind, toActive)
    }

    /**
     * Haier health is item 0; humidification below reuses the wind preview.
     */
    override fun showHaierHealthMode(toActive: Boolean) {
        (additionalModes?.get(0))?.checked = toActive
        adapter.notifyDataSetChanged()
        setAdditionalModePreviewImageColorFilter(requireContext(), binding.icMoon, toActive)
    }

    override fun showHaierHeatMode(toActive: Boolean) {
        (additionalModes?.get(1))?.checked = toActive
        adapter.notifyDataSetChanged()
        setAdditionalModePreviewImageColorFilter(requireContext(), binding.icHeat, toActive)
    }

    override fun showHaierHumidMode(toActive: Boolean) {
        (additionalModes?.get(2))?.checked = toActive
        adapter.notifyDataSetChanged()
        setAdditionalModePreviewImageColorFilter(requireContext(), binding.icWind, toActive)
    }

    /**
     * First clears every main-mode flag and, on haier2, the two extra entries that stand for modes
     * 6 and 7. Then it marks the reported mode. For example, mode 4 checks index 3 (heat) and
     * loads the sun icon. Mode 6 checks no main entry and turns on haier2 health/dehumid instead.
     */
    override fun showMainMode(mode: Int) {
        for (item in mainModes) {
            item.checked = false
        }
        if(stickType == "haier2") {
            showHaier2HealthDeHumidMode(false)
            showHaier2EnergoMode(false)
        }

        // Modes 6 and 7 are shown through the additional haier2 modes
        if (mode != 6 && mode != 7) {
            mainModes[mode - 1].checked = true
        }
        // Only modes 1 to 5 change the icon on ivMode; for 6 and 7 it keeps the previous image.
        when (mode) {
            1 -> {
                val ivMode = binding.ivMode
                Coil.imageLoader(ivMode.context)
                    .enqueue(ImageRequest.Builder(ivMode.context).data(R.drawable.ic_conditioner_avto).target(ivMode).build())
            }
            2 -> {
                val ivMode = binding.ivMode
                Coil.imageLoader(ivMode.context)
                    .enqueue(ImageRequest.Builder(ivMode.context).data(R.drawable.ic_conditioner_snow).target(ivMode).build())
            }
            3 -> {
                val ivMode = binding.ivMode
                Coil.imageLoader(ivMode.context)
                    .enqueue(ImageRequest.Builder(ivMode.context).data(R.drawable.ic_conditioner_fire).target(ivMode).build())
            }
            4 -> {
                val ivMode = binding.ivMode
                Coil.imageLoader(ivMode.context)
                    .enqueue(ImageRequest.Builder(ivMode.context).data(R.drawable.ic_script_sun).target(ivMode).build())
            }
            5 -> {
                val ivMode = binding.ivMode
                Coil.imageLoader(ivMode.context)
                    .enqueue(ImageRequest.Builder(ivMode.context).data(R.drawable.ic_device_climate_fan).target(ivMode).build())
            }
            6 -> {
                showHaier2HealthDeHumidMode(true)
            }
            7 -> {
                showHaier2EnergoMode(true)
            }
        }
        // Refreshes whichever list the adapter currently holds, so the new flags appear if the
        // panel is open.
        adapter.notifyDataSetChanged()
    }

    /**
     * Changes how many steps the fan selector offers; showFanStrength uses this count for the
     * automatic case.
     */
    override fun showMaxPartFanSpeed(max: Int) {
        binding.partSelectorView.changeNumberOfParts(max)
    }

    /**
     * The Midea indexes follow createAdditionalModes: eco 0, sleep 1, turbo 2, heat 3.
     */
    override fun showMideaEcoMode(toActive: Boolean) {
        (additionalModes?.get(0))?.checked = toActive
        adapter.notifyDataSetChanged()
        setAdditionalModePreviewImageColorFilter(requireContext(), binding.icLeaf, toActive)
    }

    override fun showMideaHeatEightMode(toActive: Boolean) {
        (additionalModes?.get(3))?.checked = toActive
        adapter.notifyDataSetChanged()
        setAdditionalModePreviewImageColorFilter(requireContext(), binding.icHeat, toActive)
    }

    override fun showMideaSleepMode(toActive: Boolean) {
        (additionalModes?.get(1))?.checked = toActive
        adapter.notifyDataSetChanged()
        setAdditionalModePreviewImageColorFilter(requireContext(), binding.icMoon, toActive)
    }

    override fun showMideaTurboMode(toActive: Boolean) {
        (additionalModes?.get(2))?.checked = toActive
        adapter.notifyDataSetChanged()
        setAdditionalModePreviewImageColorFilter(requireContext(), binding.icWind, toActive)
    }

    override fun showNoAccess() {
        Toast.makeText(context, com.valsavo.client.strings.R.string.common_no_rights, Toast.LENGTH_LONG).show()
    }

    /**
     * Both the power icon and the subtitle under the device name follow the reported state.
     */
    override fun showPower(statePower: Boolean) {
        if (statePower) {
            val ivPower = binding.ivPower
            Coil.imageLoader(ivPower.context)
                .enqueue(ImageRequest.Builder(ivPower.context).data(R.drawable.ic_power_active).target(ivPower).build())
            topInfoBinding.deviceSubtitle.text = getString(R.string.sensor_state_power_on)
        } else {
            val ivPower = binding.ivPower
            Coil.imageLoader(ivPower.context)
                .enqueue(ImageRequest.Builder(ivPower.context).data(R.drawable.ic_power).target(ivPower).build())
            topInfoBinding.deviceSubtitle.text = getString(R.string.sensor_state_power_off)
        }
    }

    override fun showTemp(temp: Int) {
        binding.celciumValue.text = temp.toString()
    }

    /**
     * The given value becomes the seek bar maximum, so progress runs from 0 to that value.
     */
    override fun showTempLimits(minTemp: Int) {
        binding.seekTemp.max = minTemp
    }

    /**
     * Setting progress here is not marked as from the user, so the seek listener does not send it
     * back to the presenter.
     */
    override fun showTempProgress(temp: Int) {
        binding.seekTemp.progress = temp
    }
}
