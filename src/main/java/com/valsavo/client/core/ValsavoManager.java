/*
 * Acts as the app-wide singleton link to the home controller, built on the native Libnetjv base.
 * Each outgoing request is packed into a client_payload that carries a command tag and, when there
 * is one, a Thrift-serialized body, and is then handed to sendPayload. Replies come back through
 * the overridden native callbacks, chiefly onModuleCommandNative, which routes each typed response
 * into the shared ProjectValsavo, a sub-manager, a single registered listener or an app broadcast.
 * Every sub-manager is built with an anonymous callback that sends its requests through
 * execCommand, so the managers keep state while this class does the wire work. Losing the
 * controller starts a 3-second reconnect ticker whose link rebuilds are throttled to one per 15
 * seconds, and setProcessEvent must be switched on so that native events are pumped on the main
 * thread every 100 ms.
 */
package com.valsavo.client.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;
import com.valsavo.client.ValsavoApplication;
import com.valsavo.client.UserConfig;
import com.valsavo.client.controllerLink.ControlCenterChangeApCallBack;
import com.valsavo.client.controllerLink.ControllerLinkBack;
import com.valsavo.client.controllerLink.interfaces.IAlarmTriggeredListener;
import com.valsavo.client.devices.RealDevice;
import com.valsavo.client.entity.SmartCameraRegistrationJob;
import com.valsavo.client.house.model.House;
import com.valsavo.client.house.model.WifiDevicesEntity;
import com.valsavo.client.interactors.DeviceListInteractor;
import com.valsavo.client.modules.ServerConnectionManager;
import com.valsavo.client.modules.ZwaveManager;
import com.valsavo.client.modules.addDeleteManager.AddDeleteImpl;
import com.valsavo.client.modules.addDeleteManager.AddDeleteManager;
import com.valsavo.client.modules.clientsManager.ClientsManager;
import com.valsavo.client.modules.clientsManager.IClientManagerImpl;
import com.valsavo.client.modules.connector.Connector;
import com.valsavo.client.modules.connector.IConnector;
import com.valsavo.client.modules.connector.IConnectorImpl;
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionImpl;
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager;
import com.valsavo.client.modules.deviceDelete.DeviceDeleteImpl;
import com.valsavo.client.modules.deviceDelete.DeviceDeleteManager;
import com.valsavo.client.modules.valsavoCamerasManager.ValsavoCamerasManager;
import com.valsavo.client.modules.scenariosManager.ScenariosManager;
import com.valsavo.client.modules.scenariosManager.interfaces.ScenarioManagerImpl;
import com.valsavo.client.modules.snapshotManager.SnapshotManager;
import com.valsavo.client.modules.snapshotManager.interfaces.SnapshotManagerImpl;
import com.valsavo.client.modules.statisticsManager.StatisticsManager;
import com.valsavo.client.modules.statisticsManager.StatisticsManagerImpl;
import com.valsavo.client.modules.timeZoneManager.TimeZoneImpl;
import com.valsavo.client.modules.timeZoneManager.TimeZoneManager;
import com.valsavo.client.modules.updateManager.UpdateManager;
import com.valsavo.client.modules.updateManager.UpdateManagerImpl;
import com.valsavo.client.notifications.LocalTSUPush;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceNative;
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType;
import com.valsavo.client.project.ProjectValsavo;
import com.valsavo.client.scenarios.Scenario;
import com.valsavo.client.utils.LogSystem;
import com.valsavo.libnetjv.common.ThriftSerialize;
import com.valsavo.client.video.BaseCamera;
import com.valsavo.client.video.CameraIP;
import com.valsavo.libnetjv.Libnetjv;
import com.valsavo.libnetjv.wrapers.AccountProjectInfo;
import com.valsavo.libnetjv.wrapers.ControllerAvailability;
import com.valsavo.libnetjv.wrapers.ControllerInfo;
import com.valsavo.libnetjv.wrapers.KnownControllerList;
import com.valsavo.libnetjv.wrapers.ServerConnectionStatus;
import com.valsavo.libnetjv.wrapers.UnknownControllerList;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyController;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerFloat;
import com.valsavo.libnetjv.wrapers.propertyController.PropertyControllerList;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.apache.thrift.TBase;

import valsavo.proto.PktRoute;
import valsavo.proto.Target;
import valsavo.proto.imc.client_payload;
import valsavo.tag.functional.COMMAND;
import valsavo.tag.functional.CcVersion;
import valsavo.tag.functional.ChangeApSetting;
import valsavo.tag.functional.ChangeApSettingResponse;
import valsavo.tag.functional.ChangePin;
import valsavo.tag.functional.ChangePinResponse;
import valsavo.tag.functional.CheckFirmwareUpdateResponse;
import valsavo.tag.functional.ConnectToWifiNetwork;
import valsavo.tag.functional.ConnectToWifiNetworkResponse;
import valsavo.tag.functional.EnableWifi;
import valsavo.tag.functional.EnableWifiResponse;
import valsavo.tag.functional.FirmwareUpdateComplete;
import valsavo.tag.functional.GetCcConnectionRequisitesResponse;
import valsavo.tag.functional.GetFirmwareUpdateStatusResponse;
import valsavo.tag.functional.GetStorageStatusResponse;
import valsavo.tag.functional.GetTimezoneResponse;
import valsavo.tag.functional.ListClientsResponse;
import valsavo.tag.functional.ListWifiNetworkResponse;
import valsavo.tag.functional.RemoveClient;
import valsavo.tag.functional.RemoveClientResponse;
import valsavo.tag.functional.SetTimezone;
import valsavo.tag.functional.SetTimezoneResponse;
import valsavo.tag.functional.StartFirmwareUpdate;
import valsavo.tag.functional.SwitchToApModeResponse;
import valsavo.tag.functional.UpdateMode;
import valsavo.tag.functional.WifiEncryptionType;
import valsavo.tag.functional.WifiStatusResponse;
import valsavo.tag.homebuilder.AddCamera;
import valsavo.tag.homebuilder.AddCameraResponse;
import valsavo.tag.homebuilder.AddDeviceResponse;
import valsavo.tag.homebuilder.AddOrModifyScript;
import valsavo.tag.homebuilder.AddOrModifyScriptResponse;
import valsavo.tag.homebuilder.AddRfDeviceByType;
import valsavo.tag.homebuilder.AddRfDeviceByTypeResponse;
import valsavo.tag.homebuilder.AddToken;
import valsavo.tag.homebuilder.AddTokenResponse;
import valsavo.tag.homebuilder.AddWifiDevice;
import valsavo.tag.homebuilder.AddWifiDeviceResponse;
import valsavo.tag.homebuilder.Camera;
import valsavo.tag.homebuilder.CancelOperationResponse;
import valsavo.tag.homebuilder.DeleteDeviceResponse;
import valsavo.tag.homebuilder.Device;
import valsavo.tag.homebuilder.DeviceInfo;
import valsavo.tag.homebuilder.FindCameraResponse;
import valsavo.tag.homebuilder.GetCameraFullInfo;
import valsavo.tag.homebuilder.GetCameraFullInfoResponse;
import valsavo.tag.homebuilder.GetCameraInfo;
import valsavo.tag.homebuilder.GetCameraInfoResponse;
import valsavo.tag.homebuilder.GetCameraSnapshot;
import valsavo.tag.homebuilder.GetCameraSnapshotResponse;
import valsavo.tag.homebuilder.GetCcServerResponse;
import valsavo.tag.homebuilder.GetScriptByIdResponse;
import valsavo.tag.homebuilder.GetVideoFiles;
import valsavo.tag.homebuilder.ListDeviceResponse;
import valsavo.tag.homebuilder.ListScriptResponse;
import valsavo.tag.homebuilder.ListTokenResponse;
import valsavo.tag.homebuilder.ListVideoFilesResponse;
import valsavo.tag.homebuilder.ProjectInfo;
import valsavo.tag.homebuilder.RemoveDeviceResponse;
import valsavo.tag.homebuilder.RfFoundDevice;
import valsavo.tag.homebuilder.StartAddDeviceResponse;
import valsavo.tag.homebuilder.StartRemoveDeviceResponse;
import valsavo.tag.homebuilder.WifiDevice;
import valsavo.tag.notification.FileData;
import valsavo.tag.notification.LocalNotificationData;
import valsavo.tag.rtsp_server_relay.RequestVideoInfo;
import valsavo.tag.rtsp_server_relay.VideoReady;
import valsavo.tag.statistics.energy_request;
import valsavo.tag.statistics.energy_response;
import valsavo.tag.zwave.DisableSisRoleResponse;
import valsavo.tag.zwave.GetControllerCapabilitiesResponse;
import valsavo.tag.zwave.LearnModeComplete;
import valsavo.tag.zwave.ListNodeResponse;
import valsavo.tag.zwave.RemoveFailedDevice;
import valsavo.tag.zwave.ReplaceFailedDevice;
import valsavo.tag.zwave.ReplaceFailedDeviceResponse;
import valsavo.tag.zwave.ResetStickResponse;
import valsavo.tag.zwave.SetSisRoleResponse;
import valsavo.tag.zwave.StartLearnModeResponse;

/**
 * Extends the native Libnetjv link, so the on* overrides below are its callbacks. It also
 * implements ZwaveManager.IZwaveManager, so the zwaveManager built with this sends its stick
 * commands through the methods in the STICK section.
 */
public class ValsavoManager extends Libnetjv implements ZwaveManager.IZwaveManager {
    /**
     * Used as the log tag only for the ADD_WIFI_DEVICE_RESPONSE debug line; the other log calls
     * use their own literal tag.
     */
    private final static String TAG = "ValsavoManager";
    // время без связи с ЦС, после которого считаем, что связи нет давно
    private final static long TIMEOUT_NO_CONNECTION_MS = 10000;
    // в течение этого времени не пытаемся переконнектиться повторно
    private final static long TIMEOUT_RECREATION_MS = 15000;

    /**
     * Module name that marks a device as a Wi-Fi device. deleteWiFiDevice uses it to find the
     * device to delete, and both energy-statistics paths use it to skip such devices.
     */
    public final static String WIFI_DEVICE = "wifi_device";

    /**
     * Set once, by getInstance. isActive only checks this field, so it reports whether the
     * singleton exists without creating it.
     */
    private static ValsavoManager ourInstance;

    /**
     * Controller server address used by recreate(boolean). The constructor sets it to the default
     * server, and only changeCCServer replaces it.
     */
    private String server;       // ссылка на ЦС

    /**
     * The first call runs the private constructor, which builds the native controller link and
     * queues a background job. Every later call returns that same instance. The null check is
     * repeated inside the class lock so that two threads racing on the first call still construct
     * only one manager.
     */
    public static ValsavoManager getInstance() {
        if ( ourInstance == null ) {
            synchronized ( ValsavoManager.class ) {
                if ( ourInstance == null ) {
                    ourInstance = new ValsavoManager();
                }
            }
        }
        return ourInstance;
    }

