/*
 * Wraps a list of UIHouse values so the Navigator can show them in a FragmentHousesList dialog.
 */
package com.valsavo.client.modules.navigation

import androidx.fragment.app.DialogFragment
import com.valsavo.client.modules.houses_list.FragmentHousesList
import com.valsavo.client.modules.houses_list.UIHouse
import com.valsavo.client.modules.navigation.base.screen.DialogFragmentScreen

class HousesScreen(val houses: List<UIHouse>) : DialogFragmentScreen {

    override fun getDialog(): DialogFragment {
        // Each call builds a new dialog instance from the list held here.
        return FragmentHousesList.newInstance(houses)
    }
}
