// Stand-in for the Fenrofen camera SDK bean com.fenrofen.sdk.bean.DeviceUpgradeInfo: a firmware check result.
package com.fenrofen.sdk.bean;

public class DeviceUpgradeInfo {

    private int upgradeStatus;
    private String upgradeUrl;
    private String newVersion;

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    public String getUpgradeUrl() {
        return upgradeUrl;
    }

    public void setUpgradeUrl(String upgradeUrl) {
        this.upgradeUrl = upgradeUrl;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }
}
