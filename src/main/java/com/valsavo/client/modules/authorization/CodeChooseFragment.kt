/*
 * Shows a scrollable list of country calling codes for the user to pick from, and narrows that
 * list by a typed query. The codes are loaded in onCreate into a CodeAdapter, which the list view
 * takes in onViewCreated. A tap passes the chosen row to the host that was attached as an
 * IChooser, or else to a parent fragment that implements it. filter and the click handler both
 * expect loading to have already set codes and adapter.
 */
package com.valsavo.client.modules.authorization

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.ListFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.R
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.AndroidUtils.CodeData
import com.valsavo.client.utils.inflate
import kotlinx.coroutines.launch
import java.util.Locale

class CodeChooseFragment : ListFragment() {

    /**
     * Set in onAttach only when the host context implements IChooser, and cleared in onDetach.
     */
    private var chooser: IChooser? = null
    var codes: List<CodeData>? = null
    var adapter: CodeAdapter? = null

    // True while the list has rows past its top or bottom edge, so a drag on it is the list's own.
    // An empty or not-yet-laid-out list returns false.
    private fun canScrollList(view: AbsListView?): Boolean {
        if (view == null || view.childCount <= 0) return false
        return view.canScrollList(-1) || view.canScrollList(1)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IChooser) {
            chooser = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // The block runs while the fragment is at least CREATED. Each run reloads the codes
            // and builds a new adapter.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                codes = AndroidUtils.loadCodes(requireContext())
                adapter = CodeAdapter(context).also {
                    // With notifications off, clear and addAll raise no change events, so the list
                    // gets a single notifyDataSetChanged. The setting stays off afterwards, which
                    // is why filter calls notifyDataSetChanged itself.
                    it.setNotifyOnChange(false)
                    it.clear()
                    it.addAll(codes!!)
                    it.notifyDataSetChanged()
                }
            }
        }.invokeOnCompletion { }
    }

    override fun onDetach() {
        super.onDetach()
        chooser = null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listView.adapter = this.adapter

        listView.setOnItemClickListener { parent, _, position, _ ->

            val chooser = this.chooser

            // The attached host is tried first. If neither the host nor the parent fragment is an
            // IChooser, the tap is ignored.
            if (chooser != null) {

                chooser.onChoose(adapter!!.getItem(position))

            } else {

                (parentFragment as? IChooser)?.onChoose(adapter!!.getItem(position))
            }
        }

        listView.setOnTouchListener { view, event ->

            if (canScrollList(listView)) {

                (parentFragment as? RequestDisallowInterceptTouchEvent)?.requestDisallowInterceptTouchEvent(true)
            }

            // Passing the event on to the list keeps its own scrolling and item clicks working
            // after the parent has been asked not to intercept.
            return@setOnTouchListener listView.onTouchEvent(event)
        }

        listView.divider = ContextCompat.getDrawable(requireContext(), R.drawable.divider_without_indent)
        listView.dividerHeight = AndroidUtils.px(context, com.valsavo.client.theme.R.dimen.spacing_xxxs)

        setListShown(true)
    }

    fun filter(query: String) {

        val filterStr = query.lowercase(Locale.getDefault())

        // A row matches when its country contains the query, ignoring case, or its code starts
        // with the query with one "+" added in front. For example, "44" and "+44" both match a
        // code of "+44", and "ger" matches a country containing "Ger".
        val filtered = codes!!.filter {

            it.country.lowercase(Locale.getDefault()).contains(filterStr) || it.code.startsWith("+${filterStr.removePrefix("+")}")
        }

        adapter!!.also {
            it.clear()
            it.addAll(filtered)
            it.notifyDataSetChanged()
        }
    }

    interface IChooser {
        fun onChoose(code: CodeData?)
    }

    /**
     * The resource id is -1 because getView inflates its own row layout.
     */
    class CodeAdapter(context: Context?) : ArrayAdapter<CodeData>(context!!, -1) {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

            val code = getItem(position)!!

            var view: View
            val holder: ViewHolder

            // A recycled row carries its ViewHolder in its tag, so the findViewById lookups happen
            // only once per row view.
            if (convertView == null) {

                view = parent.inflate(R.layout.row_country_code, false)
                holder = ViewHolder()
                view.tag = holder
                holder.codeView = view.findViewById<View>(R.id.tv_code) as TextView
                holder.countryView = view.findViewById<View>(R.id.tv_country) as TextView

            } else {

                view = convertView
                holder = convertView.tag as ViewHolder
            }

            holder.codeView!!.text = code.code
            holder.countryView!!.text = code.country

            return view
        }
    }

    private class ViewHolder {
        var codeView: TextView? = null
        var countryView: TextView? = null
    }

    /**
     * Implemented by a parent fragment so that it stops stealing drags while this list can scroll.
     */
    interface RequestDisallowInterceptTouchEvent {
        fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean)
    }
}
