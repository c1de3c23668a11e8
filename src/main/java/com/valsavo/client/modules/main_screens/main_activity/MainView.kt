/*
 * Declares the calls a presenter makes on the main screen for house dialogs, connectivity and
 * login prompts, the notifications badge, the title and the house or apartment creation flows.
 */
package com.valsavo.client.modules.main_screens.main_activity

import android.content.Intent
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.database.entities.House

interface MainView : MvpView {

    fun showWrongPassDialog(house: House)

    fun showInternetUnavailableDialog()

    fun showNeedAuthorization()

    /**
     * Callers that pass no count get 0.
     */
    fun updateNotificationsBadge(count: Int = 0)

    fun enterByInvite()

    fun openSendNewDeviceLogs(sharingIntent: Intent)

    fun showNotSyncedFacesDialog()

    fun showDeleteHouseDialog(house: House)

    fun showErrorToast(resId: Int)

    fun updateHouseTitle(title: String)

    fun startCreatingFirstHouse()

    fun startCreatingNewHouse()

    fun startAddApartment()
}
