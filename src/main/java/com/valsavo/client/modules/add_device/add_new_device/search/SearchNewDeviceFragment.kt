/*
 * Shows device search results as a four-column grid of tiles, which a NewDeviceSearchPresenter
 * supplies through showSearchResults. The presenter is taken from PresentersStorage when one is
 * stored for viewId, and is created otherwise. It is bound in onResume and unbound in onPause, so
 * it reaches this view only while the fragment is resumed. The adapter exists only between
 * onViewCreated and onDestroyView.
 */
package com.valsavo.client.modules.add_device.add_new_device.search

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseFragmentMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.FragmentAddNewDeviceListBinding
import com.valsavo.client.modules.add_device.add_new_device.category.main.AddNewDeviceCategoryFragment
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceAdapter
import com.valsavo.client.modules.add_device.add_new_device.main.GridSpacingItemDecoration
import com.valsavo.client.ui.view.WrapContentGridLayoutManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.addItemDecorationIfNone

class SearchNewDeviceFragment : BaseFragmentMvp(R.layout.fragment_add_new_device_list),
    SearchNewDeviceView {
    private lateinit var presenter: NewDeviceSearchPresenter
    private var adapter: AsyncListDifferDelegationAdapter<Tile>? = null
    private val binding: FragmentAddNewDeviceListBinding by viewBinding(CreateMethod.BIND)

    override fun attachPresenter() {
        // viewId!! throws if viewId is still null, so attachPresenter must run only after the base
        // class has set it.
        val presenter = PresentersStorage.getPresenter(viewId!!)
        this.presenter = if (presenter == null) {
            NewDeviceSearchPresenter()
        } else {
            // An unchecked cast that throws ClassCastException if the presenter stored under this
            // viewId is of another type.
            presenter as NewDeviceSearchPresenter
        }
    }

    override fun onDestroyView() {
        // Clearing both the RecyclerView's adapter and the field drops the adapter with the old
        // view; onViewCreated builds a new one.
        binding.addNewDeviceContent.adapter = null
        adapter = null

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {

        super.onViewCreated(view, savedInstanceState)
        adapter = AsyncListDifferDelegationAdapter(
            AddNewDeviceCategoryFragment.diffUtilCallback,
            AddNewDeviceAdapter.deviceTileDelegate(),
            AddNewDeviceAdapter.deviceTileTextDelegate(),
            AddNewDeviceAdapter.deviceSubtitleTileTextDelegate()
        )
        binding.addNewDeviceContent.apply {
            // The spacing decoration is built for 4 columns, matching the span count given to the
            // layout manager below.
            addItemDecorationIfNone(
                GridSpacingItemDecoration(
                    4,
                    AndroidUtils.px(
                        this@SearchNewDeviceFragment.context,
                        com.valsavo.client.theme.R.dimen.simple_big_padding
                    ),
                    true
                )
            )
            layoutManager = WrapContentGridLayoutManager(requireActivity(), 4)
            adapter = this@SearchNewDeviceFragment.adapter
        }
    }

    override fun showSearchResults(data: List<Tile>) {
        // Uses a safe call, so results delivered after onDestroyView, when adapter is null, are
        // dropped.
        adapter?.setItems(data)
    }

    override fun getPresenter(): NewDeviceSearchPresenter {
        return presenter
    }
}
