/*
 * Holds one digit cell of the PIN keypad and reports its digit to the number listener when the
 * button is tapped.
 */
package com.valsavo.client.modules.settings.app.confidentiality.pincode.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.databinding.PinCodeNumberItemBinding
import com.valsavo.client.modules.settings.app.confidentiality.pincode.view.PinCodeView

class NumberViewHolder(
    val binding: PinCodeNumberItemBinding,
    onNumberClickListener: PinCodeView.OnNumberClickListener
) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        binding.button.setOnClickListener { view ->
            handleNumberClick(
                onNumberClickListener,
                view
            )
        }
    }

    private fun handleNumberClick(
        listener: PinCodeView.OnNumberClickListener,
        view: View
    ) {
        // The digit comes from the button's tag, which bindNumberButton sets to the key value; the
        // cast needs that Int tag to be set before any tap.
        listener.onNumberClicked(view.tag as Int)
    }
}
