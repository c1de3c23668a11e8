/*
 * Shows invites newest first, each row giving the invite name and either an unlimited marker or
 * the date the link stops being valid. The adapter keeps its own list; setData, addInvite and
 * removeInvite each change it, re-sort it by creation time and redraw every row. Click and
 * long-click callbacks given to the constructor are passed to every holder, which reports the
 * invite it was last bound to.
 */
package com.valsavo.client.adapters.share_adapters

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.modules.house.house.model.Invite
import com.valsavo.client.utils.ui_utils.inflate
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Date
import java.util.Locale

class InvitesAdapter(
    val clickListener: (Invite) -> Unit,
    val longClickListener: (Invite) -> Unit
) :
    RecyclerView.Adapter<InvitesAdapter.InviteViewHolder>() {

    /**
     * Kept private: setData copies the passed list, so later changes to the caller's list do not
     * reach the adapter.
     */
    private val invites: MutableList<Invite> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InviteViewHolder {
        val view = parent.inflate(R.layout.item_invite_list)
        return InviteViewHolder(view, clickListener, longClickListener)
    }

    override fun getItemCount() = invites.size

    /**
     * Replaces the contents entirely; an empty list leaves the adapter with no rows.
     */
    fun setData(invites: List<Invite>) {
        this.invites.clear()
        this.invites.addAll(invites)
        sortInvites()
        this.notifyDataSetChanged()
    }

    fun addInvite(invite: Invite) {
        this.invites.add(invite)
        sortInvites()
        this.notifyDataSetChanged()
    }

    fun removeInvite(invite: Invite) {
        // Removal uses Invite's equals and drops only the first match; if nothing matches, the
        // list is unchanged but still re-sorted and redrawn.
        this.invites.remove(invite)
        sortInvites()
        this.notifyDataSetChanged()
    }

    private fun sortInvites() {
        // Sorts by descending millisecond timestamp: a left invite created at 2000 ms against a
        // right one at 1000 ms gives -1, so the later one comes first; equal times keep their
        // relative order because sortWith is stable.
        this.invites.sortWith(Comparator { left, right ->
            val d1 = left.creationDate.time
            val d2 = right.creationDate.time
            //хотим получить сверху новые
            if (d2 < d1) -1
            else if (d2 == d1) 0
            else 1
        })
    }

    override fun onBindViewHolder(holder: InviteViewHolder, position: Int) {
        holder.bind(this.invites[position])
    }

    class InviteViewHolder(
        itemView: View,
        val clickListener: (Invite) -> Unit,
        val longClickListener: (Invite) -> Unit
    ) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Set only in bind; the listeners from init read it, so a click before the first bind
         * would throw UninitializedPropertyAccessException.
         */
        private lateinit var invite: Invite

        /**
         * Listeners are attached once per holder rather than on each bind, and read whichever
         * invite is currently bound.
         */
        init {
            itemView.setOnClickListener { clickListener(this.invite) }
            itemView.setOnLongClickListener {
                longClickListener(this.invite)
                true
            }
        }

        fun bind(invite: Invite) {
            this.invite = invite
            itemView.findViewById<TextView>(R.id.text1).text = invite.name
            // A zero or negative lifetime means the link has no expiry.
            if (invite.lifetimeSeconds <= 0) {
                itemView.findViewById<TextView>(R.id.text2).text =
                    itemView.context.getString(R.string.home_share_nolimit)
            } else {
                val creationDate = invite.creationDate
                // The lifetime is in seconds, so it is scaled to milliseconds with a Long factor;
                // a lifetime of 86400 adds 86,400,000 ms, giving a date one day after creation.
                val expireMs = creationDate.time + invite.lifetimeSeconds * 1000L
                val expireDate = Date(expireMs)
                // This label is taken from the application context, while the no-limit text uses
                // the view's context.
                val text = ValsavoApplication.getContext().getString(R.string.link_valid_until) + " " +
                        dateFormat.format(expireDate)
                itemView.findViewById<TextView>(R.id.text2).text = text
            }
        }
    }

    companion object {
        /**
         * One formatter is shared by all holders; Locale.US keeps the day.month.year digits
         * independent of the device locale.
         */
        private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)
    }
}
