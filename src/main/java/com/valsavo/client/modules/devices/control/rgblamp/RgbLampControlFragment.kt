/*
 * Bottom-sheet control screen for one RGB lamp or lamp group. It reads the lamp id, mode, house id
 * and group flag from fragment arguments, and it wires the palette, brightness, power, timers,
 * settings and scenario controls to an RgbLampPresenter. The presenter calls back through the
 * RgbLampView methods to push name, power, colors and scenarios. attachPresenter must run before
 * initUi, because the color keepers and listeners read the lateinit presenter. The presenter is
 * bound with this view in onResume and unbound in onPause. Palette and add-color events go through
 * flows debounced by 750 ms and collected in lifecycleScope.
 */
package com.valsavo.client.modules.devices.control.rgblamp

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valsavo.client.R
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.mvp.BaseBottomSheetFragmentMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.BottomSheetTopDeviceInfoBinding
import com.valsavo.client.databinding.FragmentRgblampDeviceBottomSheetControlBinding
import com.valsavo.client.databinding.IncludeColorKeeperColorsBinding
import com.valsavo.client.modules.devices.wifi.rgblamp.RGBLampState
import com.valsavo.client.modules.devices.wifi.rgblamp.scenarios.RGBScenario
import com.valsavo.client.modules.devices.wifi.rgblamp.scenarios.rgbScenarioDelegate
import com.valsavo.client.modules.devices.wifi.rgblamp.top_colors.UiColor
import com.valsavo.client.modules.devices.wifi.timers.domain.TimerMode
import com.valsavo.client.modules.devices.wifi.timers.ui.TimersActivity
import com.valsavo.client.modules.settings.device.group.GroupmentSettingsActivity
import com.valsavo.client.modules.settings.device.new_device_settings.DeviceSettingsActivityNew
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.ui.BottomSheetSharedTransition
import com.valsavo.client.ui.custom.rgb.ColorKeeper
import com.valsavo.client.ui.custom.rgb.OnColorChangeListener
import com.valsavo.client.ui.custom.rgb.OnPaletteTouchListener
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.utils.isTablet
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

