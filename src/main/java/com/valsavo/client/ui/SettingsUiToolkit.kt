/*
 * Builds settings screens from nested lambdas: container builders create a layout, block cell or
 * row, attach it and run the caller's block, and the item builders called inside configure item
 * views and add them with layout params preset by each item class. Item builders configure the new
 * view in apply and add it in also, so the view they return is the attached one. A block's header
 * is a BlockHeaderItem added to the outer layout just before the block. The header and divider
 * helpers at the end rely on that sibling order. Dividers are inserted once, after a block's
 * lambda returns, and are recomputed only by reinitDividers.
 */
package com.valsavo.client.ui

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.text.Editable
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.SeekBar
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.Fragment
import coil.load
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.base.devices.base.views.DeviceView
import com.valsavo.client.base.devices.base.views.UNKNOWN_DEVICE
import com.valsavo.client.base.devices.types.DeviceType
import com.valsavo.client.theme.R
import com.valsavo.client.theme.getResDependsOnTheme
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.setVisibilityWithScale

/**
 * Creates a SettingLayout without attaching it, so the caller must add the returned view. The
 * first true flag picks the params: with removeTopPadding and removeAllPadding both true,
 * paramsWithoutTopPadding is used.
 */
fun Fragment.addSettingLayout(
    removeTopPadding: Boolean = false,
    removeTopBottomPadding: Boolean = false,
    removeAllPadding: Boolean = false,
    block: SettingLayout.() -> Unit
): ViewGroup {
    val view = SettingLayout(requireContext())
    view.layoutParams = when {
        removeTopPadding -> SettingLayout.paramsWithoutTopPadding
        removeTopBottomPadding -> SettingLayout.paramsWithoutTopBottomPadding
        removeAllPadding -> SettingLayout.paramsWithoutALLPadding
        else -> SettingLayout.params
    }
    // Params are set before block runs, so nested builders fill a layout whose params are already
    // fixed.
    view.block()
    return view
}

/**
 * Returns the receiver, not the new SettingLayout, unlike the Fragment variant. The default index
 * appends at the end.
 */
fun ViewGroup.addSettingLayout(
    index: Int = childCount,
    removeTopPadding: Boolean = false,
    removeTopBottomPadding: Boolean = false,
    removeBottomPadding: Boolean = false,
    removeStartEndPadding: Boolean = false,
    removeAllPadding: Boolean = false,
    block: SettingLayout.() -> Unit
): ViewGroup {
    // Checked in this order, so removeTopPadding beats removeBottomPadding, which beats
    // removeTopBottomPadding, and removeAllPadding applies only when the other four flags are
    // false.
    val params = when {
        removeTopPadding -> SettingLayout.paramsWithoutTopPadding
        removeBottomPadding -> SettingLayout.paramsWithoutBottomPadding
        removeTopBottomPadding -> SettingLayout.paramsWithoutTopBottomPadding
        removeStartEndPadding -> SettingLayout.paramsWithoutStartEndPadding
        removeAllPadding -> SettingLayout.paramsWithoutALLPadding
        else -> SettingLayout.params
    }
    val view = SettingLayout(context)
    // The layout is already attached to this group when block runs.
    addView(view, index, params)
    view.block()
    return this
}

fun SettingLayout.addEmptyBlock() = FrameLayout(context)

/**
 * The -1 icon and empty second text defaults are passed straight to the item, which decides how to
 * treat them.
 */
fun SettingBlockCell.addSingleArrowItem(
    mainText: String,
    @DrawableRes mainTextEndIcon: Int = -1,
    mainTextEndIconClickListener: (() -> Unit)? = null,
    secondText: String = "",
    showRightArrow: Boolean = true
) = SingleArrowItem(context).apply {
    this.setMainText(mainText)
    this.setMainTextEndIcon(mainTextEndIcon)
    setSecondText(secondText)
    this.setShowRightArrow(showRightArrow)
    this.setMainTextEndIconClickListener(mainTextEndIconClickListener)
}.also { addView(it, SingleArrowItem.params) }

/**
 * The padding defaults are read from ValsavoApplication.context on every call. With a blank header
 * no BlockHeaderItem is created and the header flags are unused.
 */
