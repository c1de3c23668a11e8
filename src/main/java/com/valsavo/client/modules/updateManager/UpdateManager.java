/*
 * Sends update commands through an UpdateManagerImpl and turns the replies passed to its public
 * handlers into stage changes for registered listeners. A version reply sets famousVersion and,
 * through Versions, whether staged updates are supported; until that reply arrives, check and
 * start only ask for the version. With staged updates, an update-status report has to come in
 * before checking or downloading, and completions then move the stage from downloading to
 * installing to final. Without staged updates, completions go unchanged to the complete listeners.
 */
package com.valsavo.client.modules.updateManager;

import com.valsavo.client.UserConfig;
import com.valsavo.client.modules.Versions;

import java.util.LinkedHashSet;
import java.util.Set;

import valsavo.tag.functional.CcVersion;
import valsavo.tag.functional.CheckFirmwareUpdateResponse;
import valsavo.tag.functional.FirmwareUpdateComplete;
import valsavo.tag.functional.GetFirmwareUpdateStatusResponse;

/**
 * Class that is responsible for the firmware update
 */
public class UpdateManager implements IUpdateManager {

    private boolean mProjectNeedUpdate;

    private boolean activityVisible = false;

    /**
     * stageUpdate means the device supports the separate check, download and install modes.
     * famousVersion means a version reply has arrived. alreadyUpdating is -1 while the status is
     * unknown, 0 when the device is idle and 1 when it is already updating.
     */
    private boolean stageUpdate;
    private boolean famousVersion;
    private int alreadyUpdating;

    public boolean isActivityVisible() { return activityVisible; }
    public void activityResumed() { activityVisible = true; }
    public void activityPaused() { activityVisible = false; }

    /**
     * Insertion-ordered sets: listeners are called in the order they were added, and adding the
     * same one twice has no effect. A callback that adds or removes a listener of the same kind
     * while it is being notified makes the loop throw ConcurrentModificationException.
     */
    private final Set<FirmwareUpdateStageListener> firmwareUpdateStageListeners = new LinkedHashSet<>();
    private final Set<CheckFirmwareUpdateResponseListener> checkFirmwareUpdateResponseListeners = new LinkedHashSet<>();
    private final Set<FirmwareUpdateCompleteListener> firmwareUpdateCompleteListeners = new LinkedHashSet<>();
    private final Set<GetCCVersionResponseListener> getCCVersionResponseListeners = new LinkedHashSet<>();

    private final UpdateManagerImpl mManagerImpl;

    public UpdateManager(UpdateManagerImpl managerImpl) {
        mManagerImpl = managerImpl;
        stage = STAGE_UNKNOWN;
        stageUpdate = false;
        famousVersion = false;
        alreadyUpdating = -1;
    }

    // region General
    @Override
    public void setProjectNeedUpdate(boolean projectNeedUpdate) {
        this.mProjectNeedUpdate = projectNeedUpdate;
    }

    @Override
    public void checkFirmwareUpdate() {
        // Trace of the branches. With no version yet, it sends a version query plus a plain check.
        // With staged updates and a known status, it sends the check mode. With staged updates and
        // an unknown status, it asks for the status, and that reply issues the check itself.
        // Without staged updates, it sends a plain check.
        if(famousVersion) {
            if (stageUpdate) {
                if (alreadyUpdating >= 0)
                    mManagerImpl.modeCheckUpdate();
                else
                    mManagerImpl.checkProcess();
            } else {
                mManagerImpl.checkFirmwareUpdate();
            }
        } else {
            mManagerImpl.getCCVersion();
            mManagerImpl.checkFirmwareUpdate();
        }
    }

    /**
     * Holds the current stage or failure code. clean() resets it to STAGE_UNKNOWN, and so does a
     * negative check result.
     */
    private int stage;
    @Override
    public void startFirmwareUpdate() {
        if(famousVersion) {
            if (stageUpdate) {
                if (alreadyUpdating >= 0) {
                    // The stage is set before the download command, so a completion that carries
                    // no mode is routed to onDownloadingResponse.
                    stage = STAGE_DOWNLOADING;
                    mManagerImpl.modeDownloadOnly();
                    for (FirmwareUpdateStageListener listener : firmwareUpdateStageListeners)
                        listener.onChangeStage(stage);
                } else {
                    // While the stage is STAGE_UNKNOWN, the status reply issues a check rather
                    // than a download, so downloading needs a later call to this method.
                    mManagerImpl.checkProcess();
                }
            } else {
                mManagerImpl.startFirmwareUpdate();
            }
        } else {
            // Only the version is requested here. Nothing starts until a later call finds
            // famousVersion set.
            mManagerImpl.getCCVersion();
        }
    }

