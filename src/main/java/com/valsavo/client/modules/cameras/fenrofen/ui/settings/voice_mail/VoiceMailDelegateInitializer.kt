/*
 * Sets up one voice-mail row view holder: the listeners are attached once, and the bind block
 * redraws the row whenever an item is bound. The listeners read `helper.item` when clicked, so
 * they act on whichever item the holder currently shows. Playback, selection and deletion go
 * through the fragment and its view model. The row also reads the fragment's choose mode and
 * enables its send button. A guest flag turns off the ripple, swipe and delete on every row.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.core.view.isVisible
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder
import com.valsavo.client.R
import com.valsavo.client.databinding.ItemVoiceMailBinding
import com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail.model.VoiceMailInfoChecked
import com.valsavo.client.utils.clickWithDebounce
import com.valsavo.client.utils.imgPress
import coil.load

internal class VoiceMailDelegateInitializer(
    private val isGuest: Boolean,
    private val fragment: VoiceMailSettingsFragment,
) : (AdapterDelegateViewBindingViewHolder<VoiceMailInfoChecked, ItemVoiceMailBinding>) -> Unit {
    override fun invoke(helper: AdapterDelegateViewBindingViewHolder<VoiceMailInfoChecked, ItemVoiceMailBinding>) {
        // Press feedback comes from a touch listener, kept apart from the debounced click below.
        helper.binding.playVoice.setOnTouchListener(imgPress())

        helper.binding.playVoice.clickWithDebounce {
            // Any current playback stops first, so at most one clip plays. A clip with a local
            // file plays at once; one without is fetched by URL, keyed by name plus id.
            fragment.viewModel.stopPCMVoice()
            if (helper.item.voiceFile != null) {
                fragment.viewModel.setPlayingState(helper.item.voiceId)
                fragment.viewModel.playPCMVoice(helper.item.voiceFile!!)
            } else {
                fragment.viewModel.downloadAndPlayVoice(helper.item.voiceUrl ?: "", helper.item.voiceName + helper.item.voiceId)
            }
        }

        if (isGuest) {
            // Guests get no ripple, and their swipe panel is locked so its edit and delete buttons
            // can't be revealed.
            helper.binding.card.rippleColor = ColorStateList.valueOf(Color.TRANSPARENT)
        }
        helper.binding.swipeRevealLayout.setLockDrag(isGuest)

        helper.binding.editButton.clickWithDebounce {
            helper.binding.swipeRevealLayout.close(true)
        }

        helper.binding.deleteButton.isVisible = !isGuest
        helper.binding.deleteButton.clickWithDebounce {
            helper.binding.swipeRevealLayout.close(true)
            // A row with a null id opens no delete dialog.
            helper.item.voiceId?.let { fragment.showDeleteVoiceMailDialog(it) }
        }

        helper.binding.checkGroup.clickWithDebounce {
            // Selecting writes the id to the view model and enables send directly, without going
            // through observed state.
            fragment.viewModel.selectedVoiceId = helper.item.voiceId
            fragment.blueButtonBinding.btnSend.isEnabled = true
            fragment.viewModel.selectedVoiceMes(helper.item.voiceId)
        }

        // Empty payloads mean a full bind. Non-empty payloads refresh only the play icon and
        // progress, leaving the name and check state as they are.
        helper.bind { payloads ->
            if (payloads.isNotEmpty()) {
                // Partial update: only the play state and progress are refreshed
                payloads.forEach {
                    (it as? Collection<*>)?.let {
                        it.forEach {
                            if (it is VoiceMailSettingsFragment.ChangeProgressPayload) {
                                if (helper.item.isPlaying) {
                                    helper.binding.playVoice.load(R.drawable.ic_big_stop)
                                } else {
                                    helper.binding.playVoice.load(R.drawable.ic_big_play)
                                }

                                if (helper.item.isPlaying) {
                                    // Progress animates only while playing with a value above
                                    // zero. Otherwise it snaps to 0, so a stopped row shows an
                                    // empty bar.
                                    if (helper.item.progress > 0) {
                                        helper.binding.progress.setProgressCompat(helper.item.progress, true)
                                    } else {
                                        helper.binding.progress.setProgressCompat(0, false)
                                    }
                                } else {
                                    helper.binding.progress.setProgressCompat(0, false)
                                }
                            }
                        }
                    }
                }
            } else {
                // The check group shows only in choose mode. Exactly one of the checked and
                // unchecked icons is visible.
                helper.binding.checkGroup.isVisible = fragment.chooseMode
                helper.binding.checkedIcon.isVisible = helper.item.isChecked
                helper.binding.uncheckedIcon.isVisible = !helper.item.isChecked
                helper.binding.nameVoice.text = helper.item.voiceName

                // These icon and progress rules repeat the partial-update path, so both paths draw
                // a row the same way.
                if (helper.item.isPlaying) {
                    helper.binding.playVoice.load(R.drawable.ic_big_stop)
                } else {
                    helper.binding.playVoice.load(R.drawable.ic_big_play)
                }

                if (helper.item.isPlaying) {
                    if (helper.item.progress > 0) {
                        helper.binding.progress.setProgressCompat(helper.item.progress, true)
                    } else {
                        helper.binding.progress.setProgressCompat(0, false)
                    }
                } else {
                    helper.binding.progress.setProgressCompat(0, false)
                }
            }
        }
    }
}
