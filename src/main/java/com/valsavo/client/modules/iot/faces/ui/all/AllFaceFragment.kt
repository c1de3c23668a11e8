/*
 * Shows the user's faces in a three-column grid and turns taps on them into dialogs, navigation or
 * the subscription screen. The grid is fed by collecting the view model's allFace stream while the
 * view is at least started, and each list goes to the adapter. When the view is created, one
 * coroutine asks the view model two things in order: first whether to suggest deleting unsynced
 * faces, then whether to show the face limit dialog. Either button on the unsynced-faces dialog
 * leads to handleDeleteSuggest through its dismiss listener.
 */
package com.valsavo.client.modules.iot.faces.ui.all

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valsavo.client.R
import com.valsavo.client.databinding.FragmentAllFacesBinding
import com.valsavo.client.modules.iot.faces.ui.actions.FaceActionsDialog
import com.valsavo.client.modules.settings.app.subscription.ui.SubscriptionActivity
import com.valsavo.client.ui.view.WrapContentGridLayoutManager
import com.valsavo.client.utils.alsoWhenFalse
import com.valsavo.client.utils.animatedNavOptions
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale
import kotlinx.coroutines.launch
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

class AllFaceFragment : Fragment(R.layout.fragment_all_faces) {

    private val viewModel by viewModel<AllFaceViewModel>()

    private val binding: FragmentAllFacesBinding by viewBinding(createMethod = CreateMethod.BIND)
    /**
     * The adapter belongs to the fragment, not the view, so it is reused when the view is
     * recreated. Its listeners reach the view model and fragment methods only at click time.
     */
    private val adapter: AllFaceAdapter = AllFaceAdapter(
        clickListener = { face ->
            if (face.error != null) {
                // Only faces that carry an error react to a tap. A tap on an error-free face does
                // nothing.
                showFaceError(face)
            }
        },
        longClickListener = { face ->
            FaceActionsDialog.create(face.id)
                .show(parentFragmentManager, "FaceActionsDialog")
        },
        addNewListener = { isDisabled, currentFaces ->
            if (viewModel.hasProSubscriptionUser()) {
                // For pro users, isDisabled means the add tile is at its limit. The count is
                // formatted with Locale.US, so 5 faces shows as the digits "5" whatever the device
                // locale.
                if (isDisabled) {
                    showLimitDialog(
                        message = getString(StringsR.string.face_id_dialog_add_error_facess_desc)
                            .format(Locale.US, currentFaces)
                    )
                } else if (!isDisabled) {
                    findNavController().navigate(
                        R.id.faceOverviewFragment,
                        null,
                        animatedNavOptions
                    )
                }
            } else {
                // Users without a pro subscription are sent to the subscription screen. If the
                // fragment has no context, nothing happens.
                context?.let {
                    it.startActivity(SubscriptionActivity.newIntent(it, true))
                }
            }
        },
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            content.addItemDecoration(FaceIdDivider())
            content.layoutManager =
                WrapContentGridLayoutManager(requireActivity(), 3)
            // setHasStableIds throws if the adapter already has observers, which can happen when
            // this field-held adapter is attached again. runCatching swallows that exception.
            kotlin.runCatching { adapter.setHasStableIds(false) }
            content.adapter = adapter
            content.itemAnimator = null
        }

        val allFace = viewModel.allFace
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and starts again from the
            // stream's current state when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                allFace.collect { faces ->
                    if (isAdded) {
                        adapter.submitList(faces)
                    }
                }
            }
        }

        // The two checks run one after the other in the same coroutine, so the unsynced-faces
        // dialog is built before the limit dialog when both apply.
        lifecycleScope.launch {
            if (viewModel.isNotSyncedFacesDeleteSuggestNeedShow()) {
                showNotSyncedFacesDialog(
                    onDeleteClick = { _, _ ->
                        viewModel.deleteAllNotSyncedFaces()
                        viewModel.setNotSyncedFacesDeleteSuggestShowed()
                    }, onCancel = { _, _ ->
                        handleDeleteSuggest()
                    })
            }

            if (viewModel.isLimitFaceIdNeedShow()) {
                showLimitDialog(message = getString(StringsR.string.face_id_dialog_limit_facess_desc))
            }
        }
    }

    private fun handleDeleteSuggest() {
        arguments?.let {
            // getBoolean returns false when the key is absent. If there is no arguments bundle at
            // all, nothing is marked.
            it.getBoolean("EXTRA_NOT_RESET_FACE_ID_DELETE_SUGGEST").alsoWhenFalse {
                viewModel.setNotSyncedFacesDeleteSuggestShowed()
            }
        }
    }

    private fun showLimitDialog(message: String) {
        MaterialAlertDialogBuilder(requireContext(), ThemeR.style.AppTheme_MaterialDialogTheme)
            .setTitle(getString(StringsR.string.face_id_dialog_limit_facess_header))
            .setMessage(message)
            .setPositiveButton(StringsR.string.common_ok, ::onLimitDialogOk)
            .create()
            .show()
    }

    private fun onLimitDialogOk(dialog: DialogInterface, which: Int) {

    }

    private fun showFaceError(face: UiFaceItem.Face) {
        // Only LIMIT_ERROR opens a dialog. Every other error value is ignored.
        when (face.error) {
            UiFaceError.LIMIT_ERROR -> {
                showDeleteFaceDialog(
                    message = getString(StringsR.string.face_id_dialog_limit_facess_desc),
                    faceId = face.id
                )
            }

            else -> {}
        }
    }

    /**
     * The dialog has no negative button. It closes through back or an outside tap, and then no
     * deletion happens.
     */
    private fun showDeleteFaceDialog(message: String, faceId: Int) {
        MaterialAlertDialogBuilder(
            requireContext(),
            ThemeR.style.AppTheme_MaterialDialogTheme_PositiveButtonRed
        )
            .setTitle(getString(StringsR.string.face_id_dialog_limit_facess_header))
            .setMessage(message)
            .setPositiveButton(StringsR.string.main_delete) { dialog, which ->
                viewModel.delete(faceId)
            }
            .create()
            .show()
    }

    /**
     * Both callbacks are optional and default to null. Because the dialog cannot be cancelled,
     * only its buttons close it, and the dismiss listener then runs handleDeleteSuggest after
     * whichever callback fired.
     */
    private fun showNotSyncedFacesDialog(
        onCancel: ((dialogInterface: DialogInterface, which: Int) -> Unit)? = null,
        onDeleteClick: ((dialogInterface: DialogInterface, which: Int) -> Unit)? = null,
    ) {
        MaterialAlertDialogBuilder(
            requireContext(),
            ThemeR.style.AppTheme_MaterialDialogTheme_PositiveButtonRed
        )
            .setTitle(getString(StringsR.string.face_id_dialog_has_not_synced_faces_header))
            .setMessage(getString(StringsR.string.face_id_dialog_has_not_synced_faces_desc))
            .setPositiveButton(StringsR.string.main_delete) { dialog, which ->
                onDeleteClick?.invoke(dialog, which)

            }
            .setNegativeButton(
                // app string resource id
                StringsR.string.common_cancel
            ) { dialog, which -> onCancel?.invoke(dialog, which) }
            .setOnDismissListener { handleDeleteSuggest() }
            .setCancelable(false)
            .create()
            .show()
    }
}
