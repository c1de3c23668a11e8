/*
 * Shows a camera's video settings page and keeps two switches and a quality label in step with the
 * camera. onViewCreated builds the quality labels and the value map, adds the items, then
 * registers actionReceiver. onResume shows the stored quality and asks YooseeManager to load the
 * settings, and onDestroyView removes the receiver. Switch changes go out through YooseeManager,
 * and the camera's answers come back as local broadcasts whose action names must match those in
 * registerActionReceiver. Stream quality is kept only in SharedPreferencesManager for each camera
 * id, while record and cloud settings open another fragment or activity.
 */
package com.valsavo.client.modules.cameras.yoosee.settings

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.p2p.core.P2PHandler
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.cameras.yoosee.YooseeManager
import com.valsavo.client.modules.cameras.yoosee.activity.CloudRecordSettingsActivity
import com.valsavo.client.modules.cameras.yoosee.activity.RecordSettingsFragment
import com.valsavo.client.modules.cameras.yoosee.data.SharedPreferencesManager
import com.valsavo.client.modules.cameras.yoosee.data.YooseeCamEntity
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.modules.house.house.hasController
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.ComplexItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SwitchItem
import com.valsavo.client.ui.addComplexItem
import com.valsavo.client.ui.addSwitchItem
import com.valsavo.client.ui.updateChildAppearance
import com.valsavo.client.utils.AndroidUtils
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import timber.log.Timber

/**
 * The camera comes in through newInstance; the default entity is only what the framework's
 * no-argument path leaves, which onCreate handles.
 */