fun SettingLayout.addSettingBlock(
    header: String = "",
    isHeaderSingleLine: Boolean = true,
    top: Int = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl),
    right: Int = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
    left: Int = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
    bottom: Int = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xs),
    headerRight: Int = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
    headerLeft: Int = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
    addDividerCell: Boolean = true,
    isBigHeaderText: Boolean = false,
    alwaysShowHeader: Boolean = false,
    block: SettingBlockCell.() -> Unit
): SettingBlockCell {
    // The header is added to this SettingLayout, not to the block cell, and before the cell, so it
    // ends up as the cell's previous sibling. changeHeaderVisibility and removeSettingsBlockIfNeed
    // look for it there.
    val blockHeader = if (header.isNotBlank()) BlockHeaderItem(
        context,
        tRight = headerRight,
        tLeft = headerLeft,
        isBigHeaderTextSize = isBigHeaderText,
        singleLine = isHeaderSingleLine
    ).apply {
        mainText = header
    }.also { addView(it, BlockHeaderItem.params) } else null

    val view = SettingBlockCell(context, blockHeader, alwaysShowHeader, addDividerCell)
    val params = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT
    )

    // When a header is present, the top argument is ignored and spacing_xs is used, because the
    // header already sits above the block.
    params.setMargins(
        left,
        if (header.isNotBlank()) AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xs)
        else top,
        right,
        bottom
    )
    // Start and end margins are set as well, so the horizontal margins resolve by layout direction
    // rather than only as left and right.
    params.marginStart = left
    params.marginEnd = right
    addView(view, params)
    view.block()

    // Counted before any divider is inserted, so count is the number of children the block lambda
    // added.
    val count = view.children.count()
    if (addDividerCell) {
        // insert a divider after every original child except the last one
        var offset = 1
        // At step i, offset equals i + 1, so the divider goes to index 2i + 1, just after original
        // child i. By then that child sits at 2i behind i earlier dividers. For children A, B and
        // C the result is A, D, B, D, C, with no divider after the last child.
        view.children.forEachIndexed { i, _ ->
            if (i < count - 1) {
                view.addView(DividerCell(context), i + offset)
                offset++
            }
        }
    }
    return view
}

/**
 * The header test here is isNotEmpty, so a whitespace-only header still adds a BlockHeaderItem.
 * Dividers are always inserted, and the cell is added with default layout params.
 */
fun SettingLayout.addSettingChooserBlock(
    header: String = "",
    block: SettingChooserBlockCell.() -> Unit
): SettingChooserBlockCell {
    val view = SettingChooserBlockCell(context)

    if (header.isNotEmpty()) {
        addView(BlockHeaderItem(view.context, singleLine = true).apply {
            mainText = header
        }, BlockHeaderItem.params)
    }

    addView(view)
    view.block()

    val count = view.children.count()
    // insert a divider after every original child except the last one
    var offset = 1
    // Uses the same 2i + 1 insertion as addSettingBlock.
    view.children.forEachIndexed { i, _ ->
        if (i < count - 1) {
            view.addView(DividerCell(context), i + offset)
            offset++
        }
    }

    return view
}

/**
 * The initial checked state is assigned before the listener is registered. Height depends only on
 * secondText: single-line minimum when it is empty.
 */
fun SettingBlockCell.addSwitchItem(
    mainText: String,
    @DrawableRes image: Int = -1,
    secondText: String = "",
    checked: Boolean = false,
    isShowInfoIcon: Boolean = false,
    infoIconClickListener: ((View) -> Unit) = {},
    checkedChangeListener: (CompoundButton.OnCheckedChangeListener)
) = SwitchItem(context).apply {
    this.setLeftImage(image)
    this.setSecondText(secondText)
    this.checked = checked
    this.setInfoIconVisibility(isShowInfoIcon)
    this.setCheckedListener(checkedChangeListener)
    this.setInfoIconClickListener(infoIconClickListener)
    this.setMainText(mainText)
    minHeight = if (secondText.isEmpty()) SwitchItem.paramsSingleHeight else SwitchItem.paramsHeight
}.also { addView(it, SwitchItem.layoutParams) }

/**
 * A maxValue of -1 leaves the item's own maximum in place. Progress is set before the listener is
 * attached. An empty secondText selects paramsMainSingle even when mainText is empty too.
 */
