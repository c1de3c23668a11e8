/*
 * Base for the app's dialogs: it applies a dialog style, inflates the subclass layout and calls
 * initUi once the view exists. Results leave either as an OK Intent to the target fragment or
 * through resultListener, and both paths then dismiss. A flag blocks a second show until
 * onDismiss.
 */
package com.valsavo.client.ui.view.dialogs

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.valsavo.client.R

abstract class BaseDialogFragment : DialogFragment() {

    companion object {
        /**
         * Extra key under which resolveToFragment wraps the result Bundle; only the companion can
         * reassign it.
         */
        var RESULT_KEY = "result"
            private set
    }

    open var resultListener: ((Any) -> Unit)? = null
    /**
     * Set by show and cleared in onDismiss, so extra show calls are ignored while the dialog is
     * up.
     */
    private var isShown: Boolean = false
    open var gravity = Gravity.CENTER

    override fun onCreate(savedInstanceState: Bundle?) {
        setStyle(STYLE_NORMAL, R.style.BottomDialogFragment)
        super.onCreate(savedInstanceState)
        getPassingData()
    }

    protected abstract fun getLayout(): Int

    open fun getPassingData() {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(getLayout(), container)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        if (isShown) {
            return
        }
        isShown = true
        super.show(manager, tag)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        isShown = false
    }

    protected fun resolveToFragment(bundle: Bundle) {
        val intent = Intent().putExtra(RESULT_KEY, bundle)
        // Without a target fragment nothing is delivered, but the dialog is still dismissed.
        targetFragment?.onActivityResult(getRequestCode(), Activity.RESULT_OK, intent)
        dismiss()
    }

    protected fun resolveToActivity(data: Any) {
        resultListener?.invoke(data)
        dismiss()
    }

    protected abstract fun initUi()

    open fun setDialogResultListener(resultListener: (Any) -> Unit) {
        this.resultListener = resultListener
    }

    override fun onStart() {
        val params = dialog?.window?.attributes
        params?.gravity = gravity

        val size = Point()
        dialog?.window?.windowManager?.defaultDisplay?.getSize(size)

        // Example: a 2000-pixel-tall display gives 1600; with BOTTOM gravity, a window height
        // above 1600 becomes WRAP_CONTENT, and any other value becomes 1600, including the
        // negative WRAP_CONTENT and MATCH_PARENT constants.
        val yPadding = (size.y * 0.8).toInt()
        if (gravity == Gravity.BOTTOM) {
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = if (params?.height!! > yPadding) ViewGroup.LayoutParams.WRAP_CONTENT else yPadding
        }

        dialog?.window?.attributes = params
        super.onStart()
    }

    protected abstract fun getRequestCode(): Int
}