class RgbLampControlFragment : BaseBottomSheetFragmentMvp(R.layout.fragment_rgblamp_device_bottom_sheet_control),
    RgbLampView {

    companion object {
        const val TAG = "RgbLampControlFragment"
        const val DEVICE_MODE = "deviceMode"

        /**
         * Packs the four arguments under the keys the delegates below read. naturalId, deviceMode
         * and houseId have no default, so leaving one out makes its first read throw
         * IllegalStateException.
         */
        fun newInstance(
            naturalId: String,
            deviceMode: String,
            houseId: Int,
            isGroup: Boolean
        ): RgbLampControlFragment =
            RgbLampControlFragment().apply {
                arguments = bundleOf(
                    "naturalId" to naturalId,
                    DEVICE_MODE to deviceMode,
                    HOUSE_ID_KEY to houseId,
                    IS_GROUP to isGroup,
                )
            }

        /**
         * Only newInstance writes this key; openTimers forwards the value under a separate extra
         * name.
         */
        private const val HOUSE_ID_KEY = "house_id"
        const val IS_GROUP = "is_group"
    }

    /**
     * Arguments are assigned in apply after the constructor runs, so these delegates must stay
     * lazy; an eager read during construction would find no arguments.
     */
    private val naturalId by ArgStringProvider("naturalId", null)
    private val deviceMode by ArgStringDefaultProvider(DEVICE_MODE, null)
    private val houseId by ArgIntProvider(HOUSE_ID_KEY, null)
    /**
     * isGroup is the only argument with a default: false when the argument is absent or not a
     * Boolean.
     */
    private val isGroup by ArgBooleanProvider(IS_GROUP, false)

    /**
     * Calls the generated static bind(View) through reflection once and caches the result. When
     * the inherited layout is non-null, it binds the first child of R.id.container; otherwise it
     * binds the fragment's root view. Any reflection or cast failure is rethrown by getOrThrow.
     * Because requireView is used, the first access must come after the view exists.
     */
    private val bindingDelegate by lazy {
        FragmentRgblampDeviceBottomSheetControlBinding::class.java
            .getMethod("bind", View::class.java)
            .runCatching {
                if (layout != null) {
                    (this.invoke(null, requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0))
                            as FragmentRgblampDeviceBottomSheetControlBinding)
                } else {
                    invoke(null, requireView()) as FragmentRgblampDeviceBottomSheetControlBinding
                }
            }.getOrThrow()
    }

    /**
     * Returns the cached lazy binding, so the reflective bind happens only once.
     */
    private val binding: FragmentRgblampDeviceBottomSheetControlBinding get() = bindingDelegate
    /**
     * Creates a new binding object on every read by looking views up from binding.root, so
     * repeated reads do repeated lookups.
     */
    private val topInfoBinding: BottomSheetTopDeviceInfoBinding
        get() = BottomSheetTopDeviceInfoBinding.bind(binding.root)
    private val colorKeeperBinding: IncludeColorKeeperColorsBinding
        get() = IncludeColorKeeperColorsBinding.bind(binding.root)

    private lateinit var presenter: RgbLampPresenter
    /**
     * Holds six keepers, in the same index order that setTopColors uses to apply the presenter's
     * colors.
     */
    private lateinit var colorKeepers: Array<ColorKeeper>

    /**
     * On tablets the touch listener returns this flag, so while it is true the root scroll view
     * consumes touches and does not scroll.
     */
    private var scrollBlocked = false

    /**
     * On phones, starts a delayed transition on rootContainer that targets view, adding
     * BottomSheetSharedTransition to the given set, which is mutated. The transition must begin
     * before the visibility change so the change is captured and animated. With visible null, only
     * the transition is started, and the caller makes the change. On tablets no transition runs
     * and visibility switches immediately.
     */
    private fun applyAnimatedVisibility(
        view: View,
        visible: Int? = null,
        transitionSet: TransitionSet = TransitionSet(),
        rootContainer: ViewGroup = binding.animateContainer,
    ) {
        when (visible) {
            null -> {
                if (!isTablet()) {
                    TransitionManager.beginDelayedTransition(
                        rootContainer,
                        transitionSet.addTransition(BottomSheetSharedTransition().addTarget(view))
                    )
                }
            }
            else -> {
                if (!isTablet()) {
                    TransitionManager.beginDelayedTransition(
                        rootContainer, transitionSet.addTransition(
                            BottomSheetSharedTransition().addTarget(view)
                        )
                    )
                }
                view.visibility = visible
            }
        }
    }

    /**
     * Scrolls by the gap between the content bottom and the visible bottom. For example, last
     * child bottom 1200 plus padding 40 gives 1240; scrollY 300 plus height 800 gives 1100, so it
     * scrolls 140 px down. With no children, getChildAt(-1) yields null and the non-null View
     * declaration throws.
     */
    private fun scrollToBottom(scrollView: NestedScrollView) {
        val lastChild: View = scrollView.getChildAt(scrollView.childCount - 1)
        val bottom: Int = lastChild.bottom + scrollView.paddingBottom
        val delta: Int = bottom - (scrollView.scrollY + scrollView.height)
        scrollView.smoothScrollBy(0, delta)
    }

    /**
     * Has an effect only on tablets; on phones the header and chips keep their visibility.
     */
    private fun setHeaderVisible(isVisible: Boolean) {
        if (this.isTablet()) {
            topInfoBinding.deviceSubtitle.visibility = if (isVisible) View.VISIBLE else View.GONE
            topInfoBinding.deviceTitle.visibility = if (isVisible) View.VISIBLE else View.GONE
            topInfoBinding.icon.visibility = if (isVisible) View.VISIBLE else View.GONE
            binding.chipGroup.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Wires every control to the presenter. It needs presenter set first, and it is called once
     * from onViewCreated.
     */
    private fun initUi() {
        colorKeepers = arrayOf(
            colorKeeperBinding.ck1,
            colorKeeperBinding.ck2,
            colorKeeperBinding.ck3,
            colorKeeperBinding.ck4,
            colorKeeperBinding.ck5,
            colorKeeperBinding.ck6
        )
        // Each keeper receives the presenter, so taps on a saved color reach it directly.
        colorKeepers.forEach {
            it.setKeeper(presenter)
        }
        binding.ivPower.setOnClickListener {
            presenter.togglePower()
        }
        binding.ivTimers.setOnClickListener {
            presenter.openTimers()
        }
        // Disabling the button blocks repeated taps from opening settings twice; onResume
        // re-enables it when the screen comes back.
        binding.ivSettings.setOnClickListener {
            presenter.openSettings()
            binding.ivSettings.isClickable = false
        }

        if (isTablet()) {
            binding.rootScrollable.setOnTouchListener { _, _ ->
                scrollBlocked
            }
        }

        // The current visibility of the scenario list decides the direction. Opening tints the
        // button, reveals the list with a transition that scrolls to the bottom, hides the tablet
        // header and blocks scrolling. Closing restores the theme background, hides the list,
        // shows the header and unblocks scrolling.
        binding.ivPlay.setOnClickListener {
            if (binding.additionalList.visibility == View.VISIBLE) {
                binding.ivPlay.setBackgroundColor(
                    ThemeColorsRepository.backgroundColor(activity)
                )

                applyAnimatedVisibility(binding.additionalList, View.GONE)
                setHeaderVisible(true)
                scrollBlocked = false
            } else {
                binding.ivPlay.setBackgroundColor(Color.parseColor("#0D888888"))

                applyAnimatedVisibility(
                    binding.additionalList,
                    View.VISIBLE,
                    createAdditionalTransition()
                )
                setHeaderVisible(false)
                scrollBlocked = true
            }
        }

        // Each tap sends the palette's current color with brightness taken from the seek bar.
        // debounce keeps only the last value after 750 ms of quiet: taps at 0, 300 and 600 ms give
        // one addColor near 1350 ms with the state from the 600 ms tap. When lifecycleScope is
        // cancelled, awaitClose clears the click listener.
        callbackFlow {
            binding.ivAdd.setOnClickListener {
                trySend(binding.colorPalette.currentColorState.copy(br = binding.seekBrightness.progress))
            }
            awaitClose { binding.ivAdd.setOnClickListener(null) }
        }.debounce(750L).onEach {
            presenter.addColor(it.r, it.g, it.b, it.w, it.br)
        }.launchIn(lifecycleScope)

        binding.seekBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            // Brightness is sent only when the finger lifts, not on each progress step, so
            // dragging produces a single setBrightness call.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                presenter.setBrightness(seekBar.progress)

            }
        })
        // The initial palette mode follows the palette chip; after that, each chip switches mode
        // only when it becomes checked, and unchecking does nothing.
        binding.colorPalette.setMode(binding.chipPalette.isChecked)

        binding.chipWhite.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.colorPalette.setMode(false)
            }
        }

        binding.chipPalette.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.colorPalette.setMode(true)
            }
        }

        // Palette changes are debounced the same way: continuous dragging produces one setColor
        // with the last color, 750 ms after movement stops. The listener is cleared when
        // collection ends.
        callbackFlow {
            binding.colorPalette.setOnColorChangedListener(object : OnColorChangeListener {
                override fun onColorChanged(color: RGBLampState) {
                    trySend(color)
                }
            })
            awaitClose {
                binding.colorPalette.setOnColorChangedListener(null)
            }
        }.debounce(750L).onEach {
            presenter.setColor(it.r, it.g, it.b, it.w)
        }.launchIn(lifecycleScope)

        // Bottom-sheet dragging is turned off while a finger is on the palette and back on when
        // the touch ends, so drags on the palette change the color instead of moving the sheet.
        // The parent view must carry a BottomSheetBehavior, otherwise from throws
        // IllegalArgumentException.
        binding.colorPalette.setOnPaletteTouchListener(object : OnPaletteTouchListener {
            override fun onEndTouch() {
                val bsb = BottomSheetBehavior.from(
                    (requireView().parent as View)
                )
                bsb.isDraggable = true
            }

            override fun onTouch() {
                val bsb = BottomSheetBehavior.from(
                    (requireView().parent as View)
                )
                bsb.isDraggable = false
            }
        })

        // Nested scrolling is turned off, so the list scrolls with the outer scroll view instead
        // of on its own.
        binding.additionalList.run {
            adapter = scenarioAdapter
            layoutManager =
                WrapContentLinearLayoutManager(requireContext())
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
        }
    }

    /**
     * Built during construction, but the lambda reads presenter only when a scenario is tapped. It
     * sends the scenario's command with the inverted checked flag, so a checked scenario is
     * switched off and an unchecked one started.
     */
    private val scenarioAdapter = ListDelegationAdapter(rgbScenarioDelegate { scenario ->
        presenter.startScenario(scenario.commandName, !scenario.checked)
    })


    /**
     * The start callback posts scrollToBottom, so the measurement happens after the next layout
     * pass, when the newly visible list adds height. The other callbacks are empty.
     */
    private fun createAdditionalTransition(): TransitionSet {
        return TransitionSet().addListener(object : androidx.transition.Transition.TransitionListener {
            override fun onTransitionStart(transition: androidx.transition.Transition) {
                binding.rootScrollable.post { scrollToBottom(binding.rootScrollable) }
            }

            override fun onTransitionEnd(transition: androidx.transition.Transition) {}
            override fun onTransitionCancel(transition: androidx.transition.Transition) {}
            override fun onTransitionPause(transition: androidx.transition.Transition) {}
            override fun onTransitionResume(transition: androidx.transition.Transition) {}
        })
    }

    /**
     * Reuses the stored presenter for viewId when it is an RgbLampPresenter, otherwise creates
     * one. viewId must be non-null. Reading naturalId here triggers its lazy argument lookup,
     * which throws if the argument is missing.
     */
    override fun attachPresenter() {
        presenter = when (val presenter = PresentersStorage.getPresenter(viewId!!)) {
            is RgbLampPresenter -> presenter
            else -> RgbLampPresenter(
                naturalId,
                isGroup,
            )
        }
    }

    override fun getPresenter(): IPresenter<out MvpView> {
        return this.presenter
    }

    /**
     * Both settings screens are started with request code 1. A result whose data carries isDelete
     * true closes this sheet; every other result goes to the base handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1 && data != null && data.getBooleanExtra("isDelete", false)) {
            this.dismiss()
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        dismiss()
    }

    /**
     * Unbinding in onPause pairs with binding in onResume, so the presenter holds this view only
     * between those two calls.
     */
    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
        // Re-enables the settings button that its click handler disabled before opening settings.
        binding.ivSettings.isClickable = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initUi needs the created view, because binding and the keeper bindings are looked up
        // from it.
        initUi()
    }

    override fun openGroupSettings() {
        startActivityForResult(
            Intent(
                requireActivity(),
                GroupmentSettingsActivity::class.java
            ).putExtra("groupIdKey", naturalId), 1
        )
    }

    /**
     * Groups are sent to group settings instead; both paths pass request code 1, which
     * onActivityResult checks for deletion.
     */
    override fun openSettings() {
        if (isGroup) {
            openGroupSettings()
            return
        }

        lifecycleScope.launch {
            startActivityForResult(
                Intent(
                    activity,
                    DeviceSettingsActivityNew::class.java
                )
                    .putExtra("naturalId", naturalId)
                    .putExtra("deviceModeKey", deviceMode),
                1
            )
        }
    }

    /**
     * Started without a result, so returning from timers triggers no dismissal check.
     */
    override fun openTimers() {
        startActivity(
            Intent(activity, TimersActivity::class.java).apply {
                putExtra("id", naturalId)
                putExtra("HOUSE_ID_KEY", houseId)
                putExtra("isGroupKey", isGroup)
                putExtra("TIMER_MODE_KEY", TimerMode.DEFAULT)
            }
        )
    }

    /**
     * If the string maps to no DeviceView, or that view has no inactive resource, nothing is
     * loaded and the icon keeps its current image.
     */
    override fun setImage(imgRoller: String) {
        DeviceView.fromString(imgRoller)?.resNoActive?.let {
            val icon = topInfoBinding.icon
            Coil.imageLoader(icon.context)
                .enqueue(ImageRequest.Builder(icon.context).data(it).target(icon).build())
        }
    }

    override fun setName(name: String) {
        topInfoBinding.deviceTitle.setText(name)
    }

    override fun setPickerColor(red: Int, green: Int, blue: Int, white: Int) {
        binding.colorPalette.setColor(red, green, blue, white)
    }

    /**
     * Mode 2 checks the white chip and mode 0 the palette chip; the chip listeners then switch the
     * palette. Any other value leaves both chips unchanged.
     */
    override fun setPickerMode(mode: Int) {
        if (mode == 2) {
            binding.chipWhite.isChecked = true
            binding.chipPalette.isChecked = false
        }

        if (mode == 0) {
            binding.chipWhite.isChecked = false
            binding.chipPalette.isChecked = true
        }
    }

    /**
     * Replaces the whole list and redraws every row, because no item diffing is done.
     */
    override fun setScenario(scenario: List<RGBScenario>) {
        scenarioAdapter.run {
            items = scenario
            notifyDataSetChanged()
        }
    }

    /**
     * Any list whose size is not exactly six is ignored, so the six keepers are either all updated
     * or left as they were.
     */
    override fun setTopColors(colors: List<UiColor>) {
        if (colors.isEmpty() || colors.size != 6) {
            return
        }

        // Colors are applied by index: element 0 goes to ck1 and element 5 to ck6.
        colors.forEachIndexed { index, color ->
            colorKeepers[index].setColor(ColorKeeper.getRGBWY(color.color.r, color.color.g, color.color.b, color.color.w, color.color.br))
        }

        val selectedColor = colors.firstOrNull {
            it.isSelected
        }?.color

        // The selection is stored on ColorKeeper itself rather than on one keeper, so it is shared
        // by all six; 0L marks that none is selected.
        if (selectedColor == null) {
            ColorKeeper.selectedRGBWY = 0L
            return
        }

        selectedColor.let { color ->
            ColorKeeper.selectedRGBWY =
                ColorKeeper.getRGBWY(color.r, color.g, color.b, color.w, color.br)
        }
    }

    override fun showNoAccess() {
        Toast.makeText(context, com.valsavo.client.strings.R.string.common_no_rights, Toast.LENGTH_LONG).show()
    }

    /**
     * Chooses both the power icon and the subtitle text from the single power flag.
     */
    override fun showPower(statePower: Boolean) {
        if (statePower) {
            val ivPower = binding.ivPower
            Coil.imageLoader(ivPower.context)
                .enqueue(ImageRequest.Builder(ivPower.context).data(R.drawable.ic_power_active).target(ivPower).build())
            topInfoBinding.deviceSubtitle.setText(getString(R.string.on))
        } else {
            val ivPower = binding.ivPower
            Coil.imageLoader(ivPower.context)
                .enqueue(ImageRequest.Builder(ivPower.context).data(R.drawable.ic_power).target(ivPower).build())
            topInfoBinding.deviceSubtitle.setText(getString(R.string.off))
        }
    }

    override fun showToast(stringRes: Int) {
        Toast.makeText(requireContext(), stringRes, Toast.LENGTH_SHORT).show()
    }

    /**
     * Setting progress in code does not call onStopTrackingTouch, so this update is not sent back
     * to the presenter as a new brightness.
     */
    override fun updateBrightness(brightness: Int) {
        binding.seekBrightness.progress = brightness
    }

}