fun SettingBlockCell.addSeekbarItem(
    mainText: String = "",
    secondText: String = "",
    maxValue: Int = -1,
    progress: Int = 0,
    progressChangeListener: (SeekBar.OnSeekBarChangeListener)
) = SeekbarItem(context).apply {
    this.setMainText(mainText)
    this.setSecondText(secondText)
    if (maxValue != -1) this.setMaxValue(maxValue)
    this.setProgress(progress)
    this.setProgressListener(progressChangeListener)
}.also {
    addView(
        it,
        when {
            secondText.isEmpty() -> SeekbarItem.paramsMainSingle
            mainText.isEmpty() -> SeekbarItem.paramsSecondSingle
            else -> SeekbarItem.params
        }
    )
}

fun SettingBlockCell.addBigTextItem(
    mainText: String,
) = BigTextItem(context).apply { this.mainText = mainText }
    .also { addView(it, BigTextItem.params) }

fun SettingBlockCell.addAppAboutItem(
    mainText: String,
    secondText: String = "",
    showImage: Boolean = false
) = AppAboutItem(context).apply {
    this.mainText = mainText
    this.secondText = secondText
    this.leftIcon = showImage
}.also { addView(it, AppAboutItem.params) }

/**
 * Every check item starts unchecked. Padding goes through setPaddingRTL as start and end values,
 * so it flips with layout direction.
 */
fun SettingBlockCell.addCheckItem(
    mainText: String,
    secondText: String = "",
    @DrawableRes leftIcon: Int = -1,
    startPadding: Int = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl),
    topPadding: Int = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
    endPadding: Int = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_xxl),
    bottomPadding: Int = AndroidUtils.px(ValsavoApplication.context, R.dimen.spacing_md),
    clickListener: ((CheckItem) -> Unit)? = null
) = CheckItem(context).apply {
    this.setMainText(mainText)
    this.setSecondText(secondText)
    this.setChecked(false)
    setLeftIcon(leftIcon)
    clickListener?.let { setClickListener(it) }
    AndroidUtils.setPaddingRTL(this, startPadding, topPadding, endPadding, bottomPadding)
}.also {
    addView(
        it,
        if (secondText.isEmpty()) CheckItem.paramsSingle else CheckItem.params
    )
}

fun SettingBlockCell.addComplexImageItem(
    mainText: String,
    secondText: String = "",
    descriptionImage: String = "",
    image: Int = -1
) = ComplexImageItem(context).apply {
    this.setMainText(mainText)
    this.setSecondText(secondText)
    this.setDescriptionImage(descriptionImage)
    this.setImage(image)
}.also {
    addView(
        it,
        if (secondText.isEmpty()) ComplexImageItem.paramsSingle else ComplexImageItem.params
    )
}

fun SettingBlockCell.addComplexButtonItem(
    mainText: String,
    secondText: String = "",
    descriptionImage: String = ""
) = ComplexButtonItem(context).apply {
    this.setMainText(mainText)
    this.setSecondText(secondText)
    this.setDescriptionButton(descriptionImage)
}.also { addView(it, if (secondText.isEmpty()) ComplexButtonItem.paramsSingle else ComplexButtonItem.params) }

/**
 * The receiver block is passed to the item as well as the context.
 */
fun SettingChooserBlockCell.addChooseItem(
    mainText: String,
    secondText: String = "",
    checked: Boolean = false,
    checkListener: () -> Unit = {},
) = ChooseItem(context, this).apply {
    this.setMainText(mainText)
    this.setSecondText(secondText)
    this.setCheckListener(checkListener)
    binding.chooseIcon.load(
        ResourcesCompat.getDrawable(
            ValsavoApplication.context.resources,
            R.drawable.ic_check_state_on,
            context.theme
        )
    )
    // Runs before this item is added, so childCount is 0 only for the first item of the chooser
    // cell; its header sits in the outer layout and is not counted. The first item's icon is
    // hidden, then shown again if checked. Later items keep the icon's existing visibility unless
    // checked.
    if (this@addChooseItem.childCount == 0)
        binding.chooseIcon.setVisibilityWithScale(View.GONE)
    if (checked)
        binding.chooseIcon.setVisibilityWithScale(View.VISIBLE)
}.also {
    addView(
        it,
        if (secondText.isEmpty()) ChooseItem.paramsSingle else ChooseItem.params
    )
}

fun SettingBlockCell.addIconChooseBlock(
    forDeviceType: DeviceType,
    selectedDeviceViewStrPresent: String = UNKNOWN_DEVICE.strPresent,
    onSelectNewDeviceView: (DeviceView) -> Unit
): IconChooseItem = IconChooseItem(
    context, forDeviceType, selectedDeviceViewStrPresent, onSelectNewDeviceView
).also { addView(it, IconChooseItem.params) }

