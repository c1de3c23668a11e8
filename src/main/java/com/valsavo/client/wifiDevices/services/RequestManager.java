package com.valsavo.client.wifiDevices.services;

import com.google.gson.Gson;
import com.valsavo.client.DemoService;
import com.valsavo.client.data_layer.holders.UserSettingsHolder;
import com.valsavo.client.house.HouseManager;
import com.valsavo.client.house.HouseUploader;
import com.valsavo.client.repositories.AuthRepository;
import com.valsavo.client.utils.NetworkHelper;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;

/**
 * Sends device commands: directly to the device first, then to the cloud when the direct send
 * fails.
 */
public class RequestManager {
    private OkHttpClient client;
    private Gson gson;
    HouseManager house;


    /**
     * Limit on the JSON length of one command. Larger commands are split into chunks.
     */
    private static final int MAX_COMMAND_SYMBOLS = 350;

    /**
     * JSON length of the "type" entry added to each chunk before the device send.
     */
    private static final int TYPE_ENTRY_SYMBOLS = ",\"type\":\"data\"".length();

    private static RequestManager instance;
    /**
     * Created on the first call and reused after that.
     */
    public static RequestManager getInstance() {
        if(instance == null)
            instance = new RequestManager();
        return instance;
    }

    /**
     * Constructor sets Authenticator
     */
    public RequestManager(){
        this.client=new OkHttpClient();
        this.gson= new Gson();
        this.house = HouseManager.getInstance();

        setUser();
    }

    /**
     * setUser creates Authenticator from the auth header
     */
    public void setUser(){
        Authenticator authenticator = NetworkHelper.createAuthenticator(AuthRepository.INSTANCE.getAuthHeader());
        client = client.newBuilder().authenticator(authenticator).build();
    }


    /**
     * sendRequest - sends request to device and uploads to the server if needed
     * @param deviceId - device identificator in the system
     * @param key - command/sensors key to be added to the parameters map
     * @param value - command/sensors value to be added to the parameters map
     */
    public void sendRequest(String deviceId, String key, boolean value){
        LinkedHashMap<String, Object> map =new LinkedHashMap<>();
        map.put(key, value);
        sendRequest(deviceId, map);
    }

    /**
     * sendRequest - sends request to device and uploads to the server if needed
     * @param deviceId - device identificator in the system
     * @param key - command/sensors key to be added to the parameters map
     * @param value - command/sensors value to be added to the parameters map
     */
    public void sendRequest(String deviceId, String key, int value){
        LinkedHashMap<String, Object> map =new LinkedHashMap<>();
        map.put(key, value);
        sendRequest(deviceId, map);
    }

    /**
     * sendRequest - sends request to device and uploads to the server if needed
     * @param deviceId - device identificator in the system
     * @param key - command/sensors key to be added to the parameters map
     * @param value - command/sensors value to be added to the parameters map
     */
    public void sendRequest(String deviceId, String key, float value){
        LinkedHashMap<String, Object> map =new LinkedHashMap<>();
        map.put(key, value);
        sendRequest(deviceId, map);
    }

    /**
     * sendRequest - sends request to device and uploads to the server if needed
     * @param deviceId - device identificator in the system
     * @param key - command/sensors key to be added to the parameters map
     * @param value - command/sensors value to be added to the parameters map
     */
    public void sendRequest(String deviceId, String key, String value){
        LinkedHashMap<String, Object> map =new LinkedHashMap<>();
        map.put(key, value);
        sendRequest(deviceId, map);
    }

    /**
     * sendRequest - sends request to device and uploads to the server if needed
     * @param deviceId - device identificator in the system
     * @param params - parameters map with commands/sensors to send
     */
    public void sendRequest(String deviceId, LinkedHashMap<String,Object> params){
        if (HouseManager.DEMO) {
            DemoService.INSTANCE.getDemoDeviceService().updateDeviceValues(deviceId, params);
            return;
        }
        long houseServerId = house.activeHouseServerId();
        // -1 means there is no active house on the server, so nothing is uploaded.
        boolean needUploadToCloud = houseServerId != -1;
        if (gson.toJson(params).length()>=MAX_COMMAND_SYMBOLS){
            LinkedList<LinkedHashMap<String,Object>> splittedParams = new LinkedList<>();
            LinkedHashMap<String,Object> command = new LinkedHashMap<>();

            //divide command
            for (String key:params.keySet()) {
                // Estimated size of one entry. For key "mode" and value 12, the estimate is 6 + 2
                // + 2 = 10.
                int size = gson.toJson(key).length() + gson.toJson(params.get(key)).length()+2; // 2 used cause of ':' and ','
                // An entry longer than the limit still ends up alone in its own chunk.
                if (gson.toJson(command).length() + size + TYPE_ENTRY_SYMBOLS <= MAX_COMMAND_SYMBOLS)
                    command.put(key, params.get(key));
                else {
                    if (!command.isEmpty()) {
                        splittedParams.add(command);
                    }
                    command = new LinkedHashMap<>();
                    command.put(key, params.get(key));
                }
            }
            if (!command.isEmpty()) {
                splittedParams.add(command);
            }

            for (LinkedHashMap<String, Object> params_path:splittedParams){
                boolean needSendDevice= deviceId !=null;
                boolean uploadPath = needUploadToCloud;
                if (needSendDevice){
                    params_path.put("type","data");
                    // A chunk is uploaded only when the device send fails. Each chunk is
                    // decided on its own.
                    uploadPath = !WifiDeviceManager.getInstance().sendCommand(deviceId, params_path)&&needUploadToCloud;
                }

                if (uploadPath){
                    // The cloud receives only the command keys.
                    params_path.remove("type");
                    HouseUploader.modifyDevice(false, houseServerId, deviceId, params_path);
                }
            }
        }else {
            boolean needSendDevice = deviceId !=null;
            if (needSendDevice){
                params.put("type","data");
                needUploadToCloud = !WifiDeviceManager.getInstance().sendCommand(deviceId, params) && needUploadToCloud;
            }
            if (needUploadToCloud) {
                params.remove("type");
                HouseUploader.modifyDevice(false, houseServerId, deviceId, params);
            }
        }

        //Count power switching commands
        for(Map.Entry<String, Object> entry : params.entrySet()) {
            if (isPowerCommand(entry.getKey())){
                UserSettingsHolder.INSTANCE.setDevicePowerChangesCount(UserSettingsHolder.INSTANCE.getDevicePowerChangesCount() + 1);
            }
        }
    }


    /**
     * sendRequests - send request to multiple devices
     * @param ids - device identificators
     * @param params - parameters map, copied for each device
     * */
    public void sendRequests(List<String> ids, LinkedHashMap<String,Object> params ){
        for (String id: ids) {
            // Each device gets its own copy, because sendRequest adds and removes "type" in the
            // map it is given.
            sendRequest(id, new LinkedHashMap<>(params));
        }
    }

    /**
     * Only these exact keys count as power switching.
     */
    private boolean isPowerCommand(String key) {
        return key.equals("relay:on[0]") || key.equals("relay:on[1]") || key.equals("relay:on[2]") ||
                key.equals("relay:on[3]") || key.equals("lamp:on[0]");
    }
}
