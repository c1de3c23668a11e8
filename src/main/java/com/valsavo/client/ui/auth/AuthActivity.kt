/*
 * Runs the sign-in screen, which collects a dial code and phone number, a password and a
 * confirmation code. Every edit and button press goes to an AuthPresenter, and the presenter
 * drives the screen back through the AuthView callbacks. attachPresenter must supply the presenter
 * before it is used. onResume binds the presenter and then adds the text watchers, and onPause
 * removes the watchers before unbinding, so edits reach the presenter only while it is bound. A
 * view animator switches between content pages. A successful sign-in leaves for either the sharing
 * screen or the main screen.
 */
package com.valsavo.client.ui.auth

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import com.google.android.material.snackbar.Snackbar
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.activities.CodeChooseActivity
import com.valsavo.client.activities.SharingActivity
import com.valsavo.client.base.BaseActivity
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.modules.main_screens.main_activity.MainActivity
import com.valsavo.client.utils.AndroidUtils
import kotlinx.android.synthetic.main.activity_auth.*

class AuthActivity : BaseActivity(), AuthView {
    companion object {
        /**
         * Request code for the country-code picker; onActivityResult applies a result only when it
         * carries this code.
         */
        const val COUNTRY_CODE_CHANGE_REQUEST = 1
        /**
         * Mask restored on the phone field when the picked country code has an empty format.
         */
        const val DEFAULT_PHONE_MASK = "XXXXX XXXXX XXXXX"
        /**
         * Intent extra key; a true value makes onCreate start in change-password mode and skip the
         * sign-in-only setup.
         */
        const val CHANGE_PASSWORD_ONLY = "CHANGE_PASSWORD_ONLY"
    }

    // lateinit: any watcher or listener that fires before attachPresenter has run throws on first
    // access.
    private lateinit var authPresenter: AuthPresenter
    // Kept so that showLoading(false) leaves the forgotten-password link hidden while a new
    // password is being set.
    private var newPasswordMode = false
    // Remembers the last showPrivacyPolicy value so that showLoading(false) restores the policy
    // link only if the presenter had shown it.
    private var privacyPolicyShown = false
    // Loaded once from the application context; onCreate applies it only on tablets.
    private val lightFont =
        ResourcesCompat.getFont(ValsavoApplication.getContext(), R.font.circe_light)

