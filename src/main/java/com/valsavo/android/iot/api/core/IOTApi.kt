package com.valsavo.android.iot.api.core

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

@SuppressLint("StaticFieldLeak")
object IOTApi {

    private lateinit var context: Context
    var config: IOTApiConfig? = null

    /**
     * Must run before any property is read. preferences is lateinit, so every getter throws until
     * init sets it.
     */
    fun init(context: Context) {
        this.context = context
        preferences = context.getSharedPreferences(IOT_API, Context.MODE_PRIVATE)
    }

    /**
     * Свойство, которое хранит данные для доступа к API
     */
    lateinit var preferences: SharedPreferences

    /**
     * Свойство, которое хранит базовый Url для API
     */
    var baseUrl: String
        get() = preferences.getString(BASE_URL, "") ?: ""
        private set(value) {
            preferences.edit().putString(BASE_URL, value).apply()
        }

    /**
     * Свойство, которое хранит время создания токена в формате timestamp в секундах
     */
    var createdAt: Long
        get() = preferences.getLong(CREATED_AT, 0L)
        set(value) {
            preferences.edit().putLong(CREATED_AT, value).apply()
        }

    /**
     * Свойство, которое хранит время жизни токена в секундах
     */
    var expiresIn: Long
        get() = preferences.getLong(EXPIRES_IN, 0L)
        set(value) {
            preferences.edit().putLong(EXPIRES_IN, value).apply()
        }

    /**
     * Свойство, которое хранит access-токен
     */
    var accessToken: String
        get() = preferences.getString(ACCESS_TOKEN, "") ?: ""
        set(value) {
            preferences.edit().putString(ACCESS_TOKEN, value).apply()
        }

    /**
     * Свойство, которое хранит refresh-токен
     */
    var refreshToken: String
        get() = preferences.getString(REFRESH_TOKEN, "") ?: ""
        set(value) {
            preferences.edit().putString(REFRESH_TOKEN, value).apply()
        }

    fun setConfiguration(config: IOTApiConfig) {
        this.config = config
        // Stored tokens belong to the old base URL, so they are cleared before the new URL is
        // written.
        if (this.baseUrl != config.baseUrl) {
            clearAuthorizationData()
            this.baseUrl = config.baseUrl
        }
    }

    /**
     * Проверяет наличие активной авторизации
     */
    fun isAuthorized(): Boolean =
        createdAt != 0L
            && expiresIn != 0L
            && accessToken.isNotEmpty()
            && refreshToken.isNotEmpty()

    fun isAccessTokenValid(): Boolean =
        (expiresIn != 0L
            && createdAt != 0L
            && (createdAt + expiresIn - 3) > (System.currentTimeMillis() / 1000))

    fun clearAuthorizationData() {
        // Removes the token keys and keeps base_url.
        preferences.edit()
            .remove(CREATED_AT)
            .remove(EXPIRES_IN)
            .remove(ACCESS_TOKEN)
            .remove(REFRESH_TOKEN)
            .apply()
    }

    private const val IOT_API = "iot_api"
    private const val BASE_URL = "base_url"
    private const val CREATED_AT = "created_at"
    private const val EXPIRES_IN = "expires_in"
    private const val ACCESS_TOKEN = "access_token"
    private const val REFRESH_TOKEN = "refresh_token"
}
