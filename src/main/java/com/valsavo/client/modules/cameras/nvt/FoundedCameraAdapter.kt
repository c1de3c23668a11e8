/*
 * Shows one row per found camera with its IP address and model. The rows are backed by the
 * caller's ArrayList, which add, addAll and clear change in place. getView reuses a recycled row's
 * cached child views, rebinds the text and hands container clicks to the parent list.
 */
package com.valsavo.client.modules.cameras.nvt

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import com.valsavo.client.R
import valsavo.tag.homebuilder.FoundedCamera

class FoundedCameraAdapter(
    private val context: Context,
    private val items: ArrayList<FoundedCamera>,
) : BaseAdapter() {
    /**
     * None of the mutators call notifyDataSetChanged, so callers must do it after changing items.
     */
    fun add(c: FoundedCamera) {
        items.add(c)
    }

    fun addAll(cs: List<FoundedCamera>?) {
        items.addAll(cs!!)
    }

    fun clear() {
        items.clear()
    }

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): FoundedCamera = items[position]

    override fun getItemId(position: Int): Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        when (convertView) {
            null -> (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.auto_founded_camera_row,
                parent,
                false
            ).let { row ->
                val viewHolder = ViewHolder(
                    ipText = row.findViewById(R.id.founded_camera_ip),
                    modelText = row.findViewById(R.id.founded_camera_model),
                    container = row.findViewById(R.id.lt_founded_camera),
                )
                // Keeping the holder as the tag lets a recycled convertView skip findViewById; the
                // block below assumes every row's tag is such a holder.
                row.tag = viewHolder
                row
            }
            else -> convertView
        }.apply {
            // The container takes the click itself, so this listener re-raises it through
            // performItemClick with id 0; the cast requires the parent to be a ListView.
            with(getItem(position)) {
                (tag as ViewHolder).container.setOnClickListener {
                    (parent as ListView).performItemClick(it, position, 0)
                }
                (tag as ViewHolder).ipText.text = ip_address
                (tag as ViewHolder).modelText.text = model
            }
        }

    private class ViewHolder(
        val ipText: TextView,
        val modelText: TextView,
        val container: View,
    )
}
