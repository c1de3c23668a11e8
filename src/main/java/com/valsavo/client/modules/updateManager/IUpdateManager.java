/*
 * Contract for driving a device firmware update: int stage codes, four listener kinds with paired
 * add and remove methods, commands that ask for the version, check for an update or start one, and
 * getters and setters for cached project state. Command methods return nothing, so results arrive
 * later through the listeners.
 */
package com.valsavo.client.modules.updateManager;

import valsavo.tag.functional.CcVersion;
import valsavo.tag.functional.CheckFirmwareUpdateResponse;
import valsavo.tag.functional.FirmwareUpdateComplete;

public interface IUpdateManager {

    // Publish stage's values
    int STAGE_UNKNOWN = 0;
    int STAGE_DOWNLOADING = 1;
    int STAGE_INSTALLING = 2;
    int STAGE_FINAL = 3;
    int STAGE_UPDATING = 4;

    /**
     * Failure codes are negative, so they can share one int with the STAGE_* values in
     * onChangeStage and getUpdateStage without clashing.
     */
    int DOWNLOADING_FAIL = -1;
    int INSTALLING_FAIL = -2;

    // region Listeners
    interface FirmwareUpdateStageListener {
        void onChangeStage(int stage);
        /**
         * Reports the result of an update check to stage listeners; version may be null.
         */
        void onCheckFirmwareUpdateResponse(boolean status, String version);
    }
    void addFirmwareUpdateStageListener(FirmwareUpdateStageListener listener);
    /**
     * Returns whether the listener had been registered.
     */
    boolean removeFirmwareUpdateStageListener(FirmwareUpdateStageListener listener);

    interface CheckFirmwareUpdateResponseListener {
        void onCheckFirmwareUpdateResponse(CheckFirmwareUpdateResponse response);
    }
    void addCheckFirmwareUpdateResponseListener(CheckFirmwareUpdateResponseListener listener);
    boolean removeCheckFirmwareUpdateResponseListener(CheckFirmwareUpdateResponseListener listener);

    interface FirmwareUpdateCompleteListener {
        void onFirmwareUpdateComplete(FirmwareUpdateComplete response);
    }
    void addFirmwareUpdateCompleteListener(FirmwareUpdateCompleteListener listener);
    boolean removeFirmwareUpdateCompleteListener(FirmwareUpdateCompleteListener listener);

    interface GetCCVersionResponseListener {
        void onGetCCVersionResponse(CcVersion response);
    }
    void addGetCCVersionResponseListener(GetCCVersionResponseListener listener);
    boolean removeGetCCVersionResponseListener(GetCCVersionResponseListener listener);
    // endregion

    // region General
    void checkFirmwareUpdate();
    void startFirmwareUpdate();
    void getCCVersion();
    boolean isProjectNeedUpdate();
    void setProjectNeedUpdate(boolean projectNeedUpdate);
    boolean isShowFeatures();
    void setShowFeatures(boolean showFeatures);
    void setProjectVersion(String projectVersion);
    boolean isTimeToShowUpdate();
    String getProjectVersion();
    int getUpdateStage();
    void clean();
    // endregion
}
