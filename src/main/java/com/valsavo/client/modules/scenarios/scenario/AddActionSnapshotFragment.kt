/*
 * Lets the user pick a camera for a scenario's snapshot action, with an optional delay set through
 * three pickers. When the view is created, a coroutine builds a camera list adapter for the active
 * house. Once that coroutine completes, the list is filled from the current control center's
 * cameras and fresh snapshots are requested. While resumed, the fragment listens to the snapshot
 * manager, and each successful response redraws the list. Picker changes recompute timerValue and
 * the header text, and tapping a camera sends its device ID, the delay and the last-execution mode
 * to the host through AddActionSnapshotListener.
 */
package com.valsavo.client.modules.scenarios.scenario

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.carbswang.android.numberpickerview.library.NumberPickerView
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.modules.cameras.nvt.video.BaseCamera
import com.valsavo.client.modules.cameras.snapshotManager.SnapshotManager
import com.valsavo.client.modules.cameras.yoosee.ChinaCameraCloudHack
import com.valsavo.client.modules.cameras.yoosee.data.YooseeRepository
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.control_center.Versions
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.adapters.ScenarioCamerasRecyclerAdapter
import com.valsavo.client.modules.scenarios.scenariosManager.ScenariosManager
import com.valsavo.client.ui.custom.utlis.VerticalSpaceItemDecoration
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.applyItemDecoration
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import valsavo.tag.homebuilder.GetCameraSnapshotResponse
import valsavo.tag.homebuilder.Time
import valsavo.tag.homebuilder.TimerLogic

class AddActionSnapshotFragment : Fragment(), SnapshotManager.SnapshotResponseListener {
    companion object {
        /**
         * Argument key for the last-execution mode read in onCreate. When it is absent the value
         * stays -1, which keeps the mode switch hidden; a value of 1 starts the switch checked.
         */
        const val LAST_EX = "LAST_EX"
    }

    private val controlCenterManager: ControlCenterManager by Di.inject()
    private val houseManager: HouseManager by Di.inject()
    private val snapshotManager: SnapshotManager by Di.inject()
    /**
     * Set only when the attaching context implements AddActionSnapshotListener, and cleared again
     * in onDetach.
     */
    private var listener: AddActionSnapshotListener? = null

    private lateinit var cameraRecycler: RecyclerView

    //timer
    private lateinit var header : View
    /**
     * The picker panel and the header take turns being visible; tapping timerClickable swaps them.
     */
    private lateinit var timerPickerLayout : View
    private lateinit var timerClickable : View
    private lateinit var tvTimerHeader: TextView
    private lateinit var switchTimerType: SwitchCompat
    private lateinit var hoursPicker: NumberPickerView
    private lateinit var minutesPicker: NumberPickerView
    private lateinit var secondsPicker: NumberPickerView

    /**
     * Passed unchanged to every onSnapshotActionSelected call.
     */
    private val actionId = -1
    /**
     * Delay computed by ScenariosManager.timerValueOf from the picker indexes. When all three
     * indexes are 0 the header shows its fixed off text.
     */
    private var timerValue = 0
    /**
     * -1 until it is set from the arguments or by a camera tap. After that it is 1 when the switch
     * is checked and 0 otherwise, and it is later mapped through TimerLogic.findByValue.
     */
    private var lastExecution : Int = -1