    /**
     * Each of these eight response listeners has a single slot. Its setter replaces whatever was
     * there before, and when the slot is null the matching on*Response method drops the reply
     * after any project update it makes.
     */
    private ControllerLinkBack.OnAddTokenListener onAddTokenListener;
    private ControllerLinkBack.OnListTokenListener onListTokenListener;
    private ControllerLinkBack.OnListWifiNetworkListener onListWifiNetworkListener;
    private ControllerLinkBack.OnGetWifiStatusListener onWifiStatusListener;
    private ControllerLinkBack.OnConnectToWifiNetworkListener onConnectToWifiNetworkListener;
    private ControllerLinkBack.OnSwitchToAppModeListener onSwitchToAppModeListener;
    private ControlCenterChangeApCallBack.OnChangeApSettingsListener onChangeApSettingsListener;
    private ControlCenterChangeApCallBack.OnEnableWifiListener onEnableWifiListener;
    /**
     * Plain list with no lock, iterated directly by updateDeviceList. A listener added twice is
     * called twice, and remove takes out only the first occurrence.
     */
    private List<DeviceListInteractor.IDeviceListUpdatesListener> updateDeviceListListeners = new LinkedList<>();
    /**
     * Guarded by synchronizing on the list itself in register, unregister and alarmDevice.
     * alarmDevice copies the list under that lock before calling out.
     */
    private final List<IAlarmTriggeredListener> mIAlarmTriggeredListeners = new LinkedList<>();

    /**
     * Hands the property list straight to the native layer with no local change. Any local state
     * is updated only when the controller echoes the values back through onPropertiesReceived.
     */
    public void sendProperty(String deviceId, PropertyControllerList propertiesList) {
        sendPropertyNative_(deviceId, propertiesList);
    }

    /**
     * Runs on the Timer's own thread but only posts work to the main-looper handler, so
     * processEventsNative_ always executes on the main thread. The catch keeps a failing pass from
     * escaping the main-thread callback, and the next tick simply tries again.
     */
    private class ProcessEventTask extends TimerTask {
        @Override
        public void run() {
            handler.post(new Runnable() {
                             @Override
                             public void run() {
                                 try {
                                     processEventsNative_();
                                 } catch ( Exception ex ) {
                                     ex.printStackTrace();
                                 }
                             }
                         }
            );
        }
    }

    /**
     * Non-null only while event pumping is on. A cancelled java.util.Timer cannot be rescheduled,
     * which is why setProcessEvent creates a fresh Timer each time it is switched on.
     */
    private Timer timer;

    /**
     * Passing true cancels any running timer before starting a new one with a 100 ms first delay
     * and a 100 ms period, so calling it twice never leaves two pumps running. Passing false
     * cancels the timer and clears it. Calling false when nothing is running does nothing.
     */
    public void setProcessEvent(boolean bWork) {
        if ( bWork ) {
            if ( timer != null ) {
                timer.cancel();
                timer = null;
            }
            timer = new Timer();
            timer.schedule(new ProcessEventTask(), 100, 100);
        } else {
            if(timer != null) {
                timer.cancel();
                timer = null;
            }
        }
    }

    /**
     * Queues a SmartCameraRegistrationJob on the JobManager without waiting for it. The
     * constructor calls this once, so every process that creates the singleton schedules the job
     * once.
     */
    public void getChinaCloudAccount() {
        jobManager.addJobInBackground(new SmartCameraRegistrationJob());
    }

    /**
     * Id of the controller most recently signed out by signOutProject. It stays set until a caller
     * reads it and calls clearRemovedController.
     */
    private String removedController;       // контроллер, с которого мы отсоединились

    public String getRemovedController() {
        return removedController;
    }

    public void clearRemovedController() {
        removedController = null;
    }

    /**
     * A null project returns false and changes nothing. Otherwise the id is recorded first, then
     * the connection manager and the native layer both drop it. With isLongId, the client removal
     * for this app's own client id is queued only when that id is known, and local state and the
     * connector are then reset. Last, the id is removed from the saved UserConfig controller list
     * and the config is written, after which the call returns true.
     */
    public boolean signOutProject(String project, boolean isLongId) {
        if ( project != null ) {
            removedController = project;

            controllerConnectionManager.signOut(project);

            removeControllerNative_(project);

            if ( isLongId ) {
                if ( LibnetConfig.getInstance().getClientId() != null ) {
                    clientsManager.removeClient(LibnetConfig.getInstance().getClientId());
                }
                this.clearAll();
                connector.clean();
            }

            UserConfig.controllers.remove(project);
            UserConfig.saveConfig();

            return true;
        } else {
            return false;
        }
    }

    /**
     * Zero means no reconnect attempt has been made yet. The first call to recreate() replaces the
     * zero with a value back-dated by 15 seconds instead of rebuilding the link.
     */
    private long lastRecreationMS = 0;

    /**
     * Sends only the tag. The controller's reply arrives as LIST_DEVICE_RESPONSE and is handled by
     * onListDeviceResponse, which ignores it unless the connection is ready.
     */
    public void getDeviceList() {
        execCommandByTag(valsavo.tag.homebuilder.COMMAND.LIST_DEVICE.getValue());
    }

    /**
     * The reply START_ADD_DEVICE_RESPONSE goes to addDeleteManager.addModeEnabled. Devices found
     * later come back as ADD_DEVICE_RESPONSE and INTERVIEW_RESPONSE.
     */
    public void startAddDevice() {
        execCommandByTag(valsavo.tag.homebuilder.COMMAND.START_ADD_DEVICE.getValue());
    }

    /**
     * One command ends both add mode and delete mode, because both disable callbacks in
     * addDeleteManager call this. The reply is broadcast by onCancelOperationResponse.
     */
    public void cancelOperation() {
        execCommandByTag(valsavo.tag.homebuilder.COMMAND.CANCEL_OPERATION.getValue());
    }

    /**
     * The reply is routed to onStartRemoveDeviceResponse. The devices actually removed arrive
     * later as REMOVE_DEVICE_RESPONSE.
     */
    public void startRemoveDevice() {
        execCommandByTag(valsavo.tag.homebuilder.COMMAND.START_REMOVE_DEVICE.getValue());
    }

    /**
     * Only the listed models are sent; any other type returns silently with no request, and a null
     * type throws. The key is sent as uppercase hex padded to at least eight digits, so a key of
     * 255 becomes "000000FF". The device type is chosen in order: RGB lamp for any "wifi_lamprgb"
     * prefix or wifi_striprgb_1_v1, then multi-relay for a "wifi_relay_2" prefix, the two-gang and
     * three-gang wall switches or wifi_powerstrip_3_v1, and binary switch for everything else. For
     * example, "wifi_wallswitch_1_v1" gets past the prefix gate and ends up as BinarySwitch.
     */
    public void addWiFiDevice(WifiDevicesEntity device) {
        String model = device.getType();

        AddWifiDevice wifiDevice = null;
        if (model.startsWith("wifi_rps_1")
                || model.startsWith("wifi_relay_1_v3")
                || model.startsWith("wifi_wallswitch")
                || model.startsWith("wifi_relay_2_v2")
                || model.equals("wifi_powerstrip_3_v1")
                || model.equals("wifi_striprgb_1_v1")
                || model.equals("wifi_lamprgb_1_v1") ){

            wifiDevice = new AddWifiDevice(
                    new WifiDevice()
                            .setWifi_device_id(device.getWifiDeviceId())
                            .setWifi_device_key(String.format("%08X", Long.valueOf(device.getKey())))
                            .setDevice_name(device.getName())
                            .setDevice_model(device.getType())
                            .setDevice_type(model.startsWith("wifi_lamprgb")
                                    || model.equals("wifi_striprgb_1_v1")
                                    ? DeviceType.RGBLamp.toString()
                                    : ( model.startsWith("wifi_relay_2")
                                    || model.equals("wifi_wallswitch_2_v1")
                                    || model.equals("wifi_wallswitch_2_v2")
                                    || model.equals("wifi_wallswitch_3_v1")
                                    || model.equals("wifi_powerstrip_3_v1")
                                    ? DeviceType.MultiRelay.toString()
                                    : DeviceType.BinarySwitch.toString())
                            )
            );

            // Builds the payload by hand, which is the same as execCommand with the
            // ADD_WIFI_DEVICE tag. The reply only triggers a fresh device list request, so the new
            // device shows up through LIST_DEVICE_RESPONSE.
            client_payload payload = new client_payload();
            payload.setTag(valsavo.tag.homebuilder.COMMAND.ADD_WIFI_DEVICE.getValue());
            payload.setPayload(ThriftSerialize.serialize(wifiDevice));
            sendPayload(payload);
        }
    }

    /**
     * Deletes only the first project device whose parent id equals zWayId and whose module is the
     * Wi-Fi module. If nothing matches, no request is sent. A null zWayId throws, because equals
     * is called on it.
     */
    public void deleteWiFiDevice(String zWayId) {
        for (RealDevice device : project.getDevicesMap().values()) {
            if (zWayId.equals(device.getParent_id()) && device.getModuleName().equals(WIFI_DEVICE)) {
                deleteDevice(device.getDeviceID(), device.getDeviceName(), WIFI_DEVICE);
                break;
            }
        }

    }

    /**
     * The reply, LIST_VIDEO_FILES_RESPONSE, shares its decoding and broadcast with
     * GET_VIDEO_FILES_RESPONSE.
     */
    public void getListVideoFiles() {
        execCommandByTag(valsavo.tag.homebuilder.COMMAND.LIST_VIDEO_FILES.getValue());
    }

    /**
     * Stores the new address and rebuilds the link at once with the given failover flag. It goes
     * straight to recreate(boolean), so the 15-second throttle of recreate() does not delay it.
     */
    public void changeCCServer(String server, boolean failover) {
        this.server = server;
        recreate(failover);
    }

    /**
     * True only while a NONE status is recorded and more than 10 s have passed since the latest
     * one. For a disconnect at time T, it is false at T+10000 ms and true from T+10001 ms. Because
     * each NONE restamps the time, the 10 s count starts again on every repeated NONE.
     */
    public boolean noConnectionLongTime() {
        return ( disconnectTimeMS != 0 && disconnectTimeMS + TIMEOUT_NO_CONNECTION_MS < System.currentTimeMillis() );
    }

    /**
     * Rate-limits link rebuilds to one per 15 s. On the first call, at now=100000, it only sets
     * lastRecreationMS=85000, so the reconnect tick 3 s later at 103000 sees 85000+15000 ≤ 103000,
     * rebuilds and stores 103000. Ticks up to 117999 are then skipped, and the tick at 118000
     * rebuilds again. It is reached both from the main-thread post and from the ticker's worker
     * thread.
     */
    private void recreate() {
        long currentTimeMS = System.currentTimeMillis();
        if ( lastRecreationMS == 0 ) {
            // при первом разе не делаем АБСОЛЮТНО ничего
            lastRecreationMS = currentTimeMS - TIMEOUT_RECREATION_MS;
        } else if ( lastRecreationMS + TIMEOUT_RECREATION_MS <= currentTimeMS ) {
            lastRecreationMS = currentTimeMS;

            recreate(false);
        }
    }

    /**
     * Rebuilds the native link from the current LibnetConfig values and the server field. Compared
     * with the constructor's call it differs in three places: it uses server instead of the
     * default server, it passes the caller's failover flag, and it passes true as the last
     * argument.
     */
    private void recreate(boolean failover) {
        recreateControllerLink(LibnetConfig.getInstance().getClientId(),
                LibnetConfig.getInstance().getDeviceName(),
                LibnetConfig.getInstance().getAppVersion(),
                LibnetConfig.getInstance().getLanguage(),
                LibnetConfig.getInstance().getNotificationId(),
                server,
                LibnetConfig.getInstance().isUseSsl(),
                LibnetConfig.getInstance().getOs(),
                LibnetConfig.getInstance().getOsVersion(),
                LibnetConfig.getInstance().getWorkPath(),
                failover, LibnetConfig.getInstance().isDebug(),
                LibnetConfig.getInstance().getDebugPath(), true
        );
    }

    /**
     * The reply is handled by onAddCameraResponse, which adds the camera to the project only when
     * the status is true.
     */
    public void addCamera(Camera camera) {
        AddCamera addCamera = new AddCamera();
        addCamera.setCamera(camera);
        execCommand(valsavo.tag.homebuilder.COMMAND.ADD_CAMERA.getValue(), addCamera);
    }

