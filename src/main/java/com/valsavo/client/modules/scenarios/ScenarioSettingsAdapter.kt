/*
 * Backs a RecyclerView that lays out a scenario's editing screen as one flat list: an "if" header,
 * an add-condition button and condition rows, then a "then" header, an add-action button and
 * action rows. The flags isAction, isWiFiAction, isWiFi and isCamera drop some of these rows or
 * fix where they sit. The position properties are recomputed on every read from the current list
 * sizes, and getItemCount, getItemViewType, onBindViewHolder and the getListPosition helpers all
 * derive list indexes from them, so they must change together. Init splits allConditions into
 * visible conditionItems and timeConditionItems, which are folded into a time-range row. The
 * remove dialogs edit these lists in step with ScenarioHolder.actions and
 * ScenarioHolder.conditions, then rebind every row.
 */
package com.valsavo.client.modules.scenarios

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.modules.cameras.yoosee.ChinaCameraCloudHack
import com.valsavo.client.modules.cameras.yoosee.data.YooseeRepository
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.ProjectHelper
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.DeviceView
import com.valsavo.client.modules.devices.cc.BinarySwitch
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.scenarios.scenarios.Scenario.ScenarioAction
import com.valsavo.client.modules.scenarios.scenarios.Scenario.ScenarioCondition
import com.valsavo.client.modules.scenarios.scenariosManager.ScenariosManager
import com.valsavo.client.utils.appScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import valsavo.tag.homebuilder.Action
import valsavo.tag.homebuilder.ActionType
import valsavo.tag.homebuilder.ConditionType
import valsavo.tag.homebuilder.DayOfWeek
import valsavo.tag.homebuilder.OperationType

/**
 * actionItems and linkedActions are held by reference and changed in place by the remove dialog,
 * so the caller sees those removals. When allConditionItems is null, no condition rows exist at
 * all.
 */
