/*
 * Feeds a RecyclerView with two kinds of scenario rows that share one layout and view holder.
 * Control-center scenarios from data come first and wifi scenarios from wifidata follow. Each row
 * shows a name and a grid of action icons, and passes taps and long presses to
 * ActionScenariosCallback. The one exception is the execute tap on a wifi row, which starts the
 * scenario itself in a coroutine. The companion object turns scenario actions into icons. For each
 * action it finds the device, looking in control-center state, then stored wifi entities, then
 * multi-channel channels. It then picks the device's active or inactive resource and scales
 * bitmaps to 32 dp.
 */
package com.valsavo.client.modules.scenarios

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.VectorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.GridView
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.devices.DeviceView
import com.valsavo.client.modules.devices.cc.BinarySwitch
import com.valsavo.client.modules.devices.cc.RealDevice
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.scenarios.wifi.WifiAlarmAction
import com.valsavo.client.modules.scenarios.wifi.WifiRelayAction
import com.valsavo.client.modules.scenarios.wifi.WifiRollerAction
import com.valsavo.client.modules.scenarios.wifi.WifiScenarioAction
import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.ui.custom.UtilsForColoring
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.appScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.koin.core.component.get
import valsavo.tag.homebuilder.Action
import valsavo.tag.homebuilder.ActionType
import valsavo.tag.homebuilder.Device

/**
 * Positions 0 until data.size are control-center rows and the remaining positions index into
 * wifidata. Only data and wifidata drive the row count and binding; the house argument is taken
 * but not stored.
 */
