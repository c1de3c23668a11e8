/*
 * Holds one controller's id, name, version, system info, demo flag, server and addresses. Each
 * longer constructor calls a shorter one and then sets its extra fields, so fields a caller leaves
 * out stay null, or false for isDemo. remoteIpAddress and remoteChannelId have getters but no
 * setters, so only a constructor can set them.
 */
package com.valsavo.libnetjv.wrapers;

public class ControllerInfo {
    private String id;
    private String name;
    private String version;
    private String systemInfo;
    private boolean isDemo;
    private String server;
    private String localIpAddress;
    private String remoteIpAddress;
    private String remoteChannelId;
    public ControllerInfo(String id, String name, String version, String systemInfo) {
        this.id = id;
        this.name = name;
        this.version = version;
        this.systemInfo = systemInfo;
    }

    public ControllerInfo(String id, String name, String version, String systemInfo,boolean isDemo) {
        this(id,name,version,systemInfo);
        this.isDemo = isDemo;
    }

    public ControllerInfo(String id, String name, String version, String systemInfo, boolean isDemo, String server) {
        this(id,name,version,systemInfo,isDemo);
        this.server = server;
    }

    /**
     * Chains to the five-argument constructor and sets server itself, which gives the same result
     * as going through the six-argument one.
     */
    public ControllerInfo(String id, String name, String version, String systemInfo, boolean isDemo, String server, String localIpAddress, String remoteIpAddress) {
        this(id,name,version,systemInfo,isDemo);
        this.server = server;
        this.localIpAddress = localIpAddress;
        this.remoteIpAddress = remoteIpAddress;
    }

    /**
     * Adds remoteChannelId on top of the eight-argument constructor, so this is the only
     * constructor that sets every field.
     */
    public ControllerInfo(String id, String name, String version, String systemInfo, boolean isDemo, String server, String localIpAddress, String remoteIpAddress, String remoteChannelId) {
        this(id, name, version, systemInfo, isDemo, server, localIpAddress, remoteIpAddress);
        this.remoteChannelId = remoteChannelId;
    }

    public String getId() {
        return id;
    }

    public String getLocalIpAddress() {
        return localIpAddress;
    }

    public String getName() {
        return name;
    }

    public String getRemoteChannelId() {
        return remoteChannelId;
    }

    public String getRemoteIpAddress() {
        return remoteIpAddress;
    }

    public String getServer() {
        return server;
    }

    public String getSystemInfo() {
        return systemInfo;
    }

    public String getVersion() {
        return version;
    }

    public boolean isDemo() {
        return isDemo;
    }

    public void setDemo(boolean demo) {
        isDemo = demo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocalIpAddress(String localIpAddress) {
        this.localIpAddress = localIpAddress;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setSystemInfo(String systemInfo) {
        this.systemInfo = systemInfo;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
