/*
 * Fills a bottom sheet with "add" entries inside the container of a shared bottom-sheet layout,
 * building it in a coroutine once the view exists because one entry depends on a suspend check of
 * the active house. initUi puts two sections into a SettingLayout through addFullGroup, which
 * wraps the items in a SettingBlockCell, sets its margins and puts dividers between them. The
 * click handlers navigate, start an activity or invoke the callback, and then dismiss. The binding
 * resolves against the view on first read, so it cannot be used before onViewCreated.
 */
package com.valsavo.client.modules.main_screens.main_activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.base.entities_utils.isExtendedGuestOrOwner
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.BaseBottomSheetContentBinding
import com.valsavo.client.ui.groupment_devices.GroupmentDevicesActivity
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.EntitiesEditConstKeys
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.ui.EntitiesEditActivity
import com.valsavo.client.modules.navigation.AddHouseScreen
import com.valsavo.client.modules.navigation.EnterByInviteScreen
import com.valsavo.client.modules.navigation.base.Navigator
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen.ScenarioActivity
import com.valsavo.client.repositories.group.GroupmentInteractor
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.ComplexItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Bottom sheet listing "add" actions; every item starts its action and then dismisses the sheet.
 * addDeviceCallback runs when the add-device item is tapped. A sheet that the system re-creates has lost
 * it, and closes at once.
 */