class VideoControlFragment(private val camEntity: YooseeCamEntity = YooseeCamEntity()) :
    Fragment(R.layout.fragment_video_control) {
    /**
     * Set in initSettingItems, so they exist only after onViewCreated; both the receiver and
     * onResume rely on that order.
     */
    private lateinit var inverseImageSwitch: SwitchItem
    private lateinit var rtspSwitch: SwitchItem
    private lateinit var streamQualityItem: ComplexItem

    private val controllerConnectionManager: ControllerConnectionManager by Di.inject()
    private val houseManager: HouseManager by Di.inject()

    /**
     * Last RTSP type reported by the camera, -1 until a RET_GET_RTSP_TYPE broadcast arrives.
     */
    private var rtspType = -1

    /**
     * Labels ordered high, medium, low, filled in onViewCreated together with values.
     */
    private lateinit var qualities: Array<String>
    private lateinit var values: IntArray

    /**
     * Reads the result extra once for all actions, and each branch turns one kind of camera reply
     * into page state.
     */
    private val actionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val intExtra = intent.getIntExtra("result", -1)
            // A broadcast with no action is ignored.
            when (intent.action ?: return) {
                "com.valsavo.client.ACK_RET_GET_NPC_SETTINGS" -> {
                    // 9999 shows the incorrect-password toast and 9997 needs no action; any other
                    // code shows a general error and leaves the page by popping the back stack.
                    when (intExtra) {
                        9999 -> {
                            Toast.makeText(
                                requireContext(),
                                R.string.incorrect_password,
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        9997 -> {
                            //ok
                        }

                        else -> {
                            Toast.makeText(
                                requireContext(),
                                R.string.common_error_key,
                                Toast.LENGTH_SHORT
                            ).show()
                            parentFragmentManager.popBackStack()
                        }
                    }
                }

                "com.valsavo.client.RET_GET_RTSP_TYPE" -> {
                    val result: Int = intent.getIntExtra("result", -1)
                    Timber.d("Constants.P2P.RET_GET_RTSP_TYPE result: $result")
                    // Any nonzero type counts as on. This setChecked is not a press, so
                    // onRtspChanged ignores it and nothing is sent back.
                    rtspType = intExtra
                    rtspSwitch.setChecked(rtspType != 0)
                }

                "com.valsavo.client.RET_SET_RTSP_TYPE" -> {
                    Timber.d("Constants.P2P.RET_SET_RTSP_TYPE result: ${intent.getIntExtra("result", -1)}")
                    // After a set, the type is read back, so the switch ends up showing what the
                    // camera reports rather than what was tapped.
                    P2PHandler.getInstance().getRTSPStatus(
                        camEntity.id,
                        P2PHandler.getInstance().EntryPassword(camEntity.password),
                        0
                    )
                }

                "com.valsavo.client.RET_GET_IMAGE_REVERSE" -> {
                    val imageReverse = intent.getIntExtra("type", -1)
                    // Reverse type 0 means checked, the same mapping that onImageReverseChanged
                    // sends.
                    inverseImageSwitch.setChecked(imageReverse == 0)
                }

                "com.valsavo.client.ACK_VRET_SET_IMAGEREVERSE" -> {
                    // Only 9997 is acted on: a success toast, then the settings are loaded again;
                    // other codes are dropped without a message.
                    if (intExtra == 9997) {
                        Toast.makeText(requireContext(), R.string.modify_success, Toast.LENGTH_SHORT)
                            .show()
                        YooseeManager.loadSettings(camEntity)
                    }
                }
            }
        }
    }

    private fun onRecordSettingsClick(view: View) {
        openRecordSettings()
    }

    private fun onNvtSettingsClick(view: View) {
        // goToCloudSettings is a suspend function, so it runs in the fragment's lifecycleScope;
        // the activity's finish is requested before the house check runs.
        lifecycleScope.launch {
            activity?.finish()
            goToCloudSettings()
        }
    }

    private suspend fun goToCloudSettings() {
        // With no active house nothing happens, not even a toast.
        val house = houseManager.getActiveHouse() ?: return
        // Cloud settings open only when the house has a controller and that controller is
        // connected; a house whose controller is offline gets the not-available toast.
        if (house.hasController() && controllerConnectionManager.isConnected()) {
            val intent =
                Intent(context, CloudRecordSettingsActivity::class.java).putExtra("id", camEntity.id)
            startActivity(intent)
        } else {
            Toast.makeText(context, R.string.cc_not_available, Toast.LENGTH_SHORT).show()
        }
    }

    private fun onStreamQualityClick(view: View) {
        showQualityDialog()
    }

    private fun onImageReverseChanged(button: CompoundButton, isChecked: Boolean) {
        // isPressed separates a real tap from setChecked calls made by the receiver, so a value
        // reported by the camera is never sent straight back to it.
        if (!button.isPressed) {
            return
        }
        YooseeManager.setImageReverse(camEntity, if (isChecked) 0 else 1)
    }

    private fun onRtspChanged(button: CompoundButton, isChecked: Boolean) {
        if (!button.isPressed) {
            return
        }
        // Checked sends type 1 and unchecked 0; the RET_SET reply then reads the status back.
        YooseeManager.setRtspType(camEntity, if (isChecked) 1 else 0)
    }

    private fun showQualityDialog() {
        val builder = MaterialAlertDialogBuilder(requireActivity())
        val view = View.inflate(requireContext(), R.layout.dialog_with_text_imageview_layout, null)
        view.findViewById<TextView>(R.id.high_quality_text).text =
            if (camEntity.p2pType == 5) getString(R.string.high_quality_720p) else getString(R.string.high_quality_1080p)
        builder.setTitle(getString(R.string.camera_quality))
        builder.setView(view)
        // A stored quality below 0 or above 7 falls back to 5, and values then turns it into a row
        // index; for example a stored 6 gives values[6] = 2, the low row.
        var i = SharedPreferencesManager.getInstance().getVideoQuality(camEntity.id, requireContext()).toInt()
        if (i <= 7) {
            if (i < 0) {
                i = 5
            }
        } else {
            i = 5
        }
        // Two of the three check marks are hidden so only the current row stays marked: index 0
        // leaves checkImgQuality2 (high), 1 leaves checkImgQuality1 (medium) and 2 leaves
        // checkImgQuality (low). Any other result hides none.
        when (values[i]) {
            0 -> {
                view.findViewById<ImageView>(R.id.checkImgQuality).visibility = View.INVISIBLE
                view.findViewById<ImageView>(R.id.checkImgQuality1).visibility = View.INVISIBLE
            }

            1 -> {
                view.findViewById<ImageView>(R.id.checkImgQuality).visibility = View.INVISIBLE
                view.findViewById<ImageView>(R.id.checkImgQuality2).visibility = View.INVISIBLE
            }

            2 -> {
                view.findViewById<ImageView>(R.id.checkImgQuality1).visibility = View.INVISIBLE
                view.findViewById<ImageView>(R.id.checkImgQuality2).visibility = View.INVISIBLE
            }
        }
        // The dialog is built before the row listeners are set because each row handler needs it
        // to dismiss.
        val alertDialog = builder.create()
        view.findViewById<LinearLayout>(R.id.qualityContainer)?.setOnClickListener {
            selectLowQuality(
                alertDialog,
                it
            )
        }
        view.findViewById<LinearLayout>(R.id.qualityContainer1)?.setOnClickListener {
            selectMediumQuality(
                alertDialog,
                it
            )
        }
        view.findViewById<LinearLayout>(R.id.qualityContainer2)?.setOnClickListener {
            selectHighQuality(
                alertDialog,
                it
            )
        }
        alertDialog.show()
    }

    /**
     * Each select function writes the label and stores the code found in values at the row's
     * index: low stores values[2] = 6, medium values[1] = 5 and high values[0] = 7, which onResume
     * maps back to labels 2, 1 and 0.
     */
    private fun selectLowQuality(alertDialog: AlertDialog, view: View) {
        streamQualityItem.setSecondText(qualities[2])
        SharedPreferencesManager.getInstance().setVideoQuality(
            camEntity.id,
            values[2],
            ValsavoApplication.appContext
        )
        alertDialog.dismiss()
    }

    private fun selectMediumQuality(alertDialog: AlertDialog, view: View) {
        streamQualityItem.setSecondText(qualities[1])
        SharedPreferencesManager.getInstance().setVideoQuality(
            camEntity.id,
            values[1],
            ValsavoApplication.appContext
        )
        alertDialog.dismiss()
    }

    private fun selectHighQuality(alertDialog: AlertDialog, view: View) {
        streamQualityItem.setSecondText(qualities[0])
        SharedPreferencesManager.getInstance().setVideoQuality(
            camEntity.id,
            values[0],
            ValsavoApplication.appContext
        )
        alertDialog.dismiss()
    }

    private fun openRecordSettings() {
        // Record settings open only once coarse location is granted. Otherwise both location
        // permissions are requested through the activity with request code 11, so the result is
        // delivered to the activity and this method does not open the page in that case.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            parentFragmentManager.beginTransaction()
                .replace(
                    R.id.container_view,
                    RecordSettingsFragment.newInstance(camEntity),
                    "RecordSettingsFragment"
                )
                .setCustomAnimations(R.anim.scale_down, R.anim.scale_up, R.anim.scale_down, R.anim.scale_up)
                .addToBackStack(null)
                .commit()
        } else {
            ActivityCompat.requestPermissions(
                requireActivity(), arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ), 11
            )
        }
    }

    /**
     * Called from onViewCreated and undone in onDestroyView; an action added here has an effect
     * only if actionReceiver has a branch for it.
     */
    fun registerActionReceiver() {
        val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.valsavo.client.ACK_RET_GET_NPC_SETTINGS")
        intentFilter.addAction("com.valsavo.client.RET_GET_RTSP_TYPE")
        intentFilter.addAction("com.valsavo.client.RET_SET_RTSP_TYPE")
        intentFilter.addAction("com.valsavo.client.RET_GET_IMAGE_REVERSE")
        intentFilter.addAction("com.valsavo.client.ACK_VRET_SET_IMAGEREVERSE")
        localBroadcastManager.registerReceiver(actionReceiver, intentFilter)
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // Only entering uses the fade; returning null on exit leaves the default handling.
        return if (enter) {
            AnimationUtils.loadAnimation(activity, R.anim.fade_in_center)
        } else {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Re-created by the framework through the no-argument constructor, the page has only the
        // default camera, with no id, and leaves.
        if (savedInstanceState != null && camEntity.id.isEmpty()) parentFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the registration in onViewCreated, so each view lifetime holds exactly one
        // registration.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(actionReceiver)
    }

    override fun onResume() {
        super.onResume()

        // Same clamping as in showQualityDialog; for example a stored 7 gives values[7] = 0 and
        // the high label.
        var i = SharedPreferencesManager.getInstance().getVideoQuality(camEntity.id, requireContext()).toInt()
        if (i <= 7) {
            if (i < 0) {
                i = 5
            }
        } else {
            i = 5
        }
        streamQualityItem.setSecondText(qualities[values[i]])
        // Settings are loaded each time the page resumes, so coming back from record or cloud
        // settings refreshes them.
        YooseeManager.loadSettings(camEntity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // p2pType 5 gives the 720p label for the high row and any other type the 1080p label;
        // showQualityDialog applies the same rule.
        val higt =
            if (camEntity.p2pType == 5) getString(R.string.high_quality_720p) else getString(R.string.high_quality_1080p)
        val medium = getString(R.string.medium_quality_360p)
        val low = getString(R.string.low_quality_160p)
        qualities =
            arrayOf(
                higt,
                medium,
                low
            )
        // Maps a stored quality value to an index in qualities, and an index to its stored value
        values = intArrayOf(7, 5, 6, 0, 0, 1, 2, 0, 0, 0, 0)
        // The items must exist before the receiver is registered, because its branches write to
        // the switches.
        initSettingItems()
        registerActionReceiver()
    }

    fun initSettingItems() {
        val root = requireView().findViewById<ViewGroup>(R.id.root)
        // The settings layout is appended after root's existing children.
        val index = root.childCount
        val params = SettingLayout.defaultLayoutParams()

        SettingLayout(root.context).apply {
            root.addView(this, index, params)

            val headerWidth = AndroidUtils.dpToPx(16)
            val headerMarginTop = AndroidUtils.dpToPx(8)
            val headerMarginBottom = AndroidUtils.dpToPx(8)
            val headerMarginHorizontal = AndroidUtils.dpToPx(4)

            val blockLayout = SettingBlockCell(this.context)

            if ("".isNotEmpty()) {
                (BlockHeaderItem(
                    blockLayout.context,
                    headerWidth,
                    headerMarginTop,
                    headerMarginBottom,
                    headerMarginHorizontal,
                ).apply {
                    setMainText("")
                }).also {
                    addView(it, BlockHeaderItem.defaultLayoutParams())
                }
            }

            addView(blockLayout)

            blockLayout.addComplexItem(
                blockLayout.resources.getString(R.string.smartcamera_setting_new_record),
                blockLayout.resources.getString(R.string.smartcamera_setting_new_record_desc)
            ).setOnClickListener {
                onRecordSettingsClick(it)
            }

            blockLayout.addComplexItem(
                blockLayout.resources.getString(R.string.smartcamera_nvt_settings),
                blockLayout.resources.getString(R.string.smartcamera_nvt_settings_desc)
            ).setOnClickListener {
                onNvtSettingsClick(it)
            }

            // Shows "-" as its second text until onResume writes the stored quality.
            streamQualityItem = blockLayout.addComplexItem(
                blockLayout.resources.getString(R.string.video_stream_quality),
                "-",
            ).also {
                it.setOnClickListener { clicked ->
                    onStreamQualityClick(clicked)
                }
            }

            inverseImageSwitch = blockLayout.addSwitchItem(
                blockLayout.resources.getString(R.string.image_reverse),
                blockLayout.resources.getString(R.string.image_reverse_description)
            ) { button, isChecked ->
                onImageReverseChanged(button, isChecked)
            }

            rtspSwitch = blockLayout.addSwitchItem(
                blockLayout.resources.getString(R.string.turn_on_rtsp),
                blockLayout.resources.getString(R.string.turn_on_rtsp_hint)
            ) { button, isChecked ->
                onRtspChanged(button, isChecked)
            }

            // Insert a divider after every item except the last one
            var skipLast = 0
            // childCount is taken before any divider is inserted, so the stop condition counts
            // only the five items.
            val childCount = blockLayout.children.count()
            for ((i, child) in blockLayout.children.withIndex()) {
                if (skipLast < childCount - 1) {
                    // Each earlier divider shifts the items by one, so the nth divider lands at
                    // 2n+1: positions 1, 3, 5 and 7, giving four dividers and none after the last
                    // item.
                    blockLayout.addView(DividerCell(this.context), i + 1 + skipLast)
                    skipLast = skipLast.inc()
                }
            }
            // Each child of the settings layout gets its position passed to updateChildAppearance.
            for ((i, child) in children.withIndex()) {
                updateChildAppearance(i, false, false)
            }

        }
        // For model RV-3430 the RTSP switch is only hidden after it is built, so its listener and
        // the receiver's updates to it still exist.
        if (camEntity.model == "RV-3430") {
            rtspSwitch.visibility = View.GONE
        }
    }

    companion object {
        const val TAG = "VideoControlFragment"

        /**
         * Use this instead of the no-argument constructor, which leaves the camera id empty and
         * makes onCreate leave the page after re-creation.
         */
        fun newInstance(camEntity: YooseeCamEntity): VideoControlFragment {
            return VideoControlFragment(camEntity)
        }
    }
}
