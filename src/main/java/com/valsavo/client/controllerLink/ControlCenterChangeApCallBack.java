/*
 * Two callback interfaces, one per response type, that receive the replies to requests that enable
 * Wi-Fi or change access point settings.
 */
package com.valsavo.client.controllerLink;

import valsavo.tag.functional.ChangeApSettingResponse;
import valsavo.tag.functional.EnableWifiResponse;

public interface ControlCenterChangeApCallBack {

    interface OnEnableWifiListener {

        void onEnableWifiResponse(EnableWifiResponse response);
    }

    interface OnChangeApSettingsListener {

        void onChangeApSettingsListener(ChangeApSettingResponse response);
    }


}
