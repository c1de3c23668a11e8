/*
 * Base bottom sheet that shows a header, a body text and an optional image, with each subclass
 * supplying only resource ids. The newInstance factory maps an InfoType to its subclass. Binding
 * happens lazily after the view exists. onViewCreated then fills the texts and decides the image
 * visibility from the subclass overrides.
 */
package com.valsavo.client.modules.settings.device

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import coil.Coil
import coil.request.ImageRequest
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseBottomSheetFragment
import com.valsavo.client.databinding.FragmentInfoBottomSheetBinding
import com.valsavo.client.utils.alsoWhenTrue

abstract class InfoBottomSheetFragment : BaseBottomSheetFragment(R.layout.fragment_info_bottom_sheet) {
  /**
   * Created on first access, which must come after the view exists, because requireView throws
   * before then.
   */
  protected val binding by lazy {
    // When the base class provides a layout, the inflated content sits as the first child of the
    // container; otherwise the fragment root is bound directly.
    if (layout != null) {
      FragmentInfoBottomSheetBinding.bind(requireView().findViewById<ViewGroup>(R.id.container).getChildAt(0))
    } else {
      FragmentInfoBottomSheetBinding.bind(requireView())
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The style is set in onCreate so it is in place before the dialog is built.
    setStyle(DialogFragment.STYLE_NORMAL, com.valsavo.client.theme.R.style.AppTheme_ModalBottomSheetDialog_OnSurface)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.run {
      header.setText(headerTextResId)
      infoText.setText(infoTextResId)
      // The block enqueues an asynchronous Coil load of imageAboveRes into image; the image is
      // VISIBLE only when the call yields true and GONE otherwise.
      image.visibility = if (isImageAboveHeaderVisible.alsoWhenTrue {
        Coil.imageLoader(image.context).enqueue(ImageRequest.Builder(image.context).data(imageAboveRes).target(image).build())
      }) View.VISIBLE else View.GONE
    }
  }

  abstract val headerTextResId: Int
  abstract val infoTextResId: Int
  open val isImageAboveHeaderVisible = false
  /**
   * Subclasses that turn on isImageAboveHeaderVisible should override this too, as
   * RfFirmwareUpdateHintInfoBottomSheet does.
   */
  open val imageAboveRes = -1

  companion object {
    const val TAG = "InfoBottomSheet"
    /**
     * The when covers every InfoType, so a new constant will not compile until it gets a branch
     * here; each call returns a new fragment.
     */
    fun newInstance(type: InfoType) : InfoBottomSheetFragment {
      return when (type) {
        InfoType.WiFiSignalGeneral -> WiFiSignalGeneralInfoBottomSheet()
        InfoType.RfSignalGeneral -> RfSignalHintInfoBottomSheet()
        InfoType.AboutStickType -> StickTypeHintInfoBottomSheet()
        InfoType.StateRestoreHint -> StateRestoreHintInfoBottomSheet()
        InfoType.InvertSwitchHint -> InvertSwitchHintInfoBottomSheet()
        InfoType.InvertDriveHint -> InvertDriveHintInfoBottomSheet()
        InfoType.ClickLockHint -> ClickLockHintInfoBottomSheet()
        InfoType.ReverseRollerDirection -> ReverseRollerDirectionHintInfoBottomSheet()
        InfoType.RfFirmwareUpdateHint -> RfFirmwareUpdateHintInfoBottomSheet()
      }
    }
  }
}
