/*
 * Builds the picker list shown when adding a device, condition or action to a scenario, as a
 * ListView adapter. The suspend updateItems fills a flat list, whose entries are a room subtitle,
 * a row of extra buttons (time, security, notification, snapshot) or a row of device tiles. The
 * list depends on the constructor flags, the mode constant and the ids already used in the
 * scenario. getView turns each entry into a fresh view, laying tiles out in a wrapping
 * ConstraintLayout Flow with a divider below. updateItems must finish before the list is shown,
 * and the four button listeners must be set before rows are built, because each row reads them
 * when it is created.
 */
package com.valsavo.client.modules.scenarios

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.modules.cameras.yoosee.ChinaCameraCloudHack
import com.valsavo.client.modules.cameras.yoosee.data.YooseeRepository
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.RfEntityRepository
import com.valsavo.client.modules.devices.cc.HumiditySensor
import com.valsavo.client.modules.devices.cc.RealDevice
import com.valsavo.client.modules.devices.cc.Roller
import com.valsavo.client.modules.devices.cc.TemperatureHumiditySensor
import com.valsavo.client.modules.devices.cc.Thermometer
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.utils.Either
import com.valsavo.client.modules.scenarios.scenarios.Scenario
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.flow.first
import org.koin.core.component.inject
import java.util.LinkedList

/**
 * The mode argument is one of the four constants in the companion object. alreadyAddedIds holds
 * ids already used in the scenario, such as device ids, "time", the security type string or the
 * prefixed temperature and humidity ids. Entries matching these ids are left out.
 */
