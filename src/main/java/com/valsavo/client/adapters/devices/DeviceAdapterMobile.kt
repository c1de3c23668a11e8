/*
 * Shows rooms as expandable groups in a draggable RecyclerView, with devices, favorite scenarios
 * and a feedback cell as children and a controller row for the main room. setData fills the
 * insertion-ordered map data and copies its keys into rooms. Nearly every position lookup goes
 * through data.keys.elementAt or rooms, so both must keep the same order. Group 0 is the scenario
 * group whenever scenarios is non-empty and it is not the main room. In edit mode, child drags
 * move devices between lists, report the new order through itemMoved and drop rooms left empty.
 * Wi-Fi text messages clear pending requests held in a map shared with the bound device holders.
 */
package com.valsavo.client.adapters.devices

import android.os.Handler
import android.os.Looper
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableDraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder
import com.h6ah4i.android.widget.advrecyclerview.expandable.GroupPositionItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder
import com.rd.utils.DensityUtils
import com.valsavo.client.R
import com.valsavo.client.RoomHelper
import com.valsavo.client.devices.BinarySwitch
import com.valsavo.client.devices.RealDevice
import com.valsavo.client.house.HouseManager
import com.valsavo.client.interactors.FavoriteScenarioInteractor
import com.valsavo.client.interactors.OrderInsideRoomInteractor
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView
import com.valsavo.client.onModuleCommand.deviceNative.MainRoom
import com.valsavo.client.onModuleCommand.deviceNative.Room
import com.valsavo.client.room.entities.FavoriteScenarioEntity
import com.valsavo.client.ui.custom.ExpandableItemIndicator
import com.valsavo.client.utils.complexDevices
import com.valsavo.client.utils.simpleDevices
import com.valsavo.client.utils.stupidDevices
import com.valsavo.client.utils.ui_utils.inflate
import com.valsavo.client.wifiDevices.common.Utils
import com.valsavo.client.wifiDevices.utils.DeviceManager
import com.valsavo.libnetjv.wrapers.ControllerAvailability
import com.valsavo.libnetjv.wrapers.ControllerInfo

import java.util.Collections

/**
 * The constructor callbacks are the adapter's only way to report clicks, room changes, moves and
 * visibility or groupment choices; most are handed to device holders on each bind.
 */
