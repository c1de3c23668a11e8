/*
 * Shows a bottom-sheet control panel for one convector device and relays the user's taps to a
 * ConvectorPresenter, which calls back through the ConvectorControlView methods to redraw power,
 * temperature, mode, feature and heat-level widgets. A single delegation adapter backs one list
 * that swaps between the three main modes and two feature toggles, depending on which tab icon was
 * tapped. The presenter is reused from PresentersStorage when one exists, is bound in onResume and
 * unbound in onPause, and may never be created if the device is unknown. Settings and timers open
 * in separate activities keyed by the device id.
 */
package com.valsavo.client.ui.device.control.stick.convector

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseBottomSheetFragmentMvp
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.modules.app_settings.ThemeRepository
import com.valsavo.client.modules.devices.DeviceView
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.timers.ui.TimersActivity
import com.valsavo.client.ui.custom.PartSelectorView
import com.valsavo.client.ui.settings.device.wifi.WifiDeviceSettingsActivity

class ConvectorControlFragment : BaseBottomSheetFragmentMvp(R.layout.fragment_convector_device_bottom_sheet_control), ConvectorControlView {

    /**
     * Lazy, so the argument bundle set by newInstance is read only after the fragment is attached;
     * a missing argument does not throw here.
     */
    private val deviceId: String by lazy { requireArguments().getString(DEVICE_ID).orEmpty() }

    /**
     * Order matters: setHeating writes index 0 and setChildLock writes index 1, and the command
     * string is what a tap sends to the presenter.
     */
    private var features: MutableList<Feature> = mutableListOf(
        Feature(ValsavoApplication.mContext.getString(R.string.convector_button_option_nochild), R.drawable.ic_convector_parent_control_enabled, false, "rusKlimat:ChildLock"),
        Feature(ValsavoApplication.mContext.getString(R.string.convector_button_option_led), R.drawable.ic_moon_active, false, "rusKlimat:DisplayOff"),
    )

    /**
     * The mode numbers 0, 1 and 2 are what mainModeChanged receives and what setTemperature
     * matches to choose the tab icon; economical starts checked until the presenter reports
     * otherwise.
     */
    private var modes: MutableList<MainMode> = mutableListOf(
        MainMode(ValsavoApplication.mContext.getString(R.string.comfortable_mode), R.drawable.ic_sun_active, false, 0),
        MainMode(ValsavoApplication.mContext.getString(R.string.economical_mode), R.drawable.ic_moon_active, true, 1),
        MainMode(ValsavoApplication.mContext.getString(R.string.convector_button_mode_antifreeze), R.drawable.ic_conditioner_snow, false, 2)
    )

    /**
     * One adapter serves both lists; each delegate claims only items of its own type, so swapping
     * adapter.items between modes and features needs no other change.
     */
    private val adapter = ListDelegationAdapter(
        mainModeAdapter { item: MainMode ->
            presenter.mainModeChanged(item.mode)
        },
        featureAdapter { item ->
            presenter.changeFeature(item.command, !item.checked)
        })
    /**
     * Stays uninitialized when initPresenter dismisses for an unknown device, which is why every
     * lifecycle use checks isInitialized first.
     */
    private lateinit var presenter: ConvectorPresenter
    override fun getPresenter(): IPresenter<out MvpView>? = if (::presenter.isInitialized) presenter else null
    override fun setOnlineState(state: Int) {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()

    }

    /**
     * Prefers the presenter already kept in PresentersStorage under this fragment's key, so its
     * state survives recreation; otherwise it builds a new one only if DeviceManager still knows
     * the device.
     */
    override fun initPresenter() {
        val storedPresenter = PresentersStorage.getPresenter(getPresenterKey()!!)
        if (storedPresenter is ConvectorPresenter) {
            presenter = storedPresenter
        } else {
            if (DeviceManager.getDevice(deviceId) == null) {
                dismiss()
                return
            }
            presenter = ConvectorPresenter(deviceId)
        }
    }

    override fun onPause() {
        super.onPause()
        // Unbinding here pairs with binding in onResume, so the presenter never pushes updates to
        // a paused view.
        if (::presenter.isInitialized) presenter.unbind()
    }

    override fun onResume() {
        super.onResume()
        if (::presenter.isInitialized) presenter.bind(this)
    }

