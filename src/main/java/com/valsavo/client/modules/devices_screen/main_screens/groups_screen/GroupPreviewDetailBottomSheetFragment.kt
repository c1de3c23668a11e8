/*
 * Shows a bottom sheet with the name and device list of one group, chosen by the group id stored
 * in the fragment arguments. The view model, built with that id, exposes the group name and the
 * device list as flows, which are collected only while the fragment is started. The device list
 * goes to an adapter that diffs asynchronously, and the diff callback emits marker payloads so
 * that only the changed parts of a row are rebound. Tapping an offline device opens an info
 * dialog, and the settings button opens the group settings screen. Create the fragment through
 * newInstance, because groupId, and so the view model, need the stored argument.
 */
package com.valsavo.client.modules.devices_screen.main_screens.groups_screen

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.GroupDevicePreviewListItemBinding
import com.valsavo.client.databinding.GroupPreviewDetailLayoutBinding
import com.valsavo.client.databinding.ValsavoInfoDialogBinding
import com.valsavo.client.modules.devices_screen.main_screens.NameChangedPayload
import com.valsavo.client.modules.settings.device.group.GroupmentSettingsActivity
import com.valsavo.client.ui.getBackgroundWithRoundedCornersByItemPosition
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale
import com.valsavo.client.strings.R as StringsR

