/*
 * Lets the user create a house invite from a name field and three switches, then hands the created
 * invite to the invites screen for sharing. Input flows from submitInvite to launchCreateInvite,
 * which checks the name and turns the time switch into a lifetime in seconds. It then goes on to
 * createInvite, which calls HouseShareManager on the IO dispatcher. The only state shared between
 * these steps is workInviteSeconds, written by the day picker and read when the invite is
 * launched. Separately, the subscription guest limit decides whether the plan footer is shown.
 */
package com.valsavo.client.modules.house.house_settings_flow.invite_screens.create_invite

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.api.models.Invite
import com.valsavo.client.databinding.FragmentCreateInviteBinding
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.InvitesFragment
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.SharingActivity
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.data.model.UIInvite
import com.valsavo.client.repositories.house.HouseManager
import com.valsavo.client.repositories.house.sync.HouseShareManager
import com.valsavo.client.repositories.subscription.repository.main.RestrictionsSubscriptionRepository
import com.valsavo.client.repositories.subscription.repository.main.SubscriptionRepository
import com.valsavo.client.ui.custom.DayPickerBottomSheet
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.utils.coroutines.dispatcherIO

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.component.inject

import timber.log.Timber

class CreateInviteFragment : Fragment(R.layout.fragment_create_invite) {

    private val binding by viewBinding<FragmentCreateInviteBinding>()

