/*
 * Shows a list of room headers and simplified entity rows, and lets the user toggle a per-entity
 * selection when editing either visibility or favorites. The edit type and tab number come from
 * the fragment arguments. They pick a matching pair of "get" and "set" use cases from Di, which
 * are handed to the view model as Koin parameters. The view model's entity flow feeds an
 * AsyncListDifferDelegationAdapter, whose DiffUtil callback builds payload lists so that rows
 * rebind only the parts that changed. Row clicks and room collapse clicks both go back to the view
 * model.
 */
package com.valsavo.client.modules.devices_screen.main_screens.edits_screen.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import coil.load
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.Di
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.databinding.EntitySimplifiedListItemBinding
import com.valsavo.client.databinding.FragmentEntitiesEditListBinding
import com.valsavo.client.modules.devices.initAlternativeDeviceRoomAdapterDelegate
import com.valsavo.client.modules.devices_screen.main_screens.CollapsedStateChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.NameChangedPayload
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.EntitiesEditConstKeys
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetCamerasForFavoriteEditUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetCamerasForVisibilityEditUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetDevicesForFavoriteEditUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetDevicesForVisibilityEditUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetGroupsForFavoriteEditUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetGroupsForVisibilityEditUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetIntercomsForFavoriteEditUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetIntercomsForVisibilityEditUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetScenariosForFavoriteEditUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.GetScenariosForVisibilityEditUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetCameraFavoriteStateUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetCameraVisibilityStateUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetDeviceFavoriteStateUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetDeviceVisibilityStateUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetGroupFavoriteStateUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetGroupVisibilityStateUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetIntercomFavoriteStateUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetIntercomVisibilityStateUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetScenarioFavoriteStateUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.SetScenarioVisibilityStateUseCase
import com.valsavo.client.modules.devices_screen.main_screens.edits_screen.domain.UISimplifiedEntityItem
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.modules.scenarios.ui.scenario_configuration.main_screen.ScenarioActivity
import com.valsavo.client.theme.R
import com.valsavo.client.ui.getBackgroundWithRoundedCornersByItemPosition
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.utils.AndroidUtils
import kotlin.Lazy
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

/**
 * Bundle keys written by newInstance and read by the two argument lazies, so both sides must use
 * the same constants.
 */
private const val EDIT_TYPE_KEY = "EDIT_TYPE_KEY"
private const val ENTITIES_TYPE_KEY = "ENTITIES_TYPE_KEY"

/**
 * Экран редактирования видимости и избранного для сущностей
 * (устройств, камер, домофонов, групп и сценариев).
 */
class EntitiesEditFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter below throws
     * outside that window.
     */
    private var _binding: FragmentEntitiesEditListBinding? = null
    /**
     * Resolved on first read, not at construction; throws IllegalStateException if the argument is
     * missing or is not an EditType, for example when the fragment is created without newInstance.
     */
    private val editTypeLazy = lazy {
        arguments?.get(EDIT_TYPE_KEY) as? EntitiesEditConstKeys.EditType
            ?: error("Value editType null")
    }
    /**
     * Tab number that selects the entity kind in the use case mapping below: 0 devices, 1 cameras,
     * 2 intercoms, 3 groups, 4 scenarios.
     */
    private val entitiesTypeLazy = lazy {
        arguments?.get(ENTITIES_TYPE_KEY) as? Int
            ?: error("Value entitiesType null")
    }
    // Сценарии получения и изменения состояния выбираются по типу редактирования и вкладке
    private val viewModelLazy: Lazy<EntitiesEditViewModel> = viewModel<EntitiesEditViewModel> {
        // Passes two positional parameters, the "get" use case first and the "set" use case
        // second. For example, FAVORITES with tab 2 yields GetIntercomsForFavoriteEditUseCase and
        // SetIntercomFavoriteStateUseCase.
        parametersOf(
            when (editType) {
                // In visibility mode, any tab outside 0..4 throws here when the view model is
                // first created.
                EntitiesEditConstKeys.EditType.HIDE -> when (entitiesType) {
                    0 -> Di.get<GetDevicesForVisibilityEditUseCase>()
                    1 -> Di.get<GetCamerasForVisibilityEditUseCase>()
                    2 -> Di.get<GetIntercomsForVisibilityEditUseCase>()
                    3 -> Di.get<GetGroupsForVisibilityEditUseCase>()
                    4 -> Di.get<GetScenariosForVisibilityEditUseCase>()
                    else -> throw IllegalArgumentException("недопустимый ключ")
                }

                EntitiesEditConstKeys.EditType.FAVORITES -> when (entitiesType) {
                    0 -> Di.get<GetDevicesForFavoriteEditUseCase>()
                    1 -> Di.get<GetCamerasForFavoriteEditUseCase>()
                    2 -> Di.get<GetIntercomsForFavoriteEditUseCase>()
                    3 -> Di.get<GetGroupsForFavoriteEditUseCase>()
                    4 -> Di.get<GetScenariosForFavoriteEditUseCase>()
                    else -> IllegalArgumentException("недопустимый ключ")
                }

                else -> throw IllegalArgumentException("недопустимый ключ")
            },
            when (editType) {
                // Mirrors the first when, so the "set" use case always matches the entity kind and
                // mode of the "get" use case.
                EntitiesEditConstKeys.EditType.HIDE -> when (entitiesType) {
                    0 -> Di.get<SetDeviceVisibilityStateUseCase>()
                    1 -> Di.get<SetCameraVisibilityStateUseCase>()
                    2 -> Di.get<SetIntercomVisibilityStateUseCase>()
                    3 -> Di.get<SetGroupVisibilityStateUseCase>()
                    4 -> Di.get<SetScenarioVisibilityStateUseCase>()
                    else -> throw IllegalArgumentException("недопустимый ключ")
                }

                EntitiesEditConstKeys.EditType.FAVORITES -> when (entitiesType) {
                    0 -> Di.get<SetDeviceFavoriteStateUseCase>()
                    1 -> Di.get<SetCameraFavoriteStateUseCase>()
                    2 -> Di.get<SetIntercomFavoriteStateUseCase>()
                    3 -> Di.get<SetGroupFavoriteStateUseCase>()
                    4 -> Di.get<SetScenarioFavoriteStateUseCase>()
                    else -> IllegalArgumentException("недопустимый ключ")
                }

                else -> throw IllegalArgumentException("недопустимый ключ")
            }
        )
    }
    /**
     * Rebuilt in each onViewCreated and attached to that view's RecyclerView; null until the first
     * view exists.
     */
    private var adapter: AsyncListDifferDelegationAdapter<UIListItem>? = null
    /**
     * Lazy, so a single callback instance is shared by every adapter this fragment builds.
     */
    private val diffUtilCallbackLazy = lazy {
        object : DiffUtil.ItemCallback<UIListItem>() {
            /**
             * Suppresses the lint check on equality in areContentsTheSame; contents are compared
             * field by field, using only the fields the rows display.
             */
            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: UIListItem, newItem: UIListItem): Boolean {
                // Runs only after areItemsTheSame returned true, which needs two items of the same
                // type. A pair of any type not handled here is treated as unchanged, so it never
                // gets rebound.
                return when {
                    oldItem is UIRoom && newItem is UIRoom -> {
                        oldItem.name == newItem.name && oldItem.isCollapsed == newItem.isCollapsed
                    }

                    oldItem is UISimplifiedEntityItem && newItem is UISimplifiedEntityItem -> {
                        oldItem.name == newItem.name &&
                                oldItem.icon == newItem.icon &&
                                oldItem.isSelected == newItem.isSelected &&
                                oldItem.isFirstInGroup == newItem.isFirstInGroup &&
                                oldItem.isLastInGroup == newItem.isLastInGroup
                    }

                    else -> true
                }
            }

            /**
             * Identity is the naturalId within one type. A room and an entity that share a
             * naturalId are still different items, because the type checks fail first.
             */
            override fun areItemsTheSame(oldItem: UIListItem, newItem: UIListItem): Boolean {
                return when {
                    oldItem is UIRoom && newItem is UIRoom -> {
                        oldItem.naturalId == newItem.naturalId
                    }

                    oldItem is UISimplifiedEntityItem && newItem is UISimplifiedEntityItem ->
                        oldItem.naturalId == newItem.naturalId

                    else -> false
                }
            }

            /**
             * Returns a list of marker objects rather than a single marker, and the entity bind
             * block iterates the collection it gets. For example, if only isSelected flipped, the
             * result is [SelectionChangedPayload] and only the two check icons are updated.
             */
            override fun getChangePayload(oldItem: UIListItem, newItem: UIListItem): Any? {
                val payloads = mutableListOf<Any>()
                when {
                    oldItem is UISimplifiedEntityItem && newItem is UISimplifiedEntityItem -> {
                        if (oldItem.name != newItem.name) {
                            payloads.add(NameChangedPayload)
                        }

                        if (oldItem.icon != newItem.icon) {
                            payloads.add(IconChangedPayload)
                        }

                        if (oldItem.isSelected != newItem.isSelected) {
                            payloads.add(SelectionChangedPayload)
                        }

                        // Both flags feed the background shape and the divider, so a change in
                        // either one adds a single PositionChangedPayload.
                        if (oldItem.isFirstInGroup != newItem.isFirstInGroup ||
                            oldItem.isLastInGroup != newItem.isLastInGroup
                        ) {
                            payloads.add(PositionChangedPayload)
                        }

                        // Returns null when nothing differs, which makes RecyclerView fall back to
                        // a full bind instead of a partial one.
                        return payloads.takeIf { it.isNotEmpty() }
                    }

                    // Rooms follow the same pattern, tracking only the name and the collapsed
                    // flag.
                    oldItem is UIRoom && newItem is UIRoom -> {
                        if (oldItem.name != newItem.name) {
                            payloads.add(NameChangedPayload)
                        }
                        if (oldItem.isCollapsed != newItem.isCollapsed) {
                            payloads.add(CollapsedStateChangedPayload)
                        }
                        return payloads.takeIf { it.isNotEmpty() }
                    }

                    else -> {
                        // For any other type pair, the base implementation decides, which returns
                        // null and so leads to a full rebind.
                        return super.getChangePayload(oldItem, newItem)
                    }
                }
            }
        }
    }
    /**
     * Collapsing a room is passed straight to the view model; the adapter shows the change once the
     * updated list arrives.
     */
    private val onCollapseClickCallback: (UIRoom, Boolean) -> Unit = ::setCollapsedRoomCondition

    /**
     * The list collection runs in viewLifecycleOwner's scope, so its reads of binding are tied to
     * the view's lifecycle.
     */
    private val binding: FragmentEntitiesEditListBinding
        get() = _binding!!

    /**
     * These getters unwrap the lazies, so the first access resolves the arguments or creates the
     * view model.
     */
    private val diffUtilCallback: DiffUtil.ItemCallback<UIListItem>
        get() = diffUtilCallbackLazy.value
    private val editType
        get() = editTypeLazy.value
    private val entitiesType
        get() = entitiesTypeLazy.value
    private val viewModel
        get() = viewModelLazy.value

    /**
     * Holds two delegates: one for UISimplifiedEntityItem rows built here, and the room header
     * delegate that receives the collapse callback.
     */
    private fun createDashboardAdapter() = AsyncListDifferDelegationAdapter(
        diffUtilCallback,
        adapterDelegateViewBinding<UISimplifiedEntityItem, UIListItem, EntitySimplifiedListItemBinding>(
            { layoutInflater, root -> EntitySimplifiedListItemBinding.inflate(layoutInflater, root, false) }
        ) {
            // A tap toggles the row's selection and sends the new state to the view model.
            binding.root.setOnClickListener {
                // The new state comes from the check icon now on screen, not from item.isSelected.
                // If the checked icon is visible, newState is false.
                val newState = binding.checkedIcon.isVisible.not()
                // The view model gets the item before its isSelected field is overwritten on the
                // next line.
                viewModel.setState(item, newState)
                // The item and both icons are updated here directly so that the row reflects this
                // toggle at once, before the view model emits the updated list.
                item.isSelected = newState
                binding.uncheckedIcon.isInvisible = newState
                binding.checkedIcon.isVisible = newState
            }
            // A non-empty payload list means a partial rebind; each entry is expected to be the
            // collection returned by getChangePayload.
            bind { payloads: List<Any> ->
                if (payloads.isNotEmpty()) {
                    payloads.forEach { payload ->
                        (payload as? Collection<*>)?.forEach {
                            when (it) {
                                is NameChangedPayload -> binding.name.setText(item.name)
                                is IconChangedPayload -> binding.icon.load(item.icon)
                                is SelectionChangedPayload -> {
                                    // The unchecked icon is made invisible rather than gone, so it
                                    // keeps its space in the layout. With isSelected true, only
                                    // the checked icon shows.
                                    binding.uncheckedIcon.isInvisible = item.isSelected
                                    binding.checkedIcon.isVisible = item.isSelected
                                }

                                is PositionChangedPayload -> {
                                    // The background is chosen from both group flags, so this must
                                    // run whenever either flag changes.
                                    binding.root.background = context.getBackgroundWithRoundedCornersByItemPosition(
                                        item.isFirstInGroup,
                                        item.isLastInGroup
                                    )
                                    // Устанавливаем видимость разделителя "divider" в зависимости от того, является ли элемент последним в группе
                                    binding.divider.isGone = item.isLastInGroup
                                }
                            }
                        }
                    }
                } else {
                    // Если нет payload'ов, выполняем полное связывание
                    binding.root.background = context.getBackgroundWithRoundedCornersByItemPosition(
                        item.isFirstInGroup,
                        item.isLastInGroup
                    )
                    // A full bind sets every displayed field, because a recycled view may still
                    // hold another item's values.
                    binding.icon.load(item.icon)
                    binding.name.setText(item.name)
                    binding.uncheckedIcon.isInvisible = item.isSelected
                    binding.checkedIcon.isVisible = item.isSelected
                    // Устанавливаем видимость разделителя "divider" в зависимости от того, является ли элемент последним в группе
                    binding.divider.isVisible = item.isLastInGroup.not()
                }
            }
        },
        initAlternativeDeviceRoomAdapterDelegate(onCollapseClickCallback)
    )

    /**
     * Inflates the layout and keeps the binding before returning its root, so later callbacks can
     * reach the views.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout = FragmentEntitiesEditListBinding.inflate(inflater, container, false).also {
        _binding = it
    }.root

    /**
     * Drops the binding before calling super, so no view references outlive the view.
     */
    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Creates the adapter before the padding and list setup below, which attach it to the
        // RecyclerView.
        adapter = createDashboardAdapter()
        // Adds top padding only when the view model reports that room headers are hidden, so the
        // list keeps a gap where the headers would otherwise be.
        if (viewModel.isNeedToShowRooms().not()) {
            binding.entitiesList.updatePaddingRelative(top = with(AndroidUtils) { context.px(R.dimen.spacing_xxl) })
        }
        binding.entitiesList.layoutManager = WrapContentLinearLayoutManager(context)
        binding.entitiesList.adapter = adapter
        // The scenario placeholder opens ScenarioActivity when tapped.
        binding.noScenariosPlaceholder.setClickWithDebounce {
            // Starts the activity only if the fragment lifecycle is at least CREATED when the
            // click is handled.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                startActivity(Intent(context, ScenarioActivity::class.java))
            }
        }

        // Collection runs in the view lifecycle scope, so it stops together with the current view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Only emissions equal to the previous list are skipped; any changed list reaches the
            // adapter and the placeholders.
            viewModel.getEntities()
                .distinctUntilChangedBy { it }
                .onEach { entities ->
                    binding.loading.isVisible = false
                    // Placeholders depend on the tab: tabs 0 and 1 share the devices placeholder,
                    // tab 4 uses the scenarios one, and tabs 2 and 3 show none even when their
                    // list is empty.
                    when (entitiesType) {
                        0, 1 -> {
                            binding.noDevicesPlaceholder.isVisible = entities.isEmpty()
                        }

                        4 -> {
                            binding.noScenariosPlaceholder.isVisibleButton(entities.isEmpty())
                            binding.noScenariosPlaceholder.isVisible = entities.isEmpty()
                        }

                        else -> {}
                    }
                    // The adapter diffs the new list against the old one asynchronously and
                    // dispatches the payload-based updates described above.
                    adapter?.setItems(entities)
                }.launchIn(this)
        }
    }

    companion object {
        /**
         * The only place the arguments are set; tabKey must be in 0..4 for the view model factory
         * to resolve its use cases.
         */
        fun newInstance(editType: EntitiesEditConstKeys.EditType, tabKey: Int): EntitiesEditFragment {
            return EntitiesEditFragment().apply {
                arguments = bundleOf(
                    EDIT_TYPE_KEY to editType,
                    ENTITIES_TYPE_KEY to tabKey,
                )
            }
        }
    }

    /**
     * Forwards the room and its new collapsed flag to the view model; the adapter reflects the
     * change through a later list emission.
     */
    private fun setCollapsedRoomCondition(uiRoom: UIRoom, condition: Boolean) {
        viewModel.setCollapsedRoomCondition(uiRoom, condition)
    }

    /**
     * Marker objects placed in payload lists and matched with "is" in the entity bind block.
     */
    object IconChangedPayload

    object SelectionChangedPayload

    object PositionChangedPayload
}
