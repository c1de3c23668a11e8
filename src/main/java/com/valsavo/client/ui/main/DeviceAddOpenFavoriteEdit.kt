/*
 * Position callback that opens FavoriteEditActivity from MainActivity; the position is ignored, so
 * every item opens the same screen.
 */
package com.valsavo.client.ui.main

import com.valsavo.client.modules.main_screens.main_activity.MainActivity

import android.content.Intent

import com.valsavo.client.modules.house.house_settings_flow.favorite.FavoriteEditActivity

/**
 * Listener для открытия избранного
 */
class DeviceAddOpenFavoriteEdit(
    private val activity: MainActivity
) : (Int) -> Unit {
    override fun invoke(position: Int) =
        activity.startActivity(Intent(activity, FavoriteEditActivity::class.java))
}
