/*
 * Shows a bottom sheet for one Wi-Fi power strip, with a row for each of three sockets and a USB
 * port plus a common row, and lets the user switch outlets, rename them, open timers, settings and
 * help. onCreate loads the device entity by the id that newInstance puts in the arguments, and
 * initUi fills the row names and wires every click to the PowerStripPresenter. The presenter is
 * looked up or created in attachPresenter, bound in onResume and unbound in onPause. While bound
 * it calls back through showOnButtons, showLoading and showNoConnection to update switches, the
 * spinner and the snackbar. Renames are written to the entity, saved to the repository and
 * uploaded for the active house, and tapping a row toggles its open flag, which drives uiAnimate.
 */
package com.valsavo.client.ui.wifi_powerstrip

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.transition.TransitionManager
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.google.android.material.snackbar.Snackbar
import com.rd.utils.DensityUtils
import com.valsavo.client.R
import com.valsavo.client.activities.FaqActivity
import com.valsavo.client.base.BaseBottomFragment
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseUploader
import com.valsavo.client.house.model.PowerStripEntity
import com.valsavo.client.interactors.analitics.AnalyticsInteractor
import com.valsavo.client.repositories.devices.WiFiEntityRepository
import com.valsavo.client.ui.settings.device.wifi.WifiDeviceSettingsActivity

