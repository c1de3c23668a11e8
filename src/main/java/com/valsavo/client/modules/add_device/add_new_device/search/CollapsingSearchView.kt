/*
 * Builds its three children in code (the search icon, the input and the close icon) and switches
 * their visibility from isExpanded. That flag is the shared state: expand and collapse return
 * early when it already has the wanted value, and typed text reaches NewDeviceSearchInteractor
 * only while it is true. Searches run in a coroutine scope that exists only while the view is
 * attached to a window, and each new edit cancels the previous search job.
 */
package com.valsavo.client.modules.add_device.add_new_device.search

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.valsavo.client.Di
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Search field of the add-device screen that sits collapsed to a search icon. A tap on the icon
 * expands it, focuses the input and tells the listeners onExpand; each edit runs the device
 * search with the typed text. The close icon (or collapse()) clears the text and the results,
 * hides the keyboard and tells the listeners onCollapse.
 */
class CollapsingSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface StateListener {
        fun onCollapse()

        fun onExpand()
    }

    private val interactor: NewDeviceSearchInteractor by Di.inject()
    /**
     * A LinkedHashSet keeps listeners in the order they were added and ignores a listener added
     * twice, so it is notified once.
     */
    private val listeners = LinkedHashSet<StateListener>()
    /**
     * Null while the view is detached, so a search typed then launches nothing.
     */
    private var scope: CoroutineScope? = null
    private var searchJob: Job? = null

    private val searchIcon = AppCompatImageView(context).apply {
        setImageResource(android.R.drawable.ic_menu_search)
    }
    private val input = AppCompatEditText(context).apply {
        isSingleLine = true
        isVisible = false
    }
    private val closeIcon = AppCompatImageView(context).apply {
        setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        isVisible = false
    }

    var isExpanded = false
        private set

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL or Gravity.END
        addView(searchIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // Zero width with weight 1 makes the input fill the space left between the two icons.
        addView(input, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(closeIcon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        searchIcon.setOnClickListener { expand() }
        closeIcon.setOnClickListener { collapse() }
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (isExpanded) search(s?.toString().orEmpty())
            }
        })
    }

    fun addListener(listener: StateListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: StateListener) {
        listeners.remove(listener)
    }

    fun expand() {
        if (isExpanded) return
        isExpanded = true
        searchIcon.isVisible = false
        input.isVisible = true
        closeIcon.isVisible = true
        input.requestFocus()
        inputMethodManager()?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
        // The set is copied first, so a listener may remove itself from inside its callback.
        listeners.toList().forEach { it.onExpand() }
    }

    fun collapse() {
        if (!isExpanded) return
        // The flag goes false before the text is cleared, so the afterTextChanged fired by
        // clearing does not start a search for the empty text.
        isExpanded = false
        // A search still running is cancelled before clearSearch is called.
        searchJob?.cancel()
        input.text = null
        inputMethodManager()?.hideSoftInputFromWindow(input.windowToken, 0)
        input.clearFocus()
        input.isVisible = false
        closeIcon.isVisible = false
        searchIcon.isVisible = true
        interactor.clearSearch()
        listeners.toList().forEach { it.onCollapse() }
    }

    private fun search(query: String) {
        searchJob?.cancel()
        // With no scope, launch is skipped and searchJob becomes null.
        searchJob = scope?.launch { interactor.search(query) }
    }

    /**
     * Null when the service is not an InputMethodManager; the callers then skip the keyboard call.
     */
    private fun inputMethodManager() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A new scope on each attach; the SupervisorJob means one failed search job does not
        // cancel the scope.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    override fun onDetachedFromWindow() {
        // Cancelling the scope also cancels a search that is still running.
        scope?.cancel()
        scope = null
        super.onDetachedFromWindow()
    }
}