class GroupPreviewDetailBottomSheetFragment: BaseBottomSheetFragment(
    R.layout.group_preview_detail_layout
) {

    companion object {
        private const val GROUP_ID_KEY = "GROUP_ID_KEY"

        /**
         * groupId reads this argument back later, so a fragment created any other way throws on
         * its first access to groupId or viewModel.
         */
        fun newInstance(groupId: String) =
            GroupPreviewDetailBottomSheetFragment().apply {
                arguments = bundleOf(
                    GROUP_ID_KEY to groupId
                )
            }
    }

    /**
     * Marker objects for getChangePayload; bind matches them with `is`, so a single instance of
     * each is enough.
     */
    private object IconChangedPayload

    private object OnlineChangedPayload

    private object PositionChangedPayload

    /**
     * Lazy, so the arguments are read on first use; a missing or non-String value throws
     * IllegalStateException.
     */
    private val groupId: String by lazy {
        arguments?.get(GROUP_ID_KEY) as? String
            ?: throw IllegalStateException("Value groupId null")
    }

    /**
     * Must first be accessed after the view exists, because requireView throws before then;
     * onViewCreated is the first place that touches it.
     */
    private val binding: GroupPreviewDetailLayoutBinding by lazy {
        // When the base layout wraps the content, the content is the first child of its container
        val root = if (layout != null) {
            requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)
        } else {
            requireView()
        }
        // bind is the generated static method, so it is invoked reflectively with a null receiver
        // on the resolved root view.
        GroupPreviewDetailLayoutBinding::class.java.getMethod("bind", View::class.java)
            .invoke(null, root) as GroupPreviewDetailLayoutBinding
    }

    /**
     * groupId reaches the view model's constructor through Koin's parametersOf, so reading
     * viewModel also reads groupId.
     */
    private val viewModel: GroupPreviewDetailsViewModel by viewModel {
        parametersOf(groupId)
    }

    /**
     * Stays null until onViewCreated; the device collector updates it through a safe call.
     */
    private var adapter: AsyncListDifferDelegationAdapter<GroupDevicePreview>? = null

    private val diffUtilUIListItemCallback: DiffUtil.ItemCallback<GroupDevicePreview> by lazy {
        object : DiffUtil.ItemCallback<GroupDevicePreview>() {
            /**
             * Rows count as the same device by id alone, so a renamed device is updated in place
             * rather than removed and re-added.
             */
            override fun areItemsTheSame(oldItem: GroupDevicePreview, newItem: GroupDevicePreview) =
                oldItem.id == newItem.id

            /**
             * Only these five fields decide whether a row is rebound; a difference in any other
             * field of GroupDevicePreview leaves the row untouched.
             */
            override fun areContentsTheSame(oldItem: GroupDevicePreview, newItem: GroupDevicePreview) =
                oldItem.icon == newItem.icon &&
                        oldItem.name == newItem.name &&
                        oldItem.isOnline == newItem.isOnline &&
                        oldItem.isFirstInGroup == newItem.isFirstInGroup &&
                        oldItem.isLastInGroup == newItem.isLastInGroup

            /**
             * Collects one marker per changed aspect, for example a name and online change gives
             * [NameChangedPayload, OnlineChangedPayload]; an empty list becomes null through
             * takeIf.
             */
            override fun getChangePayload(
                oldItem: GroupDevicePreview,
                newItem: GroupDevicePreview
            ) = mutableListOf<Any>().apply {
                if (oldItem.name != newItem.name)
                    add(NameChangedPayload)
                if (oldItem.icon != newItem.icon)
                    add(IconChangedPayload)
                if (oldItem.isOnline != newItem.isOnline)
                    add(OnlineChangedPayload)
                // A change in either position flag alters both the rounded background and the
                // divider, so the two flags share one marker.
                if (oldItem.isFirstInGroup != newItem.isFirstInGroup || oldItem.isLastInGroup != newItem.isLastInGroup)
                    add(PositionChangedPayload)
            }.takeIf { it.isNotEmpty() }
        }
    }

    private fun getAdapter(): AsyncListDifferDelegationAdapter<GroupDevicePreview> {
        return AsyncListDifferDelegationAdapter(
            diffUtilUIListItemCallback,
            adapterDelegateViewBinding<GroupDevicePreview, GroupDevicePreview, GroupDevicePreviewListItemBinding>(
                viewBinding = { layoutInflater: LayoutInflater, root: ViewGroup ->
                    GroupDevicePreviewListItemBinding.inflate(layoutInflater, root, false)
                }
            ) {
                // Set once per view holder, but it reads `item` at click time, so it always acts
                // on the row currently bound; online rows ignore the tap.
                binding.root.setOnClickListener { view: View ->
                    if (!item.isOnline) {
                        val customDialogView = ValsavoInfoDialogBinding.bind(
                            View.inflate(
                                requireActivity(),
                                R.layout.valsavo_info_dialog,
                                null
                            )
                        )
                        customDialogView.message.setText(StringsR.string.dialog_unavailable_device_message)
                        // The header resource is used as a format pattern, and the device name is
                        // filled in as its argument.
                        customDialogView.title.text = String.format(
                            Locale.US,
                            getString(StringsR.string.dialog_unavailable_device_header),
                            item.name
                        )
                        MaterialAlertDialogBuilder(requireActivity())
                            .setView(customDialogView.root)
                            .setPositiveButton(StringsR.string.common_ok, null)
                            .create()
                            .show()
                    }
                }
                // A non-empty payloads list holds the lists returned by getChangePayload, one per
                // dispatched change, which is why there are two nested loops.
                bind { payloads ->
                    if (payloads.isNotEmpty()) {
                        payloads.forEach {
                            // Payload entries that are not collections are skipped, so only the
                            // markers above cause partial updates.
                            if (it is Collection<*>) {
                                it.forEach { payload ->
                                    when (payload) {
                                        is NameChangedPayload -> binding.name.setText(item.name)
                                        is IconChangedPayload -> Coil.imageLoader(binding.icon.context).enqueue(
                                            ImageRequest.Builder(binding.icon.context)
                                                .data(item.icon)
                                                .target(binding.icon)
                                                .build()
                                        )
                                        is OnlineChangedPayload -> {
                                            binding.unavailableIcon.visibility =
                                                if (!item.isOnline) View.VISIBLE else View.GONE
                                        }
                                        is PositionChangedPayload -> {
                                            binding.root.background = context.getBackgroundWithRoundedCornersByItemPosition(
                                                item.isFirstInGroup,
                                                item.isLastInGroup
                                            )
                                            binding.divider.visibility =
                                                if (!item.isLastInGroup) View.VISIBLE else View.GONE
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // The full-bind path runs for a fresh holder or when no payload is
                        // present, and it sets every view the partial branch can touch.
                        binding.root.background = context.getBackgroundWithRoundedCornersByItemPosition(
                            item.isFirstInGroup,
                            item.isLastInGroup
                        )
                        Coil.imageLoader(binding.icon.context).enqueue(
                            ImageRequest.Builder(binding.icon.context)
                                .data(item.icon)
                                .target(binding.icon)
                                .build()
                        )
                        binding.name.setText(item.name)
                        binding.unavailableIcon.visibility =
                            if (!item.isOnline) View.VISIBLE else View.GONE
                        binding.divider.visibility =
                            if (!item.isLastInGroup) View.VISIBLE else View.GONE
                    }
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = WrapContentLinearLayoutManager(requireContext())
        // The adapter is attached before the collectors start, so the first emission always has a
        // list to fill.
        adapter = getAdapter()
        binding.list.adapter = adapter
        binding.settingsButton.setOnClickListener {
            // The group id is passed under the "groupIdKey" extra, so the settings activity must
            // read that same key.
            startActivity(Intent(activity, GroupmentSettingsActivity::class.java).putExtra(
                "groupIdKey", groupId)
            )
        }
        val groupName = viewModel.groupName
        lifecycleScope.launch {
            // Collection starts each time the lifecycle reaches STARTED and is cancelled when it
            // drops below, so emissions that arrive while stopped are not applied until the next
            // start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                groupName.collect {
                    binding.name.setText(it)
                }
            }
        }
        val groupDevices = viewModel.groupDevices
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                groupDevices.collect {
                    // An empty list dismisses the sheet, for example after the group's last device
                    // is removed; the return skips the adapter update.
                    if (it.isEmpty()) {
                        dismiss()
                        return@collect
                    }
                    (dialog?.findViewById<View>(com.fenrofen.sdk.R.id.design_bottom_sheet) as? ViewGroup)?.let { parent ->
                        TransitionManager.beginDelayedTransition(parent, AutoTransition().apply { duration = 150L })
                    }
                    // Setting items starts an asynchronous diff against the previous list, which
                    // produces the payloads handled in bind.
                    adapter?.items = it
                }
            }
        }
    }
}
