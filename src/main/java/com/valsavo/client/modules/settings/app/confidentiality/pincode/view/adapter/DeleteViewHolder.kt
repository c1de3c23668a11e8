/*
 * Holds the backspace cell of the PIN keypad. It loads the backspace icon into its image button
 * through Coil and forwards taps and long presses to the delete listener supplied by the adapter.
 */
package com.valsavo.client.modules.settings.app.confidentiality.pincode.view.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.R
import com.valsavo.client.databinding.PinCodeCustomItemBinding
import com.valsavo.client.modules.settings.app.confidentiality.pincode.view.PinCodeView

class DeleteViewHolder(val binding: PinCodeCustomItemBinding,
                       onDeleteClickListener: PinCodeView.OnDeleteClickListener
) : RecyclerView.ViewHolder(binding.root) {
    init {
        binding.buttonImage.apply {
            // The icon is loaded asynchronously by enqueueing a request on the shared Coil loader,
            // with the button itself as the target.
            Coil.imageLoader(context).enqueue(
                ImageRequest.Builder(context).data(R.drawable.ic_backspace).target(this).build()
            )

            setOnClickListener { handleDeleteClick(onDeleteClickListener, it) }
            setOnLongClickListener { handleDeleteLongClick(onDeleteClickListener, it) }
        }
    }

    private fun handleDeleteClick(
        listener: PinCodeView.OnDeleteClickListener,
        view: View
    ) {
        listener.onDeleteClicked()
    }

    private fun handleDeleteLongClick(
        listener: PinCodeView.OnDeleteClickListener,
        view: View
    ): Boolean {
        listener.onDeleteLongClicked()
        // Returning true marks the long press as consumed, so a plain click is not also delivered
        // when the press ends.
        return true
    }
}