    private val houseManager: HouseManager by Di.inject()
    private val houseShareManager: HouseShareManager by lazy { HouseShareManager() }
    private val subscriptionRepository: RestrictionsSubscriptionRepository by Di.inject<SubscriptionRepository>()
    /**
     * Used only for the subtitle after a day is picked; Locale.US keeps digits and separators
     * fixed whatever the device locale.
     */
    private val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)

    /**
     * Null means no day has been picked since the time switch was last turned on. Otherwise it
     * holds seconds counted from the moment of picking, not from submission, so time spent on the
     * screen after picking is not subtracted.
     */
    var workInviteSeconds: Long? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textInputLayout.isErrorEnabled = true
        binding.inviteName.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    binding.textInputLayout.error = null
                    // Activation only changes the button's look; taps still reach submitInvite,
                    // where only an empty name is rejected, so a name made of spaces passes.
                    binding.createBtn.isActivated = !s.isNullOrBlank()
                }
            })
        }
        binding.inviteName.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.inviteName.setRawInputType(InputType.TYPE_CLASS_TEXT)
        binding.inviteName.setImeActionLabel(getString(com.valsavo.client.strings.R.string.common_ready_action), EditorInfo.IME_ACTION_DONE)

        // Posting defers focus and the keyboard request until the field is attached to a window.
        binding.inviteName.post {
            showKeyboard()
        }

        binding.createBtn.clickWithDebounce {
            submitInvite()
        }
        // A checked swUnlimited means the invite is time-limited: turning it on clears any earlier
        // pick and opens the picker. If no day is chosen, launchCreateInvite falls back to the
        // default lifetime.
        binding.swUnlimited.setOnClickListener {
            if (binding.swUnlimited.isChecked) {
                workInviteSeconds = null
                binding.extendedAccessSubTitle.text = "${getString(com.valsavo.client.strings.R.string.invite_add_time_desc)}"
                showDayPicker()
            } else {
                binding.extendedAccessSubTitle.text = "${getString(com.valsavo.client.strings.R.string.invite_add_time_desc)}"
            }
        }

        // A result equal to UNKNOWN (-1) hides the pro footer and skips formatting; any other
        // value, say 5, is formatted into the footer text and the footer is shown.
        lifecycleScope.launch {
            val guestsLimit = subscriptionRepository.getGuestsLimit()
            val hasLimit = guestsLimit != UNKNOWN
            binding.run {
                if (hasLimit) {
                    faceIdLimitInfoFooter.text = resources.getString(com.valsavo.client.strings.R.string.faceId_limit_info_footer).format(guestsLimit)
                }
                proSubInfo.isVisible = hasLimit
            }
        }
    }

    private fun showKeyboard() {
        binding.inviteName.requestFocus()
        val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.inviteName, 0)
    }

    private fun submitInvite() {
        hideKeyboard()
        val isReusable = binding.swReusable.isChecked
        // A reusable invite sends no token count; otherwise exactly one token is requested.
        val tokensCount: Int? = if (isReusable) null else 1
        val name = binding.inviteName.text.toString()
        val extended = binding.swExtended.isChecked
        // The switch is read inverted here: unchecked yields no expiry, and checked yields a
        // lifetime in seconds.
        val isTimeUnlimited = !binding.swUnlimited.isChecked

        launchCreateInvite(tokensCount, name, isTimeUnlimited, extended)
    }

    /**
     * Runs in lifecycleScope, so the request is cancelled if the fragment is destroyed;
     * submitInvite does not keep the returned Job.
     */
    private fun launchCreateInvite(tokens: Int?, name: String, isUnlimited: Boolean, extended: Boolean): Job = lifecycleScope.launch {
        if (name.isEmpty()) {
            showError(getString(com.valsavo.client.strings.R.string.home_share_name_null))
            return@launch
        }
        // Установка времени
        val validTimeAt = if (isUnlimited) {
            null // Если время не ограничено, передаем null
        } else {
            // workInviteSeconds is null until a day is picked. If the picker was dismissed, it defaults
            // to the end of the day INVITE_LIMIT_TIME days ahead. The result is a lifetime in
            // seconds from now, not a timestamp. For example, at 10:00 with 7 days it is
            // (7*24+14)*3600 s minus 1 ms, which is 655199 s.
            workInviteSeconds ?: run {
                val currentTimeMillis = Calendar.getInstance().timeInMillis
                // Конец дня через INVITE_LIMIT_TIME дней
                val endOfWeek = Calendar.getInstance().apply {
                    // The day offset is multiplied as Int before it is added to the Long, and it
                    // stays in Int range only up to 24 days; 7 days gives 604800000 ms.
                    timeInMillis = currentTimeMillis + INVITE_LIMIT_TIME * 24 * 60 * 60 * 1000
                    set(Calendar.HOUR_OF_DAY, 23)
                    set(Calendar.MINUTE, 59)
                    set(Calendar.SECOND, 59)
                    set(Calendar.MILLISECOND, 999)
                }
                (endOfWeek.timeInMillis - currentTimeMillis) / 1000 // В секундах
            }
        }

        // Вызываем createInvite
        createInvite(tokensCount = tokens, name = name, lifeTimeInSeconds = validTimeAt, extended = extended)
    }

    private fun hideKeyboard() {
        // With no window token there is nothing to hide, so it returns quietly.
        val view = view?.rootView?.windowToken ?: return
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view, 0)
    }

    private suspend fun createInvite(tokensCount: Int?, name: String, lifeTimeInSeconds: Long?, extended: Boolean) {
        // Without an active house nothing happens: no progress bar, no dialog and no request.
        val houseIdV5 = houseManager.getActiveHouse()?.houseIdV5 ?: return
        binding.progress.isVisible = true
        // A thrown exception and a null result both end as null here and are logged, because
        // error() turns the null into an exception that the catch handles. The caller therefore
        // sees a single failure path.
        val invite = withContext(dispatcherIO) {
            try {
                houseShareManager.createInvite(houseIdV5, name, tokensCount, lifeTimeInSeconds, extended)
                    ?: error("error create invite")
            } catch (e: Exception) {
                Timber.e(e)
                null
            }
        }
        binding.progress.isVisible = false

        if (invite == null) {
            showError(getString(com.valsavo.client.strings.R.string.message_error_creating_invite))
        } else {
            // The activity's back stack is popped first; then the invites fragment, looked up in
            // the same manager, is asked to show the share sheet.
            requireActivity().supportFragmentManager.popBackStack()
            showInviteSheet(invite)
        }
    }

    /**
     * Used both for the empty-name check and for failed creation; it shows the caller's text under
     * a fixed error title.
     */
    fun showError(errorTitle: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(com.valsavo.client.strings.R.string.common_error_key)
            .setMessage(errorTitle)
            .setPositiveButton(com.valsavo.client.strings.R.string.common_ok, null)
            .create().show()
    }

    private fun showInviteSheet(invite: Invite) {
        // If no fragment has that tag, or it is of another type, the invite is still created but
        // no sheet appears.
        val invitesFragment = requireActivity().supportFragmentManager.findFragmentByTag(SharingActivity.TAG_INVITES_FRAGMENT)
        // The reusable flag is true only when tokensLeft is non-null and above 1, so a value of 1
        // or null gives false. Extended is false for both false and null.
        val inviteUI = UIInvite(
            invite.id,
            invite.name,
            invite.houseIdV5,
            invite.expiresAt,
            invite.link,
            0,
            invite.tokensLeft.let { it != null && it > 1 },
            invite.extended == true
        )
        when (invitesFragment) {
            is InvitesFragment -> invitesFragment.showShareHouseBottomSheetFragment(inviteUI)
            else -> Unit
        }
    }

    private fun showDayPicker() {
        val dialog = DayPickerBottomSheet.newInstance(
            INVITE_LIMIT_TIME,
            object : DayPickerBottomSheet.DateSelectListener {
                // Example: dayWork 0 at 22:30 gives 23:59:59.999 the same day, which is 5399 s.
                // dayWork 2 at 10:00 gives (2*24+14)*3600 s minus 1 ms, which is 223199 s.
                override fun dateSelected(dayWork: Int) {
                    // Текущая дата
                    val currentTimeMillis = Calendar.getInstance().timeInMillis
                    val futureTime = Calendar.getInstance().apply {
                        // Adding to DAY_OF_YEAR rolls over month and year ends, and the time
                        // fields are then set to the last millisecond of that day.
                        add(Calendar.DAY_OF_YEAR, dayWork)
                        set(Calendar.HOUR_OF_DAY, 23)
                        set(Calendar.MINUTE, 59)
                        set(Calendar.SECOND, 59)
                        set(Calendar.MILLISECOND, 999)
                    }
                    binding.extendedAccessSubTitle.text =
                        "${getString(com.valsavo.client.strings.R.string.invate_active_before)} ${dateFormat.format(futureTime.timeInMillis)}"
                    // workInviteSeconds holds seconds counted from now to
                    // 23:59:59.999 of the picked day, the same unit launchCreateInvite passes on.
                    workInviteSeconds = ((futureTime.timeInMillis - currentTimeMillis) / 1000)
                }
            }
        )
        // Until dateSelected is called, workInviteSeconds keeps the null set by the switch
        // handler.
        dialog.show(requireActivity().supportFragmentManager, "DayPickerBottomSheet")
    }

    companion object {
        /**
         * Serves both as the day count passed to the picker and as the fallback lifetime in days.
         */
        private const val INVITE_LIMIT_TIME = 7
        private const val UNKNOWN = -1

        @JvmStatic
        fun newInstance(): CreateInviteFragment = CreateInviteFragment().apply {
            arguments = Bundle()
        }
    }
}
