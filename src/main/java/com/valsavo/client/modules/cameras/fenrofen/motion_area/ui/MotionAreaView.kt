/*
 * Lets the user paint a 16 by 9 grid of on/off cells by touch, and converts the grid to and from
 * region data. Cell state lives in one row-major boolean array. Touches set or clear cells
 * according to drawingState, and the fill methods overwrite the array from a 0/1 IntArray.
 * getRegionsFromArea flattens the array into a hex string, and each onDraw rebuilds the grid lines
 * for the current size before drawing them and every set cell.
 */
package com.valsavo.client.modules.cameras.fenrofen.motion_area.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.cameras.fenrofen.motion_area.utlis.toRegionString
import com.valsavo.client.theme.R

class MotionAreaView : View {
    /**
     * Indexed [row][column]; true marks a cell as part of the area. The row-major order matches
     * the flat index used when filling and exporting.
     */
    private val cells = Array(ROWS_COUNT) { BooleanArray(CELLS_COUNT_IN_A_ROW) }

    private val gridPaint = Paint()
    private val cellPaint = Paint()

    private lateinit var horizontalLines: FloatArray
    private lateinit var verticalLines: FloatArray

    /**
     * DRAWING makes touches set cells and CLEANING makes them clear cells; it is read on each
     * event, so a change applies to the next touch.
     */
    var drawingState = DrawingState.DRAWING

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * The point is divided by the cell size: height 900 gives rows 100 px tall, so y = 450 lands
     * in row 4. The point must lie inside the view.
     */
    private fun setCell(x: Float, y: Float, state: Boolean) {
        val rowIndex = (y / (this.height.toFloat() / ROWS_COUNT)).toInt()
        val cellIndex = (x / (this.width.toFloat() / CELLS_COUNT_IN_A_ROW)).toInt()
        cells[rowIndex][cellIndex] = state
    }

    private fun markCell(x: Float, y: Float) {
        setCell(x, y, drawingState == DrawingState.DRAWING)
    }

    /**
     * Returns whether the cell actually changed, so dragging over cells already in the target
     * state causes no redraw.
     */
    private fun toggleCell(x: Float, y: Float): Boolean {
        val cellState = isCellSet(x, y)
        if (cellState == (drawingState == DrawingState.DRAWING))
            return false

        setCell(x, y, drawingState == DrawingState.DRAWING)
        return true
    }

    private fun drawGridLines(canvas: Canvas) {
        gridPaint.color = ContextCompat.getColor(
            ValsavoApplication.context,
            R.color.itemColorStrokeNewAzure
        )
        gridPaint.strokeWidth = 2F
        canvas.drawLines(verticalLines + horizontalLines, gridPaint)
    }

    private fun drawCells(canvas: Canvas) {
        cellPaint.color = ContextCompat.getColor(
            ValsavoApplication.context,
            R.color.motion_area_square
        )

        cells.forEachIndexed { rowIndex, row ->
            row.forEachIndexed { cellIndex, cell ->
                if (cell) {
                    // Edges use integer division, so with width 1000 column 1 spans 62 to 125;
                    // neighbouring cells share edges and leave no gaps.
                    canvas.drawRect(
                        (this.width * cellIndex / CELLS_COUNT_IN_A_ROW).toFloat(),
                        (this.height * rowIndex / ROWS_COUNT).toFloat(),
                        ((cellIndex + 1) * this.width / CELLS_COUNT_IN_A_ROW).toFloat(),
                        ((rowIndex + 1) * this.height / ROWS_COUNT).toFloat(),
                        cellPaint
                    )
                }
            }
        }
    }

    private fun isCellSet(x: Float, y: Float): Boolean {
        val rowIndex = (y / (this.height.toFloat() / ROWS_COUNT)).toInt()
        val cellIndex = (x / (this.width.toFloat() / CELLS_COUNT_IN_A_ROW)).toInt()
        return cells[rowIndex][cellIndex]
    }

    private fun buildGridLines() {
        // each line takes four values: startX, startY, stopX, stopY
        verticalLines = FloatArray((CELLS_COUNT_IN_A_ROW - 1) * 4) {
            when {
                (it + 1) % 4 == 0 -> 0F
                (it + 1) % 2 == 0 -> this.height.toFloat()
                else -> ((it / 4 + 1) * this.width / CELLS_COUNT_IN_A_ROW).toFloat()
            }
        }

        // Each horizontal line is (0, y, width, y); with height 900 the 8 inner lines sit at y =
        // 100, 200 and so on.
        horizontalLines = FloatArray((ROWS_COUNT - 1) * 4) {
            when {
                it % 4 == 0 -> 0F
                it % 2 == 0 -> this.width.toFloat()
                else -> ((it / 4 + 1) * this.height / ROWS_COUNT).toFloat()
            }
        }
    }

    fun clearArea() {
        val data =  IntArray(CELLS_COUNT_IN_A_ROW * ROWS_COUNT)
        for (i in data.indices) data[i] = 0
        fillAreaFromRegions(data)
    }

    fun fillAreaFromRegions(mdRegions: IntArray) {
        try {
            // Only the value 1 sets a cell and any other value clears it; entries past the 144th
            // are ignored.
            val regions = mdRegions.map { it == 1 }

            cells.forEachIndexed { rowIndex, row ->
                row.forEachIndexed { cellIndex, _ ->
                    cells[rowIndex][cellIndex] = regions[rowIndex * CELLS_COUNT_IN_A_ROW + cellIndex]
                }
            }
        } catch (ignored: Throwable) {
            // a too short region array leaves the remaining cells unchanged
        }
        // Runs even when copying stopped early, so partly applied data is still shown.
        invalidate()
    }

    fun fillAreaFull() {
        val data =  IntArray(CELLS_COUNT_IN_A_ROW * ROWS_COUNT)
        for (i in data.indices) data[i] = 1
        fillAreaFromRegions(data)
    }

    /**
     * The 144 cells are read row by row, which gives a 36-character hex string.
     */
    fun getRegionsFromArea(): String {
        val resultList = mutableListOf<Boolean>()

        cells.forEachIndexed { rowIndex, row ->
            row.forEachIndexed { cellIndex, _ ->
                resultList.add(cells[rowIndex][cellIndex])
            }
        }

        return resultList.toRegionString()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Must run before drawGridLines, which reads the lateinit arrays built here.
        buildGridLines()
        drawGridLines(canvas)
        drawCells(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Rejecting points outside the view keeps setCell and isCellSet within the array; such
        // events are not consumed.
        if (event.x >= this.width ||
            event.x < 0 ||
            event.y < 0 ||
            event.y >= this.height) return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                markCell(event.x, event.y)
                this.invalidate()
            }

            MotionEvent.ACTION_MOVE -> {
                if (toggleCell(event.x, event.y))
                    this.invalidate()
            }
        }

        // Consuming ACTION_DOWN is what makes the view receive the following move events; other
        // actions change nothing.
        return true
    }

    enum class DrawingState {
        DRAWING,
        CLEANING
    }

    companion object {
        const val CELLS_COUNT_IN_A_ROW = 16
        const val ROWS_COUNT = 9
    }
}
