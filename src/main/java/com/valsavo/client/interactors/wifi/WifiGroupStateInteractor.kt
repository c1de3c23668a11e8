/*
 * Treats a stored group of Wi-Fi devices as one device. It loads the group record, its member
 * entities and a pattern device at construction and again in subscribeChanges, sends each command
 * to every online member, and folds member state back into single group values for the listener.
 * Power and voltage are combined across all members, while colour, brightness and scenario updates
 * come only from the pattern device. The pattern is the first online member, is replaced in
 * onChange when it is missing or offline, and is the source when a returning member is synced.
 * diffState, polled by checkStates, tells whether members have drifted apart, and the group's
 * channel id lists decide which relay channel of a two-channel device counts.
 */
package com.valsavo.client.interactors.wifi

import com.valsavo.client.house.model.WifiDevicesEntity
import com.valsavo.client.interactors.GroupmentInteractor
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.room.entities.GroupmentEntity
import com.valsavo.client.wifiDevices.localModels.devices.IRelay3
import com.valsavo.client.wifiDevices.localModels.devices.IRelay4
import com.valsavo.client.wifiDevices.localModels.devices.WifiDevice
import com.valsavo.client.wifiDevices.localModels.devices.WifiLamp
import com.valsavo.client.wifiDevices.localModels.devices.WifiRele
import com.valsavo.client.wifiDevices.services.RequestManager
import com.valsavo.client.wifiDevices.utils.DeviceManager
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

open class WifiGroupStateInteractor(val groupId: String, stateListener: IStateListener?) : WifiDeviceStateInteractor(stateListener), IWifiOutletCommandsSender, IWifiLampCommandsSender, IWifiMultikCommandsSender {

    private val groupInteractor = GroupmentInteractor()
    private val syncInteractor = WifiGroupSyncInteractor(groupId)
    /**
     * Own copy of the listener, assigned in init, which every group callback below goes through.
     */
    private var stateListener: IStateListener? = null
    // Id of the device whose state is reported as the state of the whole group
    var patternId = ""
        /**
         * Changed only by initGroup and by the takeover rule in onChange.
         */
        private set
    /**
     * These three lateinit fields are assigned only when initGroup finds the group record; reading
     * them before that throws UninitializedPropertyAccessException, so checkStates and the command
     * methods need a successfully loaded group.
     */
    protected lateinit var groupment: GroupmentEntity
    protected lateinit var groupmentType: DeviceType
    protected lateinit var deviceEntities: List<WifiDevicesEntity>


    companion object {

        // Polling period for checkStates, in seconds.
        private const val STATE_CHECK_PERIOD_SEC: Long = 2

        // Returns true when the members of a group of the given type disagree, or when any id has
        // no known device. toHouseId maps a device id to its in-house id, which is then matched
        // against the first and second channel id lists.
        fun diffState(type: DeviceType, ids: List<String>, firstChIds: List<String>, secondChIds: List<String>, toHouseId: (deviceId: String?) -> String?): Boolean {
            val devices = DeviceManager.getDevices(ids)
            if (devices.any { it == null })
                return true
            return when (type) {
                DeviceType.WifiLightBand, DeviceType.WifiLamp -> {
                    val lamps = devices.map { it as? WifiLamp }
                    // Power must match first. If all lamps are off, colour and scenario
                    // differences are ignored and the group counts as equal. With an empty id
                    // list, distinct() has size 0, so this returns true.
                    if (lamps.map { it?.powerLamp }.distinct().size != 1)
                        return true
                    if (lamps.firstOrNull()?.powerLamp == false)
                        return false
                    if (lamps.map { it?.scenario_run }.distinct().size != 1)
                        return true
                    // While a scenario runs, only the scenario value is compared and the colour
                    // channels are skipped.
                    if (lamps.firstOrNull()?.scenario_run == true)
                        return lamps.map { it?.scenario }.distinct().size != 1
                    !(lamps.map { it?.brightness }.distinct().size == 1
                            && lamps.map { it?.brightnessR }.distinct().size == 1 &&
                            lamps.map { it?.brightnessG }.distinct().size == 1 &&
                            lamps.map { it?.brightnessB }.distinct().size == 1 &&
                            lamps.map { it?.brightnessW }.distinct().size == 1)
                }
                DeviceType.WallSwitch1, DeviceType.WallSwitch2, DeviceType.WifiOutlet, DeviceType.WifiRele1k, DeviceType.WifiRele2k -> {
                    // Collects one power value per device for the channel that belongs to the
                    // group; more than one distinct value means drift. Example: outlets with
                    // isPowerRelay true, true, false give {true, false}, size 2, so the result is
                    // true.
                    val states = mutableSetOf<Boolean?>()
                    val relays = devices.map { it as? WifiRele }
                    relays.forEach { rel ->

                        toHouseId(rel?.deviceId).let { inHouseId ->

                            if (DeviceType.is2Channeled(type.key)) {
                                if (inHouseId != null && firstChIds.contains(inHouseId))
                                    if (DeviceType.isChannelsInverted(type.key)) {
                                        states += rel?.isPowerRelay2
                                    } else {
                                        states += rel?.isPowerRelay
                                    }
                                if (inHouseId != null && secondChIds.contains(inHouseId))
                                    if (DeviceType.isChannelsInverted(type.key)) {
                                        states += rel?.isPowerRelay
                                    } else {
                                        states += rel?.isPowerRelay2
                                    }
                            } else {
                                states += rel?.isPowerRelay
                            }

                        }

                    }
                    states.size > 1
                }
                else -> false
            }
        }
    }



