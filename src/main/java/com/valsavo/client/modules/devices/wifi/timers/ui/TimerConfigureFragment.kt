/*
 * Builds a screen that creates or edits a timer: the user picks an action, an hour and minute, and
 * repeat days, then saves, or deletes an existing timer. Fragment arguments feed a Koin view
 * model, which gets either a group or a single-device interactor. The view model's selected action
 * flows back to the screen to move the check mark and enable the save button. Save and delete run
 * in applicationScope and then switch to lifecycleScope to hide the progress bar and finish the
 * activity. Subclasses can override the view model, the channel and action sections, and the
 * save-enable rule.
 */
package com.valsavo.client.modules.devices.wifi.timers.ui

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.rf_868.BallValveCommand
import com.valsavo.client.databinding.DaysOfWeekGridViewBinding
import com.valsavo.client.databinding.FragmentScrollableContentWithBottomButtonBinding
import com.valsavo.client.databinding.TimeItemBinding
import com.valsavo.client.modules.devices.wifi.timers.domain.GroupTimersInteractor
import com.valsavo.client.modules.devices.wifi.timers.domain.TimerMode
import com.valsavo.client.modules.devices.wifi.timers.domain.TimersInteractor
import com.valsavo.client.modules.devices.wifi.timers.domain.WifiTimersInteractor
import com.valsavo.client.modules.scenarios.ui.GridWeekAdapter
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.CheckItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addCheckItem
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.LazyProvider
import com.valsavo.client.utils.argNotNull
import com.valsavo.client.utils.coroutines.applicationScope
import com.valsavo.client.utils.coroutines.launchAndCollectIn
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

open class TimerConfigureFragment : Fragment(R.layout.fragment_scrollable_content_with_bottom_button){
    protected val binding: FragmentScrollableContentWithBottomButtonBinding by viewBinding(CreateMethod.BIND)

    private lateinit var itemTime: TimeItemBinding
    private lateinit var daysOfWeekAdapter: GridWeekAdapter

    /**
     * The keys are the argument names the launcher must use; isGroup, timerMode and the edit
     * values fall back to the given defaults when absent.
     */
    internal val naturalId by argNotNull<String>("id")
    internal val houseId by argNotNull<Int>("HOUSE_ID_KEY")
    protected val isGroup by argNotNull<Boolean>("isGroupKey", false)

    protected val timerMode by argNotNull<TimerMode>("TIMER_MODE_KEY", TimerMode.DEFAULT)
    /**
     * -1 is the default and marks a new timer; any other id means editing, which shows the delete
     * button.
     */
    protected val editTimerId by argNotNull<Int>("EDIT_TIMER_ID_KEY", -1)
    protected val editTimerSlot by argNotNull<Int>("EDIT_TIMER_SLOT_KEY", 0)
    protected val editTimerOnOff by argNotNull<Boolean>("EDIT_TIMER_ON_OFF_KEY", true)
    protected val editTimerValue by argNotNull<Int>("EDIT_TIMER_VALUE_KEY", 0)
    protected val editTimerIsEnabled by argNotNull<Boolean>("EDIT_TIMER_IS_ENABLED_KEY", true)
    protected val actionCrane by argNotNull<BallValveCommand.BallValveAction>("EDIT_TIMER_ACTION_CRANE_KEY", BallValveCommand.BallValveAction.IDLE)
    private val isTmrOnHasFreeSlots by argNotNull<Boolean>("IS_TMR_ON_HAS_FREE_SLOTS_KEY", false)
    private val isTmrOffHasFreeSlots by argNotNull<Boolean>("IS_TMR_OFF_HAS_FREE_SLOTS_KEY", false)

    /**
     * parametersOf is positional, so the order interactor, id, slot, on/off, value, enabled, crane
     * action must match the order the view model definition reads them in.
     */
    protected open val viewModel: TimerConfigureViewModel by viewModel {
        // This is a lambda, so the id and house parameters are built only when Koin resolves the
        // interactor.
        val parametersDef = { parametersOf(naturalId, houseId) }
        // isGroup picks the interactor type; both receive the same naturalId and houseId
        // parameters.
        val interactor: TimersInteractor =
            if (isGroup) Di.get<GroupTimersInteractor>(parameters = parametersDef) else Di.get<WifiTimersInteractor>(parameters = parametersDef)
        parametersOf(
            interactor,
            editTimerId,
            editTimerSlot,
            editTimerOnOff,
            editTimerValue,
            editTimerIsEnabled,
            actionCrane
        )
    }

