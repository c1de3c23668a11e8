package com.valsavo.client.modules.house.house_settings_flow.map

import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.database.entities.Location

/**
 * Callbacks the presenter uses to show a stored house location, which may be null, and a message.
 */
interface SetHomeLocationView : MvpView {

    fun showSavedLocation(location: Location?)

    fun showSnackBar(s: String)
}
