/*
 * Builds a private-mode settings screen for one camera entirely in code and keeps it in step with
 * the view model. onCreateView stacks a toolbar, a lens open/close block, a scheduling block with
 * an add-timer row and a block holding the timer list. onViewCreated freezes the view's height and
 * postpones the enter transition, then subscribes to the combined private-mode state and timer
 * list. Each emission drives switchUI and updateAlarms and, once layout is done,
 * finishEnterLayout, which restores wrap-content height and starts the transition. Timer rows open
 * a detail screen through a parent-level fragment transaction.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.sleep

import com.valsavo.client.utils.argNotNull
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.doOnNextLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.CameraUIConverter
import com.valsavo.client.databinding.AddGraphicItemBinding
import com.valsavo.client.databinding.ViewListBinding
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.sleep.adapter.itemTimedDelegate
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.sleep.adapter.model.TimeItem
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.sleep_timed.FenrofenSleepTimedSettingsFragment
import com.valsavo.client.modules.cameras.settings.ui.CameraBaseSettingsFragment
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR
import com.valsavo.client.theme.ThemeColorsRepository
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.BottomSheetSharedTransition
import com.valsavo.client.ui.CheckItem
import com.valsavo.client.ui.CustomLayoutItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.addCheckItem
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.alsoWhenFalse
import com.valsavo.client.utils.alsoWhenTrue
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PrivateModeSettingsFragment : Fragment() {
    /**
     * Read from the "naturalId" argument that newInstance writes; the delegate resolves it lazily,
     * so it is first needed when the view model is created.
     */
    private val naturalId: String by argNotNull("naturalId")
    /**
     * Koin creates the view model with naturalId as its parameter, so each camera gets state keyed
     * by its own id.
     */
    private val viewModel: FenrofenPrivateModeSettingsViewModel by viewModel { parametersOf(naturalId) }

    /**
     * True from prepareEnterTransition until the first finishEnterLayout, so the height reset and
     * startPostponedEnterTransition run once per postponed transition.
     */
    private var layoutHeightPending = true

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException, as for the other lateinit fields here.
     */
    lateinit var lensOpenItem: CheckItem
    private lateinit var lensCloseItem: CheckItem
    private lateinit var scheduleItem: CheckItem

    // alarms list
    private lateinit var viewList: ViewListBinding
    /**
     * Row holding the add-timer button; created hidden and shown by switchUI only in Schedule
     * state.
     */
    private lateinit var customLayoutAddTimer: CustomLayoutItem
    private lateinit var addTimer: AddGraphicItemBinding
    /**
     * alarmCell wraps the timer list and scheduleCell wraps the schedule toggle, and both are kept
     * so switchUI and updateAlarms can change visibility and dividers after the view is built.
     */
    private lateinit var alarmCell: SettingBlockCell
    private lateinit var scheduleCell: SettingBlockCell

    /**
     * Built with the fragment, before any view exists, but the callbacks read viewList and
     * viewModel only when a row is clicked, which is after onCreateView. The toggle callback
     * redraws the whole list once the view model reports the change.
     */
    private val alarmAdapter = ListDelegationAdapter(
        itemTimedDelegate(
            { openTimedSettings(it) },
            { showDeleteDialog(it) },
            { timeItem, enable ->
                viewModel.setEnableTimer(timeItem, enable) { viewList.list.adapter?.notifyDataSetChanged() }
            }
        )
    )

    /**
     * A null timeItem, sent by the add-timer row, opens the detail screen for a new timer. The
     * detail fragment replaces R.id.container in the parent manager and goes on the "settings"
     * back stack, and reordering is allowed so the postponed shared-element transition can run.
     */
    private fun openTimedSettings(timeItem: TimeItem?) {
        val settingsFragment: Fragment = FenrofenSleepTimedSettingsFragment.newInstance(timeItem)
        val fragmentManager = parentFragmentManager
        val transaction = fragmentManager.beginTransaction()
        settingsFragment.sharedElementEnterTransition = BottomSheetSharedTransition()
        transaction.apply {
            replace(R.id.container, settingsFragment, "FenrofenSleepTimedSettingsFragment")
            setReorderingAllowed(true)
            addToBackStack("settings")
            // Uses the first fragment in the parent manager's list as the shared element source;
            // this throws if that list is empty or the fragment has no view.
            val transactionSettings = fragmentManager.fragments[0]
            transactionSettings.requireView().apply {
                transitionName = "settingsCamera"
                addSharedElement(this, transitionName)
            }
            commit()
        }
    }

    /**
     * Gives the same view the "settingsCamera" name that openTimedSettings pairs it under, so the
     * name is already set when this screen is shown.
     */
    private fun setSettingsTransitionName() {
        val transactionSettings = parentFragmentManager.fragments[0]
        transactionSettings.requireView().apply {
            transitionName = "settingsCamera"
        }
    }

    /**
     * Only entry gets the centered fade; for exit null is returned, so no animation is supplied
     * here.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? =
        if (enter) {
            AnimationUtils.loadAnimation(activity, R.anim.fade_in_center)
        } else {
            null
        }

    /**
     * Views appear in the order they are added to the SettingLayout: toolbar, status header, lens
     * block, schedule block, timer header, timer block. The layout itself is returned as the root.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = with(SettingLayout(requireContext())) {
        // Setting layout params here also makes them non-null for prepareEnterTransition, which
        // edits them in onViewCreated.
        layoutParams = SettingLayout.paramsWithoutTopPadding

        // toolbar
        val titleText = getString(StringsR.string.private_mode)
        // Outside a bottom sheet the toolbar wraps its content and the title is not centered.
        val bottomSheet = this@PrivateModeSettingsFragment.isBottomSheet()
        val backCallback = View.OnClickListener { onBackClicked(this@PrivateModeSettingsFragment, it) }
        SettingsToolbarHeader(context).apply {
            setTitle(titleText)
            setBackButton(backCallback)
            this@with.addView(this)
            if (!bottomSheet) {
                binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.toolbar.isTitleCentered = false
            }
        }

        // manual settings
        val objectiveStatus = resources.getString(StringsR.string.objective_status)

        // Spacing dimens are converted to pixels through the application context, not the
        // fragment's.
        var sizeMolEx2 = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_xxl) }
        var sizeMolEx0 = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_md) }
        var sizeMolEx1_2 = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_md) }
        var sizeMolEx0_1 = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_xs) }
        var sizeMolEx1 = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_md) }
        var sizeMolEx1_1 = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_md) }

        // A header is created only for a non-blank string; it is added to the outer layout above
        // the block and also handed to SettingBlockCell.
        val statusHeader = if (objectiveStatus.isNotBlank()) {
            BlockHeaderItem(
                context,
                tLeft = sizeMolEx1,
                tRight = sizeMolEx1_1
            ).apply {
                mainText = objectiveStatus
                this@with.addView(this, BlockHeaderItem.params)
            }
        } else {
            null
        }
        SettingBlockCell(context, statusHeader, false, true).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Arguments are left, top, right, bottom. The top margin is spacing_xs when there
                // is a header text and spacing_xxl when there is none, and bottom is spacing_xs.
                setMargins(
                    sizeMolEx1_2,
                    if (objectiveStatus.isNotEmpty()) {
                        with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_xs) }
                    } else {
                        sizeMolEx2
                    },
                    sizeMolEx0,
                    sizeMolEx0_1
                )
                // marginStart and marginEnd take precedence over the left and right given above,
                // so both sides end up as spacing_md in either layout direction.
                marginStart = sizeMolEx0
                marginEnd = sizeMolEx1_2
            }
            this@with.addView(this)

            // The click asks the view model to open the lens only when the item is unchecked; the
            // check mark itself is set later by switchUI from the emitted state.
            lensOpenItem = addCheckItem(
                getString(StringsR.string.objective_open)
            ) {
                if (lensOpenItem.isChecked().not()) {
                    viewModel.openLens()
                }
            }

            lensCloseItem = addCheckItem(
                getString(StringsR.string.objective_close)
            ) {
                if (lensCloseItem.isChecked().not()) {
                    viewModel.closeLens()
                }
            }

            // Dividers shift the following children, so the insert position grows with each one
            val childLast = children.count()
            // The children sequence is read live, so inserted dividers are visited too. Example
            // with rows A, B, C: childLast is 3; index 0 inserts at 1, giving A d B C; index 1
            // (the divider) inserts at 3, giving A d B d C; index 2 stops the loop. A block with
            // two rows, as here, gets one divider, and a block with zero or one row gets none.
            var dividerOffset = 1
            children.forEachIndexed { index, _ ->
                if (index < childLast - 1) {
                    addView(DividerCell(context), index + dividerOffset)
                    dividerOffset++
                }
            }
        }

        // Resolved again for the schedule block from the same dimens as the lens block.
        sizeMolEx2 = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_xxl) }
        sizeMolEx0 = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_md) }
        sizeMolEx1_2 = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_md) }
        sizeMolEx0_1 = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_xs) }
        sizeMolEx1 = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_md) }
        sizeMolEx1_1 = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_md) }

        // smart alarm
        var timer = ""
        // timer is still empty at this point, so scheduleHeader is null and the schedule block
        // gets the spacing_xxl top margin.
        val scheduleHeader = if (timer.isNotBlank()) {
            BlockHeaderItem(
                context,
                tLeft = sizeMolEx1,
                tRight = sizeMolEx1_1
            ).apply {
                mainText = timer
                this@with.addView(this, BlockHeaderItem.params)
            }
        } else {
            null
        }
        SettingBlockCell(context, scheduleHeader, false, true).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    sizeMolEx1_2,
                    if (timer.isNotEmpty()) {
                        with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_xs) }
                    } else {
                        sizeMolEx2
                    },
                    sizeMolEx0,
                    sizeMolEx0_1
                )
                marginStart = sizeMolEx0
                marginEnd = sizeMolEx1_2
            }

            this@with.addView(this)

            scheduleItem = addCheckItem(
                getString(StringsR.string.smartcamera_record_time),
                getString(StringsR.string.smartcamera_record_time_desc)
            ) {
                // The schedule is requested only while unchecked, matching the lens items.
                if (scheduleItem.isChecked().not()) {
                    viewModel.scheduling()
                }
            }

            // The binding wraps the first child of the inflated add_graphic_item layout. The row
            // starts GONE, and a click opens the detail screen with no timer.
            customLayoutAddTimer = addCustomLayout(R.layout.add_graphic_item)

            customLayoutAddTimer.apply {
                addTimer = AddGraphicItemBinding.bind(getChildAt(0))
                visibility = View.GONE
                AndroidUtils.setRippleBackground(addTimer.root)
                setOnClickListener {
                    onAddTimerClicked(this@PrivateModeSettingsFragment, it)
                }
            }

            val childLast = children.count()
            var dividerOffset = 1
            children.forEachIndexed { index, _ ->
                if (index < childLast - 1) {
                    addView(DividerCell(context), index + dividerOffset)
                    dividerOffset++
                }
            }

            // Kept so switchUI can add or remove the divider next to the add-timer row as the
            // state changes.
            scheduleCell = this
        }

        // From here on timer holds the active_graphics text, so the timer block gets a header
        // whenever that string is not blank.
        timer = getString(StringsR.string.active_graphics)

        sizeMolEx2 = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_xxl) }
        sizeMolEx0 = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_md) }
        sizeMolEx1_2 = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_md) }
        sizeMolEx0_1 = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_xs) }
        sizeMolEx1 = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_md) }
        sizeMolEx1_1 = with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_md) }

        // alarm list
        val timerHeader = if (timer.isNotBlank()) {
            BlockHeaderItem(
                context,
                tLeft = sizeMolEx1,
                tRight = sizeMolEx1_1
            ).apply {
                mainText = timer
                this@with.addView(this, BlockHeaderItem.params)
            }
        } else {
            null
        }
        SettingBlockCell(context, timerHeader, false, true).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    sizeMolEx1_2,
                    if (timer.isNotEmpty()) {
                        with(AndroidUtils) { ValsavoApplication.context.px(ThemeR.dimen.spacing_xs) }
                    } else {
                        sizeMolEx2
                    },
                    sizeMolEx0,
                    sizeMolEx0_1
                )
                marginStart = sizeMolEx0
                marginEnd = sizeMolEx1_2
            }
            this@with.addView(this)
            // The RecyclerView inside view_list shows alarmAdapter's items with a wrap-content
            // linear layout manager.
            val customLayout: CustomLayoutItem = addCustomLayout(R.layout.view_list, false)
            viewList = ViewListBinding.bind(customLayout.getChildAt(0))
            viewList.list.apply {
                adapter = alarmAdapter
                layoutManager = WrapContentLinearLayoutManager(requireContext())
            }

            val childLast = children.count()
            var dividerOffset = 1
            children.forEachIndexed { index, _ ->
                if (index < childLast - 1) {
                    addView(DividerCell(context), index + dividerOffset)
                    dividerOffset++
                }
            }

            // Visible at build time only; switchUI and updateAlarms set it from the state and the
            // list once data arrives.
            visibility = View.VISIBLE

            alarmCell = this

            setBackgroundColor(ThemeColorsRepository.backgroundColor(requireActivity()))
        }

        this
    }

    /**
     * Order matters: the transition name is set, then the height is frozen and the transition
     * postponed, and only then does the subscription start that will eventually call
     * finishEnterLayout.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setSettingsTransitionName()
        prepareEnterTransition()
        subscribePrivateMode()
    }

    /**
     * An empty list always hides the block. A non-empty list shows it only when scheduling is
     * checked, and otherwise leaves the visibility as switchUI set it.
     */
    private fun updateAlarms(list: List<TimeItem>) {
        if (list.isEmpty()) {
            alarmCell.visibility = View.GONE
        } else if (list.isNotEmpty() && scheduleItem.isChecked()) {
            alarmCell.visibility = View.VISIBLE
        }
        alarmAdapter.run {
            items = list
            notifyDataSetChanged()
        }
    }

    /**
     * Deleting happens only after the positive button is pressed; the negative button just closes
     * the dialog.
     */
    private fun showDeleteDialog(timeItem: TimeItem) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(StringsR.string.remove)
            .setMessage(StringsR.string.delete_graphics)
            .setPositiveButton(StringsR.string.common_ok) { _, _ -> deleteTimer(timeItem) }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    /**
     * The callback only redraws; the adapter gets its new list when listOfTimers emits again.
     */
    private fun deleteTimer(timeItem: TimeItem) {
        viewModel.deleteThis(timeItem) { alarmAdapter.notifyDataSetChanged() }
    }

    /**
     * After the first call layoutHeightPending is false, so further calls do nothing until
     * prepareEnterTransition runs again.
     */
    fun finishEnterLayout() {
        if (layoutHeightPending) {
            // When the fragment becomes visible, we have to reset the layout params to WRAP_CONTENT
            requireView().run {
                layoutParams = layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            startPostponedEnterTransition()
            layoutHeightPending = false
        }
    }

    /**
     * Pins the height to the view's current height, then postpones the enter transition until
     * finishEnterLayout starts it.
     */
    private fun prepareEnterTransition() {
        // We have to calculate fragment's height earlier than it becomes visible
        requireView().run {
            layoutParams = layoutParams.apply {
                height = requireView().height
            }
        }

        postponeEnterTransition()
        layoutHeightPending = true
    }

    /**
     * combine waits until both flows have a value, with null lists filtered out, then runs on
     * every later emission of either one. Init states are skipped, so the enter transition stays
     * postponed until a real state arrives. Collection is tied to the view lifecycle and stops
     * when the view is destroyed.
     */
    private fun subscribePrivateMode() {
        viewModel.privateModeState
            .combine(viewModel.listOfTimers.filterNotNull()) { privateMode, list ->
                if (privateMode is PrivateModeState.Init) return@combine

                // switchUI runs before updateAlarms, so it still sees the previous items. Example:
                // in Schedule state with the list going from empty to two timers, switchUI hides
                // alarmCell, then updateAlarms shows it because the list is non-empty and
                // scheduleItem is now checked.
                switchUI(privateMode)
                updateAlarms(list)
                requireView().apply {
                    // We complete the transition once the layout has been done
                    if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                        finishEnterLayout()
                    } else {
                        doOnNextLayout { finishEnterLayout() }
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun switchUI(privateMode: PrivateModeState) {
        privateMode.setupShowLayoutByState(lensOpenItem)
        privateMode.setupShowLayoutByState(lensCloseItem)
        privateMode.setupShowLayoutByState(scheduleItem)
        privateMode.setupShowLayoutByState(customLayoutAddTimer)
        privateMode.setupShowLayoutByState(alarmCell)

        // Each item is checked only when the state is its matching type, so at most one of the
        // three is checked.
        lensOpenItem.setChecked(privateMode is PrivateModeState.OpenLens)
        lensCloseItem.setChecked(privateMode is PrivateModeState.CloseLens)
        val isSchedule = privateMode is PrivateModeState.Schedule
        scheduleItem.setChecked(isSchedule)
        // In Schedule state, scheduleCell.addDividerForView runs for the add-timer row and the row
        // is shown; in any other state removeDividerForView runs and the row is hidden.
        customLayoutAddTimer.visibility = if (isSchedule.alsoWhenTrue {
                scheduleCell.addDividerForView(customLayoutAddTimer)
            }.alsoWhenFalse {
                scheduleCell.removeDividerForView(customLayoutAddTimer)
            }
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The timer block is shown only in Schedule state with a non-empty adapter list; the
        // adapter still holds the list set before this emission.
        alarmCell.visibility = if (isSchedule && !alarmAdapter.items.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Back goes to the parent only when it is a CameraBaseSettingsFragment; otherwise the click
     * does nothing.
     */
    private fun onBackClicked(fragment: PrivateModeSettingsFragment, view: View) {
        (fragment.parentFragment as? CameraBaseSettingsFragment)?.onBackPressed()
    }

    private fun onAddTimerClicked(fragment: PrivateModeSettingsFragment, view: View) {
        fragment.openTimedSettings(null)
    }

    companion object {
        const val TAG = "PrivateModeSettingsFragment"
        private const val CAMERA_TYPE_KEY = "cameraType"

        /**
         * Writes the "naturalId" key that argNotNull reads back. bundleOf throws
         * IllegalArgumentException for value types it cannot store, so cameraType must be a type a
         * Bundle accepts.
         */
        fun newInstance(naturalId: String, cameraType: CameraUIConverter.CameraType): PrivateModeSettingsFragment {
            return PrivateModeSettingsFragment().apply {
                arguments = bundleOf(
                    "naturalId" to naturalId,
                    CAMERA_TYPE_KEY to cameraType
                )
            }
        }
    }
}
