/*
 * Binds one device tile in a draggable, expandable RecyclerView list and keeps its look in step
 * with a small set of integer states. bind stores the device and the adapter's callbacks, works
 * out the device family and the object behind the tile, then calls updateState and finally the
 * subclass's initUi. updateState records the state, picks the icon and status text, sets or clears
 * the tile's click listener, and takes every colour from TileDesignInteractor. The two selection
 * modes reuse updateState(STATE_OFF) and then install their own click listener, so they rely on an
 * earlier successful bind having set realDevice and the listeners.
 */
package com.valsavo.client.adapters.devices

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.os.Handler
import android.util.Pair
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.devices.RealDevice
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.model.House
import com.valsavo.client.interactors.TileDesignInteractor
import com.valsavo.client.onModuleCommand.deviceNative.DeviceType
import com.valsavo.client.onModuleCommand.deviceNative.DeviceView
import com.valsavo.client.utils.getDeviceFamilyByType
import com.valsavo.client.wifiDevices.utils.DeviceManager

abstract class BaseDeviceViewHolder(itemView: View) : AbstractDraggableItemViewHolder(itemView), ExpandableItemViewHolder {

    companion object {
        const val lampChannel = "lamp:on[0]"
        /**
         * Tile state codes; STATE_UNAVAILABLE and STATE_UPDATING also turn off canUserInteract in
         * updateState.
         */
        const val STATE_UNAVAILABLE = -1
        const val STATE_OFF = 1
        const val STATE_UPDATING = 2
        const val STATE_ON = 3
        const val STATE_LOW_CHARGE = 4
        const val STATE_ALARM = 5

        private const val ANIM_TIME = 750L
    }

    /**
     * One 750 ms pass rocks the tile through the listed angles in degrees and settles back at 0,
     * then repeats without end once started.
     */
    private val animator =
        ObjectAnimator.ofFloat(
            itemView,
            "rotation",
            0f, 10f, -10f, 6f, -6f, 3f, -3f, 0f
        ).apply {
            duration = ANIM_TIME
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
        }

    /**
     * The lateinit callbacks are filled only by a bind whose device is non-null with a non-empty
     * deviceID; reading one before that throws UninitializedPropertyAccessException.
     */
    protected lateinit var isExistRequest: (String) -> Boolean
    protected lateinit var onCLickItem: (RealDevice, View) -> Unit
    protected lateinit var getWifiRequestsListener: (String) -> Pair<String, Any>?
    protected lateinit var putWifiRequestListener: (String, Pair<String, Any>) -> Unit
    protected lateinit var removeWifiRequest: (String) -> Unit
    private lateinit var addToGroupmentListener: (RealDevice) -> Unit
    private lateinit var visibilityListener: (RealDevice, Boolean) -> Unit
    protected lateinit var settingsListener: (DeviceType, RealDevice, View, Boolean) -> Unit
    /**
     * Kept so the selection-mode click listeners can report which device was tapped.
     */
    private lateinit var realDevice: RealDevice

    protected lateinit var deviceView: DeviceView
    /**
     * Last state passed to updateState; the starting 0 matches none of the state constants.
     */
    protected var state: Int = 0

    /**
     * When true, the long-press handler from bind returns false and does not open settings.
     */
    protected var isInEditMode = false

    protected val deviceIcon: ImageView = itemView.findViewById(R.id.deviceIcon)
    protected val groupIcon: ImageView = itemView.findViewById(R.id.groupIcon)
    protected val deviceName: TextView = itemView.findViewById(R.id.deviceName)
    protected val stateView: TextView = itemView.findViewById(R.id.stateView)
    protected val param = itemView.findViewById<TextView>(R.id.param)
    protected val alarm = itemView.findViewById<ImageView>(R.id.alarm)
    protected val check = itemView.findViewById<ImageView>(R.id.selected)
    protected val context: Context = itemView.context

    protected var isSecure: Boolean = false

    protected val tileDesignInteractor = TileDesignInteractor()

    protected var canUserInteract = true

