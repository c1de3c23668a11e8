/*
 * Shows the controller's firmware version and runs a check-then-install update flow from a single
 * button. Check results, stage changes, completion and version replies arrive through
 * IUpdateManager listener callbacks, and each handler posts its view changes through a
 * ValsavoApplication handler. The updateAvailable flag decides whether a button press starts a new
 * check or starts the install. The connection manager's ready callback re-requests the version,
 * and it stays registered from view creation until the view is destroyed.
 */
package com.valsavo.client.modules.control_center

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.ValsavoSettingsUpdateCcBinding
import com.valsavo.client.modules.control_center.controllerConnectionManager.ControllerConnectionManager
import com.valsavo.client.modules.control_center.updateManager.IUpdateManager
import com.valsavo.client.strings.R as StringR
import org.koin.core.component.inject
import valsavo.tag.functional.CcVersion
import valsavo.tag.functional.CheckFirmwareUpdateResponse
import valsavo.tag.functional.FirmwareUpdateComplete

class ValsavoSettingsUpdateCC :
    Fragment(R.layout.valsavo_settings_update_cc),
    IUpdateManager.CheckFirmwareUpdateResponseListener,
    IUpdateManager.FirmwareUpdateCompleteListener,
    IUpdateManager.GetCCVersionResponseListener,
    IUpdateManager.FirmwareUpdateStageListener,
    ControllerConnectionManager.IOnReady {
    /**
     * The button is visible only when this is true after a check, or false after a failed stage,
     * which is when a press rechecks.
     */
    private var updateAvailable = false

    private val controlCenter: ControlCenterManager by Di.inject()

    private val binding by viewBinding<ValsavoSettingsUpdateCcBinding>(CreateMethod.BIND)

    /**
     * Assigned in onViewCreated, which runs before onResume and onPause use it.
     */
    private lateinit var mUpdateManager: IUpdateManager;

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mUpdateManager = controlCenter.updateManager

        // Registered here and removed in onDestroyView, so onReady can fire while paused as long
        // as the view exists.
        controlCenter.controllerConnectionManager
            .registerOnReadyListener(this)

        // Shows the cached project version at once; onGetCCVersionResponse replaces it when the
        // controller replies.
        showVersion(mUpdateManager.projectVersion )
        // Starts in the checking state with the progress area and button hidden, until onResume's
        // posted block or a callback picks the visible state.
        binding.apply {
            status.setText(getString(StringR.string.about_cc_checking_update))
            updateLayout.visibility = View.GONE
            updateButton.visibility = View.GONE
            updateButton.setOnClickListener(::onUpdateButtonClick)
        }
    }

    /**
     * Any ready notification requests a fresh version, whatever the value of first.
     */
    override fun onReady(first: Boolean) {
        mUpdateManager.getCCVersion()
    }

    /**
     * Hides the button so it cannot be pressed twice; it comes back only through a check response
     * or a failed stage.
     */
    private fun onUpdateButtonClick(view: View) {
        if(!updateAvailable){
            mUpdateManager.checkFirmwareUpdate()
            binding.updateText.setText(getString(StringR.string.about_cc_checking_update))
        }
        else {
            mUpdateManager.startFirmwareUpdate()
            binding.updateText.setText(getString(StringR.string.about_cc_updating_info))
        }

        binding.updateLayout.visibility = View.VISIBLE
        binding.updateButton.visibility = View.GONE
        binding.status.visibility = View.GONE
    }

    /**
     * Both overloads update the same views in the same way: this one reads isNeed_update from the
     * response, the other reads a plain boolean and never reads info.
     */
    override fun onCheckFirmwareUpdateResponse(firmwareResponse: CheckFirmwareUpdateResponse) {
        ValsavoApplication.mMainHandler.post {
            if (firmwareResponse.isNeed_update) {
                updateAvailable = true
                binding.status.setText(getString(StringR.string.about_cc_update_available))
                binding.updateButton.visibility = View.VISIBLE
            } else {
                updateAvailable = false
                binding.status.setText(getString(StringR.string.update_KK_no))
                binding.updateButton.visibility = View.GONE
            }
            binding.updateLayout.visibility = View.GONE
            binding.status.visibility = View.VISIBLE
        }
    }

    override fun onCheckFirmwareUpdateResponse(resp: Boolean, info: String?) {
        ValsavoApplication.mainHandler.post {
            if (resp) {
                updateAvailable = true
                binding.status.setText(getString(StringR.string.about_cc_update_available))
                binding.updateButton.visibility = View.VISIBLE
            } else {
                updateAvailable = false
                binding.status.setText(getString(StringR.string.update_KK_no))
                binding.updateButton.visibility = View.GONE
            }
            binding.updateLayout.visibility = View.GONE
            binding.status.visibility = View.VISIBLE
        }
    }

    /**
     * Any completion, successful or not, clears updateAvailable and asks for the version again so
     * the label can show what the controller reports afterwards.
     */
    override fun onFirmwareUpdateComplete(updateComplete: FirmwareUpdateComplete) {
        ValsavoApplication.mainHandler.post {
            updateAvailable = false
            with(binding) {
                status.text = this@ValsavoSettingsUpdateCC.getString(
                    if (updateComplete.isStatus) {
                        StringR.string.update_KK_no
                    } else {
                        StringR.string.about_cc_update_failed
                    }
                )

                mUpdateManager.getCCVersion()

                status.visibility = View.VISIBLE
                updateLayout.visibility = View.GONE
                updateButton.visibility = View.GONE

            }
        }

    }

    override fun onChangeStage(stage: Int) {
        ValsavoApplication.mainHandler.post{
            // Positive stages only change the progress text; -1 and -2 end the flow with a loading
            // or install failure message, and other values are ignored.
            when (stage) {
                1 -> {
                    binding.updateText.setText(StringR.string.update_cu_loading)
                }
                2 -> {
                    binding.updateText.setText(StringR.string.update_cu_installing)
                }

                3 -> {
                    binding.updateText.setText(StringR.string.update_cu_install)
                }

                4 -> {
                    binding.updateText.setText(StringR.string.about_cc_updating_info)
                }

                -2,
                -1 -> {
                    updateAvailable = false
                    // After a failure the button comes back labelled for checking, and because
                    // updateAvailable is false a press rechecks rather than reinstalls.
                    binding.updateButton.text = getString(StringR.string.about_cc_check_update_button)

                    binding.status.setText(
                        when (stage) {
                            -1 -> {
                                StringR.string.update_cu_loading_fail
                            }

                            else -> {
                                StringR.string.update_cu_install_fail
                            }
                        }

                    )

                    mUpdateManager.getCCVersion()

                    binding.updateLayout.visibility = View.GONE
                    binding.status.visibility = View.VISIBLE
                    binding.updateButton.visibility = View.VISIBLE
                }

                else -> {}
            }
        }
    }

    override fun onGetCCVersionResponse(version: CcVersion) {
        // Replies may arrive on any thread; showVersion does the posting.
        showVersion(version.version)
    }


    override fun onResume() {
        super.onResume()

        // Listeners are attached only while resumed, so callbacks fired while paused are missed;
        // the posted block below resyncs from updateStage.
        mUpdateManager.addCheckFirmwareUpdateResponseListener(this)
        mUpdateManager.addFirmwareUpdateCompleteListener(this)
        mUpdateManager.addGetCCVersionResponseListener(this)
        mUpdateManager.addFirmwareUpdateStageListener(this)

        ValsavoApplication.mainHandler.post {
            val updateStage = mUpdateManager.updateStage
            // A positive stage means an update is already running
            if (updateStage > 0) {
                val b = binding
                when (updateStage) {
                    1 -> b.updateText.setText(StringR.string.update_cu_loading)
                    2 -> b.updateText.setText(StringR.string.update_cu_install)
                }
                b.updateLayout.visibility = View.VISIBLE
                b.updateButton.visibility = View.GONE
                b.status.visibility = View.GONE
            } else {
                mUpdateManager.checkFirmwareUpdate()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        // Matches the registrations in onResume, so a paused fragment receives no update
        // callbacks.
        mUpdateManager.removeCheckFirmwareUpdateResponseListener(this)
        mUpdateManager.removeFirmwareUpdateCompleteListener(this)
        mUpdateManager.removeGetCCVersionResponseListener(this)
        mUpdateManager.removeFirmwareUpdateStageListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the onReady registration made in onViewCreated, because onReady uses the manager
        // for a view that no longer exists.
        controlCenter
            .controllerConnectionManager
            .unregisterOnReadyListener(this)
    }

    @SuppressLint("SetTextI18n")
    private fun showVersion(version: String) {
        // Posted so callers on any thread can use it; the text is the label, a colon and a space,
        // then the version as received.
        ValsavoApplication.mainHandler.post {
            val text = getString(StringR.string.about_app_cc_version_label) + ": " + version
            binding.versionCC.text = text
        }
    }

    companion object {
        const val TAG = "ValsavoSettingsUpdateCC"

        fun newInstance(): ValsavoSettingsUpdateCC {
            return ValsavoSettingsUpdateCC()
        }
    }
}