class ScenarioDeviceAdapter(
    private val house: House?,
    private val context: Context,
    private val isWifi: Boolean,
    private val hasRollerPanel: Boolean,
    private val hasNotRollerAction: Boolean,
    private val emptyActionsConditionsAndCC: Boolean,
    private val mode: Int,
    private val alreadyAddedIds: ArrayList<String>,
    private val deviceClickListener: (View, RealDevice) -> Unit,
) : BaseAdapter() {
    /**
     * The extra, non-device tiles. getView decides what each one looks like, and the matching
     * listener field decides its click.
     */
    enum class OtherButtons {
        TimeButton,
        SecurityButton,
        NotificationButton,
        SnapshotButton
    }

    /**
     * These four listeners are read when createOtherButtonsRow runs. Setting one afterwards only
     * affects rows built later.
     */
    private var timeClickListener: View.OnClickListener? = null
    private var securityClickListener: View.OnClickListener? = null
    private var notificationClickListener: View.OnClickListener? = null
    private var snapshotClickListener: View.OnClickListener? = null
    private val controlCenterManager: ControlCenterManager by Di.inject()
    /**
     * Each entry is one of three things: Left holds a room subtitle; Right(Left) holds the extra
     * buttons row; Right(Right) holds a device row. getItemViewType maps these to 0, 2 and 1. It
     * is a LinkedList, so getItem(i) walks i nodes.
     */
    private val items = LinkedList<Either<String, Either<ArrayList<OtherButtons>, ArrayList<RealDevice>>>>()
    private val backgroundColor: Int
    private val dividerColor: Int


    /**
     * One TypedValue is reused for both lookups. Each colour is copied out of data before the next
     * resolveAttribute overwrites it.
     */
    init {
        val attributes = TypedValue()
        context.theme.resolveAttribute(R.attr.mainColorBackground, attributes, true)
        backgroundColor = attributes.data
        context.theme.resolveAttribute(R.attr.mainColorDivider, attributes, true)
        dividerColor = attributes.data
    }

    /**
     * Returns a ConstraintLayout whose only child, at index 0, is a Flow. Both row builders rely
     * on that index. The tiles are added later as siblings of the Flow and listed in its
     * referencedIds.
     */
    private fun createFlowLayout(): ConstraintLayout {
        val constraintLayout = ConstraintLayout(context)
        constraintLayout.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        (constraintLayout.layoutParams as LinearLayout.LayoutParams).setMargins(
            AndroidUtils.dp(22),
            AndroidUtils.dp(16),
            AndroidUtils.dp(22),
            AndroidUtils.dp(16)
        )

        val flow = Flow(constraintLayout.context)
        flow.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        flow.setHorizontalBias(0f)
        flow.setHorizontalGap(AndroidUtils.dp(3))
        flow.setVerticalBias(0f)
        flow.setVerticalGap(AndroidUtils.dp(16))
        // WRAP_ALIGNED wraps tiles onto new lines and keeps them lined up in columns. With bias 0
        // and packed chains, the tiles gather at the top left.
        flow.setWrapMode(Flow.WRAP_ALIGNED)
        flow.setVerticalStyle(Flow.CHAIN_PACKED)
        flow.setHorizontalStyle(Flow.CHAIN_PACKED)

        constraintLayout.addView(flow)

        constraintLayout.setBackgroundColor(backgroundColor)

        return constraintLayout
    }

    /**
     * Inflates one tile with an icon and a label. The inflated root must be a LinearLayout, or the
     * cast below throws.
     */
    private fun createDeviceView(icon: Int, name: String): View {
        val view = View.inflate(context, R.layout.add_scenario_device, null)
        // Flow finds its tiles by view id, so every tile gets a fresh generated id; without it the
        // tile would not be placed.
        view.id = View.generateViewId()

        // Every tile is a fixed 58 dp wide, so aligned wrapping gives even columns.
        val deviceLayoutParam = ConstraintLayout.LayoutParams(AndroidUtils.dp(58), ConstraintLayout.LayoutParams.WRAP_CONTENT)
        deviceLayoutParam.verticalBias = 0f
        view.layoutParams = deviceLayoutParam

        (view as LinearLayout).gravity = Gravity.TOP
        // This id comes from com.fenrofen.sdk.R. The inflated layout must contain an ImageView with
        // it, otherwise the next line throws.
        val imageView = view.findViewById<ImageView>(com.fenrofen.sdk.R.id.image)
        imageView.setImageResource(icon)
        val tvOut = view.findViewById<TextView>(R.id.tvOut)
        tvOut.text = name

        return view
    }

    /**
     * Builds one room's tiles. Each click passes the tile view and its RealDevice to
     * deviceClickListener. A divider is added under the flow block.
     */
    private fun createDeviceRow(list: ArrayList<RealDevice>): View {
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.VERTICAL

        val constraintLayout = createFlowLayout()
        linearLayout.addView(constraintLayout)

        val flow = constraintLayout.getChildAt(0) as Flow
        val ids = ArrayList<Int>()

        for (device in list) {
            device.deviceType
            val icon = device.deviceView.scenarioResActive
            val name = device.deviceName
            val deviceView = createDeviceView(icon, name)

            deviceView.setOnClickListener {
                deviceClickListener(it, device)
            }

            constraintLayout.addView(deviceView)
            ids.add(deviceView.id)
        }

        // The ids are set only after all tiles are added to the same ConstraintLayout, so the Flow
        // can find every one of them.
        flow.referencedIds = ids.toIntArray()

        linearLayout.addView(createDivider())

        return linearLayout
    }

    private fun createDivider(): View {
        val divider = View(context)
        // Divider is 1 dp high and full width, with 8 dp of space below it.
        val dividerLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtils.dpToPx(context, 1).toInt())
        dividerLayoutParams.setMargins(0, 0, 0, AndroidUtils.dpToPx(context, 8).toInt())
        divider.layoutParams = dividerLayoutParams
        divider.setBackgroundColor(dividerColor)

        return divider
    }

    /**
     * Builds the extra buttons row in list order. Each tile gets the listener field that is
     * current at this moment; a null field leaves the tile with no click action.
     */
    private fun createOtherButtonsRow(list: List<OtherButtons>): View {
        val linearLayout = LinearLayout(context)
        linearLayout.orientation = LinearLayout.VERTICAL

        val constraintLayout = createFlowLayout()
        linearLayout.addView(constraintLayout)

        val flow = constraintLayout.getChildAt(0) as Flow
        val ids = ArrayList<Int>()

        for (button in list) {
            val deviceView: View = when (button) {
                OtherButtons.SecurityButton -> {
                    val name = context.getString(R.string.select_condition_security_title)
                    createDeviceView(R.drawable.ic_lock_scenario_active, name).also {
                        it.setOnClickListener(securityClickListener)
                    }
                }
                OtherButtons.TimeButton -> {
                    val name = context.getString(R.string.scripts_select_condition_datetime)
                    createDeviceView(R.drawable.ic_clock_active, name).also {
                        it.setOnClickListener(timeClickListener)
                    }
                }
                OtherButtons.NotificationButton -> {
                    val name = context.getString(R.string.scenario_creation_notification)
                    createDeviceView(R.drawable.ic_bell_active, name).also {
                        it.setOnClickListener(notificationClickListener)
                    }
                }

                OtherButtons.SnapshotButton -> {
                    val name = context.getString(R.string.scenario_photo)
                    createDeviceView(R.drawable.ic_photo_active, name).also {
                        it.setOnClickListener(snapshotClickListener)
                    }
                }
            }

            constraintLayout.addView(deviceView)
            ids.add(deviceView.id)
        }

        flow.referencedIds = ids.toIntArray()

        linearLayout.addView(createDivider())

        return linearLayout
    }

    override fun getCount(): Int {
        return items.size
    }

    /**
     * Three view types match the three entry shapes that getItemViewType tells apart.
     */
    override fun getViewTypeCount(): Int {
        return 3
    }

    override fun getItemId(i: Int): Long {
        return 0
    }

    /**
     * Example: Left("Kitchen") gives 0, Right(Right(devices)) gives 1, and Right(Left(buttons))
     * gives 2.
     */
    override fun getItemViewType(i: Int): Int {
        val item = getItem(i)

        return if (!item.isRight) {
            0
        } else if (item.right().isRight) {
            1
        } else {
            2
        }
    }

    /**
     * Builds a fresh view for each call. The passed view is returned only if the type matches none
     * of the three branches.
     */
    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View? {
        val item = getItem(i)
        val viewType = getItemViewType(i)
        var result = view

        when (viewType) {
            0 -> {
                var text = item.left()

                if (text == null)
                    text = ""

                // The root of R.layout.subtitle must be a TextView for the cast below.
                result = View.inflate(context, R.layout.subtitle, null)
                (result as TextView).text = text
            }
            1 -> {
                val devices = item.right().right()
                result = createDeviceRow(devices ?: ArrayList())
            }
            2 -> {
                var otherButtons = item.right().left()

                if (isWifi)
                    // This removes a leading NotificationButton from the list stored in items
                    // itself, so the removal stays after this call.
                    if (otherButtons.isNotEmpty() && otherButtons[0].name == "NotificationButton")
                        otherButtons.removeAt(0)

                result = createOtherButtonsRow(otherButtons)
            }
        }

        return result
    }

    override fun getItem(i: Int): Either<String, Either<ArrayList<OtherButtons>, ArrayList<RealDevice>>> {
        return items[i]
    }

    fun setNotificationClickListener(notificationClickListener: View.OnClickListener?) {
        this.notificationClickListener = notificationClickListener
    }

    fun setSecurityClickListener(securityClickListener: View.OnClickListener?) {
        this.securityClickListener = securityClickListener
    }

    fun setSnapshotClickListener(snapshotClickListener: View.OnClickListener?) {
        this.snapshotClickListener = snapshotClickListener
    }

    fun setTimeClickListener(timeClickListener: View.OnClickListener?) {
        this.timeClickListener = timeClickListener
    }

    /**
     * Rebuilds items from scratch in this order: the optional buttons row, then, for each room in
     * sorted order, a subtitle followed by that room's device row. Rooms with no devices left
     * after filtering are skipped. It suspends while it reads the first emission from
     * RfEntityRepository.
     */
    suspend fun updateItems() {
        items.clear()
        val otherButtons = ArrayList<OtherButtons>()

        // In condition mode only the time button can be added here. In other non-Wi-Fi modes a
        // notification button is always offered, and a snapshot button is offered when at least
        // one camera qualifies.
        if (mode == MODE_CONDITION) {
            if (!alreadyAddedIds.contains("time"))
                otherButtons.add(OtherButtons.TimeButton)
        } else if (!isWifi) {
            var hasCamera = false

            otherButtons.add(OtherButtons.NotificationButton)

            for (camera in controlCenterManager.cameras.getList()) {
                // Only a leading "IPC_" is removed. For example, "IPC_123" becomes "123", and a
                // path without that prefix stays as it is.
                val cameraID = camera.onvifPath.removePrefix("IPC_")
                val hasOnvifCamera = YooseeRepository.hasCamera(cameraID)
                val chinaCamera = ChinaCameraCloudHack.isIpcCamera(camera)
                // A camera qualifies when it is not already in the scenario, a house is set, and
                // it is either not flagged by isIpcCamera or known to YooseeRepository. The first
                // match is enough, so the loop stops there.
                if (!alreadyAddedIds.contains(camera.getDeviceID()) && house != null && (!chinaCamera || hasOnvifCamera)) {
                    hasCamera = true
                    break
                }
            }

            if (hasCamera)
                otherButtons.add(OtherButtons.SnapshotButton)
        }

        // Security is checked in every mode, after the other buttons, so it always comes last in
        // the row.
        if (
            !alreadyAddedIds.contains(DeviceType.VirtualSecurity.toString())
            && controlCenterManager.security.isEnabled
        ) {
            otherButtons.add(OtherButtons.SecurityButton)
        }

        // The row is added even when otherButtons is empty. Wi-Fi modes and either roller flag
        // leave it out entirely.
        if (mode != MODE_WIFI_CONDITION && mode != MODE_WIFI_ACTION_CON && !hasRollerPanel && !hasNotRollerAction)
            items.add(Either.right(Either.left(otherButtons)))

        // Maps a room name to its devices. Here camera entries are added first, and ccDevices are
        // appended to them below.
        val devicesMap = ArrayMap<String, ArrayList<RealDevice>>()

        if (!isWifi) {
            val cc = loadCameras(house)
            devicesMap.putAll(cc)
        }

        var ccDevices = ArrayList<RealDevice>()

        // Literal 0 equals MODE_CONDITION. Only the first emission of the RF device flow is used,
        // and only devices whose type reports is868Device are kept.
        if (emptyActionsConditionsAndCC && mode == 0 && house != null) {
            val rfDevices = RfEntityRepository.observeDevices(house.id).first()
                .filter { DeviceType.fromKey(it.type).is868Device() }

            for (device in rfDevices) {
                if(alreadyAddedIds.contains(device.deviceID)) continue

                //Split on Temperature, Humidity

                if (
                    listOf(DeviceType.RFTempHumiditySensor.key, DeviceType.Rf868TempHumiditySensor_v2.key, DeviceType.Rf868TempHumiditySensor_v01.key)
                        .contains(device.type)
                ) {
                    // A combined temperature and humidity sensor becomes two entries with the same
                    // name, a Thermometer and a HumiditySensor, so each reading can be picked on
                    // its own.
                    val tempDevice = Thermometer(device)
                    tempDevice.deviceName = device.deviceName
                    tempDevice.moduleName = "rf868"
                    ccDevices.add(tempDevice)

                    val humDevice = HumiditySensor(device)
                    humDevice.deviceName = device.deviceName
                    humDevice.moduleName = "rf868"
                    ccDevices.add(humDevice)
                } else {
                    val rfDevice = RealDevice(device)
                    rfDevice.moduleName = "rf868"
                    ccDevices.add(rfDevice)
                }
            }

            // Ball valve types are dropped here by key. With hasNotRollerAction, roller panel keys
            // are dropped as well.
            val filteredList = ccDevices.filterNot { it.getDeviceType().getKey() == "ball_valve_868_v1.3" || it.getDeviceType().getKey() == "ball_valve_868_v2" }.toList()
            ccDevices.clear()
            ccDevices.addAll(filteredList)

            if (hasNotRollerAction) {
                val filteredList2 = ccDevices.filterNot { it.getDeviceType().getKey() == "roller_panel_868_v1" || it.getDeviceType().getKey() == "roller_panel_868_v2" }.toList()
                ccDevices.clear()
                ccDevices.addAll(filteredList2)
            }
        }

        if (emptyActionsConditionsAndCC && mode == 1 && house != null) {
            // Literal 1 equals MODE_ACTION. This replaces ccDevices instead of adding to it.
            ccDevices = loadActionDevices(alreadyAddedIds, house,  true)
        }

        if (house != null && isWifi) {
            // For Wi-Fi this also replaces any list built above.
            ccDevices = loadActionDevices(alreadyAddedIds, house, ScenarioHolder.loading)

            // Literal 2 equals MODE_WIFI_CONDITION. While ScenarioHolder.loading is true, only 868
            // devices are added; otherwise every RF device is. Unlike the branch above, moduleName
            // is not set.
            if (mode == 2) {
                val allRfDevices = RfEntityRepository.observeDevices(house.id).first()

                val rfDevices = if (ScenarioHolder.loading) {
                    allRfDevices.filter { DeviceType.fromKey(it.type).is868Device() }
                } else allRfDevices

                for (device in rfDevices) {
                    if(alreadyAddedIds.contains(device.deviceID)) continue

                    //Split on Temperature, Humidity

                    if (
                        listOf(DeviceType.RFTempHumiditySensor.key, DeviceType.Rf868TempHumiditySensor_v2.key, DeviceType.Rf868TempHumiditySensor_v01.key)
                            .contains(device.type)
                    ) {
                        val tempDevice = Thermometer(device)
                        tempDevice.deviceName = device.deviceName
                        ccDevices.add(tempDevice)

                        val humDevice = HumiditySensor(device)
                        humDevice.deviceName = device.deviceName
                        ccDevices.add(humDevice)
                    } else {
                        ccDevices.add(RealDevice(device))
                    }
                }

                val filteredList = ccDevices.filterNot { it.getDeviceType().getKey() == "ball_valve_868_v1.3" || it.getDeviceType().getKey() == "ball_valve_868_v2" }.toList()
                ccDevices.clear()
                ccDevices.addAll(filteredList)

                if (hasNotRollerAction) {
                    val filteredList2 = ccDevices.filterNot { it.getDeviceType().getKey() == "roller_panel_868_v1" || it.getDeviceType().getKey() == "roller_panel_868_v2" }.toList()
                    ccDevices.clear()
                    ccDevices.addAll(filteredList2)
                }
            }
        }

        for (cc in ccDevices) {
            // Groups by the room name from getTrueName. A room already filled by cameras gets
            // these devices added to its list.
            val roomName = cc.room.getTrueName(context)
            var list = devicesMap[roomName]

            if (list == null) {
                list = ArrayList()
                devicesMap[roomName] = list
            }

            list.add(cc)
        }

        val rooms = ArrayList(devicesMap.keys)
        // String sort is case-sensitive, so "Zebra" comes before "apple".
        rooms.sort()

        for (room in rooms) {
            val devices = ArrayList<RealDevice>()
            val cc = devicesMap[room]!!

            for (device in cc) {
                // In MODE_ACTION, a ScenarioAction that is not yet added and is not the virtual
                // security device is taken. Separately, in both action modes,
                // ScenarioHolder.loading picks which support check decides whether the device is
                // added.
                if (mode == MODE_ACTION || mode == MODE_WIFI_ACTION_CON) {
                    if (mode == MODE_ACTION && device is Scenario.ScenarioAction && !alreadyAddedIds.contains(device.deviceID) && device.deviceID != DeviceType.VirtualSecurity.toString()) {
                        devices.add(device)
                    }

                    if (ScenarioHolder.loading) {
                        if (isSupportedCondition(device))
                            devices.add(device)
                    } else {
                        if (isSupportedAction(device))
                            devices.add(device)
                    }
                } else if (mode == MODE_WIFI_CONDITION || (emptyActionsConditionsAndCC && mode == 0)) {
                    if (DeviceType.isCompatible(
                            device.deviceType
                        )
                        || device.deviceType === DeviceType.Thermometer
                        || device.deviceType == DeviceType.HumiditySensor
                    )
                        devices.add(device)
                } else {
                    // Plain condition mode. A combined sensor gives a temperature tile and a
                    // humidity tile, each left out if its prefixed id is in alreadyAddedIds. For
                    // example, device "A1" is checked as "__TEMP_C_A1" and "__HUMID__A1".
                    if (device is TemperatureHumiditySensor) {
                        if (!alreadyAddedIds.contains("__TEMP_C_" + device.deviceID))
                            devices.add(
                                TemperatureHumiditySensor(
                                    device,
                                    true
                                )
                            )

                        if (!alreadyAddedIds.contains("__HUMID__" + device.deviceID)) {
                            devices.add(HumiditySensor(device, true))
                        }
                    } else if ((device is Scenario.ScenarioCondition ||
                                device.deviceType === DeviceType.Strip3 ||
                                device.deviceType === DeviceType.WifiRelay2k ||
                                device.deviceType === DeviceType.WifiRelay2k32 ||
                                device.deviceType === DeviceType.WallSwitch2)
                        && !alreadyAddedIds.contains(device.deviceID)
                        && device.deviceID != DeviceType.VirtualSecurity.toString()
                    ) {
                        // Other condition devices, and the listed relay and switch types, are
                        // added as fresh RealDevice copies.
                        devices.add(RealDevice(device))
                    }
                }
            }

            // With a roller panel, only Roller devices with the listed key survive, and RF ball
            // valves not yet added are appended. This path needs house to be non-null, or the !!
            // below throws.
            if (hasRollerPanel) {
                val filteredList = devices.filter {
                    it is Roller && it.deviceType.key == "wifi_relay_2_esp32_v4"
                }
                devices.clear()
                devices.addAll(filteredList)

                val list = RfEntityRepository.observeDevices(house!!.id).first()

                for (device in list) {
                    if (
                        !alreadyAddedIds.contains(device.deviceID)
                        && listOf(DeviceType.Rf868BallValve_v13.key, DeviceType.Rf868BallValve_v2.key).contains(device.type)
                    ) {
                        devices.add(RealDevice(device))
                    }
                }
            }

            // Devices are ordered by name with case-sensitive String.compareTo, after all
            // filtering and appending.
            devices.sortWith { lhs: RealDevice, rhs: RealDevice -> lhs.deviceName.compareTo(rhs.deviceName) }

            if (devices.isEmpty())
                continue

            // The subtitle goes in first and the device row right after it, so each room shows as
            // a heading followed by its tiles.
            items.add(Either.left(room))
            items.add(Either.right(Either.right(devices)))
        }
    }

    /**
     * Mode values passed to the constructor. updateItems also compares against 0, 1 and 2
     * directly, which are MODE_CONDITION, MODE_ACTION and MODE_WIFI_CONDITION.
     */
    companion object {
        const val MODE_CONDITION = 0
        const val MODE_ACTION = 1
        const val MODE_WIFI_CONDITION = 2
        const val MODE_WIFI_ACTION_CON = 3
    }
}