    /**
     * Applies the colours for one state; the colour and background choices live in
     * TileDesignInteractor, not here.
     */
    private fun updateUiByState(
        state: Int,
        isRf: Boolean,
        isDangerous: Boolean,
        withControll: Boolean
    ) {
        // The warning icon is shown only while the device is unavailable.
        alarm.visibility = if (state == STATE_UNAVAILABLE) View.VISIBLE else View.GONE

        deviceIcon.setColorFilter(
            tileDesignInteractor.getIconColor(
                context,
                state,
                isRf,
                isDangerous,
                withControll,
                isSecure
            ),
            PorterDuff.Mode.SRC_IN
        )

        itemView.findViewById<CardView>(R.id.cell).setBackgroundResource(
            tileDesignInteractor.getCellBackgroundResource(
                state,
                isRf,
                withControll
            )
        )

        deviceName.setTextColor(
            tileDesignInteractor.getNameColor(
                context,
                state,
                isRf,
                withControll
            )
        )

        stateView.setTextColor(
            tileDesignInteractor.getStateColor(
                context,
                state,
                isRf,
                isDangerous,
                withControll,
                isSecure
            )
        )

        param.setTextColor(
            tileDesignInteractor.getParamColor(
                context,
                state,
                isRf,
                withControll
            )
        )

        // Overrides the icon tint set above: an active, non-RF tile with control always gets a
        // white icon.
        if (state == STATE_ON && !isRf && withControll) {
            deviceIcon.setColorFilter(
                ContextCompat.getColor(context, R.color.white),
                PorterDuff.Mode.SRC_IN
            )
        }
    }

    val mContainer = itemView.findViewById<ConstraintLayout>(R.id.contentContainer)
    val mDragHandle = itemView.findViewById<View>(R.id.dragHandler)

    /**
     * Holds the raw expand-state flags from the expandable-list library, not a yes/no value.
     */
    private var isExpanded: Int = 0

    override fun getExpandStateFlags(): Int {
        return isExpanded
    }

    override fun setExpandStateFlags(flags: Int) {
        isExpanded = flags
    }

    /**
     * Builds a new state object on each call, carrying the current flags.
     */
    override fun getExpandState(): ExpandableItemState = ExpandableItemState().also { it.flags = isExpanded }

    // Resolves the underlying device object depending on the device family
    private fun getDevice(realDevice: RealDevice?) {
        // deviceFamily must already be set by bind; family 2 is looked up in the active house,
        // family 1 in DeviceManager, and any other family uses the RealDevice itself.
        device = when (deviceFamily) {
            2 -> {
                // Integer.parseInt throws NumberFormatException if the deviceID is not numeric; a
                // null active house yields null.
                house?.getWifiRFDevice(Integer.parseInt(realDevice?.deviceID))
            }
            1 -> {
                DeviceManager.getDevice(realDevice?.deviceID)
            }
            else -> {
                realDevice
            }
        }
    }

    protected var handler: Handler? = null
    protected var device: Any? = null

    /**
     * Stays -1 until bind computes it from the device type.
     */
    private var deviceFamily: Int = -1
    /**
     * Read once when the holder is built, so a later change of active house does not reach this
     * holder.
     */
    protected val house: House? = HouseManager.getInstance().activeHouse

    /**
     * Works only after a successful bind has set onCLickItem.
     */
    fun clickItem(device: RealDevice, view: View) {
        onCLickItem.invoke(device, view)
    }