/**
 * Takes a color resource id. The variant below takes an already resolved color int, and its
 * default is resolved against this block's context.
 */
fun SettingBlockCell.addSingleColorBackgroundItem(
    mainText: String,
    @ColorRes backgroundColor: Int = R.color.md_theme_light_error,
) = SingleRedBackgroundItem(context).apply {
    this.setMainText(mainText)
    this.setColor(backgroundColor)
}.also { addView(it, SingleRedBackgroundItem.params) }

fun SettingBlockCell.addSingleColorBackgroundItem2(
    mainText: String,
    @ColorInt backgroundColor: Int = ContextCompat.getColor(context, R.color.md_theme_light_error),
) = SingleRedBackgroundItem(context).apply {
    this.setMainText(mainText)
    this.setColor2(backgroundColor)
}.also { addView(it, SingleRedBackgroundItem.params) }

/**
 * The row is attached before block runs, and the row is returned.
 */
fun SettingBlockCell.addRowWithItems(block: SingleRowItem.() -> Unit) =
    SingleRowItem(context).also { addView(it, SingleRowItem.params) }.also { it.block() }

fun SingleRowItem.addSingleCubeImageViewItem(
    image: Int,
) = SingleCubeImageViewItem(context).apply {
    this.setImage(image)
}.also { addView(it, SingleCubeImageViewItem.params) }

fun SingleRowItem.addCubeViewItem(
    mainText: String,
    image: Int = -1,
    mainTextSize: Float? = null,
) = CubeViewItem(context).apply {
    this.setMainText(mainText)
    this.setImage(image)
    mainTextSize?.let { this.setMainTextSize(it) }
}.also {
    addView(it, CubeViewItem.getParams())
}

fun SettingLayout.addRowWithItems(block: SingleRowItem.() -> Unit) =
    SingleRowItem(context).also { addView(it, SingleRowItem.params) }.also { it.block() }

fun SettingLayout.addCustomLayout(
    @LayoutRes layoutRes: Int
) = CustomLayoutItem(
    context, layoutRes
).also { addView(it, CustomLayoutItem.getParams()) }

/**
 * Uses the cube image item's params and passes false where the block variant passes
 * setRippleBackground.
 */
fun SingleRowItem.addCustomLayoutRow(
    @LayoutRes layoutRes: Int
) = CustomLayoutItem(
    context, layoutRes, false
).also { addView(it, SingleCubeImageViewItem.params) }

fun SettingBlockCell.addCustomLayout(
    @LayoutRes layoutRes: Int,
    setRippleBackground: Boolean = true
) = CustomLayoutItem(
    context, layoutRes, setRippleBackground
).also { addView(it, CustomLayoutItem.getParams()) }

/**
 * isDouble wins over secondText when choosing params. thirdText and fourthText never affect
 * height. A hidden item is GONE, but addSettingBlock still inserts dividers around it until
 * reinitDividers runs.
 */
fun SettingBlockCell.addComplexItem(
    mainText: String,
    secondText: String = "",
    thirdText: String = "",
    fourthText: String = "",
    isEnabled: Boolean = true,
    isDouble: Boolean = false,
    @DrawableRes rightIcon: Int = -1,
    @DrawableRes rightSecondIcon: Int = -1,
    @DrawableRes image: Int = -1,
    imageIsIcon: Boolean = false,
    @ColorInt mainTextColor: Int = -1,
    isVisible: Boolean = true,
) = ComplexItem(context).apply {
    this.setMainText(mainText)
    this.setMainTextColor(mainTextColor)
    this.setSecondText(secondText)
    this.setThirdText(thirdText)
    this.setFourthText(fourthText)
    setLeftIcon(image, imageIsIcon)
    this.setRightIcon(rightIcon)
    this.setRightSecondIcon(rightSecondIcon)
    setEnabledState(isEnabled)
    visibility = if (isVisible) View.VISIBLE else View.GONE
}.also {
    addView(
        it,
        when {
            isDouble -> ComplexItem.getParamsDouble()
            secondText.isNotEmpty() -> ComplexItem.getParams()
            else -> ComplexItem.getParamsSingle()
        }
    )
}

