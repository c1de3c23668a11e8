/*
 * Callback interfaces that each receive one response object, either a ChangeApSettingResponse or
 * an EnableWifiResponse, once the matching operation has finished.
 */
package com.valsavo.client.modules.control_center.controllerLink;

import valsavo.tag.functional.ChangeApSettingResponse;
import valsavo.tag.functional.EnableWifiResponse;

public interface ControlCenterChangeApCallBack {
    interface OnChangeApSettingsListener {
        void onChangeApSettingsListener(ChangeApSettingResponse response);
    }

    interface OnEnableWifiListener {
        void onEnableWifiResponse(EnableWifiResponse response);
    }
}
