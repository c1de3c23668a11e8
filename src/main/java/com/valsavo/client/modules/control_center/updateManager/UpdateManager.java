/*
 * Drives firmware updates through the injected UpdateManagerImpl and chooses between a single
 * update command and a staged flow of check, download only, then install downloaded. The choice
 * depends on whether the CC version supports stages. Outgoing calls go to the impl, and the
 * replies must be fed back through onGetCCVersionResponse, setProcessResponse,
 * onCheckFirmwareUpdateResponse and onFirmwareUpdateComplete. Those methods update the shared
 * fields updateStage, processState, stageUpdateSupported and ccVersionReceived, then notify the
 * listener sets. A version reply must arrive before the staged flow can be used. clean restores
 * every field to its initial value except activityVisible.
 */
package com.valsavo.client.modules.control_center.updateManager;

import com.valsavo.client.modules.control_center.Versions;
import com.valsavo.client.modules.updateManager.UpdateManagerImpl;

import java.util.LinkedHashSet;
import java.util.Set;

import valsavo.tag.functional.CcVersion;
import valsavo.tag.functional.CheckFirmwareUpdateResponse;
import valsavo.tag.functional.FirmwareUpdateComplete;
import valsavo.tag.functional.GetFirmwareUpdateStatusResponse;

public class UpdateManager implements IUpdateManager {
    private final UpdateManagerImpl updateManagerImpl;
    /**
     * LinkedHashSets keep registration order and ignore a listener added twice. A listener must
     * not add or remove listeners while being notified, because the iterator would throw.
     */
    private final Set firmwareUpdateStageListeners = new LinkedHashSet();
    private final Set checkFirmwareUpdateResponseListeners = new LinkedHashSet();
    private final Set firmwareUpdateCompleteListeners = new LinkedHashSet();
    private final Set getCCVersionResponseListeners = new LinkedHashSet();
    private boolean activityVisible = false;
    private boolean projectNeedUpdate;
    private boolean showFeatures = false;
    private String projectVersion = "";
    /**
     * Holds a STAGE_ constant or a negative failure code; 0 is STAGE_UNKNOWN.
     */
    private int updateStage;
    /**
     * Once any version reply reports stage support this stays true until clean, because
     * onGetCCVersionResponse ORs the new result into it.
     */
    private boolean stageUpdateSupported;
    private boolean ccVersionReceived;
    /**
     * -1 means the update process state has not been queried yet. setProcessResponse then sets 0
     * for idle or 1 for an update in progress.
     */
    private int processState;

    public UpdateManager(UpdateManagerImpl updateManagerImpl) {

        this.updateManagerImpl = updateManagerImpl;
        updateStage = 0;
        stageUpdateSupported = false;
        ccVersionReceived = false;
        processState = -1;
    }

    /**
     * b must be non-null, since it is unboxed. A negative result resets the stage to unknown
     * before the stage listeners are told, and the status string they receive is null.
     */
    private void dispatchCheckResult(Boolean b) {
        if (!b)
            updateStage = 0;
        for (Object listener : firmwareUpdateStageListeners) {
            FirmwareUpdateStageListener l = (FirmwareUpdateStageListener) listener;
            l.onCheckFirmwareUpdateResponse(b, null);
        }
    }

    /**
     * A successful download immediately starts the install through modeInstallOnly and sets
     * STAGE_INSTALLING. A failure stores DOWNLOADING_FAIL (-1). In both cases the stage listeners
     * receive the new value.
     */
    private void onDownloadOnlyComplete(boolean status) {
        if (status) {
            updateStage = STAGE_INSTALLING;
            updateManagerImpl.modeInstallOnly();
        } else {
            updateStage = DOWNLOADING_FAIL;
        }
        for (Object listener : firmwareUpdateStageListeners) {
            FirmwareUpdateStageListener l = (FirmwareUpdateStageListener) listener;
            l.onChangeStage(updateStage);
        }
    }

    /**
     * Success gives STAGE_FINAL and clears projectNeedUpdate before the listeners run; failure
     * gives INSTALLING_FAIL (-2).
     */
    private void onInstallDownloadedComplete(boolean status) {
        updateStage = status ? STAGE_FINAL : INSTALLING_FAIL;
        if (updateStage == STAGE_FINAL)
            setProjectNeedUpdate(false);
        for (Object listener : firmwareUpdateStageListeners) {
            FirmwareUpdateStageListener l = (FirmwareUpdateStageListener) listener;
            l.onChangeStage(updateStage);
        }
    }

