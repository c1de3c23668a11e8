/*
 * Builds the help-directories settings screen: a toolbar header, a search field that filters a
 * list of FAQ directories, and a bottom barcode button that opens the FAQ page for a scanned
 * device type. Everything is assembled in code during onViewCreated, where the adapter is created
 * and then fed by FaqHelper.createFaqDirectories. Typing in the search field calls the adapter's
 * filter. Tapping a directory, or scanning a barcode that ScanConverter recognises, goes to
 * openFaqPage, which replaces this fragment with FaqWebFragment. The camera permission check sits
 * between the bottom button and the scanner launch.
 */
package com.valsavo.client.modules.settings.app.faq

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.h6ah4i.android.widget.advrecyclerview.animator.SwipeDismissItemAnimator
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanIntentResult
import com.journeyapps.barcodescanner.ScanOptions
import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.databinding.DirectoriesRecyclerViewBinding
import com.valsavo.client.databinding.FragmentFaqDirectioriesBinding
import com.valsavo.client.modules.add_device.qr.qrscanner.ScanConverter
import com.valsavo.client.modules.add_device.qr.qrscanner.ScannerActivity
import com.valsavo.client.modules.settings.app.faq.data.FaqItem
import com.valsavo.client.modules.settings.app.faq.ui.recycler.FaqDirectoriesAdapter
import com.valsavo.client.modules.settings.app.faq.ui.recycler.LineDivider
import com.valsavo.client.modules.settings.app.faq.util.FaqHelper
import com.valsavo.client.ui.BlockHeaderItem
import com.valsavo.client.ui.DividerCell
import com.valsavo.client.ui.EditTextItem
import com.valsavo.client.ui.SettingBlockCell
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SettingsToolbarHeader
import com.valsavo.client.ui.isBottomSheet
import com.valsavo.client.ui.view.ErrorListener
import com.valsavo.client.ui.view.WrapContentLinearLayoutManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.coroutines.delayOnLifeCycle
import com.valsavo.client.utils.hasPermission
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

/**
 * The view comes from fragment_faq_directiories and is filled further in code; the binding only
 * wraps that inflated view rather than inflating its own.
 */
class FaqDirectoriesFragment : Fragment(R.layout.fragment_faq_directiories) {

    private val binding: FragmentFaqDirectioriesBinding by viewBinding(CreateMethod.BIND)
    /**
     * Set only in onViewCreated, so the search watcher and the scan flow depend on the view having
     * been created first.
     */
    private lateinit var adapterRecyclerView: FaqDirectoriesAdapter


    /**
     * Registered as a field initializer because a result launcher must be registered before the
     * fragment reaches STARTED; results come back through onScanResult in the companion.
     */
    private val scanLauncher: ActivityResultLauncher<ScanOptions> =
        registerForActivityResult(ScanContract()) { result ->
            onScanResult(this, result)
        }