class AddBottomSheetDialog(
   val addDeviceCallback: () -> Unit = {}
) : BaseBottomSheetFragment(null) {

   // Resolves on first read and then keeps the first binding. With no layout it binds the root
   // view, otherwise the first child of R.id.container. requireView throws when no view exists, so
   // it must not be read before onViewCreated.
   private val bindingLazy = lazy {
      if (layout == null) {
         BaseBottomSheetContentBinding.bind(requireView())
      } else {
         BaseBottomSheetContentBinding.bind(
            requireView().findViewById<ViewGroup>(R.id.container)
               .getChildAt(0)
         )
      }
   }

   private val houseManagerLazy = Di.inject<HouseManager>()
   private val houseManager by houseManagerLazy

   private val groupmentInteractorLazy = Di.inject<GroupmentInteractor>()
   private val groupmentInteractor by groupmentInteractorLazy

   // Each stays null unless its entry was added in initUi.
   private var favoriteItem: ComplexItem? = null
   private var groupSimilarItem: ComplexItem? = null

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      if (savedInstanceState != null) dismiss()
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      // Runs in the fragment's lifecycleScope, so a pending initUi is cancelled when the fragment
      // is destroyed.
      lifecycleScope.launch {
         initUi()
      }

   }

   private suspend fun initUi() {
      with(binding.container) {
         // Clearing first makes childCount zero, so the SettingLayout is inserted at index 0 and
         // the sections are not stacked twice.
         removeAllViews()

         var containerTex = binding.container
         val startFrom = containerTex.childCount
         val sections = SettingLayout(containerTex.context).apply {
            containerTex.addView(this, startFrom, SettingLayout.paramsWithoutTopPadding)
         }

         sections.addFullGroup {
            addComplexItem(
               mainText = getString(com.valsavo.client.strings.R.string.title_add_device),
               rightIcon = R.drawable.ic_add_device
            ).setOnClickListener { onAddDeviceClick(it) }
            addComplexItem(
               mainText = getString(com.valsavo.client.strings.R.string.add_automatization),
               rightIcon = R.drawable.ic_automatization_add
            ).setOnClickListener { onAddAutomationClick(it) }
            // Suspends until the active house is checked, so the favorites entry appears only when
            // that house reports an extended guest or owner.
            if (needShowAddToFavorite()) {
               favoriteItem = addComplexItem(
                  mainText = getString(com.valsavo.client.strings.R.string.favorite_bottom_menu_add_in_favorite),
                  rightIcon = R.drawable.ic_favorites_icon_active
               ).apply {
                  setOnClickListener { onAddFavoriteClick(it) }
               }
            }
            // The group-similar entry is added only when the interactor allows creating a group.
            if (groupmentInteractor.canCreateGroup()) {
               groupSimilarItem = addComplexItem(
                  mainText = getString(com.valsavo.client.strings.R.string.group_similar_devices),
                  rightIcon = R.drawable.ic_group_add
               ).apply {
                  setOnClickListener { onGroupSimilarClick(it) }
               }
            }
         }

         // Uses spacing_xxl in place of the default spacing_sm, which sets this second section
         // further below the first.
         sections.addFullGroup(
            topOffsetPx = with(AndroidUtils) { ValsavoApplication.context.px(com.valsavo.client.theme.R.dimen.spacing_xxl) }
         ) {
            addComplexItem(
               mainText = getString(com.valsavo.client.strings.R.string.create_new_house),
               rightIcon = R.drawable.ic_list_plus
            ).setOnClickListener { onCreateHouseClick(it) }
            // Inside the fill lambda the receiver is the SettingBlockCell, so this is the cell's
            // context. The guest entry needs both a hardware camera and the build flag.
            context?.let { cellContext ->
               if (AndroidUtils.hasHardwareCamera(cellContext) && WhiteLabelConfig.isInviteAndGuestAvailableForBuild) {
                  addComplexItem(
                     mainText = getString(com.valsavo.client.strings.R.string.home_guest_enter),
                     rightIcon = R.drawable.ic_list_qr
                  ).setOnClickListener { onGuestEnterClick(it) }
               }
            }
         }
      }

   }

   // Adds one bordered group to this SettingLayout, with an optional header above it, and runs
   // fill on the new cell to add its items.
   private inline fun SettingLayout.addFullGroup(
      blockName: String = "",
      topOffsetPx: Int = with(AndroidUtils) { context.px(com.valsavo.client.theme.R.dimen.spacing_sm) },
      addDividers: Boolean = true,
      fill: SettingBlockCell.() -> Unit
   ) {
      val companion = ValsavoApplication.context
      val startOffsetPx =
         with(AndroidUtils) { companion.px(com.valsavo.client.theme.R.dimen.spacing_md) }
      val endOffsetPx =
         with(AndroidUtils) { companion.px(com.valsavo.client.theme.R.dimen.spacing_md) }
      val defaultBottomOffsetPx =
         with(AndroidUtils) { companion.px(com.valsavo.client.theme.R.dimen.spacing_xs) }
      val headerStartOffsetPx =
         with(AndroidUtils) { companion.px(com.valsavo.client.theme.R.dimen.spacing_md) }
      val headerEndOffsetPx =
         with(AndroidUtils) { companion.px(com.valsavo.client.theme.R.dimen.spacing_md) }

      // A header is created and added only for a non-blank name, and it is also passed to the
      // SettingBlockCell.
      val blockHeader = blockName.takeIf { it.isNotBlank() }?.let {
         BlockHeaderItem(context, 0, headerStartOffsetPx, headerEndOffsetPx, 0, false, false, true).apply {
            mainText = it
            this@addFullGroup.addView(this, BlockHeaderItem.getParams())
         }
      }

      val groupLayout = SettingBlockCell(context, blockHeader, alwaysShowHeader = false, addDividerCell = true)
      val params = LinearLayout.LayoutParams(
         LinearLayout.LayoutParams.MATCH_PARENT,
         LinearLayout.LayoutParams.WRAP_CONTENT
      ).apply {
         // Only the top margin varies: spacing_xs when a name is given, otherwise topOffsetPx. The
         // bottom margin is always spacing_xs.
         setMargins(
            endOffsetPx,
            if (blockName.isNotEmpty()) with(AndroidUtils) { companion.px(com.valsavo.client.theme.R.dimen.spacing_xs) } else topOffsetPx,
            startOffsetPx,
            defaultBottomOffsetPx
         )
         // Setting these after setMargins makes them decide the horizontal margins by layout
         // direction.
         marginStart = startOffsetPx
         marginEnd = endOffsetPx
      }
      addView(groupLayout, params)

      // fill runs after the cell is attached, so items are added to a cell that already has its
      // layout params.
      groupLayout.fill()

      if (addDividers) {
         // Insert a divider after every item except the last one
         val count = groupLayout.children.count()
         // Every inserted divider shifts the later items by one, so offset counts the insertions
         // made so far. For items A, B, C (count 3): index 0 inserts at 1, giving A,d,B,C; index 1
         // inserts at 1+2=3, giving A,d,B,d,C. The children sequence reads the cell as it grows,
         // but the index < count-1 check stops any further insertions.
         var offset = 1
         groupLayout.children.forEachIndexed { index, _ ->
            if (index < count - 1) {
               groupLayout.addView(DividerCell(context), index + offset)
               offset++
            }
         }
      }
   }


   private fun onCreateHouseClick(view: View?) {
      Navigator.navigate(
         screen = AddHouseScreen()
      )
      // Navigation is requested before dismiss, while the fragment is still attached.
      dismiss()
   }
   private fun onGuestEnterClick(view: View?) {
      Navigator.navigate(
         screen = EnterByInviteScreen()
      )
      dismiss()
   }

   private fun onAddDeviceClick(view: View?) {
      // After re-creation this is the default no-op, but onCreate has already dismissed such a
      // sheet.
      addDeviceCallback.invoke()
      dismiss()
   }

   private fun onAddAutomationClick(view: View?) {
      // requireContext throws if the fragment is detached, so the activity is started before
      // dismiss.
      requireContext().startActivity(Intent(requireContext(), ScenarioActivity::class.java))
      dismiss()
   }

   private fun onAddFavoriteClick(view: View?) {
      val context = requireContext()
      Intent(requireContext(), EntitiesEditActivity::class.java).apply {
         // EntitiesEditActivity reads the edit type from this extra, set here to FAVORITES.
         putExtra("EDIT_TYPE_KEY", EntitiesEditConstKeys.EditType.FAVORITES)
      }.also { context.startActivity(it) }
      dismiss()
   }

   private fun onGroupSimilarClick(view: View?) {
      requireContext().startActivity(Intent(requireContext(), GroupmentDevicesActivity::class.java))
      dismiss()
   }

   private suspend fun needShowAddToFavorite(): Boolean {
      // Suspends on the house manager, which is why initUi must run inside a coroutine.
      return houseManager.requireActiveHouse().isExtendedGuestOrOwner()
   }

   // Declared after the methods but delegated to bindingLazy, so its place in the class does not
   // change when it binds.
   private val binding: BaseBottomSheetContentBinding by bindingLazy

}
