/*
 * onCreate builds three setting blocks into a SettingLayout appended to the fragment container.
 * The first holds mode check items that pass 0, 1 or 2 to themeChanged, the second a row of six
 * swatches whose clicks uncheck the others and report a ThemeIndex, and the third a grid of demo
 * devices loaded from the view model. Two coroutines then hand themeState and indexThemeState,
 * with Lifecycle.State.STARTED and this activity, to collectThemeChecks and collectThemeImages.
 * The lateinit items are all set in onCreate before those coroutines launch. The THEME_CHANGE
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.valsavo.client.modules.settings.app.theme

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valsavo.client.R
import com.valsavo.client.base.devices.DeviceViewMode
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.base.mvp.BaseActivity
import com.valsavo.client.databinding.ActivityChooseThemeBinding
import com.valsavo.client.databinding.ViewImageViewBinding
import com.valsavo.client.databinding.ViewThemePreviewBinding
import com.valsavo.client.modules.devices.initDeviceComplexControlAdapterDelegate
import com.valsavo.client.modules.devices.initDeviceComplexSwitchAdapterDelegate
import com.valsavo.client.modules.devices.initDeviceNonControllableAdapterDelegate
import com.valsavo.client.modules.devices.initDeviceSwitchAdapterDelegate
import com.valsavo.client.modules.devices_screen.main_screens.DiffUtil
import com.valsavo.client.theme.ThemeRepository
import com.valsavo.client.ui.CheckItem
import com.valsavo.client.ui.SettingLayout
import com.valsavo.client.ui.SingleRowItem
import com.valsavo.client.ui.addCheckItem
import com.valsavo.client.ui.addCustomLayout
import com.valsavo.client.ui.addRowWithItems
import com.valsavo.client.ui.addSettingBlock

import kotlinx.coroutines.launch

import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

/**
 * Theme settings: system/light/dark mode, the colour palette (six swatches) and a preview of demo
 * device tiles. Every row is built in code, so a THEME_CHANGE broadcast recreates the screen.
 */
class ChooseThemeActivity : BaseActivity() {