    @Override
    public void addCheckFirmwareUpdateResponseListener(CheckFirmwareUpdateResponseListener listener) {
        this.checkFirmwareUpdateResponseListeners.add(listener);
    }

    @Override
    public void addFirmwareUpdateCompleteListener(FirmwareUpdateCompleteListener listener) {
        this.firmwareUpdateCompleteListeners.add(listener);
    }

    @Override
    public void addFirmwareUpdateStageListener(FirmwareUpdateStageListener listener) {
        this.firmwareUpdateStageListeners.add(listener);
    }

    @Override
    public void addGetCCVersionResponseListener(GetCCVersionResponseListener listener) {
        this.getCCVersionResponseListeners.add(listener);
    }

    /**
     * Проверка обновления. Если CC поддерживает поэтапное обновление и состояние процесса
     * обновления уже известно, запускается режим проверки, иначе сначала запрашивается
     * состояние процесса. В иных случаях выполняется команда CC без указания режима.
     */
    @Override
    public void checkFirmwareUpdate() {
        // Without a version reply, this call requests the version and also sends the plain check
        // command. The first check is therefore never staged.
        if (ccVersionReceived) {
            if (stageUpdateSupported) {
                // A first staged check only queries the process state. If the stage is still
                // unknown, setProcessResponse then starts the check mode itself.
                if (processState < 0)
                    updateManagerImpl.checkProcess();
                else
                    updateManagerImpl.modeCheckUpdate();
                return;
            }
        } else
            updateManagerImpl.getCCVersion();
        updateManagerImpl.checkFirmwareUpdate();
    }

    @Override
    public void getCCVersion() {
        updateManagerImpl.getCCVersion();
    }

    //3 days
    public boolean isTimeToShowUpdate() {
        // Integer division by 86400000 ms (one day) counts whole UTC days since the epoch. For
        // example, 300000000 ms gives 3, which returns true.
        long utcDaysFromEpoch = System.currentTimeMillis() / 86400000L;
        return utcDaysFromEpoch >= 3;
    }

    public void onCheckFirmwareUpdateResponse(CheckFirmwareUpdateResponse response) {
        // A reply saying no update is needed resets the stage before the listeners see it, so
        // getUpdateStage read inside a listener returns 0.
        if (!response.need_update)
            this.updateStage = STAGE_UNKNOWN;
        for (Object listener1 : checkFirmwareUpdateResponseListeners) {
            CheckFirmwareUpdateResponseListener listener = (CheckFirmwareUpdateResponseListener) listener1;
            listener.onCheckFirmwareUpdateResponse(response);
        }
    }

    public void onFirmwareUpdateComplete(FirmwareUpdateComplete response) {
        // Only when the CC supports stages is the reply routed into the stage logic; otherwise it
        // goes unchanged to the completion listeners.
        if (stageUpdateSupported) {
            // Replies that name their mode are dispatched by that mode, and umDownloadAndInstall
            // is handled the same way as a finished install.
            if (response.isSetMode()) {
                switch (response.getMode()) {
                    case umCheckUpdate:
                        boolean status = response.status;
                        // Stage listeners are notified before projectNeedUpdate is set, so they
                        // still see the old flag.
                        dispatchCheckResult(status);
                        setProjectNeedUpdate(status);
                        break;
                    case umDownloadOnly:
                        onDownloadOnlyComplete(response.status);
                        break;
                    case umInstallDownloaded:
                        onInstallDownloadedComplete(response.status);
                        break;
                    case umDownloadAndInstall:
                        onInstallDownloadedComplete(response.status);
                        break;
                    default:
                        break;
                }
            } else
                switch (updateStage) {
                    case STAGE_UNKNOWN:
                        onCheckFirmwareUpdateResponse(new CheckFirmwareUpdateResponse(response.status));
                        break;
                    case STAGE_DOWNLOADING:
                        onDownloadOnlyComplete(response.status);
                        break;
                    case STAGE_INSTALLING:
                        onInstallDownloadedComplete(response.status);
                        break;
                }
        } else
            for (Object firmwareUpdateCompleteListener : this.firmwareUpdateCompleteListeners) {
                FirmwareUpdateCompleteListener listener = (FirmwareUpdateCompleteListener) firmwareUpdateCompleteListener;
                listener.onFirmwareUpdateComplete(response);
            }
    }

