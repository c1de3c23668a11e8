/*
 * Publishes the app's launcher shortcuts and removes them again. addMainShortCuts builds four
 * Shortcut records, each with labels from the current ValsavoApplication.context, an icon from
 * ThemeColorsRepository, and an intent to SplashActivity. publishShortcuts turns these into
 * ShortcutInfo objects and installs them as the dynamic shortcut set. Every intent carries the
 * same LOCATION_SHORTCUT action and differs only in its TAB_TO_OPEN extra. Both public methods
 * need API level 25 (N_MR1), where ShortcutManager is available.
 */
package com.valsavo.client.base.repositories

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.drawable.Icon
import android.os.Build

import androidx.annotation.RequiresApi

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.splash.SplashActivity
import com.valsavo.client.strings.R
import com.valsavo.client.theme.ThemeColorsRepository

import org.koin.core.component.KoinComponent

object ShortcutsRepository : KoinComponent {

    /**
     * ShortcutManager keys dynamic shortcuts by these ids, so republishing an id replaces its
     * entry and removeShortCuts deletes by id.
     */
    private const val SHORTCUT_DEVICES = "shortcut_devices"
    private const val SHORTCUT_FAVE = "shortcut_fave"
    private const val SHORTCUT_SCENARIO = "shortcut_scenario"
    private const val SHORTCUT_CAMERAS = "shortcut_cameras"
    private const val SHORTCUT_EVENTS = "shortcut_events"
    /**
     * This is the intent action shared by every shortcut, not a shortcut id.
     */
    private const val LOCATION_SHORTCUT = "location_shortcut"

    /**
     * Carries everything publishShortcuts needs for one ShortcutInfo; iconDrawable is a drawable
     * resource id.
     */
    private data class Shortcut(
        val id: String,
        val shortLabel: String,
        val longLabel: String,
        val iconDrawable: Int,
        val intent: Intent,
    )

    private fun publishShortcuts(shortcuts: List<Shortcut>) {
        val context = ValsavoApplication.context
        val manager = context.getSystemService(ShortcutManager::class.java)
        /**
         * The list is sized to the input up front and yields one ShortcutInfo per Shortcut, in the
         * same order.
         */
        val shortcutList = buildList(shortcuts.size) {
            shortcuts.forEach { shortcut ->
                val shortcutInfo = ShortcutInfo.Builder(context, shortcut.id)
                    .setShortLabel(shortcut.shortLabel)
                    .setLongLabel(shortcut.longLabel)
                    .setIcon(Icon.createWithResource(context, shortcut.iconDrawable))
                    .setIntent(shortcut.intent)
                    .build()
                add(shortcutInfo)
            }
        }
        /**
         * Assigning dynamicShortcuts replaces the whole dynamic set, so any dynamic shortcut
         * missing from this list is dropped. The !! throws if the service is unavailable.
         */
        manager!!.dynamicShortcuts = shortcutList
    }

    private fun cameraShortcut(): Shortcut {
        // Labels come from ValsavoApplication.context, which applyLocale replaces, so they follow
        // the chosen language if built afterwards.
        val shortcutName = ValsavoApplication.context.getString(R.string.cameras)
        val description = ValsavoApplication.context.getString(R.string.open_cameras_screen)
        val shortcutIcon = ThemeColorsRepository.getShortcutIconCamera()
        val intent = Intent(ValsavoApplication.context, SplashActivity::class.java).also {
            // TAB_TO_OPEN values across the builders are 0 for favorites, 1 for scenarios, 3 for
            // notifications and 4 for cameras; no shortcut uses 2.
            it.putExtra("TAB_TO_OPEN", 4)
            it.action = LOCATION_SHORTCUT
        }
        return Shortcut(SHORTCUT_CAMERAS, shortcutName, description, shortcutIcon, intent)
    }

    private fun notificationsShortcut(): Shortcut {
        val shortcutName = ValsavoApplication.context.getString(R.string.notifications_tab)
        val description = ValsavoApplication.context.getString(R.string.open_events_screen)
        val shortcutIcon = ThemeColorsRepository.getShortcutIconNotification()
        val intent = Intent(ValsavoApplication.context, SplashActivity::class.java).also {
            it.putExtra("TAB_TO_OPEN", 3)
            it.action = LOCATION_SHORTCUT
        }
        return Shortcut(SHORTCUT_EVENTS, shortcutName, description, shortcutIcon, intent)
    }

    private fun favoritesShortcut(): Shortcut {
        val shortcutName = ValsavoApplication.context.getString(R.string.schedule_tab_item)
        val description = ValsavoApplication.context.getString(R.string.open_fave)
        val shortcutIcon = ThemeColorsRepository.getShortcutIconFavorites()
        val intent = Intent(ValsavoApplication.context, SplashActivity::class.java).also {
            it.putExtra("TAB_TO_OPEN", 0)
            it.action = LOCATION_SHORTCUT
        }
        return Shortcut(SHORTCUT_FAVE, shortcutName, description, shortcutIcon, intent)
    }

    private fun scenariosShortcut(): Shortcut {
        val shortcutName = ValsavoApplication.context.getString(R.string.scripts_tab)
        val description = ValsavoApplication.context.getString(R.string.open_scenarios_screen)
        val shortcutIcon = ThemeColorsRepository.getShortcutIconScenarios()
        val intent = Intent(ValsavoApplication.context, SplashActivity::class.java).also {
            it.putExtra("TAB_TO_OPEN", 1)
            it.action = LOCATION_SHORTCUT
        }
        return Shortcut(SHORTCUT_SCENARIO, shortcutName, description, shortcutIcon, intent)
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    fun addMainShortCuts() {
        // Each call rebuilds labels and icons, so calling again after a language or theme change
        // republishes them in the current language and theme.
        publishShortcuts(listOf(favoritesShortcut(), scenariosShortcut(), notificationsShortcut(), cameraShortcut()))
    }

    @RequiresApi(Build.VERSION_CODES.N_MR1)
    fun removeShortCuts() {
        val manager = ValsavoApplication.context.getSystemService(ShortcutManager::class.java)
        // checkNotNull throws IllegalStateException if the service is missing. Only the listed ids
        // are removed from the dynamic set.
        checkNotNull(manager).removeDynamicShortcuts(listOf(SHORTCUT_FAVE, SHORTCUT_SCENARIO, SHORTCUT_DEVICES, SHORTCUT_EVENTS, SHORTCUT_CAMERAS))
    }
}
