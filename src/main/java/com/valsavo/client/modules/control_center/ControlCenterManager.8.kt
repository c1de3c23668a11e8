package com.valsavo.client.modules.control_center

import android.content.Intent
import android.os.Parcelable
import com.valsavo.client.Di
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.api.ValsavoValues
import com.valsavo.client.di.interfaces.IControlCenterManager
import com.valsavo.client.modules.cameras.nvt.ValsavoCamerasManager
import com.valsavo.client.modules.cameras.snapshotManager.SnapshotManager
import com.valsavo.client.modules.control_center.addDeleteManager.AddDeleteManager
import com.valsavo.client.modules.control_center.clientsManager.ClientsManager
import com.valsavo.client.modules.control_center.connector.Connector
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.control_center.timeZoneManager.TimeZoneManager
import com.valsavo.client.modules.control_center.updateManager.UpdateManager
import com.valsavo.client.modules.devices.zwave.ZwaveManager
import com.valsavo.client.modules.statistics.statisticsManager.StatisticsManager
import com.valsavo.client.utils.coroutines.getApplicationScope
import com.valsavo.libnetjv.Libnetjv
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.launch
import org.koin.core.component.get
import org.koin.core.component.inject
import valsavo.proto.imc.client_payload
import valsavo.tag.functional.COMMAND
import valsavo.tag.functional.CcVersion
import valsavo.tag.functional.ChangeApSettingResponse
import valsavo.tag.functional.ChangePinResponse
import valsavo.tag.functional.CheckFirmwareUpdateResponse
import valsavo.tag.functional.ConnectToWifiNetworkResponse
import valsavo.tag.functional.EnableWifiResponse
import valsavo.tag.functional.FirmwareUpdateComplete
import valsavo.tag.functional.GetCcConnectionRequisitesResponse
import valsavo.tag.functional.GetFirmwareUpdateStatusResponse
import valsavo.tag.functional.GetStorageStatusResponse
import valsavo.tag.functional.GetTimezoneResponse
import valsavo.tag.functional.ListClientsResponse
import valsavo.tag.functional.ListWifiNetworkResponse
import valsavo.tag.functional.RemoveClientResponse
import valsavo.tag.functional.SetTimezone
import valsavo.tag.functional.SetTimezoneResponse
import valsavo.tag.functional.SwitchToApModeResponse
import valsavo.tag.functional.WifiStatusResponse
import valsavo.tag.homebuilder.AddCameraResponse
import valsavo.tag.homebuilder.AddDeviceResponse
import valsavo.tag.homebuilder.AddOrModifyScriptResponse
import valsavo.tag.homebuilder.AddRfDeviceByTypeResponse
import valsavo.tag.homebuilder.AddTokenResponse
import valsavo.tag.homebuilder.AddWifiDeviceResponse
import valsavo.tag.homebuilder.CancelOperationResponse
import valsavo.tag.homebuilder.DeleteDeviceResponse
import valsavo.tag.homebuilder.FindCameraResponse
import valsavo.tag.homebuilder.GetCameraFullInfoResponse
import valsavo.tag.homebuilder.GetCameraInfoResponse
import valsavo.tag.homebuilder.GetCameraSnapshotResponse
import valsavo.tag.homebuilder.GetCcServerResponse
import valsavo.tag.homebuilder.GetScriptByIdResponse
import valsavo.tag.homebuilder.ListDeviceResponse
import valsavo.tag.homebuilder.ListScriptResponse
import valsavo.tag.homebuilder.ListTokenResponse
import valsavo.tag.homebuilder.ListVideoFilesResponse
import valsavo.tag.homebuilder.RemoveDeviceResponse
import valsavo.tag.homebuilder.RfFoundDevice
import valsavo.tag.homebuilder.StartAddDeviceResponse
import valsavo.tag.homebuilder.StartRemoveDeviceResponse
import valsavo.tag.homekit_bridge.ManageHapStatusResponse
import valsavo.tag.statistics.energy_response
import valsavo.tag.zwave.DisableSisRoleResponse
import valsavo.tag.zwave.GetControllerCapabilitiesResponse
import valsavo.tag.zwave.LearnModeComplete
import valsavo.tag.zwave.ListNodeResponse
import valsavo.tag.zwave.ReplaceFailedDeviceResponse
import valsavo.tag.zwave.ResetStickResponse
import valsavo.tag.zwave.SetSisRoleResponse
import valsavo.tag.zwave.StartLearnModeResponse
import timber.log.Timber

