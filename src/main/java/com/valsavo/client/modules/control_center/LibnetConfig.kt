/*
 * Holds settings that are copied once from a mutable Builder when the config is constructed.
 * Fields are set on the Builder either directly as vars or through setters that return the Builder
 * for chaining, and build() then snapshots them. Changing the Builder after build() does not
 * affect a config already built. The companion keeps a process-wide instance, which is filled with
 * all-default settings on its first read if initDefault has not supplied one.
 */
package com.valsavo.client.modules.control_center

/**
 * Конфинурационный класс для CC модуля.
 */
class LibnetConfig(builder: Builder) {

    val clientId: String = builder.clientId
    val deviceName: String = builder.deviceName
    val appVersion: String = builder.appVersion
    val language: String = builder.language
    val notificationId: String? = builder.notificationId
    val isUseSsl: Boolean = builder.useSsl
    val os: String = builder.os
    val osVersion: String = builder.osVersion
    val workPath: String = builder.workPath
    val isDebug: Boolean = builder.debug
    val debugPath: String = builder.debugPath
    val defaultServer: String = builder.defaultServer

    class Builder {
        var clientId = ""
        var deviceName = ""
        var appVersion = ""
        var language = "en"
        var notificationId: String? = null
        var useSsl = true
        var os = "android"
        var osVersion = ""
        var workPath = "/"
        var debug = false
        var debugPath = "/"
        var defaultServer = ""

        /**
         * Each call creates a new LibnetConfig from the Builder's current values, so one Builder
         * can produce several differing configs.
         */
        fun build(): LibnetConfig {
            return LibnetConfig(this)
        }

        fun setAppVersion(appVersion: String): Builder {
            this.appVersion = appVersion
            return this
        }

        fun setClientId(clientId: String): Builder {
            this.clientId = clientId
            return this
        }

        fun setDebug(debug: Boolean): Builder {
            this.debug = debug
            return this
        }

        fun setDebugPath(debugPath: String): Builder {
            this.debugPath = debugPath
            return this
        }

        fun setDefaultServer(defaultServer: String): Builder {
            this.defaultServer = defaultServer
            return this
        }

        fun setDeviceName(deviceName: String): Builder {
            this.deviceName = deviceName
            return this
        }

        fun setLanguage(language: String): Builder {
            this.language = language
            return this
        }

        fun setNotificationId(notificationId: String?): Builder {
            this.notificationId = notificationId
            return this
        }

        fun setOs(os: String): Builder {
            this.os = os
            return this
        }

        fun setOsVersion(osVersion: String): Builder {
            this.osVersion = osVersion
            return this
        }

        fun setWorkPath(workPath: String): Builder {
            this.workPath = workPath
            return this
        }

        fun useSsl(useSsl: Boolean): Builder {
            this.useSsl = useSsl
            return this
        }
    }

    companion object {
        @JvmStatic
        var instance: LibnetConfig? = null
            get() {
                // Passing null to initDefault only clears the instance: the next read rebuilds a
                // default config, so this getter never returns null.
                if (field == null) {
                    field = LibnetConfig(Builder())
                }
                return field
            }
            private set

        /**
         * This must run before the first read of instance for the supplied values to be the ones
         * seen.
         */
        fun initDefault(libnetConfig: LibnetConfig?) {
            instance = libnetConfig
        }
    }
}
