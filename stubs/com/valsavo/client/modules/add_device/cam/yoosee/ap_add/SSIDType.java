// Stand-in for the Yoosee AP-mode Wi-Fi config SDK piece (vendor code, not on any registry): the security type of the home network.
package com.valsavo.client.modules.add_device.cam.yoosee.ap_add;

public enum SSIDType {
    NONE, WEP, PSK
}