    // Opens the privacy policy page in a browser. It starts from the application context, which is
    // not an activity, so FLAG_ACTIVITY_NEW_TASK is required. Failures such as no browser are
    // logged and reported with a toast.
    private val privacyPolicySpan = object : ClickableSpan() {
        override fun onClick(textView: View) {
            val browserIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://valsavo.com/confidentiality"))
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                ValsavoApplication.getContext().startActivity(browserIntent)
            } catch (e: Exception) {
                AndroidUtils.log(e)
                Toast.makeText(this@AuthActivity, R.string.common_error_key, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Same as the privacy span, but for the terms-of-use page.
    private val termsOfUseSpan = object : ClickableSpan() {
        override fun onClick(textView: View) {
            val browserIntent = Intent(
                Intent.ACTION_VIEW, Uri.parse("https://valsavo.com/usloviya-ispolzovaniya/")
            )
            browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                ValsavoApplication.getContext().startActivity(browserIntent)
            } catch (e: Exception) {
                AndroidUtils.log(e)
                Toast.makeText(this@AuthActivity, R.string.common_error_key, Toast.LENGTH_SHORT).show()
            }
        }
    }

    // Keeps the clear icon, the font sizes and the presenter in step with the phone field after
    // each change.
    private val phoneTextWatcher = object : TextWatcher {
        override fun afterTextChanged(seq: Editable?) {
            // The raw text, not the masked display text, decides whether the clear icon shows.
            val isPhoneNotEmpty = etPhone.rawText.isNotEmpty()
            etPhone.setCompoundDrawablesWithIntrinsicBounds(
                0, 0,
                if (isPhoneNotEmpty) {
                    R.drawable.ic_close
                } else {
                    0
                },
                0
            )

            // resizable_phone receives each change in onTextChanged before this runs, so its
            // current size is copied to the dial code and the phone field to keep them matching.
            // If it is absent, the sizes are left alone. An empty field resets all three to the
            // base dimension.
            if (isPhoneNotEmpty) {
                val textSize = resizable_phone?.textSize
                if (textSize != null) {
                    countryCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                    etPhone.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
                }
            } else {
                val basicTextSize = resources.getDimension(R.dimen.text_size_auth_page_input_field)
                resizable_phone?.setTextSize(TypedValue.COMPLEX_UNIT_PX, basicTextSize)
                countryCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, basicTextSize)
                etPhone.setTextSize(TypedValue.COMPLEX_UNIT_PX, basicTextSize)
            }
            // Sends the raw digits and the current mask on every change; onActivityResult makes
            // the same call after the mask changes.
            authPresenter.phoneChanged(
                etPhone.rawText,
                etPhone.mask
            )
        }

        override fun beforeTextChanged(seq: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(seq: CharSequence?, start: Int, before: Int, count: Int) {
            // onTextChanged runs before afterTextChanged, so the mirror view holds the new text by
            // the time its size is read.
            resizable_phone?.text = seq.toString()
        }
    }

    private val passwordTextWatcher = object : TextWatcher {
        override fun afterTextChanged(seq: Editable?) {
            // A null Editable is reported as an empty password.
            authPresenter.passwordChanged(seq?.toString() ?: "")
        }

        override fun beforeTextChanged(seq: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(seq: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    private val codeTextWatcher = object : TextWatcher {
        override fun afterTextChanged(seq: Editable?) {
            // A null Editable is reported as an empty code.
            authPresenter.codeChanged(seq?.toString() ?: "")
        }

        override fun beforeTextChanged(seq: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(seq: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_auth)
        initToolbar()

        // The keyboard's Done key acts as tapping authorize only while the button is enabled. It
        // is consumed either way.
        etPhone.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (authorizeButton.isEnabled) {
                    authorizeButton.performClick()
                }
                true
            } else {
                false
            }
        }

        etPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (authorizeButton.isEnabled) {
                    authorizeButton.performClick()
                }
                true
            } else {
                false
            }
        }

        // Joins the dial code and the raw phone, then strips everything except digits and '+'. For
        // example, "+7" and "912 345" become "+7912345".
        authorizeButton.setOnClickListener {
            val dialCode = countryCode.text.toString()
            val phone = (dialCode + etPhone.rawText).replace("[^\\d+]".toRegex(), "")
            val password = etPassword.text.toString()
            authPresenter.authorizeClicked(phone, password)
        }

        contentAnimator.inAnimation =
            AnimationUtils.loadAnimation(this, R.anim.register_fragments_fade_in_right)
        contentAnimator.outAnimation =
            AnimationUtils.loadAnimation(this, R.anim.register_fragments_fade_out)

        // Change-password mode skips everything in the else branch. The forgotten-password link
        // gets no listener, the policy text stays unset, the dial code is not clickable and the
        // clear-icon tap is not handled.
        if (intent.extras != null && intent.extras!!.getBoolean(CHANGE_PASSWORD_ONLY, false)) {
            newPasswordMode = true
            authPresenter.setChangePasswordMode()
        } else {
            tvForgottenPassword.setOnClickListener {
                authPresenter.forgotPasswordClicked()
            }
            // Without LinkMovementMethod the ClickableSpans would not receive taps.
            privacyPolicy.movementMethod = LinkMovementMethod.getInstance()
            val privacyPolicyText = getString(R.string.account_privacy_policy)
            val privacyPolicyWord = getString(R.string.confidentiality)
            val and = getString(R.string.account_privacy_policy_and)
            val termsOfUse = getString(R.string.use_terms)
            // The four parts are joined by single spaces. The policy word starts after the prefix
            // plus one space. Terms start after the prefix, the word and the "and" text plus three
            // spaces, written as +1 and +2. For example, "Read policy and terms" puts the policy
            // span at 5..11 and the terms span at 16..21.
            val spannableString =
                SpannableString("$privacyPolicyText $privacyPolicyWord $and $termsOfUse")
            spannableString.setSpan(
                privacyPolicySpan,
                privacyPolicyText.length + 1,
                privacyPolicyText.length + 1 + privacyPolicyWord.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                termsOfUseSpan,
                privacyPolicyText.length + 1 + privacyPolicyWord.length + and.length + 2,
                privacyPolicyText.length + 1 + privacyPolicyWord.length + and.length + 2 + termsOfUse.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            privacyPolicy.let {
                privacyPolicy.text = spannableString
            }

            // The picked code comes back through onActivityResult with
            // COUNTRY_CODE_CHANGE_REQUEST.
            countryCode.setOnClickListener {
                // let the user pick a country code
                startActivityForResult(
                    Intent(this, CodeChooseActivity::class.java),
                    COUNTRY_CODE_CHANGE_REQUEST
                )
            }
            // tapping the close icon clears the phone field
            etPhone.setOnTouchListener(object : View.OnTouchListener {
                @SuppressLint("ClickableViewAccessibility")
                override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                    // Only on finger lift, and only when an end drawable exists: a touch within
                    // the last drawable-width pixels clears the field. For example, a width of 600
                    // and an icon of 48 clear at x >= 552. Clearing fires the watcher, which hides
                    // the icon and resets the sizes. Returning false lets the field still handle
                    // the touch for focus and cursor.
                    if (event!!.action == MotionEvent.ACTION_UP) {
                        if (etPhone.compoundDrawables[2] != null) {

                            if (event.x >= (etPhone.width - etPhone.compoundDrawables[2].bounds.width())) {
                                etPhone.setText("")
                            }
                        }
                    }
                    return false
                }

            })

            // On tablets only, the titles and the code description use the light font.
            if (isTablet()) {
                tvPhoneTitle.typeface = lightFont
                tvPasswordTitle.typeface = lightFont
                checkCodeDesc.typeface = lightFont
            }
        }
    }

    // Sets the label first, then delegates the enabled state to the single-argument overload.
    override fun enableAuthorizeButton(enable: Boolean, text: String) {
        authorizeButton.text = text
        enableAuthorizeButton(enable)
    }

    override fun enableAuthorizeButton(enable: Boolean) {
        authorizeButton.isEnabled = enable
    }

    // An invite URL extra sends the user to the sharing screen with the URL as data. Otherwise the
    // main screen opens with CLEAR_TASK and NEW_TASK, which empties the back stack. This screen
    // finishes in both cases.
    override fun authorized() {
        val housInviteUrl = intent.getStringExtra("hous_invite_url")
        val intent =
            if (housInviteUrl != null) {
                Intent(this, SharingActivity::class.java).apply {
                    data = Uri.parse(housInviteUrl)
                }
            } else {
                Intent(this, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("tab", true)
                    putExtra("ADD_INTERNAL_CONTROLLER_KEY", true)
                }
            }
        startActivity(intent)
        finish()
    }

    // Switches page and empties the password and code fields, which also notifies the presenter if
    // the watchers are registered. It then refreshes the clear icon and rebuilds the code-sent
    // line from the presenter's formatted phone.
    override fun showContent(content: Int) {
        contentAnimator.displayedChild = content
        etPassword.setText("")
        etCode.setText("")
        etPhone.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (etPhone.rawText.isNotEmpty()) R.drawable.ic_close else 0,
            0
        )
        val phone = "${getString(R.string.code_was_sent)} ${
            AndroidUtils.format(authPresenter.formattedPhone)
        }"
        codeSubtext.text = phone
    }

