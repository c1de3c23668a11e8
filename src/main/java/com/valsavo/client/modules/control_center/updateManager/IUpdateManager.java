/*
 * Contract for firmware update handling: checking for an update, starting it, asking for the CC
 * version, and tracking the current stage. It keeps separate listener sets for check results,
 * completion replies, version replies and stage changes. The STAGE_ constants and the two negative
 * failure codes are the values that getUpdateStage returns and onChangeStage delivers. The
 * project-needs-update flag and the show-features flag are plain getters and setters.
 */
package com.valsavo.client.modules.control_center.updateManager;

import valsavo.tag.functional.CcVersion;
import valsavo.tag.functional.CheckFirmwareUpdateResponse;
import valsavo.tag.functional.FirmwareUpdateComplete;

public interface IUpdateManager {
    /**
     * Stages are zero or positive and failures are negative, so a value below 0 marks a failed
     * download or a failed install.
     */
    int STAGE_UNKNOWN = 0;
    int STAGE_DOWNLOADING = 1;
    int STAGE_INSTALLING = 2;
    int STAGE_FINAL = 3;
    int STAGE_UPDATING = 4;  // controller reports an update already in progress
    int DOWNLOADING_FAIL = -1;
    int INSTALLING_FAIL = -2;

    boolean isProjectNeedUpdate();
    void clean();

    void checkFirmwareUpdate();
    void startFirmwareUpdate();
    void getCCVersion();
    boolean isTimeToShowUpdate();

    boolean isShowFeatures();
    void setProjectNeedUpdate(boolean v);
    void setShowFeatures(boolean v);

    void addCheckFirmwareUpdateResponseListener(CheckFirmwareUpdateResponseListener listener);
    void addFirmwareUpdateCompleteListener(FirmwareUpdateCompleteListener listener);
    void addGetCCVersionResponseListener(GetCCVersionResponseListener listener);

    boolean removeCheckFirmwareUpdateResponseListener(CheckFirmwareUpdateResponseListener listener);
    boolean removeFirmwareUpdateCompleteListener(FirmwareUpdateCompleteListener listener);
    boolean removeGetCCVersionResponseListener(GetCCVersionResponseListener listener);

    String getProjectVersion();

    void setProjectVersion(String version);

    public void addFirmwareUpdateStageListener(FirmwareUpdateStageListener listener);

    public int getUpdateStage();

    public boolean removeFirmwareUpdateStageListener(FirmwareUpdateStageListener listener);

    interface FirmwareUpdateStageListener {
        void onChangeStage(int value);
        /**
         * Reports whether an update is available; the status string may be null.
         */
        void onCheckFirmwareUpdateResponse(boolean b, String status);
    }

    interface CheckFirmwareUpdateResponseListener {
        void onCheckFirmwareUpdateResponse(CheckFirmwareUpdateResponse response);
    }

    interface GetCCVersionResponseListener {
        void onGetCCVersionResponse(CcVersion response);
    }

    interface FirmwareUpdateCompleteListener {
        void onFirmwareUpdateComplete(FirmwareUpdateComplete response);
    }
}
