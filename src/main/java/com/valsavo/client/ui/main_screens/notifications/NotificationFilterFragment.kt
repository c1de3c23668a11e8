/*
 * Runs a dialog where the user types a search word and ticks notification categories, then sends
 * both back. The starting word and ids come in through the arguments Bundle into checkedIds. Every
 * change to that set is pushed to checkedIdsRelay. Its one subscriber enables Accept only while
 * something is ticked and keeps the ALL box in step. Accept hands an Intent to the target
 * fragment's onActivityResult and dismisses; Close only dismisses.
 */
package com.valsavo.client.ui.main_screens.notifications

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.jakewharton.rxrelay2.BehaviorRelay
import com.valsavo.client.R
import com.valsavo.client.utils.AndroidUtils
import com.xw.repo.XEditText
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class NotificationFilterFragment : DialogFragment() {

    companion object {

        /**
         * Marks the per-row checkboxes; the ALL handler finds views by this tag under the root and
         * sets each one.
         */
        private const val CHECKBOX_TAG = "checkbox"

        /** Строка с текстом, который пользователь ввел в фильтр. */
        const val SEARCH_WORD_KEY = "SEARCH_WORD_KEY"

        /** Список с ид выбранных фильтров, int. */
        const val CURRENT_FILTERS_IDS_KEY = "CURRENT_FILTERS_IDS_KEY"

        /**
         * The ids are copied into an ArrayList because Bundle only stores integer lists in that
         * type; searchWord may be null and is turned into empty text when read back.
         */
        fun newInstance(searchWord: String?, currentFiltersIds: List<Int>): NotificationFilterFragment {
            return NotificationFilterFragment().apply {
                val b = Bundle()
                b.putString(SEARCH_WORD_KEY, searchWord)
                b.putIntegerArrayList(CURRENT_FILTERS_IDS_KEY, ArrayList(currentFiltersIds))
                arguments = b
            }
        }

    }

    /** Список фильтров, выбранных пользователем. Хранит id фильтров. */
    private val checkedIds = mutableSetOf<Int>()

    /**
     * Храним максимально возможное значение фильтров.
     * При его равенстве checkedIds.size отмечаем чекбокс "ALL", иначе снимаем галку
     * */
    private val checkedIdsMaxSize = NotificationFilterType.values().size

    /**
     * Holds the relay subscription; onDestroyView clears it so the subscriber, which calls
     * requireView, is not left running against a destroyed view.
     */
    private val compositeDisposable = CompositeDisposable()

    /** Оповещаем о изменении checkedIds [setOf of IdFilter] */
    private val checkedIdsRelay = BehaviorRelay.create<Set<Int>>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_notification_filter, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the dialog state and keeps the target, so a recreated dialog still delivers
        // its result on Accept.
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkedIds.addAll(arguments?.getIntegerArrayList(CURRENT_FILTERS_IDS_KEY) ?: emptyList())
        view.findViewById<XEditText>(R.id.etSearchWord).setText(arguments?.getString(SEARCH_WORD_KEY) ?: "")

        // обновляем list выбранных checkbox [checkedIds]
        checkedIdsRelay.accept(checkedIds)

        // fillFilters reads checkedIds to set each row's initial tick, so the ids must be loaded
        // from the arguments before this call.
        fillFilters(view)

        // Tapping anywhere on the ALL row forwards to the checkbox click, so row and checkbox
        // share one handler.
        view.findViewById<RelativeLayout>(R.id.allItem).setOnClickListener {
            view.findViewById<CheckBox>(R.id.checkboxAll).performClick()
        }

        // checkbox "ALL" [typeAll]
        view.findViewById<CheckBox>(R.id.checkboxAll).setOnClickListener {
            // получаем все чекбоксы на экране
            AndroidUtils.getViewsByTag(view as ViewGroup, CHECKBOX_TAG).filterIsInstance<CheckBox>().forEach {
                // By the time this listener runs, the click has already toggled the ALL box, so
                // its new state is copied onto every tagged checkbox.
                it.isChecked = requireView().findViewById<CheckBox>(R.id.checkboxAll).isChecked
            }

            if (requireView().findViewById<CheckBox>(R.id.checkboxAll).isChecked) {
                // Adds the id of every NotificationFilterType, 1 to 5, so the set size reaches
                // checkedIdsMaxSize and the subscriber keeps ALL ticked.
                checkedIds.addAll(NotificationFilterType.values().map { it.id }.toSet())
            } else {
                // An empty set makes the subscriber disable Accept, so a result with no categories
                // cannot be sent.
                checkedIds.clear()
            }

            // обновляем list выбранных checkbox [checkedIds]
            checkedIdsRelay.accept(checkedIds)
        }

        // button ACCEPT
        requireView().findViewById<Button>(R.id.btnAccept).setOnClickListener {
            val intent = Intent().apply {
                putExtra(SEARCH_WORD_KEY, requireView().findViewById<XEditText>(R.id.etSearchWord).text.toString())
                putIntegerArrayListExtra(CURRENT_FILTERS_IDS_KEY, ArrayList(checkedIds))
            }
            // The result goes straight to the target fragment's onActivityResult with RESULT_OK;
            // with no target set, nothing is delivered but the dialog still closes.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            dismiss()
        }

        // button CLOSE
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            // Closes without sending anything, so the caller keeps its previous filter.
            dismiss()
        }

        // Оповещаем о изменении checkedIds [setOf of IdFilter]
        checkedIdsRelay.subscribe {
            // BehaviorRelay replays its latest value on subscribe, so this runs at once with the
            // ids loaded above. For example, ids {1,3} give size 2, so Accept is enabled and ALL
            // stays unticked because 2 is not 5.
            requireView().findViewById<Button>(R.id.btnAccept).isEnabled = it.isNotEmpty()

            // checkbox "ALL" selected
            requireView().findViewById<CheckBox>(R.id.checkboxAll).isChecked = it.size == checkedIdsMaxSize
        }.addTo(compositeDisposable)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the subscription but leaves the container usable, so the next
        // onViewCreated can add a new one.
        compositeDisposable.clear()
    }

    /**
     * Binds the five fixed rows, one per NotificationFilterType, so ticking all five matches
     * checkedIdsMaxSize.
     */
    private fun fillFilters(view: View) {
        view.findViewById<View>(R.id.guardItem).apply {
            fillItem(this, R.drawable.notification_guard, R.string.guard_events, R.string.guard_events_descr, NotificationFilterType.GUARD.id)
        }
        view.findViewById<View>(R.id.commonItem).apply {
            fillItem(this, R.drawable.notification_common_events, R.string.common_events, R.string.common_events_descr, NotificationFilterType.COMMON.id)
        }
        view.findViewById<View>(R.id.alarmItem).apply {
            fillItem(this, R.drawable.notification_alarm, R.string.alarm_events, R.string.alarm_events_descr, NotificationFilterType.ALARM.id)
        }
        view.findViewById<View>(R.id.brokenItem).apply {
            fillItem(this, R.drawable.notification_battery_new, R.string.broken_events, R.string.broken_events_descr, NotificationFilterType.BROKEN.id)
        }
        view.findViewById<View>(R.id.accessItem).apply {
            fillItem(this, R.drawable.notification_intercom, R.string.access_events, R.string.access_events_descr, NotificationFilterType.ACCESS.id)
        }
    }

    /**
     * Sets one row's icon, title and description, ticks it if idFilter is already chosen, and
     * wires the row and checkbox to toggle that id.
     */
    private fun fillItem(itemView: View, imgDrawable: Int, title: Int, subtitle: Int, idFilter: Int) {
        itemView.findViewById<ImageView>(R.id.icon).setImageResource(imgDrawable)
        itemView.findViewById<TextView>(R.id.title).setText(title)
        itemView.findViewById<TextView>(R.id.descr).setText(subtitle)

        // загрузить данные из checkedIds
        itemView.findViewById<CheckBox>(R.id.checkbox).isChecked = checkedIds.contains(idFilter)
        itemView.findViewById<CheckBox>(R.id.checkbox).setOnClickListener {
            // The choice is made by membership in checkedIds, not by the checkbox state, so the
            // set decides whether the id is added or removed.
            if (checkedIds.contains(idFilter)) {
                removeFilter(idFilter)
            } else {
                addFilter(idFilter)
            }
        }
        // A tap on the row is passed to the checkbox so both go through the same toggle logic.
        itemView.setOnClickListener {
            it.findViewById<CheckBox>(R.id.checkbox).performClick()
        }
    }

    /** Добавляет в фильтр. */
    private fun addFilter(idFilter: Int) {
        checkedIds.add(idFilter)
        // The same set is republished after each change so Accept and ALL are recomputed.
        checkedIdsRelay.accept(checkedIds)
    }

    /** Удаляет из фильтра. */
    private fun removeFilter(idFilter: Int) {
        checkedIds.remove(idFilter)
        checkedIdsRelay.accept(checkedIds)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Drops the dialog's title bar; this must happen on the new dialog before its content is
        // set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    /**
     * After closing, hides the soft keyboard if any view in the activity still has focus, such as
     * the search field.
     */
    override fun dismiss() {
        super.dismiss()
        // если клавиатура поиска слов открыта, закрываем
        activity?.let {
            if (it.currentFocus != null) {
                val inputMethodManager: InputMethodManager = it.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(it.currentFocus!!.windowToken, 0)
            }
        }
    }
}
