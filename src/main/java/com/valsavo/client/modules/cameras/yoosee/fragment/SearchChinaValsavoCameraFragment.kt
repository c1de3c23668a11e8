/*
 * Shows the progress of a camera search and starts ChinaCameraCloudHackService, passing it the id,
 * name and has_low arguments. newInstance packs these arguments into a Bundle, and lazy delegates
 * read them back when they are first used. The state field starts from the status argument in
 * onCreate. The receiver or onViewCreated then turns the state into one of three screens through
 * dispatchState. The receiver listens for local broadcasts only between onResume and onPause. A
 * failure broadcast switches the screen to the error layout, and an ADD broadcast is passed on to
 * the hosting activity when that activity implements ISearchListener.
 */
package com.valsavo.client.modules.cameras.yoosee.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentSearchCcccBinding
import com.valsavo.client.modules.cameras.yoosee.ChinaCameraCloudHackService
import com.valsavo.client.theme.ThemeColorsRepository

class SearchChinaValsavoCameraFragment : Fragment(R.layout.fragment_search_cccc) {
    private var listener: ISearchListener? = null
    private val binding by viewBinding<FragmentSearchCcccBinding>(CreateMethod.BIND)
    /**
     * Each default applies when its key is missing or holds a value of another type; for example,
     * an id stored as null reads back as "".
     */
    private val doorbell by ArgNotNullDoorbellProvider(DOOR, false)
    private val hasLow by ArgNotNullHasLowProvider("has_low", true)
    private val id by ArgNotNullIdProvider("ID", "")
    private val name by ArgNotNullNameProvider(NAME, "")
    private val status by ArgNotNullStatusProvider(STATUS, SEARCH)
    /**
     * Holds SEARCH, NO_TSU, NA_TSU or NO_FND; only SEARCH has no screen of its own in
     * dispatchState.
     */
    private var state = SEARCH
    /**
     * Runs only while the fragment is resumed, so the binding's views exist whenever dispatchState
     * is called from here.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            intent.action?.let {
                when (it) {
                    "com.valsavo.client.ChinaCameraCloudHack.FAIL_SEARCH",
                    "com.valsavo.client.ChinaCameraCloudHack.FAIL_GETINFO",
                    "com.valsavo.client.ChinaCameraCloudHack.FAIL_ADD",
                    "com.valsavo.client.ChinaCameraCloudHack.FAIL_TIMEOUT" -> {
                        // All four failure actions lead to the same error screen, with the retry
                        // button shown.
                        state = NO_FND
                        dispatchState()
                    }

                    "com.valsavo.client.ChinaCameraCloudHack.ADD" -> listener?.onAdd()
                }
            }
        }
    }

    /**
     * The listener stays null when the host does not implement ISearchListener, and ADD broadcasts
     * are then ignored.
     */
    override fun onAttach(ctx: Context) {
        super.onAttach(ctx)
        if (ctx is ISearchListener) {
            listener = ctx
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are attached only after construction, so the initial state is read here
        state = status
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Broadcasts sent while the fragment is paused are dropped, so a result that arrives then does
     * not change the screen.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver)
    }

