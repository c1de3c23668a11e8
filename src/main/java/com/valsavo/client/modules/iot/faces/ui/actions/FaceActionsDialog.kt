/*
 * Bottom sheet that offers to cancel or delete one face, identified by an id passed in through
 * fragment arguments. Delete clicks go to the view model with that id. The sheet closes either at
 * once on cancel or when the view model's dismiss stream emits. Build it through create so the id
 * argument is present.
 */
package com.valsavo.client.modules.iot.faces.ui.actions

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.DialogFaceActionsBinding
import com.valsavo.client.utils.argNotNull
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class FaceActionsDialog : BaseBottomSheetFragment(R.layout.dialog_face_actions) {

    private val viewModel: FaceActionsViewModel by viewModel()

    /**
     * Reads the id that create stores under FACE_ID.
     */
    private val faceId: Int by argNotNull(FACE_ID)

    // The binding is resolved reflectively; with a wrapping layout the content is the first child of the container
    private val binding: DialogFaceActionsBinding by lazy {
        if (layout != null) {
            DialogFaceActionsBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0)) as DialogFaceActionsBinding
        } else {
            DialogFaceActionsBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, requireView()) as DialogFaceActionsBinding
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on return, so
            // dismiss is never called while stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getDismiss().collect {
                    dismiss()
                }
            }
        }

        binding.cancel.setOnClickListener { dismiss() }
        // Does not close the sheet itself; closing waits for the view model's dismiss emission
        // collected above.
        binding.delete.setOnClickListener { viewModel.delete(faceId) }
    }

    companion object {
        private const val FACE_ID = "face_id"

        /**
         * Wraps the id in the arguments bundle so it survives fragment recreation.
         */
        fun create(faceId: Int) =
            FaceActionsDialog().apply {
                arguments = bundleOf(FACE_ID to faceId)
            }

        const val TAG = "FaceActionsDialog"
    }
}
