/*
 * Feeds a fixed 12-cell keypad to a RecyclerView. Positions 0–8 show digits 1–9, position 9 is
 * hidden, position 10 shows 0 and position 11 is the delete key. keyLayout maps each position to
 * its digit, and getItemViewType picks the delete holder only for position 11. The holders pass
 * taps to the two listeners given to the constructor. Binding re-applies visibility and size each
 * time because holders are recycled.
 */
package com.valsavo.client.modules.settings.app.confidentiality.pincode.view.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.databinding.PinCodeCustomItemBinding
import com.valsavo.client.databinding.PinCodeNumberItemBinding
import com.valsavo.client.modules.settings.app.confidentiality.pincode.view.PinCodeView
import com.valsavo.client.theme.R

class PinCodeAdapter(
    private val onNumberClickListener: PinCodeView.OnNumberClickListener,
    private val onDeleteClickListener: PinCodeView.OnDeleteClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Digit for each position, built once from digits: 11 entries, with -1 at index 9 and no entry
     * for the delete position.
     */
    private var keyLayout: IntArray

    init {
        keyLayout = buildKeyLayout(digits)
    }

    companion object {
        private const val TYPE_NUMBER = 0
        private const val TYPE_DELETE = 1

        /**
         * This is the last cell of the 4×3 grid; DELETE_POSITION - 2 is the blank bottom-left cell
         * beside 0.
         */
        private const val DELETE_POSITION = 11

        private val digits: IntArray = intArrayOf(1, 2, 3, 4, 5, 6, 7, 8, 9, 0)

        private const val ITEM_COUNT = 12
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == DELETE_POSITION) {
            TYPE_DELETE
        } else {
            TYPE_NUMBER
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_NUMBER -> {
                val binding: PinCodeNumberItemBinding =
                    PinCodeNumberItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )

                return NumberViewHolder(binding, onNumberClickListener)
            }
            TYPE_DELETE -> {
                val binding: PinCodeCustomItemBinding =
                    PinCodeCustomItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                return DeleteViewHolder(binding, onDeleteClickListener)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            TYPE_NUMBER -> {
                val typedHolder = (holder as NumberViewHolder?)!!
                bindNumberButton(typedHolder, position)
            }
            TYPE_DELETE -> {
                val typedHolder = (holder as DeleteViewHolder?)!!
                bindDeleteButton(typedHolder.binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return ITEM_COUNT
    }

    private fun bindDeleteButton(binding: PinCodeCustomItemBinding) {
        val holder = binding.buttonImage
        holder.visibility = View.VISIBLE
        // The delete image is sized to a spacing_4xl square by replacing its layout params on
        // every bind.
        val dimensionValue = holder.context.resources.getDimension(R.dimen.spacing_4xl).toInt()
        holder.layoutParams = LinearLayout.LayoutParams(dimensionValue, dimensionValue)
    }

    private fun bindNumberButton(holder: NumberViewHolder?, position: Int) {
        holder?.binding?.button?.apply {
            // GONE hides the blank cell. The other branch sets VISIBLE again because a recycled
            // holder may have been hidden by this branch.
            if (position == DELETE_POSITION - 2) {
                visibility = View.GONE
            } else {
                text = keyLayout[position].toString()
                visibility = View.VISIBLE
                tag = keyLayout[position]
            }

            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(R.dimen.default_text_size)
            )

            val dimensionValue = context.resources.getDimension(R.dimen.default_button_size).toInt()
            layoutParams = LinearLayout.LayoutParams(dimensionValue, dimensionValue)
        }
    }

    /**
     * Copies keyValues in order but inserts -1 at index DELETE_POSITION - 2, so the result is one
     * entry longer: 1..9,0 gives [1,2,3,4,5,6,7,8,9,-1,0]. A step at or past the gap writes both
     * the -1 and the next value at index + 1. With ten digits, that branch runs only at index 9.
     */
    private fun buildKeyLayout(keyValues: IntArray): IntArray {
        var resultIndex = 0
        val keys = IntArray(keyValues.size + 1)

        repeat(keyValues.size) { index ->
            if (index < DELETE_POSITION - 2) {
                keys[index] = keyValues[resultIndex++]
            } else {
                keys[index] = -1
                keys[index + 1] = keyValues[resultIndex++]
            }
        }
        return keys
    }
}
