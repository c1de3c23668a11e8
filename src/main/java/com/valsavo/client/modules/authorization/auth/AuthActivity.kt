/*
 * Runs the sign-in screen, where a user enters a phone number or email to request a code or signs
 * in with Google or Apple through FirebaseUI. The view model drives the screen through flows:
 * content state, loading state, input readiness, error texts and the resend countdown.
 * subscribeView combines these flows to switch pages, enable buttons, show errors and navigate
 * away once authorized. User input goes back to the view model through text watchers, which are
 * attached only between onResume and onPause, and through button listeners. Results from the
 * country chooser, the phone hint picker and FirebaseUI are written into the inputs or sent to the
 * view model, and back or toolbar navigation first steps out of the code pages before it closes
 * the activity.
 */
package com.valsavo.client.modules.authorization.auth

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.FirebaseAuthUIActivityResultContract
import com.firebase.ui.auth.data.model.FirebaseAuthUIAuthenticationResult
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.CredentialsOptions
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.OAuthCredential
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.WhiteLabelConfig
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityAuthBinding
import com.valsavo.client.modules.authorization.CodeChooseActivity
import com.valsavo.client.modules.authorization.auth.fragment.CodeRecieveFragment
import com.valsavo.client.modules.house.house_settings_flow.invite_screens.SharingActivity
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.theme.ThemeRepository
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.connection.NetworkStatusTracker
import com.valsavo.client.utils.isTablet
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import timber.log.Timber

class AuthActivity : BaseActivity() {

    companion object {
        /**
         * Intent extra key read by authorized(). When a string is stored under it, a successful
         * sign-in opens SharingActivity with that string as the data URI instead of the main
         * screen.
         */
        const val HOUSE_INVITE_URL = "hous_invite_url"
    }

    /**
     * The binding is created by inflating the layout, and onCreate must hand binding.root to
     * setContentView before any of its views are shown.
     */
    private val binding: ActivityAuthBinding by viewBinding(CreateMethod.INFLATE)

    private val viewModel: AuthViewModel by viewModel()
    private val networkStatusTracker: NetworkStatusTracker by Di.inject()

