/*
 * Light bands reuse the lamp state handling as is, adding nothing.
 */
package com.valsavo.client.wifiDevices.localModels.devices;

public class WifiLightBand extends WifiLamp {

}
