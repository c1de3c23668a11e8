/*
 * Drives the flow of adding a sensor to a camera. On creation it loads the camera named by the
 * "id" argument, asks the device for its defence areas and sends a defence-area state request,
 * then waits for the replies as local broadcasts. A defence-area reply is scanned to count the
 * sensors and pick a save slot. A set reply opens the name-and-icon form, shows the retry panel,
 * or closes with an "already added" message. Saving stores a sensor entity for that slot and pops
 * the fragment. The camera and the sensor count live in the companion object, so onCreate must run
 * before any request is sent.
 */
package com.valsavo.client.modules.cameras.yoosee.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager
import com.p2p.core.P2PHandler
import com.valsavo.client.R
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.modules.cameras.yoosee.adapter.HorizontalPagerAdapter
import com.valsavo.client.modules.cameras.yoosee.data.YooseeCamEntity
import com.valsavo.client.modules.cameras.yoosee.data.YooseeRepository
import com.valsavo.client.modules.cameras.yoosee.data.YooseeSenserEntity
import com.valsavo.client.modules.devices.DeviceView
import com.valsavo.client.ui.custom.ValsavoToolbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.util.ArrayList

class AddingSenserFragment : Fragment(R.layout.fragment_add_sensers_to_smartcam) {

    /**
     * Group and item of the slot a saved sensor is written to; stays (1, 0) until a defence-area
     * reply with result 1 is parsed.
     */
    private var lastGroupAndItem = Pair(1, 0)
    /**
     * Created in onViewCreated; onSaveClicked dereferences it with !!, so saving before the view
     * exists would throw.
     */
    private var pagerAdapter: HorizontalPagerAdapter? = null

