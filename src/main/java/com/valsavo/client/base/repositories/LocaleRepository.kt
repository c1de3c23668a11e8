/*
 * Stores the chosen language code in default shared preferences and applies it to a context's
 * resources. setLocale must run first because it is the only place that creates prefs. Until then,
 * getLanguage and getHelpLanguage throw on the null prefs, and saveLanguage writes nothing.
 * applyLocale sets the process default locale, rewrites the context configuration, and publishes
 * the resulting context as ValsavoApplication.context.
 */
package com.valsavo.client.base.repositories

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources

import androidx.core.os.ConfigurationCompat
import androidx.preference.PreferenceManager

import com.valsavo.client.ValsavoApplication

import java.util.Locale

import timber.log.Timber

object LocaleRepository {
    private const val LANGUAGE_KEY = "language"

    const val LANGUAGE_ENGLISH = "en"
    const val LANGUAGE_RUSSIAN = "ru"
    const val LANGUAGE_ARABIC = "ar"
    const val LANGUAGE_TURKISH = "tr"
    const val LANGUAGE_TURKMEN = "tk"
    const val LANGUAGE_SYSTEM_DEFAULT = "system_default"

    private var prefs: SharedPreferences? = null

    private fun applyLocale(context: Context, language: String): Context {
        // The system-wide configuration is used, not the context's, so system_default follows the
        // device's first locale even after the app has overridden its own.
        val config = Resources.getSystem().configuration

        var locale: Locale? = if (language == LANGUAGE_SYSTEM_DEFAULT) {
            ConfigurationCompat.getLocales(config)[0]
        } else {
            Locale(language)
        }

        // Any language code containing "ar" is pinned to Arabic with the region written here.
        if (locale?.language?.contains(LANGUAGE_ARABIC) == true) {
            locale = Locale(LANGUAGE_ARABIC, "Dz")
        }
        // This default is process-wide, so later Locale.getDefault calls, including the one in
        // getHelpLanguage, see this locale.
        Locale.setDefault(locale)

        val configuration = context.resources.configuration
        val localeBundle = Configuration(configuration)
        localeBundle.setLocale(locale)
        // Layout direction follows the locale, so Arabic switches views to right-to-left.
        localeBundle.setLayoutDirection(locale)
        // Changes the passed context's resources in place and also returns a new context, which
        // becomes ValsavoApplication.context.
        context.resources.updateConfiguration(localeBundle, context.resources.displayMetrics)
        val newContext = context.createConfigurationContext(localeBundle)

        ValsavoApplication.context = newContext
        return newContext
    }

    fun setLocale(context: Context): Context {
        // Prefs are fetched once and reused for the life of the process.
        if (prefs == null) prefs = PreferenceManager.getDefaultSharedPreferences(context)
        return applyLocale(context, getLanguage())
    }

    private fun saveLanguage(language: String) {
        // commit writes synchronously before setNewLocale applies the locale, and its boolean
        // result is ignored.
        prefs?.edit()?.putString(LANGUAGE_KEY, language)?.commit()
    }

    fun setNewLocale(context: Context, language: String): Context {
        saveLanguage(language)
        return applyLocale(context, language)
    }

    fun getHelpLanguage(): String {
        // For example, a saved "system_default" with a default locale of en-US returns the
        // country, "us". A saved "ru" returns "ru", and a saved "tr" falls through to getLanguage,
        // which also gives "tr".
        val lang = prefs?.getString(LANGUAGE_KEY, LANGUAGE_SYSTEM_DEFAULT)!!
        return if (lang == LANGUAGE_SYSTEM_DEFAULT) {
            Locale.getDefault().country.lowercase(Locale.getDefault())
        } else if (lang == LANGUAGE_ENGLISH) LANGUAGE_ENGLISH
        else if (lang == LANGUAGE_RUSSIAN) LANGUAGE_RUSSIAN
        else if (lang.contains(LANGUAGE_ARABIC)) LANGUAGE_ARABIC
        else getLanguage()
    }

    fun getLanguage(): String {
        return prefs?.getString(LANGUAGE_KEY, LANGUAGE_SYSTEM_DEFAULT)!!
    }

    fun resetActivityTitle(activity: Activity) {
        try {
            val info = activity.packageManager
                .getActivityInfo(activity.componentName, PackageManager.GET_META_DATA)

            // labelRes is 0 when the manifest gives the activity no label resource, so the title
            // is left unchanged in that case.
            val labelRes = info.labelRes
            if (labelRes != 0) {
                activity.setTitle(labelRes)
            }

        } catch (e: PackageManager.NameNotFoundException) {
        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}
