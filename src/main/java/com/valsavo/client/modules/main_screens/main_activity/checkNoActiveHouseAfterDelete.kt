/*
 * Delegates straight to the presenter's checkForNoActiveHouse and adds no logic of its own.
 */
package com.valsavo.client.modules.main_screens.main_activity

internal suspend fun MainPresenter.checkNoActiveHouseAfterDelete() {
    checkForNoActiveHouse()
}
