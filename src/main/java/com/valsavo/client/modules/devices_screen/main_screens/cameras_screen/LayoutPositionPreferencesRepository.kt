/*
 * Keeps a per-house grid-or-list choice for the camera and doors screens in private
 * SharedPreferences, and mirrors the latest choice into two in-memory flows. Setters publish to
 * the flow first, then save with apply. Readers load the stored value, publish it and return it.
 * Each flow holds one value, so it reflects whichever house was set or read last.
 */
package com.valsavo.client.modules.devices_screen.main_screens.cameras_screen

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull

class LayoutPositionPreferencesRepository(context: Context) {

    companion object {
        private const val PREFS_LAYOUT_POSITION_NAME = "LayoutPositionPreferencesRepository"

        private const val PREFIX_CAMERA_SCREEN = "prefixCameraScreen"
        private const val PREFIX_DOOR_SCREEN = "prefixDoorScreen"
    }

    private val prefs =
        context.getSharedPreferences(PREFS_LAYOUT_POSITION_NAME, Context.MODE_PRIVATE)

    /**
     * Drops every stored choice but leaves both flows at their last values.
     */
    fun clear() { prefs.edit().clear().apply() }

    /**
     * Stays null until a set or read call, and filterNotNull hides that null, so collectors get
     * nothing before one.
     */
    private val cameraGridState: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    private val cameraGridFlow: Flow<Boolean> =
        cameraGridState.asStateFlow().filterNotNull()

    private val doorsGridState: MutableStateFlow<Boolean?> = MutableStateFlow(null)
    private val doorsGridFlow: Flow<Boolean> =
        doorsGridState.asStateFlow().filterNotNull()

    val isGridCameraScreen: Flow<Boolean>
        get() = cameraGridFlow

    fun setLayoutPositionCameraScreen(houseIdV5: String, isGrid: Boolean) {
        cameraGridState.value = isGrid
        // The camera choice is keyed by the house id alone, for example house "h1" under "h1".
        prefs.edit()
            .putBoolean(houseIdV5, isGrid)
            .apply()
    }

    val isGridDoorsScreen: Flow<Boolean>
        get() = doorsGridFlow

    fun setLayoutPositionDoorsScreen(houseIdV5: String, isGrid: Boolean) {
        doorsGridState.value = isGrid
        // Prefixed key, so "h1" becomes "prefixDoorScreenh1", kept apart from the camera key.
        prefs.edit()
            .putBoolean(PREFIX_DOOR_SCREEN + houseIdV5, isGrid)
            .apply()
    }

    fun isGridCameraScreen(houseIdV5: String): Boolean {
        val result = prefs.getBoolean(houseIdV5, false)
        cameraGridState.value = result
        return result
    }

    fun isGridDoorsScreen(houseIdV5: String): Boolean {
        // Until the doors screen saves its own choice, the choice stored under the shared key stands.
        val result = prefs.getBoolean(PREFIX_DOOR_SCREEN + houseIdV5, prefs.getBoolean(houseIdV5, false))
        doorsGridState.value = result
        return result
    }
}
