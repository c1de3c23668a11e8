package com.valsavo.client.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import kotlin.math.roundToInt

/**
 * Seek bar whose value runs from the centre towards both edges.
 */
class CenterToEdgesSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatSeekBar(context, attrs) {

    private var maxSymmetricProgressAbs = 0

    /**
     * Values run from -value to value; the centre is 0.
     */
    fun setMaxSymmetricProgressAbs(value: Int) {
        maxSymmetricProgressAbs = value
        max = value * 2
    }

    fun setProgress(value: Float) {
        progress = value.roundToInt() + maxSymmetricProgressAbs
    }

    /**
     * The listener gets the centred value, whether the user moved the thumb and whether the thumb
     * was just released.
     */
    fun setOnProgressChangeListener(listener: (newValue: Int, fromUser: Boolean, isReleased: Boolean) -> Unit) {
        setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                listener(progress - maxSymmetricProgressAbs, fromUser, false)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                listener(seekBar.progress - maxSymmetricProgressAbs, true, true)
            }
        })
    }
}
