/*
 * Lists houses with an owner or guest icon on each row and a check mark on one chosen row. The
 * choice is kept as an index in selectedPosition, which setHouses, bind and the row click listener
 * all share. A tap shows the mark at once, redraws the previously checked row and records the new
 * index. Reading selected throws while nothing is checked.
 */
package com.valsavo.client.modules.house

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.valsavo.client.R
import com.valsavo.client.base.entities_utils.isOwner
import com.valsavo.client.database.entities.House
import com.valsavo.client.databinding.ItemHouseCheckableBinding
import com.valsavo.client.utils.inflate

class CheckableHousesAdapter(
    private val context: Context,
    val onCheckAnyHouse: (Any) -> Unit,
) : RecyclerView.Adapter<CheckableHousesAdapter.SingleCheckViewHolder>() {

    private var houses: List<House> = emptyList()

    fun setHouses(houses: List<House>) {
        // The selection follows its house into the new list, or is cleared if that house is gone.
        val selectedId = this.houses.getOrNull(selectedPosition)?.id
        this.houses = houses
        // indexOfFirst gives -1 when the id is absent. For example, if the previous id 7 is not in
        // the new list, selected throws until a row is tapped again.
        selectedPosition = houses.indexOfFirst { it.id == selectedId }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = houses.size

    /**
     * A value of -1 means nothing is checked; any other value is an index into houses.
     */
    private var selectedPosition = -1
    val selected: House
        get() {
            if (selectedPosition == -1)
                throw Exception("The adapter has no selected elements.")

            return houses[selectedPosition]
        }

    override fun onBindViewHolder(singleViewHolder: SingleCheckViewHolder, position: Int) {
        val holder = houses[position]
        singleViewHolder.bind(holder)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SingleCheckViewHolder {
        return SingleCheckViewHolder(viewGroup.inflate(R.layout.item_house_checkable, false))
    }

    inner class SingleCheckViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: ItemHouseCheckableBinding by viewBinding()

        /**
         * The callback gets a fresh Any(), so listeners learn only that some house was checked and
         * must read selected to know which one.
         */
        private val onHouseChecked = { _: View ->
            onCheckAnyHouse(Any())
            binding.ivCheck.setVisibility(View.VISIBLE)

            // Снимаем выборку с предыдущей позиции, если есть.
            if (selectedPosition != adapterPosition)
                notifyItemChanged(selectedPosition)

            selectedPosition = adapterPosition
        }

        fun bind(house: House) {
            val typeId = if (house.isOwner()) {
                R.drawable.home_bold
            } else {
                R.drawable.guest
            }

            // Rows are recycled, so visibility is reset on every bind to match selectedPosition
            // rather than kept from an earlier house.
            binding.ivCheck.setVisibility(if (selectedPosition != -1 && selectedPosition == adapterPosition) View.VISIBLE else View.GONE)
            binding.tvHouseName.text = house.name
            binding.ivAccsessType.load(typeId)


            itemView.setOnClickListener(onHouseChecked)
        }
    }
}
