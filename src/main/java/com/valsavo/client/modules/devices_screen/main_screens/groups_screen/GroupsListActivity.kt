/*
 * Shows a list of device groups mixed with collapsible room items, fed by a view model flow and
 * drawn through a diffing delegation adapter. onCreate builds the adapter from a room delegate and
 * a group preview delegate that share one DiffUtil callback, then collects the groups flow while
 * the screen is at least started. Each emission hides the progress bar and hands the list to the
 * adapter, whose commit callback shows or hides the empty placeholder. The diff callback emits
 * marker-object payloads so the group delegate can redraw only the views that changed. Tapping a
 * group opens a detail bottom sheet, and room collapse taps are passed to the view model.
 */
package com.valsavo.client.modules.devices_screen.main_screens.groups_screen

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityGroupsListBinding
import com.valsavo.client.databinding.GroupPreviewListItemBinding
import com.valsavo.client.ui.groupment_devices.GroupmentDevicesActivity
import com.valsavo.client.modules.devices.initAlternativeDeviceRoomAdapterDelegate
import com.valsavo.client.modules.devices_screen.main_screens.NameChangedPayload
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.strings.R
import com.valsavo.client.ui.getBackgroundWithRoundedCornersByItemPosition
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.utils.clickWithDebounce
import coil.load
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class GroupsListActivity : BaseActivity() {

    private val binding: ActivityGroupsListBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * Stays null until onCreate assigns it, which is why the flow collector reaches it through a
     * safe call.
     */
    private var adapter: AsyncListDifferDelegationAdapter<UIListItem>? = null

    private val viewModel by viewModel<GroupsListViewModel>()

    /**
     * Items match only by naturalId within the same type, so a room and a group are never the same
     * item and swapping one for the other is a remove plus an insert.
     */
    private val diffUtilCallback by lazy {
        object : DiffUtil.ItemCallback<UIListItem>() {
            override fun areItemsTheSame(oldItem: UIListItem, newItem: UIListItem): Boolean {
                return when {
                    oldItem is UIRoom && newItem is UIRoom -> oldItem.naturalId == newItem.naturalId
                    oldItem is GroupmentPreviewItem && newItem is GroupmentPreviewItem ->
                        oldItem.naturalId == newItem.naturalId
                    else -> false
                }
            }

            /**
             * DiffUtil only asks this after areItemsTheSame returned true, which happens only for
             * two rooms or two groups. For groups, devicesPreview is compared by size alone, so a
             * list with different entries but the same count counts as unchanged.
             */
            override fun areContentsTheSame(oldItem: UIListItem, newItem: UIListItem): Boolean {
                return when {
                    oldItem is UIRoom && newItem is UIRoom ->
                        oldItem.name == newItem.name && oldItem.isCollapsed == newItem.isCollapsed
                    oldItem is GroupmentPreviewItem && newItem is GroupmentPreviewItem ->
                        oldItem.name == newItem.name &&
                            oldItem.icon == newItem.icon &&
                            oldItem.devicesPreview.size == newItem.devicesPreview.size &&
                            oldItem.isFirstInGroup == newItem.isFirstInGroup &&
                            oldItem.isLastInGroup == newItem.isLastInGroup
                    else -> true
                }
            }

            /**
             * Called only for matched items whose contents differ, and returns a list of marker
             * objects naming what changed. For example, a group whose name changed and which
             * became last in its section yields [NameChangedPayload, PositionChangedPayload].
             */
            override fun getChangePayload(oldItem: UIListItem, newItem: UIListItem): Any? =
                when {
                    oldItem is GroupmentPreviewItem && newItem is GroupmentPreviewItem ->
                        mutableListOf<Any>().apply {
                            if (oldItem.name != newItem.name) add(NameChangedPayload)
                            if (oldItem.icon != newItem.icon) add(IconChangedPayload)
                            if (oldItem.devicesPreview.size != newItem.devicesPreview.size) {
                                add(ItemsCountChangedPayload)
                            }
                            if (oldItem.isFirstInGroup != newItem.isFirstInGroup ||
                                oldItem.isLastInGroup != newItem.isLastInGroup
                            ) {
                                add(PositionChangedPayload)
                            }
                        }.takeIf { it.isNotEmpty() }

                    // A room whose only change is isCollapsed gets a null payload, so the room
                    // delegate receives no payloads and does a full bind.
                    oldItem is UIRoom && newItem is UIRoom ->
                        mutableListOf<Any>().apply {
                            if (oldItem.name != newItem.name) add(NameChangedPayload)
                        }.takeIf { it.isNotEmpty() }

                    else -> super.getChangePayload(oldItem, newItem)
                }
        }
    }

    /**
     * Passed into the room delegate so that collapse toggles reach the view model rather than
     * changing adapter state directly.
     */
    private val onCollapseClickCallback: (UIRoom, Boolean) -> Unit = { uiRoom, isCollapsed ->
        viewModel.setCollapsedRoomCondition(uiRoom, isCollapsed)
    }

    private fun getAdapter(): AsyncListDifferDelegationAdapter<UIListItem> {
        val adapterDelegate = listOf(
            initAlternativeDeviceRoomAdapterDelegate(onCollapseClickCallback),
            adapterDelegateViewBinding<
                GroupmentPreviewItem,
                UIListItem,
                GroupPreviewListItemBinding>(
                viewBinding = { layoutInflater, root ->
                    GroupPreviewListItemBinding.inflate(layoutInflater, root, false)
                },
                block = {
                    binding.root.setOnClickListener { showGroupDetails(item.naturalId) }

                    bind { payloads ->
                        with(binding) {
                            // RecyclerView can merge several payloads for one position, so each
                            // payload is itself one of the lists built in getChangePayload and
                            // both levels are walked.
                            if (payloads.isNotEmpty()) {
                                payloads.forEach {
                                    if (it is Collection<*>) {
                                        it.forEach { data ->
                                            when (data) {
                                                is NameChangedPayload -> name.text = item.name
                                                is IconChangedPayload -> icon.load(item.icon)
                                                is ItemsCountChangedPayload -> {
                                                    // The count both picks the plural form and fills the
                                                    // format argument, so 3 previews selects the form
                                                    // for 3 and inserts 3.
                                                    description.text = resources.getQuantityString(
                                                        /* id = */ R.plurals.devices_plurals,
                                                        /* quantity = */ item.devicesPreview.size,
                                                        /* ...formatArgs = */ item.devicesPreview.size
                                                    )
                                                }
                                                is PositionChangedPayload -> {
                                                    // Corner rounding depends on where the item sits in
                                                    // its section; a lone item is both first and last.
                                                    root.background = with(item) {
                                                        this@GroupsListActivity.getBackgroundWithRoundedCornersByItemPosition(
                                                            isFirstInGroup,
                                                            isLastInGroup
                                                        )
                                                    }
                                                    // The divider is hidden under the last item of a
                                                    // section, so a position change must update it
                                                    // together with the background.
                                                    divider.isVisible = !item.isLastInGroup
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                // With no payloads this is a fresh or full bind, so every view the
                                // payload branches touch is set here too, to keep recycled rows
                                // from showing stale data.
                                root.background = with(item) {
                                    this@GroupsListActivity.getBackgroundWithRoundedCornersByItemPosition(
                                        isFirstInGroup,
                                        isLastInGroup
                                    )
                                }
                                icon.load(item.icon)
                                name.text = item.name
                                description.text = resources.getQuantityString(
                                    /* id = */ R.plurals.devices_plurals,
                                    /* quantity = */ item.devicesPreview.size,
                                    /* ...formatArgs = */ item.devicesPreview.size
                                )
                                divider.isVisible = !item.isLastInGroup
                            }
                        }
                    }
                }
            ),
        )
        // The delegates are spread as varargs. The order of the list fixes the view type each
        // delegate gets, not which items it accepts.
        return AsyncListDifferDelegationAdapter(diffUtilCallback, *adapterDelegate.toTypedArray())
    }

    override fun hasModalWindowMode() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { finish() }
        adapter = getAdapter()
        // The layout manager is set before the adapter so the list can lay out as soon as items
        // arrive.
        binding.list.layoutManager = WrapContentLinearLayoutManager(this)
        binding.list.adapter = adapter

        // Runs in its own coroutine so the suspend check does not delay setting up the list. Until
        // it returns, the button keeps its layout visibility.
        lifecycleScope.launch {
            binding.createGroupButton.isVisible = viewModel.isCreationAvailable()
        }
        // The extra tells the grouping screen that it was opened from this list.
        binding.createGroupButton.clickWithDebounce {
            startActivity(
                Intent(this, GroupmentDevicesActivity::class.java).putExtra(
                    /* name = */ "IS_CREATING_FROM_GROUP_LIST_SCREEN_KEY",
                    /* value = */ true
                )
            )
        }

        lifecycleScope.launch {
            // Collection stops when the screen leaves STARTED and calls getGroups again on each
            // restart, so a returning screen always receives a current list.
            repeatOnLifecycle(state = Lifecycle.State.STARTED) {
                viewModel.getGroups().collect { groups ->
                    binding.progressBar.isGone = true
                    // The callback runs after the async diff is committed, so the placeholder
                    // matches the list that is actually displayed.
                    adapter?.setItems(
                        /* items = */ groups,
                        /* callback = */ { binding.noGroupsPlaceholder.isVisible = groups.isEmpty() }
                    )
                }
            }
        }
    }

    /**
     * The group's naturalId is what the bottom sheet receives. The fragment tag lets the manager
     * find the sheet again.
     */
    private fun showGroupDetails(groupId: String) {
        GroupPreviewDetailBottomSheetFragment.newInstance(groupId)
            .show(supportFragmentManager, "detail")
    }

    /**
     * Marker payloads used only by this screen. NameChangedPayload is imported because the room
     * delegate shares it.
     */
    private object ItemsCountChangedPayload
    private object PositionChangedPayload
    private object IconChangedPayload
}