    // While loading, the spinner replaces the links and the code subtext. Ending restores them
    // subject to privacyPolicyShown and newPasswordMode.
    override fun showLoading(loading: Boolean) {
        if (loading) {
            progress.visibility = View.VISIBLE
            privacyPolicy.visibility = View.GONE
            codeSubtext.visibility = View.GONE
            tvForgottenPassword.visibility = View.GONE
        } else {
            progress.visibility = View.GONE
            if (privacyPolicyShown) privacyPolicy.visibility = View.VISIBLE
            codeSubtext.visibility = View.VISIBLE
            if (!newPasswordMode) tvForgottenPassword.visibility = View.VISIBLE
        }
    }

    // errorTitle is a string resource id; the snackbar is anchored to the page animator.
    override fun showError(errorTitle: Int) {
        val snackBar = Snackbar.make(contentAnimator, errorTitle, Snackbar.LENGTH_SHORT)
        snackBar.show()
    }

    // The policy link and the phone subtext take turns occupying the same place.
    override fun showPrivacyPolicy(show: Boolean) {
        privacyPolicyShown = show
        phoneSubtext.visibility = if (show) View.GONE else View.VISIBLE
        privacyPolicy.visibility = if (show) View.VISIBLE else View.GONE
    }

    // Switches the password title and hides the forgotten-password link while a new password is
    // being created.
    override fun setCreatingNewPasswordMode(creating: Boolean) {
        newPasswordMode = creating
        tvPasswordTitle.setText(if (creating) {
            R.string.account_new_password_reg
        } else {
            R.string.enter_password
        })
        tvForgottenPassword.visibility = if (creating) View.GONE else View.VISIBLE
    }

