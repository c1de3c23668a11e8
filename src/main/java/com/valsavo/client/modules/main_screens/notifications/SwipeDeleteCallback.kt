/*
 * Lets notification rows be swiped toward the start edge to delete them, drawing a red background
 * and a delete icon behind the moving row. getSwipeDirs allows the swipe only for NotificationItem
 * entries, and onSwiped asks the fragment's view model to delete that row's id. onSelectedChanged
 * turns pull-to-refresh off while a swipe is active. Colors and the icon are resolved at
 * construction, so the fragment must be attached by then.
 */
package com.valsavo.client.modules.main_screens.notifications

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

internal class SwipeDeleteCallback(
    private val fragment: NotificationsFragment
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.START) {
    val background: ColorDrawable = ColorDrawable(
        ContextCompat.getColor(fragment.requireContext(), R.color.red)
    )
    val clearPaint: Paint = Paint()
    val deleteIconDrawable: Drawable? = ContextCompat.getDrawable(
        fragment.requireContext(), com.valsavo.client.R.drawable.ic_delete_new
    )
    /**
     * If the icon is missing, both sizes are 0, and the icon bounds below become an empty
     * rectangle.
     */
    val intrinsicWidth: Int = deleteIconDrawable?.intrinsicWidth ?: 0
    val intrinsicHeight: Int = deleteIconDrawable?.intrinsicHeight ?: 0

    // Only notification rows can be swiped away.
    override fun getSwipeDirs(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // -1 is RecyclerView.NO_POSITION, which a row has while it is being removed or rebound,
        // and indexing the list with it would throw.
        if (viewHolder.absoluteAdapterPosition == -1) return 0
        val item = fragment.adapter
            ?.getItems()
            ?.get(viewHolder.absoluteAdapterPosition) as? NotificationUiItem
        if (item is NotificationItem) return ItemTouchHelper.START
        else return 0
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val idToDelete = fragment.adapter
            ?.getItems()
            ?.get(viewHolder.absoluteAdapterPosition) as? NotificationItem
        // Uses the same position lookup as getSwipeDirs; a non-notification row or a null adapter
        // deletes nothing.
        idToDelete?.id?.let { id -> fragment.viewModel.deleteNotification(id) }
    }

    /**
     * The row must travel half its width before a release counts as a swipe.
     */
    override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder) = 0.5f

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

        val itemView = viewHolder.itemView
        // Once the row is back at rest with no active gesture, the background and icon are skipped
        // and only the default drawing runs.
        if (dX == 0f && !isCurrentlyActive) {
            c.drawRect(
                itemView.right + dX,
                itemView.top.toFloat(),
                itemView.right.toFloat(),
                itemView.bottom.toFloat(),
                clearPaint
            )
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, false)
            return
        }

        // The background fills only the strip the row has uncovered; for example, dX = -120 with
        // right = 1080 fills x from 960 to 1080.
        if (dX > 0) {
            background.setBounds(
                itemView.left,
                itemView.top,
                itemView.left + dX.toInt(),
                itemView.bottom
            )
        } else if (dX < 0) {
            background.setBounds(
                itemView.right + dX.toInt(),
                itemView.top,
                itemView.right,
                itemView.bottom
            )
        } else {
            background.setBounds(0, 0, 0, 0)
        }
        background.draw(c)

        val itemHeight = itemView.bottom - itemView.top
        // The icon sits spacing_xxl in from the row's right edge and is centred vertically; for
        // example, a 200px row with a 48px icon gives top = row top + 76.
        val deleteIconLeft = itemView.right - AndroidUtils.px(
            fragment.context,
            R.dimen.spacing_xxl
        ) - intrinsicWidth
        val deleteIconRight = itemView.right - AndroidUtils.px(
            fragment.context,
            R.dimen.spacing_xxl
        )
        val deleteIconTop = itemView.top + (itemHeight - intrinsicHeight) / 2
        val deleteIconBottom = deleteIconTop + intrinsicHeight
        deleteIconDrawable?.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom)
        deleteIconDrawable?.draw(c)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Pull-to-refresh stays off during a swipe, and in demo mode this call never re-enables
        // it.
        fragment.binding.pushRefreshLayout.setEnabled(
            actionState != ItemTouchHelper.ACTION_STATE_SWIPE && !HouseManager.DEMO
        )
    }

    override fun isLongPressDragEnabled() = false
}
