/*
 * Fragment screen listing local devices and handling PIN entry for them. attachPresenter reuses a
 * presenter stored under viewId or makes a new one. The presenter is bound in onResume and unbound
 * in onPause, so its callbacks reach this view only while it is resumed. Device lists arrive
 * through setDevices and go to the adapter, and taps are sent back to presenter.onDeviceClick.
 * Password requests from the connector open a child PinFragment, whose onComplite result is passed
 * to presenter.sendPassword.
 */
package com.valsavo.client.modules.add_device.add_new_device.local

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.types.DeviceTypeFamily
import com.valsavo.client.base.mvp.BaseFragmentMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.FragmentAddNewDeviceListBinding
import com.valsavo.client.modules.control_center.controlCenterAdding.PinFragment
import com.valsavo.client.modules.devices.LocalDevice
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.addItemDecorationIfNone
import com.valsavo.client.utils.coroutines.delayOnLifeCycle

class LocalDevicesFragment : BaseFragmentMvp(R.layout.fragment_add_new_device_list),
    LocalDeviceView, PinFragment.IComplite {

    private lateinit var presenter: LocalDevicesPresenter
    private lateinit var adapter: LocalDeviceAdapter

    private val binding: FragmentAddNewDeviceListBinding by viewBinding(CreateMethod.BIND)

    override fun attachPresenter() {
        // viewId must already be set when this runs, or the non-null assertion throws.
        val storedPresenter = PresentersStorage.getPresenter(viewId!!)
        presenter =
            if (storedPresenter is LocalDevicesPresenter) {
                storedPresenter
            } else {
                LocalDevicesPresenter()
            }
    }

    override fun getPresenter(): IPresenter<out MvpView> {
        return presenter
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun onPasswordRequest() {
        presenter.requestsPassword()
    }

    override fun onIncorrectPassword() {
        presenter.wrongPin()
    }

    override fun onComplite(pin: String?) {
        // A missing PIN is sent as "0000" rather than skipped.
        presenter.sendPassword(pin ?: "0000")
    }

    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter is created in onViewCreated, so setDevices must not run before the view
        // exists. Binding in onResume ensures this.
        adapter = LocalDeviceAdapter { presenter.onDeviceClick(it) }
        binding.addNewDeviceContent.adapter = adapter
        binding.addNewDeviceContent.layoutManager =
            WrapContentLinearLayoutManager(requireActivity())
        binding.addNewDeviceContent.addItemDecorationIfNone(
            LeftMarginDividerItemDecoration(
                requireContext(),
            )
        )
        // Three sides get spacing_xxl and the last argument 0, so the rounded background runs to
        // the bottom edge.
        AndroidUtils.setMargins(binding.addNewDeviceContent,
            AndroidUtils.px(context, com.valsavo.client.theme.R.dimen.spacing_xxl),
            AndroidUtils.px(context, com.valsavo.client.theme.R.dimen.spacing_xxl),
            AndroidUtils.px(context, com.valsavo.client.theme.R.dimen.spacing_xxl),
            0
        )
        binding.addNewDeviceContent.setBackgroundResource(R.drawable.bg_rounded_adaptive)
        requireActivity().findViewById<Toolbar?>(R.id.toolbar)?.setTitle(getString(com.valsavo.client.strings.R.string.local_devices))
    }

    override fun setDevices(devices: List<LocalDevice>) {
        // Entries whose title equals the cloud name string are dropped before display. The TSU
        // check below still looks at the unfiltered list.
        adapter.setData(devices.filterNot { it.title == resources.getString(R.string.valsavo_cloud_name) })
        // Scroll to the top once, the first time a TSU device appears in the list
        if (!adapter.firstTsuInsert) {
            // Returning early leaves firstTsuInsert false, so later lists are checked again until
            // one has a TSU device.
            if (devices.isEmpty() || !devices.any { it.family.isInFamily(DeviceTypeFamily.TSU) }) {
                return
            }
            adapter.firstTsuInsert = true
            // submitList diffs asynchronously, so scrolling at once could act on the previous
            // list. The 200 ms wait is tied to the view lifecycle.
            binding.addNewDeviceContent.delayOnLifeCycle(200L) {
                binding.addNewDeviceContent.smoothScrollToPosition(0)
            }
        }
    }

    override fun showIncorrectPin() {
        // An existing "pin" child is reused and told the PIN was wrong. Otherwise a new PIN screen
        // is opened.
        val pinFragment = childFragmentManager.findFragmentByTag("pin") as PinFragment?
        if (pinFragment != null) {
            pinFragment.wrongPin()
        } else {
            showPinFragment()
        }
    }

    override fun showPin() {
        val pinFragment = childFragmentManager.findFragmentByTag("pin") as PinFragment?
        if (pinFragment != null) {
            // An existing PIN screen is cleared for a fresh attempt instead of being stacked
            // again.
            pinFragment.clearPin()
        } else {
            showPinFragment()
        }
    }

    /**
     * Draws a divider under each visible child, starting spacing_xxl from the left and ending at
     * the RecyclerView's right padding.
     */
    class LeftMarginDividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        private val divider: Drawable? =
            ContextCompat.getDrawable(context, R.drawable.bg_divider_search_devices)

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val left = AndroidUtils.px(
                ValsavoApplication.getContext(),
                com.valsavo.client.theme.R.dimen.spacing_xxl
            )
            val right = parent.width - parent.paddingRight
            val childCount = parent.childCount
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val params = child.layoutParams as RecyclerView.LayoutParams
                // The divider starts just below the child's bottom margin and is as tall as the
                // drawable's intrinsic height. For example, a child bottom of 120 with margin 0
                // and a 1 px drawable gives bounds 120 to 121.
                val top = child.bottom + params.bottomMargin
                val bottom = top + divider!!.intrinsicHeight
                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }

    private fun showPinFragment() {
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(
            R.anim.slide_left,
            0,
            R.anim.slide_left,
            0
        )
        val fragment: Fragment = PinFragment()
        // The "pin" tag is what showPin and showIncorrectPin look up. The back stack entry lets
        // Back close the PIN screen.
        transaction.replace(R.id.content, fragment, "pin")
            .addToBackStack(null)
            .commit()
        // The completion listener is set through a static field on PinFragment, so the most
        // recently opened screen's listener receives onComplite.
        PinFragment.mCompliteListener = this
    }
}
