/*
 * Six single-method callback interfaces, each handed exactly one response object. Two carry token
 * responses from the homebuilder package. The other four carry Wi-Fi results: a network list, a
 * status, a network connection and a switch to AP mode. The interfaces hold no state and require
 * no call order, so each implementer decides alone what to do with the response it receives.
 */
package com.valsavo.client.modules.control_center.controllerLink;

import valsavo.tag.functional.ConnectToWifiNetworkResponse;
import valsavo.tag.functional.ListWifiNetworkResponse;
import valsavo.tag.functional.SwitchToApModeResponse;
import valsavo.tag.functional.WifiStatusResponse;
import valsavo.tag.homebuilder.AddTokenResponse;
import valsavo.tag.homebuilder.ListTokenResponse;

public interface ControllerLinkBack {
    interface OnAddTokenListener {
        void onAddTokenResponse(AddTokenResponse response);
    }

    interface OnListTokenListener {
        void onListTokenResponse(ListTokenResponse response);
    }

    interface OnListWifiNetworkListener {
        void onListWifiNetworkResponse(ListWifiNetworkResponse response);
    }

    interface OnGetWifiStatusListener {
        void onGetWifiStatusResponse(WifiStatusResponse response);
    }

    interface OnConnectToWifiNetworkListener {
        void onConnectToWifiNetworkResponse(ConnectToWifiNetworkResponse response);
    }

    interface OnSwitchToAppModeListener {
        void onSwitchToAppModeResponse(SwitchToApModeResponse response);
    }
}
