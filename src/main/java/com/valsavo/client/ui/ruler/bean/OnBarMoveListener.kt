package com.valsavo.client.ui.ruler.bean

/**
 * Told about the moves of a time ruler's bar; times are in milliseconds.
 */
interface OnBarMoveListener {
    fun onBarMove(time: Long)

    fun onBarMoveStart()

    fun onMoveExceedStartTime()

    fun onMoveExceedEndTime()

    fun onBarDrag(dragging: Boolean, time: Long)

    fun onBarScaleFinish()

    fun onBarMoveFinish(time: Long)
}