class ActionScenarioAdapter(
    private val context: Context,
    house: House,
    private val data: List<UiScenario>,
    private val wifidata: List<UiWifiScenario>,
    private val actionScenariosCallback: ActionScenariosCallback?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        wm.defaultDisplay.getSize(size)
    }

    override fun getItemCount(): Int {
        // The row count is the sum of both lists. For example, 3 control-center and 2 wifi
        // scenarios give 5 rows.
        return data.size + wifidata.size
    }

    /**
     * With data.size = 3, position 4 becomes idx 1 and binds wifidata[1]. onCreateViewHolder only
     * ever returns ActionViewHolder, so both casts match every view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position < data.size) {
            bindCCScenario(holder as ActionViewHolder, position)
        } else {
            val idx = position - data.size
            bindWifiScenario(holder as ActionViewHolder, wifidata[idx])
        }
    }

    /**
     * viewType is ignored because both kinds of scenario use the same row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.action_scenario_item, parent, false)

        return ActionViewHolder(view)
    }

    private fun bindCCScenario(holder: ActionViewHolder, position: Int) {
        val scenario = data[position]
        holder.nameView.text = scenario.scenario.deviceName

        // The spinner follows the scenario's isExecuteMacros flag, so it stays visible until the
        // data is rebound with the flag cleared.
        if (scenario.scenario.isExecuteMacros) {
            holder.progressBar.visibility = View.VISIBLE
        } else {
            holder.progressBar.visibility = View.GONE
        }

        // The adapter does not run control-center scenarios itself; it only hands the device id to
        // the callback.
        holder.executeButton.setOnClickListener {
            actionScenariosCallback?.onDeviceClick(data[position].scenario.deviceID)
        }

        // The long press reuses onWifiScenarioClick with a device id and a null model, so the
        // receiver tells the two kinds apart by which argument is null. Returning true consumes
        // the event.
        holder.itemView.setOnLongClickListener {
            actionScenariosCallback?.onWifiScenarioClick(data[position].scenario.deviceID, null)
            true
        }

        // A fresh image adapter is built on every bind over the icons already prepared in
        // actionsImages; no icon resolution happens here.
        val actionAdapter = ScenarioTabAdapter.ActionImageAdapter(
            context,
            scenario.actionsImages,
        )
        holder.actionsTable.adapter = actionAdapter
    }

    private fun bindWifiScenario(holder: ActionViewHolder, scenario: UiWifiScenario) {
        holder.nameView.text = scenario.scenario.name

        // Wifi rows never show progress, which also clears a spinner left from a recycled
        // control-center row.
        holder.progressBar.visibility = View.GONE

        // The scenario runs in a coroutine from appScope(), and the callback is not told about
        // this tap.
        holder.executeButton.setOnClickListener {
            appScope().launch {
                executeWifiScenario(scenario.scenario)
            }
        }

        holder.itemView.setOnLongClickListener {
            // Wifi long presses pass a null device id and the wifi model, the reverse of
            // control-center rows.
            actionScenariosCallback?.onWifiScenarioClick(null, scenario.scenario)
            true
        }

        val actionAdapter = ScenarioTabAdapter.ActionImageAdapter(
            context,
            scenario.actionsImages,
        )
        holder.actionsTable.adapter = actionAdapter
    }

    /**
     * The four child views are looked up once per holder and reused on every rebind.
     */
    class ActionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.macrossName)
        val actionsTable: GridView = itemView.findViewById(R.id.actionsTable)
        val progressBar: ProgressBar = itemView.findViewById(R.id.macrossProgess)
        val executeButton: AppCompatButton = itemView.findViewById(R.id.executeMacros)
    }

    interface ActionScenariosCallback {
        fun onDeviceClick(deviceID: String?)
        fun onWifiScenarioClick(deviceID: String?, wifiScenario: WifiScenarioModel?)
    }

    companion object {
        const val TAG = "ActionScenarioAdapter"

        /**
         * The manager is fetched through Koin on each call rather than cached in the companion.
         */
        private fun controlCenter(): ControlCenterManager = Di.get()

        /**
         * Resolve a device by id: first in the control center state, then in the stored wifi
         * entities of the house, then as a channel of a multi-channel device.
         * Returns null if none of them matches.
         */
        private suspend fun findDevice(house: House?, deviceId: String?): RealDevice? {
            // A control-center device wins over a stored wifi entity with the same id.
            controlCenter().getProjectValsavo().getDevices()[deviceId]?.let { return it }
            if (house == null || deviceId == null) return null
            val entity = WiFiEntityRepository.getEntity(deviceId, house.id)
            if (entity != null) return RealDevice(entity)
            // Only ids accepted by isChannelDeviceId go on to the multi-channel lookup; any other
            // unmatched id yields null.
            if (!isChannelDeviceId(deviceId)) return null
            return ScenarioActivity.getChannelDevice(house, deviceId)
        }

        /**
         * For atDevice, a device that cannot be found makes device!! throw, as does house!! when
         * house is null. getActionIcons and getActionImages catch that and show delete_device.
         */
        private suspend fun actionIcon(house: House?, action: Action): Int = when (action.actionType()) {
            ActionType.atSnapShot -> {
                if (controlCenter().getProjectValsavo().getCamera(action.snap_shot_info.device_id) != null) {
                    R.drawable.ic_photo_active
                } else {
                    R.drawable.delete_device
                }
            }
            ActionType.atDevice -> {
                val device: RealDevice? = if (BinarySwitch.channelProperty(action.device.property_id)) {
                    // A channel property builds the channel id from the property and device ids.
                    // For example, property_id 27 and device_id "abc" give "__MULTI__1abc".
                    val channelId = "__MULTI__" + (action.device.property_id - 26) + action.device.device_id
                    BinarySwitch(ScenarioActivity.getChannelDevice(house!!, channelId))
                } else findDevice(house, action.device.device_id)
                val value = action.device.value
                // The value "0", or any value containing "off", picks the inactive icon. Anything
                // else, such as "1" or "on", picks the active one.
                if (value != "0" && !value.contains("off")) {
                    device!!.deviceView.scenarioResActive
                } else {
                    device!!.deviceView.scenarioResNoActive
                }
            }
            ActionType.atNotify -> {
                R.drawable.ic_bell_active
            }
            else -> {
                R.drawable.delete_device
            }
        }

        private fun actionDrawable(
            context: Context,
            action: Action,
            res: Int,
            size: Int,
        ): Drawable {
            // Timed actions get the delay badge layered on top of the device icon. The badge is
            // left off the delete_device placeholder.
            return if (action.has_timer && res != R.drawable.delete_device) {
                LayerDrawable(
                    arrayOf(
                        getScaledDrawable(context, res, size),
                        getScaledDrawable(context, R.drawable.body_icons_delayed_small, size),
                    )
                )
            } else {
                getScaledDrawable(context, res, size)
            }
        }

        suspend fun getActionIcons(house: House?, context: Context, actions: List<Action>): List<Drawable> {
            val imageSize = AndroidUtils.dpToPx(context, 32).toInt()
            // Actions with a null actionType are dropped, so the result can be shorter than
            // actions. Cancellation is rethrown so a cancelled coroutine is not turned into a
            // placeholder icon.
            return actions.mapNotNull { action ->
                action.actionType() ?: return@mapNotNull null
                val res = try {
                    actionIcon(house, action)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // An action that can't be resolved asks for a scenario update
                    ValsavoApplication.sendBroadcast(Intent("DEVICE#UPDATE_SCENARIOS"))
                    R.drawable.delete_device
                }
                actionDrawable(context, action, res, imageSize)
            }
        }

        /**
         * Works like getActionIcons but wraps each drawable in an ImageView. A failed action here
         * only falls back to delete_device and sends no update broadcast.
         */
        suspend fun getActionImages(house: House?, context: Context, actions: List<Action>): ArrayList<ImageView> {
            val imageSize = AndroidUtils.dpToPx(context, 32).toInt()
            return actions.mapNotNullTo(ArrayList()) { action ->
                action.actionType() ?: return@mapNotNullTo null
                val res = try {
                    actionIcon(house, action)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    R.drawable.delete_device
                }
                ImageView(context).apply {
                    setImageDrawable(actionDrawable(context, action, res, imageSize))
                }
            }
        }

        fun getScaledDrawable(context: Context, res: Int, size: Int): Drawable {
            // Vector drawables are returned at their own size. Any other resource must be a
            // BitmapDrawable, otherwise the cast throws. The bitmap is scaled to a size × size
            // square, so 32 dp at density 2 gives 64 px.
            val drawable = ContextCompat.getDrawable(context, res)!!

            if ((android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP && drawable is VectorDrawable) || drawable is VectorDrawableCompat) {
                return drawable
            } else {
                val bitmap = (drawable as BitmapDrawable).bitmap
                return BitmapDrawable(
                    context.resources,
                    Bitmap.createScaledBitmap(bitmap, size, size, true)
                )
            }
        }

        private suspend fun relayDevice(house: House, action: WifiRelayAction): RealDevice? {
            val id = ScenarioActivity.getDeviceComplexId(house, action)
            // A demo relay has no stored device, so a stand-alone RealDevice is built from the
            // complex id. Its DeviceView is chosen from the action string, and BLIND is used when
            // nothing matches.
            if (action.device == "demo") {
                val fakeDevice = Device().apply {
                    setDeviceId(id)
                }

                val realDevice = RealDevice(fakeDevice)
                realDevice.deviceView = when (action.action) {
                    "2131231199" -> DeviceView.BELL
                    "2131231209" -> DeviceView.LIGHT_SWITCH
                    "2131231281" -> DeviceView.DRAPE
                    "2131231322" -> DeviceView.GUARD
                    "2131231427" -> DeviceView.SCENARIO_SNAPSHOT
                    "2131231469" -> DeviceView.WIFI_SOCKET
                    "2131231470" -> DeviceView.WIFI_SOCKET
                    else -> DeviceView.BLIND
                }
                return realDevice
            } else {
                return findDevice(house, id)
            }
        }

        private suspend fun rollerRes(house: House, action: WifiRollerAction): Int {
            // When no device is found, a purely numeric device id still gets the CRANE active
            // icon. Any other id gets delete_device.
            val device = findDevice(house, action.device)
                ?: return if (runCatching { action.device.toInt() }.getOrNull() != null) {
                    DeviceView.CRANE.resActive
                } else {
                    R.drawable.delete_device
                }
            val position = action.position
            // A null position or any non-zero one counts as active, and only position 0 uses the
            // inactive icon.
            return if (position == null || position != 0) {
                device.deviceView.scenarioResActive
            } else {
                device.deviceView.scenarioResNoActive
            }
        }

        /** Pair: drawable res + whether the icon should be tinted grey (device offline). */
        private suspend fun wifiActionIcon(
            house: House,
            action: WifiScenarioAction,
            withOfflineTint: Boolean,
        ): Pair<Int, Boolean>? = when (action) {
            is WifiRelayAction -> {
                val device = relayDevice(house, action)
                // The online state comes from DeviceManager, keyed by the raw action.device rather
                // than the complex id used for the icon.
                val wifiDevice = DeviceManager.getWifiDevice(action.device)
                val res = when {
                    device == null -> R.drawable.delete_device
                    action.action == "on" -> device.deviceView.scenarioResActive
                    else -> device.deviceView.scenarioResNoActive
                }
                // Grey is used only when tinting was requested, a real icon was found, and the
                // wifi device is unknown or offline.
                val grey = withOfflineTint &&
                    res != R.drawable.delete_device &&
                    (wifiDevice == null || !wifiDevice.isOnline())
                Pair(res, grey)
            }
            is WifiRollerAction -> Pair(rollerRes(house, action), false)
            is WifiAlarmAction -> Pair(
                if (action.action == "on") DeviceView.SCENARIO_SECURITY.scenarioResActive
                else DeviceView.SCENARIO_SECURITY.scenarioResNoActive,
                false,
            )
            else -> null
        }

        suspend fun getWifiActionIcons(
            house: House,
            context: Context,
            actions: List<WifiScenarioAction>,
            withOfflineTint: Boolean,
        ): List<Drawable> {
            val imageSize = AndroidUtils.dpToPx(context, 32).toInt()
            // Actions for which wifiActionIcon returns null, meaning types other than relay,
            // roller and alarm, are dropped from the list.
            return actions.mapNotNull { action ->
                val (res, grey) = wifiActionIcon(house, action, withOfflineTint) ?: return@mapNotNull null
                getScaledDrawable(context, res, imageSize).apply {
                    if (grey) colorFilter = UtilsForColoring.getColorFilter()
                }
            }
        }

        suspend fun getWifiActionImages(
            house: House,
            context: Context,
            actions: List<WifiScenarioAction>,
            withOfflineTint: Boolean,
        ): ArrayList<ImageView> {
            val imageSize = AndroidUtils.dpToPx(context, 32).toInt()
            // Unlike getWifiActionIcons, every action yields an ImageView, and an unmatched action
            // type leaves it empty. Relays here skip the demo handling, and rollers get no
            // numeric-id fallback.
            return actions.mapTo(ArrayList()) { action ->
                ImageView(context).apply {
                    when (action) {
                        is WifiRelayAction -> {
                            val id = ScenarioActivity.getDeviceComplexId(house, action)
                            val device = findDevice(house, id)
                            val wifiDevice = DeviceManager.getWifiDevice(action.device)
                            // The delete_device placeholder stays when the complex id resolves to
                            // no device.
                            var res = R.drawable.delete_device
                            if (device != null) {
                                res = if (action.action == "on") {
                                    device.deviceView.scenarioResActive
                                } else {
                                    device.deviceView.scenarioResNoActive
                                }
                            }
                            setImageDrawable(getScaledDrawable(context, res, imageSize))
                            // The grey filter goes on the ImageView, not the drawable, using the
                            // same rule as wifiActionIcon.
                            if (withOfflineTint && res != R.drawable.delete_device &&
                                (wifiDevice == null || !wifiDevice.isOnline())
                            ) {
                                colorFilter = UtilsForColoring.getColorFilter()
                            }
                        }
                        is WifiRollerAction -> {
                            val device = findDevice(house, action.device)
                            val res = if (device == null) {
                                R.drawable.delete_device
                            } else {
                                val position = action.position
                                if (position == null || position != 0) {
                                    device.deviceView.scenarioResActive
                                } else {
                                    device.deviceView.scenarioResNoActive
                                }
                            }
                            setImageDrawable(getScaledDrawable(context, res, imageSize))
                        }
                        is WifiAlarmAction -> setImageDrawable(
                            getScaledDrawable(
                                context,
                                if (action.action == "on") DeviceView.SCENARIO_SECURITY.scenarioResActive
                                else DeviceView.SCENARIO_SECURITY.scenarioResNoActive,
                                imageSize,
                            )
                        )
                    }
                }
            }
        }
    }
}
