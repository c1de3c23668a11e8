/*
 * A fixed-height settings row that shows a user's avatar, a name, and either a phone number or an
 * email in one shared text view. The row inflates its layout into itself when built, sets its
 * padding and a ripple background once, and callers then fill it through the setters. The phone
 * and email setters write the same view, so whichever is called last wins. Hiding the row also
 * passes it to reinitDividers and removeSettingsBlockIfNeed, and getParams supplies the layout
 * params its parent should use.
 */
package com.valsavo.client.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import coil.load
import coil.size.Scale

import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.CellSettingProfileSelectorBinding
import com.valsavo.client.repositories.user.UserSettingsRepository
import com.valsavo.client.theme.R
import com.valsavo.client.utils.AndroidUtils

class ProfileItem(context: Context) : ConstraintLayout(context) {

    /**
     * With attachToRoot true, inflate adds the layout's views to this row and returns the row
     * itself, which the binding is then bound to.
     */
    val binding = CellSettingProfileSelectorBinding.bind(
        LayoutInflater.from(context).inflate(com.valsavo.client.R.layout.cell_setting_profile_selector, this, true)
    )

    init {
        AndroidUtils.setPaddingRTL(
            this,
            0,
            AndroidUtils.px(ValsavoApplication.getContext(), R.dimen.spacing_md),
            AndroidUtils.px(ValsavoApplication.getContext(), R.dimen.spacing_xxl),
            AndroidUtils.px(ValsavoApplication.getContext(), R.dimen.spacing_md)
        )
        AndroidUtils.setRippleBackground(this)
    }

    fun setAvatar(
        avatarUrl: String? = null,
        avatarUri: Uri? = null
    ) {
        val defaultAvatar = ContextCompat.getDrawable(context, com.valsavo.client.R.drawable.ic_user_avatar)

        // A local Uri takes precedence, and avatarUrl is then ignored; the Uri is loaded with no
        // placeholder or error image.
        if (avatarUri != null) {
            binding.avatar.load(avatarUri) {
                scale(Scale.FIT)
            }
        } else {
            val cacheAvatarFile = UserSettingsRepository.cachedAvatar()
            // createFromPath yields null when the file cannot be decoded, so a missing or
            // unreadable cache falls back to the default avatar below.
            val cacheAvatarDrawable = cacheAvatarFile?.let { Drawable.createFromPath(it.path) }

            binding.avatar.load(avatarUrl) {
                // The cached avatar, or else the default one, is shown while the URL loads and
                // again if loading fails.
                placeholder(cacheAvatarDrawable ?: defaultAvatar)
                crossfade(false)
                error(cacheAvatarDrawable ?: defaultAvatar)
            }
        }
    }

    fun setName(text: String) {
        // An empty name is replaced by the account_name string, so setName("") displays that
        // resource.
        binding.nameText.text = text.ifEmpty {
            resources.getString(com.valsavo.client.strings.R.string.account_name)
        }
    }

    fun setPhone(text: String) {
        binding.phoneEmailText.text = text.ifEmpty {
            resources.getString(com.valsavo.client.strings.R.string.user_number_phone)
        }
        // The alignment is read from the current configuration at call time: END under a
        // right-to-left layout and START otherwise.
        binding.phoneEmailText.gravity = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            Gravity.END
        } else {
            Gravity.START
        }
    }

    fun setEmail(text: String) {
        binding.phoneEmailText.text = text.ifEmpty {
            resources.getString(com.valsavo.client.strings.R.string.email)
        }
        binding.phoneEmailText.gravity = if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            Gravity.END
        } else {
            Gravity.START
        }
    }

    /**
     * super runs first, so this.visibility already holds the new value when it is checked;
     * INVISIBLE and GONE both count as hidden.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        reinitDividers(this)
        if (this.visibility != VISIBLE) {
            removeSettingsBlockIfNeed(this)
        }
    }

    companion object {
        private val PARAMS = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            AndroidUtils.px(ValsavoApplication.getContext(), R.dimen.dp88)
        )

        /**
         * Returns the same instance on every call. It is built once, on first use of the
         * companion, from the application context, so a change to its fields reaches every row
         * that was given it.
         */
        fun getParams(): ConstraintLayout.LayoutParams {
            return PARAMS
        }
    }
}
