/*
 * Base dialog fragment that shows a subclass's layout in a full-screen window with a transparent
 * background. The lifecycle runs in order: onCreate sets the dialog style, onCreateDialog builds
 * and sizes the window, onCreateView inflates layoutRes under the theme from ThemeRepository, and
 * onViewCreated pads the root clear of the system bars. The back key is routed to onBackPressed,
 * which subclasses can override instead of being dismissed.
 */
package com.valsavo.client.base.mvp

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout

import androidx.annotation.LayoutRes
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.DialogFragment

import com.fenrofen.sdk.R
import com.valsavo.client.theme.ThemeRepository
import com.valsavo.client.utils.AndroidUtils

abstract class FullscreenDialogFragment(@LayoutRes private val layoutRes: Int) : DialogFragment() {
    protected val layout get() = layoutRes

    /**
     * Consumes only the key-up of BACK. The key-down still reaches the dialog, but the dialog's
     * own cancel on key-up never runs, so onBackPressed is the single back action.
     */
    private fun handleKeyEvent(fragment: FullscreenDialogFragment, di: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            fragment.onBackPressed()
            return true
        }
        return false
    }

    /**
     * Default back behaviour just dismisses the fragment.
     */
    open fun onBackPressed() {
        this.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_AppCompat_Light_Dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val fragment = this
        dialog.setOnKeyListener { di, keyCode, event ->
            handleKeyEvent(fragment, di, keyCode, event)
        }
        val contentView = RelativeLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // requestWindowFeature has to come before setContentView, because Android rejects feature
        // requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(contentView)
        // The window draws its own system bar backgrounds, and onViewCreated pads the content out
        // from under those bars.
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // MATCH_PARENT in both directions makes the dialog window fill the screen instead of
        // wrapping its content.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Cloning the inflater with this wrapper makes the layout use the app theme rather than
        // the dialog style set in onCreate.
        val contextThemeWrapper = ContextThemeWrapper(activity, ThemeRepository.getTheme(requireActivity()))
        return inflater.cloneInContext(contextThemeWrapper).inflate(layoutRes, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(AndroidUtils) {
            // Sides get no padding; the top gets the status bar height and the bottom gets the
            // navigation bar height.
            view.setPaddingRTL(0, getStatusBarHeight(requireContext()), 0, requireContext().getNavigationBarHeight())
        }
    }

}
