/*
 * Base screen that shows a grid of tiles, with each subclass supplying the list through the
 * suspend getItems. When the view is created, it sets the host toolbar title and builds a diffing
 * adapter with three tile delegates. It then sets up the grid and loads the items. Each resume
 * loads the list again and passes it on only when it differs from what is shown. Destroying the
 * view detaches and drops the adapter, so any load that finishes later finds a null adapter and
 * does nothing.
 */
package com.valsavo.client.modules.add_device.add_new_device.category

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentAddNewDeviceListBinding
import com.valsavo.client.modules.add_device.add_new_device.category.main.AddNewDeviceCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceAdapter
import com.valsavo.client.modules.add_device.add_new_device.main.GridSpacingItemDecoration
import com.valsavo.client.ui.view.WrapContentGridLayoutManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.addItemDecorationIfNone
import com.valsavo.client.utils.isTablet
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

import kotlinx.coroutines.launch

abstract class BaseCategoryFragment : Fragment(R.layout.fragment_add_new_device_list) {

    private val binding by viewBinding<FragmentAddNewDeviceListBinding>(CreateMethod.BIND)
    /**
     * Nullable so it can be dropped with the view. Every use goes through ?. so late calls are
     * no-ops.
     */
    private var adapter: AsyncListDifferDelegationAdapter<Tile>? = null

    override fun onDestroyView() {
        // Runs before super so the binding can still reach the RecyclerView.
        binding.addNewDeviceContent.adapter = null
        adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The scope follows the fragment rather than the view, so this can finish after
        // onDestroyView; the null adapter then absorbs it.
        lifecycleScope.launch {
            getItems().let {
                // List equality skips a resubmit when the content is unchanged, for example on the
                // first resume if the load from onViewCreated already finished.
                if (adapter?.items != it) adapter?.setItems(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar belongs to the host activity; if it has none, the title is not set.
        requireActivity().findViewById<Toolbar>(R.id.toolbar)?.let {
            it.title = getString(StringsR.string.add_device_title)
        }

        adapter = AsyncListDifferDelegationAdapter(
            AddNewDeviceCategoryFragment.diffUtilCallback,
            AddNewDeviceAdapter.deviceTileDelegate(),
            AddNewDeviceAdapter.deviceTileTextDelegate(),
            AddNewDeviceAdapter.deviceSubtitleTileTextDelegate(),
        )

        // Tablets get 5 columns with pre_big_padding spacing, other devices 2 columns with
        // spacing_md. The decoration's column count matches the layout manager's span count.
        if (isTablet()) {
            binding.addNewDeviceContent.apply {
                addItemDecorationIfNone(
                    GridSpacingItemDecoration(
                        5,
                        AndroidUtils.px(this@BaseCategoryFragment.context, ThemeR.dimen.pre_big_padding),
                        true
                    )
                )
                layoutManager = WrapContentGridLayoutManager(requireActivity(), 5)
            }
        } else {
            binding.addNewDeviceContent.apply {
                addItemDecorationIfNone(
                    GridSpacingItemDecoration(
                        2,
                        AndroidUtils.px(this@BaseCategoryFragment.context, ThemeR.dimen.spacing_md),
                        true
                    )
                )
                layoutManager = WrapContentGridLayoutManager(requireActivity(), 2)
            }
        }

        binding.addNewDeviceContent.adapter = adapter
        // Initial load. On first display, onResume starts a second load as well.
        lifecycleScope.launch {
            adapter?.setItems(getItems())
        }
    }

    /**
     * Called on every view creation and every resume, so it should return a fresh list each time.
     */
    abstract suspend fun getItems(): List<Tile>
}
