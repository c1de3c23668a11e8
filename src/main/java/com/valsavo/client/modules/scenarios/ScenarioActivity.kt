/*
 * Builds the screen for creating or editing a scenario (a script of conditions and actions) and
 * saves it either as an AddOrModifyScript request through ScenariosManager or as a Wi-Fi scenario
 * model through WifiScenarioManager. On start it clears the shared ScenarioHolder lists and reads
 * the intent extras. It then fills the lists from a stored scenario, a Wi-Fi model or the saved
 * instance state, and shows SettingsScenarioFragment. Each picker callback builds a Condition or
 * Action around a HardwareDevice, appends it to ScenarioHolder or replaces the entry at a given
 * index, then pops the fragment back stack. On save, onScenarioAdd validates the lists, and
 * ScenarioHolder.dirty decides between the request path (a timed wait for
 * onScriptAddOrModifyResult) and the local Wi-Fi path, which also syncs RF 868 scenarios to
 * devices.
 */
package com.valsavo.client.modules.scenarios

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.widget.Toast

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.BaseActivity
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.deviceNative.Room
import com.valsavo.client.modules.devices.DeviceType
import com.valsavo.client.modules.devices.DeviceView
import com.valsavo.client.modules.devices.RfEntityRepository
import com.valsavo.client.modules.devices.cc.Dimmer
import com.valsavo.client.modules.devices.cc.HumiditySensor
import com.valsavo.client.modules.devices.cc.LightSensor
import com.valsavo.client.modules.devices.cc.RealDevice
import com.valsavo.client.modules.devices.cc.Roller
import com.valsavo.client.modules.devices.cc.TemperatureHumiditySensor
import com.valsavo.client.modules.devices.cc.Thermometer
import com.valsavo.client.modules.devices.rf_868.removeRf868Scenario
import com.valsavo.client.modules.devices.rf_868.scenarios.Rf868ScenarioFactory
import com.valsavo.client.modules.devices.rf_868.sendRf868Scenario
import com.valsavo.client.modules.devices.wifi.localModels.utils.DeviceManager
import com.valsavo.client.modules.devices.wifi.services.RequestManager
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.house.house.model.House
import com.valsavo.client.modules.house.house.model.Relay2
import com.valsavo.client.modules.house.house.model.WifiDevicesEntity2ch
import com.valsavo.client.modules.scenarios.scenario.ActionScenarioFragment
import com.valsavo.client.fragments.scenario.AddActionNotificationFragment
import com.valsavo.client.modules.scenarios.scenario.AddActionRollerFragment
import com.valsavo.client.modules.scenarios.scenario.AddActionSnapshotFragment
import com.valsavo.client.modules.scenarios.scenario.AddBinarySensorConditionFragment
import com.valsavo.client.modules.scenarios.scenario.AddBinarySwitchToScenarioFragment
import com.valsavo.client.modules.scenarios.scenario.AddConditionAlarmSensor
import com.valsavo.client.fragments.scenario.AddDimmerToScenarioFragment
import com.valsavo.client.modules.scenarios.scenario.AddMultiBtnRf868SwitchToScenarioFragment
import com.valsavo.client.modules.scenarios.scenario.AddMultiBtnRfSwitchToScenarioFragment
import com.valsavo.client.modules.scenarios.scenario.AddValueConditionFragment
import com.valsavo.client.modules.scenarios.scenario.ConditionScenarioFragment
import com.valsavo.client.fragments.scenario.SelectDateAndTimeConditionFragment
import com.valsavo.client.fragments.scenario.SelectDateAndTimePeriodFragment
import com.valsavo.client.fragments.scenario.SelectDateConditionFragment
import com.valsavo.client.fragments.scenario.SelectTimeConditionFragment
import com.valsavo.client.fragments.scenario.SelectTimePeriodFragment
import com.valsavo.client.fragments.scenario.SettingsScenarioFragment
import com.valsavo.client.modules.scenarios.scenariosManager.ScenariosManager
import com.valsavo.client.modules.scenarios.scenariosManager.interfaces.IScenariosManager
import com.valsavo.client.modules.scenarios.wifi.WifiAlarmAction
import com.valsavo.client.modules.scenarios.wifi.WifiRelayAction
import com.valsavo.client.modules.scenarios.wifi.WifiRollerAction
import com.valsavo.client.modules.scenarios.wifi.WifiScenarioModel
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.ui.custom.ValsavoToolbar
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.utils.applyCloseTransition
import com.valsavo.client.utils.toHex

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.core.component.get
import org.koin.core.component.inject

import valsavo.tag.homebuilder.Action
import valsavo.tag.homebuilder.ActionType
import valsavo.tag.homebuilder.AddOrModifyScript
import valsavo.tag.homebuilder.AddOrModifyScriptResponse
import valsavo.tag.homebuilder.Condition
import valsavo.tag.homebuilder.ConditionType
import valsavo.tag.homebuilder.DaysOfWeek
import valsavo.tag.homebuilder.HardwareDevice
import valsavo.tag.homebuilder.Notify
import valsavo.tag.homebuilder.NotifyType
import valsavo.tag.homebuilder.OperationType
import valsavo.tag.homebuilder.ScriptDescription
import valsavo.tag.homebuilder.SnapShotInfo
import valsavo.tag.homebuilder.Time
import valsavo.tag.homebuilder.TimerLogic
import valsavo.tag.homebuilder.VideoSliceInfo

import timber.log.Timber

/**
 * Implements every picker listener, so each fragment reports its result straight to this activity.
 * The activity holds no scenario data of its own: conditions and actions live in ScenarioHolder
 * and are read back when saving. It is registered as a save-result listener only between
 * onPostResume and onPause.
 */
