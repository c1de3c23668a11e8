/*
 * Bottom-sheet control for one convector: taps on power, auto, the temperature bar, the
 * power-strength selector and the mode or feature lists go to a ConvectorPresenter, and the
 * presenter answers through the show*, set* and enable* callbacks, which redraw the views. The
 * presenter comes from PresentersStorage by view id, or is created for the natural id in the
 * arguments. It is bound in onResume and unbound in onPause. The two tabs share one list adapter
 * and swap its items; presenter callbacks change the checked flags of the same list objects in
 * place and refresh it. Settings and timers open as activities keyed by the natural id, and a
 * settings result that reports a deletion closes the sheet.
 */
package com.valsavo.client.modules.devices.control.stick.convector

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.mvp.BaseBottomSheetFragmentMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.FragmentConvectorDeviceBottomSheetControlBinding
import com.valsavo.client.modules.devices.control.stick.Feature
import com.valsavo.client.modules.devices.control.stick.MainMode
import com.valsavo.client.modules.devices.control.stick.featureAdapter
import com.valsavo.client.modules.devices.control.stick.mainModeAdapter
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.timers.domain.TimerMode
import com.valsavo.client.modules.devices.wifi.timers.ui.TimersActivity
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsActivityNew
import com.valsavo.client.theme.ThemeColorsRepository
import kotlinx.coroutines.launch

/**
 * The convector sheet of the device list (ConvectorControlScreen). Its UI is the one of the older
 * ui.device.control.stick.convector copy, whose clicks already call this package's presenter
 * (togglePower, setAuto, setConverterPower, tempProgressChanged, changeFeature, mainModeChanged);
 * settings and timers open as in the Breezer sheet.
 */