    /**
     * The same DELETE_DEVICE command serves cameras, scenarios, devices and tokens.
     * onDeleteDeviceResponse works out which kind was removed by looking up the returned id in
     * each collection in turn.
     */
    public void deleteDevice( String deviceID, String deviceName, String moduleName ) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setDevice_id(deviceID);
        deviceInfo.setDevice_name(deviceName);
        deviceInfo.setModule_name(moduleName);
        execCommand(valsavo.tag.homebuilder.COMMAND.DELETE_DEVICE.getValue(), deviceInfo);
    }

    /**
     * The reply is passed only to the listener set with setOnEnableWifiListener, if there is one.
     */
    public void enableWifi(Boolean enable) {
        EnableWifi enableWifi = new EnableWifi();
        enableWifi.enable = enable;
        execCommand(valsavo.tag.functional.COMMAND.ENABLE_WIFI.getValue(), enableWifi);
    }

    /**
     * An empty name, password or isHide leaves that field unset in the request. The encryption is
     * set every time, even when it is null. hidden becomes true only for the exact string "hide",
     * so a value such as "show" sends false. A null string argument throws before anything is
     * sent.
     */
    public void changeApSettings(String name, String pass, WifiEncryptionType encryption, String isHide) {
        ChangeApSetting changeApSetting = new ChangeApSetting();
        if(!name.isEmpty()) {
            changeApSetting.network_name = name;
        }
        if(!pass.isEmpty()) {
            changeApSetting.network_password = pass;
        }

        changeApSetting.encryption = encryption;
        if(!isHide.isEmpty()) {
            changeApSetting.hidden = isHide.equals("hide");
        }

        execCommand(valsavo.tag.functional.COMMAND.CHANGE_AP_SETTING.getValue(), changeApSetting);
    }

    /**
     * The search results are broadcast as FIND_CAMERA_RESPONSE by onFindCameraResponse, not
     * delivered to a callback.
     */
    public void findCameras() {
        execCommandByTag(valsavo.tag.homebuilder.COMMAND.FIND_CAMERA.getValue());
    }

    /**
     * The caller builds the request body, and the reply is broadcast by onGetCameraInfoResponse.
     */
    public void getCameraInfo(GetCameraInfo getCameraInfo) {
        execCommand(valsavo.tag.homebuilder.COMMAND.GET_CAMERA_INFO.getValue(), getCameraInfo);
    }

    /**
     * The reply is broadcast by onGetCameraFullInfoResponse.
     */
    public void getCameraFullInfo(GetCameraFullInfo getCameraFullInfo) {
        execCommand(valsavo.tag.homebuilder.COMMAND.GET_CAMERA_FULL_INFO.getValue(), getCameraFullInfo);
    }

    /**
     * On success the reply adds the new token to the project before the add-token listener is
     * told.
     */
    public void addToken(AddToken addToken) {
        execCommand(valsavo.tag.homebuilder.COMMAND.ADD_TOKEN.getValue(), addToken);
    }

    /**
     * Sent on every first ready connection as well. A successful reply replaces the project's
     * whole token list.
     */
    public void getListToken() {
        execCommandByTag(valsavo.tag.homebuilder.COMMAND.LIST_TOKEN.getValue());
    }

    /**
     * The reply is broadcast under the ACTION_STORAGE_STATUS action, with the response in the
     * "data" extra.
     */
    public void getExternalStorage() {
        execCommandByTag(COMMAND.GET_STORAGE_STATUS.getValue());
    }

    /**
     * Like the other Wi-Fi requests here, its reply goes only to the one listener set for it; with
     * no listener, the reply is discarded.
     */
    public void getListWifiNetwork() {
        execCommandByTag(valsavo.tag.functional.COMMAND.LIST_WIFI_NETWORK.getValue());
    }

    public void getWifiStatus() {
        execCommandByTag(valsavo.tag.functional.COMMAND.GET_WIFI_STATUS.getValue());
    }

    public void connectToWifiNetwork(ConnectToWifiNetwork connectToWifiNetwork) {
        execCommand(valsavo.tag.functional.COMMAND.CONNECT_TO_WIFI_NETWORK.getValue(), connectToWifiNetwork);
    }

    public void switchToAppMode() {
        execCommandByTag(valsavo.tag.functional.COMMAND.SWITCH_TO_APP_MODE.getValue());
    }

    /**
     * The reply ADD_RF_DEVICE_BY_TYPE_RESPONSE is passed to addDeleteManager and is then also
     * handled as a cancel-operation reply.
     */
    public void addRfDeviceByType(AddRfDeviceByType addRfDeviceByType) {
        execCommand(valsavo.tag.homebuilder.COMMAND.ADD_RF_DEVICE_BY_TYPE.getValue(), addRfDeviceByType);
    }

    /**
     * Used for commands that carry no body, so the payload field is left unset.
     */
    private void execCommandByTag(int tag) {
        execCommand(tag, null);
    }

    /**
     * Almost every request funnels through here. The body is serialized only when it is given, so
     * a null body sends just the tag.
     */
    private void execCommand(int tag, TBase payload) {
        client_payload clientPayload = new client_payload();
        clientPayload.setTag(tag);
        if ( payload != null ) {
            clientPayload.setPayload(ThriftSerialize.serialize(payload));
        }
        sendPayload(clientPayload);
    }

    /**
     * Sends the device's id, current name and module name. addDeviceToProject calls this for each
     * device it adds to the project, to push the name to the controller.
     */
    public void renameDevice(DeviceNative device) {
        execCommand(valsavo.tag.homebuilder.COMMAND.RENAME_DEVICE.getValue(), new DeviceInfo(device.getDeviceID(), device.getDeviceName(), device.getModuleName()));
    }

    /**
     * Sends only the new name. The local project is not renamed here.
     */
    public void renameProject(String projectName) {
        ProjectInfo project = new ProjectInfo();
        project.setName(projectName);

        execCommand(valsavo.tag.homebuilder.COMMAND.RENAME_PROJECT.getValue(), project);
    }

    /**
     * Reports whether getInstance has already run, without creating the instance as a side effect.
     */
    public static boolean isActive() {
        return ourInstance != null;
    }

    /**
     * Pushes the project JSON to the native layer only when the project's longId equals the
     * connected controller's id, so a project loaded for another controller is not sent. Any
     * exception, including a null controller info, is swallowed, which lets callers call it
     * whenever they like.
     */
    public void sendProject() {
        try {
            if ( project != null && controllerConnectionManager.getControllerInfo().getId().equals(project.longId) ) {
                sendProjectNative_(project.toJSONString());
            }
        } catch ( Exception ignored ) {

        }
    }

    /**
     * Bound to the main looper. The event pump and the disconnect path both post through it so
     * their work runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Zero while the controller is reachable. It is set to the current time on each NONE status
     * and reset to zero on any other status; noConnectionLongTime reads it.
     */
    private long disconnectTimeMS = 0;

    /**
     * Only passes the status to serverConnectionManager; nothing here reacts to it.
     */
    @Override
    public void onServerConnectionStatus(ServerConnectionStatus status) {
        serverConnectionManager.setStatus(status);
    }

    /**
     * Lets controllerConnectionManager record the controller that is being connected and its
     * server address.
     */
    @Override
    public void onConnectingToController(ControllerInfo controllerInfo, final String serverAddress) {
        controllerConnectionManager.onConnectingToController(controllerInfo, serverAddress);
    }

    /**
     * Handle of the running reconnect ticker, assigned in onSubscribe. Disposing it stops every
     * repetition at once.
     */
    private Disposable disposableTimer;

    /**
     * Disposes any earlier ticker first, so repeated NONE statuses restart the ticker instead of
     * stacking several. timer(3 s) followed by repeat() resubscribes after each emission, which
     * gives one tick about every 3 s on a new thread until it is disposed. Each tick calls the
     * throttled recreate().
     */
    private void startTimerReconnect() {
        if (disposableTimer != null) disposableTimer.dispose();
        Observable.timer(3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .repeat()
                .subscribe(
                new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposableTimer = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        recreate();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }

    /**
     * Disposing an already disposed ticker has no effect, so this can be called on every non-NONE
     * status. The field is left holding the disposed handle.
     */
    private void stopTimerReconnect() {
        if (disposableTimer != null) disposableTimer.dispose();
    }

    /**
     * The connection manager is updated first, before the reconnect logic reacts to the status.
     */
    @Override
    public void onControllerConnectionStatus(ControllerAvailability status, String controllerId) {
        controllerConnectionManager.onControllerConnectionStatus(status, controllerId);

        // NONE starts the ticker and also posts one immediate recreate() to the main thread. On
        // the very first disconnect, that immediate call only arms the throttle, and the first
        // tick 3 s later performs the rebuild.
        if ( ControllerAvailability.NONE.equals(status) ) {

                startTimerReconnect();

                handler.post(() -> ValsavoManager.this.recreate() );
            disconnectTimeMS = System.currentTimeMillis();

        } else {
            // Any status other than NONE ends reconnecting. Moving lastRecreationMS to now, once
            // it has been armed, makes the next disconnect wait 15 s from this reconnection before
            // rebuilding. For example, reconnecting at 200000 and dropping again at 205000 gives
            // the first rebuild at the tick on or after 215000.
            stopTimerReconnect();
            disconnectTimeMS = 0;
            if ( lastRecreationMS != 0 ) {
                lastRecreationMS = System.currentTimeMillis();
            }
        }
    }

    /**
     * The connector decides when to connect, and these callbacks carry out its decisions on the
     * native link.
     */
    private final Connector connector = new Connector(new IConnectorImpl() {

        @Override
        public void connect(String code) {
            // Local state is wiped and the list and camera screens are notified before the native
            // connect, so they show an empty project until the new controller's data arrives.
            clearAll();
            updateDeviceList();
            updateCameras();
            connectToNative_(code);
        }

        @Override
        public void disconnect() {
            // The ticker is stopped first so that no tick rebuilds the link while the disconnect
            // is in progress.
            stopTimerReconnect();
            clearAll();
            updateDeviceList();
            updateCameras();
            disconnectNative_();
        }

        @Override
        public void sendPassword(final String password) {
            sendPasswordNative_(password);
        }

        @Override
        public void startSearchControllers() {
            showAllControllersNative_();
        }

        @Override
        public void stopSearchControllers() {
            cancelShowListNative_();
        }

        @Override
        public void showKnownControllers() {
            showKnownControllersNative_();
        }
    });

    /**
     * The password itself is sent back later through the connector's sendPassword callback.
     */
    @Override
    public void onPasswordRequest() {
        connector.onPasswordRequest();
    }

    private final ServerConnectionManager serverConnectionManager = new ServerConnectionManager();

    /**
     * A client-list reply goes first through the LIST_CLIENTS_RESPONSE case, which may set the
     * controller's time zone, and only then to onClientsListResponse.
     */
    private final ClientsManager clientsManager = new ClientsManager(new IClientManagerImpl() {
        @Override
        public void requestClientList() {
            // запрос списка клиентов
            execCommandByTag(COMMAND.LIST_CLIENTS.getValue());
        }

        @Override
        public void removeClient(String uuid) {
            RemoveClient removeClient = new RemoveClient();
            removeClient.setClient_id(uuid);
            execCommand(COMMAND.REMOVE_CLIENT.getValue(), removeClient);
        }
    });

    /**
     * Both requests are answered in the functional block, as GET_TIME_ZONE_RESPONSE and
     * SET_TIME_ZONE_RESPONSE.
     */
    private final TimeZoneManager timeZoneManager = new TimeZoneManager(new TimeZoneImpl() {
        @Override
        public void requestGetTimeZone() {
            execCommandByTag(COMMAND.GET_TIME_ZONE.getValue());
        }

        @Override
        public void requestSetTimeZone(SetTimezone tz) {
            execCommand(COMMAND.SET_TIME_ZONE.getValue(), tz);
        }
    });

    /**
     * onReady hands control to this manager, which calls back doFirst and doLast. The firstTime
     * flag it passes decides how much doFirstOnReady resets and requests.
     */
    private final ControllerConnectionManager controllerConnectionManager = new ControllerConnectionManager(new ControllerConnectionImpl() {
        @Override
        public void doFirst(String uuid, String controllerId, boolean firstTime) {
            doFirstOnReady(uuid, controllerId, firstTime);
        }

        @Override
        public void doLast(String controllerId, boolean firstTime) {
            doLastOnReady(controllerId, firstTime);
        }
    });

    /**
     * longId takes the second argument, which is doFirst's controllerId, and parseJSON receives
     * the first, which is doFirst's uuid. With firstTime set, the time zone, Z-Wave and scenario
     * state is reset and the demo flag is copied before the first-connection requests are sent. On
     * every call, a firmware check, a time zone read and a device list request are sent.
     */
    private void doFirstOnReady(String controllerId, String removedController, boolean firstTime) {
        project.longId = removedController;

        project.parseJSON(controllerId, firstTime);
        updateDeviceList();

        if ( firstTime ) {
            timeZoneManager.clean();
            zwaveManager.clean();
            scenariosManager.clear();

            if(controllerConnectionManager.getControllerInfo() != null) {
                project.setIsDemo(controllerConnectionManager.getControllerInfo().isDemo());
            }

            // The requests fired on a first connection: clients, Z-Wave nodes, controller
            // capabilities, version, CC server, scenario list and tokens. Each reply is handled
            // asynchronously in onModuleCommandNative, in whatever order it arrives.
            clientsManager.requestClientList();
            zwaveManager.requestNodesList();
            zwaveManager.requestControllerCapabilities();

            parseControllerVersion();
            getCCServer();
            scenariosManager.requestScenarioList();
            getListToken();
        }

        updateManager.checkFirmwareUpdate();

        timeZoneManager.requestGetTimeZone();

        getDeviceList();

        // Keeps the native layer's stored controller name in line with the project name, but only
        // when the project name passes hasValidName.
        if ( controllerConnectionManager.getControllerInfo() != null ) {
            if ( project.hasValidName() ) {
                renameControllerNative_(controllerConnectionManager.getControllerInfo().getId(), project.getProjectName());
            }
        }
    }

    /**
     * Resets the connector once the connection manager has finished its ready sequence.
     */
    private void doLastOnReady(String controllerId, boolean firstTime) {
        connector.clean();
    }

    /**
     * Only forwards. Whether and when doFirst and doLast run is decided inside
     * controllerConnectionManager.
     */
    @Override
    public void onReady(String controllerId) {
        controllerConnectionManager.onReady(controllerId);
    }

    /**
     * The id is looked up as a device, as a camera and as a scenario before any update is made.
     * For every property with id 4 that is a float of at least zero, day, week and month energy
     * statistics are requested, as long as the stat counter is not negative and the device is
     * unknown or not a Wi-Fi device. Two such properties in one list send six requests.
     */
    @Override
    public void onPropertiesReceived(String deviceId, PropertyControllerList propertiesList) {
        RealDevice device = project.getDeviceFromID(deviceId);
        BaseCamera tempCamera = project.getCameraFromID(deviceId);
        Scenario scenario = scenariosManager.getScenario(deviceId);

        for ( int i = 0; i < propertiesList.getList().length; ++i ) {
            PropertyController property = propertiesList.getList()[i];

            // обработка ватов в минуту
            if ( property.getId() == 4 && property instanceof PropertyControllerFloat && ((PropertyControllerFloat)property).getValue() >= 0 ) {
                // имеем дело с ВАТТАМИ!!!
                if ( statManager.getRequestPowerStatCounter() >= 0 && ( device == null || !WIFI_DEVICE.equals(device.getModuleName()) ) ) {
                    // если это не wifi customize устройство
                    int mEndDay;
                    int mEndWeek;
                    int mEndMonth;
                    // Computes today's 23:59:59.000 in local time and turns it into whole seconds
                    // since the epoch. For example, a message at 14:30 yields the end of that same
                    // day. The week and month requests reuse this end, and only the begin value
                    // and the period index 0, 1 or 2 change.
                    Calendar ecEndDay = Calendar.getInstance();
                    ecEndDay.set(Calendar.HOUR_OF_DAY, 23);
                    ecEndDay.set(Calendar.MINUTE, 59);
                    ecEndDay.set(Calendar.SECOND, 59);
                    ecEndDay.set(Calendar.MILLISECOND, 0);
                    mEndDay = (int) (ecEndDay.getTimeInMillis()/1000);

                    mEndWeek = mEndDay;
                    mEndMonth = mEndDay;
                    statManager.getEnergoStatisticForPeriod(deviceId, statManager.getBeginDay(), mEndDay, 0 );

                    statManager.getEnergoStatisticForPeriod(deviceId, statManager.getBeginWeek(), mEndWeek, 1 );

                    statManager.getEnergoStatisticForPeriod(deviceId, statManager.getBeginMonth(), mEndMonth, 2);
                }
            }
        }

        // The update goes to the first match only: device, then camera, then scenario. Only a
        // device update notifies the list listeners; camera and scenario updates rely on the
        // broadcast below.
        if ( device != null ) {
            device.updateProperties(propertiesList.getList());

            updateDeviceList();
        } else if ( tempCamera != null ) {
            tempCamera.updateProperties(propertiesList.getList());
        }
        // Обновление свойств сценария, если в устройствах не найдено
        else if (scenario != null) {
            scenario.updateProperties(propertiesList.getList());
        }

        // Collects the ids of every received property, in order, for the broadcast. Receivers can
        // then re-read just those values, even when no device, camera or scenario matched.
        ArrayList<Integer> ids = new ArrayList<>();
        for ( PropertyController property : propertiesList.getList() ) {
            ids.add(property.getId());
        }

        Intent intent = new Intent("com.valsavo.client.action.PREPERTY_UPDATE");
        intent.putExtra("com.valsavo.client.extra.DEVICE_ID", deviceId);
        intent.putIntegerArrayListExtra("com.valsavo.client.extra.PREPERTY_UPDATE_IDS", ids);
        sendValsavoEvent(intent);
    }

    /**
     * Every broadcast this class makes goes through ValsavoApplication.sendBroadcastMessage, apart
     * from the few cases that call it directly.
     */
    public void sendValsavoEvent(Intent intent) {
        ValsavoApplication.sendBroadcastMessage(intent);
    }

    /**
     * Keeps the first space-separated token of the controller's version; for example "2.5.1 build
     * 77" becomes "2.5.1". If the info or its version is null, nothing is set. If the stored
     * project version is still empty afterwards, GET_CC_VERSION is requested, and its reply
     * reaches updateManager.onGetCCVersionResponse.
     */
    private void parseControllerVersion() {
        ControllerInfo controllerInfo = controllerConnectionManager.getControllerInfo();

        if ( controllerInfo != null && controllerInfo.getVersion() != null ) {
            String[] arr = controllerInfo.getVersion().split(" ");
            if ( arr.length >= 1 ) {
                updateManager.setProjectVersion(arr[0]);
            }
        }

        if ( updateManager.getProjectVersion().equals("") ) {
            updateManager.getCCVersion();
        }
    }

    /**
     * startFirmwareUpdate sends START_FIRMWARE_UPDATE with no body. The four mode methods send the
     * same tag with a StartFirmwareUpdate that carries their UpdateMode.
     */
    private final UpdateManager updateManager = new UpdateManager(new UpdateManagerImpl() {
        @Override
        public void checkFirmwareUpdate() {
            execCommandByTag(COMMAND.CHECK_FIRMWARE_UPDATE.getValue());
        }

        @Override
        public void startFirmwareUpdate() {
            execCommandByTag(COMMAND.START_FIRMWARE_UPDATE.getValue());
        }

        @Override
        public void getCCVersion() {
            execCommandByTag(COMMAND.GET_CC_VERSION.getValue());
        }

        @Override
        public void checkProcess() {
            execCommandByTag(COMMAND.GET_FIRMWARE_UPDATE_STATUS.getValue());
        }

        @Override
        public void modeCheckUpdate() {
            execCommand(COMMAND.START_FIRMWARE_UPDATE.getValue(), new StartFirmwareUpdate(UpdateMode.umCheckUpdate));
        }

        @Override
        public void modeDownloadOnly() {
            execCommand(COMMAND.START_FIRMWARE_UPDATE.getValue(), new StartFirmwareUpdate(UpdateMode.umDownloadOnly));
        }

        @Override
        public void modeInstallOnly() {
            execCommand(COMMAND.START_FIRMWARE_UPDATE.getValue(), new StartFirmwareUpdate(UpdateMode.umInstallDownloaded));
        }

        @Override
        public void modeDownloadAndInstallOnly() {
            execCommand(COMMAND.START_FIRMWARE_UPDATE.getValue(), new StartFirmwareUpdate(UpdateMode.umDownloadAndInstall));
        }
    });

    /**
     * Energy requests reach the controller through this callback as ENERGY_REQUEST. The replies
     * return as ENERGY_RESPONSE and go to statisticsResponseForPeriod.
     */
    private final StatisticsManager statManager = new StatisticsManager(new StatisticsManagerImpl() {
        @Override
        public void getEnergoStatisticForPeriod(energy_request request) {
            execCommand(valsavo.tag.statistics.COMMAND.ENERGY_REQUEST.getValue(), request);
        }
    });

    /**
     * Both disable callbacks send the same cancel command, so leaving add mode and leaving delete
     * mode look identical to the controller.
     */
    private final AddDeleteManager addDeleteManager = new AddDeleteManager(new AddDeleteImpl() {
        @Override
        public void enableDeleteMode() {
            startRemoveDevice();
        }

        @Override
        public void disableDeleteMode() {
            cancelOperation();
        }

        @Override
        public void enableAddingMode() {
            startAddDevice();
        }

        @Override
        public void disableAddingMode() {
            cancelOperation();
        }

        @Override
        public void addRfByType(AddRfDeviceByType type) {
            addRfDeviceByType(type);
        }

        @Override
        public void addDeviceToProject(RealDevice device) {
            // The device's room is added to the project and the device is stored under its id, in
            // that order. The rename then pushes the device's name to the controller, and
            // sendProject sends the updated project last.
            getProject().getRooms().add(device.getRoom());
            getProject().putDevice(device.getDeviceID(), device);
            renameDevice(device);
            sendProject();
        }
    });

    /**
     * Returns the live shared project, not a copy, so changes made by callers are seen by every
     * handler here.
     */
    public ProjectValsavo getProject() {
        return project;
    }

    /**
     * Assigned only here, and changed in place afterwards. clearAll empties it rather than
     * replacing it.
     */
    private ProjectValsavo project = new ProjectValsavo();

    /**
     * The broadcast carries no extras. Receivers re-read the cameras from the project themselves.
     */
    public void updateCameras() {
        Intent intent = new Intent("com.valsavo.client.action.CAMERAS_UPDATE");
        sendValsavoEvent(intent);
    }

    /**
     * Calls every listener synchronously on the caller's thread, which can be a native callback
     * thread as well as the main thread.
     */
    public void updateDeviceList() {
        for(DeviceListInteractor.IDeviceListUpdatesListener listener : updateDeviceListListeners) {
            listener.update();
        }
    }

    /**
     * The listener list is copied under its lock and the copy is iterated outside the lock. A
     * listener can therefore register or unregister during its own callback without disturbing
     * this loop, and null entries are skipped.
     */
    public void alarmDevice(String id, House house) {
        List<IAlarmTriggeredListener> listeners;
        synchronized (mIAlarmTriggeredListeners) {
            listeners = new ArrayList<>(mIAlarmTriggeredListeners);
        }
        for(IAlarmTriggeredListener listener : listeners) {
            if(listener != null)
                listener.alarmTriggered(id, house);
        }
    }

    //----------------------STICK

    @Override
    public void requestNodesList() {
        // Called by zwaveManager through IZwaveManager. The reply returns in the zwave block as
        // LIST_NODE_RESPONSE.
        execCommandByTag(valsavo.tag.zwave.COMMAND.LIST_NODE.getValue());
    }

    /**
     * The reply also triggers a fresh device list request, because removing a node can change the
     * project's devices.
     */
    @Override
    public void removeFailedDevice(byte node_id) {
        RemoveFailedDevice remove = new RemoveFailedDevice();
        remove.setNode_id(node_id);
        execCommand(valsavo.tag.zwave.COMMAND.REMOVE_FAILED_DEVICE.getValue(), remove);
    }

    /**
     * As with removal, the reply is followed by a device list request.
     */
    @Override
    public void replaceFailedDevice(byte node_id) {
        ReplaceFailedDevice replace = new ReplaceFailedDevice();
        replace.setNode_id(node_id);
        execCommand(valsavo.tag.zwave.COMMAND.REPLACE_FAILED_DEVICE.getValue(), replace);
    }

    /**
     * The stick reset reply is followed by a device list request, so devices that are gone drop
     * out of the project.
     */
    @Override
    public void resetController() {
        execCommandByTag(valsavo.tag.zwave.COMMAND.RESET_STICK.getValue());
    }

    /**
     * START_LEARN_MODE_RESPONSE only reports that learn mode started. The later
     * LEARN_MODE_COMPLETE reply also refreshes the device list.
     */
    @Override
    public void enterLearnMode() {
        execCommandByTag(valsavo.tag.zwave.COMMAND.START_LEARN_MODE.getValue());
    }

    @Override
    public void setAsSIS() {
        execCommandByTag(valsavo.tag.zwave.COMMAND.SET_SIS_ROLE.getValue());
    }

    @Override
    public void disableSISRole() {
        execCommandByTag(valsavo.tag.zwave.COMMAND.DISABLE_SIS_ROLE.getValue());
    }

    @Override
    public void getControllerCapabilities() {
        execCommandByTag(valsavo.tag.zwave.COMMAND.GET_CONTROLLER_CAPABILITIES.getValue());
    }

    //----------------------STICK

    //----------------------ON RESPONSES

    private void onListDeviceResponse( ListDeviceResponse response ) {
        if ( getControllerConnectionManager().isReady() && response.isStatus() ) {
            if ( response.cc_id != null && !response.cc_id.isEmpty() && project.longId != null
                    && !project.longId.isEmpty() && !response.cc_id.equals(project.longId) ) return;

            List<Device> devices = response.getDevices();

            // проверяем комнаты и маску доступа
            if ( devices != null ) {
                boolean needSend = false;

                if ( !project.validate(devices) ) {
                    updateDeviceList();
                    updateCameras();

                    refreshNative_(); // передаем в ядро, что проект апдейтнулся

                    needSend = true;
                }

                project.updateParentIds(devices);

                if ( needSend ) {
                    sendProject();
                }
            }

            // The power-stat flag is cleared before the loop, so a single device list reply
            // triggers one round of requests. The round covers every binary switch and roller that
            // is not a Wi-Fi device, with day, week and month ranges ending at 23:59:59 today.
            if ( statManager.isPowerStatRequired() ) {
                statManager.setPowerStatRequired(false);
                for ( RealDevice device : project.getDevicesMap().values() ) {
                    if ( ( device.getDeviceType() == DeviceType.BinarySwitch || device.getDeviceType() == DeviceType.Roller ) && !WIFI_DEVICE.equals(device.getModuleName()) ) {
                        int mEndDay;
                        int mEndWeek;
                        int mEndMonth;
                        Calendar ecEndDay = Calendar.getInstance();
                        ecEndDay.set(Calendar.HOUR_OF_DAY, 23);
                        ecEndDay.set(Calendar.MINUTE, 59);
                        ecEndDay.set(Calendar.SECOND, 59);
                        ecEndDay.set(Calendar.MILLISECOND, 0);
                        mEndDay = (int) (ecEndDay.getTimeInMillis()/1000);

                        mEndWeek = mEndDay;
                        mEndMonth = mEndDay;

                        String microId = device.getDeviceID();
                        statManager.getEnergoStatisticForPeriod(microId, statManager.getBeginDay(), mEndDay, 0 );

                        statManager.getEnergoStatisticForPeriod(microId, statManager.getBeginWeek(), mEndWeek, 1 );

                        statManager.getEnergoStatisticForPeriod(microId, statManager.getBeginMonth(), mEndMonth, 2);
                    }
                }
            }
        }
    }

    /**
     * The native layer is refreshed after the scenario manager has taken in the new script list.
     */
    private void onListScriptDescriptionResponse(ListScriptResponse response) {
        scenariosManager.listScriptResponse(response);
        refreshNative_(); // проект обновился
    }

    //----------------------ON RESPONSES

    // обновление списка видео-файлов (видео роликов)
    public void getVideoFiles( GetVideoFiles videoFiles ) {
        client_payload payload = new client_payload();
        payload.setTag(valsavo.tag.homebuilder.COMMAND.GET_VIDEO_FILES.getValue());
        payload.setPayload(ThriftSerialize.serialize(videoFiles));
        sendPayload(payload);
    }

    /**
     * The reply stores the server details in the project and may record the controller in
     * UserConfig.
     */
    public void getCCServer() {
        client_payload payload = new client_payload();
        payload.setTag(valsavo.tag.homebuilder.COMMAND.GET_CC_SERVER.getValue());
        sendPayload(payload);
    }

    /**
     * The response is carried as a Parcelable extra. This is also reached when
     * ADD_RF_DEVICE_BY_TYPE_RESPONSE falls through.
     */
    public void onCancelOperationResponse( CancelOperationResponse cancelOperationResponse ) {
        Intent intent = new Intent("com.valsavo.client.action.CANCEL_OPERATION_RESPONSE");
        intent.putExtra("com.valsavo.client.extra.CANCEL_OPERATION_RESPONSE", (Parcelable) cancelOperationResponse);
        sendValsavoEvent(intent);
    }

    /**
     * A failure is passed with the controller's error so the delete flow can show it.
     */
    public void onStartRemoveDeviceResponse( StartRemoveDeviceResponse startRemoveDeviceResponse ) {
        if ( startRemoveDeviceResponse.isStatus() ) {
            addDeleteManager.deleteModeEnabled();
        } else {
            addDeleteManager.deleteError(startRemoveDeviceResponse.getError());
        }
    }

    /**
     * An empty removed list on success means unbindSuccess: nothing in the project is removed.
     * Otherwise the known RealDevices are collected before each id is removed. Ids the project
     * does not know are still passed to removeDevice but are left out of the list given to
     * deleteSuccess.
     */
    public void onRemoveDeviceResponse( RemoveDeviceResponse removeDeviceResponse ) {
        if ( removeDeviceResponse.isStatus() ) {
            ArrayList<RealDevice> removedDeviceList = new ArrayList<>();

            if ( removeDeviceResponse.getRemoved_devices().isEmpty() ) {
                addDeleteManager.unbindSuccess();
            } else {
                for ( String id : removeDeviceResponse.getRemoved_devices() ) {
                    RealDevice removed = getProject().getDeviceFromID(id);
                    if ( removed != null ) {
                        removedDeviceList.add(removed);
                    }
                    getProject().removeDevice(id);
                }
                addDeleteManager.deleteSuccess(removedDeviceList);
            }
        } else {
            addDeleteManager.deleteError(removeDeviceResponse.getError());
        }
    }

    /**
     * Only a successful reply adds a CameraIP, built from the device id plus the camera's name,
     * model and serial, and then pushes the project. The broadcast is sent in both cases, so
     * listeners also see failures.
     */
    public void onAddCameraResponse(AddCameraResponse addCameraResponse) {
        boolean needSend = false;

        if ( addCameraResponse.isStatus() ) {
            Camera camera = addCameraResponse.getCamera();
            CameraIP cameraIP = new CameraIP(addCameraResponse.getDevice_id(), camera.getName(), camera.getModel());
            cameraIP.setSerial(camera.getSerial_number());

            project.addCamera(cameraIP);

            needSend = true;
        }

        if ( needSend ) {
            sendProject();
        }

        Intent intent = new Intent("com.valsavo.client.action.ADD_CAMERA_RESPONSE");
        intent.putExtra("com.valsavo.client.extra.ADD_CAMERA_RESPONSE", (Parcelable) addCameraResponse);
        sendValsavoEvent(intent);
    }

    /**
     * On success, the id is checked against cameras, then scenarios, then devices, and the first
     * match is removed and the project pushed. An id that matches none of them is treated as a
     * token and removed from the token list without pushing. The delete manager is told the
     * outcome either way.
     */
    public void onDeleteDeviceResponse(DeleteDeviceResponse deleteDeviceResponse) {

        LogSystem.logInFile("ru.valsavo.android.java", deleteDeviceResponse.toString());

        boolean needSend = false;

        if ( deleteDeviceResponse.isStatus() ) {
            if ( project.getCamerasMap().containsKey(deleteDeviceResponse.getDevice_id()) ) {
                project.removeCamera(deleteDeviceResponse.getDevice_id());
                needSend = true;
            } else if ( scenariosManager.containsScenario(deleteDeviceResponse.getDevice_id()) ) {
                scenariosManager.removeScenario(deleteDeviceResponse.getDevice_id());
                needSend = true;
            } else if ( project.getDevicesMap().containsKey(deleteDeviceResponse.getDevice_id())) {
                project.removeDevice(deleteDeviceResponse.getDevice_id());
                needSend = true;
            } else {
                // обрабатываем удаление токена
                project.deleteTokenfromList(deleteDeviceResponse.getDevice_id());
            }
        }

        if ( needSend ) {
            sendProject();
        }

        if ( deleteDeviceResponse.isStatus() ) {
            deviceDeleteManager.deleteSuccess();
        } else {
            deviceDeleteManager.deleteError();
        }
    }

    private void onAddOrModifyScriptResponse(AddOrModifyScriptResponse addOrModifyScriptResponse) {
        scenariosManager.addOrModifyScriptResponse(addOrModifyScriptResponse);
    }

    public void onFindCameraResponse(FindCameraResponse response) {
        Intent intent = new Intent("com.valsavo.client.action.FIND_CAMERA_RESPONSE");
        intent.putExtra("com.valsavo.client.extra.FIND_CAMERA_RESPONSE", (Parcelable) response);
        sendValsavoEvent(intent);
    }

    public void onGetCameraInfoResponse(GetCameraInfoResponse response) {
        Intent intent = new Intent("com.valsavo.client.action.CAMERA_INFO_RESPONSE");
        intent.putExtra("com.valsavo.client.extra.CAMERA_INFO_RESPONSE", (Parcelable) response);
        sendValsavoEvent(intent);
    }

    public void onGetCameraFullInfoResponse(GetCameraFullInfoResponse response) {
        Intent intent = new Intent("com.valsavo.client.action.CAMERA_FULL_INFO_RESPONSE");
        intent.putExtra("com.valsavo.client.extra.CAMERA_FULL_INFO_RESPONSE", (Parcelable) response);
        sendValsavoEvent(intent);
    }

    /**
     * The token is added to the project before the listener runs, so the listener sees it. A
     * failed reply reaches the listener without changing the project.
     */
    public void onAddTokenResponse(AddTokenResponse response) {

        if(response.isStatus())
            project.addToken(response.getInfo());

        if(onAddTokenListener != null)
            onAddTokenListener.onAddTokenResponse(response);
    }

    /**
     * A successful reply replaces the whole token list, clearing it first. A failed reply leaves
     * the old list in place and is still passed to the listener.
     */
    public void onListTokenResponse(ListTokenResponse response) {
        if(response.isStatus()) {
            project.clearListToken();
            project.setListToken(response);
        }

        if(onListTokenListener != null)
            onListTokenListener.onListTokenResponse(response);
    }

    /**
     * Like the other Wi-Fi replies below, it is dropped when no listener is set, with nothing
     * queued for later.
     */
    public void onConnectToWifiNetworkResponse(ConnectToWifiNetworkResponse response) {
        if(onConnectToWifiNetworkListener != null)
            onConnectToWifiNetworkListener.onConnectToWifiNetworkResponse(response);
    }

    public void onGetWifiStatusResponse(WifiStatusResponse response) {
        if(onWifiStatusListener != null)
            onWifiStatusListener.onGetWifiStatusResponse(response);
    }

    public void onListWifiNetworkResponse(ListWifiNetworkResponse response) {
        if(onListWifiNetworkListener != null)
            onListWifiNetworkListener.onListWifiNetworkResponse(response);
    }

    public void onSwitchToAppModeResponse(SwitchToApModeResponse response) {
        if(onSwitchToAppModeListener != null)
            onSwitchToAppModeListener.onSwitchToAppModeResponse(response);
    }

    public void onChangeApSettingsResponse(ChangeApSettingResponse response) {
        if(onChangeApSettingsListener != null)
            onChangeApSettingsListener.onChangeApSettingsListener(response);
    }

    public void onEnableWifiResponse(EnableWifiResponse response) {
        if(onEnableWifiListener != null)
            onEnableWifiListener.onEnableWifiResponse(response);
    }

    /**
     * Saved controllers are passed to the connector for its known-controller flow.
     */
    @Override
    public void onKnownControllers(KnownControllerList knownControllerList) {
        connector.onKnownControllers(knownControllerList);
    }

    /**
     * The known and unknown lists from a search are both passed to the connector's search handler.
     */
    @Override
    public void onAllControllers(KnownControllerList knownControllerList, UnknownControllerList unknownControllerList) {
        connector.onSearchControllers(knownControllerList, unknownControllerList);
    }

    @Override
    public void onUnknownControllers(UnknownControllerList unknownControllerList) {
    }

    @Override
    public void onProjectUpdating() {
    }

    @Override
    public void onFindController() {
    }

    //----------------------MODULE COMMAND
    @Override
    public void onModuleCommandNative(byte[] cpBytes) {
        try {
            client_payload cp = new client_payload();
        ThriftSerialize.deserialize(cpBytes, cp);

            // homebuilder
            valsavo.tag.homebuilder.COMMAND homeBuilder = valsavo.tag.homebuilder.COMMAND.findByValue(cp.getTag());
            if ( homeBuilder != null ) {
                switch ( homeBuilder ) {

                    case LIST_DEVICE_RESPONSE: {
                        ListDeviceResponse response = new ListDeviceResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), response);
                        onListDeviceResponse(response);
                    }
                    break;

                    case START_ADD_DEVICE_RESPONSE:
                        StartAddDeviceResponse startAddDeviceResponse = new StartAddDeviceResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), startAddDeviceResponse);
                        addDeleteManager.addModeEnabled(startAddDeviceResponse);
                        break;

                    case ADD_DEVICE_RESPONSE:
                        AddDeviceResponse addDeviceResponse = new AddDeviceResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), addDeviceResponse);
                        addDeleteManager.addDeviceCallback(addDeviceResponse);
                    break;

                    // The interview result comes as a device list. On success, each device gets
                    // its type's localized default name and is put into the project, the project
                    // is pushed, and the new ids are reported. A failed status adds nothing.
                    case INTERVIEW_RESPONSE:
                        ListDeviceResponse listDeviceResponse = new ListDeviceResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), listDeviceResponse);

                        ArrayList<String> addedDevices = new ArrayList<>();
                        if ( listDeviceResponse.isStatus() ) {
                            for ( Device device : listDeviceResponse.getDevices() ) {
                                RealDevice realDevice = new RealDevice(device);
                                realDevice.setDeviceName(ValsavoApplication.getContext().getString(realDevice.getDeviceType().getDefName()));
                                getProject().putDevice(realDevice.getDeviceID(), realDevice);
                                addedDevices.add(realDevice.getDeviceID());
                            }

                            sendProject();

                            addDeleteManager.addInterviewSuccess(addedDevices);
                        } else {
                            addDeleteManager.addInterviewError();
                        }

                        break;

                    case RF_FOUND_DEVICE:
                        RfFoundDevice rfFoundDevice = new RfFoundDevice();
                        ThriftSerialize.deserialize(cp.getPayload(), rfFoundDevice);
                        addDeleteManager.addRfFound(rfFoundDevice);
                    break;

                    case ADD_RF_DEVICE_BY_TYPE_RESPONSE:
                        AddRfDeviceByTypeResponse addRfDeviceByTypeResponse = new AddRfDeviceByTypeResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), addRfDeviceByTypeResponse);
                        addDeleteManager.rfDeviceByTypeAdded(addRfDeviceByTypeResponse);
                        // без break: ответ обрабатывается и как CANCEL_OPERATION_RESPONSE

                    case CANCEL_OPERATION_RESPONSE:
                        // On fall-through from the RF case, the same payload bytes are decoded a
                        // second time, this time as a CancelOperationResponse.
                        CancelOperationResponse cancelOperationResponse = new CancelOperationResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), cancelOperationResponse);
                        onCancelOperationResponse(cancelOperationResponse);
                    break;

                    case START_REMOVE_DEVICE_RESPONSE:
                        StartRemoveDeviceResponse startRemoveDeviceResponse = new StartRemoveDeviceResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), startRemoveDeviceResponse);
                        onStartRemoveDeviceResponse(startRemoveDeviceResponse);
                    break;

                    // After the removal is handled, the Z-Wave node list and the device list are
                    // both requested again, so both views follow the change.
                    case REMOVE_DEVICE_RESPONSE:
                        RemoveDeviceResponse removeDeviceResponse = new RemoveDeviceResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), removeDeviceResponse);
                        onRemoveDeviceResponse(removeDeviceResponse);
                        zwaveManager.requestNodesList();
                        getDeviceList();
                    break;

                    // Both tags carry the same list type and produce the same broadcast action.
                    case GET_VIDEO_FILES_RESPONSE:
                    case LIST_VIDEO_FILES_RESPONSE:
                        ListVideoFilesResponse videoFilesResponse = new ListVideoFilesResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), videoFilesResponse);
                        Intent videoFilesResponseIntent = new Intent("com.valsavo.client.action.LIST_VIDEO_FILES_RESPONSE");
                        videoFilesResponseIntent.putExtra("com.valsavo.client.extra.LIST_VIDEO_FILES_RESPONSE", (Parcelable) videoFilesResponse);
                        ValsavoApplication.sendBroadcastMessage(videoFilesResponseIntent);
                    break;

                    case ADD_CAMERA_RESPONSE:
                        AddCameraResponse addCameraResponse = new AddCameraResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), addCameraResponse);
                        onAddCameraResponse(addCameraResponse);
                    break;

                    case DELETE_DEVICE_RESPONSE:
                        DeleteDeviceResponse deleteDeviceResponse = new DeleteDeviceResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), deleteDeviceResponse);
                        onDeleteDeviceResponse(deleteDeviceResponse);
                    break;

                    case ADD_OR_MODIFY_SCRIPT_RESPONSE:
                        AddOrModifyScriptResponse addOrModifyScriptResponse = new AddOrModifyScriptResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), addOrModifyScriptResponse);
                        onAddOrModifyScriptResponse(addOrModifyScriptResponse);
                        break;

                    case LIST_SCRIPT_RESPONSE:
                        ListScriptResponse listScriptResponse = new ListScriptResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), listScriptResponse);
                        onListScriptDescriptionResponse(listScriptResponse);
                    break;

                    case GET_SCRIPT_BY_ID_RESPONSE:
                        GetScriptByIdResponse getScriptByIdResponse = new GetScriptByIdResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), getScriptByIdResponse);
                        onScriptByIDResponse(getScriptByIdResponse);
                    break;

                    case FIND_CAMERA_RESPONSE:
                        FindCameraResponse findCameraResponse = new FindCameraResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), findCameraResponse);
                        onFindCameraResponse(findCameraResponse);
                    break;

                    case GET_CAMERA_INFO_RESPONSE:
                        GetCameraInfoResponse getCameraInfoResponse = new GetCameraInfoResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), getCameraInfoResponse);
                        onGetCameraInfoResponse(getCameraInfoResponse);
                    break;

                    case GET_CAMERA_FULL_INFO_RESPONSE:
                        GetCameraFullInfoResponse getCameraFullInfoResponse = new GetCameraFullInfoResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), getCameraFullInfoResponse);
                        onGetCameraFullInfoResponse(getCameraFullInfoResponse);
                    break;

                    case ADD_TOKEN_RESPONSE:
                        AddTokenResponse addTokenResponse = new AddTokenResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), addTokenResponse);
                        onAddTokenResponse(addTokenResponse);
                    break;

                    case LIST_TOKEN_RESPONSE:
                        ListTokenResponse listTokenResponse = new ListTokenResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), listTokenResponse);
                        onListTokenResponse(listTokenResponse);
                    break;

                    // On success, the CC server, notification server, demo flag and tablet flag
                    // are stored in the project. For a controller that is not a demo, its id is
                    // then added to UserConfig.controllers and saved.
                    case GET_CC_SERVER_RESPONSE:
                        GetCcServerResponse getCcServerResponse = new GetCcServerResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), getCcServerResponse);

                        if ( getCcServerResponse.isStatus() ) {
                            project.setCCServer(getCcServerResponse.getServer());
                            project.setNotificationServer(getCcServerResponse.getNotification_server());
                            project.setIsDemo(getCcServerResponse.isIs_demo());
                            project.setTablet(getCcServerResponse.isIs_tablet());

                            getCcServerResponse.getServer();
                            if ( !project.isDemo() && controllerConnectionManager.getControllerInfo() != null ) {
                                UserConfig.controllers.add(controllerConnectionManager.getControllerInfo().getId());
                                UserConfig.saveConfig();
                            }

                            // wasConnectedToDev is set at most once. It is set only when the
                            // controller is not demo and ValsavoValues.SERVER_CCS starts with the
                            // returned server. The controller must also be unknown or absent from
                            // extraControllers.
                            if ( !UserConfig.wasConnectedToDev && !getCcServerResponse.isIs_demo()
                                    && ValsavoValues.SERVER_CCS.startsWith(getCcServerResponse.getServer()) ) {
                                if ( controllerConnectionManager.getControllerInfo() == null || !ValsavoValues.extraControllers.contains(controllerConnectionManager.getControllerInfo().getId()) ) {
                                    UserConfig.wasConnectedToDev = true;
                                    UserConfig.saveConfig();
                                }
                            }
                        }
                    break;

                    // The snapshot reply is passed to snapshotManager, which issued the matching
                    // GET_CAMERA_SNAPSHOT request.
                    case GET_CAMERA_SNAPSHOT_RESPONSE:   // получение ответа на получение снапшота с камеры
                        GetCameraSnapshotResponse getCameraSnapshotResponse = new GetCameraSnapshotResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), getCameraSnapshotResponse);
                        snapshotManager.snapshotNativeResponse(getCameraSnapshotResponse);
                    break;

                    // The reply is only logged. A device list request is sent whatever its status,
                    // so a newly added Wi-Fi device appears through the normal list handling.
                    case ADD_WIFI_DEVICE_RESPONSE: {
                        AddWifiDeviceResponse addWifiDeviceResponse = new AddWifiDeviceResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), addWifiDeviceResponse);
                        getDeviceList();
                        Log.d(TAG, "ADD_WIFI_DEVICE_RESPONSE: " + addWifiDeviceResponse);
                    }
                    break;

                    // Homebuilder tags with no case here are only logged.
                    default:
                        Log.i("ru.valsavo.android.java", "onModuleCommand other homebuilder tag: " + cp.getTag());
                    break;
                }
            }

            // notification
            valsavo.tag.notification.COMMAND notification = valsavo.tag.notification.COMMAND.findByValue(cp.getTag());
            if ( notification != null ) {
                switch ( notification ) {
                    // The notification's type and data are handed to LocalTSUPush to raise a local
                    // push.
                    case PULL_LOCAL_NOTIFICATION: {
                        LocalNotificationData localNotificationData = new LocalNotificationData();
                        ThriftSerialize.deserialize(cp.getPayload(), localNotificationData);
                        LocalTSUPush.addPush(localNotificationData.getType(), localNotificationData.getData());
                        }
                    break;
                    // The received file payload is handed to LocalTSUPush for saving.
                    case PULL_FILE: {
                        FileData fileData = new FileData();
                        ThriftSerialize.deserialize(cp.getPayload(), fileData);
                        LocalTSUPush.saveFile(fileData);
                    }
                    break;
                }
            }

            // functional
            COMMAND functional = COMMAND.findByValue(cp.getTag());
            if ( functional != null ) {
                switch ( functional ) {

                    // The response is broadcast under the "data" extra for whichever screen asked
                    // to change the PIN.
                    case CHANGE_PIN_RESPONSE: {
                        ChangePinResponse changePinResponse = new ChangePinResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), changePinResponse);

                        ValsavoApplication.sendBroadcastMessage(
                                new Intent("com.valsavo.client.action.ACTION_CHANGE_PIN_STATUS")
                                        .putExtra("data", (Parcelable) changePinResponse));
                    }
                    break;
                    case LIST_CLIENTS_RESPONSE:
                        ListClientsResponse listClientsResponse = new ListClientsResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), listClientsResponse);

                        // при первом подключении, если клиент у контроллера один,
                        // устанавливаем контроллеру таймзону устройства
                        if (controllerConnectionManager.isFirstConnection() && listClientsResponse.getClientsSize() <=1) {
                            // SimpleTimeZone.getDefault is TimeZone's static method, so this is
                            // the device's default zone. Its id, such as "Europe/Moscow", is sent.
                            // A count of zero clients also passes the check.
                            TimeZone timeZoneDevice = SimpleTimeZone.getDefault();

                            SetTimezone setTimezone = new SetTimezone();
                            setTimezone.setTimezone(timeZoneDevice.getID());
                            timeZoneManager.requestSetTimeZone(setTimezone);
                        }

                        clientsManager.onClientsListResponse(listClientsResponse);
                    break;
                    case REMOVE_CLIENT_RESPONSE:
                        RemoveClientResponse removeClientResponse = new RemoveClientResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), removeClientResponse);
                        clientsManager.onRemoveClientResponse(removeClientResponse);
                        break;
                    case GET_TIME_ZONE_RESPONSE:
                        GetTimezoneResponse getTimezoneResponse = new GetTimezoneResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), getTimezoneResponse);
                        timeZoneManager.onGetTimeZoneResponse(getTimezoneResponse);
                        break;
                    case SET_TIME_ZONE_RESPONSE:
                        SetTimezoneResponse setTimezoneResponse = new SetTimezoneResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), setTimezoneResponse);
                        timeZoneManager.onSetTimeZoneResponse(setTimezoneResponse);
                        break;
                    case LIST_WIFI_NETWORK_RESPONSE:
                        ListWifiNetworkResponse listWifiNetworkResponse = new ListWifiNetworkResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), listWifiNetworkResponse);
                        onListWifiNetworkResponse(listWifiNetworkResponse);
                    break;
                    case GET_WIFI_STATUS_RESPONSE:
                        WifiStatusResponse wifiStatusResponse = new WifiStatusResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), wifiStatusResponse);
                        onGetWifiStatusResponse(wifiStatusResponse);
                    break;
                    case CHANGE_AP_SETTING_RESPONSE:
                        ChangeApSettingResponse changeApSettingResponse = new ChangeApSettingResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), changeApSettingResponse);
                        onChangeApSettingsResponse(changeApSettingResponse);
                    break;
                    case ENABLE_WIFI_RESPONSE:
                        EnableWifiResponse enableWifiResponse = new EnableWifiResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), enableWifiResponse);
                        onEnableWifiResponse(enableWifiResponse);
                    break;
                    case CONNECT_TO_WIFI_NETWORK_RESPONSE:
                        ConnectToWifiNetworkResponse connectToWifiNetworkResponse = new ConnectToWifiNetworkResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), connectToWifiNetworkResponse);
                        onConnectToWifiNetworkResponse(connectToWifiNetworkResponse);
                    break;
                    case SWITCH_TO_APP_MODE_REPONSE:
                        SwitchToApModeResponse switchToApModeResponse = new SwitchToApModeResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), switchToApModeResponse);
                        onSwitchToAppModeResponse(switchToApModeResponse);
                    break;
                    case GET_CC_VERSION_RESPONSE:
                        CcVersion ccVersion = new CcVersion();
                        ThriftSerialize.deserialize(cp.getPayload(), ccVersion);
                        updateManager.onGetCCVersionResponse(ccVersion);
                    break;
                    // The need-update flag is stored before the update manager's callback runs, so
                    // the callback sees the new value.
                    case CHECK_FIRMWARE_UPDATE_RESPONSE:
                        CheckFirmwareUpdateResponse checkFirmwareUpdateResponse = new CheckFirmwareUpdateResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), checkFirmwareUpdateResponse);

                        updateManager.setProjectNeedUpdate(checkFirmwareUpdateResponse.isNeed_update());

                        updateManager.onCheckFirmwareUpdateResponse(checkFirmwareUpdateResponse);
                    break;
                    case FIRMWARE_UPDATE_COMPLETE:
                        FirmwareUpdateComplete firmwareUpdateComplete = new FirmwareUpdateComplete();
                        ThriftSerialize.deserialize(cp.getPayload(), firmwareUpdateComplete);
                        updateManager.onFirmwareUpdateComplete(firmwareUpdateComplete);
                    break;
                    case GET_FIRMWARE_UPDATE_STATUS_RESPONSE:
                        GetFirmwareUpdateStatusResponse firmwareUpdateStatusResponse = new GetFirmwareUpdateStatusResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), firmwareUpdateStatusResponse);
                        updateManager.setProcessResponse(firmwareUpdateStatusResponse);
                    break;
                    case GET_STORAGE_STATUS_RESPONSE:
                        GetStorageStatusResponse getStorageStatusResponse = new GetStorageStatusResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), getStorageStatusResponse);

                        ValsavoApplication.sendBroadcastMessage(
                                new Intent("com.valsavo.client.action.ACTION_STORAGE_STATUS")
                                        .putExtra("data", (Parcelable) getStorageStatusResponse));
                    break;
                    // Only logged; nothing else depends on this reply.
                    case SET_NOTIFICATION_ID_RESPONSE:
                        // просто отладочные штучки
                        Log.d("ru.valsavo.android.java", "SET_NOTIFICATION_ID_RESPONSE");
                        break;
                    case GET_CC_CONNECTION_REQUISITES_REPONSE:
                        GetCcConnectionRequisitesResponse getCcConnectionRequisitesResponse = new GetCcConnectionRequisitesResponse();
                        ThriftSerialize.deserialize(cp.getPayload(), getCcConnectionRequisitesResponse);
                        ValsavoApplication.sendBroadcastMessage(
                                new Intent("com.valsavo.client.action.ACTION_GET_CC_REQUISITES")
                                        .putExtra("data", (Parcelable) getCcConnectionRequisitesResponse));
                    default:
                        Log.i("ru.valsavo.android.java", "onModuleCommand other tag: " + functional);
                    break;
                }
            }

            // statistics
            valsavo.tag.statistics.COMMAND statistics = valsavo.tag.statistics.COMMAND.findByValue(cp.getTag());
            if ( statistics != null ) {
                switch ( statistics ) {
                    // Energy replies are matched to their period by
                    // statManager.statisticsResponseForPeriod.
                    case ENERGY_RESPONSE: {
                            energy_response response = new energy_response();
                            ThriftSerialize.deserialize(cp.getPayload(), response);
                            statManager.statisticsResponseForPeriod(response);
                        }
                    break;
                }
            }

            // zwave
            valsavo.tag.zwave.COMMAND zwave = valsavo.tag.zwave.COMMAND.findByValue(cp.getTag());
            if ( zwave != null ) {
                switch ( zwave ) {
                    // The node list reply only updates zwaveManager; unlike the failed-device
                    // replies below, it does not request the device list.
                    case LIST_NODE_RESPONSE: {
                            ListNodeResponse response = new ListNodeResponse();
                            ThriftSerialize.deserialize(cp.getPayload(), response);
                            zwaveManager.nodesListResponse(response);
                        }
                    break;
                    case REMOVE_FAILED_DEVICE_RESPONSE: {
                            valsavo.tag.zwave.RemoveDeviceResponse response = new valsavo.tag.zwave.RemoveDeviceResponse();
                            ThriftSerialize.deserialize(cp.getPayload(), response);
                            zwaveManager.removeFailedDeviceResponse(response);
                            getDeviceList();
                        }
                    break;
                    case REPLACE_FAILED_DEVICE_RESPONSE: {
                            ReplaceFailedDeviceResponse response = new ReplaceFailedDeviceResponse();
                            ThriftSerialize.deserialize(cp.getPayload(), response);
                            zwaveManager.replaceFailedDeviceResponse(response);
                            getDeviceList();
                        }
                    break;
                    case RESET_STICK_RESPONSE: {
                            ResetStickResponse response = new ResetStickResponse();
                            ThriftSerialize.deserialize(cp.getPayload(), response);
                            zwaveManager.resetControllerResponse(response);
                            getDeviceList();
                        }
                    break;
                    case START_LEARN_MODE_RESPONSE: {
                            StartLearnModeResponse response = new StartLearnModeResponse();
                            ThriftSerialize.deserialize(cp.getPayload(), response);
                            zwaveManager.startLearnModeResponse(response);
                        }
                    break;
                    // Learning can bring devices in or remove them, so the device list is
                    // requested after zwaveManager has been updated.
                    case LEARN_MODE_COMPLETE: {
                            LearnModeComplete response = new LearnModeComplete();
                            ThriftSerialize.deserialize(cp.getPayload(), response);
                            zwaveManager.learnModeResponse(response);
                            getDeviceList();
                        }
                    break;
                    case SET_SIS_ROLE_RESPONSE: {
                            SetSisRoleResponse response = new SetSisRoleResponse();
                            ThriftSerialize.deserialize(cp.getPayload(), response);
                            zwaveManager.sisRoleResponse(response);
                        }
                    break;
                    case DISABLE_SIS_ROLE_REPONSE: {
                            DisableSisRoleResponse response = new DisableSisRoleResponse();
                            ThriftSerialize.deserialize(cp.getPayload(), response);
                            zwaveManager.disableSISRoleResponse(response);
                        }
                    break;
                    case GET_CONTROLLER_CAPABILITIES_RESPONSE: {
                            GetControllerCapabilitiesResponse response = new GetControllerCapabilitiesResponse();
                            ThriftSerialize.deserialize(cp.getPayload(), response);
                            zwaveManager.getControllerCapabilitiesResponse(response);
                        }
                    break;
                }
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the account's project list to the native layer, which does the synchronization
     * itself.
     */
    public void synchronizeProjects(AccountProjectInfo[] accountProjectInfoList) {
        synchonizeProjects_(accountProjectInfoList);
    }

    /**
     * Server auxiliary packets are PktRoute envelopes. Their payload_type is looked up in the RTSP
     * relay command set, and only VIDEO_READY is handled. Decoding errors and unknown types are
     * silently dropped.
     */
    @Override
    protected void onServerAuxiliary(byte[] bytes) {
        try {
            PktRoute pktRoute = new PktRoute();
            ThriftSerialize.deserialize(bytes, pktRoute);

            valsavo.tag.rtsp_server_relay.COMMAND tag = valsavo.tag.rtsp_server_relay.COMMAND.findByValue(pktRoute.getPayload_type());
            if ( tag != null ) {
                switch ( tag ) {
                    case VIDEO_READY: {
                        VideoReady response = new VideoReady();
                        ThriftSerialize.deserialize(pktRoute.getPayload(), response);
                        valsavoCamerasManager.videoReady(response);
                    }
                    break;
                }
            }

        } catch ( Exception ignored ) {
        }
    }

    /**
     * Removes every controller on the native side. UserConfig.controllers is not changed here,
     * unlike in signOutProject.
     */
    public void removeAllControllers() {
        removeAllControllersNative_();
    }
    //----------------------MODULE COMMAND

    private final JobManager jobManager = new JobManager(
            new Configuration.Builder(ValsavoApplication.getContext())
                    .build());

    /**
     * Listeners are called in the order they were added, and each one is called once for every
     * time it was added.
     */
    public void addUpdateDeviceListListener(DeviceListInteractor.IDeviceListUpdatesListener listener){
        updateDeviceListListeners.add(listener);
    }

    public void removeUpdateDeviceListListener(DeviceListInteractor.IDeviceListUpdatesListener listener) {
        updateDeviceListListeners.remove(listener);
    }

    /**
     * Pass null to detach; the matching reply is then dropped after any project update.
     */
    public void setOnAddTokenListener(ControllerLinkBack.OnAddTokenListener onAddTokenListener) {
        this.onAddTokenListener = onAddTokenListener;
    }

    public void setOnListTokenListener(ControllerLinkBack.OnListTokenListener onListTokenListener) {
        this.onListTokenListener = onListTokenListener;
    }

    public void setOnListWifiNetworkListener(ControllerLinkBack.OnListWifiNetworkListener onListWifiNetworkListener) {
        this.onListWifiNetworkListener = onListWifiNetworkListener;
    }

    public void setOnWifiStatusListener(ControllerLinkBack.OnGetWifiStatusListener listener) {
        this.onWifiStatusListener = listener;
    }

    public void setOnConnectToWifiNetworkListener(ControllerLinkBack.OnConnectToWifiNetworkListener listener) {
        this.onConnectToWifiNetworkListener = listener;
    }

    public void setOnSwitchToAppModeListener(ControllerLinkBack.OnSwitchToAppModeListener listener) {
        this.onSwitchToAppModeListener = listener;
    }

    public void setOnChangeApSettingsListener(ControlCenterChangeApCallBack.OnChangeApSettingsListener listener) {
        this.onChangeApSettingsListener = listener;
    }

    public void setOnEnableWifiListener(ControlCenterChangeApCallBack.OnEnableWifiListener listener) {
        this.onEnableWifiListener = listener;
    }

    public void onScriptByIDResponse(GetScriptByIdResponse scriptByIdResponse) {
    }

    /**
     * Adding and removing take the same lock that alarmDevice uses when it copies the list.
     */
    public void registerAlarmTriggeredListener(IAlarmTriggeredListener listener){
        synchronized (mIAlarmTriggeredListeners){
            mIAlarmTriggeredListeners.add(listener);
        }
    }

    public void unregisterAlarmTriggeredListener(IAlarmTriggeredListener listener){
        synchronized (mIAlarmTriggeredListeners){
            mIAlarmTriggeredListeners.remove(listener);
        }
    }

    /**
     * Exposes the statistics manager so callers can set the power-stat flag or counter that the
     * handlers here check.
     */
    public StatisticsManager getStatManager() {
        return statManager;
    }

    /**
     * Field initializers, including jobManager and every manager, run after super() and before
     * this body, so getChinaCloudAccount can queue its job here. server starts as the default
     * server until changeCCServer replaces it.
     */
    private ValsavoManager() {
        super();
        // The first link is built from the default server with failover false and false as the
        // last argument. It is built before server is assigned, which is why the default server is
        // read directly from LibnetConfig here.
        recreateControllerLink(LibnetConfig.getInstance().getClientId(),
                LibnetConfig.getInstance().getDeviceName(),
                LibnetConfig.getInstance().getAppVersion(),
                LibnetConfig.getInstance().getLanguage(),
                LibnetConfig.getInstance().getNotificationId(),
                LibnetConfig.getInstance().getDefaultServer(),
                LibnetConfig.getInstance().isUseSsl(),
                LibnetConfig.getInstance().getOs(),
                LibnetConfig.getInstance().getOsVersion(),
                LibnetConfig.getInstance().getWorkPath(),
                false, LibnetConfig.getInstance().isDebug(),
                LibnetConfig.getInstance().getDebugPath(), false);

        server = LibnetConfig.getInstance().getDefaultServer();
        getChinaCloudAccount();
    }

    /**
     * Only shows message as a short toast; nothing is cleared.
     */
    public void clearLog(Context context, String message){
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Resets the project, time zone, connection, update and scenario state. The Z-Wave, client and
     * statistics managers are not touched here; doFirstOnReady resets Z-Wave state on a first
     * connection.
     */
    public void clearAll() {
        project.clearAll();
        timeZoneManager.clean();
        controllerConnectionManager.clean();
        updateManager.clean();
        scenariosManager.clear();
    }

    /**
     * Built with this instance as its IZwaveManager, so the requests it makes go out through the
     * STICK methods above.
     */
    private final ZwaveManager zwaveManager = new ZwaveManager(this);

    public ZwaveManager getZwaveManager() {
        return zwaveManager;
    }

    public IConnector getConnector() {
        return connector;
    }

    public ServerConnectionManager getServerConnectionManager() {
        return serverConnectionManager;
    }

    public ClientsManager getClientsManager() {
        return clientsManager;
    }

    public TimeZoneManager getTimeZoneManager() {
        return timeZoneManager;
    }

    public UpdateManager getUpdateManager() {
        return updateManager;
    }

    public String getServer() {
        return server;
    }

    public ControllerConnectionManager getControllerConnectionManager() {
        return controllerConnectionManager;
    }

    /**
     * Requests a snapshot for one camera id. The reply arrives as GET_CAMERA_SNAPSHOT_RESPONSE and
     * comes back to this manager through snapshotNativeResponse.
     */
    private final SnapshotManager snapshotManager = new SnapshotManager(new SnapshotManagerImpl() {
        @Override
        public void getSnapshot(String microID) {
        GetCameraSnapshot getCameraSnapshot = new GetCameraSnapshot();
        getCameraSnapshot.setDevice_id(microID);

        client_payload cp = new client_payload();
            cp.setTag(valsavo.tag.homebuilder.COMMAND.GET_CAMERA_SNAPSHOT.getValue());
        cp.setPayload(ThriftSerialize.serialize(getCameraSnapshot));
        sendPayload(cp);
        }
    });

    public SnapshotManager getSnapshotManager() {
        return snapshotManager;
    }

    /**
     * Deletes go through deleteDevice. onDeleteDeviceResponse reports back with deleteSuccess or
     * deleteError after it has updated the project.
     */
    private final DeviceDeleteManager deviceDeleteManager = new DeviceDeleteManager(new DeviceDeleteImpl() {
        @Override
        public void delete(String deviceId, String deviceName, String moduleName) {
            deleteDevice(deviceId, deviceName, moduleName);
        }
    });

    public DeviceDeleteManager getDeviceDeleteManager() {
        return deviceDeleteManager;
    }

    public AddDeleteManager getAddDeleteManager() {
        return addDeleteManager;
    }

    /**
     * The script list reply goes through onListScriptDescriptionResponse, which also refreshes the
     * native layer, and add or modify replies go straight back to this manager.
     */
    private final ScenariosManager scenariosManager = new ScenariosManager(new ScenarioManagerImpl() {
        @Override
        public void requestScenarioList() {
        execCommandByTag(valsavo.tag.homebuilder.COMMAND.LIST_SCRIPT.getValue());
        }

        @Override
        public void addOrModifyScript(AddOrModifyScript script) {
        execCommand(valsavo.tag.homebuilder.COMMAND.ADD_OR_MODIFY_SCRIPT.getValue(), script);
        }
    });

    public ScenariosManager getScenariosManager() {
        return scenariosManager;
    }

    /**
     * The callback runs first, on the calling thread, and only then is the request sent. It
     * travels over the server auxiliary channel as a PktRoute aimed at the service target,
     * carrying the device id, the REQUEST_VIDEO tag and the serialized request. The answer returns
     * as VIDEO_READY in onServerAuxiliary.
     */
    private final ValsavoCamerasManager valsavoCamerasManager = new ValsavoCamerasManager(new ValsavoCamerasManager.ValsavoCamerasImpl() {
        @Override
        public void requestVideoInfo(RequestVideoInfo requestVideoInfo, String deviceId, kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
            callback.invoke();
            sendServerAuxiliaryNative_(ThriftSerialize.serialize(new PktRoute(
                    Target.SERVICE,
                    deviceId,
                    valsavo.tag.rtsp_server_relay.COMMAND.REQUEST_VIDEO.getValue(),
                    ByteBuffer.wrap(ThriftSerialize.serialize(requestVideoInfo))
            )));
        }
    });

    public ValsavoCamerasManager getValsavoCamerasManager() {
        return valsavoCamerasManager;
    }

    /**
     * Sends only the reboot tag. No case above handles a reply to it.
     */
    public void rebootController() {
        execCommandByTag(COMMAND.REBOOT_CC.getValue());
    }

    /**
     * The reply is broadcast under the ACTION_GET_CC_REQUISITES action, with the response in the
     * "data" extra.
     */
    public void getControllerRequisites() {
        execCommandByTag(COMMAND.GET_CC_CONNECTION_REQUISITES.getValue());
    }

    /**
     * Both PINs go in one request. The result is broadcast as ACTION_CHANGE_PIN_STATUS rather than
     * returned to the caller.
     */
    public void changePin(String oldPin, String newPin) {
        ChangePin changePinRequest = new ChangePin(oldPin, newPin);
        execCommand(COMMAND.CHANGE_PIN.getValue(), changePinRequest);
    }
}
