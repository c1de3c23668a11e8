/*
 * Shows a bottom-sheet dialog that opens fully expanded and inflates a subclass's layout into a
 * shared themed shell. onCreateDialog sets up the show and back-key listeners, onCreateView builds
 * the view tree, and getBinding later reads that tree back. On tablets in landscape, onStart
 * narrows the window to a fraction of the screen width and hands the system-bar insets to the
 * sheet itself. The Back key and a sheet reaching the hidden state both end in dismiss, through
 * onBackPressed or directly.
 */
package com.valsavo.client.base.mvp

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.theme.ThemeRepository
import com.valsavo.client.utils.isTablet

/**
 * A null layout leaves only the shell, and getBinding then binds the shell's root instead of a
 * child of its container.
 */
abstract class BaseBottomSheetFragment(open val layout: Int?) : BottomSheetDialogFragment() {

    open fun onBackPressed() {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Runs on each show of the dialog. The cast is checked, so a dialog that is not a
        // BottomSheetDialog gets no behavior setup.
        fun onDialogShow(fragment: BaseBottomSheetFragment, di: DialogInterface) {
            val bottomSheetDialog = di as? BottomSheetDialog
            bottomSheetDialog?.behavior?.apply {
                // Skipping the collapsed state means a downward drag goes from expanded straight
                // to hidden.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            fragment.dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        if (slideOffset.isNaN()) {
                            return
                        }
                        // On phones, any settle above 0.3 while not being dragged is pushed back
                        // to expanded; for example, releasing at 0.5 snaps open again instead of
                        // resting part-way.
                        if (slideOffset > HIDE_LIMIT && !isTablet() && state != BottomSheetBehavior.STATE_DRAGGING) {
                            this@apply.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                })
            }
        }

        fun onDialogKey(fragment: BaseBottomSheetFragment, di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            // Only the key-up event is consumed, so onBackPressed runs once per press and
            // subclasses can replace the default dismiss.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                fragment.onBackPressed()
                return true
            }
            return false
        }

        dialog.setOnShowListener { onDialogShow(this@BaseBottomSheetFragment, it) }
        dialog.setOnKeyListener { di, keyCode, event -> onDialogKey(this@BaseBottomSheetFragment, di, keyCode, event) }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The activity's theme from ThemeRepository is applied here so both the shell and the
        // subclass layout inflate with it.
        val themedInflater = inflater.cloneInContext(
            ContextThemeWrapper(
                activity,
                ThemeRepository.getTheme(requireActivity())
            )
        )

        return themedInflater.inflate(R.layout.base_bottom_sheet_content, container, false).apply {
            layout?.also {
                // The subclass layout is attached into the shell's container, which makes it that
                // container's first child, the view getBinding expects.
                themedInflater.inflate(it, findViewById(R.id.container), true)
            }
        }
    }

    /**
     * Calls the generated static bind(View) by reflection, so T must be a ViewBinding class for
     * the same layout that was inflated here; a mismatch fails at runtime. It needs the view to
     * exist.
     */
    inline fun <reified T : ViewBinding> getBinding(): T {
        return if (layout != null) {
            T::class.java.getMethod("bind", View::class.java)
                .invoke(null, requireView().findViewById<ViewGroup>(R.id.container)!!.getChildAt(0)) as T
        } else {
            T::class.java.getMethod("bind", View::class.java).invoke(null, requireView()) as T
        }
    }

    private fun setupTabletWindow() {
        // The view's great-grandparent is assumed to be the dialog's wrapper view; its own inset
        // fitting is turned off so the listeners below decide the padding.
        requireView().parent.parent.parent.let {
            (it as View).fitsSystemWindows = false
        }
        // On tablets the window draws under the system bars, which stay hidden until the user
        // swipes them back briefly.
        if (isTablet()) {
            WindowCompat.setDecorFitsSystemWindows(dialog!!.window!!, false)
            val controller = WindowInsetsControllerCompat(dialog!!.window!!, dialog!!.window!!.decorView)
            controller.let {
                it.hide(WindowInsetsCompat.Type.systemBars())
                it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
    }

    @Suppress("TooGenericExceptionCaught")
    override fun onStart() {
        super.onStart()
        // Every step here can throw through the non-null assertions and casts, so the whole block
        // is wrapped and any failure leaves the default window size.
        if (isTablet() && isLandscape) {
            try {
                setupTabletWindow()
                val params: WindowManager.LayoutParams? = dialog?.window?.attributes
                if (params != null) {
                    val layoutParams = WindowManager.LayoutParams()

                    layoutParams.copyFrom(params)
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    val displayMetrics = DisplayMetrics()
                    dialog?.window?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                    val typedValue = TypedValue()
                    resources.getValue(com.valsavo.client.theme.R.dimen.modal_window_width_float, typedValue, true)
                    // The width is the display width times a float resource; for example, 2000 px
                    // × 0.6 gives 1200 px, with the height filling the screen.
                    layoutParams.width = (displayMetrics.widthPixels * typedValue.float).toInt()

                    dialog?.window?.attributes = layoutParams

                    val window = dialog?.window ?: throw IllegalStateException("window not attached?!")
                    val bottomSheet = dialog?.findViewById<View>(com.fenrofen.sdk.R.id.design_bottom_sheet)
                        ?: throw IllegalStateException("bottom sheet design not found")

                    val controller = WindowInsetsControllerCompat(window, bottomSheet)
                    controller.isAppearanceLightNavigationBars = true

                    val parentView = bottomSheet.parent.parent as View
                    // The sheet gets bottom padding equal to the bar inset and a negative bottom
                    // margin of the same size, so its background runs under the navigation bar
                    // while its content stays above it.
                    ViewCompat.setOnApplyWindowInsetsListener(parentView) { _, windowInsets ->
                        val currentInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

                        bottomSheet.setPadding(
                            bottomSheet.paddingLeft,
                            bottomSheet.paddingTop,
                            bottomSheet.paddingRight,
                            currentInsets.bottom
                        )
                        val bottomSheetLayoutParams = bottomSheet.layoutParams as ViewGroup.MarginLayoutParams
                        bottomSheetLayoutParams.bottomMargin = -currentInsets.bottom
                        bottomSheet.layoutParams = bottomSheetLayoutParams

                        // Consuming the insets keeps child views from padding for the bars a
                        // second time.
                        WindowInsetsCompat.CONSUMED
                    }
                } else {
                    dialog?.window?.setLayout(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            } catch (e: Throwable) {
                // Failures while adjusting the window are ignored
            }
        }
    }

    val isLandscape: Boolean
        get() {
            // The orientation comes from the application context rather than this fragment's own
            // configuration.
            val orientation = ValsavoApplication.context.resources.configuration.orientation

            return orientation == Configuration.ORIENTATION_LANDSCAPE
        }

    companion object {
        /**
         * A threshold on the sheet's slide offset, where 1 is fully expanded.
         */
        private const val HIDE_LIMIT = 0.3
    }
}