    /**
     * Starts at once and then emits a diffState result every STATE_CHECK_PERIOD_SEC seconds on the
     * io scheduler. The lambda resolves in-house ids from deviceEntities as loaded at the time of
     * each tick.
     */
    fun checkStates(): Flowable<Boolean> =
            Flowable.interval(0, STATE_CHECK_PERIOD_SEC, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .map { diffState(groupmentType, deviceIds, groupment.firstChIds, groupment.secondChIds) { deviceEntities.firstOrNull { ent -> ent.deviceID == it }?.idInHouse } }

    init {
        this.stateListener = stateListener
        initGroup()
    }

    private fun initGroup() {
        groupInteractor.getGroupment(groupId)?.let {
            groupment = it
            groupmentType = DeviceType.fromString(it.type)
            deviceEntities = groupInteractor.getDevicesOfGroup(groupId)
            deviceIds = deviceEntities.map { el -> el.deviceID }
            // Prefers the first online member. Otherwise it takes the first member, or "" when
            // there is no member or the first entry is null.
            patternId = DeviceManager.getDevices(deviceIds).firstOrNull { dev -> dev?.isOnline == true }?.deviceId ?: (DeviceManager.getDevices(deviceIds).firstOrNull()?.deviceId ?: "")
        }
    }

    /**
     * Sends the command to every online member, whether or not it is already in that state.
     * Members without a matching entity, and so without an in-house id, are skipped.
     */
    override fun changePower(isOn: Boolean) {
        devices.filterNotNull().filter { it.isOnline }.forEach {
            val idInHouse = deviceEntities.firstOrNull { dev -> dev.deviceID == it.deviceId }?.idInHouse ?: return@forEach
            when (groupmentType) {
                DeviceType.WallSwitch1, DeviceType.WallSwitch2, DeviceType.WifiOutlet, DeviceType.WifiRele1k, DeviceType.WifiRele2k -> {
                    val pars = linkedMapOf<String, Any>()
                    if (groupment.firstChIds.contains(idInHouse)) {
                        // When the group type is compatible with WifiRele2k, the group's first
                        // channel is relay index 1 and its second is index 0. This matches how
                        // powerChanged reads those devices.
                        if (DeviceType.compatibleTypesForGrouping(groupmentType, DeviceType.WifiRele2k)) {
                            pars["relay:on[1]"] = isOn
                        } else {
                            pars["relay:on[0]"] = isOn
                        }
                    }
                    if (groupment.secondChIds.contains(idInHouse)) {
                        if (DeviceType.compatibleTypesForGrouping(groupmentType, DeviceType.WifiRele2k)) {
                            pars["relay:on[0]"] = isOn
                        } else {
                            pars["relay:on[1]"] = isOn
                        }
                    }
                    // A relay listed in neither channel list falls back to channel 0. A relay
                    // listed in both gets both keys in a single request.
                    if (pars.isEmpty())
                        pars["relay:on[0]"] = isOn
                    RequestManager.getInstance().sendRequest(it.deviceId, pars)
                }
                DeviceType.WifiLightBand, DeviceType.WifiLamp -> {
                    RequestManager.getInstance().sendRequest(it.deviceId, "lamp:on[0]", isOn)
                }
                else -> {
                }
            }

        }
    }

    /**
     * This and the next three methods send a request only to online members whose current channel
     * state differs from isOn. The hard cast throws ClassCastException for any member that is not
     * of the cast type.
     */
    override fun changePowerFirst(isOn: Boolean) {
        devices.filterNotNull().forEach {
            if (it.isOnline) {
                val dev = (it as WifiRele)
                if (dev.isPowerRelay != isOn)
                    RequestManager.getInstance().sendRequest(dev.deviceId, "relay:on[0]", isOn)
            }
        }
    }

    override fun changePowerSecond(isOn: Boolean) {
        devices.filterNotNull().forEach {
            if (it.isOnline) {
                val dev = (it as WifiRele)
                if (dev.isPowerRelay2 != isOn)
                    RequestManager.getInstance().sendRequest(dev.deviceId, "relay:on[1]", isOn)
            }
        }
    }

    override fun changePowerThird(isOn: Boolean) {
        devices.filterNotNull().forEach {
            if (it.isOnline) {
                val dev = (it as IRelay3)
                if (dev.isPowerRelay3 != isOn)
                    RequestManager.getInstance().sendRequest(it.deviceId, "relay:on[2]", isOn)
            }
        }
    }

    override fun changePowerFourth(isOn: Boolean) {
        devices.filterNotNull().forEach {
            if (it.isOnline) {
                val dev = (it as IRelay4)
                if (dev.isPowerRelay4 != isOn)
                    RequestManager.getInstance().sendRequest(it.deviceId, "relay:on[3]", isOn)
            }
        }
    }

    /**
     * Off-mode level is rgb:level[0], compared with rgbLvlOff; on-mode level in the next method is
     * rgb:level[1], compared with rgbLvlOn.
     */
    override fun changeBrightInOffMode(bright: Int) {
        devices.filterNotNull().forEach {
            if (it.isOnline) {
                val dev = (it as WifiRele)
                if (dev.rgbLvlOff != bright)
                    RequestManager.getInstance().sendRequest(dev.deviceId, "rgb:level[0]", bright)
            }
        }
    }

    override fun changeBrightInOnMode(bright: Int) {

        devices.filterNotNull().forEach {
            if (it.isOnline) {
                val dev = (it as WifiRele)
                if (dev.rgbLvlOn != bright)
                    RequestManager.getInstance().sendRequest(dev.deviceId, "rgb:level[1]", bright)
            }
        }

    }

    /**
     * Each online lamp gets one request carrying only the components that differ from its current
     * values. If nothing differs and disableScenario is false, the empty map is still passed to
     * sendRequest.
     */
    override fun changeColor(red: Int, green: Int, blue: Int, white: Int, brightness: Int, disableScenario: Boolean) {
        devices.filterNotNull().forEach {
            if (it.isOnline) {
                val dev = (it as WifiLamp)
                val map = linkedMapOf<String, Any>()
                if (dev.brightnessR != red)
                    map["lamp:R[0]"] = red
                if (dev.brightnessG != green)
                    map["lamp:G[0]"] = green
                if (dev.brightnessB != blue)
                    map["lamp:B[0]"] = blue
                if (dev.brightnessW != white)
                    map["lamp:W[0]"] = white
                if (dev.brightness != brightness)
                    map["lamp:brightness[0]"] = brightness
                if (disableScenario)
                    map["scenarios:run"] = false
                RequestManager.getInstance().sendRequest(it.deviceId, map)
            }
        }
    }


    override fun subscribeChanges() {
        super.subscribeChanges()
        // Reloads the group so that membership and the pattern reflect current data before the
        // initial state is pushed to the listener.
        initGroup()
        // With no pattern device present, the group is reported as off and no other state is sent.
        val pattern = devices.firstOrNull { it?.deviceId == patternId } ?: run {
            (stateListener as? IRelayStateListener)?.onPowerChange(false)
            return
        }
        if (pattern is WifiLamp)
            (stateListener as? ILampStateListener)?.onPowerChange(devices.filterIsInstance<WifiLamp>().any { it.powerLamp })
        else if (pattern is WifiRele) {
            // Power comes from all members, voltage is the sum of pact over all relays, and the
            // two brightness levels are taken from the pattern only.
            powerChanged()
            (stateListener as? IRelayStateListener)?.onVoltageChange(devices.filterIsInstance<WifiRele>().map { it.pact }.sum())
            (stateListener as? IOutletStateListener)?.onBrightChangeInOffMode(pattern.rgbLvlOff)
            (stateListener as? IOutletStateListener)?.onBrightChangeInOnMode(pattern.rgbLvlOn)
        }
    }

    /**
     * A member coming online is synced to the pattern's state with each device's channel number,
     * but only if both devices are currently known.
     */
    override fun deviceAppearedOnline(devId: String) {
        devices.firstOrNull { it?.deviceId == devId }?.let { device ->
            devices.firstOrNull { it?.deviceId == patternId }?.let { patt ->
                val chPatt = getCurrentChannel(patt)
                val chDev = getCurrentChannel(device)
                syncInteractor.syncDeviceWithGroup(patt, device, chPatt, chDev)
            }
        }
    }

    /**
     * Folds member power into one group value according to the group type; types not listed send
     * nothing.
     */
    private fun powerChanged() {
        when (groupmentType) {
            DeviceType.WifiOutlet -> {
                (stateListener as? IRelayStateListener)?.onPowerChange(devices.filterIsInstance<WifiRele>().any { it.isPowerRelay })
            }
            DeviceType.WifiRele1k, DeviceType.WifiRele2k -> {
                // For two-channel relays in the first channel list, the group reads isPowerRelay2.
                // Relays of type wifi_relay_1_v3, or any in the second list, read isPowerRelay,
                // and the group is on if any of these is on.
                val relaysFirst = devices.filterIsInstance<WifiRele>().filter { it.deviceType.startsWith("wifi_relay_2") && groupment.firstChIds.contains(deviceEntities.firstOrNull { ent -> ent.deviceID == it.deviceId }?.idInHouse ?: "") }
                val relaysSecond = devices.filterIsInstance<WifiRele>().filter { it.deviceType == "wifi_relay_1_v3" || groupment.secondChIds.contains(deviceEntities.firstOrNull { ent -> ent.deviceID == it.deviceId }?.idInHouse ?: "") }
                (stateListener as? IRelayStateListener)?.onPowerChange(relaysSecond.any { it.isPowerRelay } || relaysFirst.any { it.isPowerRelay2 })
            }
            DeviceType.WallSwitch1 -> (stateListener as? IMultikStateListener)?.onPowerFirstChange(devices.filterIsInstance<WifiRele>().any { it.isPowerRelay })
            DeviceType.WallSwitch2 -> {
                val relaysFirst = devices.filterIsInstance<WifiRele>()
                // Unlike the other cases, only the first relay listed for each channel is read,
                // and a channel with no listed relay counts as off.
                val powerFirst = relaysFirst.firstOrNull { groupment.firstChIds.contains(deviceEntities.firstOrNull { ent -> ent.deviceID == it.deviceId }?.idInHouse) }?.isPowerRelay ?: false
                val powerSecond = relaysFirst.firstOrNull { groupment.secondChIds.contains(deviceEntities.firstOrNull { ent -> ent.deviceID == it.deviceId }?.idInHouse) }?.isPowerRelay2 ?: false
                (stateListener as? IRelayStateListener)?.onPowerChange(powerFirst || powerSecond)
            }
            else -> {
            }
        }

    }

    override fun onChange(devId: String?, currentState: MutableMap<String, Any>) {

        super.onChange(devId, currentState)
        // Events from devices outside the group are ignored once the base class has handled them.
        if (!deviceIds.contains(devId))
            return
        if (currentState.containsKey("relay:on[0]") || currentState.containsKey("relay:on[1]")) {
            powerChanged()
        }
        if (currentState.containsKey("lamp:on[0]")) {
            (stateListener as? ILampStateListener)?.onPowerChange(devices.filterIsInstance<WifiLamp>().any { it.powerLamp })
        }
        if (currentState.containsKey("pwr:Pact"))
            (stateListener as? IRelayStateListener)?.onVoltageChange(devices.filterIsInstance<WifiRele>().map { it.pact }.sum())

        // An online device takes over as pattern when the current pattern is missing or offline
        devices.firstOrNull { it?.deviceId == patternId }.let {
            // Takeover needs the sender to be online in onlineMap. The current pattern is then
            // replaced if it is missing or offline; an online pattern is kept.
            if (onlineMap[devId] == true && (it == null || it?.isOnline == false))
                patternId = devId!!
        }
        // Everything below comes only from the pattern device, so non-aggregated values reflect
        // that one member.
        if (devId != patternId)
            return

        // Numeric values are expected as Double and are truncated by toInt, so 127.9 becomes 127.
        // Any other number type makes the cast throw.
        if (currentState.containsKey("lamp:R[0]"))
            (stateListener as? ILampStateListener)?.onRedColorChange((currentState["lamp:R[0]"] as Double).toInt())
        if (currentState.containsKey("lamp:G[0]"))
            (stateListener as? ILampStateListener)?.onGreenColorChange((currentState["lamp:G[0]"] as Double).toInt())
        if (currentState.containsKey("lamp:B[0]"))
            (stateListener as? ILampStateListener)?.onBlueColorChange((currentState["lamp:B[0]"] as Double).toInt())
        if (currentState.containsKey("lamp:W[0]"))
            (stateListener as? ILampStateListener)?.onWhiteColorChange((currentState["lamp:W[0]"] as Double).toInt())
        if (currentState.containsKey("lamp:brightness[0]"))
            (stateListener as? ILampStateListener)?.onBrightnessChange((currentState["lamp:brightness[0]"] as Double).toInt())
        if (currentState.containsKey("scenarios:name"))
            (stateListener as? ILampStateListener)?.onScenarioNameChange((currentState["scenarios:name"] as String))
        if (currentState.containsKey("scenarios:run"))
            (stateListener as? ILampStateListener)?.onScenarioRunChange((currentState["scenarios:run"] as Boolean))
        if (currentState.containsKey("rgb:level[0]"))
            (stateListener as? IOutletStateListener)?.onBrightChangeInOffMode((currentState["rgb:level[0]"] as Double).toInt())
        if (currentState.containsKey("rgb:level[1]"))
            (stateListener as? IOutletStateListener)?.onBrightChangeInOnMode((currentState["rgb:level[1]"] as Double).toInt())
        // Gets the whole changed-state map, after the typed callbacks above and only for pattern
        // events.
        stateListener?.onStateChangeAfter(currentState)
    }

    // 0 - not a two-channel relay or unknown, 1 - first channel, 2 - second channel
    private fun getCurrentChannel(device: WifiDevice?): Int {
        return when {
            // A null device also gives 0, because its type is null. A two-channel device with no
            // matching entity gives 0 as well.
            device?.deviceType != DeviceType.WifiRele2k.key -> return 0
            // A device that is not in the second list counts as channel 1, even when it is in
            // neither list.
            groupment.secondChIds.contains((deviceEntities.firstOrNull { ent -> ent.deviceID == device?.deviceId }?.idInHouse
                    ?: return 0)) -> 2
            else -> 1
        }
    }

}