@Suppress("DEPRECATION")
class ScenarioActivity : BaseActivity(),
    SettingsScenarioFragment.SettingScenarioListener,
    SelectTimeConditionFragment.SelectTimeConditionListener,
    SelectTimePeriodFragment.SelectTimePeriodListener,
    SelectDateConditionFragment.SelectDateConditionListener,
    SelectDateAndTimeConditionFragment.SelectDateAndTimeConditionListener,
    SelectDateAndTimePeriodFragment.SelectDateAndTimeConditionListener,
    AddBinarySensorConditionFragment.SelectBinarySensorConditionListener,
    AddBinarySwitchToScenarioFragment.BinarySwitchScenarioListener,
    AddValueConditionFragment.ScenarioWithNumParamsListener,
    AddConditionAlarmSensor.AddConditionAlarmSensorListener,
    AddActionNotificationFragment.AddActionNotificationListener,
    AddActionSnapshotFragment.AddActionSnapshotListener,
    AddDimmerToScenarioFragment.ScenarioDimmer,
    AddMultiBtnRfSwitchToScenarioFragment.MultiBtnRfSwitchClickListener,
    AddMultiBtnRf868SwitchToScenarioFragment.MultiBtnRf868SwitchClickListener,
    IScenariosManager.AddOrModifyScriptListener,
    ConditionScenarioFragment.IRollerPanelAddCondition,
    AddActionRollerFragment.AddActionRollerListener,
    ActionScenarioFragment.AddActionBallValveListener {

    private val houseManager by Di.inject<HouseManager>()
    private val controlCenterManager: ControlCenterManager by Di.inject()
    private val scenariosManager: ScenariosManager by Di.inject()

    /**
     * Id of the control-center scenario being edited, read as a string under SCENARIO_KEY. It is
     * null when creating, so addScenario sends an empty script id and adds a favorite instead of
     * updating one.
     */
    private var scenarioId: String? = null

    /**
     * Scenario name forwarded to SettingsScenarioFragment under NAME_KEY. It is taken from the
     * stored scenario or from the Wi-Fi model's name, and stays null for a new scenario.
     */
    private var deviceName: String? = null

    /**
     * Epoch milliseconds of the last save that passed validation. onScenarioAdd ignores another
     * save within CLICK_INTERVAL of it.
     */
    private var lastClickTime: Long = 0
    /**
     * showOnMain and deviceViewValue come from the intent and are only passed on to the settings
     * fragment. The save callbacks receive their own values as parameters.
     */
    private var showOnMain = false
    private var deviceViewValue = 0
    /**
     * In either macro mode a scenario may be saved without conditions, and restoreScenario loads
     * only the actions of a stored scenario.
     */
    private var isMacros = false
    private var isWifiMacros = false
    /**
     * Created once in initProgressDialog. It is shown while saving and dismissed by a save result,
     * by the timeout task or at the end of the Wi-Fi save.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Timeout timer for the request path. It is replaced on each addScenario run and cancelled
     * when a result arrives; addWiFiScenario replaces it too but schedules no task on it.
     */
    private var timer: Timer? = null
    /**
     * Wi-Fi scenario opened for editing, looked up by the int stored under SCENARIO_KEY. A null
     * value makes addWiFiScenario add a new model instead of updating this one.
     */
    private var wifiScenarioModel: WifiScenarioModel? = null
    /**
     * Coroutine launched by addScenario; AddScenarioTask cancels it when the timeout fires.
     */
    var job: Job? = null

    /**
     * When set, a scenario may be saved without actions. addScenario then replaces all actions
     * with a single video-slice action for this camera, and the progress dialog shows the
     * save_processing text.
     */
    var cameraId: String? = null

    companion object {
        /**
         * Keys shared by intent extras, fragment arguments and the saved bundle. SCENARIO_KEY is
         * read both as a string (control-center id) and as an int (Wi-Fi model id), and only one
         * of the two reads matches the extra's actual type.
         */
        const val SCENARIO_KEY = "ScenarioKey"
        const val CAMERA_KEY = "CameraKey"
        const val SCENARIO_CONDITION_KEY = "Scenario condition key"
        const val SCENARIO_ACTION_KEY = "Scenario action key"
        const val NAME_KEY = "Name scenario"
        const val EMPTY_ACTIONS_CONDITIONS_AND_CC = "EMPTY_ACTIONS_CONDITIONS_AND_CC"
        const val MACROS = "macros"
        const val WIFI_MACROS = "wifi_macros"
        const val WIFI = "wifi"

        const val SHOW_ON_MAIN_KEY = "showOnMainKey"
        const val DV_VALUE_KEY = "dvValueKey"

        //защита от многократного нажатия
        const val CLICK_INTERVAL = 2000
        /**
         * Milliseconds after which AddScenarioTask reports a failed save if no response has
         * arrived.
         */
        private const val TIMEOUT = 8000
        const val HAS_NOT_ROLLER = "hasNotRoller"
        const val HAS_ROLLER_PANEL = "hasRollerPanel"

        /**
         * Prefixes that turn a device id into a channel or sensor sub-id. Every prefix except
         * WALL_PREF is exactly PREF_LENGTH (9) characters long, so getChannel can cut it off by
         * length and read one channel character followed by the parent device id.
         */
        const val TEMP_PREF = "__TEMP_C_"
        const val HUM_PREF = "__HUMID__"
        const val MULTI_PREF = "__MULTI__"
        const val RELAY_PREF = "__RELAY2_"
        const val STRIP_PREF = "__STRIP3_"
        const val WALL3_PREF = "__WALL_3_"
        const val WALL_PREF = "__WALL"
        const val PREF_LENGTH = 9

        /**
         * Turns a stored action device id into a RealDevice for display. It tries, in order: the
         * control-center repository (skipped when isSilent), the virtual security device, prefixed
         * channel ids through getChannel, and the active house's Wi-Fi entities. It returns null
         * when nothing matches.
         */
        suspend fun getActionDevice(
            deviceID: String,
            status: Boolean,
            house: House,
            isSilent: Boolean
        ): RealDevice? {
            if (!isSilent) {
                val device = Di.get<ControlCenterManager>().deviceRepository.devices[deviceID] as RealDevice?
                if (device != null) {
                    return device
                }
            }

            // The virtual security device is in no repository, so it is built here. The room label
            // reports the state the action sets: status true, which getActionDeviceOf passes for
            // value "0", picks then_home_security_off, and false picks then_home_security_on.
            val type = DeviceType.VirtualSecurity
            if (deviceID == type.key) {
                return RealDevice(
                    deviceID,
                    ValsavoApplication.appContext
                        .getString(R.string.select_condition_security_title),
                    deviceID,
                    type,
                    deviceID,
                    Room.makeRoom(
                        ValsavoApplication.appContext.getString(
                            if (status) R.string.then_home_security_off else R.string.then_home_security_on
                        )
                    ),
                    DeviceView.SCENARIO_SECURITY
                )
            }

            // A prefixed channel id is resolved through getChannel, which puts the full prefixed
            // id back on the returned device.
            if (deviceID.isRelatedDeviceId()) {
                return getChannel(house, deviceID)
            }

            // A Relay2 whose advanced field equals 2 is shown as a Roller; any other matching
            // Wi-Fi entity becomes a plain RealDevice.
            for (entity in WiFiEntityRepository.getDevices(house.id)) {
                if (deviceID == entity.deviceID) {
                    if (entity is Relay2 && entity.advanced == 2) {
                        return Roller(entity)
                    }
                    return RealDevice(entity)
                }
            }
            return null
        }

        /**
         * Splits a prefixed id into prefix, one channel character and a device id. For example,
         * "__RELAY2_1abc" gives channel "1" and device "abc". For __MULTI__ ids the device id is
         * first swapped for the parent_id of the matching control-center device, and null is
         * returned if there is none. The Wi-Fi master then gives a channel device for Relay2 and
         * wall switches, or a power-strip device named after the channel; other types give null.
         */
        @JvmStatic
        @SuppressLint("DefaultLocale")
        suspend fun getChannel(house: House, complexDeviceId: String): RealDevice? {
            val isMultiChannel = complexDeviceId.startsWith(MULTI_PREF)
            // The id must be longer than PREF_LENGTH, otherwise substring throws
            // StringIndexOutOfBoundsException.
            val channel = complexDeviceId.substring(PREF_LENGTH)
            var deviceId = channel.substring(1)
            val channelValue = channel.substring(0, 1)

            if (isMultiChannel) {
                val real = Di.get<ControlCenterManager>().deviceRepository.devices[deviceId] as RealDevice?
                    ?: return null
                deviceId = real.parent_id
            }

            val master = WiFiEntityRepository.findDevice(deviceId, house.id)
            val result: RealDevice? = when {
                master is Relay2 -> RealDevice(master as WifiDevicesEntity2ch, channelValue)
                master?.type != null -> {
                    val type = master.type
                    if (type != null && type.startsWith("wifi_wallswitch")
                        || master.type == "wifi_powerstrip_3_v1"
                    ) {
                        // For wall switches and power strips the channel character must be a
                        // digit, or toInt throws NumberFormatException.
                        val channelIndex = channelValue.toInt()
                        if (master.type == "wifi_powerstrip_3_v1") {
                            val powerStripDevice = RealDevice(master)
                            powerStripDevice.deviceName = master.channelName(channelIndex)
                            powerStripDevice
                        } else {
                            RealDevice(master as WifiDevicesEntity2ch, channelValue)
                        }
                    } else {
                        null
                    }
                }
                else -> null
            }
            // The result keeps the full prefixed id, so it matches the id stored in conditions and
            // actions rather than the parent device's id.
            result?.deviceID = complexDeviceId
            return result
        }

        /**
         * Возвращаем уникальный id девайса в разрезе его канала. Для одноканальных устройств возвращаем deviceId
         */
        suspend fun getDeviceComplexId(house: House?, action: WifiRelayAction): String {
            val deviceId = action.device

            // With no house, or no Wi-Fi entity for the id, the plain device id is returned and
            // the action refers to the whole device.
            if (house == null) {
                return deviceId
            }
            val deviceEntity = WiFiEntityRepository.findDevice(deviceId, house.id)
                ?: return deviceId

            // For two-channel entities, channel 0 maps to "0" and any other channel to "1"; for
            // example, channel 1 of device "d" gives "__RELAY2_1d". Three-channel wall switches
            // and power strips embed the channel number unchanged.
            return if (deviceEntity is WifiDevicesEntity2ch) {
                if (action.channel == 0) RELAY_PREF + "0" + deviceId else RELAY_PREF + "1" + deviceId
            } else if ("wifi_wallswitch_3_v1" == deviceEntity.type) {
                WALL3_PREF + action.channel + deviceId
            } else if ("wifi_powerstrip_3_v1" == deviceEntity.type) {
                STRIP_PREF + action.channel + deviceId
            } else {
                deviceId
            }
        }

        /**
         * The device id and value come from the action's HardwareDevice. The status flag is true
         * exactly when the value is "0".
         */
        suspend fun getActionDeviceOf(
            action: Action,
            house: House,
            isSilent: Boolean
        ): RealDevice? = getActionDevice(
            action.device.device_id,
            action.device.value == "0",
            house,
            isSilent
        )
    }

    /**
     * Setup runs in a coroutine because several loaders suspend. Steps must run in this order: the
     * holder lists are cleared, the intent is read, the stored scenario and the Wi-Fi model are
     * loaded, and the saved bundle then overrides them before the settings fragment is shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_scenario)

        lifecycleScope.launch {
            // Сбрасываем прошлое создание
            ScenarioHolder.conditions.clear()
            ScenarioHolder.actions.clear()
            initStartIntentValues()
            initProgressDialog()
            setSupportActionBar(findViewById<ValsavoToolbar>(R.id.toolbar))
            findViewById<ValsavoToolbar>(R.id.toolbar).setNavigationOnClickListener { finish() }

            // Loads nothing when the activity is being recreated; restoreFromBundle supplies the
            // lists in that case.
            restoreScenario(savedInstanceState)

            // The Wi-Fi model is converted only on a fresh start, and only when the intent marks
            // it as Wi-Fi or as a Wi-Fi macro. wifiModel keeps the original model so that saving
            // can delete it and remove its RF 868 scenarios.
            if (wifiScenarioModel != null && (isWifiMacros || ScenarioHolder.dirty) && savedInstanceState == null) {
                deviceName = wifiScenarioModel!!.name
                loadWiFiConditions(wifiScenarioModel!!)
                addAllActionsToScenariosHolder()
                ScenarioHolder.wifiModel = wifiScenarioModel
            }

            // On recreation this replaces everything loaded above with the lists saved in
            // onSaveInstanceState.
            restoreFromBundle(savedInstanceState)
            showSettingsFragment()
        }
    }

    /**
     * Добавляем действия WiFi сценария в ScenarioHolder
     */
    private suspend fun addAllActionsToScenariosHolder() {
        // The house may be null, in which case getDeviceComplexId returns the plain device id.
        val house = houseManager.getActiveHouse()
        // Returns without adding anything when no Wi-Fi model is set.
        for (action in (wifiScenarioModel?.actions ?: return)) {
            // Switch and alarm actions become bool device actions. An alarm uses the virtual
            // security id and a relay uses its channel id. The action text goes through
            // toRelayValue, so "toggle" becomes "2".
            if (action.type == "switch" || action.type == "alarm") {
                val mAction = Action()
                mAction.setType(ActionType.atDevice)
                mAction.setOperation(OperationType.otEqual)
                val device = HardwareDevice()
                val deviceId = when (action) {
                    is WifiAlarmAction -> DeviceType.VirtualSecurity.key
                    is WifiRelayAction -> getDeviceComplexId(house, action)
                    else -> ""
                }
                val value = when (action) {
                    is WifiAlarmAction -> action.action.toRelayValue()
                    is WifiRelayAction -> action.action.toRelayValue()
                    else -> ""
                }
                mAction.setDevice(device.setDevice_id(deviceId).setProperty_type("bool").setValue(value))
                ScenarioHolder.actions.add(mAction)
            }
            // Roller actions become int actions on property 5: open is 100, close is 0, stop is -1
            // and set_position is the stored position. Any other action string throws
            // IllegalStateException through error().
            if (action is WifiRollerAction) {
                val device = HardwareDevice().apply {
                    value = when (action.action) {
                        "open" -> "100"
                        "stop" -> "-1"
                        "close" -> "0"
                        "set_position" -> action.position.toString()
                        else -> error("Не верное значение роллера".toString())
                    }
                    setDevice_id(action.device)
                    setProperty_id(5.toByte())
                    setProperty_type("int")
                }
                val mAction = Action().apply {
                    setOperation(OperationType.otEqual)
                    setType(ActionType.atDevice)
                    setDevice(device)
                }
                ScenarioHolder.actions.add(mAction)
            }
        }
    }

    /**
     * Считывание и конвертация условий WiFi сценария
     */
    private suspend fun loadWiFiConditions(model: WifiScenarioModel) {
        // Without an active house nothing is converted and the holder's conditions are left as
        // they were.
        val house = houseManager.getActiveHouse() ?: return
        ScenarioHolder.conditions.clear()
        // Only the two RF condition kinds are converted; other condition types in the model are
        // not copied.
        for (condition in model.conditions) {
            when (condition) {
                is RFValueScenarioCondition -> handleRFValueScenarioCondition(house, condition)
                is RFScenarioCondition -> handleRFScenarioCondition(house, condition)
            }
        }
        // distinct() uses Condition equality to drop repeated conditions while keeping
        // first-occurrence order, and the holder list is then refilled with the result.
        ScenarioHolder.conditions.distinct()
            .let { conditions ->
                ScenarioHolder.conditions.clear()
                ScenarioHolder.conditions.addAll(conditions)
            }
    }

    /**
     * Конвертация RF условия со значением в условие сценария
     */
    private suspend fun handleRFValueScenarioCondition(
        house: House,
        condition: RFValueScenarioCondition
    ) {
        Timber.i("handleRFValueScenarioCondition: $condition")
        // A value of 2 selects the temperature prefix and any other value the humidity prefix. The
        // condition's device id is that prefix followed by the RF id.
        val parent = when (condition.value) {
            2 -> TEMP_PREF
            else -> HUM_PREF
        }
        var hardwareDevice =
            HardwareDevice().setDevice_id(parent + condition.rfId).setProperty_type("float")
        val device = RfEntityRepository.findDeviceInHouse(
            condition.rfId.toString(),
            house.id
        )
        // A condition on an RF 868 device sets ScenarioHolder.loading, which later makes
        // addWiFiScenario push RF 868 scenarios to the executing devices.
        val is868Device = DeviceType.fromKey(device?.type).is868Device()
        if (is868Device) {
            ScenarioHolder.loading = true
        }
        val newCondition = Condition()
        newCondition.setType(ConditionType.ctDevice)
        // The checks below run one after another, and each one that matches overwrites the
        // operation, and possibly the value, set by the checks before it. The last matching check
        // therefore decides what the condition holds.
        when {
            condition.max >= Short.MAX_VALUE -> {
                newCondition.setOperation(OperationType.otGreater)
                hardwareDevice = hardwareDevice.setValue(condition.min.toString())
            }
            condition.min <= Short.MIN_VALUE -> {
                newCondition.setOperation(OperationType.otLess)
                hardwareDevice = hardwareDevice.setValue(condition.max.toString())
            }
        }
        if (condition.max == condition.min) {
            newCondition.setOperation(OperationType.otEqual)
            hardwareDevice = hardwareDevice.setValue(condition.max.toString())
        }
        if (condition.max != 0) {
            newCondition.setOperation(OperationType.otLess)
            if (condition.max < Short.MAX_VALUE) {
                hardwareDevice = hardwareDevice
                    .setValue((condition.max / 2).toString())
            }
        }
        if (condition.min > 0) {
            newCondition.setOperation(OperationType.otGreater)
            if (condition.min > Short.MIN_VALUE) {
                hardwareDevice = hardwareDevice
                    .setValue((condition.min / 2).toString())
            }
        }
        newCondition.setDevice(hardwareDevice)
        ScenarioHolder.conditions.add(newCondition)
    }

    /**
     * Конвертация RF условия в условие сценария
     */
    private suspend fun handleRFScenarioCondition(
        house: House,
        condition: RFScenarioCondition
    ) {
        Timber.i("handleRFScenarioCondition: $condition")
        // When the house has no RF entry for this id, a bool condition equal to "1" is still added
        // from the raw RF id.
        val notControl =
            !RfEntityRepository.hasRf(house.id, condition.rfId)
        if (!notControl) {
            // If hasRf succeeds but no device is found in the house, no condition is added.
            val device = RfEntityRepository.findDeviceInHouse(
                condition.rfId.toString(),
                house.id
            ) ?: return
            if (DeviceType.fromKey(device.type).is868Device()) {
                ScenarioHolder.loading = true
            }
            // Only value 7 on a WifiRFBinarySensor produces the value "0"; every other combination
            // produces "1".
            val isNotBinarySwitch = !(condition.value == 7
                    && DeviceType.WifiRFBinarySensor.toString() == device.type)

            ScenarioHolder.conditions.add(
                Condition().apply {
                    setType(ConditionType.ctDevice)
                    setOperation(OperationType.otEqual)
                    setDevice(
                        HardwareDevice()
                            .setDevice_id("${condition.rfId}").setProperty_type("bool")
                            .setValue(if (isNotBinarySwitch) "1" else "0")
                    )
                }
            )
        } else {
            ScenarioHolder.conditions.add(
                Condition().apply {
                    setType(ConditionType.ctDevice)
                    setOperation(OperationType.otEqual)
                    setDevice(HardwareDevice().setDevice_id("${condition.rfId}").setProperty_type("bool").setValue("1"))
                }
            )
        }
    }

    /**
     * Reads all launch extras. Without extras every field keeps its default, and
     * ScenarioHolder.dirty keeps whatever value it had, because onCreate clears only the lists.
     */
    private suspend fun initStartIntentValues() {
        if (intent == null || intent.extras == null) {
            return
        }

        // dirty marks the scenario as Wi-Fi. On save it selects addWiFiScenario, and in the
        // device-state callbacks it selects an int value instead of a bool "1".
        ScenarioHolder.dirty = intent.getBooleanExtra(WIFI, false)
        isMacros = intent.getBooleanExtra(MACROS, false)
        isWifiMacros = intent.getBooleanExtra(WIFI_MACROS, false)
        showOnMain = intent.getBooleanExtra(SHOW_ON_MAIN_KEY, false)
        // The default is the value of the first view of DeviceType.Scenario; the !! throws if that
        // type has no view list.
        deviceViewValue =
            intent.getIntExtra(DV_VALUE_KEY, DeviceType.Scenario.getViewList()!![0].value)

        try {
            scenarioId = intent.getStringExtra(SCENARIO_KEY)
        } catch (e: Exception) {
            Timber.e(e)
        }

        // When the extra is missing or is not an int, -1 is passed to
        // WifiScenarioManager.getScenario. A failed lookup is only logged.
        try {
            val modelId = intent.getIntExtra(SCENARIO_KEY, -1)
            wifiScenarioModel = WifiScenarioManager.getScenario(modelId)
        } catch (e: Exception) {
            Timber.e(e)
        }

        cameraId = intent.getStringExtra(CAMERA_KEY)
    }

    /**
     * Создаём диалог сохранения сценария
     */
    private fun initProgressDialog() {
        progressDialog = ProgressDialog(this, R.style.AppTheme_AlertDialogStyle)
        when {
            cameraId != null -> progressDialog!!.setMessage(getString(R.string.save_processing))
            else -> progressDialog!!.setMessage(getString(R.string.script_creation_process_title))
        }
        // The dialog cannot be cancelled, so only a save result, the timeout task or the Wi-Fi
        // save path closes it.
        progressDialog!!.setCancelable(false)
    }

    /**
     * Загрузка условий и действий существующего сценария
     */
    private fun restoreScenario(savedInstanceState: Bundle?) {
        scenarioId?.let {
            // Loads only on a fresh start and only for an id the manager knows. Macros take just
            // the actions; other scenarios take both conditions and actions.
            if (scenariosManager.containsScenario(it) && savedInstanceState == null) {
                val scenario = scenariosManager.getScenario(this@ScenarioActivity.scenarioId!!)!!
                deviceName = scenario.deviceName

                if (isMacros || isWifiMacros) {
                    val actions = scenario.description.getActions()
                    ScenarioHolder.actions.addAll(actions)
                } else {
                    val conditions = scenario.description.getConditions()
                    ScenarioHolder.conditions.addAll(conditions)
                    val actions = scenario.description.getActions()
                    ScenarioHolder.actions.addAll(actions)
                }
            }
        }
    }

    /**
     * On recreation both lists are cleared and refilled from the saved parcelable lists. A missing
     * key gives an empty list.
     */
    private fun restoreFromBundle(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            ScenarioHolder.conditions.clear()
            val conditions: ArrayList<Condition> =
                savedInstanceState.getParcelableArrayList(SCENARIO_CONDITION_KEY)
                    ?: arrayListOf()
            ScenarioHolder.conditions.addAll(conditions)
            ScenarioHolder.actions.clear()
            val actions: ArrayList<Action> =
                savedInstanceState.getParcelableArrayList(SCENARIO_ACTION_KEY)
                    ?: arrayListOf()
            ScenarioHolder.actions.addAll(actions)
        }
    }

    /**
     * The settings fragment replaces content_frame without being added to the back stack, so
     * popBackStackFragment does not remove it. The CAMERA_KEY flag is set only when a camera id is
     * present.
     */
    private fun showSettingsFragment() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.content_frame,
                SettingsScenarioFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean(MACROS, isMacros)
                        putBoolean(WIFI_MACROS, isWifiMacros)
                        putBoolean(SHOW_ON_MAIN_KEY, showOnMain)
                        putInt(DV_VALUE_KEY, deviceViewValue)
                        putBoolean(WIFI, ScenarioHolder.dirty)
                        putString(NAME_KEY, deviceName)
                        if (cameraId != null) putBoolean(CAMERA_KEY, true)
                    }
                }
            )
            .commit()
    }

    /**
     * message is a string resource id; the close button simply dismisses the dialog.
     */
    private fun showErrorDialog(message: Int) {
        val dialog = MaterialAlertDialogBuilder(this)
        dialog.setMessage(message)
        dialog.setPositiveButton(getString(R.string.common_close), null)
        dialog.create().show()
    }

    /**
     * Registering after resume and removing in onPause keeps this activity registered as a
     * save-result listener only while it is in the foreground.
     */
    override fun onPostResume() {
        scenariosManager.addAddOrModifyScriptListener(this)
        super.onPostResume()
    }

    override fun onPause() {
        super.onPause()
        scenariosManager.removeAddOrModifyScriptListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared holder, so its lists and flags do not outlive this screen.
        ScenarioHolder.clear()
    }

    /**
     * Validation order: with no actions and no camera, a regular scenario that also has no
     * conditions gets scenario_not_correct, and any other case gets scripts_add_action. A regular
     * scenario with actions but no conditions gets scripts_add_condition. For example, a regular
     * scenario with 1 action and 0 conditions shows scripts_add_condition. Macros skip the
     * condition check.
     */
    override fun onScenarioAdd(name: String?, showOnMain: Boolean, deviceViewValue: Int) {
        lifecycleScope.launch {
            with(ScenarioHolder) {
                when {
                    // С камерой сценарий допускается без действий
                    actions.isEmpty() && cameraId.isNullOrEmpty() -> {
                        when {
                            !isMacros && !isWifiMacros && conditions.isEmpty() -> R.string.scenario_not_correct
                            else -> R.string.scripts_add_action
                        }.run { showErrorDialog(this) }
                    }
                    !isMacros && conditions.isEmpty() && !isWifiMacros -> {
                        showErrorDialog(R.string.scripts_add_condition)
                    }
                    else -> {
                        // Double-save guard: a save accepted at t = 10000 ms blocks further saves
                        // until t = 12000 ms.
                        if (lastClickTime + CLICK_INTERVAL > System.currentTimeMillis()) {
                            return@launch
                        }
                        lastClickTime = System.currentTimeMillis()
                        // dirty selects the local Wi-Fi save; otherwise the script is sent to the
                        // control center.
                        if (dirty) {
                            addWiFiScenario(
                                scenarioName = name,
                                showOnMain = showOnMain,
                                deviceViewValue = deviceViewValue
                            )
                        } else {
                            addScenario(
                                scenarioName = name,
                                showOnMain = showOnMain,
                                deviceViewValue = deviceViewValue
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        applyCloseTransition()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Сохраняем объекты для восстановления
        outState.putParcelableArrayList(SCENARIO_CONDITION_KEY, ArrayList(ScenarioHolder.conditions))
        // The lists are copied into ArrayList because putParcelableArrayList accepts only that
        // type; Condition and Action are Parcelable.
        outState.putParcelableArrayList(SCENARIO_ACTION_KEY, ArrayList(ScenarioHolder.actions))
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // When the screen is shown as a dialog, only ACTION_DOWN is checked against the decor
        // view's hit rect. A touch outside it replaces the whole task with MainActivity and
        // returns false.
        if (isShownAsDialog() && event != null && event.action == MotionEvent.ACTION_DOWN) {
            val rect = Rect()
            window.decorView.getHitRect(rect)
            if (!rect.contains(event.x.toInt(), event.y.toInt())) {
                // Касание вне окна возвращает на главный экран
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or
                        Intent.FLAG_ACTIVITY_NO_ANIMATION
                startActivity(intent)
                finishAffinity()
                return false
            }
            return super.dispatchTouchEvent(event)
        }
        // A null event is reported as not handled instead of being passed to the superclass.
        if (event == null) {
            return false
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Runs the save in its own job, stored in job so the timeout can cancel it. The job shows
     * progress, arms the TIMEOUT timer, builds the description, updates favorites and sends
     * AddOrModifyScript; the outcome arrives in onScriptAddOrModifyResult. Exceptions inside are
     * captured by runCatching and not rethrown, so such a failure is reported only when the
     * timeout fires.
     */
    private suspend fun addScenario(
        scenarioName: String?,
        showOnMain: Boolean,
        deviceViewValue: Int
    ) {
        job = lifecycleScope.launch {
            runCatching {
                // Start dialog
                progressDialog?.show()

                // Cancelling the previous timer keeps a single pending timeout.
                timer?.cancel()
                timer = Timer()
                timer?.schedule(AddScenarioTask(), TIMEOUT.toLong())

                // A camera scenario drops every collected action in favour of one video-slice
                // action. addVideoSliceAction also pops the back stack.
                if (cameraId != null) {
                    ScenarioHolder.actions.clear()
                    addVideoSliceAction(
                        cameraId = cameraId,
                        actionIndex = -1
                    )
                }

                if (ScenarioHolder.actions.size > 1) {
                    sortActions()
                }

                val scriptDescription = ScriptDescription().apply {
                    setActions(ScenarioHolder.actions)
                    // getPreparedConditions rewrites channel ids in the holder's own list, so the
                    // rewritten ids also remain in ScenarioHolder.conditions.
                    setConditions(getPreparedConditions())
                    setName(scenarioName)
                }
                // Runs synchronously, so picker fragments are removed before the request is built.
                supportFragmentManager.popBackStackImmediate()

                val house = houseManager.firstActiveHouse()

                if (scriptDescription.getActions().isEmpty()) {
                    return@runCatching
                }

                if (scriptDescription.getConditions().isEmpty()) {
                    // Добавляем пустые условия
                    scriptDescription.setConditions(arrayListOf())
                }

                // Favorites change before the request is sent, whatever its outcome. A new
                // scenario adds a favorite, an existing one updates its favorite, and when
                // showOnMain is false the favorite is removed. scenarioName must be non-null here
                // or !! throws.
                AddOrModifyScript().apply {
                    setScript_id(scenarioId ?: "")
                    setDescription(scriptDescription)
                    if (showOnMain) {
                        if (scenarioId == null) {
                            FavoriteScenariosRepository.addFavorite(
                                scenarioName!!,
                                house.id,
                                deviceViewValue
                            )
                        } else {
                            FavoriteScenariosRepository.updateFavorite(
                                scenarioId,
                                scenarioName!!,
                                house.id,
                                deviceViewValue
                            )
                        }
                    } else {
                        FavoriteScenariosRepository.removeFavorite(
                            scenarioId,
                            scenarioName!!
                        )
                    }
                    // Dispatch request
                    scenariosManager.addOrModifyScript(this)
                }
            }
        }
    }

    /**
     * Closes the progress dialog and shows a toast whose text depends on whether the control
     * center reports ready. An IllegalArgumentException, which Android can throw when a dialog's
     * window is no longer attached, is only printed.
     */
    private fun showCreationError() {
        try {
            if (progressDialog?.isShowing == true) {
                progressDialog?.dismiss()
            }
            if (!controlCenterManager.status.isReady()) {
                Toast.makeText(
                    this,
                    getString(R.string.script_creation_failed_description_cc_not_ready),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    this,
                    getString(R.string.script_creation_failed_description),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * Saves locally without waiting for any response. It builds the description from the raw
     * holder lists, so channel ids are kept, unlike in addScenario. It then deletes the original
     * model, converts the description with toWifiScenarioModel, and adds or updates the model and
     * its favorite. After that it removes RF 868 scenarios derived from the original model, sends
     * new ones when loading is set, broadcasts an update and finishes.
     */
    private suspend fun addWiFiScenario(scenarioName: String?, showOnMain: Boolean, deviceViewValue: Int) {
        try {
            progressDialog!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The timer is replaced, but no task is scheduled on it here, so this path has no timeout.
        timer?.cancel()
        timer = Timer()
        if (ScenarioHolder.actions.size > 1) {
            sortActions()
        }
        val scriptDescription = ScriptDescription().apply {
            setActions(ScenarioHolder.actions)
            setConditions(ScenarioHolder.conditions)
            setName(scenarioName)
        }
        supportFragmentManager.popBackStackImmediate()
        if (scriptDescription.getActions().isEmpty()) {
            return
        }
        if (scriptDescription.getConditions().isEmpty()) {
            // Добавляем пустые условия
            scriptDescription.setConditions(arrayListOf())
        }
        val script = AddOrModifyScript().apply {
            setScript_id(scenarioId ?: "")
            setDescription(scriptDescription)
        }
        val house = houseManager.firstActiveHouse()
        // The original model is deleted before the new one is stored. wifiModel itself stays set,
        // so the RF 868 clean-up below can still read it.
        ScenarioHolder.wifiModel
            ?.let {
                WifiScenarioManager.deleteScenario(it)
            }

        // The third argument is true only when no RF 868 device took part, meaning loading is
        // false.
        val model: WifiScenarioModel = toWifiScenarioModel(
            house,
            script.getDescription(),
            !ScenarioHolder.loading
        )
        try {
            val templateModel = wifiScenarioModel
            // With no template, the new model is stored under the house's oldId and a favorite is
            // added only when requested. Otherwise the template's script id and name identify its
            // favorite, and updateScenario receives both the new and the old model.
            if (templateModel == null) {
                if (showOnMain) {
                    FavoriteScenariosRepository.addFavorite(
                        model.name,
                        house.id,
                        deviceViewValue
                    )
                }
                WifiScenarioManager.addScenario(model, house.oldId)
            } else {
                if (showOnMain) {
                    FavoriteScenariosRepository.updateFavorite(
                        templateModel.scriptId,
                        templateModel.name,
                        house.id,
                        deviceViewValue
                    )
                } else {
                    FavoriteScenariosRepository.removeFavorite(
                        templateModel.scriptId,
                        templateModel.name
                    )
                }
                WifiScenarioManager.updateScenario(model, wifiScenarioModel!!)
            }

            // Обработка RF 868 сценариев прошлой версии сценария
            val previousModel = ScenarioHolder.wifiModel
            if (previousModel != null) {
                try {
                    // Each entry pairs a target device id with an RF 868 scenario built from the
                    // old model. A numeric id removes the scenario from every device in
                    // DeviceManager; any other id removes it only from that device, and only if it
                    // supports RF 868. Errors are logged and do not stop the save.
                    for ((deviceId, scenario) in Rf868ScenarioFactory.create(previousModel)) {
                        val parentDeviceId = runCatching { deviceId.toInt() }.getOrNull()
                        if (parentDeviceId != null) {
                            for (device in DeviceManager.devices) {
                                device.removeRf868Scenario(scenario)
                            }
                        } else {
                            val device = DeviceManager.findDevice(deviceId)
                                ?.takeIf { it.supportsRf868() }
                                ?: continue
                            device.removeRf868Scenario(scenario)
                        }
                    }
                } catch (e: Exception) {
                    Timber.d(e)
                }
            }

            // Отправка RF 868 сценариев на исполнительные устройства
            if (ScenarioHolder.loading) {
                try {
                    // Sending uses the same split: a numeric id sends the scenario to every known
                    // device, and a string id to that device only. A failure on one entry is
                    // logged and the loop moves on to the next.
                    for ((deviceId, scenario) in Rf868ScenarioFactory.create(model)) {
                        Timber.d("Id исполнительного устройства: $deviceId")
                        Timber.d("Сценарий: ${scenario.data.toHex()}")
                        runCatching {
                            val parentDeviceId = runCatching { deviceId.toInt() }.getOrNull()
                            if (parentDeviceId != null) {
                                for (device in DeviceManager.devices) {
                                    RequestManager.sendRf868Scenario(device.deviceId, scenario)
                                }
                            } else {
                                RequestManager.sendRf868Scenario(deviceId, scenario)
                            }
                        }.exceptionOrNull()?.let { Timber.d(it) }
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }

            // The scenario-list update broadcast goes out 1000 ms later on the main handler, after
            // this activity has already finished.
            ValsavoApplication.mainHandler.postDelayed({
                ValsavoApplication.sendLocalBroadcast(Intent("DEVICE#UPDATE_SCENARIOS"))
            }, 1000)
            closeProgressAndFinish()
        } catch (e: Exception) {
            // A failure while storing the model or its favorites closes the progress dialog, shows
            // a toast and keeps the screen open.
            progressDialog?.dismiss()
            Toast.makeText(
                this,
                getString(R.string.message_error_creating_scenario),
                Toast.LENGTH_SHORT
            ).show()
            Timber.e(e)
        }
    }

    private fun closeProgressAndFinish() {
        progressDialog?.dismiss()
        finish()
    }

    /**
     * Builds a video-slice action for the camera. With actionIndex -1 it is appended; otherwise it
     * replaces the action at that index. With a null camera id nothing is added, but the back
     * stack is still popped.
     */
    private fun addVideoSliceAction(cameraId: String?, actionIndex: Int) {
        cameraId?.let { id ->
            val action = Action()
            val hardwareDeviceAction = HardwareDevice()
            hardwareDeviceAction.setDevice_id(id)

            val newAction = action.apply {
                setType(ActionType.atVideoSlice)
                setOperation(OperationType.otEqual)
                setDevice(hardwareDeviceAction)
                setVideo_slice_info(VideoSliceInfo().setDevice_id(id))
            }

            if (actionIndex != -1) {
                ScenarioHolder.actions.removeAt(actionIndex)
                ScenarioHolder.actions.add(actionIndex, newAction)
            } else {
                ScenarioHolder.actions.add(newAction)
            }
        }
        popBackStackFragment()
    }

    /**
     * value becomes the property id. For Wi-Fi scenarios it is also the int value; otherwise the
     * condition holds bool "1". With an index, the old condition is removed and the new one is
     * appended at the end of the list rather than put back at the same position.
     */
    override fun onSelectDeviceConditionWithState(deviceId: String, value: Int, conditionIndex: Int) {
        val hardwareDevice = HardwareDevice()
            .setDevice_id(deviceId)
            .setProperty_id(value.toByte())
        if (ScenarioHolder.dirty) {
            hardwareDevice.setProperty_type("int").setValue(value.toString())
        } else {
            hardwareDevice.setProperty_type("bool").setValue("1")
        }
        val condition = Condition()
        condition.setType(ConditionType.ctDevice)
        condition.setOperation(OperationType.otEqual)
        condition.setDevice(hardwareDevice)

        if (conditionIndex != -1) {
            ScenarioHolder.conditions.removeAt(conditionIndex)
            ScenarioHolder.conditions.add(condition)
        } else {
            ScenarioHolder.conditions.add(condition)
        }
        popBackStackFragment()
    }

    /**
     * Builds the same condition as onSelectDeviceConditionWithState, following the same index
     * rule, for the RF 868 picker.
     */
    override fun onSelectRf868DeviceConditionWithState(deviceId: String, value: Int, conditionIndex: Int) {
        val hardwareDevice = HardwareDevice()
            .setDevice_id(deviceId)
            .setProperty_id(value.toByte())
        if (ScenarioHolder.dirty) {
            hardwareDevice.setProperty_type("int").setValue(value.toString())
        } else {
            hardwareDevice.setProperty_type("bool").setValue("1")
        }
        val condition = Condition()
        condition.setType(ConditionType.ctDevice)
        condition.setOperation(OperationType.otEqual)
        condition.setDevice(hardwareDevice)

        if (conditionIndex != -1) {
            ScenarioHolder.conditions.removeAt(conditionIndex)
            ScenarioHolder.conditions.add(condition)
        } else {
            ScenarioHolder.conditions.add(condition)
        }
        popBackStackFragment()
    }

    /**
     * Only a dimmer or roller known to the control-center repository gets an int action on
     * property 5. The float value is truncated, so 42.7 becomes "42". Other devices add nothing,
     * and the back stack is popped in every case.
     */
    override fun onSelectDimmerAction(deviceId: String?, value: Float) {
        val realDevice = controlCenterManager.deviceRepository.devices[deviceId] as RealDevice?
        if (realDevice != null) {
            val action = Action()
            action.setOperation(OperationType.otEqual)
            action.setType(ActionType.atDevice)
            val hardwareDevice = HardwareDevice()
            if (realDevice !is Dimmer && realDevice !is Roller) {
                return popBackStackFragment()
            }
            hardwareDevice.setValue(value.toInt().toString())
            hardwareDevice.setDevice_id(deviceId)
                .setProperty_id(5.toByte())
                .setProperty_type("int")
            action.setDevice(hardwareDevice)
            ScenarioHolder.actions.add(action)
        }
        popBackStackFragment()
    }

    /**
     * With an index, the old action is removed and the new one is appended at the end. The values
     * match the Wi-Fi roller conversion in addAllActionsToScenariosHolder, which has no
     * counterpart for Auto (-999).
     */
    override fun onRollerAction(
        deviceId: String,
        conditionIndex: Int,
        rollerAction: AddActionRollerFragment.RollerAction
    ) {
        (conditionIndex != -1)
            .takeIf { it }
            ?.run { ScenarioHolder.actions.removeAt(conditionIndex) }

        val hardwareDevice = HardwareDevice()

        hardwareDevice.value = when (rollerAction) {
            is AddActionRollerFragment.RollerAction.Close -> 0
            is AddActionRollerFragment.RollerAction.Open -> 100
            is AddActionRollerFragment.RollerAction.SetPosition -> rollerAction.position
            is AddActionRollerFragment.RollerAction.Stop -> -1
            is AddActionRollerFragment.RollerAction.Auto -> -999
        }.toString()
        hardwareDevice.setDevice_id(deviceId)
        hardwareDevice.setProperty_id(5.toByte())
        hardwareDevice.setProperty_type("int")

        Action().also { action ->
            action.setOperation(OperationType.otEqual)
            action.setType(ActionType.atDevice)
            action.setDevice(hardwareDevice)
        }.also { action ->
            ScenarioHolder.actions.add(action)
        }

        popBackStackFragment()
    }

    /**
     * Автоматический режим роллера
     */
    override fun onRollerAutoAction(deviceId: String, conditionIndex: Int) {
        (conditionIndex != -1)
            .takeIf { it }
            ?.run { ScenarioHolder.actions.removeAt(conditionIndex) }
        // Builds the same action as onRollerAction with RollerAction.Auto.
        val hardwareDevice = HardwareDevice()
        hardwareDevice.value = "-999"
        hardwareDevice.setDevice_id(deviceId)
        hardwareDevice.setProperty_id(5.toByte())
        hardwareDevice.setProperty_type("int")

        Action().also { action ->
            action.setOperation(OperationType.otEqual)
            action.setType(ActionType.atDevice)
            action.setDevice(hardwareDevice)
        }.also { action ->
            ScenarioHolder.actions.add(action)
        }

        popBackStackFragment()
    }

    /**
     * Builds a push-notification action. A positive time adds a timer converted from seconds using
     * timerLogic. A null or blank text means deletion: with an index, the old action is removed
     * and nothing is inserted; without an index, nothing is added. For example, text "  " at index
     * 2 only removes action 2.
     */
    override fun onAddNotifyAction(
        text: String?,
        conditionIndex: Int,
        time: Int,
        timerLogic: TimerLogic?,
    ) {
        val action = Action()
        action.setType(ActionType.atNotify)
        action.setOperation(OperationType.otEqual)

        action.setNotify(
            Notify()
                .setText(text)
                .setType(NotifyType.ntPush)
        )

        if (time > 0) {
            action.has_timer = true
            action.setTimer(ScenariosManager.secondsToTime(time, timerLogic))
        }
        // trim with it <= ' ' strips spaces and control characters, so text made only of those
        // counts as empty.
        val actionIsEmpty = text?.trim { it <= ' ' }.isNullOrEmpty()
        if (conditionIndex != -1) {
            ScenarioHolder.actions.removeAt(conditionIndex)
            if (!actionIsEmpty) {
                ScenarioHolder.actions.add(conditionIndex, action)
            }
        } else if (!actionIsEmpty) {
            ScenarioHolder.actions.add(action)
        }
        popBackStackFragment()
    }

    /**
     * Index -1 appends the condition; any other index replaces the condition there and keeps its
     * position. An index outside the list makes removeAt throw IndexOutOfBoundsException.
     */
    override fun onSelectDaysOfWeekCondition(days: DaysOfWeek, conditionIndex: Int) {
        val condition = Condition()
        condition.setType(ConditionType.ctDaysOfWeek)
        condition.setOperation(OperationType.otEqual)
        condition.setDays_of_week(days)
        if (conditionIndex != -1) {
            ScenarioHolder.conditions.removeAt(conditionIndex)
            ScenarioHolder.conditions.add(conditionIndex, condition)
        } else {
            ScenarioHolder.conditions.add(condition)
        }
        popBackStackFragment()
    }

    /**
     * A time condition that also carries days of the week, with the same replace-or-append rule.
     */
    override fun onSelectDaysAndTimeCondition(days: DaysOfWeek, t: Time, conditionIndex: Int) {
        val condition = Condition()
        condition.setType(ConditionType.ctTime)
        condition.setOperation(OperationType.otEqual)
        condition.setDays_of_week(days)
        condition.setTime(t)
        if (conditionIndex != -1) {
            ScenarioHolder.conditions.removeAt(conditionIndex)
            ScenarioHolder.conditions.add(conditionIndex, condition)
        } else {
            ScenarioHolder.conditions.add(condition)
        }
        popBackStackFragment()
    }

    override fun onSelectTimeCondition(t: Time, conditionIndex: Int) {
        val condition = Condition()
        condition.setType(ConditionType.ctTime)
        condition.setOperation(OperationType.otEqual)
        condition.setTime(t)
        if (conditionIndex != -1) {
            ScenarioHolder.conditions.removeAt(conditionIndex)
            ScenarioHolder.conditions.add(conditionIndex, condition)
        } else {
            ScenarioHolder.conditions.add(condition)
        }
        popBackStackFragment()
    }

    /**
     * Pops back to the state before the first back-stack entry, removing every fragment added with
     * addToBackStack in one step. It does nothing when the stack is empty. popBackStack is
     * asynchronous, so the pop takes effect after this call returns.
     */
    fun popBackStackFragment() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack(
                supportFragmentManager.getBackStackEntryAt(0).id,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        }
    }

    /**
     * Returns without popping when id is null or there is no active house. An unresolved device
     * pops the back stack and adds nothing. The property comes from the device class: light sensor
     * 5/int, thermometer 2/float, combined sensor 1/float for temperature-prefixed ids and 2/float
     * otherwise, humidity sensor 2/float, dimmer and roller 5/int. Other classes get no property.
     * The value uses Float.toString, so 20f becomes "20.0".
     */
    override fun onAddConditionWithNumParams(
        id: String?,
        value: Float,
        opType: OperationType?,
        positionInList: Int
    ) {
        id ?: return
        lifecycleScope.launch {
            val house = houseManager.getActiveHouse() ?: return@launch
            val device = ScenarioHolder.resolveDevice(
                id,
                house
            ) ?: return@launch popBackStackFragment()

            //Получение ID оригинального устройства
            if (RfEntityRepository.findDeviceById(device.deviceID.relayParentId())
                    ?.isRf868Device() == true
            ) ScenarioHolder.loading = true

            val condition = Condition()
            condition.setType(ConditionType.ctDevice)
            condition.setOperation(opType)
            val hardwareDevice = HardwareDevice().setDevice_id(id).setValue(value.toString())
            when (device) {
                is LightSensor -> hardwareDevice.setProperty_id(5.toByte())
                    .setProperty_type("int")
                is Thermometer -> hardwareDevice.setProperty_id(2.toByte())
                    .setProperty_type("float")
                is TemperatureHumiditySensor ->
                    when {
                        hardwareDevice.device_id.startsWith(TEMP_PREF) ->
                            hardwareDevice.setProperty_id(1.toByte())
                                .setProperty_type("float")
                        else -> hardwareDevice.setProperty_id(2.toByte())
                            .setProperty_type("float")
                    }
                is HumiditySensor -> hardwareDevice.setProperty_id(2.toByte())
                    .setProperty_type("float")
                is Dimmer, is Roller -> hardwareDevice.setProperty_id(5.toByte())
                    .setProperty_type("int")
            }
            condition.setDevice(hardwareDevice)
            if (positionInList != -1) {
                ScenarioHolder.conditions.removeAt(positionInList)
                ScenarioHolder.conditions.add(positionInList, condition)
            } else {
                ScenarioHolder.conditions.add(condition)
            }

            popBackStackFragment()
        }
    }

    /**
     * Builds an alarm-sensor condition: bool property 1 equal to "1". An unresolved device adds
     * nothing but still pops the back stack. A missing house or a null id returns without popping.
     */
    override fun onAddConditionAlarmSensor(deviceId: String?, conditionIndex: Int) {
        lifecycleScope.launch {
            val house = houseManager.getActiveHouse() ?: return@launch

            deviceId ?: return@launch
            ScenarioHolder.resolveDevice(
                deviceId,
                house
            )?.let {
                val condition = Condition()
                condition.setType(ConditionType.ctDevice)
                condition.setOperation(OperationType.otEqual)
                val hardwareDevice = HardwareDevice()
                    .setDevice_id(deviceId)
                    .setProperty_id(1.toByte())
                    .setProperty_type("bool")
                    .setValue("1")
                condition.setDevice(hardwareDevice)
                if (conditionIndex != -1) {
                    ScenarioHolder.conditions.removeAt(conditionIndex)
                    ScenarioHolder.conditions.add(conditionIndex, condition)
                } else {
                    ScenarioHolder.conditions.add(condition)
                }
            }
            popBackStackFragment()
        }
    }

    /**
     * Same as the two-argument version, except regular selects the value: "1" when true, "0" when
     * false.
     */
    override fun onAddConditionAlarmSensor(
        deviceId: String?,
        conditionIndex: Int,
        regular: Boolean,
    ) {
        lifecycleScope.launch {
            val house = houseManager.getActiveHouse() ?: return@launch

            deviceId ?: return@launch
            ScenarioHolder.resolveDevice(
                deviceId,
                house
            )?.let {
                val condition = Condition()
                condition.setType(ConditionType.ctDevice)
                condition.setOperation(OperationType.otEqual)
                val hardwareDevice = HardwareDevice()
                    .setDevice_id(deviceId)
                    .setProperty_id(1.toByte())
                    .setProperty_type("bool")
                    .setValue(if (regular) "1" else "0")
                condition.setDevice(hardwareDevice)
                if (conditionIndex != -1) {
                    ScenarioHolder.conditions.removeAt(conditionIndex)
                    ScenarioHolder.conditions.add(conditionIndex, condition)
                } else {
                    ScenarioHolder.conditions.add(condition)
                }
            }
            popBackStackFragment()
        }
    }

    /**
     * For a new snapshot (index -1), the list is searched for a snapshot of the same camera with
     * the same delay, and nothing is added if one is found. Two snapshots match when both have
     * equal timers, or when the existing one has no timer and the new delay is 0 s. For example,
     * an existing untimed snapshot blocks a new 0 s one but not a 5 s one. time must be non-null
     * when a new action is built.
     */
    override fun onAddSnapshotAction(
        cameraId: String?,
        actionIndex: Int,
        time: Time?
    ) {
        if (cameraId != null) {
            var alreadyAdded = false
            if (actionIndex == -1) {
                // Ищем уже добавленный снимок этой камеры с той же задержкой
                try {
                    for (action in ScenarioHolder.actions) {
                        if (action.type == ActionType.atSnapShot && cameraId == action.snap_shot_info.device_id) {
                            if (!action.has_timer || !action.timer.equals(time)) {
                                if (action.has_timer) {
                                    continue
                                }
                                if (ScenariosManager.timeToSeconds(time!!) > 0) {
                                    continue
                                }
                            }
                            alreadyAdded = true
                            break
                        }
                    }
                } catch (e: Exception) {
                }
            }
            if (!alreadyAdded) {
                val action = Action()
                val hardwareDeviceAction = HardwareDevice()
                hardwareDeviceAction.setDevice_id(cameraId)
                action.setType(ActionType.atSnapShot)
                action.setOperation(OperationType.otEqual)
                action.setDevice(hardwareDeviceAction)
                // Only a positive delay sets a timer. A zero delay therefore gives an untimed
                // snapshot, which is the case the duplicate search checks for.
                if (ScenariosManager.timeToSeconds(time!!) > 0) {
                    action.setHas_timer(true)
                    action.setTimer(time)
                }
                action.setSnap_shot_info(SnapShotInfo().setDevice_id(cameraId))

                if (actionIndex != -1) {
                    ScenarioHolder.actions.removeAt(actionIndex)
                    ScenarioHolder.actions.add(actionIndex, action)
                } else {
                    ScenarioHolder.actions.add(action)
                }
            }
        }
        popBackStackFragment()
    }

    /**
     * Time-after conditions use greater-or-equal against the given time; time-before conditions
     * below use less-or-equal.
     */
    override fun onSelectTimeAfterCondition(t: Time, conditionIndex: Int) {
        val condition = Condition()
        condition.setType(ConditionType.ctTime)
        condition.setOperation(OperationType.otGreateOrEqual)
        condition.setTime(t)
        if (conditionIndex != -1) {
            ScenarioHolder.conditions.removeAt(conditionIndex)
            ScenarioHolder.conditions.add(conditionIndex, condition)
        } else {
            ScenarioHolder.conditions.add(condition)
        }
        popBackStackFragment()
    }

    override fun onSelectTimeBeforeCondition(t: Time, conditionIndex: Int) {
        val condition = Condition()
        condition.setType(ConditionType.ctTime)
        condition.setOperation(OperationType.otLessOrEqual)
        condition.setTime(t)
        if (conditionIndex != -1) {
            ScenarioHolder.conditions.removeAt(conditionIndex)
            ScenarioHolder.conditions.add(conditionIndex, condition)
        } else {
            ScenarioHolder.conditions.add(condition)
        }
        popBackStackFragment()
    }

    /**
     * Удаляем все условия по времени и дням недели, кроме условия с индексом keepIndex
     */
    override fun removeOtherTimeConditions(keepIndex: Int) {
        // keptIndex follows the kept element as earlier items are removed. For example, types
        // [time, device, time, days] with keepIndex 2: index 0 is removed and keptIndex becomes 1;
        // the device is kept; index 1 is the kept one; days at index 2 is removed, leaving
        // [device, time]. With keepIndex -1, every time and days condition is removed.
        var keptIndex = keepIndex
        var index = 0
        while (index < ScenarioHolder.conditions.size) {
            if (index != keptIndex && (ScenarioHolder.conditions[index].getType() == ConditionType.ctTime
                        || ScenarioHolder.conditions[index].getType() == ConditionType.ctDaysOfWeek)
            ) {
                ScenarioHolder.conditions.removeAt(index)
                if (index < keptIndex) {
                    keptIndex--
                }
                // index is not advanced, because removeAt shifts the next element into this slot.
                continue
            }
            index++
        }
    }

    /**
     * Stores the isOn string unchanged as an int value on property 1, and an RF 868 sensor sets
     * loading. An unresolved device adds nothing. The back stack is popped in every case except
     * when there is no active house.
     */
    override fun onSelectBinarySensorConditionClick(id: String, isOn: String, positionInList: Int) {
        lifecycleScope.launch {
            val house = houseManager.getActiveHouse() ?: return@launch
            ScenarioHolder.resolveDevice(
                id,
                house
            )?.let { device ->
                val condition = Condition()
                condition.setType(ConditionType.ctDevice)
                condition.setOperation(OperationType.otEqual)
                val hardwareDevice = HardwareDevice()
                    .setDevice_id(id)
                    .setProperty_id(1.toByte())
                    .setProperty_type("int")
                    .setValue(isOn)
                condition.setDevice(hardwareDevice)

                if (device.deviceType.is868Device()) {
                    ScenarioHolder.loading = true
                }

                if (positionInList != -1) {
                    ScenarioHolder.conditions.removeAt(positionInList)
                    ScenarioHolder.conditions.add(positionInList, condition)
                } else {
                    ScenarioHolder.conditions.add(condition)
                }
            }
            popBackStackFragment()
        }
    }

    /**
     * Returns without popping when there is no active house, id or value. For a 3×3 wall switch
     * with channels, float property 6 is used and any value other than "0" becomes "1", so "2"
     * becomes "1". Otherwise bool property 1 keeps the value as given.
     */
    override fun onAddBinarySwitchToScenario(
        deviceId: String?,
        value: String?,
        _3x3WallSwitchInActionHasChannels: Boolean,
        _2ChannelWallSwitchInActionHasChannels: Boolean,
        timer: Time?,
        actionIndex: Int
    ) {
        lifecycleScope.launch {
            houseManager.getActiveHouse() ?: return@launch
            deviceId ?: return@launch
            value ?: return@launch
            val action = Action()
            action.setType(ActionType.atDevice)
            action.setOperation(OperationType.otEqual)

            val hardwareDevice = HardwareDevice()
            hardwareDevice.setDevice_id(deviceId)

            if (_3x3WallSwitchInActionHasChannels) {
                val _3x3WallSwitchActionValue =
                    if (value != "0") {
                        "1"
                    } else {
                        value
                    }

                hardwareDevice
                    .setProperty_id(6.toByte())
                    .setProperty_type("float")
                    .setValue(_3x3WallSwitchActionValue)
            } else {
                hardwareDevice
                    .setProperty_id(1.toByte())
                    .setProperty_type("bool")
                    .setValue(value)
            }
            action.setDevice(hardwareDevice)
            if (actionIndex != -1) {
                ScenarioHolder.actions.removeAt(actionIndex)
                ScenarioHolder.actions.add(actionIndex, action)
            } else {
                ScenarioHolder.actions.add(action)
            }

            // The timer is set after the action is inserted. The list holds this same Action
            // object, so the stored action still carries the timer.
            timer?.let {
                action.has_timer = true
                action.setTimer(it)
            }
            popBackStackFragment()
        }
    }

    /**
     * For a device the control-center repository knows, builds a bool property-1 state and stores
     * it as a condition, or, when isAction is true, as an action with a timer if timerSeconds is
     * positive. An unknown id adds nothing, and the back stack is popped either way.
     */
    override fun onBinarySwitchSelected(
        deviceId: String?,
        isOn: Boolean,
        isAction: Boolean,
        timerSeconds: Int,
        timerLogic: TimerLogic?,
        index: Int
    ) {
        if (controlCenterManager.deviceRepository.findDevice(deviceId) != null) {
            val hardwareDevice = HardwareDevice()
            hardwareDevice.setDevice_id(deviceId)
                .setProperty_id(1.toByte())
                .setProperty_type("bool")
                .setValue(if (isOn) "1" else "0")
            if (!isAction) {
                val condition = Condition()
                condition.setType(ConditionType.ctDevice)
                condition.setOperation(OperationType.otEqual)
                condition.setDevice(hardwareDevice)
                if (index != -1) {
                    ScenarioHolder.conditions.removeAt(index)
                    ScenarioHolder.conditions.add(index, condition)
                } else {
                    ScenarioHolder.conditions.add(condition)
                }
            } else {
                val action = Action()
                action.setType(ActionType.atDevice)
                action.setOperation(OperationType.otEqual)
                action.setDevice(hardwareDevice)
                if (index != -1) {
                    ScenarioHolder.actions.removeAt(index)
                    ScenarioHolder.actions.add(index, action)
                } else {
                    ScenarioHolder.actions.add(action)
                }
                if (timerSeconds > 0) {
                    action.has_timer = true
                    action.setTimer(ScenariosManager.secondsToTime(timerSeconds, timerLogic))
                }
            }
        }
        popBackStackFragment()
    }

    override fun onRollerPanelAddCondition(deviceId: String, conditionIndex: Int) {
        // Setting both flags before building the condition sends the save through addWiFiScenario
        // and makes it push RF 868 scenarios. The condition itself has no property id.
        ScenarioHolder.dirty = true
        ScenarioHolder.loading = true
        lifecycleScope.launch {
            val condition = Condition()
            condition.setType(ConditionType.ctDevice)
            condition.setOperation(OperationType.otEqual)
            condition.setDevice(
                HardwareDevice()
                    .setDevice_id(deviceId)
                    .setProperty_type("bool")
                    .setValue("1")
            )
            if (conditionIndex != -1) {
                ScenarioHolder.conditions.removeAt(conditionIndex)
                ScenarioHolder.conditions.add(conditionIndex, condition)
            } else {
                ScenarioHolder.conditions.add(condition)
            }
            popBackStackFragment()
        }
    }

    /**
     * Handles the response to addScenario's request. The timer is cancelled first so the timeout
     * does not fire afterwards. A successful response broadcasts the scenario update after 1000 ms
     * and finishes; a null or failed response shows the creation error and keeps the screen open.
     */
    override fun onScriptAddOrModifyResult(response: AddOrModifyScriptResponse?) {
        timer?.cancel()
        timer = null

        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }

        if (response != null && response.isSuccess()) {
            ValsavoApplication.mainHandler.postDelayed({
                ValsavoApplication.sendLocalBroadcast(Intent("DEVICE#UPDATE_SCENARIOS"))
            }, 1000)
            finish()
        } else {
            showCreationError()
        }
    }

    /**
     * Runs on the Timer's own thread after TIMEOUT, so it posts to the UI thread before cancelling
     * the save job and showing the error.
     */
    private inner class AddScenarioTask : TimerTask() {
        override fun run() {
            try {
                runOnUiThread {
                    job?.cancel()
                    showCreationError()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Any unknown action string maps to "0", the same as "off".
     */
    private fun String.toRelayValue() = when (this) {
        "on" -> "1"
        "toggle" -> "2"
        "off" -> "0"
        else -> "0"
    }

    override fun hasNavigationBack() = true

    /**
     * Сортировка действий по устройству, затем по времени задержки
     */
    private fun sortActions() = ScenarioHolder.actions
        .sortWith(::compareActions)

    /**
     * Actions without a device compare equal to any other action. Otherwise actions are ordered by
     * device id, then untimed before timed, then by timer. For example, ("a", no timer) comes
     * before ("a", timer), which comes before ("b", no timer).
     */
    private fun compareActions(action: Action, action1: Action) = with(action) {
        when {
            getDevice() == null || action1.getDevice() == null -> 0
            else -> {
                val deviceIdCompare = getDevice().device_id.compareTo(action1.getDevice().device_id)
                when {
                    deviceIdCompare != 0 -> deviceIdCompare
                    has_timer && action1.has_timer -> getTimer()
                        .compareTo(action1.getTimer())
                    !has_timer -> if (action1.has_timer) -1 else 0
                    else -> 1
                }
            }
        }
    }

    /**
     * Получение условий, в которых составные id устройств заменены на id родительских устройств
     */
    private fun getPreparedConditions(): MutableList<Condition> {
        // apply returns the holder's list itself, so the device ids of the stored conditions are
        // rewritten in place. Each id for which isRelatedDeviceId is true is replaced by its
        // relayParentId, and conditions without a device are skipped.
        val filteredConditions = ScenarioHolder.conditions.apply {
            forEach { condition ->
                val device = condition.device ?: return@forEach
                val deviceId: String = device.device_id
                if (deviceId.isRelatedDeviceId()) {
                    condition.device.device_id = deviceId.relayParentId()
                }
            }
        }
        return filteredConditions
    }
}
