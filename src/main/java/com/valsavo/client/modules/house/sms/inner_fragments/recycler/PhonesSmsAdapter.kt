/*
 * Shows a list of PhoneResponse numbers, each row with a delete button that reports the row's
 * position and item to onDeleteListener. The caller then removes the entry with deletePhone or
 * replaces the list with setPhone. Both calls refresh every row, which keeps the positions
 * captured at bind time in step with the list.
 */
package com.valsavo.client.modules.house.sms.inner_fragments.recycler

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.api.models.PhoneResponse
import com.valsavo.client.databinding.PhoneSmsRowItemBinding
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.formatPhone

class PhonesSmsAdapter(
  private var phones: ArrayList<PhoneResponse>,
  private val onDeleteListener: (Int, PhoneResponse) -> Unit
) : RecyclerView.Adapter<PhonesSmsAdapter.PhoneViewHolder>() {

  /**
   * Removes from the same list object the caller passed in, and an index outside the list throws.
   */
  fun deletePhone(index: Int) {
    phones.removeAt(index)
    notifyDataSetChanged()
  }

  override fun getItemCount(): Int {
    return phones.size
  }

  fun setPhone(phones: ArrayList<PhoneResponse>) {
    this.phones = phones
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: PhoneViewHolder, position: Int) {
    val item = phones[position]

    holder.bind(item.phone) {
      // Position is captured when the row is bound; it stays correct only because each change
      // rebinds the whole list.
      onDeleteListener.invoke(position, item)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneViewHolder {
    return PhoneViewHolder.from(parent)
  }

  class PhoneViewHolder(private val binding: PhoneSmsRowItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    private fun onDeleteClick(onDeleteListener: () -> Unit, view: View) {
      onDeleteListener.invoke()
    }

    fun bind(phone: String?, onDeleteListener: () -> Unit) {
      // Replaced on each bind so a recycled row never deletes the item it showed before.
      binding.deleteButton.setOnClickListener {
        onDeleteClick(onDeleteListener, it)
      }

      // A row without a number shows no text, so a recycled row does not keep an earlier one.
      binding.phone.text = phone?.let { AndroidUtils.format(it).formatPhone() } ?: ""
    }

    companion object {
      fun from(parent: ViewGroup): PhoneViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // attachToRoot is false because RecyclerView attaches the row itself.
        return PhoneViewHolder(PhoneSmsRowItemBinding.inflate(layoutInflater, parent, false))
      }
    }
  }
}
