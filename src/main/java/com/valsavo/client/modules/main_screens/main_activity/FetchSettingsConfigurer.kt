/*
 * Sets Remote Config fetch throttling on a settings builder, usable both by name and as a function
 * value passed where a builder lambda is expected.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

internal object FetchSettingsConfigurer : (FirebaseRemoteConfigSettings.Builder) -> Unit {

    fun applyFetchSettings(remoteConfigSettings: FirebaseRemoteConfigSettings.Builder) {
        // Sets the minimum gap between backend fetches to one hour.
        remoteConfigSettings.minimumFetchIntervalInSeconds = 3600
    }

    override fun invoke(remoteConfigSettings: FirebaseRemoteConfigSettings.Builder) {
        applyFetchSettings(remoteConfigSettings)
    }
}