fun SettingBlockCell.addComplexItemTitle(
    mainText: String,
    secondText: String = "",
    showRightAlertIcon: Boolean = false
) = ComplexItemTitle(context).apply {
    this.setMainText(mainText)
    this.setSecondText(secondText)
    setVisibleRightIcon(showRightAlertIcon)
}.also { addView(it, ComplexItemTitle.getParams()) }

/**
 * A textColor of -1 keeps the item's own color; any other value is resolved as a color resource.
 * The text listeners are registered after the initial text is assigned.
 */
fun SettingBlockCell.addEditTextItem(
    hint: String = "",
    text: String = "",
    @ColorRes textColor: Int = -1,
    @DrawableRes leftIcon: Int = -1,
    paddingIcon: Int = 0,
    inputType: Int = InputType.TYPE_CLASS_NUMBER,
    imeOptions: Int = 0,
    beforeTextChanged: (s: CharSequence?, start: Int, count: Int, after: Int) -> Unit = { _, _, _, _ -> },
    onTextChanged: (s: CharSequence?, start: Int, before: Int, count: Int) -> Unit = { _, _, _, _ -> },
    afterTextChanged: (s: Editable?) -> Unit = {}
) = EditTextItem(context).apply {
    this.setHint(hint)
    this.text = text
    if (textColor != -1) this.setTextColor(ContextCompat.getColor(context, textColor))
    binding.editText.addTextChangedListener(
        beforeTextChanged = beforeTextChanged,
        onTextChanged = onTextChanged,
        afterTextChanged = afterTextChanged
    )
    setLeftIcon(leftIcon, paddingIcon)
    this.setInputType(inputType)
    this.setImeOptions(imeOptions)
}.also { addView(it, EditTextItem.params) }

/**
 * Shows the email only when the phone is blank, and otherwise shows the phone, so at most one of
 * them is set.
 */
fun SettingBlockCell.addProfileItem(name: String, phone: String, email: String, avatar: String) =
    ProfileItem(context).apply {
        this.setName(name)
        if (phone.isBlank()) {
            this.setEmail(email)
        } else {
            this.setPhone(phone)
        }
        this.setAvatar(avatar)
    }.also {
        addView(it, ProfileItem.getParams())
    }

fun SettingBlockCell.addSingleColoredItem(
    mainText: String,
    color: Int,
) = SingleColoredItem(context).apply {
    this.setMainText(mainText)
    this.setColor(color)
}.also { addView(it, SingleColoredItem.params) }

/**
 * The header is attached to the layout before block runs. Outside a bottom sheet, the toolbar
 * wraps its content height and the title is not centered. In a bottom sheet, the toolbar keeps its
 * layout's values.
 */
fun SettingLayout.addToolbarHeader(
    title: String,
    onBackClick: View.OnClickListener? = null,
    isBottomSheetDialogFragment: Boolean,
    block: SettingsToolbarHeader.() -> Unit = {}
) = SettingsToolbarHeader(context).apply {
    this.setTitle(title)
    setBackButton(onBackClick)
    this@addToolbarHeader.addView(this)

    if (!isBottomSheetDialogFragment) {
        binding.toolbar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.toolbar.isTitleCentered = false
    }

    this.block()
}

/**
 * Changes the sibling just before item only if it is a BlockHeaderItem. If item is the first
 * child, getChildAt(-1) returns null and nothing changes. item must have a ViewGroup parent for
 * the cast to succeed.
 */
fun changeHeaderVisibility(item: View, visibility: Int) {
    val settingBlockCellView = item.parent as ViewGroup
    val viewGroupIndex = settingBlockCellView.indexOfChild(item)
    val blockHeader = settingBlockCellView.getChildAt(viewGroupIndex - 1)

    if (blockHeader is BlockHeaderItem) {
        blockHeader.visibility = visibility
    }
}

/**
 * GradientDrawable reads cornerRadii as x and y pairs for top-left, top-right, bottom-right and
 * bottom-left. So entries 0 to 3 round the top and 4 to 7 round the bottom. A first item gets
 * rounded top corners, a last item rounded bottom corners, an only item all four, and a middle
 * item none. The ripple uses the theme's colorControlHighlight.
 */