/**
 * This class receives native callbacks through Libnetjv and routes controller responses to the
 * feature managers.
 */
class ControlCenterManager : Libnetjv(), ZwaveManager.IZwaveManager, IControlCenterManager {

    /**
     * All managers are fetched from Di at construction, so each one must already be registered
     * before this class is created.
     */
    private val projectValsavo: ProjectValsavo = Di.get()

    private val zwaveManager: ZwaveManager = Di.get()
    private val connector: Connector = Di.get()
    private val clientsManager: ClientsManager = Di.get()
    private val timeZoneManager: TimeZoneManager = Di.get()
    private val controllerConnectionManager: ControllerConnectionManager = Di.get()
    private val snapshotManager: SnapshotManager = Di.get()
    private val statisticsManager: StatisticsManager = Di.get()
    private val updateManager: UpdateManager = Di.get()
    private val addDeleteManager: AddDeleteManager = Di.get()
    private val camerasManager: ValsavoCamerasManager = Di.get()

    /**
     * CopyOnWriteArrayList lets listeners be added or removed while a callback is iterating,
     * because iteration runs over a snapshot of the list.
     */
    private val propertyUpdateListeners: MutableList<RvPropertyView> = CopyOnWriteArrayList()
    private val scenarioUpdateListeners: MutableList<RvScenarioView> = CopyOnWriteArrayList()

