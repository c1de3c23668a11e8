package com.valsavo.client.modules.main_screens.main_activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * App-wide events for the main screen, registered through LocalBroadcastManager while the
 * activity lives.
 */
internal class MainActivityReceiver(private val activity: MainActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            // Every view is built with the resources of the moment, so a new theme or language
            // rebuilds the screen.
            "com.valsavo.client.action.THEME_CHANGE", "com.valsavo.client.action.LOCATE_CHANGE" -> activity.recreate()
            // The session could not be renewed: the user has to sign in again.
            "com.valsavo.client.action.TOKEN_REFRESH_FAILED" -> activity.showNeedAuthorization()
            // The faces of the camera defence could not be updated.
            "com.valsavo.client.action.CAMERA_DEFENCE_ERROR" -> activity.showNotSyncedFacesDialog()
        }
    }
}
