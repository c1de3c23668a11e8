/*
 * Loads the UI houses with getAllUIHouses, then navigates to HousesScreen with that list.
 * Navigation starts only after loading finishes.
 */
package com.valsavo.client.modules.main_screens.main_activity

import com.valsavo.client.modules.navigation.HousesScreen
import com.valsavo.client.modules.navigation.base.Navigator

internal suspend fun MainPresenter.openAllHousesScreen() {
    Navigator.navigate(HousesScreen(getAllUIHouses()))
}
