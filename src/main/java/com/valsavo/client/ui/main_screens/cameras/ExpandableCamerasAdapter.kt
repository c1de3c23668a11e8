/*
 * Shows cameras grouped into expandable room sections, with one header per room and one preview
 * row per camera. The caller fills `rooms`, `ccCameras`, `smartCameras`, `previews`, `states` and
 * `defenceStates`, and the bind methods read them by group and child position. Within a room, the
 * `BaseCamera` entries from `ccCameras` come first and the `IDevice` entries from `smartCameras`
 * follow, so every position lookup subtracts the cc count before indexing the smart list. Taps and
 * long taps go to the two listener interfaces, which have one overload per camera kind.
 * `showAsGrid` and `showRoomNames` switch the row margins and hide the headers.
 */
package com.valsavo.client.ui.main_screens.cameras

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder
import com.rd.utils.DensityUtils
import com.valsavo.client.R
import com.valsavo.client.enums.CamDefenceState
import com.valsavo.client.enums.CamState
import com.valsavo.client.house.HouseManager
import com.valsavo.client.house.HouseManager.IDevice
import com.valsavo.client.house.model.ChinaCameraEntity
import com.valsavo.client.onModuleCommand.deviceNative.Room
import com.valsavo.client.ui.custom.ExpandableItemIndicator
import com.valsavo.client.utils.ui_utils.inflate
import com.valsavo.client.video.BaseCamera

/**
 * `checkViewExpanded` is asked for the expanded state of a group each time its header is bound, so
 * the header indicator follows state held outside this adapter.
 */