    @Override
    public void getCCVersion() {
        mManagerImpl.getCCVersion();
    }

    @Override
    public boolean isProjectNeedUpdate() {
        return mProjectNeedUpdate;
    }

    private boolean isShowFeatures = false;

    @Override
    public boolean isShowFeatures() {
        return isShowFeatures;
    }

    @Override
    public void setShowFeatures(boolean isShowFeatures) {
        this.isShowFeatures = isShowFeatures;
    }

    private String projectVersion = "";

    @Override
    public void setProjectVersion(String projectVersion) {
        this.projectVersion = projectVersion;
    }

    /**
     * True when at least 3 days have passed since the last update
     */
    @Override
    public boolean isTimeToShowUpdate() {
        // Dividing by 86,400,000 ms gives whole UTC days since the epoch, so this compares day
        // numbers, not hours. If postUpdateCCTime is 100 and now falls in day 103, then 103 - 100
        // = 3 and the result is true even if fewer than 72 hours have passed; in day 102 the
        // result is false.
        return (System.currentTimeMillis() / 86400000) - UserConfig.postUpdateCCTime >= 3;
    }

    @Override
    public String getProjectVersion() {
        return projectVersion;
    }

    @Override
    public int getUpdateStage() {
        return this.stage;
    }

    @Override
    public void clean() {
        // Returns to the constructor state; listeners, activityVisible and the impl are kept.
        this.mProjectNeedUpdate = false;
        this.projectVersion = "";
        this.isShowFeatures = false;
        this.stageUpdate = false;
        this.famousVersion = false;
        this.alreadyUpdating = -1;
        stage = STAGE_UNKNOWN;
    }
    // endregion

    // region Response's handlers

    /**
     * Result of the downloading stage
     * Publish STAGE_INSTALLING stage or DOWNLOADING_FAIL
     */
    private void onDownloadingResponse(boolean isSuccess) {
        // On success the install command follows at once. The stage is set first, so a completion
        // without a mode goes to onInstallingResponse.
        if(isSuccess) {
            stage = STAGE_INSTALLING;
            mManagerImpl.modeInstallOnly();
        } else {
            stage = DOWNLOADING_FAIL;
        }

        for(FirmwareUpdateStageListener listener : firmwareUpdateStageListeners)
            listener.onChangeStage(stage);
    }

    /**
     * Result of the installing stage
     * Publish STAGE_FINAL stage or INSTALLING_FAIL
     */
    private void onInstallingResponse(boolean isSuccess) {
        stage = isSuccess ? STAGE_FINAL : INSTALLING_FAIL;
        // Only a successful install clears the need-update flag; INSTALLING_FAIL leaves it
        // unchanged.
        if(stage == STAGE_FINAL)
            this.setProjectNeedUpdate(false);

        for(FirmwareUpdateStageListener listener : firmwareUpdateStageListeners)
            listener.onChangeStage(stage);
    }

    /**
     * Response on checkFirmwareUpdate
     */
    public void onCheckFirmwareUpdateResponse(CheckFirmwareUpdateResponse response) {
        // A negative check clears the stage, so the next completion without a mode is read as a
        // check result again.
        if(!response.need_update)
            stage = STAGE_UNKNOWN;
        for(CheckFirmwareUpdateResponseListener listener : checkFirmwareUpdateResponseListeners)
            listener.onCheckFirmwareUpdateResponse(response);
    }

    public void setProcessResponse(GetFirmwareUpdateStatusResponse response) {
        // Stage listeners hear STAGE_UPDATING before alreadyUpdating becomes 1, so code reacting
        // inside that callback still sees the old status.
        if(response.is_updating_processing) {
            stage = STAGE_UPDATING;
            for (FirmwareUpdateStageListener listener : firmwareUpdateStageListeners)
                listener.onChangeStage(stage);
            alreadyUpdating = 1;
        } else {
            alreadyUpdating = 0;
            // Device idle: if no stage is in progress, continue straight to the check that
            // checkFirmwareUpdate or startFirmwareUpdate put off.
            if(stage == STAGE_UNKNOWN)
                mManagerImpl.modeCheckUpdate();
        }
    }