    open fun bind(
        device: RealDevice?,
        getWifiRequestsListener: (String) -> Pair<String, Any>?,
        putWifiRequestListener: (String, Pair<String, Any>) -> Unit,
        removeWifiRequest: (String) -> Unit,
        isExistRequest: (String) -> Boolean,
        settingsListener: (DeviceType, RealDevice, View, Boolean) -> Unit,
        addToGroupmentListener: (RealDevice) -> Unit,
        visibilityListener: (RealDevice, Boolean) -> Unit,
        handler: Handler,
        isSecure: Boolean,
        onCLickItem: (RealDevice, View) -> Unit
    ) {
        // Set before the early return, so even a skipped bind updates isSecure.
        this.isSecure = isSecure
        // On return here, a recycled holder keeps the device and listeners from its previous bind.
        if (device == null || device.deviceID.isEmpty()) {
            return
        }

        this.realDevice = device
        this.handler = handler

        this.getWifiRequestsListener = getWifiRequestsListener
        this.putWifiRequestListener = putWifiRequestListener
        this.removeWifiRequest = removeWifiRequest
        this.isExistRequest = isExistRequest
        this.addToGroupmentListener = addToGroupmentListener
        this.visibilityListener = visibilityListener

        this.settingsListener = settingsListener

        this.onCLickItem = onCLickItem

        // Family has to be known before getDevice, which branches on it.
        deviceFamily = getDeviceFamilyByType(device.deviceType)

        getDevice(device)

        deviceView = device.deviceView ?: DeviceView.UNKNOWN_DEVICE

        deviceName.text = device.deviceName
        deviceName.typeface = ResourcesCompat.getFont(itemView.context, R.font.circe_regular)
        stateView.typeface = ResourcesCompat.getFont(itemView.context, R.font.circe_regular)

        // Replaced almost at once, because updateState below sets the inactive icon when isRf is
        // false.
        deviceIcon.setImageResource(deviceView.resActive)

        groupIcon.visibility = View.GONE
        check.visibility = View.GONE

        // Clears any alarm tap handler left by an earlier bind of this recycled holder.
        alarm.setOnClickListener(null)

        // Sets the base ON/OFF state first, so initUi can then override the status text and
        // colours.
        updateState(device)

        initUi(device)

        // With no status text the name may use two lines; otherwise it gets one line and the
        // status line shows.
        deviceName.setLines(if (stateView.text.isEmpty()) 2 else 1)
        stateView.visibility = if (stateView.text.isEmpty()) View.GONE else View.VISIBLE

        // A long press opens settings only outside edit mode; returning false leaves the event
        // unconsumed.
        this.itemView.setOnLongClickListener {
            return@setOnLongClickListener if (!isInEditMode) {
                settingsListener.invoke(device.deviceType, device, itemView, true)
                true
            } else {
                false
            }
        }
    }

    private fun updateState(device: RealDevice) {
        // Family 2 devices always show as ON; for example, a powered-off family-2 device gets
        // STATE_ON, while a powered-off device of any other family gets STATE_OFF.
        val newState = if (!device.isPowerOn && deviceFamily != 2) {
            STATE_OFF
        } else {
            STATE_ON
        }
        updateState(newState)
    }

    /**
     * Unavailable tiles keep their state and text; any other tile is drawn as off with its status
     * cleared. Its click listener replaces the one updateState installed.
     */
    fun showAsGroupmentSelection(selected: Boolean, selectable: Boolean) {
        if (state != STATE_UNAVAILABLE) {
            updateState(STATE_OFF)
            stateView.text = ""
        }
        param.text = ""
        alarm.visibility = View.GONE

        // A tile that is selected or selectable can be tapped to add it to the groupment; any
        // other tile is dimmed to 40% alpha and has no click action.
        if (selected || selectable) {
            itemView.setOnClickListener {
                addToGroupmentListener.invoke(realDevice)
            }
            itemView.findViewById<CardView>(R.id.cell).apply {
                alpha = 1f
            }
        } else {
            itemView.setOnClickListener(null)
            itemView.findViewById<CardView>(R.id.cell).apply {
                alpha = 0.4f
            }
        }

        itemView.findViewById<ImageView>(R.id.selected).apply {
            setImageResource(if (selected) R.drawable.ic_tile_selected else R.drawable.ic_tile_unselected)
            visibility = View.VISIBLE
        }
    }

