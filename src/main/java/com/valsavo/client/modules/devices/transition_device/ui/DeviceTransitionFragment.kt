/*
 * Shows a bottom-sheet screen where the user picks a house from a checkable list and then moves or
 * copies a device into it. The fragment is the view half of an MVP pair: it reuses a presenter
 * from PresentersStorage or builds one from the identifier in its arguments, binds it in onResume
 * and unbinds it in onPause. The presenter drives the screen through showProgressBar,
 * showHousesList, enableNextButtons, the toasts and transitionFinished. The Move and Copy buttons
 * send the adapter's selection and an operation type back to the presenter. The fragment also
 * forces the parent dialog's bottom sheet to wrap-content height and draws an inset divider under
 * each row.
 */
package com.valsavo.client.modules.devices.transition_device.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.mvp.BaseFragmentMvp
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.database.entities.House
import com.valsavo.client.databinding.FragmentTransitionDeviceBinding
import com.valsavo.client.modules.devices.transition_device.data.TransitionDeviceIdentifierImpl
import com.valsavo.client.modules.devices.transition_device.domain.TransitionDeviceIdentifier
import com.valsavo.client.modules.house.CheckableHousesAdapter
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.addItemDecorationIfNone

class DeviceTransitionFragment :
    BaseFragmentMvp(R.layout.fragment_transition_device),
    DeviceTransitionView {

    /**
     * Binds to the view already inflated from the layout given to the base constructor, so it
     * works only while that view exists.
     */
    private val binding by viewBinding<FragmentTransitionDeviceBinding>(CreateMethod.BIND)
    /**
     * Assigned in onViewCreated, so presenter callbacks that use it must arrive after that;
     * binding happens in onResume, which comes later.
     */
    private lateinit var checkableAdapter: CheckableHousesAdapter

    override fun getPresenter(): DeviceTransitionPresenter = presenter
    private lateinit var presenter: DeviceTransitionPresenter

    /**
     * Read on first access. It throws IllegalStateException if the argument is missing or is not a
     * TransitionDeviceIdentifier, so the fragment must be built through forIdentifier or its
     * wrappers.
     */
    private val identifierDelegate = lazy {
        arguments?.get(IDENTIFIER) as? TransitionDeviceIdentifier
            ?: throw IllegalStateException("Value identifier null")
    }

    /**
     * Read only when a new presenter is constructed, so a restored presenter never touches the
     * arguments.
     */
    private val identifier by identifierDelegate

    override fun attachPresenter() {
        // viewId!! throws if the base class has no id yet. A stored presenter of the right type is
        // reused with whatever it holds. A missing one, or one of another type, leads to a fresh
        // presenter.
        val storedPresenter = PresentersStorage.getPresenter(viewId!!)
        presenter = if (storedPresenter is DeviceTransitionPresenter) {
            storedPresenter
        } else {
            DeviceTransitionPresenter(identifier)
        }
    }

    /**
     * No code in this class sets these buttons back to disabled, so once enabled they stay
     * enabled.
     */
    override fun enableNextButtons() {
        binding.content.apply {
            btnMove.isEnabled = true
            btnCopy.isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        attachPresenter()
        // Runs before the parent's view may be laid out; in that case the height change waits for
        // the next layout pass.
        fixBottomSheetHeight()
    }

    override fun onPause() {
        super.onPause()
        // With unbind here and bind in onResume, the presenter reaches this view only while the
        // fragment is resumed.
        presenter.unbind()
        fixBottomSheetHeight()
    }

    override fun onResume() {
        super.onResume()
        presenter.bind(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyTransitionName()

        // The adapter's callback only enables the action buttons; the selection itself is read
        // later through selected.
        checkableAdapter = CheckableHousesAdapter(requireContext()) {
            enableNextButtons()
        }

        binding.content.apply {
            houseList.layoutManager = WrapContentLinearLayoutManager(requireContext())
            houseList.addItemDecorationIfNone(LeftMarginDividerItemDecoration(requireContext()))
            houseList.adapter = checkableAdapter

            btnMove.setOnClickListener { onMoveClicked() }
            btnCopy.setOnClickListener { onCopyClicked() }
        }
    }

    /**
     * The progress, placeholder and content panels are shown one at a time. An empty list shows
     * the placeholder and leaves the adapter untouched, so any earlier rows stay in it.
     */
    override fun showHousesList(housesList: List<House>) {
        binding.apply {
            progress.root.isGone = true
            if (housesList.isEmpty()) {
                placeholderNoHouses.root.isVisible = true
                content.root.isGone = true
            } else {
                placeholderNoHouses.root.isGone = true
                content.root.isVisible = true
                checkableAdapter.setHouses(housesList)
            }
        }
    }

    override fun showProgressBar() {
        binding.apply {
            placeholderNoHouses.root.isGone = true
            content.root.isGone = true
            progress.root.isVisible = true
        }
    }

    override fun showSuccessCopyToast() {
        Toast.makeText(requireContext(), getString(com.valsavo.client.strings.R.string.copy_success), Toast.LENGTH_SHORT).show()
    }

    override fun showSuccessMoveToast() {
        Toast.makeText(requireContext(), getString(com.valsavo.client.strings.R.string.move_success), Toast.LENGTH_SHORT).show()
    }

    /**
     * Each step is skipped silently if the parent is not a BottomSheetDialogFragment or the
     * activity is not MainActivity.
     */
    override fun transitionFinished(snackText: String, tabToOpen: Int) {
        (parentFragment as? BottomSheetDialogFragment)?.dismiss()
        (requireActivity() as? MainActivity)?.showSnackbar(snackText)
    }

    private fun applyTransitionName() {
        // This targets the first fragment in parentFragmentManager, which need not be this
        // fragment's parent.
        requireParentFragmentView().apply {
            transitionName = "settingsCamera"
        }
    }

    // Корневая вью первого фрагмента в родительском FragmentManager.
    private fun requireParentFragmentView(): View = parentFragmentManager.fragments[0].requireView()

    /**
     * Sets the bottom sheet height of the parent [DialogFragment] to wrap content
     */
    private fun fixBottomSheetHeight() {
        (parentFragment as? DialogFragment)?.run {
            // If the parent view is laid out with no pending layout, the height is changed at
            // once; otherwise it is deferred to a layout listener.
            if (view?.isLaidOut == true && view?.isLayoutRequested == false) {
                // Nothing happens if the dialog or the frame with this id is absent.
                dialog?.findViewById<FrameLayout>(com.fenrofen.sdk.R.id.design_bottom_sheet)?.apply {
                    layoutParams = layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                }
            } else {
                view?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
                        oldTop: Int, oldRight: Int, oldBottom: Int,
                    ) {
                        // Removing itself first makes each registered listener fire only once.
                        view?.removeOnLayoutChangeListener(this)
                        dialog?.findViewById<FrameLayout>(com.fenrofen.sdk.R.id.design_bottom_sheet)?.apply {
                            layoutParams = layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                        }
                    }
                })
            }
        }
    }

    private fun onMoveClicked() {
        presenter.transitDeviceToHouse(checkableAdapter.selected, DeviceTransitionView.Type.MOVE)
    }

    private fun onCopyClicked() {
        presenter.transitDeviceToHouse(checkableAdapter.selected, DeviceTransitionView.Type.COPY)
    }

    companion object {
        const val TAG = "DeviceTransitionFragment"

        private const val IDENTIFIER = "identifier"

        /**
         * bundleOf throws IllegalArgumentException if the identifier's runtime type is not a value
         * a Bundle can hold.
         */
        fun forIdentifier(
            identifier: TransitionDeviceIdentifier,
        ) = DeviceTransitionFragment().apply {
            arguments = bundleOf(IDENTIFIER to identifier)
        }

        /**
         * These wrappers differ only in which TransitionDeviceIdentifierImpl subtype wraps the
         * naturalId.
         */
        fun forGaodzhiCam(naturalId: String): DeviceTransitionFragment = forIdentifier(TransitionDeviceIdentifierImpl.GaodzhiCam(naturalId))

        fun forFenrofenCam(naturalId: String): DeviceTransitionFragment = forIdentifier(TransitionDeviceIdentifierImpl.FenrofenCam(naturalId))

        fun forYooseeCam(naturalId: String): DeviceTransitionFragment = forIdentifier(TransitionDeviceIdentifierImpl.YooseeCam(naturalId))
    }

    /**
     * Разделитель со смещением слева для списка домов
     */
    class LeftMarginDividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
        /**
         * Nullable here, but onDrawOver dereferences it with !!, so the drawable must exist.
         */
        private val divider: Drawable? = ContextCompat.getDrawable(context, R.drawable.grey_line)

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // The left inset is a fixed theme spacing converted to pixels and ignores parent
            // padding, while the right edge respects paddingRight.
            val left = AndroidUtils.px(
                ValsavoApplication.context,
                com.valsavo.client.theme.R.dimen.spacing_xxl,
            )
            val right = parent.width - parent.paddingRight

            val childCount = parent.childCount

            // Only attached children are visited, so dividers are drawn for on-screen rows, on top
            // of the items.
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)

                val params = child.layoutParams as RecyclerView.LayoutParams

                // Example: child bottom 300, bottomMargin 0 and a divider intrinsicHeight of 2
                // give a divider from y 300 to 302.
                val top = child.bottom + params.bottomMargin
                val bottom = divider!!.intrinsicHeight + top

                divider.setBounds(left, top, right, bottom)
                divider.draw(c)
            }
        }
    }
}