fun Context.getBackgroundWithRoundedCornersByItemPosition(
    itemIsFirst: Boolean,
    itemIsLast: Boolean,
    radius: Float = AndroidUtils.pxf(this, R.dimen.spacing_lg),
    color: Int = getResDependsOnTheme(this, com.fenrofen.sdk.R.attr.colorSurface).data
) = RippleDrawable(
    ColorStateList.valueOf(getResDependsOnTheme(this, com.fenrofen.sdk.R.attr.colorControlHighlight).data),
    GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(color)
        val corners = FloatArray(8)

        for (i in 0 until 8) {
            val shouldGiveRadius = when (i) {
                in 0..3 -> itemIsFirst
                in 4..7 -> itemIsLast
                else -> false
            }
            corners[i] = if (shouldGiveRadius) radius else 0f
        }
        cornerRadii = corners
    },
    null
)

/**
 * True for a BottomSheetDialogFragment, or for a Fragment when any BottomSheetDialogFragment is
 * held by the activity's or the parent's fragment manager, even if this fragment is not inside it.
 * If the fragment is detached, requireActivity or parentFragmentManager throws and the result is
 * false.
 */
fun ComponentCallbacks.isBottomSheet(): Boolean = (this is BottomSheetDialogFragment) || run {
    if (this is Fragment) {
        try {
            requireActivity().supportFragmentManager.fragments.any { it is BottomSheetDialogFragment } ||
                parentFragmentManager.fragments.any { it is BottomSheetDialogFragment }
        } catch (e: Throwable) {
            false
        }
    } else {
        false
    }
}

/**
 * A false value sets GONE, not INVISIBLE. The getter is true only for VISIBLE, so an INVISIBLE
 * view reads as false. The three properties below behave the same way.
 */
var SingleRowItem.isVisible
    get() = visibility == View.VISIBLE
    set(value) {
        this.visibility = if (value) View.VISIBLE else View.GONE
    }

var ChooseItem.isVisible
    get() = visibility == View.VISIBLE
    set(value) {
        this.visibility = if (value) View.VISIBLE else View.GONE
    }

var SettingBlockCell.isVisible
    get() = visibility == View.VISIBLE
    set(value) {
        this.visibility = if (value) View.VISIBLE else View.GONE
    }

var CubeViewItem.isVisible
    get() = visibility == View.VISIBLE
    set(value) {
        this.visibility = if (value) View.VISIBLE else View.GONE
    }

/**
 * Hides every divider first, then returns if the parent is missing or its SettingBlockCell turned
 * dividers off. A parent that is not a SettingBlockCell counts as dividers on.
 */
fun reinitDividers(item: View) {
    val addCustomCellsOfDividers = (item.parent as? SettingBlockCell)?.addDividerCell ?: true
    val parentContainer = item.parent as? ViewGroup
    parentContainer?.children?.forEach { if (it is DividerCell) it.visibility = View.GONE }

    if (!addCustomCellsOfDividers || parentContainer == null) return

    // Shows the divider right after a visible non-divider child when some later child is visible.
    // At step i the only visible dividers are at or before i, so a visible later child is a real
    // item. Example: for A, D, B, D, C with B gone, the first D is shown because C is visible
    // later, and the second stays hidden because nothing visible follows C.
    parentContainer.children.forEachIndexed { i, view ->
        val itemIsLast = parentContainer.children.any { k ->
            view !is DividerCell && k.visibility == View.VISIBLE && parentContainer.indexOfChild(k) > i
        }

        if (view !is DividerCell && view.visibility == View.VISIBLE && itemIsLast && i + 1 < parentContainer.children.count() && parentContainer.getChildAt(
                i + 1
            ) is DividerCell
        ) {
            parentContainer.getChildAt(i + 1).visibility = View.VISIBLE
        }
    }
}

/**
 * Counts children that are not GONE, so INVISIBLE views and visible dividers keep the count above
 * zero. Calling reinitDividers first lets the count reach zero once every item is hidden. Only the
 * header before the parent is hidden; the block itself and the header's later visibility are left
 * unchanged. The grandparent must be a ViewGroup.
 */
fun removeSettingsBlockIfNeed(item: View) {
    val settingBlockCellView = item.parent as? ViewGroup
    val visibleChildren = settingBlockCellView?.children?.filter { it.visibility != View.GONE }?.count()
    if (visibleChildren == 0 && settingBlockCellView != null) {
        val view = settingBlockCellView.parent as ViewGroup
        val viewGroupIndex = view.indexOfChild(settingBlockCellView)
        val blockHeader = view.getChildAt(viewGroupIndex - 1)

        if (blockHeader is BlockHeaderItem) {
            blockHeader.visibility = View.GONE
        }
    }
}
