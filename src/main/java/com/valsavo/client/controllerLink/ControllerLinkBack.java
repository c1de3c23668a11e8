/*
 * Groups six single-method listener interfaces, each receiving one typed response: switching to AP
 * mode, joining a Wi-Fi network, Wi-Fi status, listing Wi-Fi networks, listing tokens and adding a
 * token. A caller implements the listener that matches the request it sends and gets the reply
 * object through that method.
 */
package com.valsavo.client.controllerLink;

import valsavo.tag.functional.ConnectToWifiNetworkResponse;
import valsavo.tag.functional.ListWifiNetworkResponse;
import valsavo.tag.functional.SwitchToApModeResponse;
import valsavo.tag.functional.WifiStatusResponse;
import valsavo.tag.homebuilder.AddTokenResponse;
import valsavo.tag.homebuilder.ListTokenResponse;

public interface ControllerLinkBack
{

    /**
     * Despite "AppMode" in the interface and method names, the parameter is a
     * SwitchToApModeResponse.
     */
    interface OnSwitchToAppModeListener {

        void onSwitchToAppModeResponse(SwitchToApModeResponse response);
    }

    interface OnConnectToWifiNetworkListener {

        void onConnectToWifiNetworkResponse(ConnectToWifiNetworkResponse response);
    }

    interface OnGetWifiStatusListener {

        void onGetWifiStatusResponse(WifiStatusResponse response);
    }

    interface OnListWifiNetworkListener {

        void onListWifiNetworkResponse(ListWifiNetworkResponse response);
    }

    interface OnListTokenListener {

        void onListTokenResponse(ListTokenResponse response);
    }

    interface OnAddTokenListener {

        void onAddTokenResponse(AddTokenResponse response);
    }

}
