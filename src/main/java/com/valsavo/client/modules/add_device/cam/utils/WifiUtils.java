/*
 * Wraps the system WifiManager in a lazily created singleton that turns Wi-Fi on and joins a
 * network. connectWifi(ssid, password, type) first makes sure Wi-Fi is on, then ConnectHandler
 * removes any saved entry for that SSID. CreateWifiInfo then builds an open, WEP or WPA
 * configuration, and the new network is added and enabled. The constructor is private, so callers
 * go through getInstance, which needs ValsavoApplication.getContext() to be ready. Helpers also
 * start a scan and read the SSID of the current connection.
 */
package com.valsavo.client.modules.add_device.cam.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.valsavo.client.ValsavoApplication;

import java.util.List;

@SuppressLint("MissingPermission")
public class WifiUtils {

    /**
     * Shared by every method; getInstance fetches it again if the system service came back null.
     */
    private WifiManager wifiManager;
    private static WifiUtils instance = null;

    /**
     * These values are passed as the type argument to CreateWifiInfo; WIFICIPHER_INVALID, like any
     * other unknown value, falls to its default branch and yields null.
     */
    public static final int WIFICIPHER_NOPASS = 0;
    public static final int WIFICIPHER_WEP = 1;
    public static final int WIFICIPHER_WPA = 2;
    public static final int WIFICIPHER_INVALID = 4;

    private WifiUtils(Context $context) {
        wifiManager = (WifiManager) $context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static WifiUtils getInstance(){
        if (instance == null)
            instance = new WifiUtils(ValsavoApplication.getContext().getApplicationContext());

        // Retries the lookup so that a null service from the first creation does not stay in the
        // singleton.
        if (instance.wifiManager == null)
            instance.wifiManager = (WifiManager) ValsavoApplication.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        return instance;
    }

    /**
     * Returns false only for an unknown cipher type; otherwise it returns true whatever addNetwork
     * and enableNetwork report.
     */
    public boolean ConnectHandler(String name, String pwd, int type) {
        // Удаляем сохраненную конфигурацию этой сети
        WifiConfiguration tempConfig = IsExsits(name);
        // Dropping the saved entry first lets the new password and type replace it instead of
        // keeping the old settings.
        if (tempConfig != null) {
            wifiManager.removeNetwork(tempConfig.networkId);
        }

        // 连接WIFI
        WifiConfiguration wcg = CreateWifiInfo(name, pwd, type);
        if (wcg == null)
            return false;

        connectWifi(wifiManager.addNetwork(wcg));
        return true;
    }

    /**
     * Создание конфигурации сети по типу шифрования.
     * Для неизвестного типа возвращает null
     */
    public WifiConfiguration CreateWifiInfo(String SSID, String Password, int Type) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration takes a plain-text SSID in double quotes, so Cam1 is stored as "Cam1"
        // with the quotes.
        config.SSID = "\"" + SSID + "\"";

        switch (Type) {
            case WIFICIPHER_NOPASS: // нет пароля
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
            case WIFICIPHER_WEP: // с шифрованием WEP
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                // The quotes mark the WEP key as an ASCII string rather than hex digits.
                config.wepKeys[0] = "\"" + Password + "\"";
                config.wepTxKeyIndex = 0;
                break;
            case WIFICIPHER_WPA: // с шифрованием WPA
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                config.preSharedKey = "\"" + Password + "\"";
                break;
            default:
                return null;
        }
        return config;
    }

    /**
     * Проверка на существование сохраненной сети
     */
    public WifiConfiguration IsExsits(String SSID) {
        // Returns null both when nothing matches and when there is nothing to search.
        if (SSID==null || wifiManager==null)
            return null;

        List<WifiConfiguration> existingConfigs = wifiManager.getConfiguredNetworks();

        // getConfiguredNetworks can return null, for example while Wi-Fi is off.
        if (existingConfigs==null)
            return null;

        for (WifiConfiguration existingConfig : existingConfigs) {
            // Saved SSIDs may be stored with or without quotes, so both forms are tried; the first
            // match wins.
            if (existingConfig.SSID.equals("\"" + SSID + "\"") || existingConfig.SSID.equals(SSID)) {
                return existingConfig;
            }
        }

        return null;
    }

    /**
     * Включение WIFI
     */
    public boolean OpenWifi() {
        // Проверим он открыт или нет
        if (!wifiManager.isWifiEnabled()) 
            return wifiManager.setWifiEnabled(true);

        return true;
    }

    /**
     * Попытка соединиться с камерой
     */
    public void connectWifi(String ssid, String password, int WifiCipherType ) {
        if (wifiManager == null)
            return;

        if (getIsOpen()){
            // Соединиться доступно
            ConnectHandler(ssid, password, WifiCipherType);
        } else {
            // Открываем WIFI ...
            if (OpenWifi()){
                // Runs only if Wi-Fi was turned on; a failed setWifiEnabled leaves the call doing
                // nothing.
                ConnectHandler(ssid, password, WifiCipherType);

            }
        }
    }

    /**
     * Passing true disables all other networks. An id of -1, which addNetwork returns on failure,
     * makes this return false.
     */
    public boolean connectWifi(int networkId){
        // Включает сеть, отключая остальные
        return wifiManager.enableNetwork(networkId,true);
    }

    public boolean getIsOpen() {
        return wifiManager.isWifiEnabled();
    }

    /**
     * The scan runs in the background, so the list returned here comes from an earlier scan.
     */
    public List<ScanResult> getLists(){
        // startScan() запускает сканирование асинхронно
        wifiManager.startScan();
        // возвращает последние результаты, список может быть пустым
        List<ScanResult> results = wifiManager.getScanResults();

        return results;
    }

    public String getConnectWifiName() {

        // Reads a fresh service instead of the shared field, so it works even if the singleton was
        // never set up.
        WifiManager systemService = (WifiManager) ValsavoApplication.getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        if (systemService == null)
            return "";

        WifiInfo wifiinfo = systemService.getConnectionInfo();
        if (wifiinfo == null)
            return "";

        // The SSID usually comes back in double quotes, like the stored configurations.
        return wifiinfo.getSSID();
    }

}