    // Decodes a packet from the native module and routes its payload to the handler of its command.
    override fun onModuleCommandNative(packet: ByteArray) {
        try {
            val payload = client_payload()
            ThriftSerialize.deserialize(packet, payload)
            // An unknown tag gives null here, which the null branch ignores without logging.
            val homebuilderCommand = valsavo.tag.homebuilder.COMMAND.findByValue(payload.tag)
            Timber.tag("[CC API]").d("receive $homebuilderCommand message")
            when (homebuilderCommand) {
                valsavo.tag.homebuilder.COMMAND.LIST_DEVICE_RESPONSE -> {
                    val response = ListDeviceResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    onListDeviceResponse(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.LIST_SCRIPT_RESPONSE -> {
                    val response = ListScriptResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    onListScriptResponse(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.START_ADD_DEVICE_RESPONSE -> {
                    val response = StartAddDeviceResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    addDeleteManager.addModeEnabled(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.ADD_DEVICE_RESPONSE -> {
                    val response = AddDeviceResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    addDeleteManager.addDeviceCallback(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }

                // The handler runs later on the application scope, so the functional, statistics,
                // zwave and homekit_bridge lookups below go ahead without waiting for it. Its
                // errors are not caught by the try/catch of this method.
                valsavo.tag.homebuilder.COMMAND.INTERVIEW_RESPONSE -> {
                    // В новой ветке асинхронно
                    getApplicationScope().launch {
                        handleCCPayload(payload, this@ControlCenterManager, homebuilderCommand)
                    }
                }
                valsavo.tag.homebuilder.COMMAND.RF_FOUND_DEVICE -> {
                    val response = RfFoundDevice()
                    ThriftSerialize.deserialize(payload.payload, response)
                    addDeleteManager.addRfFound(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.ADD_RF_DEVICE_BY_TYPE_RESPONSE -> {
                    val response = AddRfDeviceByTypeResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    addDeleteManager.rfDeviceByTypeAdded(response)
                    // The device list is requested again after addDeleteManager has seen the
                    // result, so the new RF device shows up.
                    getDeviceList()
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.CANCEL_OPERATION_RESPONSE -> {
                    // The cancel result is parsed only for the log, and no handler is called.
                    val response = CancelOperationResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.START_REMOVE_DEVICE_RESPONSE -> {
                    val response = StartRemoveDeviceResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    onStartRemoveDeviceResponse(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.REMOVE_DEVICE_RESPONSE -> {
                    val response = RemoveDeviceResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    onRemoveDeviceResponse(response)
                    // After a removal, both the zwave node list and the device list are requested
                    // again, so the local copies drop the removed device.
                    zwaveManager.requestNodesList()
                    getDeviceList()
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }

                // Both commands carry the same ListVideoFilesResponse body and take the same path:
                // first a broadcast, then dispatch to in-process listeners.
                valsavo.tag.homebuilder.COMMAND.GET_VIDEO_FILES_RESPONSE,
                valsavo.tag.homebuilder.COMMAND.LIST_VIDEO_FILES_RESPONSE -> {
                    val response = ListVideoFilesResponse()
                    ThriftSerialize.deserialize(payload.payload, response)

                    // Receivers must register this exact action and read the extra under this
                    // exact key.
                    val intent = Intent("com.valsavo.client.action.LIST_VIDEO_FILES_RESPONSE")
                    // The cast needs the generated response type to implement Parcelable.
                    // Otherwise a ClassCastException goes to the catch below, and
                    // dispatchVideoList is skipped.
                    intent.putExtra("com.valsavo.client.extra.LIST_VIDEO_FILES_RESPONSE", response as Parcelable)
                    ValsavoApplication.sendBroadcastMessage(intent)
                    dispatchVideoList(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.ADD_CAMERA_RESPONSE -> {
                    val response = AddCameraResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    // The camera handler runs on the application scope, so the log line below can
                    // print before it finishes. Its exceptions escape the catch at the end of this
                    // method.
                    getApplicationScope().launch {
                        onAddCameraResponse(response)
                    }
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.DELETE_DEVICE_RESPONSE -> {
                    val response = DeleteDeviceResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    onDeleteDeviceResponse(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.ADD_OR_MODIFY_SCRIPT_RESPONSE -> {
                    val response = AddOrModifyScriptResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    onAddOrModifyScriptResponse(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.GET_SCRIPT_BY_ID_RESPONSE -> {
                    // The script body is parsed only for the log and is not passed on.
                    val response = GetScriptByIdResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")

                }
                valsavo.tag.homebuilder.COMMAND.FIND_CAMERA_RESPONSE -> {
                    val response = FindCameraResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    onFindCameraResponse(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.GET_CAMERA_INFO_RESPONSE -> {
                    val response = GetCameraInfoResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    postCameraInfoResponse(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.GET_CAMERA_FULL_INFO_RESPONSE -> {
                    val response = GetCameraFullInfoResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    postCameraFullInfoResponse(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.ADD_TOKEN_RESPONSE -> {
                    val response = AddTokenResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    onAddTokenResponse(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.LIST_TOKEN_RESPONSE -> {
                    val response = ListTokenResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    postListTokenResponse(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.GET_CC_SERVER_RESPONSE -> {
                    val response = GetCcServerResponse()
                    ThriftSerialize.deserialize(payload.payload, response)

                    // Nothing from the server reply is stored unless status is set.
                    if (response.isStatus) {
                        projectValsavo.setCcServer(response.server)
                        projectValsavo.setDemo(response.isIs_demo)
                        projectValsavo.setTablet(response.isIs_tablet)

                        // This reads the demo flag just stored from the response. Demo controllers
                        // are never added to the saved controller list, and no id is added while
                        // controllerInfo is still null.
                        if (!projectValsavo.isDemo()) {
                            controllerConnectionManager.controllerInfo?.let {
                                UserConfig.controllers.add(it.id)
                                UserConfig.saveConfig()
                            }
                        }

                        // При первом подключении к dev контроллеру
                        if (!UserConfig.wasConnectedToDev && !response.isIs_demo) {
                            // The `by Di.inject()` delegate resolves lazily, so ValsavoValues is
                            // fetched only when this branch first reads it.
                            val valsavoValues: ValsavoValues by Di.inject()
                            // The configured SERVER_CCS value must begin with the received server
                            // string, not the other way round.
                            if (valsavoValues.SERVER_CCS.startsWith(response.server)) {
                                // Если не дополнительный, тогда записываем в UserConfig.wasConnectedToDev
                                controllerConnectionManager.controllerInfo?.let {
                                    val extraControllers = Di.inject<ValsavoValues>().value.extraControllers
                                    // Controllers listed in extraControllers do not set
                                    // wasConnectedToDev, so a later connection to another
                                    // controller on the same server can still set it.
                                    if (!extraControllers.contains(it.id)) {
                                        UserConfig.wasConnectedToDev = true
                                        UserConfig.saveConfig()
                                    }
                                } ?: run {
                                    // Если информация о контроллере ещё не получена
                                    UserConfig.wasConnectedToDev = true
                                    UserConfig.saveConfig()
                                }
                            }
                        }
                    }

                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")

                    val responseSnapshot = GetCameraSnapshotResponse()
                    ThriftSerialize.deserialize(payload.payload, responseSnapshot)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $responseSnapshot")
                    if (snapshotManager.snapshotNativeResponse(responseSnapshot)) saveScreenshot(responseSnapshot)
                }
                valsavo.tag.homebuilder.COMMAND.GET_CAMERA_SNAPSHOT_RESPONSE -> {
                    Timber.tag("VideoActivity").w("getSnapshotResponce")
                    val response = GetCameraSnapshotResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    if (snapshotManager.snapshotNativeResponse(response)) saveScreenshot(response)
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                valsavo.tag.homebuilder.COMMAND.ADD_WIFI_DEVICE_RESPONSE -> {
                    val response = AddWifiDeviceResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    // The body is parsed and logged but not passed to any handler. The only effect
                    // is a fresh device list request.
                    getDeviceList()
                    Timber.d("ADD_WIFI_DEVICE_RESPONSE: $response")
                    Timber.tag("[CC API]").d("parse $homebuilderCommand message: $response")
                }
                null -> {}
                else -> Timber.i("onModuleCommand other homebuilder tag: %s", payload.tag)
            }

            // The same tag is looked up again in each command enum (functional, statistics, zwave,
            // homekit_bridge), and every `when` runs in turn. Each lookup yields null for a tag
            // outside its enum, and each enum has its own null or else branch.
            when(val functionalCommand = COMMAND.findByValue(payload.tag)) {
                COMMAND.CHANGE_PIN_RESPONSE -> {
                    val response = ChangePinResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    // Receivers read the result from the "data" extra, and so do the storage
                    // status and requisites broadcasts below.
                    ValsavoApplication.sendBroadcastMessage(Intent("com.valsavo.client.action.ACTION_CHANGE_PIN_STATUS").putExtra("data", response as Parcelable))
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.LIST_CLIENTS_RESPONSE -> {
                    val response = ListClientsResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    // set time zone on first client connection
                    if (controllerConnectionManager.isFirstConnection && response.clientsSize <= 1) {
                        // This sends the phone's zone id, for example "Europe/Moscow", not an
                        // offset. The controller then follows daylight-saving rules for that zone.
                        val timeZone = TimeZone.getDefault()
                        val setTimezone = SetTimezone()
                        setTimezone.timezone = timeZone.id
                        timeZoneManager.requestSetTimeZone(setTimezone)
                    }
                    clientsManager.onClientsListResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.REMOVE_CLIENT_RESPONSE -> {
                    val response = RemoveClientResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    clientsManager.onRemoveClientResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.GET_TIME_ZONE_RESPONSE -> {
                    val response = GetTimezoneResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    timeZoneManager.onGetTimeZoneResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.SET_TIME_ZONE_RESPONSE -> {
                    val response = SetTimezoneResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    timeZoneManager.onSetTimeZoneResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.LIST_WIFI_NETWORK_RESPONSE -> {
                    val response = ListWifiNetworkResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    postListWifiNetworkResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.GET_WIFI_STATUS_RESPONSE -> {
                    val response = WifiStatusResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    postWifiStatusResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.CHANGE_AP_SETTING_RESPONSE -> {
                    val response = ChangeApSettingResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    postChangeApSettingResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.ENABLE_WIFI_RESPONSE -> {
                    val response = EnableWifiResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    postEnableWifiResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.CONNECT_TO_WIFI_NETWORK_RESPONSE -> {
                    val response = ConnectToWifiNetworkResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    postConnectToWifiNetworkResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.SWITCH_TO_APP_MODE_REPONSE -> {
                    val response = SwitchToApModeResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    postSwitchToApModeResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.GET_CC_VERSION_RESPONSE -> {
                    val response = CcVersion()
                    ThriftSerialize.deserialize(payload.payload, response)
                    updateManager.onGetCCVersionResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.CHECK_FIRMWARE_UPDATE_RESPONSE -> {
                    val response = CheckFirmwareUpdateResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    // The need-update flag is stored before onCheckFirmwareUpdateResponse runs, so
                    // the handler and anything it triggers read the new value.
                    updateManager.setProjectNeedUpdate(response.isNeed_update)
                    updateManager.onCheckFirmwareUpdateResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.FIRMWARE_UPDATE_COMPLETE -> {
                    val response = FirmwareUpdateComplete()
                    ThriftSerialize.deserialize(payload.payload, response)
                    updateManager.onFirmwareUpdateComplete(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.GET_FIRMWARE_UPDATE_STATUS_RESPONSE -> {
                    val response = GetFirmwareUpdateStatusResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    updateManager.setProcessResponse(response)
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.GET_STORAGE_STATUS_RESPONSE -> {
                    val response = GetStorageStatusResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    ValsavoApplication.sendBroadcastMessage(Intent("com.valsavo.client.action.ACTION_STORAGE_STATUS").putExtra("data", response as Parcelable))
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                COMMAND.SET_NOTIFICATION_ID_RESPONSE -> {
                    // This response has no parsed body, and nothing beyond logging is done.
                    Timber.d("SET_NOTIFICATION_ID_RESPONSE")
                    Timber.tag("[CC API]").d("parse $functionalCommand message: not parsed")
                }
                COMMAND.GET_CC_CONNECTION_REQUISITES_REPONSE -> {
                    val response = GetCcConnectionRequisitesResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    ValsavoApplication.sendBroadcastMessage(
                        Intent("com.valsavo.client.action.ACTION_GET_CC_REQUISITES")
                        .putExtra("data", response as Parcelable))
                    Timber.tag("[CC API]").d("parse $functionalCommand message: $response")
                }
                null -> {}
                else -> Timber.i("onModuleCommand other tag: $functionalCommand")
            }

            // The statistics enum has no null branch, so its else branch also covers tags from the
            // other enums.
            when (valsavo.tag.statistics.COMMAND.findByValue(payload.tag)) {
                valsavo.tag.statistics.COMMAND.ENERGY_RESPONSE -> {
                    val response = energy_response()
                    ThriftSerialize.deserialize(payload.payload, response)
                    statisticsManager.statisticsResponseForPeriod(response)
                    Timber.tag("[CC API]").d("parse ${valsavo.tag.statistics.COMMAND.findByValue(payload.tag)} message: $response")
                }
                else -> {}
            }

            when (valsavo.tag.zwave.COMMAND.findByValue(payload.tag)) {
                valsavo.tag.zwave.COMMAND.LIST_NODE_RESPONSE -> {
                    val response = ListNodeResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    zwaveManager.nodesListResponse(response)
                    Timber.tag("[CC API]").d("parse ${valsavo.tag.zwave.COMMAND.findByValue(payload.tag)} message: $response")
                }
                valsavo.tag.zwave.COMMAND.REMOVE_FAILED_DEVICE_RESPONSE -> {
                    val response = valsavo.tag.zwave.RemoveDeviceResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    zwaveManager.removeFailedDeviceResponse(response)
                    // Removing, replacing or resetting zwave devices changes what the controller
                    // reports, so each of these asks for the device list again after the zwave
                    // handler.
                    getDeviceList()
                    Timber.tag("[CC API]").d("parse ${valsavo.tag.zwave.COMMAND.findByValue(payload.tag)} message: $response")
                }
                valsavo.tag.zwave.COMMAND.REPLACE_FAILED_DEVICE_RESPONSE -> {
                    val response = ReplaceFailedDeviceResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    zwaveManager.replaceFailedDeviceResponse(response)
                    getDeviceList()
                    Timber.tag("[CC API]").d("parse ${valsavo.tag.zwave.COMMAND.findByValue(payload.tag)} message: $response")
                }
                valsavo.tag.zwave.COMMAND.RESET_STICK_RESPONSE -> {
                    val response = ResetStickResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    zwaveManager.resetControllerResponse(response)
                    getDeviceList()
                    Timber.tag("[CC API]").d("parse ${valsavo.tag.zwave.COMMAND.findByValue(payload.tag)} message: $response")
                }
                valsavo.tag.zwave.COMMAND.START_LEARN_MODE_RESPONSE -> {
                    val response = StartLearnModeResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    zwaveManager.startLearnModeResponse(response)
                    Timber.tag("[CC API]").d("parse ${valsavo.tag.zwave.COMMAND.findByValue(payload.tag)} message: $response")
                }
                valsavo.tag.zwave.COMMAND.LEARN_MODE_COMPLETE -> {
                    val response = LearnModeComplete()
                    ThriftSerialize.deserialize(payload.payload, response)
                    zwaveManager.learnModeResponse(response)
                    // When learn mode completes, the device list is requested again because the
                    // controller's device set may have changed.
                    getDeviceList()
                    Timber.tag("[CC API]").d("parse ${valsavo.tag.zwave.COMMAND.findByValue(payload.tag)} message: $response")
                }
                valsavo.tag.zwave.COMMAND.SET_SIS_ROLE_RESPONSE -> {
                    val response = SetSisRoleResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    zwaveManager.sisRoleResponse(response)
                    Timber.tag("[CC API]").d("parse ${valsavo.tag.zwave.COMMAND.findByValue(payload.tag)} message: $response")
                }
                valsavo.tag.zwave.COMMAND.DISABLE_SIS_ROLE_REPONSE -> {
                    val response = DisableSisRoleResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    zwaveManager.disableSISRoleResponse(response)
                    Timber.tag("[CC API]").d("parse ${valsavo.tag.zwave.COMMAND.findByValue(payload.tag)} message: $response")
                }
                valsavo.tag.zwave.COMMAND.GET_CONTROLLER_CAPABILITIES_RESPONSE -> {
                    val response = GetControllerCapabilitiesResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    zwaveManager.getControllerCapabilitiesResponse(response)
                    Timber.tag("[CC API]").d("parse ${valsavo.tag.zwave.COMMAND.findByValue(payload.tag)} message: $response")
                }
                null -> {}
                else -> return
            }

            when (valsavo.tag.homekit_bridge.COMMAND.findByValue(payload.tag)) {
                // The HAP state result is only logged, and no handler or broadcast follows.
                valsavo.tag.homekit_bridge.COMMAND.MANAGE_HAP_STATE_RESPONSE -> {
                    val response = ManageHapStatusResponse()
                    ThriftSerialize.deserialize(payload.payload, response)
                    if (response.isStatus) Timber.d("MANAGE_HAP_STATE выполнен успешно")
                    else Timber.d("MANAGE_HAP_STATE ошибка выполнения")
                    Timber.tag("[CC API]").d("parse ${valsavo.tag.homekit_bridge.COMMAND.findByValue(payload.tag)} message: $response")
                }
                else -> {}
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

}
