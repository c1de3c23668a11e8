/*
 * An immutable set of client settings (identity, app and OS versions, language, SSL and debug
 * flags, paths, default server), reached through a process-wide instance. Callers set the values
 * on a Builder, call build(), and install the result with initDefault. Until that happens,
 * getInstance lazily creates an instance holding only the Builder's defaults. Getters just return
 * the values copied from the Builder at construction.
 */
package com.valsavo.client.core;

public class LibnetConfig {

    /**
     * Shared instance. It is replaced wholesale by initDefault and created lazily by getInstance.
     */
    private static LibnetConfig sInstance;
    private String clientId;
    private String deviceName;

    private String appVersion;
    private String language;

    private String notificationId;
    private boolean useSsl;
    private String os;
    private String osVersion;
    private String workPath;
    private String debugPath;
    private String defaultServer;
    private boolean debug;

    /**
     * If initDefault has not run yet, the first call builds an all-default config. A later
     * initDefault swaps in a new object, but references taken earlier keep the old values.
     */
    public static LibnetConfig getInstance() {
        if (sInstance == null) {
            sInstance = new LibnetConfig(new LibnetConfig.Builder());
        }
        return sInstance;
    }

    /**
     * The argument is stored as-is with no null check. Passing null makes the next getInstance
     * fall back to a fresh default config.
     */
    public static void initDefault(LibnetConfig libnetConfig) {
        sInstance = libnetConfig;
    }

    /**
     * Copies every Builder field once, so changing the Builder after build() does not affect this
     * object. Being protected, the constructor is reached through Builder.build() or a subclass.
     */
    protected LibnetConfig(Builder builder) {
        this.clientId = builder.clientId;
        this.deviceName = builder.deviceName;
        this.appVersion = builder.appVersion;
        this.language = builder.language;
        this.notificationId = builder.notificationId;
        this.useSsl = builder.useSsl;
        this.os = builder.os;
        this.osVersion = builder.osVersion;
        this.workPath = builder.workPath;
        this.debug = builder.debug;
        this.debugPath = builder.debugPath;
        this.defaultServer = builder.defaultServer;
    }

    public String getClientId() {
        return clientId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getLanguage() {
        return language;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public boolean isUseSsl() {
        return useSsl;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getWorkPath() {
        return workPath;
    }

    public String getDebugPath() {
        return debugPath;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getDefaultServer() {
        return defaultServer;
    }

    /**
     * Each setter returns the same Builder, so calls can be chained. The defaults are empty
     * strings for the ids, versions and server, "en" for language, "android" for os, "/" for both
     * paths, SSL on and debug off.
     */
    public static class Builder {
        private String clientId = "";
        private String deviceName = "";

        private String appVersion= "";
        private String language = "en";
        /**
         * This is the only field whose default is null rather than a string.
         */
        private String notificationId = null;
        private boolean useSsl = true;
        private String os = "android";
        private String osVersion = "";
        private String workPath = "/";
        private boolean debug = false;
        private String debugPath = "/";
        private String defaultServer = "";

        public Builder setClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder setDeviceName(String deviceName) {
            this.deviceName = deviceName;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setLanguage(String language) {
            this.language = language;
            return this;
        }

        public Builder setNotificationId(String notificationId) {
            this.notificationId = notificationId;
            return this;
        }

        public Builder useSsl(boolean useSsl) {
            this.useSsl = useSsl;
            return this;
        }

        public Builder setOs(String os) {
            this.os = os;
            return this;
        }

        public Builder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public Builder setWorkPath(String workPath) {
            this.workPath = workPath;
            return this;
        }

        public Builder setDebugPath(String debugPath) {
            this.debugPath = debugPath;
            return this;
        }

        public Builder setDefaultServer(String defaultServer) {
            this.defaultServer = defaultServer;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Each call returns a new object and does not register it, so initDefault must be called
         * for getInstance to return it.
         */
        public LibnetConfig build() {
            return new LibnetConfig(this);
        }
    }
}