    /**
     * Registered in onResume and removed in onPause, so replies that arrive while the fragment is
     * paused are not handled. The ACK action it is also registered for only reaches the log line,
     * because the when has no branch for it.
     */
    private val resultReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.w("intent.action ${intent.action}")
            when (intent.action) {
                "com.valsavo.client.RET_GET_DEFENCE_AREA" -> this@AddingSenserFragment.parseDefenceAreas(intent)
                "com.valsavo.client.RET_SET_DEFENCE_AREA" -> this@AddingSenserFragment.handleSetDefenceArea(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing "id" argument throws here; newInstance is the shown way to set it.
        val id = arguments?.getString("id")!!
        // runBlocking waits on the main thread for the repository lookup, because every request
        // below needs the camera.
        camEntity = runBlocking { YooseeRepository.findCameraById(id) }
        YooseeManager.setCamera(camEntity!!)
        // The reply comes back as a RET_GET_DEFENCE_AREA broadcast handled by parseDefenceAreas,
        // which is only received once onResume has registered the receiver.
        P2PHandler.getInstance().getDefenceArea(
            camEntity!!.id,
            P2PHandler.getInstance().EntryPassword(camEntity!!.password),
            0
        )
        // sensorCount is read from the companion object, so here it holds whatever an earlier
        // instance parsed, or 0.
        P2PHandler.getInstance().setDefenceAreaState(
            camEntity!!.id,
            P2PHandler.getInstance().EntryPassword(camEntity!!.password),
            1, sensorCount, 0, 0
        )

        sendDefenceAreaState()
    }

    override fun onPause() {
        super.onPause()

        // Clearing the name here means a resumed form starts empty.
        requireView().findViewById<EditText>(R.id.name)?.setText("")

        val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        try {
            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS; any exception, including one from a
            // missing view, is only printed.
            inputMethodManager.hideSoftInputFromWindow(requireView().findViewById<EditText>(R.id.name)?.windowToken, 2)
        } catch (np: Exception) {
            np.printStackTrace();
        }

        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(resultReceiver)
    }

    override fun onResume() {
        super.onResume()

        registerResultReceiver()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Retry reopens the search panel and repeats the state request.
        requireView().findViewById<Button>(R.id.btn_retry)?.setOnClickListener { onRetryClicked(it) }
        requireView().findViewById<ValsavoToolbar>(R.id.toolbar)
                ?.setNavigationIcon(R.drawable.ic_back)
        requireView().findViewById<ValsavoToolbar>(R.id.toolbar)
                ?.setNavigationOnClickListener(this::popBackStackOnClick)

        requireView().findViewById<ValsavoToolbar>(R.id.toolbar).setTitle(
            getString(R.string.smartcamera_sensors_adding)
        )

        // The adapter supplies the icons that onSaveClicked reads back by position.
        pagerAdapter = HorizontalPagerAdapter(requireContext(), false)

        requireView().findViewById<HorizontalInfiniteCycleViewPager>(R.id.icons_view).apply {
            adapter = pagerAdapter
            // Pages scroll in 1500 ms and the centre page is not scaled.
            scrollDuration = 1500
            centerPageScaleOffset = 0.0f
        }
    }

    /**
     * Shown for a set reply with result 26; only the retry panel stays visible.
     */
    private fun showRetryView() {
        requireView().findViewById<LinearLayout>(R.id.ll_search).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_setNameAndIcon).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.ll_retry).visibility = View.VISIBLE
    }

    /**
     * Switches back to the search panel and re-sends the defence-area state straight away.
     */
    private fun showSearchView() {
        requireView().findViewById<LinearLayout>(R.id.ll_search).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.ll_retry).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_setNameAndIcon).visibility = View.GONE

        sendDefenceAreaState()
    }

    /**
     * Runs in lifecycleScope, so the upsert is cancelled if the fragment is destroyed first; with
     * no camera loaded nothing is saved and the fragment stays open.
     */
    private fun addSenserItem(group: Int, item: Int, name: String, icon: DeviceView) {
        lifecycleScope.launch {
            Timber.w("before group $group item $item camId ${camEntity?.id}")

            camEntity?.id?.let { camId ->
                val sensor = YooseeSenserEntity(camId).apply {
                    this.group = group
                    this.item = item
                    this.name = name
                    this.icon = icon
                }

                YooseeRepository.upsertSensor(sensor)

                // The fragment leaves only after the upsert returns.
                parentFragmentManager.popBackStack()
            }
        }
    }

    fun registerResultReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.valsavo.client.ACK_RET_GET_NPC_SETTINGS")
        intentFilter.addAction("com.valsavo.client.RET_SET_DEFENCE_AREA")
        intentFilter.addAction("com.valsavo.client.RET_GET_DEFENCE_AREA")

        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(resultReceiver, intentFilter)
    }

    /**
     * The type argument is not read. Each call replaces the save listener rather than adding
     * another.
     */
    fun showNameAndIconView(type: Int) {
        requireView().findViewById<LinearLayout>(R.id.ll_search).visibility = View.GONE
        requireView().findViewById<RelativeLayout>(R.id.ll_retry).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_setNameAndIcon).visibility = View.VISIBLE
        requireView().findViewById<Button>(R.id.btn_save).setOnClickListener { onSaveClicked(it) }

        try {
            val filterArray = arrayOfNulls<InputFilter>(1)
            // Caps the sensor name at 35 characters.
            filterArray[0] = InputFilter.LengthFilter(35)
            requireView().findViewById<EditText>(R.id.name)?.filters = filterArray
        } catch (npe: NullPointerException) {
            val filterArray = arrayOfNulls<InputFilter>(1)
            filterArray[0] = InputFilter.LengthFilter(35)
            requireView().findViewById<EditText>(R.id.name)?.filters = filterArray
        }

        requireView().findViewById<EditText>(R.id.name)?.setHint(R.string.smartcamera_sensors_name)
    }

    /**
     * Only result 1 changes state. Row 0 of the list is skipped; every zero entry in the other
     * rows counts as a sensor, and the last one found, scanning rows then columns, becomes the
     * save slot. For example rows [0,0], [1,0,0], [1,1] give sensorCount 2 and slot (1, 2). With
     * no zero outside row 0 the count becomes 0 and the slot (1, 1).
     */
    private fun parseDefenceAreas(intent: Intent) {
        val _result = intent.getIntExtra("result", -1)
        val list = intent.getSerializableExtra("data") as ArrayList<IntArray>
        if (_result == 1) {
            sensorCount = 0
            var lastGroup = 1
            var lastItem = 1
            for (i in list.indices) {
                val array = list[i]
                for (j in array.indices) {
                    if (array[j] == 0) {
                        if (i != 0) {
                            sensorCount++
                            lastGroup = i
                            lastItem = j
                        }
                    }
                }
            }
            Timber.d("lastGroup $lastGroup lastItem $lastItem")
            lastGroupAndItem = Pair(lastGroup, lastItem)
        }
    }

    /**
     * Codes other than 0, 26 and 32 are ignored.
     */
    private fun handleSetDefenceArea(intent: Intent) {
        val result = intent.getIntExtra("result", -1)
        Timber.d("handleSetDefenceArea $result")
        when (result) {
            0 -> {
                // Re-requests the defence areas and shows the form 200 ms later; nothing waits for
                // the reply, so lastGroupAndItem may still hold earlier values if the reply comes
                // late.
                lifecycleScope.launch {
                    P2PHandler.getInstance().getDefenceArea(
                        camEntity!!.id,
                        P2PHandler.getInstance().EntryPassword(camEntity!!.password),
                        0
                    )
                    delay(200)
                    showNameAndIconView(1)
                }
            }
            26 -> showRetryView()
            // Closes the fragment and shows the sensor-already-added message.
            32 -> {
                parentFragmentManager.popBackStack()
                Toast.makeText(
                    requireContext(),
                    R.string.smartcamera_sensor_already_added,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    companion object {

        const val TAG = "AddingSenserFragment"

        /**
         * Both are shared by every instance and outlive a single fragment; sendDefenceAreaState
         * throws if camEntity was never set.
         */
        private var sensorCount = 0
        private var camEntity: YooseeCamEntity? = null

        fun newInstance(id: String) = AddingSenserFragment()
                .apply {
                    arguments = bundleOf("id" to id)
                }

        /**
         * Sends the currently parsed sensorCount with the same fixed arguments as onCreate.
         */
        fun sendDefenceAreaState() {
            P2PHandler.getInstance().setDefenceAreaState(
                camEntity!!.id,
                P2PHandler.getInstance().EntryPassword(camEntity!!.password),
                1, sensorCount, 0, 0
            )
        }
    }

    private fun popBackStackOnClick(view: View) {
        parentFragmentManager.popBackStack()
    }

    private fun onRetryClicked(view: View) {
        showSearchView()
        sendDefenceAreaState()
    }

    /**
     * Takes the slot from the last parsed defence-area reply and the icon at the pager's realItem
     * rather than its cycling position.
     */
    private fun onSaveClicked(view: View) {
        val group = lastGroupAndItem.first
        val item = lastGroupAndItem.second
        var name: CharSequence? = requireView().findViewById<EditText>(R.id.name)?.text
        // A blank or missing name falls back to a fixed default string.
        if (name.isNullOrBlank()) {
            name = "Неизвестный датчик"
        } else {
            name = requireView().findViewById<EditText>(R.id.name)?.text.toString()
        }
        addSenserItem(
            group, item, name.toString(), pagerAdapter!!.getIcon(
                requireView()
                    .findViewById<HorizontalInfiniteCycleViewPager>(R.id.icons_view).realItem
            )
        )
    }
}
