/*
 * Shows the controller's firmware version in a bottom sheet and lets the user check for and
 * install a firmware update through the update manager. On view creation it takes the update
 * manager from ValsavoManager, listens for controller-ready events and shows the stored project
 * version. On resume it subscribes four update listeners, then either restores an update already
 * in progress or starts a new check. Check results, stage changes and completion callbacks switch
 * between three views: the status text, the progress layout holding updateText, and the update
 * button. mIsShouldUpdate keeps the last check result, so the one button either checks again or
 * starts the update.
 */
package com.valsavo.client.activities

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.valsavo.client.R
import com.valsavo.client.base.BaseBottomFragment
import com.valsavo.client.base.IPresenter
import com.valsavo.client.base.IView
import com.valsavo.client.core.ValsavoManager
import com.valsavo.client.modules.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.updateManager.IUpdateManager

import valsavo.tag.functional.CcVersion
import valsavo.tag.functional.CheckFirmwareUpdateResponse
import valsavo.tag.functional.FirmwareUpdateComplete

class ValsavoSettingsUpdateCC : BaseBottomFragment(),
    IUpdateManager.CheckFirmwareUpdateResponseListener,
    IUpdateManager.FirmwareUpdateCompleteListener,
    IUpdateManager.GetCCVersionResponseListener,
    IUpdateManager.FirmwareUpdateStageListener,
    ControllerConnectionManager.IOnReady {

    /**
     * Assigned in onViewCreated, which the fragment lifecycle runs before onResume and onPause use
     * this field.
     */
    private lateinit var mUpdateManager: IUpdateManager
    override fun getPresenter(): IPresenter<out IView>? {
        return null
    }

    override fun attachPresenter() {

    }

    override fun getLayout(): Int {
        return R.layout.valsavo_settings_update_cc
    }

    override fun onBackPressed() {
        this.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ready listener is tied to the view's lifetime: it is added here and removed in
        // onDestroyView.
        mUpdateManager = ValsavoManager.getInstance().updateManager
        ValsavoManager.getInstance().controllerConnectionManager.registerOnReadyListener(
            this as ControllerConnectionManager.IOnReady
        )
        // Shows the stored version at once; onGetCCVersionResponse replaces it once the controller
        // reports its version.
        updateCCVersion(mUpdateManager.projectVersion)

        // Starting state: a checking message, with the progress layout and the button hidden until
        // a check response or a stage callback arrives.
        requireView().findViewById<TextView>(R.id.status)
            .setText(R.string.about_cc_checking_update)
        requireView().findViewById<LinearLayout>(R.id.updateLayout).visibility = View.GONE
        requireView().findViewById<AppCompatButton>(R.id.updateButton).visibility = View.GONE

        requireView().findViewById<AppCompatButton>(R.id.updateButton)
            .setOnClickListener { startUpdate() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ValsavoManager.getInstance().controllerConnectionManager.unregisterOnReadyListener(
                this as ControllerConnectionManager.IOnReady
        )
    }

    private fun updateCCVersion(ccVersion: String) {
        // The text is the localized label, a colon and then the version, for example "label:
        // 1.2.0".
        requireView().findViewById<TextView>(R.id.versionCC).text = "${getString(R.string.about_app_cc_version_label)}: $ccVersion"
    }

    override fun onResume() {
        super.onResume()
        // Listeners are active only while the fragment is resumed and are removed in onPause, so
        // callbacks that call requireView only run while a view exists. They are added before
        // setStage, so they are in place before checkFirmwareUpdate sends its request.
        mUpdateManager.addCheckFirmwareUpdateResponseListener(this)
        mUpdateManager.addFirmwareUpdateCompleteListener(this)
        mUpdateManager.addGetCCVersionResponseListener(this)
        mUpdateManager.addFirmwareUpdateStageListener(this)
        setStage()
    }

    private fun setStage() {
        val updateStage = mUpdateManager.getUpdateStage()
        // A positive stage means an update is already in progress
        if (updateStage > 0) {
            // Only stages 1 and 2 set a text here. Any other positive stage, such as 3 after
            // resuming, shows the layout with whatever updateText already holds.
            when (updateStage) {
                1 -> requireView().findViewById<TextView>(R.id.updateText).setText(R.string.update_cu_loading)
                2 -> requireView().findViewById<TextView>(R.id.updateText).setText(R.string.update_cu_install)
            }
            requireView().findViewById<LinearLayout>(R.id.updateLayout).visibility = View.VISIBLE
            requireView().findViewById<AppCompatButton>(R.id.updateButton).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.status).visibility = View.GONE
        } else {
            mUpdateManager.checkFirmwareUpdate()
        }
    }

    override fun onPause() {
        super.onPause()
        mUpdateManager.removeCheckFirmwareUpdateResponseListener(this)
        mUpdateManager.removeFirmwareUpdateCompleteListener(this)
        mUpdateManager.removeGetCCVersionResponseListener(this)
        mUpdateManager.removeFirmwareUpdateStageListener(this)
    }

    /**
     * True only after a check reports that an update is needed. It decides what startUpdate does
     * and is cleared by completion, failed stages and a negative check.
     */
    private var mIsShouldUpdate = false
    /**
     * Both check-response overloads apply the same view changes. In either case the progress
     * layout is hidden and the status is shown, whatever the result.
     */
    override fun onCheckFirmwareUpdateResponse(firmwareResponse: CheckFirmwareUpdateResponse) {
        if (firmwareResponse.isNeed_update) {
            mIsShouldUpdate = true
            requireView().findViewById<TextView>(R.id.status).text = getString(
                R.string.about_cc_update_available
            )
            requireView().findViewById<AppCompatButton>(R.id.updateButton).visibility = View.VISIBLE
        } else {
            mIsShouldUpdate = false
            requireView().findViewById<TextView>(R.id.status).text = getString(
                R.string.update_KK_no
            )
            requireView().findViewById<AppCompatButton>(R.id.updateButton).visibility = View.GONE

        }
        requireView().findViewById<LinearLayout>(R.id.updateLayout).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.status).visibility = View.VISIBLE
    }

    override fun onFirmwareUpdateComplete(firmwareUpdateComplete: FirmwareUpdateComplete) {
        // Success shows the same "no update" message as a negative check. A new version request
        // refreshes the label. The button stays hidden, so no further action is offered from this
        // state.
        mIsShouldUpdate = false
        requireView().findViewById<TextView>(R.id.status).text =
            if (firmwareUpdateComplete.isStatus) getString(R.string.update_KK_no) else getString(R.string.about_cc_update_failed)
        mUpdateManager.getCCVersion()
        requireView().findViewById<TextView>(R.id.status).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.updateLayout).visibility = View.GONE
        requireView().findViewById<AppCompatButton>(R.id.updateButton).visibility = View.GONE
    }

    override fun onChangeStage(stage: Int) {
        // A failure relabels the button as a check button and shows it. Because the flag is now
        // false, a click runs a new check rather than retrying the install. For example, stage -1
        // shows the loading-failure text and -2 the install-failure text.
        when(stage){
            // Negative stages report a failed update
            -2, -1 -> {
                mIsShouldUpdate = false
                requireView().findViewById<AppCompatButton>(R.id.updateButton).text = getString(R.string.about_cc_check_update_button)
                requireView().findViewById<TextView>(R.id.status).text = if(stage == -1) getString(R.string.update_cu_loading_fail) else getString(
                    R.string.update_cu_install_fail
                )
                mUpdateManager.getCCVersion()
                requireView().findViewById<LinearLayout>(R.id.updateLayout).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.status).visibility = View.VISIBLE
                requireView().findViewById<AppCompatButton>(R.id.updateButton).visibility = View.VISIBLE
            }
            // Stages 1 to 4 only change the progress text and leave visibility alone; any other
            // stage value is ignored.
            1 -> {requireView().findViewById<TextView>(R.id.updateText).setText(R.string.update_cu_loading)}
            2 -> {requireView().findViewById<TextView>(R.id.updateText).setText(R.string.update_cu_installing)}
            3 -> {requireView().findViewById<TextView>(R.id.updateText).setText(R.string.update_cu_install)}
            4 -> {requireView().findViewById<TextView>(R.id.updateText).setText(R.string.about_cc_updating_info)}
        }
    }

    /**
     * The version argument is not used; the result only sets the flag and switches the views.
     */
    override fun onCheckFirmwareUpdateResponse(isNeedUpdate: Boolean, version: String?) {

        if (isNeedUpdate) {
            mIsShouldUpdate = true
            requireView().findViewById<TextView>(R.id.status).text = getString(
                R.string.about_cc_update_available
            )
            requireView().findViewById<AppCompatButton>(R.id.updateButton).visibility = View.VISIBLE
        } else {
            mIsShouldUpdate = false
            requireView().findViewById<TextView>(R.id.status).text = getString(
                R.string.update_KK_no
            )
            requireView().findViewById<AppCompatButton>(R.id.updateButton).visibility = View.GONE
        }
        requireView().findViewById<LinearLayout>(R.id.updateLayout).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.status).visibility = View.VISIBLE
    }

    override fun onReady(isReady: Boolean) {
        // Requests the version whatever isReady holds; the answer comes back through
        // onGetCCVersionResponse.
        mUpdateManager.getCCVersion()
    }

    override fun onGetCCVersionResponse(ccVersion: CcVersion) {
        val version = ccVersion.version
        updateCCVersion(version)
    }

    private fun startUpdate() {
        // When the flag is false the button checks again, and when it is true it starts the
        // firmware update. In both cases the progress layout replaces the button and status until
        // a callback restores them.
        if(!mIsShouldUpdate) {
            mUpdateManager.checkFirmwareUpdate();
            requireView().findViewById<TextView>(R.id.updateText).text = getString(R.string.about_cc_checking_update)
        } else {
            mUpdateManager.startFirmwareUpdate();
            requireView().findViewById<TextView>(R.id.updateText).text = getString(R.string.about_cc_updating_info);
        }
        requireView().findViewById<LinearLayout>(R.id.updateLayout).visibility = View.VISIBLE;
        requireView().findViewById<AppCompatButton>(R.id.updateButton).visibility = View.GONE;
        requireView().findViewById<TextView>(R.id.status).visibility = View.GONE;
    }
}
