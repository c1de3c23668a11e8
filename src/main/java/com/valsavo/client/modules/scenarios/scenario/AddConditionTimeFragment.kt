/*
 * Lets the user pick what kind of date or time condition a scenario gets, and offers to correct
 * the controller's time zone when it differs from the device's. Each of the three buttons swaps
 * the content frame for a matching selection screen on the back stack. When the view is created,
 * the fragment registers a listener for "TimeZoneRequest" results. It also starts a coroutine that
 * compares the controller offset with the device offset to decide whether to prompt. Answering no
 * opens a time zone list whose choice reaches the controller through that listener.
 */
package com.valsavo.client.modules.scenarios.scenario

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
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.modules.app_settings.TimeZoneRepository
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.house.house.HouseManager
import com.valsavo.client.modules.house.house.getController
import com.valsavo.client.modules.house.house.hasController
import com.valsavo.client.ui.timezone.TimeZoneListFragment
import org.koin.core.component.inject
import valsavo.tag.functional.SetTimezone
import java.util.TimeZone

class AddConditionTimeFragment : Fragment() {

    companion object {

        const val ADD_CONDITION_TIME = "add_condition_time"

        private const val DEFAULT_SELECTED_BTN = "selected"
    }

    private val controlCenterManager by Di.inject<ControlCenterManager>()
    private val houseManager by Di.inject<HouseManager>()

    private val selectedButton = -1
    /**
     * Cleared once a time zone result arrives. The fragment instance survives being replaced on
     * the back stack, so when its view is rebuilt on return the prompt is not shown again.
     */
    private var timeZonePromptEnabled = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_add_condition_time, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Set on every resume so the shared header shows this screen's title again after coming
        // back from a screen pushed over it.
        activity?.findViewById<Toolbar>(R.id.pager_header)?.title =
            getString(R.string.scripts_select_condition_datetime)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(DEFAULT_SELECTED_BTN, selectedButton)
    }

    override fun onDestroy() {
        // The listener's lifecycle owner is the activity, so it would outlive this fragment unless
        // cleared here.
        activity?.supportFragmentManager?.clearFragmentResultListener("TimeZoneRequest")
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val icon = view.findViewById<ImageView>(com.valsavo.client.R.id.icon)
        icon.setImageResource(R.drawable.ic_clock)
        val text = view.findViewById<TextView>(R.id.text_view)
        text.setText(R.string.script_condition_datetime_description)

        view.findViewById<Button>(R.id.only_time_btn).setOnClickListener {
            openTimeCondition(it)
        }
        view.findViewById<Button>(R.id.only_date_btn).setOnClickListener {
            openOnlyDateCondition(it)
        }
        view.findViewById<Button>(R.id.time_and_date_btn).setOnClickListener {
            openTimeAndDateCondition(it)
        }

        // Registering on each view creation replaces any earlier listener for the same key in the
        // activity's fragment manager.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "TimeZoneRequest",
            requireActivity()
        ) { requestKey: String, result: Bundle ->
            timeZonePromptEnabled = false

            val tz = result.getInt("TimeZoneResult")
            // The result is an offset in seconds, and multiplying by 1000 gives the milliseconds
            // getAvailableIDs expects. For example, 10800 becomes 10800000, which is UTC+3. The
            // first zone ID with that offset is wrapped in SetTimezone.
            val timezoneResolved =
                SetTimezone(TimeZone.getAvailableIDs(tz * 1000)[0])

            // Отправляем выбор часового пояса в контроллер
            controlCenterManager.timeSettings.set(timezoneResolved)
            controlCenterManager.timeSettings.send()

            returnToPreviousScreen()
        }

        // The block runs once the lifecycle reaches CREATED, and the prompt is skipped entirely
        // when the first active house has no controller.
        lifecycleScope.launchWhenCreated {


            // Keyed by controller ID, these preferences record whether the prompt may still appear
            // for that controller, and a missing key reads as true.
            val prefs = requireContext().getSharedPreferences(ADD_CONDITION_TIME, Context.MODE_PRIVATE)
            val house = houseManager.firstActiveHouse()

            if (!house.hasController()) {
                return@launchWhenCreated
            }

            val canChangeTSU = houseManager.firstActiveHouse().canChangeTSUSettings()

            val controller = houseManager.firstActiveHouse().getController()

            // Both sides are in seconds. A device at UTC+2 has rawOffset 7200000 ms, giving 7200,
            // so a controller reporting 10800 triggers the prompt. That happens only if the user
            // may change the settings, the controller's flag is still true and no result has
            // arrived yet. rawOffset leaves out daylight saving time.
            if (controlCenterManager.timeSettings.timeZone != (TimeZone.getDefault()
                    .rawOffset / 1000) && canChangeTSU && prefs.getBoolean(controller?.controllerId.toString(), true) && timeZonePromptEnabled
            ) {
                //Выводим диалоговое окно
                val timeZoneName = TimeZoneRepository.timeZoneByOffset(controlCenterManager.timeSettings.timeZone)
                // Yes stores false under the controller's ID so that controller is not prompted
                // again. No pushes a time zone list preset to the controller's current offset, and
                // its choice comes back through the TimeZoneRequest listener.
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(getString(R.string.settings_timezone_cc_title) + timeZoneName)
                    .setPositiveButton(
                        R.string.all_yes
                    ) { dialog, which ->
                        prefs.edit().putBoolean(controller?.controllerId.toString(), false).apply()
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.all_no) { dialog, which ->
                        requireActivity().supportFragmentManager.beginTransaction()
                            .replace(
                                R.id.content_frame,
                                TimeZoneListFragment.getInstance(
                                    controlCenterManager.timeSettings.timeZone,
                                    false
                                )
                            )
                            .addToBackStack(null).commit()
                        dialog.dismiss()
                    }.show()
            }
        }
    }

    private fun returnToPreviousScreen() {
        requireActivity().supportFragmentManager.popBackStack()
    }

    /**
     * Arguments are forwarded only when this fragment has any, and a missing "Position in list"
     * key reads as 0.
     */
    private fun openTimeCondition(v: View) {
        val nextFragment = SelectConditionTimeFragment()
        if (arguments != null) {
            val args = Bundle()
            args.putInt("Position in list", requireArguments().getInt("Position in list"))
            nextFragment.arguments = args
        }
        val ft = requireActivity().supportFragmentManager.beginTransaction()
        // Added to the back stack so Back returns to this choice screen.
        ft.replace(R.id.content_frame, nextFragment).addToBackStack(null).commit()
    }

    /**
     * Same forwarding as openTimeCondition, but opens the date-only screen.
     */
    private fun openOnlyDateCondition(v: View) {
        val nextFragment = SelectDateConditionFragment()
        if (arguments != null) {
            val args = Bundle()
            args.putInt("Position in list", requireArguments().getInt("Position in list"))
            nextFragment.arguments = args
        }
        val ft = requireActivity().supportFragmentManager.beginTransaction()
        ft.replace(R.id.content_frame, nextFragment).addToBackStack(null).commit()
    }

    /**
     * Same forwarding again, for the combined time and date screen.
     */
    private fun openTimeAndDateCondition(v: View) {
        val nextFragment = SelectConditionTimeAndDateFragment()
        if (arguments != null) {
            val args = Bundle()
            args.putInt("Position in list", requireArguments().getInt("Position in list"))
            nextFragment.arguments = args
        }
        val ft = requireActivity().supportFragmentManager.beginTransaction()
        ft.replace(R.id.content_frame, nextFragment).addToBackStack(null).commit()
    }
}
