/*
 * Keeps the voice mail settings screen in step with the recording list flow while the fragment is
 * at least in the given lifecycle state. Each emitted list goes to the list adapter, and an empty
 * list shows the hint text. The record button's icon, description and touch handling are switched
 * against the view model's limit on voice messages. Collection is cancelled when the lifecycle
 * drops below that state and starts again when it returns.
 */
package com.valsavo.client.modules.cameras.fenrofen.ui.settings.voice_mail

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fenrofen.sdk.R
import com.valsavo.client.theme.ThemeColorsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun launchAndCollectVoiceList3(fragment: Fragment, minActiveState: Lifecycle.State, flow: Flow<List<Any>>, settings: VoiceMailSettingsFragment) {
    fragment.repeatOnLifecycle(minActiveState) {
        flow.collect(object : FlowCollector<List<Any>> {
            override suspend fun emit(value: List<Any>) {
                val list = value
                // An empty list clears the adapter rather than skipping it, so stale rows
                // disappear; a null adapter is skipped by the safe call.
                if (list.isEmpty()) {
                    settings.voiceListRecordingBinding.decription.visibility = View.VISIBLE
                    settings.listAdapter?.setItems(emptyList())
                } else {
                    // The hint is hidden only on its visible-to-gone change, so the resize
                    // transition is not restarted for every non-empty emission.
                    if (settings.voiceListRecordingBinding.decription.visibility == View.VISIBLE) {
                        // Animate the bottom sheet resize when the empty-list hint disappears
                        (settings.parentFragment as? BottomSheetDialogFragment)?.dialog
                            ?.findViewById<View>(R.id.design_bottom_sheet)
                            ?.let { it as? ViewGroup }
                            ?.let { TransitionManager.beginDelayedTransition(it, AutoTransition().apply { duration = 150 }) }
                        settings.voiceListRecordingBinding.decription.visibility = View.GONE
                    }
                    settings.listAdapter?.setItems(list)
                }
                // This check is independent of the empty check: with a limit of 5, four recordings
                // keep the active icon and listener, while five or more swap to the off icon.
                if (list.size < settings.viewModel.maxVoiceMessages()) {
                    settings.voiceRecordingBinding.decription.setTextColor(ThemeColorsRepository.descriptionTextColor())
                    settings.voiceRecordingBinding.decription.setText(com.valsavo.client.strings.R.string.description_voice_record)
                    val recordBut = settings.voiceRecordingBinding.recordBut
                    val drawable = ContextCompat.getDrawable(settings.requireContext(), com.valsavo.client.R.drawable.ic_record_voice)
                    // Coil loads the drawable into recordBut asynchronously, with the button as
                    // its target.
                    Coil.imageLoader(recordBut.context)
                        .enqueue(ImageRequest.Builder(recordBut.context).data(drawable).target(recordBut).build())
                    // A new RecordTouchListener replaces any previous listener on every emission
                    // below the limit.
                    settings.voiceRecordingBinding.recordBut.setOnTouchListener(RecordTouchListener(settings))
                } else {
                    settings.voiceRecordingBinding.decription.setTextColor(ThemeColorsRepository.descriptionTextColor())
                    settings.voiceRecordingBinding.decription.setText(com.valsavo.client.strings.R.string.voice_mail_list_max)
                    val recordBut = settings.voiceRecordingBinding.recordBut
                    val drawable = ContextCompat.getDrawable(settings.requireContext(), com.valsavo.client.R.drawable.ic_record_voice_off)
                    Coil.imageLoader(recordBut.context)
                        .enqueue(ImageRequest.Builder(recordBut.context).data(drawable).target(recordBut).build())
                    // The button stays visible, but its touch handling is swapped for the shared
                    // listener held by SubscribeStates4Holder.
                    settings.voiceRecordingBinding.recordBut.setOnTouchListener(SubscribeStates4Holder.noOpTouchListener)
                }
            }
        })
    }
}
