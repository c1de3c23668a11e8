/*
 * Adds preference-backed singletons to a given Koin module; both call androidContext(), so the
 * Koin app must have its Android context set before either is resolved.
 */
package com.valsavo.client

import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.valsavo.client.modules.devices_screen.main_screens.cameras_screen.LayoutPositionPreferencesRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module

/** Prefs */
object DiPrefsModule : (Module) -> Unit {
    override operator fun invoke(module: Module) {
        module.run {
            // Gives the app's default shared preferences.
            single<SharedPreferences> { PreferenceManager.getDefaultSharedPreferences(androidContext()) }
            single<LayoutPositionPreferencesRepository> { LayoutPositionPreferencesRepository(androidContext()) }
        }
    }
}