    public void onGetCCVersionResponse(CcVersion response) {
        // Listeners run before projectVersion is stored, so getProjectVersion called inside them
        // returns the previous value. A null version is stored as an empty string.
        stageUpdateSupported = stageUpdateSupported || Versions.isSupportStageUpdate(response.version);
        ccVersionReceived = true;
        for (Object getCCVersionResponseListener : this.getCCVersionResponseListeners) {
            GetCCVersionResponseListener listener = (GetCCVersionResponseListener) getCCVersionResponseListener;
            listener.onGetCCVersionResponse(response);
        }
        projectVersion = response.version == null ? "" : response.version;
    }

    @Override
    public boolean removeCheckFirmwareUpdateResponseListener(CheckFirmwareUpdateResponseListener listener) {
        return this.checkFirmwareUpdateResponseListeners.remove(listener);
    }

    @Override
    public boolean removeFirmwareUpdateCompleteListener(FirmwareUpdateCompleteListener listener) {
        return this.firmwareUpdateCompleteListeners.remove(listener);
    }

    @Override
    public boolean removeFirmwareUpdateStageListener(FirmwareUpdateStageListener listener) {
        return this.firmwareUpdateStageListeners.remove(listener);
    }

    @Override
    public boolean removeGetCCVersionResponseListener(GetCCVersionResponseListener listener) {
        return this.getCCVersionResponseListeners.remove(listener);
    }

    /**
     * Ответ CC на запрос состояния процесса обновления. Если обновление идёт,
     * слушатели получают этап STAGE_UPDATING. Иначе, если этап не определён,
     * запускается режим проверки обновления.
     * @param response Структура результата запроса
     */
    public void setProcessResponse(GetFirmwareUpdateStatusResponse response) {
        if (response.is_updating_processing) {
            updateStage = STAGE_UPDATING;
            for (Object listener : firmwareUpdateStageListeners) {
                FirmwareUpdateStageListener l = (FirmwareUpdateStageListener) listener;
                l.onChangeStage(updateStage);
            }
            // This is set after the listeners run, so during onChangeStage processState still
            // holds its earlier value.
            processState = 1;
        } else {
            processState = 0;
            if (updateStage == STAGE_UNKNOWN)
                updateManagerImpl.modeCheckUpdate();
        }
    }

    @Override
    public void startFirmwareUpdate() {
        // Without a version reply only the version is requested; no update starts, and
        // startFirmwareUpdate must be called again.
        if (ccVersionReceived) {
            if (stageUpdateSupported) {
                // When the process state is still unknown, only the state is queried. If no update
                // is running, setProcessResponse then starts a check rather than a download, so
                // the caller has to call this method again to download.
                if (processState < 0)
                    updateManagerImpl.checkProcess();
                else {
                    // The stage is set and the download ordered before the listeners are told, so
                    // they read STAGE_DOWNLOADING.
                    updateStage = STAGE_DOWNLOADING;
                    updateManagerImpl.modeDownloadOnly();
                    for (Object item : firmwareUpdateStageListeners) {
                        FirmwareUpdateStageListener listener = (FirmwareUpdateStageListener) item;
                        listener.onChangeStage(updateStage);
                    }
                }
            } else
                updateManagerImpl.startFirmwareUpdate();
        } else
            updateManagerImpl.getCCVersion();
    }

    /**
     * Depends on projectVersion, which stays empty until a version reply arrives or
     * setProjectVersion is called.
     */
    public boolean supportSaveDimmer() {
        return Versions.isSupportSaveDimmer(this.projectVersion);
    }

    public void activityPaused() {
        activityVisible = false;
    }

    public void activityResumed() {
        activityVisible = true;
    }

    @Override
    public void clean() {
        projectNeedUpdate = false;
        projectVersion = "";
        showFeatures = false;
        stageUpdateSupported = false;
        ccVersionReceived = false;
        processState = -1;
        updateStage = 0;
    }

    @Override
    public String getProjectVersion() {
        return projectVersion;
    }

    @Override
    public int getUpdateStage() {
        return updateStage;
    }

    public boolean isActivityVisible() {
        return activityVisible;
    }

    public boolean isProjectNeedUpdate() {
        return projectNeedUpdate;
    }

    public boolean isShowFeatures() {
        return showFeatures;
    }

    public void setProjectNeedUpdate(boolean v) {
        this.projectNeedUpdate = v;
    }

    @Override
    public void setProjectVersion(String version) {
        // Unlike onGetCCVersionResponse, this stores a null argument as null instead of an empty
        // string.
        this.projectVersion = version;
    }

    public void setShowFeatures(boolean v) {
        this.showFeatures = v;
    }
}