class ConvectorControlFragment : BaseBottomSheetFragmentMvp(R.layout.fragment_convector_device_bottom_sheet_control),
    ConvectorControlView {

    // When the base sheet has its own layout, the content is the first child of its container
    private val binding: FragmentConvectorDeviceBottomSheetControlBinding by lazy {
        // The binding is resolved on first use through requireView(), so it can only be read once
        // the view exists, which means from onViewCreated on.
        if (layout != null) {
            FragmentConvectorDeviceBottomSheetControlBinding.bind(
                requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
            )
        } else {
            FragmentConvectorDeviceBottomSheetControlBinding.bind(requireView())
        }
    }

    /**
     * Each of these falls back to a default when its key is absent, and requireArguments() throws
     * when there is no bundle at all; newInstance always sets one.
     */
    private val naturalId by lazy { requireArguments().getString(NATURAL_ID) ?: "" }
    private val deviceMode by lazy { requireArguments().getString(DEVICE_MODE) ?: "0" }
    private val houseId by lazy { requireArguments().getInt(HOUSE_ID_KEY, -1) }

    /**
     * Order matters: showParentControl writes index 0 and showScreenLight writes index 1.
     */
    private val features: MutableList<Feature> = mutableListOf(
        Feature(ValsavoApplication.context.getString(R.string.convector_button_option_nochild), R.drawable.ic_convector_parent_control_enabled, false, "rusKlimat:ChildLock"),
        Feature(ValsavoApplication.context.getString(R.string.convector_button_option_led), R.drawable.ic_moon_active, false, "rusKlimat:DisplayOff"),
    )

    /**
     * The mode numbers must match the values sent through mainModeChanged.
     */
    private val modes: MutableList<MainMode> = mutableListOf(
        MainMode(ValsavoApplication.context.getString(R.string.comfortable_mode), R.drawable.ic_sun_active, false, 0),
        MainMode(ValsavoApplication.context.getString(R.string.economical_mode), R.drawable.ic_moon_active, true, 1),
        MainMode(ValsavoApplication.context.getString(R.string.convector_button_mode_antifreeze), R.drawable.ic_conditioner_snow, false, 2)
    )

    /**
     * Clicks never flip checked locally; the tick changes only when the presenter calls back.
     */
    private val adapter = ListDelegationAdapter(
        mainModeAdapter { item: MainMode ->
            presenter.mainModeChanged(item.mode)
        },
        featureAdapter { item ->
            presenter.changeFeature(item.command, !item.checked)
        })

    /**
     * Assigned only in attachPresenter; every click lambda and lifecycle hook below reads it, so
     * they rely on that assignment having happened.
     */
    private lateinit var presenter: ConvectorPresenter

    override fun attachPresenter() {
        // viewId is force-unwrapped, so this must run after the base sheet has set it. A stored
        // presenter of any other type is not reused, and a new one is built for naturalId.
        val storedPresenter = PresentersStorage.getPresenter(viewId!!)
        if (storedPresenter is ConvectorPresenter) {
            presenter = storedPresenter
        } else {
            // With no stored presenter and no such device, the sheet dismisses itself without
            // creating a presenter.
            if (DeviceManager.getDeviceByNaturalId(naturalId) == null) {
                dismiss()
                return
            }
            presenter = ConvectorPresenter(naturalId)
        }
    }

    override fun getPresenter(): IPresenter<out MvpView> = presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    /**
     * Binding in onResume and unbinding in onPause pairs this view with the presenter while the
     * sheet is resumed, whether the presenter was reused or newly created.
     */
    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun onBackPressed() {
        dismiss()
    }

    /**
     * Both tab handlers toggle the highlight first, then point the shared adapter at their own
     * list and reattach it. When the tap collapses the list, the items are still swapped, but the
     * list is hidden.
     */
    private fun onModeClick(view: View) {
        updateTabHighlight(view)
        adapter.items = modes
        adapter.notifyDataSetChanged()
        binding.additionalList.adapter = adapter
    }

    private fun onThreeDotClick(view: View) {
        updateTabHighlight(view)
        adapter.items = features
        adapter.notifyDataSetChanged()
        binding.additionalList.adapter = adapter
    }

    /**
     * The tapped view's current background decides the outcome. A background that is not a
     * ColorDrawable casts to null, so it counts as not highlighted and the tap expands the list.
     */
    private fun updateTabHighlight(view: View) {
        val ownColor = ThemeColorsRepository.backgroundColor(activity)
        val customColor = Color.parseColor("#0D888888")
        binding.additionalList.visibility = View.VISIBLE
        // A second tap on the highlighted tab collapses the list
        if ((view.background as? ColorDrawable)?.color == customColor) {
            binding.additionalList.visibility = View.GONE
            binding.ivMode.setBackgroundColor(ownColor)
            binding.ivThreeDot.setBackgroundColor(ownColor)
            requireActivity().window.navigationBarColor = ownColor
            return
        }
        requireActivity().window.navigationBarColor = customColor
        // Tabs are compared by identity. Any other view changes only the navigation bar and the
        // list visibility.
        if (view == binding.ivMode) {
            binding.ivMode.setBackgroundColor(customColor)
            binding.ivThreeDot.setBackgroundColor(ownColor)
        } else if (view == binding.ivThreeDot) {
            binding.ivThreeDot.setBackgroundColor(customColor)
            binding.ivMode.setBackgroundColor(ownColor)
        }
    }

    /**
     * showAuto installs this handler or onPowerOffClick as convectorPower's listener. The view
     * parameter is not used and only matches the listener signature.
     */
    private fun onPowerOnClick(view: View) {
        presenter.setAuto(true)
    }

    private fun onPowerOffClick(view: View) {
        presenter.setAuto(false)
    }

    /**
     * Called from onViewCreated, so the binding is available. The click lambdas read presenter
     * when tapped, not when they are attached.
     */
    private fun initUi() {
        with(binding) {
            additionalList.layoutManager = LinearLayoutManager(requireContext())
            ivPower.setOnClickListener { presenter.togglePower() }
            ivTimers.setOnClickListener { presenter.openTimers() }
            ivSettings.setOnClickListener { presenter.openSettings() }
            seekTemp.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only user drags are forwarded, with false; the release sends the same
                    // value again with true.
                    if (fromUser) presenter.tempProgressChanged(seekBar.progress, false)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

                // A touch without a drag still ends here, so the unchanged progress is sent with
                // true.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    presenter.tempProgressChanged(seekBar.progress, true)
                }
            })
            ivMode.setOnClickListener(::onModeClick)
            ivThreeDot.setOnClickListener(::onThreeDotClick)
            // The chosen part is forwarded as is; showPowerStrength moves the same selector from
            // presenter state.
            partSelectorView.setOnPartChangeListener {
                presenter.setConverterPower(it)
            }
            // Default range until setMaxTemp replaces the maximum.
            seekTemp.max = 30
        }
    }

    /**
     * Besides the icon, this rewrites the header subtitle, which is found by id on the whole sheet
     * view rather than through the binding.
     */
    override fun showPower(state: Boolean) {
        if (state) {
            binding.ivPower.setImageResource(R.drawable.ic_power_active)
            requireView().findViewById<TextView>(R.id.device_subtitle).text = getString(R.string.turned_on)
        } else {
            binding.ivPower.setImageResource(R.drawable.ic_power)
            requireView().findViewById<TextView>(R.id.device_subtitle).text = getString(R.string.turned_off)
        }
    }

    override fun showMainMode(state: Int) {
        // A mode number outside 0..2 unchecks every entry and leaves the tab icon as it was.
        modes.forEach { it.checked = it.mode == state }
        when (state) {
            0 -> binding.ivMode.setImageResource(R.drawable.ic_sun_active)
            1 -> binding.ivMode.setImageResource(R.drawable.ic_moon_active)
            2 -> binding.ivMode.setImageResource(R.drawable.ic_conditioner_snow)
        }
        // Refreshes whichever list the shared adapter shows now. If it shows features, the new
        // mode ticks appear when onModeClick sets the modes again.
        adapter.notifyDataSetChanged()
    }

    override fun showScreenLight(state: Boolean) {
        features[1].checked = state
        adapter.notifyDataSetChanged()
        // The header icon is tinted translucent blue when the flag is on and inactive when it is
        // off; showParentControl does the same for its icon.
        binding.icScreenLight.setColorFilter(ContextCompat.getColor(requireContext(), if (state) R.color.translucent_blue else R.color.inactive))
    }

    override fun showParentControl(state: Boolean) {
        features[0].checked = state
        adapter.notifyDataSetChanged()
        binding.icParentControl.setColorFilter(ContextCompat.getColor(requireContext(), if (state) R.color.translucent_blue else R.color.inactive))
    }

    override fun showAuto(state: Boolean) {
        // The listener is swapped on each state change, so the next tap requests the opposite.
        if (state) {
            binding.convectorPower.setColorFilter(ContextCompat.getColor(requireContext(), R.color.blue))
            binding.convectorPower.setOnClickListener(::onPowerOffClick)
        } else {
            binding.convectorPower.setColorFilter(ContextCompat.getColor(requireContext(), R.color.device_icon_inactive))
            binding.convectorPower.setOnClickListener(::onPowerOnClick)
        }
    }

    override fun showTemp(temp: Int) {
        binding.celciumValue.text = temp.toString()
    }

    override fun showInDoorTemp(temp: Int) {
        binding.tvRoomtemp.text = String.format(requireContext().getString(R.string.ac_temp_inside_format), temp)
    }

    /**
     * Setting progress from code calls onProgressChanged with fromUser false, so the listener does
     * not send the value back to the presenter.
     */
    override fun showTempProgress(value: Int) {
        binding.seekTemp.progress = value
    }

    override fun showPowerStrength(power: Int) {
        binding.partSelectorView.setProgress(power)
    }

    /**
     * SeekBar clamps the current progress to the new maximum.
     */
    override fun setMaxTemp(temp: Int) {
        binding.seekTemp.max = temp
    }

    override fun setName(name: String) {
        requireView().findViewById<TextView>(R.id.device_title).text = name
    }

    /**
     * An image key that DeviceView.fromString cannot resolve leaves the current icon unchanged.
     */
    override fun setImage(image: String) {
        DeviceView.fromString(image)?.let {
            requireView().findViewById<ImageView>(R.id.icon).setImageResource(it.resNoActive)
        }
    }

    override fun enablePowerStrength(isEnable: Boolean) {
        binding.partSelectorView.isEnabled = isEnable
    }

    override fun enableTempBar(isEnable: Boolean) {
        // A disabled bar is also dimmed to 40% so the locked state is visible.
        binding.seekTemp.isEnabled = isEnable
        binding.seekTemp.alpha = if (isEnable) 1.0f else 0.4f
    }

    override fun enableAuto(isEnable: Boolean) {
        // Unlike enableTempBar, only the enabled flag changes here; the look is left to showAuto's
        // tint.
        binding.convectorPower.isEnabled = isEnable
    }

    override fun enableScreenLightFeature(isEnable: Boolean) {
        // Hiding the header icon does not remove the DisplayOff entry from the features list.
        binding.icScreenLight.isVisible = isEnable
    }

    override fun showNoAccess() {
        Toast.makeText(context, com.valsavo.client.strings.R.string.common_no_rights, Toast.LENGTH_LONG).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 is the one openSettings uses; an "isDelete" result closes the sheet.
        if (requestCode == 1 && data != null && data.getBooleanExtra("isDelete", false)) {
            dismiss()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun openSettings() {
        // Run in lifecycleScope, so the start is skipped if the fragment's lifecycle ends before
        // the coroutine runs.
        lifecycleScope.launch {
            val intent = Intent(activity, DeviceSettingsActivityNew::class.java)
                .putExtra("naturalId", naturalId)
                .putExtra("deviceModeKey", deviceMode)
            startActivityForResult(intent, 1)
        }
    }

    override fun openTimers() {
        // houseId is -1 when the arguments carried none.
        val intent = Intent(activity, TimersActivity::class.java).apply {
            putExtra("id", naturalId)
            putExtra("HOUSE_ID_KEY", houseId)
            putExtra("TIMER_MODE_KEY", TimerMode.DEFAULT)
        }
        startActivity(intent)
    }

    companion object {
        const val TAG = "ConvectorControlFragment"

        private const val NATURAL_ID = "id"
        private const val DEVICE_MODE = "deviceMode"
        private const val HOUSE_ID_KEY = "house_id"

        /**
         * This is where the arguments are set, under the same keys that the lazy fields read back.
         */
        fun newInstance(naturalId: String, deviceMode: String, houseId: Int): ConvectorControlFragment {
            return ConvectorControlFragment().apply {
                arguments = bundleOf(
                    NATURAL_ID to naturalId,
                    DEVICE_MODE to deviceMode,
                    HOUSE_ID_KEY to houseId
                )
            }
        }
    }
}
