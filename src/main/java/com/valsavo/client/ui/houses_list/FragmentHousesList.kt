/*
 * Shows the user's houses in a bottom sheet, below two fixed rows for creating a house and for
 * entering by invite. The adapter has two delegates. House rows ask the view model to select a
 * house, or to delete or leave it after a confirmation dialog. Arrow rows navigate by matching
 * their id against the companion constants. The houses flow and the refresh flow are collected
 * from onViewCreated.
 */
package com.valsavo.client.ui.houses_list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.modules.navigation.AddHouseScreen
import com.valsavo.client.modules.navigation.EnterByInviteScreen
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.modules.houses_list.arrowAdapterDelegate
import com.valsavo.client.ui.adapter.delegate.houseAdapterDelegate
import com.valsavo.client.modules.houses_list.UIArrowItem
import com.valsavo.client.ui.adapter.entity.global.UIListItem
import kotlinx.android.synthetic.main.fragment_houses_list.*
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class FragmentHousesList : BaseBottomSheetFragment(R.layout.fragment_houses_list) {

    companion object {
        /**
         * These strings are both the arrow items' ids and the keys the click handler matches, so
         * an arrow item with any other id does nothing when clicked.
         */
        const val CREATE_HOUSE = "create_house"
        const val ENTER_BY_INVITE = "enter_by_invite"
    }

    private val viewModel by viewModel<HousesListViewModel>()
    /**
     * The click lambdas read viewModel only when a row is tapped, so building the adapter at
     * construction does not resolve the view model early.
     */
    private val adapter = ListDelegationAdapter<List<UIListItem>>(
        houseAdapterDelegate(
            onClickItem = {
                viewModel.selectHouse(it.id)
            },
            onClickAction = {
                showDeleteOrExitDialog(it.id, it.isOwner)
            }
        ),
        arrowAdapterDelegate { item ->
            when (item.id) {
                ENTER_BY_INVITE -> {
                    Navigator.navigateTo(EnterByInviteScreen())
                }
                CREATE_HOUSE -> {
                    Navigator.navigateTo(AddHouseScreen())
                }
            }
        }
    )

    /**
     * Ownership picks only the message text. Both owners and guests get the same title and end in
     * the same deleteHouse call.
     */
    private fun showDeleteOrExitDialog(houseId: Int, isOwner: Boolean) {
        val message = if (isOwner) {
            R.string.home_setting_del_alert
        } else {
            R.string.home_setting_guest_exit_alert
        }

        MaterialAlertDialogBuilder(requireActivity())
            .setTitle(R.string.home_setting_del)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                // The dialog is closed first, then the deletion for the captured house id is
                // requested.
                viewModel.deleteHouse(houseId)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
            .show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        houses_list_rv.layoutManager = LinearLayoutManager(requireActivity())
        houses_list_rv.adapter = adapter

        viewModel.housesState.onEach { houses ->
            val create = UIArrowItem(
                R.drawable.ic_list_plus,
                getString(R.string.create_new_house),
                CREATE_HOUSE
            )
            val enter = UIArrowItem(
                R.drawable.ic_list_qr,
                getString(R.string.home_guest_enter),
                ENTER_BY_INVITE
            )
            // The two arrow rows always come first, so three houses give five rows. Because the
            // list is replaced whole, notifyDataSetChanged redraws every row.
            adapter.items = listOf(create, enter) + houses
            adapter.notifyDataSetChanged()
        }.launchIn(lifecycleScope)

        viewModel.observeRefresh().onEach {
            // A false emission is ignored. True closes the sheet, and the state-loss variant still
            // dismisses after the fragment's state has been saved.
            if (it) {
                dismissAllowingStateLoss()
            }
        }.launchIn(lifecycleScope)
    }
}
