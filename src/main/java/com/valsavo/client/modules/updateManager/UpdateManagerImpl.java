/*
 * Device-side commands that UpdateManager issues; none returns a result, so outcomes must arrive
 * separately.
 */
package com.valsavo.client.modules.updateManager;

public interface UpdateManagerImpl {
    void checkProcess();
    void modeCheckUpdate();
    void checkFirmwareUpdate();
    void startFirmwareUpdate();
    void modeDownloadAndInstallOnly();
    void modeDownloadOnly();
    void modeInstallOnly();
    void getCCVersion();
}