    /**
     * Each tap reports the opposite of the current hidden flag, and the selected mark is shown
     * while hidden is true.
     */
    fun showVisibleSelection(hidden: Boolean) {
        if (state != STATE_UNAVAILABLE) {
            updateState(STATE_OFF)
            stateView.text = ""
        }
        param.text = ""
        alarm.visibility = View.GONE

        itemView.setOnClickListener {
            visibilityListener.invoke(realDevice, !hidden)
        }
        itemView.findViewById<ImageView>(R.id.selected).apply {
            setImageResource(if (hidden) R.drawable.ic_tile_selected else R.drawable.ic_tile_unselected)
            visibility = View.VISIBLE
        }
    }

    /**
     * Called at the end of bind, after the base state has been applied, so subclasses can refine
     * the tile.
     */
    abstract fun initUi(realDevice: RealDevice)

    /**
     * Функция для обновления данных
     *
     * @param state int значение состояния
     */
    open fun updateState(
        state: Int,
        isRf: Boolean = false,
        isDangerous: Boolean = false,
        isTwoState: Boolean = false,
        withControll: Boolean = false
    ) {
        // Stored so the selection modes can tell whether the tile was unavailable.
        this.state = state
        this.canUserInteract = !(state == STATE_UNAVAILABLE || state == STATE_UPDATING)

        // RF tiles show the large active icon only in STATE_ALARM; every other case uses the
        // inactive icon.
        if (isRf) {
            itemView.findViewById<ImageView>(R.id.deviceIcon)
                .setImageResource(if (state == STATE_ALARM) deviceView.resActiveBig else deviceView.resNoActive)
        } else {
            itemView.findViewById<ImageView>(R.id.deviceIcon).setImageResource(deviceView.resNoActive)
        }

        when {
            (isRf && !isTwoState && state == STATE_ON) -> stateView.text = ""
            // The first matching branch wins, so an RF, non-two-state tile that is ON gets empty
            // text. STATE_LOW_CHARGE and STATE_ALARM match no branch and keep whatever status text
            // was there before.
            state == STATE_UPDATING -> stateView.text = ""
            state == STATE_UNAVAILABLE -> {
                stateView.text = ValsavoApplication.getContext()
                    .getString(R.string.unavailable)
            }
            state == STATE_OFF -> {
                stateView.text = ValsavoApplication.getContext()
                    .getString(R.string.turned_off)
            }
            state == STATE_ON -> {
                stateView.text = ValsavoApplication.getContext()
                    .getString(R.string.turned_on)
            }
        }

        if (state == STATE_UPDATING) {
            stateView.text = ""
        }

        // Every state other than unavailable clears the tile's click listener, so any caller that
        // needs a listener must set it after updateState.
        initUnavailableDialog(state)
        updateUiByState(state, isRf, isDangerous, withControll)
    }

    /**
     *    Функция, отвечающая за показ информационного окна, если любое устройство имеет
     *    статус Unavailable
     */
    private fun initUnavailableDialog(state: Int) {
        if (state == STATE_UNAVAILABLE) {
            itemView.setOnClickListener {
                showDeviceUnavailableDialog()
            }
        } else {
            itemView.setOnClickListener(null)
        }
    }

    private fun showDeviceUnavailableDialog() {
        // Inflated without a parent, because AlertDialog attaches the view itself.
        val view = View.inflate(context, R.layout.valsavo_info_dialog, null)
        view.findViewById<TextView>(R.id.message).setText(R.string.dialog_unavailable_device_message)
        val textView = view.findViewById<TextView>(R.id.title)

        // The header takes the name from the tile's current TextView, so it reflects any text set
        // after bind.
        textView.text = String.format(
            context.getString(R.string.dialog_unavailable_device_header),
            itemView.findViewById<TextView>(R.id.deviceName).text
        )
        AlertDialog.Builder(context)
            .setView(view)
            .setPositiveButton(R.string.common_ok, null)
            .create()
            .show()
    }


    /**
     * Only records the edit-mode flag, which the long-press handler checks.
     */
    fun startAnimation(isEditMode: Boolean) {
        isInEditMode = isEditMode
    }
}
