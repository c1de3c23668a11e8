/*
 * Backs a single-choice list of plain strings and marks one row with an image. choosedNumber holds
 * the marked position, and each getView compares its own position with it, so a change appears
 * only after the rows are redrawn. Rows are inflated once and reused through a ViewHolder stored
 * in the view's tag.
 */
package com.valsavo.client.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.valsavo.client.R

class SelectItemDialogAdapter(val context: Context, val items: List<String>) : BaseAdapter() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Defaults to the first row. A value outside 0 until items.size marks no row.
     */
    var choosedNumber = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val value = items.get(position)
        val holder: ViewHolder
        val view: View

        if (convertView == null) {
            view = layoutInflater.inflate(R.layout.item_relay_choose_statistic, parent, false)

            val textView: TextView = view.findViewById(R.id.text_view)
            val imageView: ImageView = view.findViewById(R.id.image_view)

            holder = ViewHolder(textView, imageView)
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        holder.textView.text = value
        // INVISIBLE hides the image but keeps its space in the layout.
        holder.imageView.visibility = if (position == choosedNumber) View.VISIBLE else View.INVISIBLE
        return view
    }

    override fun getItem(position: Int): Any {
        return items.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return items.size
    }

    data class ViewHolder(val textView: TextView, val imageView: ImageView)
}