class ScenarioSettingsAdapter(
    private val house: House,
    private val context: Context,
    private val listener: ScenarioClickListener,
    allConditionItems: ArrayList<UiCondition>?,
    val actionItems: ArrayList<UiAction>,
    private val linkedActions: MutableMap<Action, Action>,
    private val isAction: Boolean,
    private val isWiFi: Boolean,
    private val isWiFiAction: Boolean,
    private val isCamera: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Used only by the snapshot branch of onBindViewHolder, to look up the camera an action refers
     * to.
     */
    private val controlCenterManager: ControlCenterManager by Di.inject()

    /**
     * Conditions that get a row of their own. getListPositionCondition2 indexes into this list,
     * not into allConditions.
     */
    private val conditionItems = arrayListOf<UiCondition>()
    /**
     * Time and day-of-week conditions that follow a range start. They never get a row and are
     * drawn inside the start row by the ITEM_TIME_TYPE branch.
     */
    private val timeConditionItems = arrayListOf<UiCondition>()

    /**
     * Holds whichever add-button holder was bound last. It is written and read only inside the
     * BUTTON_ADD_TYPE branch.
     */
    private var buttonAddHolder: ButtonAddViewHolder? = null
    /**
     * Every condition in stored order, including those folded into timeConditionItems. After init
     * it is the same list object that was passed as allConditionItems, so removals here reach the
     * caller's list.
     */
    var allConditions: ArrayList<UiCondition> = ArrayList()
        private set

    /**
     * Display strings indexed directly by the hour, minute and second counts in setDelayText, so
     * each array must be long enough for the largest count that secondsToHms returns.
     */
    private val hours: Array<String>
    private val minutes: Array<String>
    private val seconds: Array<String>

    /**
     * Header row. Its text is set in onBindViewHolder by comparing the position with
     * thenTitlePosition and ifTitlePosition.
     */
    class SectionTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headerView = itemView
        val container: View = itemView.findViewById(com.karumi.dexter.R.id.container)
        val titleView = itemView.findViewById<View>(R.id.tvOut) as TextView
    }

    /**
     * Add-condition or add-action row. Both use the same layout, and onBindViewHolder picks the
     * label by position.
     */
    class ButtonAddViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val buttonView = view
        val button = view.findViewById<View>(R.id.imageButton) as ImageView
        val divider: View = buttonView.findViewById(R.id.divider)
        val textView = buttonView.findViewById<View>(R.id.textView13) as TextView
    }

    /**
     * Shared by condition, action, notify and snapshot rows, because onCreateViewHolder inflates
     * settings_scenario_item for every type it does not match by name.
     */
    class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView = view

        val iconView: ImageView = itemView.findViewById(R.id.image)
        val titleView: TextView = itemView.findViewById(R.id.tvTitle)
        val subtitleView: TextView = itemView.findViewById(R.id.tvSubtitle)
        val actionView: TextView = itemView.findViewById(R.id.tvAction)
        val infoView: TextView = itemView.findViewById(R.id.tvInfo)
        val timeView: TextView = itemView.findViewById(R.id.tvTime)
        val deleteView: TextView = itemView.findViewById(R.id.tvDelete)
        /**
         * Sizes and colours are read once, at creation, from the freshly inflated layout. The
         * snapshot branch restores them after a missing-camera binding has put 12sp red text on
         * this recycled holder. textSize is in pixels, so they are restored with COMPLEX_UNIT_PX.
         */
        val titleTextSize = titleView.textSize
        val subtitleTextSize = subtitleView.textSize
        val subtitleTextColors = subtitleView.textColors
    }

    /**
     * Range row: the start time, an optional end time shown after a delimiter, and the selected
     * days.
     */
    class TimeItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val containerView = view

        val iconView = itemView.findViewById<View>(R.id.image) as ImageView
        val timeView = itemView.findViewById<View>(R.id.tvTime) as TextView
        val delimiterView = itemView.findViewById<View>(R.id.tvDelimiter) as TextView
        val timeToView = itemView.findViewById<View>(R.id.tvTimeTo) as TextView
        val daysView = itemView.findViewById<View>(R.id.tvDays) as TextView
    }

    // Conditions that follow a "time from" condition go to the time range list, the rest are shown as items
    private fun fillConditionLists() {
        // Index of the latest range start seen so far, or -1 before any. The start itself is
        // checked before this is set, so it lands in conditionItems and only later rows are
        // folded. Example: [time ≥ 08:00, time 17:00, days, door] gives conditionItems [time ≥
        // 08:00, door] and timeConditionItems [time 17:00, days].
        var hasTimeCondition = -1
        for (i in 0..<allConditions.size) {
            val condition = allConditions[i]
            // Once any range start has appeared, every later time or day-of-week condition is
            // folded, even one that comes after unrelated conditions. A time condition with no
            // start before it keeps a row of its own.
            if (hasTimeCondition != -1 && (condition.condition.getType() == ConditionType.ctTime || condition.condition.getType() == ConditionType.ctDaysOfWeek)) {
                timeConditionItems.add(condition)
            } else {
                conditionItems.add(condition)
            }
            if (condition.condition.getOperation() == OperationType.otGreateOrEqual && condition.condition.getType() == ConditionType.ctTime) {
                hasTimeCondition = i
            }
        }
    }

    /**
     * Positions passed here are adapter positions. The caller turns them into items with
     * getActionAt or getConditionAt, or compares them with addActionPosition and
     * addConditionPosition for the add buttons.
     */
    interface ScenarioClickListener {
        fun onItemClick(position: Int)
        fun onItemLongClick(position: Int)
    }

    /**
     * fillConditionLists appends without clearing the two lists, so it runs once, here.
     */
    init {
        if (allConditionItems != null) {
            allConditions = allConditionItems
            fillConditionLists()
        }
        context.resources.getStringArray(R.array.delayed_action_formatted)
        hours = context.resources.getStringArray(R.array.hours_picker)
        minutes = context.resources.getStringArray(R.array.minutes_picker)
        seconds = context.resources.getStringArray(R.array.seconds_picker)
    }

    /**
     * Builds a label such as "через <h> <m> <s>" from a delay, skipping zero parts. Example: parts
     * (1, 0, 5) give hours[1] and seconds[5] joined by one space. When all parts are zero, the
     * time view keeps whatever text it had before.
     */
    private fun setDelayText(totalSeconds: Int, holder: ItemViewHolder) {
        val layers = ArrayList<String>()
        val (currentHours, currentMinutes, currentSeconds) = ScenariosManager.secondsToHms(totalSeconds)
        val hh = hours[currentHours]
        val mm = minutes[currentMinutes]
        val ss = seconds[currentSeconds]
        if (currentHours > 0) layers.add(hh)
        if (currentMinutes > 0) layers.add(mm)
        if (currentSeconds > 0) layers.add(ss)
        if (layers.isNotEmpty()) {
            holder.timeView.text = "через ${layers.joinToString(" ")}"
        }
    }

    /**
     * Maps an adapter position to its action. It is valid only for positions that getItemViewType
     * reports as an action, notify or snapshot row.
     */
    fun getActionAt(position: Int): UiAction {
        return actionItems[getListPositionAction2(position)]
    }

    /**
     * Maps an adapter position to its visible condition, range-start rows included. Folded
     * follower conditions cannot be reached this way.
     */
    fun getConditionAt(position: Int): UiCondition {
        return conditionItems[getListPositionCondition2(position)]
    }

    /**
     * -1 means there is no add-action row: in camera mode, or once any action carries the device
     * value "-999". Otherwise the row comes right after the "then" header. -1 never equals a real
     * position, so getItemViewType never reports a button there.
     */
    val addActionPosition: Int
        get() = if (isCamera || actionItems.any { it.action.device?.value == "-999" }) -1 else thenTitlePosition + 1

    /**
     * -1 when no condition can be added: in the action modes, or in a WiFi scenario that already
     * has its single condition.
     */
    val addConditionPosition: Int
        get() = if (isAction || isWiFiAction || (isWiFi && conditionItems.isNotEmpty())) -1 else ifTitlePosition + 1

    /**
     * The action modes put this header first. WiFi fixes it at 2, with header 0 and either the
     * condition or the add button at 1. Otherwise it follows the add-condition row and all
     * condition rows. Example: two conditions give 1 + 2 + 1 = 4.
     */
    val thenTitlePosition: Int
        get() = if (isCamera) -1 else {
            if (isAction || isWiFiAction) 0 else {
                if (isWiFi) 2 else addConditionPosition + conditionItems.size + 1
            }
        }

    val ifTitlePosition: Int
        get() = if (isAction || isCamera || isWiFiAction) -1 else 0

    /**
     * Actions start one row after the "then" header when the add-action row is absent, and one row
     * after the add-action row otherwise. Example: with two conditions and no "-999" action,
     * addActionPosition is 5, so position 6 is index 0. With a "-999" action, the header at 4
     * makes position 5 index 0.
     */
    fun getListPositionAction2(position: Int): Int {
        return if (actionItems.any { it.action.device?.value == "-999" }) {
            position - (thenTitlePosition + 1)
        } else {
            position - addActionPosition - 1
        }
    }

    /**
     * A WiFi scenario has at most one condition row, so every position maps to index 0. Otherwise
     * rows start right after the add-condition row. In camera mode that row is 0, so position 1 is
     * index 0.
     */
    fun getListPositionCondition2(position: Int): Int {
        return if (isWiFi) 0 else position - addConditionPosition - 1
    }

    /**
     * Asks for confirmation, then removes the action at the converted list index from both
     * actionItems and ScenarioHolder.actions. The two lists must therefore stay in the same order.
     */
    fun showRemoveActionDialog(position: Int) {
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(context.getString(R.string.remove) + "?")
        builder.setPositiveButton(context.getString(R.string.all_yes)) { _, _ ->
            val listPosition = getListPositionAction2(position)
            val action = actionItems.removeAt(listPosition)
            ScenarioHolder.actions.removeAt(listPosition)
            notifyItemRemoved(position)
            // Удаление связанных настроек
            if (linkedActions.containsKey(action.action)) {
                // Only a key of linkedActions pulls its partner along. The partner is found by
                // equality of its action, and the map entry is dropped even when no partner is
                // left in the list.
                val targetPosition = actionItems.indexOfFirst {
                    it.action == linkedActions[action.action]
                }
                linkedActions.remove(action.action)
                if (targetPosition != -1) {
                    actionItems.removeAt(targetPosition)
                    ScenarioHolder.actions.removeAt(targetPosition)
                    notifyItemRemoved(targetPosition)
                }
            }
            // Rebinds every row, because every position property moves with the list sizes. This
            // keeps the visible list matched to actionItems whatever the item-level notifications
            // above reported.
            notifyDataSetChanged()
        }
        builder.setNegativeButton(context.getString(R.string.all_no), null)
        builder.create().show()
    }

    /**
     * Confirms, then removes the condition at the adapter position. Its type is read before any
     * removal, because that type picks the branch below.
     */
    fun showRemoveConditionDialog(position: Int) {
        val builder = MaterialAlertDialogBuilder(context)
        builder.setTitle(context.getString(R.string.remove) + "?")
        builder.setPositiveButton(context.getString(R.string.all_yes)) { _, _ ->
            val conditionType = conditionItems[getListPositionCondition2(position)].condition.getType()
            val isTimeCondition =
                conditionType == ConditionType.ctTime || conditionType == ConditionType.ctDaysOfWeek
            if (!isTimeCondition) {
                // Checked over allConditions before the removal, so it also counts the row being
                // removed. When any roller panel condition is present, every action is dropped
                // from both action lists.
                val isHaveRoller = allConditions.any {
                    it.device?.deviceType == DeviceType.Rf868RollerPanel_v01
                            || it.device?.deviceType == DeviceType.Rf868RollerPanel_v2
                }
                if (isHaveRoller) {
                    ScenarioHolder.actions.clear()
                    actionItems.clear()
                }
                val removeIndex = getListPositionCondition2(position)
                // allConditions also holds folded time conditions, so this index can differ from
                // removeIndex. ScenarioHolder.conditions is cut at the allConditions index, which
                // keeps it in allConditions order.
                val storedIndex = allConditions.indexOf(conditionItems[removeIndex])
                allConditions.removeAt(storedIndex)
                conditionItems.removeAt(removeIndex)
                ScenarioHolder.conditions.removeAt(storedIndex)
            } else {
                // The row is removed first. When it is the range start, each follower is then
                // removed by its index in allConditions, looked up after the start has already
                // shifted that list. ScenarioHolder.conditions is cut at the same indexes.
                val removeIndex = getListPositionCondition2(position)
                // Only a start row carries followers. Removing a plain time or day-of-week row
                // removes just that condition.
                val isRangeStart = conditionType == ConditionType.ctTime &&
                    conditionItems[removeIndex].condition.getOperation() == OperationType.otGreateOrEqual
                allConditions.remove(conditionItems[removeIndex])
                conditionItems.removeAt(removeIndex)
                ScenarioHolder.conditions.removeAt(removeIndex)
                // Удаление связанных настроек - дни недели
                if (isRangeStart) {
                    // Every folded condition is dropped, not only those after this start, because
                    // timeConditionItems is a single list not grouped by start.
                    for (i in 0..<timeConditionItems.size) {
                        val weekIndex = allConditions.indexOf(timeConditionItems[i])
                        allConditions.removeAt(weekIndex)
                        ScenarioHolder.conditions.removeAt(weekIndex)
                    }
                    timeConditionItems.clear()
                }
            }
            notifyItemRemoved(position)
            // Needed because every row after the removed one changes position, and the header and
            // add-button positions move with conditionItems.size.
            notifyDataSetChanged()
        }
        builder.setNegativeButton(context.getString(R.string.all_no), null)
        builder.create().show()
    }

    /**
     * Counts rows from the same layout that the position properties use. In the action modes, 2 is
     * the header plus the add button. Camera mode adds only the add-condition row. A "-999" action
     * drops the add-action row, hence +1 instead of +2 for the action section. Example: two
     * conditions and three actions give 2 + 2 + 3 + 2 = 9 rows. A WiFi scenario with three actions
     * gives 3 + 4 = 7, whether its condition slot holds a condition or the add button.
     */
    override fun getItemCount(): Int = if (isAction || isWiFiAction) actionItems.size + 2
    else {
        if (isCamera) conditionItems.size + 1
        else {
            if (actionItems.any { it.action.device?.value == "-999" })
                if (isWiFi) actionItems.size + 2 + 1 else conditionItems.size + 2 + actionItems.size + 1
            else {
                if (isWiFi) {
                    actionItems.size + 2 + 2
                } else conditionItems.size + 2 + actionItems.size + 2
            }
        }
    }

    /**
     * The type comes from position alone: header and add-button positions first, then the section
     * found by comparing with thenTitlePosition, then the item's own type.
     */
    override fun getItemViewType(position: Int): Int = when {
        (isAction || isWiFiAction) -> {
            if (position == thenTitlePosition) {
                HEADER_TYPE
            } else if (position == addActionPosition) {
                BUTTON_ADD_TYPE
            } else if (actionItems[getListPositionAction2(position)].action.getType() == ActionType.atNotify) {
                NOTIFY_ITEM
            } else if (actionItems[getListPositionAction2(position)].action.getType() == ActionType.atSnapShot) {
                SNAPSHOT_ITEM
            } else {
                ITEM_ACTION_TYPE
            }
        }

        // Positions before the "then" header belong to the condition section. In camera mode
        // thenTitlePosition is -1, so the isCamera test is what sends every row here, and position
        // 0 becomes the add button.
        position < thenTitlePosition || isCamera -> {
            if (position == ifTitlePosition) {
                HEADER_TYPE
            } else if (position == addConditionPosition) {
                BUTTON_ADD_TYPE
            } else {
                // Time and day-of-week rows that were not folded use the range layout.
                if (listOf(ConditionType.ctTime, ConditionType.ctDaysOfWeek).contains(
                        conditionItems[getListPositionCondition2(position)].condition.getType()
                    )
                ) ITEM_TIME_TYPE else ITEM_CONDITION_TYPE
            }
        }

        position == thenTitlePosition -> HEADER_TYPE
        position == addActionPosition -> BUTTON_ADD_TYPE
        // Notify and snapshot actions get their own types, although they share ItemViewHolder with
        // ordinary actions.
        actionItems[getListPositionAction2(position)].action.getType() == ActionType.atNotify -> NOTIFY_ITEM
        actionItems[getListPositionAction2(position)].action.getType() == ActionType.atSnapShot -> SNAPSHOT_ITEM
        else -> ITEM_ACTION_TYPE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        when (itemViewType) {
            HEADER_TYPE -> {
                if (!isCamera) {
                    val headerViewHolder = holder as SectionTitleViewHolder
                    if (position == thenTitlePosition) {
                        headerViewHolder.titleView.text =
                            headerViewHolder.headerView.context.getString(
                                if (isAction || isWiFiAction) R.string.scripts_by_finger_user_actions
                                else R.string.scripts_then_key
                            )
                    } else if (position == ifTitlePosition) {
                        headerViewHolder.titleView.text =
                            headerViewHolder.headerView.context.getString(R.string.scripts_if_key)
                    }
                }
            }

            BUTTON_ADD_TYPE -> {
                // The click handler reports the position captured at bind time, whereas the item
                // rows read adapterPosition when tapped.
                buttonAddHolder = holder as ButtonAddViewHolder
                if (position == addActionPosition) {
                    buttonAddHolder!!.textView.setText(R.string.add_action)
                    // The divider shows only when that section has rows after its button.
                    buttonAddHolder!!.divider.visibility =
                        if (actionItems.isNotEmpty()) View.VISIBLE else View.GONE
                } else {
                    buttonAddHolder!!.textView.setText(R.string.add_condition)
                    buttonAddHolder!!.divider.visibility =
                        if (conditionItems.isNotEmpty()) View.VISIBLE else View.GONE
                }
                buttonAddHolder!!.buttonView.setOnClickListener {
                    listener.onItemClick(position)
                }
            }

            ITEM_CONDITION_TYPE -> {
                // Folded time conditions never reach this branch; they appear only inside a range
                // row.
                val uiCondition = conditionItems[getListPositionCondition2(position)]
                val condition = uiCondition.condition
                // device may be replaced, either by a BinarySwitch for the channel when
                // BinarySwitch.channelProperty accepts the property id, or through
                // ProjectHelper.toScenarioDevice, so that the code below can call the
                // ScenarioCondition methods.
                var device = uiCondition.device
                var rfDevice = uiCondition.rfDevice
                val condHolder = holder as ItemViewHolder
                if (device != null) {
                    if (BinarySwitch.channelProperty(condition.device.property_id)) {
                        device = BinarySwitch(uiCondition.channel)
                    } else if (device !is ScenarioCondition) {
                        device = ProjectHelper.toScenarioDevice(device)
                    }
                }
                val isScenarioCondition = device is ScenarioCondition
                // When neither object is a ScenarioCondition, only a missing device gets the
                // deleted-device placeholder, and it receives a long-press handler only.
                if (!isScenarioCondition && rfDevice !is ScenarioCondition) {
                    if (device == null) {
                        condHolder.iconView.setImageResource(R.drawable.delete_device)
                        condHolder.titleView.visibility = View.GONE
                        condHolder.subtitleView.visibility = View.GONE
                        condHolder.actionView.visibility = View.GONE
                        condHolder.infoView.setLines(3)
                        condHolder.infoView.gravity = Gravity.CENTER
                        condHolder.infoView.setText(R.string.devices_delete)
                        condHolder.rootView.setOnLongClickListener {
                            listener.onItemLongClick(condHolder.adapterPosition)
                            true
                        }
                    }
                } else {
                    // rfDevice takes precedence over device. The cast cannot fail, because this
                    // branch is entered only when one of the two is a ScenarioCondition.
                    rfDevice = rfDevice as? ScenarioCondition ?: (device as ScenarioCondition)
                    val resImage = rfDevice.getConditionImageRes(condHolder.rootView.context, condition)
                        .let { resHolder ->
                            if (resHolder == DeviceView.UNKNOWN_DEVICE.getResNoActive() && isScenarioCondition) {
                                (device as? ScenarioCondition)?.getConditionImageRes(condHolder.rootView.context, condition) ?: DeviceView.UNKNOWN_DEVICE.getResNoActive()
                            } else resHolder
                        }
                    condHolder.iconView.setImageResource(resImage)
                    condHolder.titleView.visibility = View.VISIBLE
                    condHolder.titleView.text = rfDevice.getConditionTitleText(condHolder.rootView.context, condition)
                    condHolder.subtitleView.text = rfDevice.getConditionStatusText(condHolder.rootView.context, condition)
                    if (condHolder.subtitleView.text.isNullOrBlank()) condHolder.subtitleView.visibility = View.GONE else condHolder.subtitleView.visibility = View.VISIBLE
                    condHolder.actionView.visibility = View.GONE
                    // Only an empty string hides the info line. A null text leaves the line
                    // visible and sets null as its text.
                    if (rfDevice.getConditionInfoText(condHolder.rootView.context, condition)?.isEmpty() == true) {
                        condHolder.infoView.visibility = View.GONE
                    } else {
                        condHolder.infoView.visibility = View.VISIBLE
                        condHolder.infoView.gravity = Gravity.NO_GRAVITY
                        condHolder.infoView.setLines(1)
                        condHolder.infoView.text = rfDevice.getConditionInfoText(condHolder.rootView.context, condition)
                    }
                    // The listeners read adapterPosition at tap time, so they follow the row after
                    // other rows are removed.
                    condHolder.rootView.setOnClickListener { listener.onItemClick(condHolder.adapterPosition) }
                    condHolder.rootView.setOnLongClickListener {
                        listener.onItemLongClick(condHolder.adapterPosition)
                        true
                    }
                }
            }

            ITEM_TIME_TYPE -> {
                val uiCondition = conditionItems[getListPositionCondition2(position)]
                val condition = uiCondition.condition
                val condTimeHolder = holder as TimeItemViewHolder
                val context = condTimeHolder.containerView.context
                val timeFrom = condition.getTime()
                var days = condition.getDaysOfWeek()
                // The end time is reset first, because holders are recycled and only range starts
                // set it again.
                condTimeHolder.delimiterView.visibility = View.GONE
                condTimeHolder.timeToView.visibility = View.GONE
                condTimeHolder.timeToView.text = ""
                // For a range start, all folded conditions are scanned. The last time condition
                // becomes the end time, and the last day-of-week condition replaces days.
                if (condition.getOperation() == OperationType.otGreateOrEqual) {
                    for (i in 0..<timeConditionItems.size) {
                        val cond = timeConditionItems[i].condition
                        if (cond.getType() == ConditionType.ctTime) {
                            condTimeHolder.delimiterView.visibility = View.VISIBLE
                            condTimeHolder.timeToView.visibility = View.VISIBLE
                            val timeTo = cond.getTime()
                            if (timeTo != null) {
                                // Padded to two digits, so hour 8 and minute 5 give "08:05".
                                var hh = timeTo.getHours().toString()
                                if (hh.length == 1) hh = "0$hh"
                                var mm = timeTo.getMinutes().toString()
                                if (mm.length == 1) mm = "0$mm"
                                condTimeHolder.timeToView.text = "$hh:$mm"
                            }
                        } else if (cond.getType() == ConditionType.ctDaysOfWeek) {
                            days = cond.getDaysOfWeek()
                        }
                    }
                }
                condTimeHolder.containerView.setOnClickListener {
                    listener.onItemClick(condTimeHolder.adapterPosition)
                }
                condTimeHolder.containerView.setOnLongClickListener {
                    listener.onItemLongClick(condTimeHolder.adapterPosition)
                    true
                }
                // A day-of-week row shows no time, only the days.
                if (condition.getType() == ConditionType.ctDaysOfWeek) {
                    condTimeHolder.timeView.text = ""
                } else if (timeFrom != null) {
                    var hh = timeFrom.getHours().toString()
                    if (hh.length == 1) hh = "0$hh"
                    var mm = timeFrom.getMinutes().toString()
                    if (mm.length == 1) mm = "0$mm"
                    condTimeHolder.timeView.text = "$hh:$mm"
                } else {
                    condTimeHolder.timeView.text = ""
                }
                val sb = StringBuilder()
                // Days are listed Monday to Sunday whatever order getDays holds, each followed by
                // a space except Sunday. Example: Monday, Wednesday and Sunday give the MO, WE and
                // SU strings separated by spaces.
                if (days?.getDays() != null) {
                    if (days.getDays().contains(DayOfWeek.dwMonday)) {
                        sb.append(context.getString(R.string.MO))
                        sb.append(" ")
                    }
                    if (days.getDays().contains(DayOfWeek.dwTuesday)) {
                        sb.append(context.getString(R.string.TU))
                        sb.append(" ")
                    }
                    if (days.getDays().contains(DayOfWeek.dwWednesday)) {
                        sb.append(context.getString(R.string.WE))
                        sb.append(" ")
                    }
                    if (days.getDays().contains(DayOfWeek.dwThursday)) {
                        sb.append(context.getString(R.string.TH))
                        sb.append(" ")
                    }
                    if (days.getDays().contains(DayOfWeek.dwFriday)) {
                        sb.append(context.getString(R.string.FR))
                        sb.append(" ")
                    }
                    if (days.getDays().contains(DayOfWeek.dwSaturday)) {
                        sb.append(context.getString(R.string.SA))
                        sb.append(" ")
                    }
                    if (days.getDays().contains(DayOfWeek.dwSunday)) {
                        sb.append(context.getString(R.string.SU))
                    }
                    condTimeHolder.daysView.text = sb.toString()
                } else condTimeHolder.daysView.text = ""

            }

            ITEM_ACTION_TYPE -> {
                val uiAction = actionItems[getListPositionAction2(position)]
                val action = uiAction.action
                val actionHolder = holder as ItemViewHolder
                val device = uiAction.device
                actionHolder.actionView.visibility = View.GONE
                actionHolder.timeView.visibility = View.GONE
                // A missing device, or a per-channel property whose channel is unknown, shows the
                // deleted-device placeholder.
                if (device == null || BinarySwitch.channelProperty(action.device.property_id) && uiAction.channel == null) {
                    actionHolder.iconView.setImageResource(R.drawable.delete_device)
                    actionHolder.titleView.visibility = View.GONE
                    actionHolder.subtitleView.visibility = View.GONE
                    actionHolder.infoView.setLines(3)
                    actionHolder.infoView.gravity = Gravity.CENTER
                    actionHolder.infoView.setText(R.string.devices_delete)
                    actionHolder.rootView.setOnLongClickListener {
                        listener.onItemLongClick(actionHolder.adapterPosition)
                        true
                    }
                } else {
                    var actionTitle = ""
                    var image = 0
                    // Property id 5 picks titles keyed by the value string, and any unlisted value
                    // is shown with a percent sign. Other property ids use the binary titles. Any
                    // value other than "0", "1" or "2" leaves the title empty and the image id 0.
                    if (action.getHardwareDevice().getPropertyId() == 5) {
                        when (action.getHardwareDevice().getValue()) {
                            "-999" -> {
                                actionTitle =
                                    context.getString(R.string.title_roller_automatic)
                                image = device.getDeviceView().getScenarioResActive()
                            }

                            "0" -> {
                                actionTitle =
                                    context.getString(R.string.title_crane_close)
                                image = device.getDeviceView().getScenarioResNoActive()
                            }

                            "-1" -> {
                                actionTitle =
                                    context.getString(R.string.title_crane_stop)
                                image = device.getDeviceView().getScenarioResNoActive()
                            }

                            "100" -> {
                                actionTitle =
                                    context.getString(R.string.title_crane_open)
                                image = device.getDeviceView().getScenarioResActive()
                            }

                            else -> {
                                actionTitle =
                                    context.getString(R.string.title_roller_set_position) + " " + action.device.value + "%"
                                image = device.getDeviceView().getScenarioResActive()
                            }
                        }
                    } else {
                        when (action.getHardwareDevice().getValue()) {
                            "0" -> {
                                actionTitle =
                                    context.getString(R.string.then_binary_switch_state_off)
                                image = device.getDeviceView().getScenarioResNoActive()
                            }

                            "1" -> {
                                actionTitle =
                                    context.getString(R.string.then_binary_switch_state_on)
                                image = device.getDeviceView().getScenarioResActive()
                            }

                            "2" -> {
                                actionTitle =
                                    context.getString(R.string.device_switch_state)
                                image = device.getDeviceView().getScenarioResActive()
                            }
                        }
                    }
                    // These values stand for the WiFi and action modes. The branch below repaints
                    // the row for ScenarioAction and MultiRelay devices.
                    actionHolder.actionView.visibility = View.VISIBLE
                    actionHolder.actionView.text = actionTitle

                    actionHolder.iconView.setImageResource(image)
                    actionHolder.titleView.text = device.getDeviceName()
                    actionHolder.infoView.text = device.getRoom().getTrueName(actionHolder.rootView.context)

                    if (isWiFiAction || isWiFi || isAction) {
                        actionHolder.actionView.visibility = View.VISIBLE
                        actionHolder.actionView.text = actionTitle
                        actionHolder.iconView.setImageResource(image)
                        actionHolder.titleView.text = device.getDeviceName()
                        actionHolder.infoView.text =
                            device.getRoom().getTrueName(actionHolder.rootView.context)
                    } else if (device is ScenarioAction || device.getDeviceType() == DeviceType.MultiRelay) {
                        // Per-channel properties render through a BinarySwitch for that channel;
                        // otherwise device itself must be a ScenarioAction.
                        val deviceForImage: ScenarioAction = if (BinarySwitch.channelProperty(action.device.property_id) && uiAction.channel != null) {
                            BinarySwitch(uiAction.channel)
                        } else device as ScenarioAction
                        // With a timer, the device icon and the delay badge are stacked in a
                        // LayerDrawable with the badge drawn on top, and the delay text is shown.
                        if (action.has_timer) {
                            val imageDrawable = ContextCompat.getDrawable(
                                context,
                                deviceForImage.getActionImageRes(actionHolder.rootView.context, action),
                            )
                            val timerDrawable = ContextCompat.getDrawable(
                                context,
                                R.drawable.body_icons_delayed_small,
                            )
                            val layerDrawable = LayerDrawable(arrayOf(imageDrawable, timerDrawable))
                            actionHolder.iconView.setImageDrawable(layerDrawable)
                            actionHolder.timeView.visibility = View.VISIBLE
                            setDelayText(ScenariosManager.timeToSeconds(action.timer), actionHolder)
                        } else {
                            actionHolder.iconView.setImageResource(
                                deviceForImage.getActionImageRes(
                                    actionHolder.rootView.context,
                                    action
                                )
                            )
                        }
                        actionHolder.actionView.visibility = View.VISIBLE
                        actionHolder.actionView.text = actionTitle
                        // Title and info come from the ScenarioAction, replacing the device name
                        // and room set above.
                        actionHolder.titleView.text =
                            deviceForImage.getActionTitleText(actionHolder.rootView.context, action)
                        actionHolder.infoView.text =
                            deviceForImage.getActionInfoText(actionHolder.rootView.context, action)
                    }
                    actionHolder.titleView.visibility = View.VISIBLE
                    if (actionHolder.subtitleView.text.isNullOrBlank()) actionHolder.subtitleView.visibility = View.GONE else actionHolder.subtitleView.visibility = View.VISIBLE
                    actionHolder.infoView.gravity = Gravity.NO_GRAVITY
                    actionHolder.infoView.setLines(1)
                    actionHolder.rootView.setOnClickListener { listener.onItemClick(actionHolder.adapterPosition) }
                    actionHolder.rootView.setOnLongClickListener {
                        listener.onItemLongClick(actionHolder.adapterPosition)
                        true
                    }
                    // Only timed ScenarioAction and MultiRelay rows made the time view visible;
                    // every other action row hides it here.
                    if (!action.has_timer) {
                        actionHolder.timeView.visibility = View.GONE
                    }
                }
            }

            NOTIFY_ITEM, SNAPSHOT_ITEM -> {
                // Both types share ItemViewHolder; the branch splits on the recomputed type.
                if (getItemViewType(position) == NOTIFY_ITEM) {
                    val uiAction = actionItems[getListPositionAction2(position)]
                    val action = uiAction.action
                    val actionHolder = holder as ItemViewHolder
                    actionHolder.titleView.text =
                        actionHolder.rootView.context.getString(R.string.common_send_action)
                    actionHolder.actionView.visibility = View.GONE
                    actionHolder.subtitleView.visibility = View.GONE
                    actionHolder.infoView.text = action.getNotifyInfo().getText()
                    actionHolder.rootView.setOnClickListener { listener.onItemClick(actionHolder.adapterPosition) }
                    actionHolder.rootView.setOnLongClickListener {
                        listener.onItemLongClick(actionHolder.adapterPosition)
                        true
                    }
                    // Same icon stacking as for device actions, with the bell as the base layer.
                    if (action.isHas_timer()) {
                        val imageDrawable =
                            ContextCompat.getDrawable(context, R.drawable.ic_bell_active)
                        val timerDrawable =
                            ContextCompat.getDrawable(context, R.drawable.body_icons_delayed_small)
                        val layerDrawable = LayerDrawable(arrayOf(imageDrawable, timerDrawable))
                        actionHolder.iconView.setImageDrawable(layerDrawable)
                        setDelayText(ScenariosManager.timeToSeconds(action.timer), actionHolder)
                    } else actionHolder.iconView.setImageResource(
                        R.drawable.ic_bell_active
                    )
                } else {
                    val uiAction = actionItems[getListPositionAction2(position)]
                    val action = uiAction.action
                    val actionHolder = holder as ItemViewHolder
                    // Any exception from the project or camera lookup is treated as a missing
                    // camera.
                    val camera = try {
                        controlCenterManager.getProject()
                            .getCamera(action.snap_shot_info.device_id)
                    } catch (e: Exception) {
                        null
                    }
                    if (camera != null) {
                        actionHolder.deleteView.visibility = View.GONE
                        actionHolder.infoView.visibility = View.VISIBLE
                        // Restores the sizes and colour captured at holder creation, undoing the
                        // 12sp red styling a missing-camera binding may have left on this recycled
                        // holder.
                        actionHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionHolder.titleTextSize)
                        actionHolder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, actionHolder.subtitleTextSize)
                        actionHolder.subtitleView.setTextColor(actionHolder.subtitleTextColors)
                        if (action.isHas_timer()) {
                            val imageDrawable =
                                ContextCompat.getDrawable(context, R.drawable.ic_photo_active)
                            val timerDrawable = ContextCompat.getDrawable(
                                context,
                                R.drawable.body_icons_delayed_small,
                            )
                            val layerDrawable = LayerDrawable(arrayOf(imageDrawable, timerDrawable))
                            actionHolder.iconView.setImageDrawable(layerDrawable)
                            val camTime = action.timer
                            setDelayText(ScenariosManager.timeToSeconds(camTime), actionHolder)
                        } else {
                            // Without a timer, the title, room and plain camera icon are set here.
                            // With one, only the stacked icon and delay text are set.
                            actionHolder.titleView.text = camera.getDeviceName()
                            actionHolder.infoView.text = camera.room.getLocalizeName()
                            actionHolder.iconView.setImageResource(R.drawable.ic_photo_active)
                        }
                        actionHolder.titleView.visibility = View.VISIBLE
                        // Cameras that ChinaCameraCloudHack.isIpcCamera reports get their name
                        // asynchronously. The id from parseDeviceId is looked up with
                        // YooseeRepository.findCameraInHouse on appScope, and the title is set on
                        // the main thread. Until then the title keeps what was set above.
                        if (!ChinaCameraCloudHack.isIpcCamera(camera)) {
                            actionHolder.titleView.text = camera.getDeviceName()
                        } else {
                            // This catch covers parseDeviceId and the launch call; exceptions
                            // thrown inside the launched coroutine do not reach it.
                            try {
                                val cameraName =
                                    ChinaCameraCloudHack.parseDeviceId(camera)
                                appScope().launch {
                                    val cameraData = YooseeRepository.findCameraInHouse(house.idV5, cameraName!!)
                                    withContext(Dispatchers.Main) {
                                        actionHolder.titleView.text = cameraData!!.name
                                    }
                                }
                            } catch (e: Exception) {
                                actionHolder.titleView.setText(R.string.device_not_found)
                                actionHolder.iconView.setImageResource(R.drawable.delete_device)
                            }
                        }
                        actionHolder.infoView.text = camera.room.getLocalizeName()
                        actionHolder.subtitleView.visibility = View.VISIBLE
                        if (action.isHas_timer()) {
                            actionHolder.subtitleView.text = ""
                        } else actionHolder.subtitleView.text = ""
                    }
                    // A missing camera shows the deleted-device label in red and shrinks the title
                    // and subtitle to 12sp. The camera branch above restores those styles when the
                    // holder is bound again.
                    if (camera == null) {
                        actionHolder.deleteView.visibility = View.VISIBLE
                        actionHolder.deleteView.setTextColor(Color.RED)
                        actionHolder.deleteView.setText(R.string.devices_delete)
                        actionHolder.titleView.text = ""
                        actionHolder.titleView.textSize = 12f
                        actionHolder.infoView.visibility = View.GONE
                        actionHolder.subtitleView.setTextColor(Color.RED)
                        actionHolder.subtitleView.textSize = 12f
                        actionHolder.subtitleView.text = ""
                        actionHolder.iconView.setImageResource(R.drawable.delete_device)
                    }
                    actionHolder.rootView.setOnClickListener { listener.onItemClick(actionHolder.adapterPosition) }
                    actionHolder.rootView.setOnLongClickListener {
                        listener.onItemLongClick(actionHolder.adapterPosition)
                        true
                    }
                }
            }
        }
    }

    /**
     * Maps each view type to a layout. A header uses the camera title layout in camera mode.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER_TYPE -> {
                val layout =
                    ( if (isCamera) R.layout.section_title_camera else R.layout.section_title)
                val view = LayoutInflater.from(parent.context)
                    .inflate(layout, parent, false)
                SectionTitleViewHolder(view)
            }

            ITEM_TIME_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.settings_scenario_time_item, parent, false)
                TimeItemViewHolder(view)
            }

            BUTTON_ADD_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.settings_scenario_button_add, parent, false)
                ButtonAddViewHolder(view)
            }

            else -> {
                // Notify, snapshot, condition and action types all fall to this branch and share
                // one layout, so every bind branch that casts to ItemViewHolder relies on it.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.settings_scenario_item, parent, false)
                ItemViewHolder(view)
            }
        }
    }

    /**
     * View type ids. RecyclerView only needs them to differ from each other.
     */
    companion object {
        const val HEADER_TYPE = 11
        const val BUTTON_ADD_TYPE = 22
        const val ITEM_CONDITION_TYPE = 33
        const val ITEM_ACTION_TYPE = 44
        const val ITEM_TIME_TYPE = 55
        const val NOTIFY_ITEM = 66
        const val SNAPSHOT_ITEM = 77
    }
}