    companion object {
        /**
         * Returns an empty Bundle, so the fragment takes no arguments.
         */
        fun newBundle() = Bundle()

        /**
         * Receives the fragment explicitly instead of capturing it, because it is a companion
         * function.
         */
        private fun onScanResult(fragment: FaqDirectoriesFragment, result: ScanIntentResult) {
            // Null contents means no barcode came back, for example when the scanner was closed,
            // and then nothing happens.
            if (result.contents != null) {
                // The scanned text is mapped to a device type key; that key is passed straight to
                // openFaqPage as the page name.
                val type = ScanConverter.convertBarcodeToDeviceTypeKey(result.contents)
                if (type == null) {
                    Toast.makeText(
                        fragment.requireContext(),
                        StringsR.string.scanner_incorrect_bar_cod,
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    fragment.openFaqPage(type)
                }
            }
        }

        /**
         * The click routes through the activity's back dispatcher, so any registered back
         * callbacks run just as for a hardware back press.
         */
        private fun onBackClick(fragment: FaqDirectoriesFragment, view: View) {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        private fun dismissDialog(di: DialogInterface, i: Int) {
            di.dismiss()
        }

        /**
         * Opens the system settings for this app so the user can grant camera access there, then
         * closes the dialog.
         */
        private fun onRedirectToSettingsClick(
            fragment: FaqDirectoriesFragment, di: DialogInterface, i: Int
        ) {
            AndroidUtils.redirectToAppSettings(fragment.requireActivity())
            di.dismiss()
        }
    }

    /**
     * Called before the permission check so the keyboard from the search field is hidden before
     * the scanner or the dialog shows.
     */
    private fun hideKeyboard() {
        // Gives window inset handling back to the system before the keyboard is hidden.
        WindowCompat.setDecorFitsSystemWindows(
            requireActivity().window,
            true
        )
        val inputManager =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        // Uses whichever view currently has focus in the activity, which is normally the search
        // field.
        val windowToken: IBinder? = activity?.currentFocus?.windowToken
        inputManager.hideSoftInputFromWindow(
            windowToken,
            0
        )
    }

    /**
     * If permission is already granted the scanner opens at once; otherwise the user is offered a
     * redirect to settings rather than a runtime permission request.
     */
    private fun checkCameraAndScan() {
        hideKeyboard()
        val cameraGranted = hasPermission(
            Manifest.permission.CAMERA
        )
        if (cameraGranted) launchScanner() else if (!cameraGranted) {
            showCameraPermissionDialog()
        }
    }

    /**
     * Negative button only dismisses; positive button goes to app settings via
     * onRedirectToSettingsClick.
     */
    private fun showCameraPermissionDialog() = MaterialAlertDialogBuilder(
        requireContext(),
        R.style.MaterialTheme_AlertDialog
    )
        .setMessage(StringsR.string.camera_permission_for_barcode)
        .setNegativeButton(com.valsavo.client.R.string.previewer_cancel_btn) { di, i ->
            dismissDialog(
                di,
                i
            )
        }
        .setPositiveButton(
            StringsR.string.redirect_action
        ) { di, i -> onRedirectToSettingsClick(this, di, i) }
        .create().show()

    /**
     * The page string is handed to FaqWebFragment.newBundle; it comes either from a tapped FaqItem
     * or from a scanned device type key.
     */
    private fun openFaqPage(page: String) {
        // slide_left is used for both enter and pop-enter, with no exit animation; the new
        // fragment replaces whatever is in content_frame under the tag "faq".
        parentFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_left, 0, R.anim.slide_left, 0)
            .replace(
                R.id.content_frame,
                FaqWebFragment::class.java,
                FaqWebFragment.newBundle(page),
                "faq"
            ).commit()
    }

    /**
     * Limits scanning to one-dimensional barcode formats and passes "faq" to
     * ScannerActivity.newScanOptions.
     */
    private fun launchScanner() {
        scanLauncher.launch(
            ScannerActivity.newScanOptions(
                "faq",
                ScanOptions.ONE_D_CODE_TYPES
            )
        )
    }

    /**
     * Builds the whole screen in order: header, search block, directory block, list and data, then
     * the bottom camera button.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val root = binding.root
        // The header is inserted at index 0 of the root so it sits above the layout's existing
        // children.
        val headerLayout = SettingLayout(requireContext()).apply {
            layoutParams = SettingLayout.paramsWithoutTopPadding
        }
        val title = getString(StringsR.string.menu_settings_help)
        val bottomSheet = isBottomSheet()
        val backListener = View.OnClickListener { clickedView ->
            onBackClick(
                this,
                clickedView
            )
        }
        val toolbarHeader = SettingsToolbarHeader(headerLayout.context)
        toolbarHeader.setTitle(title)
        toolbarHeader.setBackButton(backListener)
        headerLayout.addView(toolbarHeader)
        // Outside a bottom sheet the toolbar wraps its content and its title is left-aligned
        // instead of centred.
        if (!bottomSheet) {
            toolbarHeader.binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            toolbarHeader.binding.toolbar.setTitleCentered(false)
        }
        root.addView(headerLayout, 0)

        binding.container.apply {

            // Создание нового блока с поиском
            val mainHeadingBlock = SettingLayout(requireContext()).apply {
                layoutParams = SettingLayout.paramsWithoutTopPadding
            }

            val searchTextHeader = getString(StringsR.string.device_search_by_article)
            val searchTopMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
            val searchStartMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
            val searchEndMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
            val searchBottomMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
            val searchHeaderStartPadding = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
            val searchHeaderEndPadding = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
            // A block header is created only for non-blank text; with null, SettingBlockCell gets
            // no header.
            val searchBlockHeader: BlockHeaderItem? = if (!searchTextHeader.isBlank()) {
                BlockHeaderItem(
                    mainHeadingBlock.context,
                    tLeft = searchHeaderStartPadding,
                    tRight = searchHeaderEndPadding
                ).also { header ->
                    header.setMainText(searchTextHeader)
                    mainHeadingBlock.addView(header, BlockHeaderItem.params)
                }
            } else {
                null
            }
            val deviceSearchBlock = SettingBlockCell(mainHeadingBlock.context, searchBlockHeader, false, true)
            val searchBlockParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // setMargins sets left and right, then the start and end fields below are also set, so
            // that layout-direction-aware margins apply. The top margin is xs when there is header
            // text and xxl otherwise.
            searchBlockParams.setMargins(
                searchEndMargin,
                if (searchTextHeader.length > 0) AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
                else searchTopMargin,
                searchStartMargin,
                searchBottomMargin
            )
            searchBlockParams.marginStart = searchStartMargin
            searchBlockParams.marginEnd = searchEndMargin
            mainHeadingBlock.addView(deviceSearchBlock, searchBlockParams)

            val searchHint = getString(StringsR.string.settings_timezone_search)
            val searchIconPadding = AndroidUtils.px(deviceSearchBlock.context, ThemeR.dimen.spacing_md)
            val searchEdit = EditTextItem(deviceSearchBlock.context)
            searchEdit.setHint(searchHint)
            // The text is set before the watcher is attached, so it cannot call filter before
            // adapterRecyclerView is assigned further down.
            searchEdit.text = ""
            val searchTextColor = -1
            searchTextColor.takeIf { it != -1 }?.let {
                searchEdit.setTextColor(ContextCompat.getColor(searchEdit.context, it))
            }
            searchEdit.binding.editText.addTextChangedListener(object : TextWatcher {
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each keystroke passes the full current text to the adapter, which filters
                    // the directory list.
                    adapterRecyclerView.filter(text.toString())
                }

                override fun afterTextChanged(s: Editable?) {}

                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            })
            searchEdit.setLeftIcon(R.drawable.ic_search_help, searchIconPadding)
            searchEdit.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
            searchEdit.setImeOptions(EditorInfo.IME_ACTION_DONE)
            deviceSearchBlock.addView(searchEdit, EditTextItem.params)

            // Разделители между элементами блока
            deviceSearchBlock.apply {
                // The child count is taken before any dividers are inserted, so only original
                // children count toward it.
                val size = children.count()
                var dividerOffset = 1
                // A divider goes after every original child except the last. For three children A,
                // B, C: at index 0 it is inserted at 1, giving A D B C with offset 2; at index 1
                // it is inserted at 3, giving A D B D C; at index 2 the condition fails, so there
                // is no trailing divider.
                children.forEachIndexed { index, _ ->
                    if (index < size - 1) {
                        addView(DividerCell(mainHeadingBlock.context), index + dividerOffset)
                        dividerOffset++
                    }
                }
            }

            // Настройка основного блока справки
            val helpTextHeader = getString(StringsR.string.menu_settings_help_directories)
            val helpTopMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xxl)
            val helpStartMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
            val helpEndMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
            val helpBottomMargin = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
            val helpHeaderStartPadding = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
            val helpHeaderEndPadding = AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_md)
            val helpBlockHeader: BlockHeaderItem? = if (!helpTextHeader.isBlank()) {
                BlockHeaderItem(
                    mainHeadingBlock.context,
                    tLeft = helpHeaderStartPadding,
                    tRight = helpHeaderEndPadding
                ).also { header ->
                    header.setMainText(helpTextHeader)
                    mainHeadingBlock.addView(header, BlockHeaderItem.params)
                }
            } else {
                null
            }
            // Built the same way as the search block, including the margin rule, with the
            // directory header text.
            val faqBlock = SettingBlockCell(mainHeadingBlock.context, helpBlockHeader, false, true)
            val faqBlockParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            faqBlockParams.setMargins(
                helpEndMargin,
                if (helpTextHeader.length > 0) AndroidUtils.px(ValsavoApplication.context, ThemeR.dimen.spacing_xs)
                else helpTopMargin,
                helpStartMargin,
                helpBottomMargin
            )
            faqBlockParams.marginStart = helpStartMargin
            faqBlockParams.marginEnd = helpEndMargin
            mainHeadingBlock.addView(faqBlock, faqBlockParams)

            // The recycler layout is inflated directly into faqBlock, so the list becomes a child
            // of that block.
            val recycler = DirectoriesRecyclerViewBinding.bind(
                LayoutInflater.from(faqBlock.context)
                    .inflate(R.layout.directories_recycler_view, faqBlock, true)
            )

            // An anonymous subclass connects directory taps to openFaqPage; any later filtering
            // depends on this assignment.
            adapterRecyclerView = object : FaqDirectoriesAdapter() {
                override fun onClickItemDirectory(item: FaqItem) {
                    openFaqPage(item.page)
                }
            }

            recycler.items.apply {
                val layoutManager = WrapContentLinearLayoutManager(this.context).apply {
                    // When the layout manager reports an error, a full notifyDataSetChanged is
                    // scheduled through delayOnLifeCycle on the list view.
                    onErrorListener = object : ErrorListener {
                        override fun error(err: Throwable?) {
                            recycler.items.delayOnLifeCycle { adapterRecyclerView.notifyDataSetChanged() }
                        }
                    }
                }
                this.layoutManager = layoutManager

                val animator = SwipeDismissItemAnimator()
                // Adds and removals animate for 25 ms each, so filtering changes the list almost
                // at once.
                animator.addDuration = 25
                animator.removeDuration = 25

                itemAnimator = animator
                // Fixed size is off because the item count changes as the search filters the list.
                setHasFixedSize(false)
                adapter = adapterRecyclerView

                addItemDecoration(
                    LineDivider(
                        requireContext(),
                        R.drawable.grey_line,
                        AndroidUtils.px(context, ThemeR.dimen.spacing_xxl)
                    )
                )
            }

            // Data is set only after the adapter is attached to the list.
            adapterRecyclerView.setData(FaqHelper.createFaqDirectories())

            // Разделители между элементами блока
            faqBlock.apply {

                // Uses the same divider rule as the search block, counting children after the
                // recycler was inflated into faqBlock.
                val size = children.count()
                var dividerOffset = 1

                children.forEachIndexed { index, _ ->
                    if (index < size - 1) {
                        addView(DividerCell(mainHeadingBlock.context), index + dividerOffset)
                        dividerOffset++
                    }
                }
                // Called after dividers are added, on the block itself.
                removeDividerForView(faqBlock)
            }
            // The assembled block, containing the headers, search and directory blocks, is added
            // to the container last.
            this.addView(mainHeadingBlock)
        }
        // The scan bar is made visible only when the device reports a hardware camera; otherwise
        // this code leaves its visibility unchanged.
        if (context?.let { AndroidUtils.hasHardwareCamera(it) } == true) binding.bottomActionBar.isVisible = true

        // The click listener is set whether or not the bar was shown, and it leads to
        // checkCameraAndScan.
        binding.bottomActionBar.setCenterButton(R.drawable.ic_barcode_bottom) {
            checkCameraAndScan()
        }
    }
}