    /**
     * The filter must list the same actions that onReceive handles; an action left out here never
     * reaches the receiver.
     */
    override fun onResume() {
        super.onResume()
        val intentFilter = IntentFilter().apply {
            addAction("com.valsavo.client.ChinaCameraCloudHack.ADD")
            addAction("com.valsavo.client.ChinaCameraCloudHack.FAIL_SEARCH")
            addAction("com.valsavo.client.ChinaCameraCloudHack.FAIL_GETINFO")
            addAction("com.valsavo.client.ChinaCameraCloudHack.FAIL_ADD")
            addAction("com.valsavo.client.ChinaCameraCloudHack.FAIL_TIMEOUT")
        }
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, intentFilter)
    }

    /**
     * Uses state rather than status, so a value from onCreate decides whether a search starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnRetry.setOnClickListener { startSearch() }
        val drawable: Drawable? = ThemeColorsRepository.changeDrawableColor(activity, R.drawable.ic_cc_camera_connect)
        binding.imCcCameraConnect.load(drawable)
        // For example, status NA_TSU shows the not-available screen without starting the service,
        // while SEARCH starts a search at once.
        if (state != SEARCH) {
            dispatchState()
        } else {
            startSearch()
        }
    }

    /**
     * Does nothing for SEARCH or any unknown value, and the screen stays as it was.
     */
    private fun dispatchState() {
        when (state) {
            NO_FND -> showErrorState()
            NO_TSU -> showNoCameraUi()
            NA_TSU -> showNotAvailable()
        }
    }

    private fun showNoCameraUi() {
        binding.tvMain.setText(com.valsavo.client.strings.R.string.smartcamera_nvt_no_cc)
        binding.tvReasons.setText(com.valsavo.client.strings.R.string.smartcamera_nvt_no_cc_note)
        binding.tvAdditional.visibility = View.GONE
        binding.tvReasons.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.btnRetry.visibility = View.GONE
    }

    private fun showErrorState() {
        binding.tvMain.setText(if (doorbell) com.valsavo.client.strings.R.string.smartdoorbell_nvt_error_header else com.valsavo.client.strings.R.string.smartcamera_nvt_error_header)
        binding.tvReasons.setText(if (doorbell) com.valsavo.client.strings.R.string.smartdoorbell_nvt_error else com.valsavo.client.strings.R.string.smartcamera_nvt_error)
        binding.tvAdditional.visibility = View.GONE
        binding.tvReasons.visibility = View.VISIBLE
        binding.progress.visibility = View.GONE
        binding.btnRetry.visibility = View.VISIBLE
    }

    /**
     * Called on first display and by the retry button; each call shows the waiting screen and
     * starts the service again with the same extras.
     */
    private fun startSearch() {
        binding.tvMain.setText(if (doorbell) com.valsavo.client.strings.R.string.smartdoorbell_nvt_wait else com.valsavo.client.strings.R.string.smartcamera_nvt_wait)
        binding.tvAdditional.setText(com.valsavo.client.strings.R.string.wait)
        binding.tvAdditional.visibility = View.VISIBLE
        binding.tvReasons.visibility = View.GONE
        binding.progress.visibility = View.VISIBLE
        binding.btnRetry.visibility = View.GONE
        val ctx: Context = requireActivity()
        // The extra keys must match the keys the service reads; has_low is sent even when the
        // argument was missing and defaulted to true.
        val searchIntent = Intent(activity, ChinaCameraCloudHackService::class.java).apply {
            putExtra("ID", id)
            putExtra("NAME", name)
            putExtra("has_low", hasLow)
        }
        ctx.startService(searchIntent)
    }

    private fun showNotAvailable() {
        binding.tvMain.setText(com.valsavo.client.strings.R.string.cc_not_available)
        binding.tvAdditional.visibility = View.GONE
        binding.tvReasons.visibility = View.GONE
        binding.progress.visibility = View.GONE
        binding.btnRetry.visibility = View.GONE
    }

    interface ISearchListener {
        fun onAdd()
    }

    companion object {
        private const val DOOR = "door"
        private const val NAME = "name"
        private const val STATUS = "state"
        const val NA_TSU = 2
        const val NO_FND = 3
        const val NO_TSU = 1
        const val SEARCH = 0

        /**
         * A null id is stored as is; the id delegate then falls back to "", so the service
         * receives an empty ID.
         */
        fun newInstance(id: String?, name: String, doorbell: Boolean, hasLow: Boolean, status: Int): SearchChinaValsavoCameraFragment {
            return SearchChinaValsavoCameraFragment().apply {
                arguments = Bundle().apply {
                    putString("ID", id)
                    putBoolean(DOOR, doorbell)
                    putString(NAME, name)
                    putBoolean("has_low", hasLow)
                    putInt(STATUS, status)
                }
            }
        }
    }
}