    private val binding: ActivityChooseThemeBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * NONE skips locking, so the view model is built on first access, and that access must stay on
     * the main thread, as the clicks and lifecycleScope coroutines here do.
     */
    private val viewModel: ChooseThemeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ChooseThemeViewModelProvider(this, null, null, null).invoke() as ChooseThemeViewModel
    }

    /**
     * Set inside the appearance block in onCreate, before the collectors launch.
     */
    lateinit var itemThemeSystem: CheckItem
    lateinit var itemThemeLight: CheckItem
    lateinit var itemThemeDark: CheckItem

    /**
     * itemRow is the palette row; the six swatch bindings below are set in the order addColorItem
     * builds them.
     */
    lateinit var itemRow: SingleRowItem
    lateinit var itemBlue: ViewImageViewBinding
    lateinit var itemBrown: ViewImageViewBinding
    lateinit var itemViolet: ViewImageViewBinding
    lateinit var itemDarkBlue: ViewImageViewBinding
    lateinit var itemMediumBlue: ViewImageViewBinding
    lateinit var itemGreen: ViewImageViewBinding

    /**
     * Lazy, so registerReceiver and unregisterReceiver both get the same single instance.
     */
    private val receiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Only this action recreates the activity; any other intent is ignored.
                if (intent.action == "com.valsavo.client.action.THEME_CHANGE") {
                    this@ChooseThemeActivity.recreate()
                }
            }
        }
    }

    /**
     * Enabled from the start and also handed to BaseActivity through getOnBackPressedCallback.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupToolbar()
        // Registered with this activity as owner, so the dispatcher drops it when the activity is
        // destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)

        val content = binding.fragment
        val layout = SettingLayout(content.context)
        // Index childCount appends the settings after whatever the container already holds.
        content.addView(layout, content.childCount, SettingLayout.paramsWithoutTopPadding)

        layout.addSettingBlock(header = getString(StringsR.string.theme_appearance)) {
            itemThemeSystem = addCheckItem(getString(StringsR.string.theme_system)) { viewModel.themeChanged(0) }
            itemThemeLight = addCheckItem(getString(StringsR.string.theme_light)) { viewModel.themeChanged(1) }
            itemThemeDark = addCheckItem(getString(StringsR.string.theme_dark)) { viewModel.themeChanged(2) }
        }

        layout.addSettingBlock(header = getString(StringsR.string.theme_palette)) {
            addRowWithItems {
                itemRow = this
                itemBlue = addColorItem(this, ThemeR.color.azure_blue, ThemeRepository.ThemeIndex.BLUE)
                itemBrown = addColorItem(this, ThemeR.color.azure_brown, ThemeRepository.ThemeIndex.BROWN)
                itemViolet = addColorItem(this, ThemeR.color.azure_violet, ThemeRepository.ThemeIndex.VIOLET)
                itemDarkBlue = addColorItem(this, ThemeR.color.azure_darkblue, ThemeRepository.ThemeIndex.DARKBLUE)
                itemMediumBlue = addColorItem(this, ThemeR.color.azure_midblue, ThemeRepository.ThemeIndex.MEDIUMBLUE)
                itemGreen = addColorItem(this, ThemeR.color.azure_green, ThemeRepository.ThemeIndex.GREEN)
            }
        }

        // Nullable because it is assigned inside the block's lambda; setupPreview runs only if
        // that assignment happened.
        var preview: ViewThemePreviewBinding? = null
        layout.addSettingBlock(header = getString(StringsR.string.theme_preview)) {
            // The binding is bound to the first child of the returned layout, not to the layout
            // itself.
            preview = ViewThemePreviewBinding.bind(addCustomLayout(R.layout.view_theme_preview, false).getChildAt(0))
        }
        preview?.let { setupPreview(it) }

        LocalBroadcastManager.getInstance(this)
            .registerReceiver(receiver, IntentFilter("com.valsavo.client.action.THEME_CHANGE"))

        // Separate coroutines, so a collector that keeps suspending does not hold back the other.
        lifecycleScope.launch {
            collectThemeChecks(this@ChooseThemeActivity, Lifecycle.State.STARTED, viewModel.themeState, this@ChooseThemeActivity)
        }
        lifecycleScope.launch {
            collectThemeImages(this@ChooseThemeActivity, Lifecycle.State.STARTED, viewModel.indexThemeState, this@ChooseThemeActivity)
        }
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, pairing the registration made in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationIcon(R.drawable.arrow_left_icon)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.title = getString(StringsR.string.theme_choose)
    }

    /**
     * One round swatch of the palette; the check mark under it shows only while it is checked.
     */
    private fun addColorItem(row: SingleRowItem, colorRes: Int, index: ThemeRepository.ThemeIndex): ViewImageViewBinding {
        // Inflated with the row as parent for its layout params but not attached; width 0 with
        // weight 1 then splits the row evenly among the six swatches.
        val item = ViewImageViewBinding.inflate(layoutInflater, row, false)
        row.addView(item.root, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        // A filled oval, spacing_xxl pixels wide and high, in the swatch's colour.
        item.image.setImageDrawable(GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(ContextCompat.getColor(this@ChooseThemeActivity, colorRes))
            val size = resources.getDimensionPixelSize(ThemeR.dimen.spacing_xxl)
            setSize(size, size)
        })
        item.imageChecked.setImageResource(ThemeR.drawable.ic_check_state_on)
        item.image.setSubImage(item.imageChecked)
        item.image.setOnClickListener {
            // A click on the already checked swatch does nothing. Otherwise the row is cleared
            // before this swatch is checked, so exactly one stays checked, and only then is the
            // view model told.
            if (!item.image.isChecked()) {
                updateRow(row)
                item.image.setChecked(true)
                viewModel.themeIndexChanged(index)
                viewModel.changeIcon()
                viewModel.getCurrentThemeIndex()
            }
        }
        return item
    }

    /**
     * Unchecks every swatch of the row, so that only the one checked next stays checked.
     */
    fun updateRow(row: SingleRowItem) {
        // Only swatches whose root sits directly in the given row are cleared; here that is all
        // six, since addColorItem adds every one to itemRow.
        for (item in listOf(itemBlue, itemBrown, itemViolet, itemDarkBlue, itemMediumBlue, itemGreen)) {
            if (item.root.parent === row) item.image.setChecked(false)
        }
    }

    private fun setupPreview(preview: ViewThemePreviewBinding) {
        // Shared callback instances for all four delegates.
        val onItemClick = ChooseThemeItemClickCallback.instance
        val onItemLongClick = ChooseThemeItemLongClickCallback.instance
        // Each delegate draws one kind of UIListItem; the differ compares lists with
        // diffUtilUIListItemCallback.
        val adapter = AsyncListDifferDelegationAdapter<UIListItem>(
            DiffUtil.diffUtilUIListItemCallback,
            initDeviceSwitchAdapterDelegate(DeviceViewMode.NORMAL, onItemClick, onItemLongClick),
            initDeviceComplexSwitchAdapterDelegate(DeviceViewMode.NORMAL, onItemClick, onItemLongClick),
            initDeviceComplexControlAdapterDelegate(DeviceViewMode.NORMAL, onItemClick, onItemLongClick),
            initDeviceNonControllableAdapterDelegate(DeviceViewMode.NORMAL, onItemClick, onItemLongClick),
        )
        // Two columns; ChooseThemeSpanSizeLookup sets how many of them each item spans.
        preview.list.layoutManager = GridLayoutManager(this, 2).apply {
            spanSizeLookup = ChooseThemeSpanSizeLookup()
        }
        preview.list.adapter = adapter
        lifecycleScope.launch {
            // Runs in lifecycleScope; assigning items starts an asynchronous diff against the
            // empty list.
            adapter.items = viewModel.getDevices(resources)
        }
    }

    /**
     * Both modal flags are on, and getOnBackPressedCallback hands BaseActivity the same callback
     * registered in onCreate.
     */
    override fun hasModalWindowMode(): Boolean = true
    override fun hasFlatModalWindowMode(): Boolean = true
    override fun getOnBackPressedCallback(): OnBackPressedCallback = backPressedCallback
}
