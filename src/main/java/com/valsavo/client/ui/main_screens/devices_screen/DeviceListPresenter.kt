/*
 * Runs the device list screen: it loads a map of room name to devices through
 * DeviceListInteractor, sorts each room, and pushes the result into relays that the bound view
 * observes on the main thread. devicesSubject and scenariosSubject are combined, and the presenter
 * picks which rooms and devices to show from mode, roomPosition and editGroupId. stateSubject
 * switches between the list, empty and error placeholders. While the active house has warm-floor
 * devices, they are polled every ten seconds. Power toggles are applied locally first and rolled
 * back on error. Room moves record undo runnables that leaveEditMode(false) replays.
 */
package com.valsavo.client.ui.main_screens.devices_screen

import android.view.View
import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.adapters.devices.DeviceViewMode
import com.valsavo.client.base.mvp.BasePresenter
import com.valsavo.client.core.ValsavoManager
import com.valsavo.client.data_layer.holders.UserSettingsHolder
import com.valsavo.client.devices.GroupmentDevice
import com.valsavo.client.devices.RealDevice
import com.valsavo.client.devices.Roller
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.house.model.Relay2
import com.valsavo.client.house.model.WifiDevicesEntity2ch
import com.valsavo.client.interactors.DeviceListInteractor
import com.valsavo.client.interactors.DevicesCollapsedRoomsInteractor
import com.valsavo.client.interactors.GroupmentInteractor
import com.valsavo.client.interactors.OrderInsideRoomInteractor
import com.valsavo.client.interactors.teplolux.TeploluxDeviceControlInteractor
import com.valsavo.client.interactors.teplolux.TeploluxInteractor
import com.valsavo.client.model.entity.teplolux.TeploluxDevice
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.onModuleCommand.deviceNative.MainRoom
import com.valsavo.client.onModuleCommand.deviceNative.Room
import com.valsavo.client.repositories.FavoriteScenariosRepository
import com.valsavo.client.repositories.RfEntityRepository
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.repositories.teplolux.TeploluxRepository
import com.valsavo.client.room.entities.FavoriteScenarioEntity
import com.valsavo.client.room.entities.GroupmentEntity
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.getDeviceFamilyByType
import com.valsavo.client.wifiDevices.localModels.devices.WifiLamp
import com.valsavo.client.wifiDevices.localModels.devices.WifiRele
import com.valsavo.client.wifiDevices.localModels.devices.WifiStick
import com.valsavo.client.wifiDevices.scenarios.WifiScenarioManager
import com.valsavo.client.wifiDevices.services.WifiDeviceManager
import com.valsavo.client.wifiDevices.utils.DeviceManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class DeviceListPresenter(private val roomPosition: Int, 
                          private val mode: DeviceViewMode, 
                          private val editGroupId: String?, 
                          private val showScenarios: Boolean) 
    : BasePresenter<DeviceListView>() {
    
    /**
     * Read once at construction. The collapsed-room and ordering interactors are scoped to this
     * id, while updateList reads activeHouseId again on every call.
     */
    private val houseId = HouseManager.getInstance().activeHouseId
    
    private val teploluxInteractor = TeploluxInteractor()
    private val deviceListInteractor = DeviceListInteractor()
    private val teploluxDeviceControlInteractor = TeploluxDeviceControlInteractor()
    private val groupInteractor = GroupmentInteractor()
    private val collapsedRoomsInteractor = DevicesCollapsedRoomsInteractor(houseId)
    private val orderInsideRoomInteractor = OrderInsideRoomInteractor(houseId)
    
    /**
     * Loaded once. It is null when no group is being edited or when getGroupment finds nothing.
     * Its type narrows the candidates in GROUP_EDIT filtering.
     */
    private val groupEntity: GroupmentEntity? = editGroupId?.let { groupInteractor.getGroupment(it) }
    
    /**
     * When true at the moment subscribeTeploluxData builds its chain, the first poll result is
     * dropped. Set by a power toggle and when any device is updating. Cleared by the first
     * delivered poll result.
     */
    private var skipFirst = false
    /**
     * Starts true. It becomes false after a failed poll or switch and true again after a
     * successful poll. The replayed value reaches view.enableTeploluxDevices on each bind.
     */
    private val teploluxAvailability = BehaviorRelay.createDefault(true)
    
    /**
     * Holds at most the one pending switch request. It is cleared before each new toggle, so only
     * the latest toggle's result or rollback is applied.
     */
    private val clickDataCompositeDisposable = CompositeDisposable()
    /**
     * Cleared at the start of every updateList, so a slower earlier load can never overwrite a
     * newer one.
     */
    private val devicesDataCompositeDisposable = CompositeDisposable()
    
    /**
     * STATE_NO_CONTENT matches no branch in subscribeState, so all three placeholders stay hidden
     * until the first load succeeds or fails.
     */
    private val stateSubject = BehaviorRelay.createDefault<Int>(STATE_NO_CONTENT)
    /**
     * Has no initial value, so combineLatest in subscribeDevices emits nothing until the first
     * successful load. The pair's second element is the connection manager handed to
     * view.updateList.
     */
    private val devicesSubject = BehaviorRelay.create<Pair<LinkedHashMap<String, List<RealDevice>>, ControllerConnectionManager>>()
    /**
     * Starts empty so combineLatest can emit even when subscribeScenarios is never called.
     */
    private val scenariosSubject = BehaviorRelay.createDefault(emptyList<FavoriteScenarioEntity>())
    
    /**
     * Holds localized names loaded in init plus names added by roomCollapsed. The LinkedHashSet
     * ignores duplicates and keeps insertion order.
     */
    private val collapsedRooms: MutableSet<String> = LinkedHashSet()
    /**
     * Ids in the form idInHouse or idInHouse:moduleName. The first entry is the reference device
     * that filterSelectedDevicesForGroupment compares types against.
     */
    private var selectedDevicesForGroupment: MutableList<String> = ArrayList()
    
    /**
     * The last map sent to view.updateList. Its key set decides whether collapsed rooms are
     * reapplied.
     */
    private var shownDeviceMap = LinkedHashMap<String, List<RealDevice>>()
    /**
     * Inverse room changes recorded by updateRoom. They are run by leaveEditMode(false) and
     * cleared on every leaveEditMode.
     */
    private val cancelEditingRunnables = ArrayList<Runnable>()
    
    /**
     * Runs before any view exists. blockingGet holds the constructing thread until the stored
     * collapsed rooms arrive. Stored names are localized so they match the map keys. When editing
     * a group, its current members are preselected and the interactor is told to include them. The
     * closing dataHasChanged starts a load early; BehaviorRelay replays the latest value when the
     * view binds.
     */
    init {
        collapsedRooms.clear()
        collapsedRooms.addAll(collapsedRoomsInteractor.getCollapsedRooms().blockingGet().map {
            Room(it).localizeName
        })
        
        if (editGroupId != null) {
            selectedDevicesForGroupment = groupInteractor.getDevIdsInHouseChanneled(editGroupId).toMutableList()
            deviceListInteractor.setIncludeDevicesForGroup(editGroupId)
        }
        dataHasChanged()
    }
    
    /**
     * Subscriptions are made before the reload, so the new load's emissions reach this view.
     */
    override fun bind(view: DeviceListView) {
        super.bind(view)
        subscribeView()
        dataHasChanged()
    }
    
    /**
     * Stops teplolux polling and the interactor's update callbacks. A list load in
     * devicesDataCompositeDisposable or a pending switch is not cleared here; its result still
     * lands in the relays and is replayed on the next bind.
     */
    override fun unbind() {
        super.unbind()
        dataCompositeDisposable.clear()
        deviceListInteractor.unsubscribeUpdates()
    }
    
    private fun subscribeView() {
        subscribeTeploluxAvailability()
        subscribeState()
        subscribeDevices()
        if (showScenarios) {
            subscribeScenarios()
        }
        // Every update from the interactor triggers a full reload plus the teplolux polling check.
        // The listener is removed in unbind.
        deviceListInteractor.subscribeUpdates(object : DeviceListInteractor.IDeviceListUpdatesListener {
            override fun update() {
                dataHasChanged()
            }
        })
    }
    
    /**
     * Does nothing without an active house. Otherwise it reloads the list and then manages
     * teplolux polling. With no warm-floor devices, polling stops. If any device is updating,
     * polling restarts with skipFirst set. Otherwise subscribeTeploluxData keeps an already
     * running poll.
     */
    private fun dataHasChanged() {
        val instance = HouseManager.getInstance()
        val activeHouse = instance.activeHouse
        if (activeHouse != null) {
            updateList()
            
            // update teplolux
            if (activeHouse.teploluxDevices.isEmpty()) {
                dataCompositeDisposable.clear()
                return
            }
            
            // Clearing is what forces a new poll chain, because subscribeTeploluxData returns
            // early while this disposable is non-empty.
            if (activeHouse.isAnyTeploluxDeviceUpdating()) {
                dataCompositeDisposable.clear()
                skipFirst = true
            }
            
            // Ids are joined with commas; for example, ids 12 and 15 become "12,15".
            val teploludDevicesIds = activeHouse.teploluxDevicesIds().joinToString(",")
            subscribeTeploluxData(teploludDevicesIds)
        }
    }
    
    /**
     * Only TeploluxWarmFloor is handled; other types are ignored. The local device is marked with
     * the new power and as updating, then stored in the house. dataHasChanged then redraws the
     * list and restarts polling. Any earlier pending switch is cancelled before the new request is
     * sent. Requires an active house; the !! throws otherwise.
     */
    fun devicePowerChanged(device: RealDevice, power: Boolean) {
        when (device.deviceType) {
            DeviceType.TeploluxWarmFloor -> {
                // Set before dataHasChanged, so the restarted poll ignores its first response.
                skipFirst = true
                val house = HouseManager.getInstance().activeHouse!!
                val teploluxDevice = house.getTeploluxDevice(device.deviceID)
                if (teploluxDevice != null) {
                    teploluxDevice.power = power
                    teploluxDevice.isUpdating = true
                    house.updateTeploluxDevice(teploluxDevice)
                    dataHasChanged()
                    clickDataCompositeDisposable.clear()
                    teploluxDeviceControlInteractor
                            .switchDeviceState(teploluxDevice.deviceId, power)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ teploludDevice ->
                                house.updateTeploluxDevice(teploludDevice)
                                // The device returned by the server replaces the local copy before
                                // the list is rebuilt.
                                updateList()
                            }, { error ->
                                AndroidUtils.log(error)
                                // Rollback: power and the updating flag are restored in the house,
                                // the shown RealDevice flips back, and teplolux controls are
                                // disabled until the next successful poll.
                                teploluxDevice.power = !power
                                teploluxDevice.isUpdating = false
                                house.updateTeploluxDevice(teploluxDevice)
                                device.isPowerOn = !power
                                teploluxAvailability.accept(false)
                                updateList()
                            })
                            .addTo(clickDataCompositeDisposable)
                }
            }
        }
    }
    
    /**
     * The second argument is true only when mode is not VISIBILITY_EDIT and no group is being
     * edited. The map is sorted per room on the io thread and accepted into devicesSubject there,
     * with no observeOn. The subscribers in subscribeDevices switch to the main thread themselves.
     * Any load error shows the connection-error placeholder.
     */
    private fun updateList() {
        devicesDataCompositeDisposable.clear()
        deviceListInteractor.mode = mode
        deviceListInteractor.getDevicesWithRooms(HouseManager.getInstance().activeHouseId, 
                                 mode != DeviceViewMode.VISIBILITY_EDIT && editGroupId == null)
                   .subscribeOn(Schedulers.io())
                   .map { map ->
                       val result = LinkedHashMap<String, List<RealDevice>>()
                       // result is a LinkedHashMap, so rooms keep the order the interactor
                       // returned.
                       map.forEach { (t, u) ->
                           result[t] = orderInsideRoomInteractor.sortDevicesInRoom(t, u).toMutableList()
                       }
                       result
                   }
                   .subscribe({ map ->
                                  devicesSubject.accept(Pair(linkedMapOf(*map.toList().toTypedArray()),
                                                             deviceListInteractor.connectionManager))
                              }, {error ->
                                  AndroidUtils.log(error)
                                  stateSubject.accept(STATE_NO_CONNECTION)
                              })
                   .addTo(devicesDataCompositeDisposable)
    }
    
    /**
     * Bound to viewCompositeDisposable, so it lives only while a view is bound. Each emission
     * replaces scenariosSubject and so reruns the selection in subscribeDevices.
     */
    private fun subscribeScenarios() {
        val house = HouseManager.getInstance()
        
        FavoriteScenariosRepository.getScenarios(house.activeHouseId)
            .subscribe { entities -> scenariosSubject.accept(entities) }
            .addTo(viewCompositeDisposable)
    }
    
    /**
     * The relay replays its current value, so a newly bound view gets the teplolux enabled state
     * at once.
     */
    private fun subscribeTeploluxAvailability() {
        teploluxAvailability
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ available ->
                           view?.enableTeploluxDevices(available)
                       })
            .addTo(viewCompositeDisposable)
    }
    
    /**
     * All three are hidden first, so at most one is visible after each state change.
     */
    private fun subscribeState() {
        stateSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { state ->
                    view?.showEmptyPlaceholder(false)
                    view?.showList(false)
                    view?.showErrorPlaceholder(false)
                    when (state) {
                        STATE_LIST -> view?.showList(true)
                        STATE_NO_CONNECTION -> view?.showErrorPlaceholder(true)
                        STATE_NO_DEVICES -> view?.showEmptyPlaceholder(true)
                    }
                }
                .addTo(viewCompositeDisposable)
    }
    
    /**
     * Reruns on each new device map or scenario list. Branch priority is GROUP_EDIT, then scenario
     * position, then VISIBILITY_EDIT, then single room, then the full map. roomPosition 1 is the
     * scenario view and passes scenarios to the view. Values above 1 show the single room at index
     * roomPosition - 1; for example, 3 shows the third room. Any other value shows every room.
     */
    private fun subscribeDevices() {
        Observables.combineLatest(devicesSubject, scenariosSubject)
                   .subscribeOn(Schedulers.io())
                   .observeOn(AndroidSchedulers.mainThread())
                   .subscribe({ (deviceMap, scs) ->
                                  val house = HouseManager.getInstance().activeHouse
                                  // The add button appears only in USUAL mode, outside group
                                  // editing, and when the house allows adding devices.
                                  view?.showDeviceAddBtn(house != null 
                                                                 && house.canAddDevices() 
                                                                 && mode == DeviceViewMode.USUAL 
                                                                 && editGroupId == null)
                                  // A map whose rooms are all empty, such as {A: [], B: []},
                                  // counts as empty. In that case the view list is not updated.
                                  val isEmptyList = deviceMap.first.values.flatten().isEmpty()
                                  val devices: LinkedHashMap<String, List<RealDevice>>
                                  if (isEmptyList) {
                                      stateSubject.accept(STATE_NO_DEVICES)
                                  } else {
                                      stateSubject.accept(STATE_LIST)
                                      val showRooms: Boolean
                                      val showScenarios: Boolean
                                      // These locals shadow the constructor's showScenarios. From
                                      // here on, scenario display depends only on roomPosition.
                                      showRooms = roomPosition > 1
                                      showScenarios = roomPosition == 1
                                      val scentariosCopy: List<FavoriteScenarioEntity> = if (showScenarios) scs else emptyList()
                                      // Keeps non-main rooms, and in them only non-group,
                                      // groupable, non-Roller devices that are either ungrouped or
                                      // already in the edited group.
                                      if (mode == DeviceViewMode.GROUP_EDIT) {
                                          var groupDevices: Map<String, List<RealDevice>> = deviceMap.first.filterKeys {
                                              !MainRoom.isMainRoom(it)
                                          }.mapValues {
                                              it.value.filter {
                                                  !it.isGroup && DeviceType.isGroupable(it.deviceType)
                                                          && it !is Roller
                                                          && (it.groupId == null || it.groupId == editGroupId)
                                              }.toMutableList()
                                          }
                                          
                                          // Then keeps only devices whose type is in the set
                                          // getTypesWithPair returns for all remaining types.
                                          val types = groupInteractor.getTypesWithPair(groupDevices.values.flatten()
                                                                                           .map { it.deviceType })
                                          groupDevices = groupDevices.mapValues {
                                              it.value.filter { types.contains(it.deviceType) }.toMutableList()
                                          }
                                          
                                          // For an existing group, devices must also be compatible
                                          // with the group's stored type.
                                          if (editGroupId != null) {
                                              val entity = groupEntity
                                              val deviceType = DeviceType.fromString(entity?.type)
                                              groupDevices = groupDevices.mapValues {
                                                  it.value.filter {
                                                      DeviceType.compatibleTypesForGrouping(deviceType, it.deviceType)
                                                  }.toMutableList()
                                              }
                                          }
    
                                          // Rooms left with no groupable device are dropped.
                                          devices = LinkedHashMap<String, List<RealDevice>>(groupDevices.filterValues {
                                              it.count {
                                                  DeviceType.isGroupable(it.deviceType)
                                              } > 0
                                          })
                                      } else if (showScenarios) {
                                          // The main room is dropped. An empty room named by the
                                          // localized "scenarios" string is added when scenarios
                                          // exist. sortedWith is stable, and false sorts before
                                          // true, so scenario rooms move first and the other rooms
                                          // keep their order.
                                          val scenarioDevices = deviceMap.first.filterKeys {
                                              !MainRoom.isMainRoom(it)
                                          }.toMutableMap()
                                          
                                          if (scs.isNotEmpty()) {
                                              scenarioDevices[ValsavoApplication.getContext().getString(R.string.scenarios)] = arrayListOf()
                                          }
                                          val sortedList =
                                                  scenarioDevices.toList().sortedWith(compareBy { !Room.isScenarioRoom(it.first) })
                                          devices = linkedMapOf(*sortedList.toTypedArray())
                                      } else if (mode == DeviceViewMode.VISIBILITY_EDIT) {
                                          // Drops the main room and group devices but keeps rooms
                                          // that end up empty.
                                          devices = LinkedHashMap<String, List<RealDevice>>(deviceMap.first.filterKeys {
                                              !MainRoom.isMainRoom(it)
                                          }.mapValues {
                                              it.value.filter {
                                                  !it.isGroup
                                              }.toMutableList()
                                          })
                                          devices.mapValues {
                                              it.value.count {
                                                  DeviceType.isGroupable(it.deviceType)
                                              } > 0
                                          }
                                      } else if (showRooms) {
                                          // If roomPosition - 1 is past the end of the map, filter
                                          // is null and no room matches.
                                          val entry = deviceMap.first.toList().getOrNull(roomPosition - 1)
                                          val filter = entry?.first
                                          devices = LinkedHashMap<String, List<RealDevice>>(deviceMap.first.filterKeys {
                                              it == filter
                                          })
                                      } else {
                                          devices = deviceMap.first
                                      }
                                      
                                      // Collapsed rooms are reapplied only when the set of shown
                                      // rooms changes, not on every refresh of the same rooms.
                                      val shouldUpdateCollapsedRooms = shownDeviceMap.keys != devices.keys
                                      shownDeviceMap = devices
                                      view?.updateList(shownDeviceMap, scentariosCopy, deviceMap.second, showRooms, mode)
                                      if (!showRooms && shouldUpdateCollapsedRooms) {
                                          view?.collapseRooms(collapsedRooms)
                                      }
                                      // The selection and availability highlighting is redone
                                      // after each redraw of the list.
                                      if (mode == DeviceViewMode.GROUP_EDIT || editGroupId != null) {
                                          filterSelectedDevicesForGroupment()
                                      }
                                  }
                              }, { error -> AndroidUtils.log(error) })
                .addTo(viewCompositeDisposable)
    }
    
    /**
     * Keeps at most one polling chain alive. repeatWhen resubscribes to getAddedDevices ten
     * seconds after each successful completion. skip reads skipFirst once, when the chain is
     * built. An error ends the chain, since repeatWhen does not repeat on error. The error handler
     * clears the disposable, so the next dataHasChanged can start a new one.
     */
    private fun subscribeTeploluxData(arrayIds: String) {
        if (dataCompositeDisposable.size() > 0) {
            return
        }
        
        teploluxInteractor.getAddedDevices(arrayIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .repeatWhen { demand -> demand.delay(UPDATE_TEPLOLUX_DELAY, TimeUnit.MILLISECONDS) }
                .skip(if (skipFirst) 1 else 0)
                .subscribe({ devices ->
                               skipFirst = false
                               teploluxAvailability.accept(true)
                               // Requires an active house; the !! throws otherwise.
                               HouseManager.getInstance().activeHouse!!.updateTeploluxDevices(devices)
                               updateList()
                           }, { error ->
                               AndroidUtils.log(error)
                               dataCompositeDisposable.clear()
                               teploluxAvailability.accept(false)
                               updateList()
                           })
                .addTo(dataCompositeDisposable)
    }
    
    /**
     * The qualified this reaches the presenter's view, because the parameter named view shadows
     * it.
     */
    fun onClickItem(device: RealDevice, view: View) {
        this@DeviceListPresenter.view?.openControlScreen(device, view)
    }
    
    /**
     * The control path is tried first: when openControl is set and hasControlScreen is true,
     * Strip3 goes to onLongClickItem, and only if the house allows settings. Other types open the
     * control screen. Otherwise settings open only outside demo mode and with permission. Groups
     * go to group settings. Other devices go by handleSettingsScreen's category, and sensor
     * settings get a flag for mixedTypes.
     */
    fun openSettings(type: DeviceType, device: RealDevice?, fromView: View, openControl: Boolean) {
        if (device == null) return
        
        if (openControl && hasControlScreen(type, device)) {
            if (type == DeviceType.Strip3) {
                if (!HouseManager.getInstance().onlyActiveHouse().canOpenDeviceSettings()) return
                
                view?.onLongClickItem(device, fromView)
            } else {
                view?.openControlScreen(device, fromView)
            }
            return
        }
        
        if (!HouseManager.DEMO && HouseManager.getInstance().onlyActiveHouse().canOpenDeviceSettings()) {
            if (device.isGroup) {
                view?.openGroupmentSettings(device.deviceID)
                return
            }
            
            when (handleSettingsScreen(type)) {
                WIFI_SETTINGS -> view?.openWifiSettings(device, fromView)
                SENSOR_SETTINGS -> view?.openSensorsSettings(device, fromView, mixedTypes.contains(type))
                TEPLOLUX_SETTINGS -> view?.openTeploluxDeviceSettings(device, fromView)
                else -> view?.openBaseSettings(device, fromView)
            }
        }
    }

    /**
     * The id uses the same form as the preselected list; for example, idInHouse "7" with
     * moduleName "m" gives "7:m". A second tap on the same device removes it.
     */
    fun selectForGroupment(device: RealDevice) {
        val deviceId = if (device.moduleName != null) {
            device.idInHouse + ":" + device.moduleName
        } else {
            device.idInHouse
        }
        
        if (selectedDevicesForGroupment.contains(deviceId)) {
            selectedDevicesForGroupment.remove(deviceId)
        } else {
            selectedDevicesForGroupment.add(deviceId)
        }
        filterSelectedDevicesForGroupment()
    }
    
    /**
     * Persists through the interactor and updates the in-memory device. The view refreshes
     * visibilities without a reload.
     */
    fun changeVisibility(device: RealDevice, hidden: Boolean) {
        deviceListInteractor.setVisibility(device, hidden)
        device.isHidden = hidden
        this@DeviceListPresenter.view?.updateDeviceVisibilities()
    }
    
    /**
     * With a selection, the shown device whose idInHouseChanneled equals the first selected id is
     * the reference. Available devices are the shown devices type-compatible with it. If that
     * device is not shown, the view is not updated at all. With no selection, every shown device
     * is available.
     */
    private fun filterSelectedDevicesForGroupment() {
        val devices = shownDeviceMap.values.flatten()
        val availableDevices = ArrayList<String>()
        
        if (selectedDevicesForGroupment.isNotEmpty()) {
            val selectedDevice = devices.firstOrNull {
                it.idInHouseChanneled == selectedDevicesForGroupment.first()
            } ?: return
            
            devices.forEach {
                if (DeviceType.compatibleTypesForGrouping(it.deviceType, selectedDevice.deviceType)) {
                    availableDevices.add(it.idInHouseChanneled)
                }
            }
        } else {
            devices.forEach {
                availableDevices.add(it.idInHouseChanneled)
            }
        }
        
        view?.showSelectedDevicesForGroupment(selectedDevicesForGroupment, availableDevices)
    }
    
    /**
     * Types not listed here fall back to BASE_SETTINGS. Roller is routed to the sensor settings
     * category.
     */
    private fun handleSettingsScreen(type: DeviceType): Int {
        return when (type) {
            DeviceType.WifiOutlet,
            DeviceType.WifiStick,
            DeviceType.WifiRele1k,
            DeviceType.WifiRele2k,
            DeviceType.WallSwitch1,
            DeviceType.WallSwitch2,
            DeviceType.WifiLamp,
            DeviceType.WifiLightBand,
            DeviceType.Strip3,
            DeviceType.UnknownWifi -> WIFI_SETTINGS
            DeviceType.TeploluxWarmFloor -> TEPLOLUX_SETTINGS
            DeviceType.BinarySensor,
            DeviceType.BinarySwitch,
            DeviceType.VirtualRelay,
            DeviceType.HumiditySensor,
            DeviceType.Thermometer,
            DeviceType.SmokeSensor,
            DeviceType.LightSensor,
            DeviceType.GasSensor,
            DeviceType.PirSensor,
            DeviceType.FloodSensor,
            DeviceType.FloodSensorPlus,
            DeviceType.RFTempHumiditySensor,
            DeviceType.WifiRFTempHumiditySensor,
            DeviceType.WifiRFFloodSensor,
            DeviceType.WifiRFGasSensor,
            DeviceType.WifiRFPirSensor,
            DeviceType.WifiRFBinarySensor,
            DeviceType.WifiRFSmokeSensor,
            DeviceType.SingleButtonSwitch,
            DeviceType.WifiRFFloodSensorPlus,
            DeviceType.DoubleButtonSwitch,
            DeviceType.WifiRFUnknown,
            DeviceType.Roller,
            DeviceType.BreakingGlassSensor -> SENSOR_SETTINGS
            else -> BASE_SETTINGS
        }
    }
    
    /**
     * Each device family has its own condition, and a family whose condition fails falls through
     * to false. For example, an inactive Dimmer or a WifiStick with stickType "none" returns
     * false. Wi-Fi families are looked up in DeviceManager by deviceID, and a device it does not
     * know has no control screen.
     */
    private fun hasControlScreen(type: DeviceType, device: RealDevice): Boolean {
        if (device.isGroup) {
            // A device flagged isGroup must be a GroupmentDevice, or this cast throws.
            val availability = (device as GroupmentDevice).isAvailable()
            return availability != 3
        }
        
        if ((type == DeviceType.Roller || type == DeviceType.Dimmer) && device.isActive) {
            return true
        }
        
        if (type == DeviceType.WifiRele1k || type == DeviceType.WifiRele2k || type == DeviceType.WifiOutlet) {
            val wifiDevice = DeviceManager.getDevice(device.deviceID)
            return wifiDevice != null && wifiDevice.isOnline
        }
        
        if (type == DeviceType.WifiStick) {
            val wifiDevice = DeviceManager.getDevice(device.deviceID)
            if (wifiDevice != null && wifiDevice is WifiStick) {
                if (wifiDevice.stickType != null && wifiDevice.stickType != "none") {
                    return true
                }
            }
        }
        
        if (type == DeviceType.WifiLamp || type == DeviceType.WifiLightBand) {
            val wifiDevice = DeviceManager.getDevice(device.deviceID)
            if (wifiDevice != null && wifiDevice is WifiLamp) {
                return wifiDevice.isOnline
            }
        }
        
        if (type == DeviceType.WallSwitch1 || type == DeviceType.WallSwitch2 || type == DeviceType.Strip3) {
            val wifiDevice = DeviceManager.getDevice(device.deviceID)
            if (wifiDevice != null && wifiDevice is WifiRele) {
                return wifiDevice.isOnline
            }
        }
        
        if (type == DeviceType.TeploluxWarmFloor) {
            return device.isActive
        }
        
        return false
    }

    /**
     * Unless reverting, it records the inverse call with the room names swapped and reverting set
     * to true. For example, moving from "Kitchen" to "Hall" records updateRoom(device, channel,
     * "Hall", "Kitchen", true). The revert therefore records nothing new. The new name is
     * localized, then the update is dispatched by the family number from getDeviceFamilyByType.
     */
    fun updateRoom(device: RealDevice?,
                   channel: String?,
                   oldRoomName: String,
                   newRoomName: String,
                   reverting: Boolean = false) {
        if (device == null) {
            return
        }
        
        if (!reverting) {
            cancelEditingRunnables.add(Runnable {
                updateRoom(device, channel, newRoomName, oldRoomName, true)
            })
        }
        
        val localizedRoom = Room(newRoomName).localizeName
        
        if (device is GroupmentDevice) {
            updateGroupRoom(device, localizedRoom)
            return
        }
        
        when (getDeviceFamilyByType(device.deviceType)) {
            0, 2 -> {
                // Both stores are tried in this branch; each one does nothing if its own lookup
                // misses.
                updateDeviceRoomInProject(device, localizedRoom)
                updateSensorRoom(device, localizedRoom)
            }
            1 -> updateWifiDeviceRoom(device, channel, localizedRoom)
            3 -> {
                val teploluxDevice = HouseManager.getInstance().activeHouse!!.getTeploluxDevice(device.deviceID)
                updateTeploluxRoom(teploluxDevice, localizedRoom)
            }
            else -> updateDeviceRoomInProject(device, localizedRoom)
        }
    }
    
    /**
     * Only devices known to the project are changed. The new room is added to the project's rooms
     * and the whole project is sent.
     */
    private fun updateDeviceRoomInProject(device: RealDevice, newRoom: String) {
        val manager = ValsavoManager.getInstance()
        val localDevice = manager.project.getDeviceFromID(device.deviceID)
        if (localDevice != null) {
            val room = Room.makeRoom(newRoom)
            localDevice.room = room
            manager.renameDevice(localDevice)
            manager.project.rooms.add(room)
            manager.sendProject()
        }
    }
    
    /**
     * Needs both an active house and a stored group entity; otherwise nothing changes. The change
     * is saved against the house's idV5.
     */
    private fun updateGroupRoom(groupDevice: GroupmentDevice, newRoom: String) {
        val house = HouseManager.getInstance()
        val activeHouse = house.activeHouse
        if (activeHouse != null) {
            val entity = groupInteractor.getGroupment(groupDevice.deviceID)
            if (entity != null) {
                entity.room = newRoom
                groupInteractor.modifyGroupmentWithoutResult(entity, activeHouse.idV5)
            }
        }
    }
    
    /**
     * The room is saved in the local repository first and then uploaded for the active house.
     */
    private fun updateSensorRoom(sensor: RealDevice, newRoom: String) {
        val house = HouseManager.getInstance()
        val activeHouse = house.activeHouse
        if (activeHouse != null) {
            val sensorDevice = activeHouse.getWifiRFDevice(sensor.deviceID)
            if (sensorDevice != null) {
                sensorDevice.room = newRoom
                RfEntityRepository.saveModification(sensorDevice)
                HouseUploader.modifyDevice(false, false, activeHouse, sensorDevice)
            }
        }
    }
    
    /**
     * Two-channel entities keep one room field per channel. Channel "0" reads and writes room1 and
     * "1" uses room0. Other channels on a Relay2 use room_roller. Other entities have a single
     * room. Nothing is saved or uploaded when the localized old and new rooms are equal.
     */
    private fun updateWifiDeviceRoom(wifiDevice: RealDevice, channel: String?, newRoom: String) {
        val house = HouseManager.getInstance()
        val activeHouse = house.activeHouse!!
        val wifiDeviceEntity = activeHouse.getWifiDevice(wifiDevice.deviceID)
        var oldRoom = ""
        val localizedRoom = Room(newRoom).localizeName
        
        val entity = wifiDeviceEntity as? WifiDevicesEntity2ch
        if (entity != null) {
            when (channel) {
                "0" -> {
                    oldRoom = entity.room1 ?: ""
                    entity.setRoom1(localizedRoom)
                }
                "1" -> {
                    oldRoom = entity.room0 ?: ""
                    entity.setRoom0(localizedRoom)
                }
                else -> if (entity is Relay2) {
                    val relay = entity as Relay2
                    oldRoom = relay.room_roller
                    relay.room_roller = localizedRoom
                }
            }
        } else {
            // Entities that are not two-channel must exist for this deviceID; the !! throws
            // otherwise.
            oldRoom = wifiDeviceEntity!!.room
            wifiDeviceEntity.room = localizedRoom
        }
        
        oldRoom = Room(oldRoom).localizeName
        
        if (oldRoom == localizedRoom) {
            return
        }
        
        // The order is local save, then a refresh of the Wi-Fi device manager, then the upload.
        WiFiEntityRepository.saveModification(wifiDeviceEntity)
        WifiDeviceManager.getInstance().updateHouse()
        HouseUploader.modifyDevice(false, false, activeHouse, wifiDeviceEntity)
    }
    
    /**
     * The project gets the room and is sent before the device record is changed.
     */
    private fun updateTeploluxRoom(device: TeploluxDevice, newRoom: String) {
        val room = Room.makeRoom(newRoom)
        val manager = ValsavoManager.getInstance()
        manager.project.rooms.add(room)
        manager.sendProject()
        
        val activeHouse = HouseManager.getInstance().activeHouse
        // The sync time is in whole seconds; for example, 12_345_678 ms becomes 12_345.
        device.setSyncTime(System.currentTimeMillis() / 1000)
        device.setRoom(newRoom)
        device.setSync(2)
        TeploluxRepository.update(device)
        HouseUploader.modifyDevice(false, false, activeHouse, device)
    }
    
    /**
     * Shows a copy of the last loaded map without the scenario room and the main room (the first
     * matching key of each), and with no scenarios. It reads devicesSubject.value, so it needs a
     * successful load first.
     */
    fun enableEditMode() {
        orderInsideRoomInteractor.startOrdering()
        
        val devices = LinkedHashMap<String, List<RealDevice>>()
        devices.putAll(devicesSubject.value.first)
        devices.keys.firstOrNull { Room.isScenarioRoom(it) }?.let { key ->
            devices.remove(key)
        }
        devices.keys.firstOrNull { MainRoom.isMainRoom(it) }?.let { key ->
            devices.remove(key)
        }
        
        view?.enableEditMode()
        view?.updateList(devices, emptyList(), devicesSubject.value.second, roomPosition != -1, mode)
    }
    
    fun leaveEditMode(isNeedSave: Boolean) {
        orderInsideRoomInteractor.stopOrdering(isNeedSave)
        if (!isNeedSave) {
            // The runnables run in the order they were recorded. Each one calls updateRoom with
            // reverting set to true, so none of them adds to the list while it is being iterated.
            cancelEditingRunnables.forEach { it.run() }
        }
        cancelEditingRunnables.clear()
        view?.editCompleted()
        // The reload restores the normal filtered list after the edit-mode view.
        updateList()
    }
    
    /**
     * Applies only to the group being edited, and only when its id is non-empty. For example, "7"
     * removes "7" and "7:m" but not "70". The view is not refreshed here.
     */
    fun deviceFromGroupDeleted(groupId: String, deviceIdInHouse: String) {
        if (groupId == editGroupId && groupId.isNotEmpty()) {
            selectedDevicesForGroupment = selectedDevicesForGroupment.filter {
                it != deviceIdInHouse && !it.startsWith("$deviceIdInHouse:")
            }.toMutableList()
        }
    }
    
    /**
     * Requires permission to add scenarios. alreadyAdded is true when a Wi-Fi scenario in the
     * house has the same scriptId.
     */
    fun scenarioLongClicked(scenarioId: String) {
        val house = HouseManager.getInstance().onlyActiveHouse()
        if (!house.canAddScenarios()) {
            return
        }
        FavoriteScenariosRepository.getFavorite(scenarioId, house.id)?.let { scenario ->
            val alreadyAdded = WifiScenarioManager.scenarios(house).any {
                it.scriptId == scenarioId
            }
            view?.editScenario(scenario, alreadyAdded)
        }
    }
    
    /**
     * Only USUAL mode keeps collapse state. Default rooms are stored under the fixed key
     * "default_room_name". Both the raw name and the key are removed, because init stores
     * localized names while roomCollapsed stores the key.
     */
    fun roomExpanded(roomName: String?) {
        roomName?.let {
            if (mode == DeviceViewMode.USUAL) {
                var name = it
                if (Room.isDefaultRoom(name)) {
                    name = "default_room_name"
                }
                collapsedRooms.remove(it)
                collapsedRooms.remove(name)
                collapsedRoomsInteractor.roomExpanded(name)
            }
        }
    }
    
    /**
     * Adds to the in-memory set and persists through the interactor; both use the fixed key for
     * default rooms.
     */
    fun roomCollapsed(roomName: String?) {
        roomName?.let {
            if (mode == DeviceViewMode.USUAL) {
                var name = it
                if (Room.isDefaultRoom(name)) {
                    name = "default_room_name"
                }
                collapsedRooms.add(name)
                collapsedRoomsInteractor.roomCollapsed(name)
            }
        }
    }
    
    fun itemMoved(fromRoom: String, toRoom: String, deviceId: String, orderedDeviceIds: List<String>, insideRoom: Boolean) {
        orderInsideRoomInteractor.deviceMoved(fromRoom, toRoom, deviceId, orderedDeviceIds, insideRoom)
    }
    
    /**
     * The stored flag is the isCanceled value. The feedback screen opens only when it was not
     * cancelled.
     */
    fun feedBackStateChanged(isCanceled: Boolean) {
        UserSettingsHolder.setWasFeedbackShown(isCanceled)
        if (!isCanceled) {
            view?.showFeedbackScreen()
        }
    }
    
    companion object {
        
        /**
         * Ten seconds in milliseconds, used as the pause between teplolux polls.
         */
        const val UPDATE_TEPLOLUX_DELAY = 10000L
        
        /**
         * Values accepted by stateSubject. Only the last three show something in subscribeState.
         */
        private const val STATE_NO_CONTENT = -1
        private const val STATE_LIST = 1
        private const val STATE_NO_DEVICES = 2
        private const val STATE_NO_CONNECTION = 3
        
        /**
         * Categories returned by handleSettingsScreen, used only inside openSettings.
         */
        private const val BASE_SETTINGS = -1
        private const val WIFI_SETTINGS = 0
        private const val SENSOR_SETTINGS = 1
        private const val TEPLOLUX_SETTINGS = 2
        
        /**
         * Membership is passed as the extra flag to openSensorsSettings.
         */
        private val mixedTypes = listOf(DeviceType.BreakingGlassSensor, DeviceType.SingleButtonSwitch, DeviceType.DoubleButtonSwitch)
    }
}