class PowerStripBottomFragment : BaseBottomFragment(), PowerStripView {
    private val layout = R.layout.fragment_power_strip
    /**
     * Stays empty when the fragment is created without the "deviceIdKey" argument.
     */
    private var idKey = ""
    private lateinit var wifiPowerStripDevice: PowerStripEntity
    private lateinit var presenter: PowerStripPresenter
    /**
     * Open or closed state of each row, all closed at start; a tap on the row flips it before
     * uiAnimate reads it.
     */
    private var openSocket1 = false
    private var openSocket2 = false
    private var openSocket3 = false
    private var openUsb = false
    /**
     * Read once when the fragment instance is constructed, and the not-null assertion requires an
     * active house at that moment; it is only used as the target house when a rename is uploaded.
     */
    val home = HouseManager.getInstance().activeHouse!!
    /**
     * Holds the indefinite no-connection snackbar so that showNoConnection(false) can dismiss it
     * later.
     */
    private var snack: Snackbar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The id and the entity are set before super.onCreate, so both exist by the time the base
        // class's onCreate runs. The cast requires the repository to return a PowerStripEntity for
        // this id.
        idKey = arguments?.getString("deviceIdKey") ?: ""
        wifiPowerStripDevice = WiFiEntityRepository.getDevice(idKey) as PowerStripEntity
        super.onCreate(savedInstanceState)
    }

    override fun getLayout(): Int {
        return layout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUi()
    }

    private fun initUi() {
        // A null or empty stored name falls back to a default label: "USB" for the USB row, and
        // rosette_fmt formatted with 1, 2 or 3 for the socket rows.
        requireView().findViewById<View>(R.id.layout_usb).findViewById<TextView>(R.id.tv_name).text =
                if (wifiPowerStripDevice.usbName.isNullOrEmpty()) "USB" else wifiPowerStripDevice.usbName
        requireView().findViewById<View>(R.id.layout_socket1).findViewById<TextView>(R.id.tv_name).text =
                if (wifiPowerStripDevice.socket1Name.isNullOrEmpty()) getString(R.string.rosette_fmt, 1) else wifiPowerStripDevice.socket1Name
        requireView().findViewById<View>(R.id.layout_socket2).findViewById<TextView>(R.id.tv_name).text =
                if (wifiPowerStripDevice.socket2Name.isNullOrEmpty()) getString(R.string.rosette_fmt, 2) else wifiPowerStripDevice.socket2Name
        requireView().findViewById<View>(R.id.layout_socket3).findViewById<TextView>(R.id.tv_name).text =
                if (wifiPowerStripDevice.socket3Name.isNullOrEmpty()) getString(R.string.rosette_fmt, 3) else wifiPowerStripDevice.socket3Name

        // Each edit icon passes its own row's name view to the dialog, so a confirmed rename
        // updates that view in place.
        requireView().findViewById<View>(R.id.layout_usb).findViewById<ImageView>(R.id.ic_edit).setOnClickListener {
            openEditSocketNameDialog(
                    requireView().findViewById<View>(R.id.layout_usb).findViewById<TextView>(R.id.tv_name)
            )
        }
        requireView().findViewById<View>(R.id.layout_socket1).findViewById<ImageView>(R.id.ic_edit).setOnClickListener {
            openEditSocketNameDialog(
                requireView().findViewById<View>(R.id.layout_socket1).findViewById<TextView>(R.id.tv_name)
            )
        }
        requireView().findViewById<View>(R.id.layout_socket2).findViewById<ImageView>(R.id.ic_edit).setOnClickListener {
            openEditSocketNameDialog(
                requireView().findViewById<View>(R.id.layout_socket2).findViewById<TextView>(R.id.tv_name)
            )
        }
        requireView().findViewById<View>(R.id.layout_socket3).findViewById<ImageView>(R.id.ic_edit).setOnClickListener {
            openEditSocketNameDialog(
                requireView().findViewById<View>(R.id.layout_socket3).findViewById<TextView>(R.id.tv_name)
            )
        }

        requireView().findViewById<View>(R.id.layout_common).findViewById<TextView>(R.id.tv_name).text = getString(R.string.common)

        // The flag is flipped before uiAnimate is called, so the first tap passes true and opens
        // the row, and the second tap passes false and closes it.
        requireView().findViewById<View>(R.id.layout_usb).setOnClickListener {
            openUsb = !openUsb
            uiAnimate(requireView().findViewById(R.id.layout_usb), openUsb)
        }

        requireView().findViewById<View>(R.id.layout_socket1).setOnClickListener {
            openSocket1 = !openSocket1
            uiAnimate(requireView().findViewById(R.id.layout_socket1), openSocket1)
        }

        requireView().findViewById<View>(R.id.layout_socket2).setOnClickListener {
            openSocket2 = !openSocket2
            uiAnimate(requireView().findViewById(R.id.layout_socket2), openSocket2)
        }

        requireView().findViewById<View>(R.id.layout_socket3).setOnClickListener {
            openSocket3 = !openSocket3
            uiAnimate(requireView().findViewById(R.id.layout_socket3), openSocket3)
        }

        // The bottom timer button passes -1, while the row icons pass the indices 0 to 3 from the
        // companion object; the presenter decides what each value filters.
        requireView().findViewById<RelativeLayout>(R.id.layout_button_timer)
            .setOnClickListener { presenter.openTimersWithFiltersForPowerStrip(-1) }

        requireView().findViewById<View>(R.id.layout_usb).findViewById<ImageView>(R.id.ic_timer)
            .setOnClickListener { presenter.openTimersWithFiltersForPowerStrip(USB) }
        requireView().findViewById<View>(R.id.layout_socket1).findViewById<ImageView>(R.id.ic_timer)
            .setOnClickListener { presenter.openTimersWithFiltersForPowerStrip(SOCKET_1) }
        requireView().findViewById<View>(R.id.layout_socket2).findViewById<ImageView>(R.id.ic_timer)
            .setOnClickListener {
                presenter.openTimersWithFiltersForPowerStrip(SOCKET_2)
            }
        requireView().findViewById<View>(R.id.layout_socket3).findViewById<ImageView>(R.id.ic_timer)
            .setOnClickListener { presenter.openTimersWithFiltersForPowerStrip(SOCKET_3) }

        // Without permission, the settings button gets no click listener and is dimmed to 40%
        // opacity, so tapping it does nothing.
        if (HouseManager.getInstance().onlyActiveHouse().canOpenDeviceSettings()) {
            requireView().findViewById<RelativeLayout>(R.id.layout_button_settings).setOnClickListener { openSettings() }
        } else {
            requireView().findViewById<RelativeLayout>(R.id.layout_button_settings).alpha = 0.4f
        }

        // Click listeners fire only on user taps, so the isChecked updates made in showOnButtons
        // do not send commands back. isChecked already holds the new state when the click handler
        // reads it.
        requireView().findViewById<View>(R.id.layout_common).findViewById<SwitchCompat>(R.id.switch_power).setOnClickListener {
            (it as SwitchCompat).apply {
                presenter.turnAll(isChecked)
            }
        }
        // The USB switch maps to turnFourth and sockets 1 to 3 to turnFirst through turnThird, the
        // same order as the first to fourth parameters of showOnButtons.
        requireView().findViewById<View>(R.id.layout_usb).findViewById<SwitchCompat>(R.id.switch_power).setOnClickListener {
            (it as SwitchCompat).apply {
                presenter.turnFourth(isChecked)
            }
        }
        requireView().findViewById<View>(R.id.layout_socket1).findViewById<SwitchCompat>(R.id.switch_power).setOnClickListener {
            (it as SwitchCompat).apply {
                presenter.turnFirst(isChecked)
            }
        }
        requireView().findViewById<View>(R.id.layout_socket2).findViewById<SwitchCompat>(R.id.switch_power).setOnClickListener {
            (it as SwitchCompat).apply {
                presenter.turnSecond(isChecked)
            }
        }
        requireView().findViewById<View>(R.id.layout_socket3).findViewById<SwitchCompat>(R.id.switch_power).setOnClickListener {
            (it as SwitchCompat).apply {
                presenter.turnThird(isChecked)
            }
        }

        requireView().findViewById<TextView>(R.id.tv_help).setOnClickListener { openHelp() }

    }

    /**
     * Builds the rename dialog from a reusable text-edit layout, hides that layout's own title and
     * pre-fills the current name from tvName.
     */
    fun openEditSocketNameDialog(tvName: TextView) {
        AlertDialog.Builder(requireActivity())
            .also { ab ->
                val view =
                    View.inflate(requireActivity(), R.layout.dialog_with_text_edit_layout, null)
                val nameEdit = view.findViewById<EditText>(R.id.dialog_with_text_edit_edittext)
                view.findViewById<View>(R.id.dialog_with_text_edit_layout_title).visibility = View.GONE
                nameEdit.apply {
                    // Appends a 35-character limit to the field's existing filters instead of
                    // replacing them.
                    filters += InputFilter.LengthFilter(35)
                    setText(tvName.text)
                }

                ab.setView(view)
                    .setTitle(R.string.set_name)
                    .setNegativeButton(R.string.common_cancel, null)
                    .setPositiveButton(getString(R.string.all_yes)) { di, _ ->
                        val newName = nameEdit.text.toString().trim { it <= ' ' }

                        // The name is trimmed of spaces and control characters first. A blank
                        // result only shows a toast, an unchanged name saves nothing, and the
                        // dialog is dismissed in every case.
                        if (newName.isEmpty()) {
                            Toast.makeText(
                                requireActivity(),
                                getString(R.string.rename_socket_empty),
                                Toast.LENGTH_SHORT
                            )
                            .show()
                        } else if (tvName.text != newName) {
                            tvName.text = newName

                            // All four names are re-read from the rows, not just the edited one. A
                            // row that still shows its default label, such as "USB", stores that
                            // label in the entity too.
                            wifiPowerStripDevice.usbName = requireView().findViewById<View>(R.id.layout_usb).findViewById<TextView>(R.id.tv_name).text.toString()
                            wifiPowerStripDevice.socket1Name = requireView().findViewById<View>(R.id.layout_socket1).findViewById<TextView>(R.id.tv_name).text.toString()
                            wifiPowerStripDevice.socket2Name = requireView().findViewById<View>(R.id.layout_socket2).findViewById<TextView>(R.id.tv_name).text.toString()
                            wifiPowerStripDevice.socket3Name = requireView().findViewById<View>(R.id.layout_socket3).findViewById<TextView>(R.id.tv_name).text.toString()

                            // The entity is saved locally first and then uploaded for the house
                            // captured in home.
                            WiFiEntityRepository.saveDevice(wifiPowerStripDevice)
                            HouseUploader.uploadDevice(false, home, wifiPowerStripDevice)
                        }
                        di.dismiss()
                    }
                    .create().show()

                // The keyboard is requested 100 ms after show(), with focus set and all text
                // selected, so the first keystroke replaces the old name.
                val imm = requireActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE
                ) as InputMethodManager

                nameEdit.postDelayed({
                    nameEdit.requestFocus()
                    nameEdit.selectAll()
                    imm.showSoftInput(nameEdit, 0)
                }, 100)
            }
    }

    // Slides the row's edit icon and re-anchors the row's left edge when the row is opened or closed.
    private fun uiAnimate(layout: RelativeLayout, open: Boolean) {
        if (open) {
            // Opening animates the edit icon's right margin from 0 to dpToPx(18), scaled by
            // interpolatedTime; halfway through, the margin is the pixel value of 9 dp.
            val margin = DensityUtils.dpToPx(POSITIVE_MARGIN)
            // applyTransformation runs on each animation frame, and reassigning layoutParams makes
            // the new margin take effect.
            val a: Animation = object : Animation() {
                override fun applyTransformation(
                    interpolatedTime: Float,
                    t: Transformation
                ) {
                    layout.findViewById<ImageView>(R.id.ic_edit).apply {
                        val params = this.layoutParams as RelativeLayout.LayoutParams
                        params.rightMargin = (margin * interpolatedTime).toInt()
                        layoutParams = params
                    }
                }
            }

            a.duration = DURATION_ANIMATION
            layout.findViewById<ImageView>(R.id.ic_edit).startAnimation(a)

            // At the same time as the icon animates, the row's left edge is re-anchored to the
            // parent's left with zero margin. beginDelayedTransition animates that constraint
            // change instead of letting it jump.
            ConstraintSet().apply {

                clone(requireView().findViewById<ConstraintLayout>(R.id.main_constraint_layout))

                connect(
                    layout.id,
                    ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT,
                    0
                )
                // beginDelayedTransition needs API 19; on older versions the constraints change
                // without a transition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.main_constraint_layout))
                }
                applyTo(requireView().findViewById<ConstraintLayout>(R.id.main_constraint_layout))
            }
        } else {
            // Closing animates the right margin from 0 toward dpToPx(-74); halfway through, it is
            // the pixel value of -37 dp.
            val margin = DensityUtils.dpToPx(NEGATIVE_MARGIN)
            var a: Animation = object : Animation() {
                override fun applyTransformation(
                        interpolatedTime: Float,
                        t: Transformation
                ) {
                    layout.findViewById<ImageView>(R.id.ic_edit).apply {
                        val params = this.layoutParams as RelativeLayout.LayoutParams
                        params.rightMargin = (margin * interpolatedTime).toInt()
                        layoutParams = params
                    }
                }
            }

            a.duration = DURATION_ANIMATION
            layout.findViewById<ImageView>(R.id.ic_edit).startAnimation(a)

            // The listener is attached after startAnimation, but the animation only advances on
            // later frames, so onAnimationEnd is still delivered.
            a.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(p0: Animation?) {
                }

                override fun onAnimationRepeat(p0: Animation?) {
                }

                // Only after the icon has finished sliding is the row's left edge moved back to
                // the right of the power-strip icon. Clearing the left constraint first drops the
                // parent anchor set by the open branch.
                override fun onAnimationEnd(p0: Animation?) {
                    ConstraintSet().apply {
                        clone(requireView().findViewById<ConstraintLayout>(R.id.main_constraint_layout))
                        clear(layout.id, ConstraintSet.LEFT)
                        connect(layout.id, ConstraintSet.LEFT, requireView().findViewById<ImageView>(R.id.main_icon_power_strip).id, ConstraintSet.RIGHT, 0)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            TransitionManager.beginDelayedTransition(requireView().findViewById<ConstraintLayout>(R.id.main_constraint_layout))
                        }
                        applyTo(requireView().findViewById<ConstraintLayout>(R.id.main_constraint_layout))
                    }
                }
            })
        }
    }

    /**
     * If the device was removed from the repository while the sheet was in the background, the
     * sheet dismisses itself; the presenter is still bound afterwards.
     */
    override fun onResume() {
        super.onResume()
        if (WiFiEntityRepository.getDevice(idKey) == null) {
            dismiss()
        }
        presenter.bind(this)
    }

    /**
     * Unbinding here pairs with the bind in onResume, so the presenter only calls into the view
     * between those two callbacks.
     */
    override fun onPause() {
        super.onPause()
        presenter.unbind()
    }

    override fun onBackPressed() {
        dismiss()
    }

    /**
     * Reuses the presenter kept in PresentersStorage under viewId if it is a PowerStripPresenter,
     * otherwise creates one for idKey. viewId must already be set when this runs.
     */
    override fun attachPresenter() {
        val presenter =
                PresentersStorage.getPresenter(viewId!!)
        if (presenter != null && presenter is PowerStripPresenter) {
            this.presenter = presenter
        } else {
            this.presenter = PowerStripPresenter(idKey)
        }
    }

    override fun getPresenter(): PowerStripPresenter {
        return presenter
    }

    /**
     * This screen has no online-state display, so the callback is a no-op.
     */
    override fun showOnlineState(onlineState: Int) {

    }

    /**
     * Called by the presenter around its requests to show or hide the progress bar.
     */
    override fun showLoading(loading: Boolean) {
        requireView().findViewById<ProgressBar>(R.id.progress).visibility =
                if (loading) View.VISIBLE else View.GONE
    }

    override fun showGroupDifference(has: Boolean) {

    }

    override fun showTitle(title: String) {

    }

    /**
     * When disconnected, an indefinite snackbar appears and the four outlet switches are disabled;
     * the common switch is left enabled. When reconnected, the snackbar is dismissed and its
     * reference cleared.
     */
    override fun showNoConnection(disconnect: Boolean) {
        if (disconnect) {
            snack = Snackbar.make(
                    requireView().findViewById<ConstraintLayout>(R.id.main_constraint_layout), R.string.connection_state_none,
                    Snackbar.LENGTH_INDEFINITE
            ).also { it.show() }
        } else {
            snack?.dismiss()
            snack = null
        }

        requireView().findViewById<View>(R.id.layout_socket1).findViewById<SwitchCompat>(R.id.switch_power).isEnabled = !disconnect
        requireView().findViewById<View>(R.id.layout_socket2).findViewById<SwitchCompat>(R.id.switch_power).isEnabled = !disconnect
        requireView().findViewById<View>(R.id.layout_socket3).findViewById<SwitchCompat>(R.id.switch_power).isEnabled = !disconnect
        requireView().findViewById<View>(R.id.layout_usb).findViewById<SwitchCompat>(R.id.switch_power).isEnabled = !disconnect
    }

    /**
     * Settings receives the same "deviceIdKey" extra that this fragment was created with.
     */
    override fun openSettings() {
        startActivity(
                Intent(requireActivity(), WifiDeviceSettingsActivity::class.java)
                        .putExtra("deviceIdKey", idKey)
        )
    }

    override fun openTimers() {

    }

    /**
     * The help value from the presenter is logged as an analytics event and then used to open the
     * matching FAQ page.
     */
    private fun openHelp() {
        AnalyticsInteractor().apply {
            logHelpBtnClickedEvent(presenter.getDeviceHelp())
        }
        requireActivity().startActivity(
                FaqActivity.createIntent(
                        requireActivity(),
                        presenter.getDeviceHelp()
                )
        )
    }

    override fun showButtons(number: Int) {

    }

    override fun setColors(colorsMap: MutableMap<String, Int>) {

    }

    /**
     * The common switch is checked when any outlet is on. For example, false, true, false, false
     * turns on the common switch and socket 2 only. The socket icons reflect sockets 1 to 3
     * through isSelected, and USB has only its switch.
     */
    override fun showOnButtons(
            first: Boolean,
            second: Boolean,
            third: Boolean,
            fourth: Boolean,
            n: Int
    ) {
        requireView().findViewById<View>(R.id.layout_common).findViewById<SwitchCompat>(R.id.switch_power).isChecked =
                first || second || third || fourth
        requireView().findViewById<View>(R.id.layout_socket1).findViewById<SwitchCompat>(R.id.switch_power).isChecked = first
        requireView().findViewById<ImageView>(R.id.ic_socket_1).isSelected = first
        requireView().findViewById<View>(R.id.layout_socket2).findViewById<SwitchCompat>(R.id.switch_power).isChecked = second
        requireView().findViewById<ImageView>(R.id.ic_socket_2).isSelected = second
        requireView().findViewById<View>(R.id.layout_socket3).findViewById<SwitchCompat>(R.id.switch_power).isChecked = third
        requireView().findViewById<ImageView>(R.id.ic_socket_3).isSelected = third
        requireView().findViewById<View>(R.id.layout_usb).findViewById<SwitchCompat>(R.id.switch_power).isChecked = fourth
    }

    override fun openGroupSettings() {

    }

    /**
     * Outlet indices passed to openTimersWithFiltersForPowerStrip from the row timer icons.
     */
    companion object {
        const val SOCKET_1 = 0
        const val SOCKET_2 = 1
        const val SOCKET_3 = 2
        const val USB = 3

        /**
         * The duration is in milliseconds, and the margins are in dp that uiAnimate converts to
         * pixels with DensityUtils.
         */
        private var DURATION_ANIMATION : Long = 500L
        private var POSITIVE_MARGIN = 18
        private var NEGATIVE_MARGIN = -74

        /**
         * Stores the id under "deviceIdKey", the same key that onCreate reads back.
         */
        fun newInstance(idKey: String) = PowerStripBottomFragment().apply {
            this.arguments = Bundle().apply {
                    putString("deviceIdKey", idKey)
            }
        }
    }
}