    /**
     * Created on first use in onResume. Every space is removed from the typed email: "a b@c" is
     * replaced by "ab@c" with the cursor at the end. That setText runs this watcher again with
     * space-free text, which takes the else branch, so emailChanged receives "ab@c" twice for one
     * edit.
     */
    private val emailTextWatcher by lazy {
        object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (s == null) {
                    return
                }
                if (s.toString().contains(" ")) {
                    val ss = SpannableStringBuilder(s.toString().replace(" ", ""))
                    binding.inputEmail.email.setText(ss)
                    binding.inputEmail.email.setSelection(ss.length)
                    viewModel.emailChanged(ss.toString())
                } else {
                    viewModel.emailChanged(s.toString())
                }
            }
        }
    }

    /**
     * Shows the close icon at the end of the field only while the unmasked digits are non-empty;
     * the touch listener in onCreate treats that icon as a clear button. Each edit sends the
     * country code, the raw digits and the mask (or "" when no mask is set) to the view model.
     */
    private val phoneTextWatcher by lazy {
        object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val containsText = binding.inputPhoneNumber.etPhone.getRawText().isNotEmpty()
                binding.inputPhoneNumber.etPhone.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    if (containsText) R.drawable.ic_close else 0,
                    0
                )
                viewModel.phoneChanged(
                    binding.inputPhoneNumber.countryCodeTxt.text.toString(),
                    binding.inputPhoneNumber.etPhone.getRawText(),
                    binding.inputPhoneNumber.etPhone.getMask() ?: ""
                )
            }
        }
    }

    /**
     * Opens the privacy policy URL in an outside app. The activity is started from the application
     * context rather than this activity, so NEW_TASK is required. If nothing can open it, the
     * exception is logged and a generic error toast is shown. Both span builders below attach this
     * span.
     */
    private val privacyPolicySpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse(WhiteLabelConfig.privacyPolicyForBuild))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                ValsavoApplication.getContext().startActivity(intent)
            } catch (e: Exception) {
                AndroidUtils.log(e)
                Toast.makeText(
                    this@AuthActivity,
                    com.valsavo.client.strings.R.string.common_error_key,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
    /**
     * Same behaviour as privacyPolicySpan, but for the terms-of-use URL.
     */
    private val termsOfUseSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse(WhiteLabelConfig.termsOfUseForBuild))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                ValsavoApplication.getContext().startActivity(intent)
            } catch (e: Exception) {
                AndroidUtils.log(e)
                Toast.makeText(this@AuthActivity, com.valsavo.client.strings.R.string.common_error_key, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Receives the country picked in CodeChooseActivity as a Serializable CodeData under "CODE". A
     * cancelled result, or one with no data, changes nothing. On success the phone field gets
     * focus and the keyboard is shown.
     */
    private val codeChooseLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data ?: return@registerForActivityResult
            binding.inputPhoneNumber.etPhone.requestFocus()
            val imm =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, InputMethodManager.HIDE_NOT_ALWAYS)
            // Android 13 and later use the typed lookup; older versions cast, and a value of
            // another type becomes null.
            val code: AndroidUtils.CodeData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getSerializableExtra(
                    "CODE",
                    AndroidUtils.CodeData::class.java
                )
            } else {
                data.getSerializableExtra("CODE") as? AndroidUtils.CodeData
            }
            binding.inputPhoneNumber.countryCodeTxt.setText(SpannableStringBuilder(code!!.code))
            // Mask choice: an empty format gives a plain 15-digit mask, code "+7" always gets
            // "(XXX) XXX-XX-XX" whatever its format, and any other code uses its own format
            // string.
            if (code.format.isEmpty()) {
                binding.inputPhoneNumber.etPhone.setMask("XXXXXXXXXXXXXXX")
            } else if (code.code == "+7") {
                binding.inputPhoneNumber.etPhone.setMask("(XXX) XXX-XX-XX")
            } else {
                binding.inputPhoneNumber.etPhone.setMask(code.format)
            }
            binding.inputPhoneNumber.etPhone.setSelection(
                binding.inputPhoneNumber.etPhone.text?.length ?: 0
            )
            // Reports the new code and mask directly, so readiness is updated even when the digits
            // themselves did not change.
            viewModel.phoneChanged(
                binding.inputPhoneNumber.countryCodeTxt.text.toString(),
                binding.inputPhoneNumber.etPhone.getRawText(),
                binding.inputPhoneNumber.etPhone.getMask() ?: ""
            )
        }
    }

    /**
     * Returned by getOnBackPressedCallback and registered in onCreate. In code states it asks the
     * view model to step back; in the two input states it closes the screen. setupToolbar applies
     * the same rule.
     */
    private val backPressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 1 = phone input, 0 = email input; deeper states step back inside the flow
                if (viewModel.contentState.value != 1 &&
                    viewModel.contentState.value != 0
                ) {
                    viewModel.backClicked()
                    return
                }
                back()
            }
        }

    /**
     * Every result, including a cancel, goes to onHintResult, which handles missing data.
     */
    private val hintPickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result -> onHintResult(result) }

    /**
     * FirebaseUI returns success, error or cancel through one result type, which
     * handleFirebaseResult splits.
     */
    private val signInLauncher = registerForActivityResult(
        FirebaseAuthUIActivityResultContract()
    ) { res ->
        handleFirebaseResult(res)
    }

    fun back() {
        finish()
    }

    /**
     * Does nothing when no view has focus, because the focused view's window token is needed to
     * close the keyboard.
     */
    fun hideKeyboard() {
        val view = currentFocus
        if (view != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun getOnBackPressedCallback(): OnBackPressedCallback = backPressedCallback

    /**
     * Order matters: the content view and the back callback are set up before the listeners.
     * subscribeView then starts collecting view model state, and the hint picker is launched last,
     * so its result reaches views that are already wired.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        onBackPressedDispatcher.addCallback(this, getOnBackPressedCallback())

        // The keyboard's Done key clicks the request button only while it is enabled, so
        // subscribeView's enable rules also govern keyboard submission. Done is consumed either
        // way.
        binding.inputPhoneNumber.etPhone.setOnEditorActionListener { _, keyCode, _ ->
            if (keyCode == EditorInfo.IME_ACTION_DONE) {
                if (binding.requestCodeButton.isEnabled) {
                    binding.requestCodeButton.performClick()
                }
                true
            } else {
                false
            }
        }
        binding.inputPhoneNumber.etPhone.setOnClickListener {
            showKeyBoard()
        }
        binding.inputPhoneNumber.countryCode.setOnClickListener {
            codeChooseLauncher.launch(Intent(this@AuthActivity, CodeChooseActivity::class.java))
        }
        // compoundDrawables[2] is the end icon set by the phone watcher. On ACTION_UP, a touch
        // inside the icon's width at the right edge clears the field: with a field 600 px wide and
        // an icon 48 px wide, x ≥ 552 clears. Up and each move event call performClick, which runs
        // showKeyBoard. ACTION_DOWN returns true, so the EditText's own handling of the down event
        // is skipped.
        binding.inputPhoneNumber.etPhone.setOnTouchListener { v, event ->
            val l =
                binding.inputPhoneNumber.etPhone.compoundDrawables[2]
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    if (l != null) {
                        if (event.x >= binding.inputPhoneNumber.etPhone.width - l.bounds.width()) {
                            // Clearing the text runs the phone watcher, which removes the icon and
                            // reports empty digits.
                            binding.inputPhoneNumber.etPhone.setText("")
                        }
                    }
                    v.performClick()
                }

                MotionEvent.ACTION_DOWN -> return@setOnTouchListener true
                MotionEvent.ACTION_MOVE -> v.performClick()
            }
            false
        }

        // Done on the email keyboard follows the same rule as the phone field.
        binding.inputEmail.email.setOnEditorActionListener { _, keyCode, _ ->
            if (keyCode == EditorInfo.IME_ACTION_DONE) {
                if (binding.requestCodeButton.isEnabled) {
                    binding.requestCodeButton.performClick()
                }
                true
            } else {
                false
            }
        }
        // The layout's floating hint is off; the field shows its own placeholder only while it is
        // unfocused.
        binding.inputEmail.emailLay.isHintEnabled = false;
        binding.inputEmail.email.setOnFocusChangeListener { _, hasFocus ->
            binding.inputEmail.email.hint = if (hasFocus) null else "example@company.example"
        }

        // These animations play whenever showContent changes displayedChild.
        binding.contentAnimator.inAnimation =
            AnimationUtils.loadAnimation(this@AuthActivity, R.anim.register_fragments_fade_in_start)
        binding.contentAnimator.outAnimation =
            AnimationUtils.loadAnimation(this@AuthActivity, R.anim.register_fragments_fade_out)

        // Without LinkMovementMethod, the ClickableSpans in the policy text would not receive
        // taps.
        binding.privacyPolicy.movementMethod = LinkMovementMethod.getInstance()
        binding.privacyPolicy.text = getPrivacyPolicySpan()

        // Any earlier error is cleared first, and without a connection a no-internet error is
        // shown instead. Otherwise FirebaseUI signs out before Google sign-in starts. The same
        // intent is launched whether sign-out succeeds or fails, so a failed sign-out does not
        // block sign-in.
        binding.signInWithGoogleButton.setOnClickListener {
            viewModel.clearErrorInternal()
            if (!networkStatusTracker.checkActiveConnection()) {
                viewModel.errorInternal(getString(com.valsavo.client.strings.R.string.no_internet))
            } else {
                val signOutProviders =
                    arrayListOf(AuthUI.IdpConfig.GoogleBuilder().build())
                AuthUI.getInstance()
                    .signOut(this@AuthActivity)
                    .addOnSuccessListener {
                        val signInIntent = AuthUI.getInstance()
                            .createSignInIntentBuilder()
                            .setAvailableProviders(signOutProviders)
                            .setTheme(ThemeRepository.getTheme(this))
                            .setLogo(R.drawable.ic_logo_square)
                            .build()
                        signInLauncher.launch(signInIntent)
                    }
                    .addOnFailureListener {
                        val signInIntent = AuthUI.getInstance()
                            .createSignInIntentBuilder()
                            .setAvailableProviders(signOutProviders)
                            .setTheme(ThemeRepository.getTheme(this))
                            .setLogo(R.drawable.ic_logo_square)
                            .build()
                        signInLauncher.launch(signInIntent)
                    }
            }
        }

        // Apple sign-in follows the same connection check but starts FirebaseUI directly, with no
        // sign-out step.
        binding.signInWithAppleButton.setOnClickListener {
            viewModel.clearErrorInternal()
            if (!networkStatusTracker.checkActiveConnection()) {
                viewModel.errorInternal(getString(com.valsavo.client.strings.R.string.no_internet))
            } else {
                val providers =
                    arrayListOf(AuthUI.IdpConfig.AppleBuilder().build())
                val signInIntent = AuthUI.getInstance()
                    .createSignInIntentBuilder()
                    .setAvailableProviders(providers)
                    .setTheme(ThemeRepository.getTheme(this))
                    .setLogo(R.drawable.ic_logo_square)
                    .build()
                signInLauncher.launch(signInIntent)
            }
        }

        // Only changes the view model's content state; the page swap happens in showContent
        // through subscribeView.
        binding.signInWithEmailButton.setOnClickListener {
            viewModel.showEmail()
        }

        binding.signInWithPhoneButton.setOnClickListener {
            viewModel.showPhone()
        }

        // In phone state the country code and raw digits are sent. In any other state the email
        // text, which may be null, is sent. subscribeView enables this button only in the two
        // input states.
        binding.requestCodeButton.setOnClickListener {
            // 1 = phone input
            if (viewModel.contentState.value == 1) {
                viewModel.getSMSCode(
                    binding.inputPhoneNumber.countryCodeTxt.text.toString(),
                    binding.inputPhoneNumber.etPhone.getRawText()
                )
            } else {
                viewModel.getEmailCode(binding.inputEmail.email.text?.toString())
            }
        }

        // Without phone auth, both switch buttons are hidden and the user stays on whichever input
        // page the view model starts with. showContent repeats this rule on every page change.
        if (!WhiteLabelConfig.isPhoneAuthAvailable) {
            binding.signInWithEmailButton.visibility = View.GONE
            binding.signInWithPhoneButton.visibility = View.GONE
        }

        subscribeView()
        requestHintPicker()
    }

    /**
     * While paused, text changes reach no watcher. Activity results can arrive after the activity
     * starts but before onResume attaches the watchers again, so the result handlers update the
     * icon and call phoneChanged themselves.
     */
    override fun onPause() {
        super.onPause()
        binding.inputPhoneNumber.etPhone.removeTextChangedListener(phoneTextWatcher)
        binding.inputEmail.email.removeTextChangedListener(emailTextWatcher)
    }

    override fun onResume() {
        super.onResume()
        binding.inputPhoneNumber.etPhone.addTextChangedListener(phoneTextWatcher)
        binding.inputEmail.email.addTextChangedListener(emailTextWatcher)
    }

    /**
     * For show = true, the subtext line turns red with the message and any tap action is removed,
     * and whichever input is visible (phone is checked first) gets a red tint and text. For false,
     * the subtext is hidden and reset; the input colours are restored only if one input is
     * visible, so the code pages return early.
     */
    fun showError(show: Boolean, string: String) {
        if (show) {
            val color = ContextCompat.getColor(
                this,
                com.valsavo.client.theme.R.color.red
            )
            binding.codeSubtext.visibility = View.VISIBLE
            binding.codeSubtext.text = string
            binding.codeSubtext.setTextColor(color)
            binding.codeSubtext.setOnClickListener(null)

            if (binding.inputPhoneNumber.root.visibility == View.VISIBLE) {
                ViewCompat.setBackgroundTintList(binding.inputPhoneNumber.etPhone, ColorStateList.valueOf(color))
                binding.inputPhoneNumber.etPhone.setTextColor(color)
            } else if (binding.inputEmail.root.visibility == View.VISIBLE) {
                ViewCompat.setBackgroundTintList(binding.inputEmail.email, ColorStateList.valueOf(color))
                binding.inputEmail.email.setTextColor(color)
            }
        } else {
            binding.codeSubtext.visibility = View.GONE
            binding.codeSubtext.text = ""
            binding.codeSubtext.setTextColor(
                ContextCompat.getColor(
                    this,
                    com.valsavo.client.theme.R.color.disabled
                )
            )
            binding.codeSubtext.setOnClickListener(null)

            if (binding.inputPhoneNumber.root.visibility != View.VISIBLE && binding.inputEmail.root.visibility != View.VISIBLE) {
                return
            }

            val colorStroke = ContextCompat.getColor(
                this,
                com.valsavo.client.theme.R.color.edit_text_input_stroke_color
            )
            val onSurface = TypedValue()
            // The theme's colorOnSurface is resolved with references followed, so data holds the
            // colour value passed to setTextColor.
            theme.resolveAttribute(com.fenrofen.sdk.R.attr.colorOnSurface, onSurface, true)

            if (binding.inputPhoneNumber.root.visibility == View.VISIBLE) {
                ViewCompat.setBackgroundTintList(binding.inputPhoneNumber.etPhone, ColorStateList.valueOf(colorStroke))
                binding.inputPhoneNumber.etPhone.setTextColor(onSurface.data)
            } else if (binding.inputEmail.root.visibility == View.VISIBLE) {
                ViewCompat.setBackgroundTintList(binding.inputEmail.email, ColorStateList.valueOf(colorStroke))
                binding.inputEmail.email.setTextColor(onSurface.data)
            }
        }
    }

    fun showLoading(loading: Boolean) {
        if (loading) {
            binding.progress.visibility = View.VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the layout from shifting when loading ends.
            binding.progress.visibility = View.INVISIBLE
        }
    }

    /**
     * Builds a Credentials API phone-number hint picker. It is launched only when phone auth is
     * available, and a launch failure is logged so the screen keeps working without a suggested
     * number.
     */
    private fun requestHintPicker() {
        val hintRequest = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(true)
            .build()
        val credentialsOptions = CredentialsOptions.Builder()
            .forceEnableSaveDialog()
            .build()
        val credentialsClient = Credentials.getClient(applicationContext, credentialsOptions)
        val intent = credentialsClient.getHintPickerIntent(hintRequest)
        try {
            if (WhiteLabelConfig.isPhoneAuthAvailable) {
                hintPickerLauncher.launch(
                    IntentSenderRequest.Builder(intent.intentSender).build()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.e("ActivityNotFoundException %s", Unit)
            Timber.e(e)
        }
    }

    /**
     * The toolbar arrow uses the same rule as the back callback: step back in the code states,
     * close the screen in the input states.
     */
    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            if (viewModel.contentState.value != 1 &&
                viewModel.contentState.value != 0
            ) {
                viewModel.backClicked()
                return@setNavigationOnClickListener
            }
            back()
        }
    }

    private fun showContent(content: Int) {
        // States 1 and 0 map to animator children 0 and 1, so the numbers are swapped between
        // state and child. The code page of states 2 and 3 takes the input page's place.
        binding.scrollView.visibility = if (content == 2 || content == 3) View.GONE else View.VISIBLE
        // A state outside 0–3 matches no branch, but the scroll view is still made visible.
        when (content) {
            // phone input
            1 -> {
                // Going back to an input page removes the code fragment if it is showing.
                if (supportFragmentManager.findFragmentByTag("code") != null) {
                    supportFragmentManager.popBackStack()
                }
                // The work below runs only when the page really changes: email to phone moves from
                // child 1 to 0, shows the email switch button and hides the phone one, sets the
                // phone policy text and sends the current phone input again so readiness matches
                // the page now shown.
                if (binding.contentAnimator.displayedChild != 0) {
                    TransitionManager.beginDelayedTransition(binding.contentAnimator.parent as ViewGroup, AutoTransition())
                    if (!WhiteLabelConfig.isPhoneAuthAvailable) {
                        binding.signInWithEmailButton.visibility = View.GONE
                        binding.signInWithPhoneButton.visibility = View.GONE
                    } else {
                        binding.signInWithEmailButton.visibility = View.VISIBLE
                        binding.signInWithPhoneButton.visibility = View.GONE
                    }
                    binding.contentAnimator.displayedChild = 0
                    binding.privacyPolicy.text = getPrivacyPolicySpan()
                    viewModel.phoneChanged(
                        binding.inputPhoneNumber.countryCodeTxt.text.toString(),
                        binding.inputPhoneNumber.etPhone.getRawText(),
                        binding.inputPhoneNumber.etPhone.getMask() ?: ""
                    )
                }
            }

            // email input
            0 -> {
                if (supportFragmentManager.findFragmentByTag("code") != null) {
                    supportFragmentManager.popBackStack()
                }
                // Mirror of the phone branch: child 1 is shown with the phone switch button, the
                // email policy text, and the current email sent again.
                if (binding.contentAnimator.displayedChild != 1) {
                    TransitionManager.beginDelayedTransition(binding.contentAnimator.parent as ViewGroup, AutoTransition())
                    if (!WhiteLabelConfig.isPhoneAuthAvailable) {
                        binding.signInWithEmailButton.visibility = View.GONE
                        binding.signInWithPhoneButton.visibility = View.GONE
                    } else {
                        binding.signInWithEmailButton.visibility = View.GONE
                        binding.signInWithPhoneButton.visibility = View.VISIBLE
                    }
                    binding.contentAnimator.displayedChild = 1
                    binding.privacyPolicy.text = getEmailPrivacySpan()
                    viewModel.emailChanged(binding.inputEmail.email.text.toString())
                }
            }

            // code entry after phone
            2 -> if (supportFragmentManager.findFragmentByTag("code") == null) supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_left, 0, R.anim.slide_left, 0)
                .replace(binding.container.id, CodeRecieveFragment.getInstance(true), "code")
                .addToBackStack(null)
                .commit()

            // code entry after email
            3 -> if (supportFragmentManager.findFragmentByTag("code") == null) supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.slide_left, 0, R.anim.slide_left, 0)
                .replace(binding.container.id, CodeRecieveFragment.getInstance(false), "code")
                .addToBackStack(null)
                .commit()
        }
    }

    private fun setRequestCodeEnabled(enable: Boolean) {
        binding.requestCodeButton.isEnabled = enable
    }

    /**
     * Builds "mail privacy and terms" with single spaces and makes the two link words clickable.
     * With mail 10 chars, privacy 7 and "and" 3, the privacy span covers [11, 18). Terms start at
     * 10+1+7+3+2 = 23, where +2 counts the spaces on both sides of "and". These offsets depend on
     * that exact template.
     */
    private fun getEmailPrivacySpan(): SpannableString {
        val mail = getString(com.valsavo.client.strings.R.string.account_privacy_policy_mail)
        val privacyPolicyText = getString(com.valsavo.client.strings.R.string.confidentiality)
        val and = getString(com.valsavo.client.strings.R.string.account_privacy_policy_and)
        val termsOfUseText = getString(com.valsavo.client.strings.R.string.use_terms)
        val privacyPolicySpan = SpannableString("$mail $privacyPolicyText $and $termsOfUseText")
        privacyPolicySpan.setSpan(
            this.privacyPolicySpan,
            mail.length + 1,
            mail.length + 1 + privacyPolicyText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        privacyPolicySpan.setSpan(
            termsOfUseSpan,
            mail.length + 1 + privacyPolicyText.length + and.length + 2,
            mail.length + 1 + privacyPolicyText.length + and.length + 2 + termsOfUseText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return privacyPolicySpan
    }

    /**
     * Same layout and offsets as getEmailPrivacySpan, with the phone page's lead text.
     */
    private fun getPrivacyPolicySpan(): SpannableString {
        val mail = getString(com.valsavo.client.strings.R.string.account_privacy_policy)
        val privacyPolicyText = getString(com.valsavo.client.strings.R.string.confidentiality)
        val and = getString(com.valsavo.client.strings.R.string.account_privacy_policy_and)
        val termsOfUseText = getString(com.valsavo.client.strings.R.string.use_terms)
        val privacyPolicySpan = SpannableString("$mail $privacyPolicyText $and $termsOfUseText")
        privacyPolicySpan.setSpan(
            this.privacyPolicySpan,
            mail.length + 1,
            mail.length + 1 + privacyPolicyText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        privacyPolicySpan.setSpan(
            termsOfUseSpan,
            mail.length + 1 + privacyPolicyText.length + and.length + 2,
            mail.length + 1 + privacyPolicyText.length + and.length + 2 + termsOfUseText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return privacyPolicySpan
    }

    private fun setSignInButtonsEnabled(enable: Boolean) {
        binding.signInWithGoogleButton.isEnabled = enable
        binding.signInWithAppleButton.isEnabled = enable
        binding.signInWithEmailButton.isEnabled = enable
        binding.signInWithPhoneButton.isEnabled = enable
    }

    /**
     * The outer launch only starts four collectors with launchIn(lifecycleScope). Those collectors
     * are not its children, so the returned Job finishes at once, and the collectors run until the
     * lifecycle scope ends.
     */
    private fun subscribeView(): Job {
        return lifecycleScope.launch {
            // Emits only after all five flows have a value, then again on any change. While a
            // countdown is running the button reads like "… (42)". It is enabled only when nothing
            // is loading, the input is ready, there is no error and no countdown is running.
            combine(
                viewModel.contentState,
                viewModel.stateLoading,
                viewModel.phoneEmailReadySubject,
                viewModel.errorMessageSubject,
                viewModel.numberUpdateTimeSubject,
            ) { contentState, loadingMode, ready, errorMessage, numberUpdateTime ->
                Timber.i("$contentState $loadingMode $ready $errorMessage $numberUpdateTime")
                if (contentState == 1 || contentState == 0
                ) {
                    binding.requestCodeButton.text =
                        if (numberUpdateTime != null) getString(com.valsavo.client.strings.R.string.account_code_again) + " (" + numberUpdateTime + ")" else getString(
                            com.valsavo.client.strings.R.string.get_code
                        )
                    // loading state 2 = request in progress
                    setRequestCodeEnabled(loadingMode != 2 && ready && errorMessage.isBlank() && numberUpdateTime == null)
                } else {
                    setRequestCodeEnabled(false)
                }
            }.launchIn(lifecycleScope)

            // In the input states, a non-empty technical subtext makes the error line tappable
            // through showCodeSubtext; otherwise the plain error is shown. On the code pages both
            // are cleared.
            combine(
                viewModel.contentState,
                viewModel.errorMessageSubject,
                viewModel.errorMessageSubjectSubtext
            ) { contentState, errorMessage, errorMessageSubtext ->
                when (contentState) {
                    1, 0 -> {
                        if (errorMessageSubtext.isNotEmpty()) {
                            showCodeSubtext(
                                errorMessage.isNotEmpty(),
                                errorMessageSubtext,
                                errorMessage
                            )
                        } else {
                            showError(errorMessage.isNotEmpty(), errorMessage)
                        }
                    }

                    else -> {
                        showCodeSubtext(false, "", "")
                        showError(false, "")
                    }
                }
            }.launchIn(lifecycleScope)

            // Pages are redrawn only when the state actually changes, and each change first clears
            // the stale error.
            viewModel.contentState.distinctUntilChangedBy {
                it
            }.onEach { contentState ->
                viewModel.clearErrorInternal()
                showContent(contentState)
            }.launchIn(lifecycleScope)

            // loading state 2 = loading, 3 = authorized
            viewModel.stateLoading.onEach { state ->
                setSignInButtonsEnabled(state != 2)
                if (state == 2) {
                    delay(600)
                }
                showLoading(state == 2)
                if (state == 3) {
                    authorized()
                }
            }.launchIn(lifecycleScope)
        }
    }

    /**
     * With an invite URL, SharingActivity is started on top of this screen. Otherwise MainActivity
     * starts a fresh task that clears this one, with the extras shown below.
     */
    private fun authorized() {
        val houseInviteUrl = intent.getStringExtra(HOUSE_INVITE_URL)
        val intent: Intent = if (houseInviteUrl != null) {
            Intent(this, SharingActivity::class.java)
                .apply {
                    data = Uri.parse(houseInviteUrl)
                }
        } else {
            Intent(this, MainActivity::class.java)
                .apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("tab", true)
                    putExtra("SHOW_STORIES", true)
                    putExtra("ADD_INTERNAL_CONTROLLER_KEY", true)
                }
        }
        hideKeyboard()
        startActivity(intent)
    }

    /**
     * Shows the user-facing error in red. Tapping it opens a dialog with the technical suberror
     * text and a button that copies that text to the clipboard. For show = false, the line is
     * hidden and its tap action removed.
     */
    private fun showCodeSubtext(show: Boolean, suberror: String, error: String) {
        if (show) {
            binding.codeSubtext.visibility = View.VISIBLE
            binding.codeSubtext.text = error
            binding.codeSubtext.setTextColor(
                ContextCompat.getColor(
                    this,
                    com.valsavo.client.theme.R.color.red
                )
            )
            binding.codeSubtext.setOnClickListener {
                MaterialAlertDialogBuilder(
                    this,
                    R.style.ThemeOverlay_App_MaterialAlertDialog
                )
                    .setTitle(com.valsavo.client.strings.R.string.tech_info)
                    .setMessage(suberror)
                    .setPositiveButton(R.string.ok, null)
                    .setNegativeButton(
                        com.valsavo.client.strings.R.string.copy
                    ) { _, _ ->
                        val clipboard =
                            ValsavoApplication.getContext()
                                .getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("", suberror)
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(
                            this,
                            com.valsavo.client.strings.R.string.common_copy_to_buffer,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    .create()
                    .show()
            }
        } else {
            binding.codeSubtext.visibility = View.GONE
            binding.codeSubtext.text = ""
            binding.codeSubtext.setTextColor(
                ContextCompat.getColor(
                    this,
                    com.valsavo.client.theme.R.color.disabled
                )
            )
            binding.codeSubtext.setOnClickListener(null)
        }
    }

    /**
     * On success with a token, a provider type containing "google" sends the IdP token with
     * "google". Any other provider is treated as Apple and sends the ID token of the linking
     * OAuthCredential with "apple". An empty token becomes an OAuth error. A failure with both a
     * code and a message reports them and then the generic AUTH_FAILED text. No response at all
     * means the user cancelled. A failure that lacks a code or a message reports nothing.
     */
    private fun handleFirebaseResult(firebaseUIAuthResult: FirebaseAuthUIAuthenticationResult) {
        if (firebaseUIAuthResult.idpResponse != null && firebaseUIAuthResult.resultCode == RESULT_OK) {
            val idTokenOAuth = firebaseUIAuthResult.idpResponse?.idpToken
            if (idTokenOAuth.isNullOrEmpty()) {
                viewModel.errorOAuth()
            } else {
                FirebaseAuth.getInstance().currentUser
                val googleAuth = firebaseUIAuthResult.idpResponse?.providerType?.contains(
                    "google"
                ) == true
                if (googleAuth) {
                    viewModel.oauthRequest(
                        firebaseUIAuthResult.idpResponse?.idpToken!!,
                        if (googleAuth) "google" else "apple"
                    )
                } else {
                    viewModel.oauthRequest(
                        (firebaseUIAuthResult.idpResponse?.credentialForLinking as OAuthCredential).idToken!!,
                        if (googleAuth) "google" else "apple"
                    )
                }
            }
        } else if (firebaseUIAuthResult.idpResponse?.error?.errorCode != null && firebaseUIAuthResult.idpResponse?.error?.message != null
        ) {
            viewModel.errorInternal(
                firebaseUIAuthResult.idpResponse?.error?.errorCode!!,
                firebaseUIAuthResult.idpResponse?.error?.message!!
            )
            viewModel.errorInternal(getString(com.valsavo.client.strings.R.string.AUTH_FAILED))
        } else if (firebaseUIAuthResult.idpResponse == null) {
            viewModel.errorInternal(getString(com.valsavo.client.strings.R.string.AUTH_CANCELED))
        }
    }

    /**
     * The picked number goes into the field as its national part, and the country code field is
     * left as it is. Icon and view model are updated here because the watcher may not be attached
     * yet. A non-null return from phoneChanged ends here; otherwise, including cancel or no
     * number, phones (not tablets) get focus and the keyboard.
     */
    private fun onHintResult(result: ActivityResult?) {
        if (result != null) {
            val intent = result.data
            val credential =
                intent?.let {
                    IntentCompat.getParcelableExtra(
                        it,
                        "com.google.android.gms.credentials.Credential",
                        Credential::class.java
                    )
                }
            if (credential != null) {
                credential.id?.let {
                    binding.inputPhoneNumber.etPhone.setText(extractNationalNumber(it))
                    val containsText = binding.inputPhoneNumber.etPhone.getRawText().isNotEmpty()
                    binding.inputPhoneNumber.etPhone.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        if (containsText) R.drawable.ic_close else 0,
                        0
                    )
                    if (viewModel.phoneChanged(
                            binding.inputPhoneNumber.countryCodeTxt.text.toString(),
                            binding.inputPhoneNumber.etPhone.getRawText(),
                            binding.inputPhoneNumber.etPhone.getMask() ?: ""
                        ) != null
                    ) {
                        return
                    }
                }
            }
            if (!isTablet()) {
                binding.inputPhoneNumber.etPhone.requestFocus()
                showKeyBoard()
            }
        }
    }

    /**
     * Parsing with a null region succeeds only for numbers that start with "+": "+12025550123"
     * gives "2025550123". Any other input throws NumberParseException, and the input is returned
     * unchanged. nationalNumber is numeric, so leading zeros are lost.
     */
    private fun extractNationalNumber(phoneNumber: String): String {
        val phoneUtil: PhoneNumberUtil = PhoneNumberUtil.getInstance()
        return try {
            val pn = phoneUtil.parse(phoneNumber, null)
            pn?.nationalNumber?.toString() ?: phoneNumber
        } catch (ex: Exception) {
            phoneNumber
        }
    }

    /**
     * Focus is cleared and then requested again so the request has an effect even when the field
     * already had focus, before the keyboard is asked for.
     */
    private fun showKeyBoard() {
        binding.inputPhoneNumber.etPhone.clearFocus()
        binding.inputPhoneNumber.etPhone.requestFocus()
        val imm =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(
            binding.inputPhoneNumber.etPhone,
            InputMethodManager.SHOW_IMPLICIT
        )
    }
}
