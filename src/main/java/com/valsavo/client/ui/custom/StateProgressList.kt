/*
 * Draws a three-step progress list in which each step has a progress indicator, a done marker and
 * a text label. setDone always calls reset first, so each call redraws all steps rather than
 * building on an earlier call. Labels are set separately through setTextArray.
 */
package com.valsavo.client.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ArrayRes
import androidx.annotation.IntRange
import androidx.constraintlayout.widget.ConstraintLayout
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.valsavo.client.databinding.AddDeviceStatesBinding
import timber.log.Timber

class StateProgressList : ConstraintLayout {

    private val bindingDelegate = viewBinding<AddDeviceStatesBinding>(CreateMethod.INFLATE)
    private val binding by bindingDelegate

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet?, defType: Int) : super(context, attributeSet, defType)

    /**
     * Progress views go INVISIBLE, which keeps their layout space, while done markers go GONE.
     * Afterwards no step shows as in progress or done.
     */
    fun reset() {
        binding.stateProgress1.visibility = View.INVISIBLE
        binding.stateDone1.visibility = View.GONE

        binding.stateProgress2.visibility = View.INVISIBLE
        binding.stateDone2.visibility = View.GONE

        binding.stateProgress3.visibility = View.INVISIBLE
        binding.stateDone3.visibility = View.GONE
    }

    /**
     * The index is the last finished step: -1 shows step one in progress, 1 shows steps one and
     * two done with step three in progress, and 2 shows all done. Values outside -1..2 match no
     * branch and leave the list reset.
     */
    fun setDone(@IntRange(-1, 2) index: Int) {
        Timber.d("Render done state index: $index")
        reset()
        when (index) {
            -1 -> binding.stateProgress1.visibility = View.VISIBLE

            0 -> {
                binding.stateDone1.visibility = View.VISIBLE
                binding.stateProgress2.visibility = View.VISIBLE
            }

            1 -> {
                binding.stateDone1.visibility = View.VISIBLE
                binding.stateDone2.visibility = View.VISIBLE
                binding.stateProgress3.visibility = View.VISIBLE
            }

            2 -> {
                binding.stateDone1.visibility = View.VISIBLE
                binding.stateDone2.visibility = View.VISIBLE
                binding.stateDone3.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A null resource clears all three labels. Otherwise the string array needs at least three
     * entries, and any entries past the third are ignored.
     */
    fun setTextArray(@ArrayRes statesRes: Int?) {
        if (statesRes == null) {
            binding.stateText1.text = null
            binding.stateText2.text = null
            binding.stateText3.text = null
        } else {
            val states = this.context.resources.getStringArray(statesRes)
            binding.stateText1.text = states[0]
            binding.stateText2.text = states[1]
            binding.stateText3.text = states[2]
        }
    }
}