    /**
     * Filled by selectAction with one CheckItem per action; ActionCollector walks it to toggle
     * check marks, and its keys go to getInitialAction.
     */
    val actionViews = mutableMapOf<UIAction, CheckItem>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.saveButton.visibility = View.VISIBLE
        // The button is visible at once but stays disabled until isNeedToEnableSaveButton is true,
        // which by default means an action is selected.
        validateSaveButton()

        binding.deleteButton.visibility = if (editTimerId != -1) View.VISIBLE else View.GONE
        binding.deleteButton.setOnClickListener {
            binding.loadingProgress.visibility = View.VISIBLE
            // The view is only touched again through lifecycleScope inside deleteTimerThenFinish.
            applicationScope.launch {
                deleteTimerThenFinish()
            }
        }
        binding.saveButton.setOnClickListener {
            binding.loadingProgress.visibility = View.VISIBLE
            applicationScope.launch {
                saveTimerThenFinish()
            }
        }

        // Taking childCount as the index appends the new SettingLayout after whatever the
        // container already holds.
        val index = binding.contentContainer.childCount
        val containerParams = SettingLayout.paramsWithoutBottomPadding
        val layout = SettingLayout(binding.contentContainer.context)
        binding.contentContainer.addView(layout, index, containerParams)

        // Sections are added in this order: channel (empty by default), action, time, days. This
        // is also their order on screen.
        layout.apply {
            selectChannel()
            selectAction()


            //Timer on time
            run {
                val text: String = getString(com.valsavo.client.strings.R.string.config_timer)
                var header: BlockHeaderItem? = null
                if (text.isNotBlank()) {
                    header = com.valsavo.client.ui.BlockHeaderItem(context, tTop = 0, tBottom = 0).apply {
                        setMainText(text)
                    }
                    layout.addView(header, com.valsavo.client.ui.BlockHeaderItem.params)
                }
                layout.addView(SettingBlockCell(layout.context, header, false, true).apply {
                    layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginStart = 0
                        marginEnd = 0
                        // With a header text the block sits spacing_xs below it; without one it
                        // gets the larger spacing_xxl gap.
                        topMargin =
                                if (text.isNotEmpty()) AndroidUtils.px(
                                        ValsavoApplication.context,
                                        com.valsavo.client.theme.R.dimen.spacing_xs
                                ) else AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxl)
                    }

                    // addCustomLayout returns a wrapper whose first child is the inflated
                    // time_item root, so the binding is made on getChildAt(0).
                    itemTime = TimeItemBinding.bind(addCustomLayout(R.layout.time_item).getChildAt(0))
                    itemTime.hoursPicker.visibility = View.VISIBLE
                    itemTime.minutesPicker.visibility = View.VISIBLE
                    itemTime.secondsPicker.visibility = View.GONE

                    // Resolves the theme's selectableItemBackground attribute to a drawable so the
                    // picker row shows the standard touch feedback.
                    itemTime.timerPickerLayout.background = run {
                        val typedValue = TypedValue()
                        itemTime.timerPickerLayout.context.theme.resolveAttribute(com.fenrofen.sdk.R.attr.selectableItemBackground, typedValue, true)
                        AppCompatResources.getDrawable(itemTime.timerPickerLayout.context, typedValue.resourceId)
                    }

                    // Zero-pads the labels: 7 becomes "07", 15 stays "15". The array length of 24
                    // must equal maxValue - minValue + 1, or NumberPicker rejects displayedValues.
                    val hours = arrayOfNulls<String>(24)
                    for (i in hours.indices) {
                        hours[i] = if (i < 10) "0$i" else "" + i
                    }

                    itemTime.hoursPicker.minValue = 0
                    itemTime.hoursPicker.maxValue = 23
                    itemTime.hoursPicker.displayedValues = hours


                    // Set after the range and labels, so the view model's value must fall in
                    // 0..23.
                    itemTime.hoursPicker.value = viewModel.getInitialTimerHours()

                    // Same padding for minutes; 60 labels match the range 0..59.
                    val minutes = arrayOfNulls<String>(60)
                    for (i in minutes.indices) {
                        minutes[i] = if (i < 10) "0$i" else "" + i
                    }
                    itemTime.minutesPicker.minValue = 0
                    itemTime.minutesPicker.maxValue = 59
                    itemTime.minutesPicker.displayedValues = minutes

                    itemTime.minutesPicker.value = viewModel.getInitialTimerMinutes()


                    // Puts a divider between neighbours. children is read live, so inserted
                    // dividers join the walk, while size fixes the original count. Trace with
                    // A,B,C (size 3): i=0 inserts at 1 giving A,D,B,C; i=1 inserts at 3 giving
                    // A,D,B,D,C; from i=2 on nothing is added.
                    var index = 1
                    children.count().let { size ->
                        children.forEachIndexed { i, _ ->
                            if (i < size - 1) {
                                addView(DividerCell(layout.context), i + index++)
                            }
                        }
                    }
                })

            }

            run {
                // The text is empty, so no header is built, header stays null and topMargin takes
                // the spacing_xxl branch.
                val text: String = ""
                var header: BlockHeaderItem? = null
                if (text.isNotBlank()) {
                    header = BlockHeaderItem(context, tTop = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md), tBottom = AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_md)).apply {
                        setMainText(text)
                    }
                    layout.addView(header, BlockHeaderItem.params)
                }
                layout.addView(SettingBlockCell(layout.context, header, false, true).apply {
                    layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        marginStart = 0
                        marginEnd = 0
                        topMargin =
                                if (text.isNotEmpty()) AndroidUtils.px(
                                        ValsavoApplication.context,
                                        com.valsavo.client.theme.R.dimen.spacing_xs
                                ) else AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxl)
                    }

                    // Labels run Monday to Sunday; positions in the grid follow this list order.
                    daysOfWeekAdapter = GridWeekAdapter(context, listOf(
                            getString(R.string.monday_short),
                            getString(R.string.tuesday_short),
                            getString(R.string.wednesday_short),
                            getString(R.string.thursday_short),
                            getString(R.string.friday_short),
                            getString(R.string.saturday_short),
                            getString(R.string.sunday_short),
                    ))
                    val repeatDaysOfWeekBinding = DaysOfWeekGridViewBinding.bind(addCustomLayout(R.layout.days_of_week_grid_view).getChildAt(0))

                    repeatDaysOfWeekBinding.gridWeek.adapter = daysOfWeekAdapter
                    // The view model sets the starting checked days; on save, the adapter's
                    // checkedDays at that moment is what gets sent.
                    daysOfWeekAdapter.checkedDays = viewModel.getInitialDaysOfWeek()

                    var index = 1
                    children.count().let { size ->
                        children.forEachIndexed { i, _ ->
                            if (i < size - 1) {
                                addView(DividerCell(layout.context), i + index++)
                            }
                        }
                    }
                })

            }
        }

        // Null is dropped and repeats of the same action are skipped, so each distinct selection
        // redraws the check marks and rechecks the save button once.
        viewModel.selectedAction.filterNotNull().distinctUntilChanged()
            .launchAndCollectIn(this@TimerConfigureFragment, Lifecycle.State.STARTED) {
                ActionCollector().emit(it)
            }
    }

    /**
     * Empty hook, run before selectAction, so a subclass's channel views appear above the action
     * list.
     */
    protected open fun SettingLayout.selectChannel(){

    }

    /**
     * Builds one check row per action from the view model. A row that isn't available shows the
     * wifi_timers_max subtitle, is drawn at 40% alpha and ignores taps.
     */
    protected open fun SettingLayout.selectAction() {
        val layout = this
        val text = getString(com.valsavo.client.strings.R.string.scripts_select_action_title)

        var header: BlockHeaderItem? = null
        if (text.isNotBlank()) {
            header =  BlockHeaderItem(layout.context, tTop = 0, tBottom = 0).apply {
                setMainText(text)
            }
            layout.addView(header,  BlockHeaderItem.params)
        }
        layout.addView(SettingBlockCell(layout.context, header, false, true).apply {
            layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                marginStart = 0
                marginEnd = 0
                topMargin =
                        if (text.isNotEmpty()) AndroidUtils.px(
                                ValsavoApplication.context,
                                com.valsavo.client.theme.R.dimen.spacing_xs
                        ) else AndroidUtils.px(ValsavoApplication.context, com.valsavo.client.theme.R.dimen.spacing_xxl)
            }

            // Both flags default to false when the launcher omits them; how they affect
            // availability is decided in getAvailableActions.
            viewModel.getAvailableActions(isTmrOnHasFreeSlots, isTmrOffHasFreeSlots).forEach { action ->
                actionViews[action] = addCheckItem(getString(action.actionByTimer.stringPresentationRes), if(action.isAvailable) "" else getString(com.valsavo.client.strings.R.string.wifi_timers_max)) {
                    SelectActionItem(action).selectIfAvailable(it)
                }.apply {
                    alpha = if(action.isAvailable) { 1f } else { .4f }
                }
            }
            var index = 1
            children.count().let { size ->
                children.forEachIndexed { i, _ ->
                    if (i < size - 1) {
                        addView(DividerCell(layout.context), i + index++)
                    }
                }
            }
        })

        // Receives the set of actions actually shown; its return value is not used here.
        viewModel.getInitialAction(actionViews.keys)
    }

    /**
     * Open so subclasses can add their own conditions; validateSaveButton reads it twice, so a
     * getter with side effects would run twice.
     */
    protected open val isNeedToEnableSaveButton: Boolean
        get() = viewModel.selectedAction.value != null

    protected fun validateSaveButton() {
        // enabled and activated are set from the same value, so styling and clickability stay in
        // step.
        binding.saveButton.isEnabled = isNeedToEnableSaveButton
        binding.saveButton.isActivated = isNeedToEnableSaveButton
    }

    /**
     * deleteTimer is awaited first, and the launch in lifecycleScope does not run if the
     * fragment's lifecycle has already been destroyed, so no view is touched after that.
     */
    private suspend fun deleteTimerThenFinish() {
        viewModel.deleteTimer()
        lifecycleScope.launch { hideProgressAndFinish() }
    }

    /**
     * Reads the pickers and adapter when called. itemTime and daysOfWeekAdapter are lateinit and
     * set in onViewCreated before the save listener can fire.
     */
    private suspend fun saveTimerThenFinish() {
        viewModel.saveTimer(
            itemTime.hoursPicker.value,
            itemTime.minutesPicker.value,
            daysOfWeekAdapter.checkedDays
        )
        lifecycleScope.launch { hideProgressAndFinish() }
    }

    private fun hideProgressAndFinish() {
        binding.loadingProgress.visibility = View.GONE
        // activity is null when the fragment is detached; finish is then skipped.
        activity?.finish()
    }

    /**
     * Each time the lifecycle reaches state, collection starts again with a fresh ActionCollector,
     * and it is cancelled when the lifecycle drops below that state.
     */
    private suspend fun repeatCollectActions(
        fragment: Fragment,
        state: Lifecycle.State,
        flow: Flow<UIAction>
    ) {
        fragment.repeatOnLifecycle(state) {
            ActionCollector().let { flow.collect(it) }
        }
    }

    // Shows the check mark only on the item of the selected action.
    inner class ActionCollector : FlowCollector<UIAction> {
        override suspend fun emit(value: UIAction) {
            actionViews.forEach { action ->
                action.value.setCheckedIconVisibility(action.key == value)
            }
            validateSaveButton()
        }
    }

    /**
     * Wraps one action so its row's tap handler can check availability before passing it to the
     * view model.
     */
    private inner class SelectActionItem(private val actionItem: UIAction) {

        fun selectIfAvailable(item: CheckItem) {
            // Unavailable actions are ignored here, so a dimmed row can never become the
            // selection.
            if (actionItem.isAvailable) {
                viewModel.selectAction(actionItem)
            }
        }
    }

    /**
     * Lazily reads the argument under key, or under the property name when key is null. Anything
     * that is missing or not a Boolean falls back to defaultValue, and a null default makes the
     * first access throw IllegalStateException.
     */
    class ArgLazyProvider(private val key: String?, private val defaultValue: Any?) :
        LazyProvider<Fragment, Any?> {
        override fun provideDelegate(thisRef: Fragment, prop: KProperty<*>): Lazy<Any?> {
            return lazy {
                val value = thisRef.arguments?.get(key ?: prop.name) as? Boolean ?: defaultValue
                value ?: throw IllegalStateException("Value ${prop.name} null")
            }
        }
    }

    /**
     * Same lookup as ArgLazyProvider: only a Boolean argument is taken, and otherwise the non-null
     * default is used or the first access throws.
     */
    class ArgLazyProviderTen(private val key: String?, private val defaultValue: Any?) :
        LazyProvider<Fragment, Any?> {
        override fun provideDelegate(thisRef: Fragment, prop: KProperty<*>): Lazy<Any?> {
            return lazy {
                val value = thisRef.arguments?.get(key ?: prop.name) as? Boolean ?: defaultValue
                value ?: throw IllegalStateException("Value ${prop.name} null")
            }
        }
    }
}