    // A focused view is needed for the window token; with no focus, nothing is hidden.
    override fun hideKeyboard() {
        val view = currentFocus
        if (view != null) {
            (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
                view.windowToken, 0
            )
        }
    }

    // An error shows the given resource in red. Clearing it rebuilds the same code-sent line as
    // showContent, in the disabled color.
    override fun showCodeError(show: Boolean, resource: Int) {
        if (show) {
            codeSubtext.text = getString(resource)
            codeSubtext.setTextColor(ContextCompat.getColor(this, R.color.red))
        } else {
            val phone =
                "${getString(R.string.code_was_sent)} ${AndroidUtils.format(authPresenter.formattedPhone)}"
            codeSubtext.text = phone
            codeSubtext.setTextColor(ContextCompat.getColor(this, R.color.disabled))
        }
    }

    // Reuses the presenter stored under this view id, so its state survives recreation, and
    // creates one if none is stored. A null view id throws here.
    override fun attachPresenter() {
        authPresenter = PresentersStorage.getPresenter(getViewId()!!) as AuthPresenter? ?: AuthPresenter()
    }

    override fun getPresenter(): AuthPresenter {
        return authPresenter
    }

    override fun getContext(): AuthActivity {
        return this
    }

    override fun onResume() {
        super.onResume()
        // Binding comes before the watchers are added, so the first edit reaches a bound
        // presenter.
        authPresenter.bind(this)
        etPhone.addTextChangedListener(phoneTextWatcher)
        etPassword.addTextChangedListener(passwordTextWatcher)
        etCode.addTextChangedListener(codeTextWatcher)
    }

    override fun onPause() {
        super.onPause()
        // Watchers are removed before unbinding, so no edit reaches an unbound presenter.
        etPhone.removeTextChangedListener(phoneTextWatcher)
        etPassword.removeTextChangedListener(passwordTextWatcher)
        etCode.removeTextChangedListener(codeTextWatcher)
        authPresenter.unbind()
    }

    // Shows the back arrow; its taps arrive as android.R.id.home in onOptionsItemSelected.
    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Routes the toolbar back arrow through the presenter, the same as the system back
                // key.
                authPresenter.backClicked()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for every result, even a cancelled pick: it refocuses the phone field and forces
        // the keyboard open.
        etPhone.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS)

        if ((requestCode == COUNTRY_CODE_CHANGE_REQUEST) && (resultCode == Activity.RESULT_OK) && (data != null)) {
            // The CODE extra must hold a CodeData, or the cast throws.
            val code = data.getSerializableExtra("CODE") as AndroidUtils.CodeData
            countryCode.text = code.code
            // An empty format falls back to the default mask; otherwise the country's format is
            // used and the caret moves to the end. The presenter is told in both cases so that it
            // sees the new mask.
            if (code.format.isEmpty()) {
                etPhone.mask = DEFAULT_PHONE_MASK
                authPresenter.phoneChanged(etPhone.rawText, etPhone.mask)
            } else {
                etPhone.mask = code.format
                etPhone.setSelection(etPhone.text!!.length)
                authPresenter.phoneChanged(etPhone.rawText, etPhone.mask)
            }
        }
    }

    // The presenter decides what back does; back() is the path that runs the default behaviour.
    override fun onBackPressed() {
        authPresenter.backClicked()
    }

    override fun back() {
        super.onBackPressed()
    }
}