    private fun onSettingsClick(view: View){
        openSettings()
    }

    /**
     * Highlights or collapses the tabs first, then points the list at the modes; when the tap
     * collapsed the list, the items are swapped anyway but stay hidden.
     */
    private fun onModeClick(view: View){
        updateTabHighlight(view)
        val additionalList: RecyclerView = requireView().findViewById(R.id.additional_list)
        adapter.items = modes
        adapter.notifyDataSetChanged()
        additionalList.adapter = adapter
    }

    private fun onThreeDotClick(view: View){
        updateTabHighlight(view)
        val additionalList: RecyclerView = requireView().findViewById(R.id.additional_list)
        adapter.items = features
        adapter.notifyDataSetChanged()
        additionalList.adapter = adapter
    }

    /**
     * Acts as a toggle between two tabs: tapping the highlighted tab hides the list and clears
     * both tabs and the navigation bar back to the theme background, while tapping the other tab
     * moves the highlight to it and tints the navigation bar to match.
     */
    fun updateTabHighlight(view: View) {
        val ownColor = ThemeRepository.getBackgroundColor()
        val customColor = Color.parseColor("#0D888888")
        val additionalList: RecyclerView = requireView().findViewById(R.id.additional_list)
        additionalList.visibility = View.VISIBLE
        // Null when the background is not a plain color drawable, which falls through to the
        // highlight branch.
        val curColor = (view.background as? ColorDrawable)
        // A second tap on the highlighted tab collapses the list
        if (curColor != null && curColor.color == customColor){
            requireView().findViewById<RecyclerView>(R.id.additional_list).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_mode).setBackgroundColor(ownColor)
            requireView().findViewById<ImageView>(R.id.iv_three_dot).setBackgroundColor(ownColor)
            requireActivity().window.navigationBarColor = ownColor
            return
        }
        requireActivity().window.navigationBarColor = customColor
        if (view == requireView().findViewById(R.id.iv_mode)){
            requireView().findViewById<ImageView>(R.id.iv_mode).setBackgroundColor(customColor)
            requireView().findViewById<ImageView>(R.id.iv_three_dot).setBackgroundColor(ownColor)
        }
        else if (view == requireView().findViewById(R.id.iv_three_dot)){
            requireView().findViewById<ImageView>(R.id.iv_three_dot).setBackgroundColor(customColor)
            requireView().findViewById<ImageView>(R.id.iv_mode).setBackgroundColor(ownColor)
        }
    }

    private fun onPowerToggleClick(view: View) {
        presenter.togglePower()
    }

    private fun onTimersClick(view: View) {
        openTimers()
    }

    private fun onPowerOnClick(view: View) {
        presenter.setAuto(true)
    }
    private fun onPowerOffClick(view: View) {
        presenter.setAuto(false)
    }

    private fun initUi() {
        // The list needs a layout manager before any items are shown.
        requireView().findViewById<RecyclerView>(R.id.additional_list).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<ImageView>(R.id.iv_power).setOnClickListener(::onPowerToggleClick)
        requireView().findViewById<ImageView>(R.id.iv_timers).setOnClickListener(::onTimersClick)
        requireView().findViewById<ImageView>(R.id.iv_settings).setOnClickListener(::onSettingsClick)
        // Progress is offset by 5 before reaching the presenter, so with the max of 30 set below
        // the range sent is 5 to 35; for example, progress 17 sends 22.
        requireView().findViewById<SeekBar>(R.id.seek_temp).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // Drag updates carry false and only the release in onStopTrackingTouch carries
                    // true, letting the presenter tell a preview from a final value.
                    presenter.tempProgressChanged(seekBar.progress + 5, false)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) = Unit

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                presenter.tempProgressChanged(seekBar.progress + 5, true)
            }
        })
        requireView().findViewById<ImageView>(R.id.iv_mode).setOnClickListener(::onModeClick)
        requireView().findViewById<ImageView>(R.id.iv_three_dot).setOnClickListener(::onThreeDotClick)
        requireView().findViewById<PartSelectorView>(R.id.partSelectorView).setOnPartChangeListener {
            presenter.setConverterPower(it)
        }
        // Later calls to setMinTemperature overwrite this max.
        requireView().findViewById<SeekBar>(R.id.seek_temp).max = 30



    }

    /**
     * Swaps the power icon and the subtitle text together, so both always reflect the same state.
     */
    override fun setPower(power: Boolean) {
        if (power) {
            requireView().findViewById<ImageView>(R.id.iv_power).setImageResource(R.drawable.ic_power_active)
            requireView().findViewById<TextView>(R.id.device_subtitle).text = getString(R.string.turned_on)
        } else {
            requireView().findViewById<ImageView>(R.id.iv_power).setImageResource(R.drawable.ic_power)
            requireView().findViewById<TextView>(R.id.device_subtitle).text = getString(R.string.turned_off)
        }
    }

    /**
     * Marks exactly one mode checked and sets the tab icon for 0, 1 or 2; any other value clears
     * all checks and leaves the icon unchanged.
     */
    override fun setTemperature(mode: Int) {
        modes.forEach { it.checked = it.mode == mode }
        if (mode == 0) requireView().findViewById<ImageView>(R.id.iv_mode).setImageResource(R.drawable.ic_sun_active) else
        if (mode == 1) requireView().findViewById<ImageView>(R.id.iv_mode).setImageResource(R.drawable.ic_moon_active) else
        if (mode == 2) requireView().findViewById<ImageView>(R.id.iv_mode).setImageResource(R.drawable.ic_conditioner_snow)

            adapter.notifyDataSetChanged()
    }

    /**
     * Updates the check mark of the second feature and tints the ic_screen_light indicator blue
     * when status is true, inactive otherwise.
     */
    override fun setChildLock(status: Boolean) {
        features[1].checked = status
        adapter.notifyDataSetChanged()
        if (status) requireView().findViewById<ImageView>(R.id.ic_screen_light).setColorFilter(ContextCompat.getColor(requireContext(), R.color.translucent_blue))
        else requireView().findViewById<ImageView>(R.id.ic_screen_light).setColorFilter(ContextCompat.getColor(requireContext(), R.color.inactive))
    }

    /**
     * Updates the check mark of the first feature and tints the ic_parent_control indicator the
     * same way.
     */
    override fun setHeating(status: Boolean) {
        features[0].checked = status
        adapter.notifyDataSetChanged()
        if (status) requireView().findViewById<ImageView>(R.id.ic_parent_control).setColorFilter(ContextCompat.getColor(requireContext(), R.color.translucent_blue))
        else requireView().findViewById<ImageView>(R.id.ic_parent_control).setColorFilter(ContextCompat.getColor(requireContext(), R.color.inactive))
    }

    override fun setHeatLevel(level: Int) {
        requireView().findViewById<PartSelectorView>(R.id.partSelectorView).setProgress(level)
    }

    override fun setPowerLevel(power: Int) {
        // Formats the value with the ac_temp_inside_format string resource into the
        // room-temperature label.
        requireView().findViewById<TextView>(R.id.tv_roomtemp).text = String.format(requireContext().getString(R.string.ac_temp_inside_format), power)
    }

    /**
     * Tints the button and rebinds its click handler, so the next tap always asks for the
     * opposite: setAuto(false) while active, setAuto(true) while inactive.
     */
    override fun setEcoMode(status: Boolean) {
        if (status) {
            requireView().findViewById<ImageView>(R.id.convector_power).setColorFilter(ContextCompat.getColor(requireContext(), R.color.blue))
            requireView().findViewById<ImageView>(R.id.convector_power).setOnClickListener(::onPowerOffClick)
        }
        else {
            requireView().findViewById<ImageView>(R.id.convector_power).setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.device_icon_inactive)
            )
            requireView().findViewById<ImageView>(R.id.convector_power).setOnClickListener(::onPowerOnClick)
        }

    }

    /**
     * When disabled, the seek bar is also faded to 40% opacity, so the locked state is visible.
     */
    override fun setWindowMode(status: Boolean) {
        requireView().findViewById<SeekBar>(R.id.seek_temp).isEnabled = status
        if (status) requireView().findViewById<SeekBar>(R.id.seek_temp).alpha = 1.0f
        else requireView().findViewById<SeekBar>(R.id.seek_temp).alpha = 0.4f
    }

    override fun setMinTemperature(temperature: Int) {
        requireView().findViewById<SeekBar>(R.id.seek_temp).max = temperature
    }

    /**
     * Sets the raw progress, without the 5 offset the seek listener adds; because fromUser is
     * false, this does not echo back to the presenter.
     */
    override fun setMode(mode: Int) {
        requireView().findViewById<SeekBar>(R.id.seek_temp).progress = mode
    }

    override fun setFanSpeed(speed: Int) {
        // Writes the number as-is into the celcium_value label.
        requireView().findViewById<TextView>(R.id.celcium_value).text = speed.toString()
    }

    override fun setGroupDiff(status: Boolean) {
    }

    override fun showWarning(name: String) {
        requireView().findViewById<TextView>(R.id.device_title).text = name
    }

    /**
     * Parses the string into a DeviceView and shows its inactive icon; an unrecognized string
     * leaves the current icon in place.
     */
    override fun showMessage(img: String) {
        val view = DeviceView.fromString(img)
        if (view != null) {
            val icon = view.getResNoActive()
            requireView().findViewById<ImageView>(R.id.icon).setImageResource(icon)
        }
    }
    override fun close() {
        dismiss()
    }

    @Suppress("DuplicatedCode")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 1 comes from openSettings; when the settings screen reports the device was
        // deleted, the sheet closes and the result is not passed on.
        if (requestCode == 1) {
            val isDelete = data?.getBooleanExtra("isDelete", false) ?: false
            if (isDelete) {
                dismiss()
                return
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun openSettings() {
        // Passes the id under deviceIdKey and waits for a result, so a deletion made there can
        // close this sheet.
        startActivityForResult(Intent(activity, WifiDeviceSettingsActivity::class.java).putExtra("deviceIdKey", deviceId), 1)
    }

    fun openTimers() {
        val timers = Intent(activity, TimersActivity::class.java)
        timers.putExtra("id", deviceId)
        startActivity(timers)
    }

    companion object {
        const val DEVICE_ID = "id"
        const val TAG = "ConditionerControlFragment"

        /**
         * Stores the id under DEVICE_ID, the key deviceId reads.
         */
        fun newInstance(idKey: String) = ConvectorControlFragment().apply {
            arguments = bundleOf(DEVICE_ID to idKey)
        }

        /**
         * The click listener is attached once per view holder but reads item at click time, so it
         * always reports the row currently bound.
         */
        private fun featureAdapter(itemClickedListener: (Feature) -> Unit): AdapterDelegate<List<Any>> =
            adapterDelegateLayoutContainer<Feature, Any>(
                R.layout.item_scena,
                {item, _, _ -> item is Feature})
            {

                itemView.findViewById<ConstraintLayout>(R.id.contentContainer).setOnClickListener {
                    itemClickedListener(item)
                }

                // Runs on every rebind, which is how notifyDataSetChanged turns a changed checked
                // flag into a shown or hidden check mark.
                bind {
                    itemView.findViewById<ImageView>(R.id.scena_img).setImageResource(item.icon)
                    itemView.findViewById<TextView>(R.id.scena_name).text = item.name
                    itemView.findViewById<ImageView>(R.id.check_img).isVisible = item.checked
                }
            }

        /**
         * Mirrors featureAdapter on the same row layout, but claims MainMode items, so the two
         * delegates never compete for a row.
         */
        private fun mainModeAdapter(itemClickedListener: (MainMode) -> Unit): AdapterDelegate<List<Any>> =
            adapterDelegateLayoutContainer<MainMode, Any>(
                R.layout.item_scena,
                {item, _, _ -> item is MainMode})
            {

                itemView.findViewById<ConstraintLayout>(R.id.contentContainer).setOnClickListener {
                    itemClickedListener(item)
                }

                bind {
                    itemView.findViewById<ImageView>(R.id.scena_img).setImageResource(item.icon)
                    itemView.findViewById<TextView>(R.id.scena_name).text = item.name
                    itemView.findViewById<ImageView>(R.id.check_img).isVisible = item.checked
                }
            }

        /**
         * checked is mutable so view callbacks can flip it in place before the adapter rebinds.
         */
        private data class MainMode(
            val name: String,
            @DrawableRes val icon: Int,
            var checked: Boolean,
            val mode: Int
        )

        /**
         * command is the identifier sent with changeFeature; checked is flipped in place by
         * setHeating and setChildLock.
         */
        private data class Feature(
            val name: String,
            @DrawableRes val icon: Int,
            var checked: Boolean,
            val command: String
        )
    }

}