class DeviceAdapterMobile(
    val checkViewExpanded: (groupPosition: Int) -> Boolean,
    val openSettingListener: (deviceType: DeviceType, device: RealDevice, view: View, statusChanged: Boolean) -> Unit,
    private val teploluxPowerChange: (device: RealDevice, power: Boolean) -> Unit,
    val changeRoomListener: (device: RealDevice, oldRoom: String, newRoom: String) -> Unit,
    val emptyRoomListener: (roomName: String) -> Unit,
    val addToGroupmentListener: (device: RealDevice) -> Unit,
    val visibilityListener: (device: RealDevice, visible: Boolean) -> Unit,
    private val scenarioLongClickListener: (scenarioID: String) -> Unit,
    val itemMoved: (fromRoom: String, toRoom: String, orderId: String, orderIds: List<String>, sameRoom: Boolean) -> Unit,
    val clickListener: (value: Boolean) -> Unit,
    private val showEnabledCount: Boolean,
    val onCLickItem: (device: RealDevice, view: View) -> Unit
) : AbstractExpandableItemAdapter<DeviceAdapterMobile.GroupViewHolder, AbstractDraggableItemViewHolder>(),
    ExpandableDraggableItemAdapter<DeviceAdapterMobile.GroupViewHolder, AbstractDraggableItemViewHolder>,
    Utils.ITextMessageListener {

    /**
     * When false, onGetChildItemDraggableRange keeps a dragged child inside its own group.
     */
    private var allowCrossSectionMoving = false
    /**
     * Captured in setData and passed to the security holder every time it is bound.
     */
    private var controllerAvailability: ControllerAvailability? = null
    private var controllerInfo: ControllerInfo? = null
    /**
     * Changed only through setEditMode; while true, setData ignores new input and drags can start
     * from the drag handle.
     */
    private var isEditMode = false
    /**
     * Written by the SecurityViewHolder callback and passed to every device holder bind.
     */
    private var isSecure = false
    private var isTeploluxAvailable = false
    /**
     * When true, group headers are collapsed to zero size and setEditMode keeps the main room.
     */
    private var oneRoom = false
    /**
     * Holds the most recently created security holder; children of the main room rebind it instead
     * of their own holder.
     */
    private var securityVh: SecurityViewHolder? = null
    /**
     * Picks which selection overlay device holders show: GROUP_EDIT or VISIBILITY_EDIT.
     */
    private var mode = DeviceViewMode.USUAL
    /**
     * Insertion order defines group positions, so keys must not be reordered without rebuilding
     * rooms.
     */
    private var data = LinkedHashMap<String, MutableList<RealDevice>>()
    private var scenarios: List<FavoriteScenarioEntity> = emptyList()
    /**
     * Built once from the house that is active when the adapter is created; scenario taps start
     * scenarios through it.
     */
    private var favoriteScenarioInteractor = FavoriteScenarioInteractor(HouseManager.getInstance().onlyActiveHouse())
    /**
     * Compared against idInHouseChanneled to mark devices as selected or selectable in GROUP_EDIT
     * mode.
     */
    private var selectedForGroupments: List<String> = emptyList()
    private var selectableForGroupments: List<String> = emptyList()
    private var groupable: List<String> = emptyList()
    /**
     * Pending Wi-Fi requests keyed by device id; the pair's first value is the state key whose
     * report ends the request. The map is synchronized so onChange and binding can share it.
     */
    private val wifiRequests: MutableMap<String, Pair<String, Any>> = Collections.synchronizedMap(HashMap())
    /**
     * Public read-only copy of the group order, used for name-to-position lookups.
     */
    var rooms: MutableList<String> = ArrayList()
        private set
    /**
     * Its FEEDBACK module name and UnknownDevice type are exactly what getChildType maps to the
     * feedback cell.
     */
    private val feedBackDevice = RealDevice(
        "1", "1", FEEDBACK, DeviceType.UnknownDevice, "1",
        Room.makeRoom("default_room_name"), DeviceView.UNKNOWN_DEVICE
    )
    /**
     * Main-looper handler shared with holders; destroy clears all of its pending callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Stable ids let the library keep item identity using getGroupId and getChildId, and the
     * subscription routes text messages to onChange.
     */
    init {
        setHasStableIds(true)
        DeviceManager.subscribeTextMessage(this)
    }

    /**
     * Must be called when the adapter is dropped, otherwise the DeviceManager subscription stays
     * registered.
     */
    fun destroy() {
        handler.removeCallbacksAndMessages(null)
        DeviceManager.unsubscribeTextMessage(this)
    }

    override fun getInitialGroupExpandedState(groupPosition: Int): Boolean {
        // Only the first group starts expanded, and not when it is the scenario room.
        return groupPosition == 0 && !Room.isScenarioRoom(rooms[groupPosition])
    }

    fun setData(
        devices: LinkedHashMap<String, MutableList<RealDevice>>,
        scenarios: List<FavoriteScenarioEntity>,
        controllerConnectionManager: ControllerConnectionManager,
        oneRoom: Boolean,
        mode: DeviceViewMode
    ) {
        // In edit mode the incoming arguments are ignored, so rooms and devices being rearranged
        // are not overwritten.
        if (isEditMode) {
            rooms.clear()
            rooms.addAll(data.keys)
            // In edit mode favorite scenarios are hidden
            if (this.scenarios.isNotEmpty()) {
                this.scenarios = emptyList()
                data = data.filterTo(LinkedHashMap()) { !Room.isScenarioRoom(it.key) }
                rooms = rooms.filter { !Room.isScenarioRoom(it) }.toMutableList()
                notifyDataSetChanged()
            }
            return
        }
        this.oneRoom = oneRoom
        this.mode = mode
        this.scenarios = scenarios
        controllerInfo = controllerConnectionManager.controllerInfo
        controllerAvailability = controllerConnectionManager.availability
        data.clear()
        rooms.clear()
        // A scenario room is kept even when empty, while other rooms are dropped if they have no
        // devices; for {"A": [], scenario: []}, only the scenario key survives.
        for (entry in devices.entries) {
            if (Room.isScenarioRoom(entry.key)) {
                data[entry.key] = ArrayList()
            }
            if (entry.value.isNotEmpty()) {
                data[entry.key] = entry.value
            }
        }
        rooms.addAll(data.keys)
        notifyDataSetChanged()
    }

    fun setSelectedDevicesForGroupment(selected: List<String>, selectable: List<String>) {
        selectedForGroupments = selected
        selectableForGroupments = selectable
    }

    fun setTeploluxAvailable(isAvailable: Boolean) {
        isTeploluxAvailable = isAvailable
    }

    /**
     * Counts data keys, so it relies on rooms having the same size.
     */
    override fun getGroupCount(): Int = data.keys.size

    override fun getChildCount(groupPosition: Int): Int {
        val mainRoom = MainRoom.isMainRoom(rooms[groupPosition])
        var count = 0
        // The main room has no children because its group row is the security holder itself.
        if (!mainRoom) {
            // For the scenario group the child count is the favorite scenario count, not the size
            // of the room's device list.
            count = if (scenarios.isNotEmpty() && groupPosition == 0) {
                scenarios.size
            } else {
                data[data.keys.elementAt(groupPosition)]?.size ?: 0
            }
        }
        return count
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        if (groupPosition == 0 && scenarios.isNotEmpty()) {
            return scenarios[childPosition].id.toLong()
        }
        val realDevice = data[data.keys.elementAt(groupPosition)]!![childPosition]
        // matches needs the whole id to be digits, so "12" becomes 12, while "a1" falls through to
        // the hash branch.
        return if (Regex("\\d+?").matches(realDevice.deviceID)) {
            realDevice.deviceID.toLong()
        } else {
            // Non-numeric ids get a stable id derived from module name and device id
            (realDevice.moduleName + realDevice.deviceID).hashCode().toLong() / 1024
        }
    }

    override fun getGroupItemViewType(groupPosition: Int): Int {
        // Main room gets the security type; otherwise group 0 with scenarios is the scenario
        // header and all else is a normal header.
        return if (!MainRoom.isMainRoom(rooms[groupPosition])) {
            if (groupPosition == 0 && scenarios.isNotEmpty()) SCENARIO_GROUP_TYPE else BASE_GROUP_TYPE
        } else {
            GROUP_SECURITY_TYPE
        }
    }

    override fun getChildItemViewType(groupPosition: Int, childPosition: Int): Int {
        return getChildType(groupPosition, childPosition)
    }

    override fun onCheckCanExpandOrCollapseGroup(
        holder: GroupViewHolder,
        groupPosition: Int,
        x: Int,
        y: Int,
        expand: Boolean
    ): Boolean {
        // The security row can never be expanded or collapsed.
        return holder !is SecurityViewHolder
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        return if (viewType == GROUP_SECURITY_TYPE) {
            val view = parent.inflate(R.layout.controller_row)
            // The first callback refreshes the whole list and the second stores the secure flag
            // later passed to device binds.
            securityVh = SecurityViewHolder(view, { notifyDataSetChanged() }, { secure -> isSecure = secure })
            securityVh!!
        } else {
            HeaderViewHolder(parent.inflate(R.layout.header))
        }
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): AbstractDraggableItemViewHolder {
        // The layout is chosen first; groupment, simple, complex, stupid and unknown devices all
        // share the generic device layout.
        val view = when (viewType) {
            CHILD_TYPE_SPECIFIC_CELLS -> parent.inflate(R.layout.item_feedback)
            CHILD_TYPE_SCENARIO -> parent.inflate(scenarioRes)
            else -> parent.inflate(childRes)
        }
        return when (viewType) {
            CHILD_TYPE_STUPID_DEVICE -> StupidDeviceVH(view)
            CHILD_TYPE_SIMPLE_DEVICE -> SimpleDeviceVH(view)
            CHILD_TYPE_COMPLEX_DEVICE -> ComplexDeviceVH(view, isTeploluxAvailable, teploluxPowerChange)
            // A true value removes the feedback cell before the value is forwarded to
            // clickListener.
            CHILD_TYPE_SPECIFIC_CELLS -> FeedbackVH(view) { value ->
                if (value) {
                    removeFeedBack()
                }
                clickListener(value)
            }
            CHILD_TYPE_GROUPMENT -> GroupmentVH(view)
            CHILD_TYPE_SCENARIO -> MainScenarioViewHolder(view, scenarioLongClickListener) { scenarioId ->
                favoriteScenarioInteractor.startScenario(scenarioId)
            }
            else -> UnknownDeviceVH(view)
        }
    }

    override fun getGroupId(groupPosition: Int): Long {
        val roomName = rooms[groupPosition]
        // The name is doubled before hashing; for "A", "AA".hashCode() is 2080, giving an id of
        // 20.
        return (roomName + roomName).hashCode().toLong() / 100
    }

    override fun onBindGroupViewHolder(holder: GroupViewHolder, groupPosition: Int, viewType: Int) {
        if (holder is HeaderViewHolder) {
            // The scenario header is titled with the first room name, shows no count and is always
            // drawn expanded.
            if (viewType == SCENARIO_GROUP_TYPE) {
                holder.bind(rooms.first(), 0, true)
                return
            }
            val enabledCount = if (showEnabledCount) {
                // A device counts as enabled if it is powered on or is a BinarySwitch whose status
                // is set.
                data[data.keys.elementAt(groupPosition)]!!.count { device ->
                    device.isPowerOn || (device is BinarySwitch && device.isStatus)
                }
            } else {
                0
            }
            holder.bind(data.keys.elementAt(groupPosition), enabledCount, checkViewExpanded(groupPosition))
            // This runs after bind, because bind resets layoutParams; the zero-size params hide
            // the header, and the next bind restores them.
            if (oneRoom) {
                holder.itemView.visibility = View.GONE
                holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            } else {
                holder.itemView.visibility = View.VISIBLE
            }
        } else {
            (holder as SecurityViewHolder).bind(controllerInfo, controllerAvailability, handler, isEditMode)
        }
    }

    override fun onBindChildViewHolder(
        holder: AbstractDraggableItemViewHolder,
        groupPosition: Int,
        childPosition: Int,
        viewType: Int
    ) {
        // Main-room children redraw the shared security holder and skip their own holder.
        if (MainRoom.isMainRoom(rooms[groupPosition])) {
            securityVh?.bind(controllerInfo, controllerAvailability, handler, isEditMode)
            return
        }
        if (holder is MainScenarioViewHolder) {
            holder.bind(scenarios[childPosition])
            return
        }
        if (holder is BaseDeviceViewHolder) {
            val device = data[data.keys.elementAt(groupPosition)]!![childPosition]
            // The lambdas let the holder read, add, check and clear Wi-Fi requests; clearing one
            // refreshes the whole list.
            holder.bind(
                device,
                { id -> wifiRequests[id] },
                { id, request -> wifiRequests[id] = request },
                { id ->
                    wifiRequests.remove(id)
                    notifyDataSetChanged()
                },
                { id -> wifiRequests.containsKey(id) },
                { type, target, fromView, statusChanged -> openSettingListener(type, target, fromView, statusChanged) },
                { target -> addToGroupmentListener(target) },
                { target, visible -> visibilityListener(target, visible) },
                handler,
                isSecure,
                { target, view -> onCLickItem(target, view) }
            )
            // Selection overlays apply only in the two edit view modes; other modes leave the
            // holder as bound.
            when (mode) {
                DeviceViewMode.GROUP_EDIT -> holder.showAsGroupmentSelection(
                    selectedForGroupments.contains(device.idInHouseChanneled),
                    selectableForGroupments.contains(device.idInHouseChanneled)
                )
                DeviceViewMode.VISIBILITY_EDIT -> holder.showVisibleSelection(device.isHidden)
                else -> Unit
            }
            // Runs for every device holder so leaving edit mode also updates the animation state.
            holder.startAnimation(isEditMode)
        } else {
            (holder as FeedbackVH).bind()
        }
    }

    override fun onMoveChildItem(fromGroupPosition: Int, fromChildPosition: Int, toGroupPosition: Int, toChildPosition: Int) {
        // The device is read before the target check, using the position before the move.
        val device = data[data.keys.elementAt(fromGroupPosition)]!![fromChildPosition]
        // Drops onto the main room are ignored, so the controller row never gets device children.
        if (MainRoom.isMainRoom(rooms[toGroupPosition])) {
            return
        }
        // The room change is reported before the lists are changed, while both room names still
        // map to their original positions.
        if (fromGroupPosition != toGroupPosition) {
            changeRoomListener(device, data.keys.elementAt(fromGroupPosition), data.keys.elementAt(toGroupPosition))
        }
        // The moved device's order id is computed before removal, and the target's order ids are
        // computed after insertion so they reflect the new order.
        val orderId = OrderInsideRoomInteractor.generateOrderId(device)
        // Removing first and then inserting at toChildPosition also works inside one group, where
        // the index refers to the list after removal.
        data[data.keys.elementAt(fromGroupPosition)]!!.remove(device)
        data[data.keys.elementAt(toGroupPosition)]!!.add(toChildPosition, device)
        val orderIds = data[data.keys.elementAt(toGroupPosition)]!!.map { OrderInsideRoomInteractor.generateOrderId(it) }
        itemMoved(
            data.keys.elementAt(fromGroupPosition),
            data.keys.elementAt(toGroupPosition),
            orderId,
            orderIds,
            fromGroupPosition == toGroupPosition
        )
        // A room emptied by the move is dropped from data, rooms and RoomHelper, and then
        // reported; later groups shift down one position.
        if (data[data.keys.elementAt(fromGroupPosition)]!!.isEmpty()) {
            val roomName = data.keys.elementAt(fromGroupPosition)
            data.remove(roomName)
            rooms.remove(roomName)
            RoomHelper.removeRoom(Room(roomName))
            emptyRoomListener(roomName)
        }
    }

    override fun onChildDragStarted(groupPosition: Int, childPosition: Int) {
        notifyDataSetChanged()
    }

    override fun onGetChildItemDraggableRange(
        holder: AbstractDraggableItemViewHolder,
        groupPosition: Int,
        childPosition: Int
    ): ItemDraggableRange? {
        // Null lets the drag range cover every group.
        return if (allowCrossSectionMoving) null else GroupPositionItemDraggableRange(groupPosition, groupPosition)
    }

    override fun onChildDragFinished(
        fromGroupPosition: Int,
        fromChildPosition: Int,
        toGroupPosition: Int,
        toChildPosition: Int,
        result: Boolean
    ) {
        notifyDataSetChanged()
    }

    override fun onGroupDragStarted(groupPosition: Int) {
        notifyDataSetChanged()
    }

    override fun onCheckChildCanStartDrag(
        holder: AbstractDraggableItemViewHolder,
        groupPosition: Int,
        childPosition: Int,
        x: Int,
        y: Int
    ): Boolean {
        // Drags start only in edit mode, on device holders, when the touch lies over the drag
        // handle.
        if (isEditMode && holder is BaseDeviceViewHolder) {
            val containerView = holder.mContainer
            val dragHandleView = holder.mDragHandle
            // Touch coordinates are shifted into the container's space, with translation rounded;
            // left 10 and translationX 4.6 give an offset of 15, so x 40 is tested as 25.
            val offsetX = containerView.left + (containerView.translationX + 0.5f).toInt()
            val offsetY = containerView.top + (containerView.translationY + 0.5f).toInt()
            return hitTest(dragHandleView, x - offsetX, y - offsetY)
        }
        return false
    }

    override fun onChange(devId: String?, currentState: Map<String, Any>?) {
        if (currentState == null || devId == null) {
            return
        }
        // An offline report ends the pending request for that device.
        if (currentState.containsKey("online")) {
            if (!(currentState["online"] as Boolean)) {
                wifiRequests.remove(devId)
            }
        }
        // A pending request is finished once the device reports the requested key
        val pair = wifiRequests[devId]
        // The request's key appearing in the reported state ends it; other keys leave it pending.
        if (pair != null && currentState.containsKey(pair.first)) {
            wifiRequests.remove(devId)
        }
    }

    fun enableCrossSectionMoving(enable: Boolean) {
        allowCrossSectionMoving = enable
    }

    private fun getChildType(groupPosition: Int, childPosition: Int): Int {
        // Checks run in order: scenario group, groupment, feedback cell, then the device type
        // lists; a type in none of them becomes unknown.
        if (scenarios.isNotEmpty() && groupPosition == 0) {
            return CHILD_TYPE_SCENARIO
        }
        // A missing room or index yields the unknown type rather than an exception.
        val device = data[data.keys.elementAt(groupPosition)]?.get(childPosition) ?: return CHILD_TYPE_UNKNOWN
        if (device.isGroup) {
            return CHILD_TYPE_GROUPMENT
        }
        if (device.deviceType == DeviceType.UnknownDevice && device.moduleName == FEEDBACK) {
            return CHILD_TYPE_SPECIFIC_CELLS
        }
        val deviceType = device.deviceType
        return when {
            simpleDevices.contains(deviceType) -> CHILD_TYPE_SIMPLE_DEVICE
            complexDevices.contains(deviceType) -> CHILD_TYPE_COMPLEX_DEVICE
            stupidDevices.contains(deviceType) -> CHILD_TYPE_STUPID_DEVICE
            else -> CHILD_TYPE_UNKNOWN
        }
    }

    // Only the horizontal position is checked
    private fun hitTest(v: View, x: Int, y: Int): Boolean {
        // Translation is rounded to the nearest pixel before it is added to the handle bounds.
        val tx = (v.translationX + 0.5f).toInt()
        val left = v.left + tx
        val right = v.right + tx
        return left <= x && right >= x
    }

    fun isEmpty(): Boolean = getGroupCount() == 0

    fun getRoomNamePerPosition(position: Int): String? = rooms.getOrNull(position)

    fun getPositionByRoomName(roomName: String): Int = rooms.indexOf(roomName)

    fun isInEditMode(): Boolean = isEditMode

    /**
     * The main room is removed from data whenever oneRoom is false, whether edit mode turns on or
     * off, and rooms is rebuilt to match.
     */
    fun setEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        if (!oneRoom) {
            data.keys.firstOrNull { MainRoom.isMainRoom(it) }?.let { data.remove(it) }
            rooms.clear()
            rooms.addAll(data.keys)
        }
        notifyDataSetChanged()
    }

    // The feedback cell is the last item of the default room
    private fun removeFeedBack() {
        // If no default room exists, nothing is removed but the list is still refreshed.
        val defaultRoom = data.keys.firstOrNull { Room.isDefaultRoom(it) }
        val devices = defaultRoom?.let { data[it] }
        if (devices != null) {
            devices.removeAt(devices.lastIndex)
        }
        notifyDataSetChanged()
    }

    /**
     * Any child drop is accepted; limits come only from the drag range.
     */
    override fun onCheckChildCanDrop(
        draggingGroupPosition: Int,
        draggingChildPosition: Int,
        dropGroupPosition: Int,
        dropChildPosition: Int
    ): Boolean = true

    /**
     * Groups cannot be dragged at all, so the group drag callbacks below do nothing.
     */
    override fun onCheckGroupCanDrop(draggingGroupPosition: Int, dropGroupPosition: Int): Boolean = false

    override fun onCheckGroupCanStartDrag(holder: GroupViewHolder, groupPosition: Int, x: Int, y: Int): Boolean = false

    override fun onGetGroupItemDraggableRange(holder: GroupViewHolder, groupPosition: Int): ItemDraggableRange? = null

    override fun onGroupDragFinished(fromGroupPosition: Int, toGroupPosition: Int, result: Boolean) {}

    override fun onMoveGroupItem(fromGroupPosition: Int, toGroupPosition: Int) {}

    /**
     * A click flips the local expanded flag and animates the indicator to match.
     */
    inner class HeaderViewHolder(itemView: View) : GroupViewHolder(itemView) {
        init {
            indicator = itemView.findViewById(R.id.iv_expand_indicator)
            itemView.setOnClickListener {
                isExpanded = !isExpanded
                indicator?.setExpandedState(isExpanded, true, itemView.context)
            }
        }

        /**
         * Padding and RelativeLayout params are reapplied on every bind, undoing the zero size set
         * for oneRoom.
         */
        fun bind(title: String, enabledCount: Int, isExpanded: Boolean) {
            super.bind(title, isExpanded)
            itemView.setPadding(
                DensityUtils.dpToPx(8),
                DensityUtils.dpToPx(5),
                DensityUtils.dpToPx(2),
                DensityUtils.dpToPx(4)
            )
            itemView.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            val enabledCountView = itemView.findViewById<TextView>(R.id.enabled_count)
            // A zero count hides the badge, so both zero enabled devices and showEnabledCount
            // being false leave it invisible.
            if (enabledCount == 0) {
                enabledCountView.visibility = View.GONE
            } else {
                enabledCountView.text = enabledCount.toString()
                enabledCountView.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Holds the expand indicator and flag that subclasses update on click.
     */
    abstract class GroupViewHolder(itemView: View) : AbstractExpandableItemViewHolder(itemView),
        ExpandableItemViewHolder {
        protected var indicator: ExpandableItemIndicator? = null
        protected var isExpanded: Boolean = false

        open fun bind(title: String, isExpanded: Boolean) {
            // Sets the indicator state without animation, as a rebind must not replay the
            // transition.
            indicator?.setExpandedState(isExpanded, false, itemView.context)
            itemView.findViewById<TextView>(R.id.tv_header).text = title
        }
    }

    /**
     * Group and child view types are separate value sets, so equal numbers in the two sets do not
     * clash.
     */
    companion object {
        private const val GROUP_SECURITY_TYPE = 1
        private const val BASE_GROUP_TYPE = 2
        private const val SCENARIO_GROUP_TYPE = 3
        private const val CHILD_TYPE_STUPID_DEVICE = 1
        private const val CHILD_TYPE_SIMPLE_DEVICE = 2
        private const val CHILD_TYPE_COMPLEX_DEVICE = 3
        private const val CHILD_TYPE_UNKNOWN = 4
        private const val CHILD_TYPE_SPECIFIC_CELLS = 5
        private const val CHILD_TYPE_GROUPMENT = 6
        const val CHILD_TYPE_SCENARIO = 7
        private const val FEEDBACK = "feedback"
        private val childRes = R.layout.item_device
        private val scenarioRes = R.layout.item_fav_scenario
    }
}
