/*
 * A fragment that shows the state of a camera search in one of two modes. In search mode it shows
 * a note and a progress indicator; in failure mode it shows a failure title and a retry button.
 * newInstance puts the mode in the arguments, onCreate reads it, and onViewCreated sets the text
 * and shows or hides the indicator and button. Retry taps go to the host activity only if that
 * activity implements IRetry, and that link exists only between onAttach and onDetach. The
 * fragment also recolors the connection image and sets the activity toolbar title.
 */
package com.valsavo.client.modules.cameras.nvt

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import coil.load

import com.google.android.material.progressindicator.CircularProgressIndicator
import com.valsavo.client.R
import com.valsavo.client.theme.ThemeColorsRepository

import timber.log.Timber

class SearchCameraInfoFragment : Fragment() {
    companion object {
        /**
         * Bundle key that newInstance writes and onCreate reads back.
         */
        private const val SHOW_PROGRESS = "showBottomProgress"
        /**
         * The flag goes in arguments rather than a constructor so the framework can recreate the
         * fragment in the same mode.
         */
        fun newInstance(showProgress: Boolean): SearchCameraInfoFragment {
            val fragment = SearchCameraInfoFragment()
            val args = Bundle()
            args.putBoolean(SHOW_PROGRESS, showProgress)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The host activity implements this to receive taps on the retry button.
     */
    interface IRetry {
        fun retry()
    }

    private var retryListener: IRetry? = null
    private var showProgress = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement IRetry leaves the listener null, and retry taps then do
        // nothing.
        if (context is IRetry) {
            retryListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // If the arguments or the key are missing, the mode falls back to true, which is search
        // mode.
        showProgress = args?.getBoolean(SHOW_PROGRESS, true) ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_search_camera_info, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared here so the fragment keeps no reference to the activity after detaching.
        retryListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val text = view.findViewById<TextView>(R.id.message)
        text.setText(
            if (showProgress) com.valsavo.client.strings.R.string.search_note
            else com.valsavo.client.strings.R.string.searching_camera_failed_title
        )
        // A failure to recolor or load the image is only logged, and the rest of the view setup
        // still runs.
        try {
            val wireImage = view.findViewById<ImageView>(R.id.wire_connect)
            ThemeColorsRepository.changeDrawableColor(activity, R.drawable.connecting_n_v_tcamera)
                .also { drawable ->
                    wireImage.load(drawable)
                }
        } catch (e: Exception) {
            Timber.e(e)
        }
        val button = view.findViewById<Button>(R.id.btn_retry)
        button.setOnClickListener { v: View? ->
            if (retryListener != null) retryListener!!.retry()
        }
        // The button and the progress indicator are never both shown: with showProgress true the
        // indicator is visible and the button is gone.
        button.visibility = if (showProgress) View.GONE else View.VISIBLE

        val progressBar =
            view.findViewById<CircularProgressIndicator>(R.id.progressBar)
        progressBar.visibility = if (showProgress) View.VISIBLE else View.GONE
        val a = activity
        if (a != null) {
            // The toolbar belongs to the activity layout, and the safe call skips the title if it
            // is absent.
            val toolbar = a.findViewById<Toolbar>(R.id.toolbar)
            toolbar?.title = getString(com.valsavo.client.strings.R.string.camera_manage_add_list_title)
        }
    }
}