    private var cameraAdapter: ScenarioCamerasRecyclerAdapter? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AddActionSnapshotListener) {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, lastExecution keeps -1.
        if(arguments != null)
            this.lastExecution = requireArguments().getInt(LAST_EX, -1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_add_action_snapshot, container, false)

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
        snapshotManager.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Registered only while resumed, so snapshot responses refresh the list only then; onPause
        // removes the same listener.
        snapshotManager.addListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cameraRecycler = view.findViewById(R.id.camera_list_scenario)
        header = view.findViewById(R.id.header)
        timerPickerLayout = view.findViewById(R.id.timer_picker_layout)
        timerClickable = view.findViewById(R.id.timer_layout_clickable)
        tvTimerHeader = view.findViewById(R.id.tv_time_header)
        switchTimerType = view.findViewById(R.id.switch_last_execution)
        hoursPicker = view.findViewById(R.id.hoursPicker)
        minutesPicker = view.findViewById(R.id.minutesPicker)
        secondsPicker = view.findViewById(R.id.secondsPicker)

        view.findViewById<ImageView>(R.id.icon).setImageResource(R.drawable.legacy_photo)
        view.findViewById<TextView>(R.id.tv_title).setText(R.string.scenario_actions_screenshot_selection_camera_note)
        // Hidden at first; updateTimerHeader decides its visibility afterwards.
        switchTimerType.visibility = View.INVISIBLE

        val verticalSpacing = AndroidUtils.dpToPx(requireActivity(), 1).toInt()
        cameraRecycler.applyItemDecoration(VerticalSpaceItemDecoration(verticalSpacing))
        cameraRecycler.layoutManager = LinearLayoutManager(activity)

        // The pickers get their ranges before updateTimerValue(false) maps the stored timerValue
        // back to indexes. That call only refreshes the header and does not move the pickers.
        setupPickers()
        updateTimerValue(false)
        // Restores the switch from the argument; only a value of 1 checks it.
        switchTimerType.isChecked = lastExecution == 1

        // The adapter needs the active house, which is fetched in a coroutine. With no active
        // house the launch ends without an adapter, and launchUpdateCameras then returns early.
        lifecycleScope.launch {
            val activeHouse = houseManager.getActiveHouse() ?: return@launch
            cameraAdapter = ScenarioCamerasRecyclerAdapter(
                activeHouse,
                view.context,
                object : ScenarioCamerasRecyclerAdapter.OnScenarioCameraItemClickListener {
                    override fun onItemClick(view: View?, camera: BaseCamera?) {
                        // Taps on cameras without a device ID are ignored.
                        val deviceId = camera?.deviceID ?: return
                        sendSnapshotAction(deviceId)
                    }
                },
                object : ScenarioCamerasRecyclerAdapter.OnScenarioCameraItemLongClickListener {
                    override fun onItemLongClick(view: View?, camera: BaseCamera?) {
                    }
                })
            cameraRecycler.adapter = cameraAdapter

            // This listener is set only after the adapter exists, so without an active house the
            // timer panel cannot be opened.
            timerClickable.setOnClickListener {
                if(timerPickerLayout.visibility == View.GONE){
                    header.visibility = View.GONE
                    timerPickerLayout.visibility = View.VISIBLE
                } else {
                    header.visibility = View.VISIBLE
                    timerPickerLayout.visibility = View.GONE
                }
            }
            // The picker panel starts collapsed, leaving the header visible.
            timerPickerLayout.visibility = View.GONE

        }.invokeOnCompletion {
            launchUpdateCameras()
        }
    }

    override fun onSnapshotResponse(response: GetCameraSnapshotResponse) {
        // Failed responses leave the list as it is. Any successful response redraws the whole
        // list, not only the camera it concerns.
        if(!response.isSuccess()) return
        cameraAdapter?.notifyDataSetChanged()
    }

    /**
     * Snapshots are requested for every camera only when Versions.isSnapshotSupported accepts the
     * control center version together with the check for the fixed development host. Otherwise
     * nothing is requested.
     */
    private fun syncSnapshotCameras(cameras: Collection<BaseCamera>){
        val uiVersion = controlCenterManager.controlCenterInfo().version()
        val selectedVersion = AndroidUtils.isDevelCC(
            controlCenterManager.currentControlCenter().host,
            "ccs.devel.valsavo.com:8989"
        )
        val newProtocol = Versions.isSnapshotSupported(uiVersion, selectedVersion)
        cameras.forEach { camera ->
            if (newProtocol) snapshotManager.requestSnapshot(camera.deviceID)
        }
    }

    /**
     * Each range runs from 0 to the last index of its string array, so picker values are indexes
     * into those arrays rather than raw hours, minutes or seconds.
     */
    private fun setupPickers(){
        val hoursList = resources.getStringArray(R.array.hours_picker)
        val minutesList = resources.getStringArray(R.array.minutes_picker)
        val secondsList = resources.getStringArray(R.array.seconds_picker)

        hoursPicker.minValue = 0
        minutesPicker.minValue = 0
        secondsPicker.minValue = 0
        hoursPicker.maxValue = hoursList.size - 1
        minutesPicker.maxValue = minutesList.size - 1
        secondsPicker.maxValue = secondsList.size - 1

        hoursPicker.setOnValueChangedListener ( this::onHoursChanged )
        minutesPicker.setOnValueChangedListener ( this::onMinutesChanged )
        secondsPicker.setOnValueChangedListener ( this::onSecondsChanged )
    }

    /**
     * With update true, this reads the picker indexes and stores the derived timerValue. With
     * update false, it maps the stored timerValue back to indexes. Both paths then refresh the
     * header.
     */
    private fun updateTimerValue(update: Boolean){

        val h : Int
        val m : Int
        val s : Int

        if(update){
            h = hoursPicker.value
            m = minutesPicker.value
            s = secondsPicker.value
            timerValue = ScenariosManager.timerValueOf(h,m,s)
        } else{
            val triple = ScenariosManager.pickerIndexesOf(timerValue)
            h = triple.first
            m = triple.second
            s = triple.third
        }

        updateTimerHeader(h, m, s)
    }

    /**
     * Joins the labels of the non-zero indexes with spaces. For example, indexes (0, 2, 0) show
     * only minutesList[2], while all zeros show the fixed off text.
     */
    private fun updateTimerHeader(hoursIndex: Int, minutesIndex: Int, secondsIndex : Int) {
        val headerList: MutableList<String> = ArrayList()
        val hoursList = resources.getStringArray(R.array.hours_picker)
        val minutesList = resources.getStringArray(R.array.minutes_picker)
        val secondsList = resources.getStringArray(R.array.seconds_picker)

        val strHours = hoursList[hoursIndex]
        val strMinutes = minutesList[minutesIndex]
        val strSeconds = secondsList[secondsIndex]

        if (hoursIndex > 0) {
            headerList.add(strHours)
        }
        if (minutesIndex > 0) {
            headerList.add(strMinutes)
        }
        if (secondsIndex > 0) {
            headerList.add(strSeconds)
        }

        val turnOn = !headerList.isEmpty()

        if (turnOn) {
            tvTimerHeader.text = headerList.joinToString(" ")
        } else {
            tvTimerHeader.text = "Выкл"
        }

        // The mode switch appears only once a last-execution mode is known and the delay is
        // non-zero.
        switchTimerType.visibility =
            if (lastExecution == -1 || timerValue == 0) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Each picker callback rebuilds timerValue from all three current indexes, so the callback
     * arguments go unused.
     */
    private fun onHoursChanged(picker: NumberPickerView?, oldVal: Int, newVal: Int){
        updateTimerValue(true)
    }

    private fun onMinutesChanged(picker: NumberPickerView?, oldVal: Int, newVal: Int){
        updateTimerValue(true)
    }

    private fun onSecondsChanged(picker: NumberPickerView?, oldVal: Int, newVal: Int){
        updateTimerValue(true)
    }

    private fun sendSnapshotAction(deviceId: String) {
        // Recording the switch state here makes later header refreshes see a known mode.
        lastExecution =
            if (switchTimerType.isChecked) 1 else 0

        // The host must implement AddActionSnapshotListener; the non-null assertion throws if it
        // does not, or if this runs after onDetach.
        listener!!.onSnapshotActionSelected(
            deviceId,
            actionId,
            ScenariosManager.createTime(timerValue, TimerLogic.findByValue(lastExecution))
        )
    }

    /**
     * The block runs only while the fragment is resumed and is suspended otherwise.
     */
    private fun launchUpdateCameras() = lifecycleScope.launchWhenResumed {
        if(cameraAdapter == null) return@launchWhenResumed

        val activeHouse = houseManager.getActiveHouse()
        val devices: ArrayList<BaseCamera> = ArrayList()

        // A camera is kept when there is an active house, unless ChinaCameraCloudHack flags it as
        // an IPC camera and YooseeRepository has no entry for its onvifPath with the IPC_ prefix
        // removed.
        controlCenterManager.currentControlCenter().cameras().forEach { camera ->

            val canUseYooseeLogin = YooseeRepository.hasCamera(camera.onvifPath.removePrefix("IPC_"))
            val inactiveChinaCamera = ChinaCameraCloudHack.isIpcCamera(camera) && !canUseYooseeLogin

            if (activeHouse != null && !inactiveChinaCamera) {
                devices.add(camera)
            }
        }

        // Clearing first keeps repeated runs from duplicating rows. Snapshots are requested before
        // the rows are added, and successful responses later redraw the list through
        // onSnapshotResponse.
        cameraAdapter?.clearCameras()
        syncSnapshotCameras(devices)
        cameraAdapter?.addCameras(devices)
        cameraAdapter?.notifyDataSetChanged()
    }


    /**
     * Implemented by the host activity. It receives the chosen device ID, the action ID, and the
     * Time built from timerValue and the last-execution mode.
     */
    interface AddActionSnapshotListener {
        fun onSnapshotActionSelected(deviceId: String?, actionId: Int, time: Time?)
    }
}
