/*
 * Base bottom sheet for MVP screens. It keeps a view id that survives recreation and uses it to
 * save and reuse its presenter. It inflates its layout with the dark or light app theme and opens
 * fully expanded. The background dim follows the sheet's slide position, and the back key is
 * routed to onBackPressed. Subclasses supply the layout, the presenter and the back handling.
 */
package com.valsavo.client.base

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valsavo.client.R
import com.valsavo.client.repositories.ThemeRepository
import java.util.UUID

abstract class BaseBottomFragment : BottomSheetDialogFragment(), IView {

    /**
     * True from onSaveInstanceState until the next onResume. In that window onDestroy is part of a
     * recreation, so the presenter is kept.
     */
    private var isRotated = false
    /**
     * Key under which the presenter is saved. It stays the same across recreation.
     */
    protected var viewId: String? = null

    companion object {
        /**
         * Dim applied when the sheet is fully expanded.
         */
        const val MAX_ALPHA_BACKGROUND = 0.7F // [0, 1]
        private const val VIEW_ID_KEY = "view_id_key"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored id lets the recreated sheet reach the presenter saved under the old id, and a
        // fresh UUID is used otherwise. The id is set before attachPresenter runs.
        viewId = savedInstanceState?.getString(VIEW_ID_KEY) ?: generateViewId()
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
        attachPresenter()
    }

    abstract fun attachPresenter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflater is cloned with a theme wrapper, so the layout follows the current app theme
        // whatever theme the dialog has.
        val newInflater = inflater.cloneInContext(
            if (ThemeRepository.isDarkTheme()) {
                ContextThemeWrapper(activity, R.style.AppTheme_Midnight)
            } else {
                ContextThemeWrapper(activity, R.style.AppTheme_Azure)
            }
        )

        return newInflater.inflate(getLayout(), container, false)
    }

    override fun onStart() {
        super.onStart()
        // On landscape tablets the sheet wraps its content width and fills the screen height.
        if (isTablet() && isLandscape()) {
            dialog?.window?.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onResume() {
        super.onResume()
        isRotated = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Starting dim, used until the first slide callback. It equals the formula at slideOffset
        // 0.
        dialog.window?.setDimAmount(0.35F)

        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The sheet opens expanded. Because skipCollapsed is set, a swipe down goes straight
            // to hidden.
            BottomSheetBehavior.from(bottomSheet as FrameLayout).state = BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.from(bottomSheet).apply {
                skipCollapsed = true
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Swiping the sheet away dismisses the fragment, not only the sheet.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                            dismiss()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        if (slideOffset.isNaN()) {
                            return
                        }

                        // slideOffset runs from -1 (hidden) to 1 (expanded). At 1 the dim is 0.7 ×
                        // 2/2 = 0.7, at 0 it is 0.35, and at -1 it is 0.
                        val calculateAlpha = MAX_ALPHA_BACKGROUND * ((1F + slideOffset) / 2F)

                        dialog.window?.setDimAmount(calculateAlpha)
                    }
                })
            }
        }

        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Only the key-up is consumed, so each back press gives one onBackPressed call and
                // the dialog's own back handling is skipped.
                if (event.action == KeyEvent.ACTION_UP) {
                    onBackPressed()
                    return@setOnKeyListener true
                }
            }

            return@setOnKeyListener false
        }

        return dialog
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (viewId == null) {
            viewId = savedInstanceState?.getString(VIEW_ID_KEY)
        }
        savedInstanceState?.let {
            // The presenter restores its state only when there is a saved bundle.
            getPresenter()?.restoreState(savedInstanceState)
        }
    }

    override fun showHorizontalLoading(show: Boolean) {
        getPresenter()?.getView()?.showHorizontalLoading(show)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Marks that state was saved, so the following onDestroy keeps the presenter.
        isRotated = true
        outState.putString(VIEW_ID_KEY, viewId)
        getPresenter()?.saveState(outState)
        // viewId is non-null here because onCreate always sets it. The presenter is stored under
        // this id for the recreated instance.
        getPresenter()?.savePresenter(viewId!!)
    }

    abstract fun getPresenter(): IPresenter<out IView>?

    protected abstract fun getLayout(): Int

    abstract fun onBackPressed()

    override fun showToast(stringRes: Int) {
        Toast.makeText(activity, stringRes, Toast.LENGTH_LONG).show()
    }

    /**
     * A random UUID, so each newly created view gets its own presenter key.
     */
    override fun generateViewId(): String {
        return UUID.randomUUID().toString()
    }

    override fun onDestroy() {
        // When no save came first, the sheet is being closed for good, so its presenter is removed
        // and destroyed.
        if (!isRotated) {
            getPresenter()?.removePresenter(viewId!!)
            getPresenter()?.destroyPresenter()
        }
        super.onDestroy()
    }

    fun isTablet(): Boolean = resources.getBoolean(R.bool.isTablet)

    fun isLandscape(): Boolean = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}