    /**
     * Dispatches the completion by its mode, or by the current stage when no mode is set
     */
    public void onFirmwareUpdateComplete(FirmwareUpdateComplete response) {
        if(stageUpdate) {
            if (response.isSetMode()) {
                switch (response.getMode()) {
                    // A check completion informs stage listeners and also records status as the
                    // need-update flag, so a false result clears it.
                    case umCheckUpdate: {
                        boolean status = response.status;
                        onCheckResponce(status);
                        setProjectNeedUpdate(status);
                        break;
                    }
                    case umDownloadOnly: {
                        onDownloadingResponse(response.status);
                        break;
                    }
                    case umInstallDownloaded: {
                        onInstallingResponse(response.status);
                        break;
                    }
                    // A combined download-and-install completion is treated as the install result,
                    // skipping the downloading stage.
                    case umDownloadAndInstall: {
                        onInstallingResponse(response.status);
                        break;
                    }
                }
            } else {
                // With no mode, the completion is read by the current stage. STAGE_UNKNOWN means a
                // check was pending, so the status is repackaged for check listeners. STAGE_FINAL,
                // STAGE_UPDATING and the failure codes match no case and are ignored.
                switch (stage) {
                    case STAGE_UNKNOWN:
                        onCheckFirmwareUpdateResponse(new CheckFirmwareUpdateResponse(response.status));
                        break;
                    case STAGE_DOWNLOADING: {
                        onDownloadingResponse(response.status);
                        break;
                    }
                    case STAGE_INSTALLING: {
                        onInstallingResponse(response.status);
                        break;
                    }
                }
            }
        } else {
            // Non-staged devices: the completion is passed on as it is, and the stage is not
            // touched.
            for (FirmwareUpdateCompleteListener listener : firmwareUpdateCompleteListeners)
                listener.onFirmwareUpdateComplete(response);
        }
    }

    /**
     * The only caller passes a primitive boolean, so the unboxing at the test never meets null.
     * The version is null because a completion carries none.
     */
    private void onCheckResponce(Boolean response) {
        if(!response)
            stage = STAGE_UNKNOWN;

        for (FirmwareUpdateStageListener listener : firmwareUpdateStageListeners)
            listener.onCheckFirmwareUpdateResponse(response, null);
    }

    public void onGetCCVersionResponse(CcVersion response) {
        // Sticky: once staged updates are supported they stay enabled, whatever later version
        // replies say, until clean().
        this.stageUpdate = stageUpdate ? stageUpdate : Versions.isSupportStageUpdate(response.version);
        famousVersion = true;

        // Listeners run before projectVersion is replaced, so getProjectVersion or
        // supportSaveDimmer called inside a callback still sees the previous value.
        for(GetCCVersionResponseListener listener : getCCVersionResponseListeners)
            listener.onGetCCVersionResponse(response);

        // A null version is stored as an empty string.
        projectVersion = (response.version != null) ? response.version : "";
    }

    public boolean supportSaveDimmer(){
        return Versions.isSupportSaveDimmer(projectVersion);
    }
    //endregion

    //region Listener managers
    @Override
    public void addFirmwareUpdateStageListener(FirmwareUpdateStageListener listener) {
        firmwareUpdateStageListeners.add(listener);
    }
    @Override
    public boolean removeFirmwareUpdateStageListener(FirmwareUpdateStageListener listener) {
        return firmwareUpdateStageListeners.remove(listener);
    }

    @Override
    public void addCheckFirmwareUpdateResponseListener(CheckFirmwareUpdateResponseListener listener) {
        checkFirmwareUpdateResponseListeners.add(listener);
    }
    @Override
    public boolean removeCheckFirmwareUpdateResponseListener(CheckFirmwareUpdateResponseListener listener) {
        return checkFirmwareUpdateResponseListeners.remove(listener);
    }

    @Override
    public void addFirmwareUpdateCompleteListener(FirmwareUpdateCompleteListener listener) {
        firmwareUpdateCompleteListeners.add(listener);
    }
    @Override
    public boolean removeFirmwareUpdateCompleteListener(FirmwareUpdateCompleteListener listener) {
        return firmwareUpdateCompleteListeners.remove(listener);
    }

    @Override
    public void addGetCCVersionResponseListener(GetCCVersionResponseListener listener) {
        getCCVersionResponseListeners.add(listener);
    }
    @Override
    public boolean removeGetCCVersionResponseListener(GetCCVersionResponseListener listener) {
        return getCCVersionResponseListeners.remove(listener);
    }

    // endregion
}