class ExpandableCamerasAdapter(
    private val context: Context,
    private val isSplitView: Boolean,
    private val clickListener: OnCameraItemClickListener,
    private val longClickListener: OnCameraItemLongClickListener,
    private val checkViewExpanded: (position: Int) -> (Boolean)
) :
    AbstractExpandableItemAdapter<ExpandableCamerasAdapter.HeaderViewHolder, ExpandableCamerasAdapter.CameraViewHolder>() {
    /**
     * Holds the height of the first bound child that has already been laid out. A row not yet
     * measured reports 0, which leaves the value at 0 so a later bind tries again.
     */
    var childHeight: Int = 0
        private set

    init {
        // Stable ids depend on `getGroupId` and `getChildId` returning the same id for the same
        // item across data changes.
        setHasStableIds(true)
    }

    /**
     * The group position is the index in the iteration order of `rooms`. A position past the end
     * throws instead of returning null.
     */
    fun getRoomName(position: Int): String {
        return rooms.elementAt(position)
    }

    /**
     * Read during each bind, so a change reaches only rows that are bound afterwards.
     */
    var showAsGrid = false

    /**
     * For example, a room with 2 cc cameras and 3 smart cameras has 5 children: positions 0 and 1
     * are cc cameras and positions 2 to 4 are smart cameras.
     */
    override fun getChildCount(groupPosition: Int): Int {
        val child1 = ccCameras[rooms.elementAt(groupPosition)]?.size ?: 0
        val child2 = smartCameras[rooms.elementAt(groupPosition)]?.size ?: 0
        return child1 + child2
    }

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val view = parent.inflate(com.valsavo.client.R.layout.header)
        return HeaderViewHolder(view)
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): CameraViewHolder {
        val view = parent.inflate(com.valsavo.client.R.layout.camera_preview)
        return CameraViewHolder(view)
    }

    override fun onBindChildViewHolder(
        holder: CameraViewHolder,
        groupPosition: Int,
        childPosition: Int,
        viewType: Int
    ) {
        val roomName = rooms.elementAt(groupPosition)
        when (viewType) {
            VIEW_TYPE_CC_CAMERAS -> {
                // The elvis return covers only a room with no list. An index past the end of the
                // list throws.
                val camera =
                    ccCameras[roomName]?.get(childPosition) ?: return
                onBindCcCameraViewHolder(holder, camera)
            }

            else -> {
                // The smart index is shifted by the cc count. For example, childPosition 3 with 2
                // cc cameras reads `smartCameras[room][1]`.
                val camera =
                    smartCameras[roomName]?.get(childPosition - (ccCameras[roomName]?.size ?: 0))
                        ?: return
                // In demo mode every smart camera shows as connected and disarmed, whatever the
                // state maps hold.
                if (HouseManager.DEMO) {
                    onBindSmartCameraViewHolder(
                        holder,
                        camera,
                        CamState.STATE_CONNECTED,
                        CamDefenceState.STATE_DISARMED
                    )
                } else {
                    // A camera with no entry in either state map is shown as `STATE_UNKNOWN`.
                    onBindSmartCameraViewHolder(
                        holder,
                        camera,
                        states[camera.deviceID] ?: CamState.STATE_UNKNOWN,
                        defenceStates[camera.deviceID] ?: CamDefenceState.STATE_UNKNOWN
                    )
                }
            }
        }

        // This is skipped when either bind branch returned early, so missing rooms never set the
        // height or resize the row.
        if (childHeight == 0) {
            childHeight = holder.itemView.height
        }
        // `isLast` compares against the combined cc and smart count, so only the final row of the
        // room gets the closing bottom margin in list mode.
        holder.updateSize(showAsGrid, childPosition, childPosition == getChildCount(groupPosition) - 1)
    }

    /**
     * Replacing either camera map clears `childHeight` so it is measured again. The setter does
     * not notify the adapter, so the caller must refresh the list.
     */
    var ccCameras = mapOf<String, List<BaseCamera>>()
        set(value) {
            field = value
            childHeight = 0
        }

    var smartCameras = mapOf<String, List<IDevice>>()
        set(value) {
            field = value
            childHeight = 0
        }

    /**
     * Uses the same split as `getChildCount`. With 2 cc cameras, positions 0 and 1 are
     * `VIEW_TYPE_CC_CAMERAS` and position 2 onward is `VIEW_TYPE_CAMERAS`.
     */
    override fun getChildItemViewType(groupPosition: Int, childPosition: Int): Int {
        val roomName = rooms.elementAt(groupPosition)
        return if (childPosition >= (ccCameras[roomName]?.size ?: 0)) VIEW_TYPE_CAMERAS else VIEW_TYPE_CC_CAMERAS
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        val ccCount = ccCameras[getRoomName(groupPosition)]?.size ?: 0
        val smartCameras = smartCameras[getRoomName(groupPosition)]
        // Child ids come from the low 27 bits of the deviceID hash, which keeps them in the
        // adapter's child id range.
        // Both maps must hold a list for this room here, because the !! throws otherwise.
        return if (childPosition >= ccCount) (smartCameras!![childPosition - ccCount].deviceID.hashCode() and 0x7FFFFFF).toLong() else (ccCameras[getRoomName(
            groupPosition
        )]!![childPosition].deviceID.hashCode() and 0x7FFFFFF).toLong()
    }

    override fun getGroupCount(): Int {
        return rooms.size
    }

    override fun onBindGroupViewHolder(holder: HeaderViewHolder, groupPosition: Int, viewType: Int) {
        // Hidden headers are set to `GONE` with 0×0 params so they take no space. The early return
        // leaves the title and indicator as they were.
        if (!showRoomNames) {
            holder.itemView.visibility = View.GONE
            holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
            return
        }
        // Visibility must be restored here because a recycled header may have been hidden. `bind`
        // then replaces the 0×0 params.
        holder.itemView.visibility = View.VISIBLE

        holder.bind(rooms.elementAt(groupPosition), checkViewExpanded(groupPosition))
    }

    private fun onBindCcCameraViewHolder(holder: CameraViewHolder, camera: BaseCamera) =
        with(holder) {
            // A camera without a snapshot gets its preview cleared, so a recycled row never shows
            // another camera's image.
            if (previews.containsKey(camera.deviceID)) {
                preview.setImageDrawable(
                    BitmapDrawable(context.resources, previews[camera.deviceID])
                )
            } else {
                preview.setImageDrawable(null)
            }

            // In split view outside grid mode, the content guideline stops at 85% of the width.
            // Otherwise it spans the full width.
            guideline.setGuidelinePercent(if (isSplitView && !showAsGrid) 0.85f else 1f)
            text.text = camera.deviceName

            // The door button is hidden because a recycled row may have shown it for a type 5
            // smart camera.
            door.visibility = View.GONE
            text.setCompoundDrawablesWithIntrinsicBounds(
                null,
                AppCompatResources.getDrawable(
                    context,
                    com.valsavo.client.R.drawable.ic_camera_preview_play
                ),
                null,
                null
            )

            // Listeners are set again on every bind so they capture the camera now in this row,
            // not the one it held before recycling.
            itemView.setOnClickListener {
                clickListener.onCameraClick(camera)
            }

            itemView.setOnLongClickListener {
                longClickListener.onCameraItemLongClick(
                    it,
                    camera
                )
                // Returning true consumes the long press, so the normal click does not also fire.
                return@setOnLongClickListener true
            }
        }


    private fun onBindSmartCameraViewHolder(
        holder: CameraViewHolder,
        camera: IDevice,
        state: CamState,
        defenceState: CamDefenceState
    ) = with(holder) {
        // In demo mode a camera without a snapshot shows a bundled image instead of an empty
        // preview.
        if (previews.containsKey(camera.deviceID)) {
            preview.setImageDrawable(
                BitmapDrawable(context.resources, previews[camera.deviceID])
            )
        } else if (HouseManager.DEMO) {
            preview.setImageResource(com.valsavo.client.R.drawable.panorama)
        } else {
            preview.setImageDrawable(null)
        }

        text.text = camera.deviceName

        // Each branch sets the label, the progress bar and the status dot together, so no value
        // left over from a recycled row survives.
        when (state) {
            CamState.STATE_UNKNOWN -> {
                this.state.text = ""
                stateProgress.visibility = View.GONE
                stateImage.visibility = View.GONE
            }
            CamState.STATE_CONNECTING -> {
                this.state.text = context.getString(com.valsavo.client.R.string.controller_connection_state_waiting)
                stateProgress.visibility = View.VISIBLE
                stateImage.visibility = View.GONE
            }
            CamState.STATE_UNAVAILABLE -> {
                this.state.text = context.getString(com.valsavo.client.R.string.offline)
                stateProgress.visibility = View.GONE
                stateImage.visibility = View.VISIBLE
                stateImage.setImageResource(com.valsavo.client.R.drawable.circle_red)
            }
            CamState.STATE_WRONG_PASSWORD -> {
                this.state.text = context.getString(com.valsavo.client.R.string.incorrect_password)
                stateProgress.visibility = View.GONE
                stateImage.visibility = View.VISIBLE
                stateImage.setImageResource(com.valsavo.client.R.drawable.circle_red)
            }
            CamState.STATE_CONNECTED -> {
                this.state.text = context.getString(com.valsavo.client.R.string.online)
                stateProgress.visibility = View.GONE
                stateImage.visibility = View.VISIBLE
                stateImage.setImageResource(com.valsavo.client.R.drawable.circle_blue)
            }
        }

        // Type 5 cameras get a door-open button next to the preview
        if ((camera is ChinaCameraEntity) && (camera.type == 5)) {
            // The guideline moves to 50%, which shares the row width between the preview and the
            // door button.
            door.visibility = View.VISIBLE
            guideline.setGuidelinePercent(0.5f)
        } else {
            door.visibility = View.GONE
            // This uses the same width rule as cc cameras.
            guideline.setGuidelinePercent(if (isSplitView && !showAsGrid) 0.85f else 1f)
        }

        // The door icon is set whether or not the button is visible.
        door.setCompoundDrawablesWithIntrinsicBounds(
            null,
            AppCompatResources.getDrawable(
                context,
                com.valsavo.client.R.drawable.ic_camera_preview_open
            ),
            null,
            null
        )
        text.setCompoundDrawablesWithIntrinsicBounds(
            null,
            AppCompatResources.getDrawable(
                context,
                com.valsavo.client.R.drawable.ic_camera_preview_play
            ),
            null,
            null
        )

        itemView.setOnClickListener {
            clickListener.onCameraClick(camera)
        }

        itemView.setOnLongClickListener {
            longClickListener.onCameraItemLongClick(
                it,
                camera
            )
            return@setOnLongClickListener true
        }

        // The door listener is also attached while the button is hidden. It only fires for rows
        // where the button is visible.
        door.setOnClickListener {
            clickListener.onDoorOpenClick(camera)
        }
    }

    /**
     * Group ids follow position, not room name, so reordering `rooms` changes which room owns an
     * id. The +1 keeps ids at 1 or above.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return (groupPosition + 1).toLong()
    }

    override fun onCheckCanExpandOrCollapseGroup(
        holder: HeaderViewHolder,
        groupPosition: Int,
        x: Int,
        y: Int,
        expand: Boolean
    ): Boolean {
        // Any tap on any header may expand or collapse its group, regardless of where the touch
        // landed.
        return true
    }

    /**
     * All maps are keyed by `deviceID`. They are read during bind, so the caller must refresh rows
     * after replacing a map.
     */
    var states = mapOf<String, CamState>()
    var defenceStates = mapOf<String, CamDefenceState>()
    var previews = mapOf<String, Bitmap>()
    var rooms = setOf<String>()

    /**
     * When false, every header is collapsed to zero size but the groups and their children remain.
     */
    var showRoomNames = true

    inner class CameraViewHolder(internal val view: View) : AbstractDraggableItemViewHolder(view) {
        internal val guideline = itemView.findViewById<Guideline>(R.id.guideline)
        internal val preview = itemView.findViewById<ImageView>(R.id.preview_snapshot)
        internal val door = itemView.findViewById<TextView>(R.id.iv_open_door)
        internal val text = itemView.findViewById<TextView>(R.id.camera_name)
        internal val state = itemView.findViewById<TextView>(R.id.state)
        internal val stateImage = itemView.findViewById<ImageView>(R.id.stateImage)
        internal val stateProgress = itemView.findViewById<ProgressBar>(R.id.stateProgress)

        /**
         * Sets the margins for grid or list layout. The cast requires the row's params to be
         * `RecyclerView.LayoutParams`, and anything else throws.
         */
        internal fun updateSize(showAsGrid: Boolean, childPosition: Int, isLast: Boolean) {
            itemView.layoutParams = (itemView.layoutParams as RecyclerView.LayoutParams).apply {
                val sPadding =
                    itemView.context.resources.getDimension(com.valsavo.client.R.dimen.small_padding)
                        .toInt()
                val lPadding =
                    itemView.context.resources.getDimension(com.valsavo.client.R.dimen.lower_padding)
                        .toInt()
                val nPadding =
                    itemView.context.resources.getDimension(com.valsavo.client.R.dimen.normal_padding)
                        .toInt()
                // In grid mode, even child positions get a small right margin and odd ones a small
                // left margin. For example, positions 0 and 1 meet with `sPadding` on their facing
                // sides and `nPadding` on their outer sides.
                val isEpv = childPosition % 2 == 0
                topMargin = if (showAsGrid) {
                    0
                } else {
                    nPadding
                }
                leftMargin =
                    if (showAsGrid && !isEpv) {
                        sPadding
                    } else {
                        nPadding
                    }
                rightMargin =
                    if (showAsGrid && isEpv) {
                        sPadding
                    } else {
                        nPadding
                    }

                // In list mode only the last row of a room gets a bottom margin, and the top
                // margins space out the rows. Grid rows use `lower_padding` below each row.
                bottomMargin = if (showAsGrid) {
                    lPadding
                } else if (isLast) {
                    nPadding
                } else {
                    0
                }
            }

            // Layouts without these guidelines return null. In list mode the content is inset to
            // the 15%–85% band, and in grid mode it uses the full width. The layout is requested
            // in both cases so the new margins take effect.
            val guidelineLeft = itemView.findViewById<Guideline>(R.id.guidelineLeft)
            val guidelineRight = itemView.findViewById<Guideline>(R.id.guidelineRight)
            if ((guidelineLeft != null) && (guidelineRight != null)) {
                guidelineLeft.setGuidelinePercent(if (showAsGrid) 0f else 0.15f)
                guidelineRight.setGuidelinePercent(if (showAsGrid) 1f else 0.85f)
                itemView.requestLayout()
            } else {
                itemView.requestLayout()
            }
        }
    }

    /**
     * A tap toggles the local `isExpanded` and animates the indicator. `bind` later overwrites
     * both from `checkViewExpanded` without animation.
     */
    inner class HeaderViewHolder(itemView: View) : AbstractExpandableItemViewHolder(itemView), ExpandableItemViewHolder {
        var isExpanded = false
        var indicator: ExpandableItemIndicator? = null

        init {
            indicator = itemView.findViewById(R.id.iv_expand_indicator)

            itemView.setOnClickListener {
                isExpanded = !isExpanded
                indicator?.setExpandedState(isExpanded, true, itemView.context)
            }

        }

        fun bind(title: String, isExpanded: Boolean) {
            indicator?.setExpandedState(isExpanded, false, itemView.context)
            // The header shows the localized name that `Room` gives for the room key, not the raw
            // key.
            itemView.findViewById<TextView>(com.valsavo.client.R.id.tv_header).text = Room(title).getLocalizeName()
            // The padding is 16, 5, 2 and 4 dp for left, top, right and bottom, converted to
            // pixels.
            itemView.setPadding(DensityUtils.dpToPx(16), DensityUtils.dpToPx(5), DensityUtils.dpToPx(2), (DensityUtils.dpToPx(4)))
            // -1 and -2 are match-parent width and wrap-content height. They undo the 0×0 params
            // that a hidden header was given.
            val params = RelativeLayout.LayoutParams(-1, -2)
            itemView.layoutParams = params
        }
    }

    companion object {
        /**
         * Smart cameras use type 1 and cc cameras use type 2. Both types inflate the same layout.
         */
        private const val VIEW_TYPE_CAMERAS = 1
        private const val VIEW_TYPE_CC_CAMERAS = 2
    }

    /**
     * The overload is chosen at compile time: cc rows call the `BaseCamera` version and smart rows
     * call the `IDevice` version. Door taps come only from smart rows.
     */
    interface OnCameraItemClickListener {
        fun onCameraClick(c: IDevice)
        fun onCameraClick(c: BaseCamera)
        fun onDoorOpenClick(c: IDevice)
    }

    interface OnCameraItemLongClickListener {
        fun onCameraItemLongClick(v: View, c: IDevice)
        fun onCameraItemLongClick(v: View, c: BaseCamera)
    }
}
