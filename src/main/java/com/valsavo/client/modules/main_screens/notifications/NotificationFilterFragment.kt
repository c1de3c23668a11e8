/*
 * Shows a dialog where the user picks notification filter types and edits a search word, then
 * hands both back to the target fragment. newInstance packs the initial word and ids into
 * arguments; onViewCreated loads them, seeds the selectedFilterIds flow and binds one row per
 * filter type. Row clicks, checkbox clicks and the select-all checkbox all write to that flow, and
 * a collector mirrors it into the Accept button and the select-all state. Accept sends the word
 * and ids through onActivityResult and dismisses.
 */
package com.valsavo.client.modules.main_screens.notifications

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.app.Dialog
import android.widget.CheckBox
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import by.kirich1409.viewbindingdelegate.viewBinding

import coil.Coil
import coil.request.ImageRequest

import com.valsavo.client.R
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.databinding.FragmentNotificationFilterBinding
import com.valsavo.client.databinding.NotificationFilterItemBinding
import com.valsavo.client.modules.notification.NotificationFilterType
import com.valsavo.client.utils.AndroidUtils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class NotificationFilterFragment : DialogFragment(R.layout.fragment_notification_filter) {

    private val binding: FragmentNotificationFilterBinding by viewBinding()

    /**
     * Compared with the selection size to decide whether select-all shows checked; it counts every
     * enum value, not only the rows bound in bindFilters.
     */
    private val filterTypeCount = NotificationFilterType.values().size

    /**
     * Holds the chosen filter ids; as a Set, adding an id twice keeps one copy and removing an
     * absent id changes nothing.
     */
    private val selectedFilterIds = MutableStateFlow<Set<Int>>(emptySet())

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the dialog state and keeps the target, so a recreated dialog still delivers
        // its result on Accept.
        super.onSaveInstanceState(outState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // The no-title feature has to be requested before the dialog's content view is set,
            // which happens after this method returns.
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun dismiss() {
        super.dismiss()
        // The keyboard is hidden only after dismissal, and only if the host activity is still
        // attached and has a focused view such as the search field.
        val activity = activity ?: return

        if (activity.currentFocus != null) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            arguments?.let {
                // Selection is read from arguments each time the view is created; with no id list
                // the set stays empty, so Accept starts disabled.
                it.getIntegerArrayList(CURRENT_FILTERS_IDS_KEY)?.let { ids ->
                    selectedFilterIds.value = ids.toSet()
                }
            }
            // A null search word from newInstance shows as empty text.
            etSearchWord.setText(arguments?.getString(SEARCH_WORD_KEY) ?: "")
            // Must run after the flow is seeded, because each row reads its initial checked state
            // from the current value.
            bindFilters()

            allItem.setOnClickListener { onAllRowClicked(this, it) }
            checkboxAll.setOnClickListener { onCheckAllClicked(view, this@NotificationFilterFragment, this, it) }
            btnAccept.setOnClickListener { onAcceptClicked(this, this@NotificationFilterFragment, it) }
            toolbar.setNavigationOnClickListener { onCloseClicked(this@NotificationFilterFragment, it) }

            lifecycleScope.launch {
                // Collection runs only while the fragment is started and restarts on return; the
                // StateFlow replays its latest value, so the UI catches up at once.
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    selectedFilterIds.collect {
                        btnAccept.isEnabled = it.isNotEmpty()
                        // For example, with every type id selected select-all turns checked;
                        // unchecking one row leaves the size one short, so select-all unchecks
                        // again.
                        checkboxAll.isChecked = it.size == filterTypeCount
                    }
                }
            }
        }
    }

    private fun FragmentNotificationFilterBinding.bindFilters() {
        guardItem.bindFilter(
            filterIcon = R.drawable.notification_guard,
            filterNameStringId = StringsR.string.guard_events,
            filterDescrStringId = StringsR.string.guard_events_descr,
            filterId = NotificationFilterType.GUARD.id
        )

        commonItem.bindFilter(
            filterIcon = R.drawable.ic_bell_circle_fill_orange,
            filterNameStringId = StringsR.string.common_events,
            filterDescrStringId = StringsR.string.common_events_descr,
            filterId = NotificationFilterType.COMMON.id
        )

        alarmItem.bindFilter(
            filterIcon = R.drawable.notification_alarm,
            filterNameStringId = StringsR.string.alarm_events,
            filterDescrStringId = StringsR.string.alarm_events_descr,
            filterId = NotificationFilterType.ALARM.id
        )

        brokenItem.bindFilter(
            filterIcon = R.drawable.notification_battery_new,
            filterNameStringId = StringsR.string.broken_events,
            filterDescrStringId = StringsR.string.broken_events_descr,
            filterId = NotificationFilterType.BROKEN.id
        )

        accessItem.bindFilter(
            filterIcon = R.drawable.notification_intercom,
            filterNameStringId = StringsR.string.access_events,
            filterDescrStringId = StringsR.string.intercom_call,
            filterId = NotificationFilterType.ACCESS.id
        )
    }

    private fun NotificationFilterItemBinding.bindFilter(filterIcon: Int, @StringRes filterNameStringId: Int,
                                                         @StringRes filterDescrStringId: Int, filterId: Int) {
        Coil.imageLoader(icon.context)
            .enqueue(ImageRequest.Builder(icon.context).data(filterIcon).target(icon).build())
        title.setText(filterNameStringId)
        description.setText(filterDescrStringId)
        // Sets only the initial visual state; after that the CheckBox toggles itself on click and
        // the listener keeps the set in step.
        checkbox.isChecked = selectedFilterIds.value.contains(filterId)
        checkbox.setOnClickListener { onFilterCheckboxClicked(this@NotificationFilterFragment, filterId, it) }
        root.setOnClickListener { onFilterRowClicked(this, it) }
    }

    private fun onFilterCheckboxClicked(fragment: NotificationFilterFragment, filterId: Int, view: View) {
        // Toggles membership: a present id is removed and an absent one added, so two clicks on
        // the same row leave the set unchanged.
        fragment.selectedFilterIds.update {
            if (fragment.selectedFilterIds.value.contains(filterId)) {
                it - filterId
            } else {
                it + filterId
            }
        }
    }

    private fun onFilterRowClicked(viewBinding: NotificationFilterItemBinding, view: View) {
        // Routes a row tap through the checkbox so it toggles and fires the same listener as a
        // direct tap.
        viewBinding.checkbox.performClick()
    }

    private fun onAllRowClicked(viewBinding: FragmentNotificationFilterBinding, view: View) {
        viewBinding.checkboxAll.performClick()
    }

    private fun onCheckAllClicked(
        root: View,
        fragment: NotificationFilterFragment,
        viewBinding: FragmentNotificationFilterBinding,
        view: View
    ) {
        // Sets every CheckBox tagged CHECKBOX_TAG under the root to match select-all; setting
        // isChecked in code does not fire click listeners, so the set is written once below
        // instead.
        AndroidUtils.getViewsByTag(root as ViewGroup, CHECKBOX_TAG).filterIsInstance<CheckBox>().forEach {
            it.isChecked = viewBinding.checkboxAll.isChecked
        }

        val filterIds = if (viewBinding.checkboxAll.isChecked) {
            // Checked select-all means every enum id.
            NotificationFilterType.values().map { it.id }.toSet()
        } else {
            emptySet()
        }
        fragment.selectedFilterIds.value = filterIds
    }

    private fun onAcceptClicked(
        viewBinding: FragmentNotificationFilterBinding,
        fragment: NotificationFilterFragment,
        view: View
    ) {
        var data = Intent()
        data.putExtra(SEARCH_WORD_KEY, viewBinding.etSearchWord.text.toString())
        // The set becomes an ArrayList because Intent extras take integer lists; the list order
        // follows the set's iteration order.
        data.putIntegerArrayListExtra(CURRENT_FILTERS_IDS_KEY, fragment.selectedFilterIds.value.toCollection(ArrayList()))
        // With no target fragment nothing is delivered, but the dialog still closes.
        fragment.targetFragment?.onActivityResult(fragment.targetRequestCode, Activity.RESULT_OK, data)

        fragment.dismiss()
    }

    private fun onCloseClicked(fragment: NotificationFilterFragment, view: View) {
        fragment.dismiss()
    }

    companion object {
        const val SEARCH_WORD_KEY = "SEARCH_WORD_KEY"
        const val CURRENT_FILTERS_IDS_KEY = "CURRENT_FILTERS_IDS_KEY"
        private const val CHECKBOX_TAG = "checkbox"

        fun newInstance(searchWord: String?, currentFiltersIds: List<Int>): NotificationFilterFragment {
            val args = Bundle()
            args.putString(SEARCH_WORD_KEY, searchWord)
            // Duplicate ids in this list collapse once onViewCreated turns it into a set.
            args.putIntegerArrayList(CURRENT_FILTERS_IDS_KEY, currentFiltersIds.toCollection(ArrayList()))
            val fragment = NotificationFilterFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
