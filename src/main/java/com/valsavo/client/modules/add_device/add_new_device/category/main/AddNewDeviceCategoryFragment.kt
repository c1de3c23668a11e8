/*
 * Shows a grid of device-category tiles and opens that category's screen when a tile is tapped.
 * The presenter is reused or created in attachPresenter, bound in onResume and unbound in onPause,
 * and sends its tiles through showContent. showContent always appends the fixed category tiles and
 * sets a static flag that makes UniSpacingItemDecoration pick grid spacing or first-item spacing.
 * The adapter and grid layout are built in onViewCreated and released in onDestroyView, and text
 * tiles take a whole row.
 */
package com.valsavo.client.modules.add_device.add_new_device.category.main

import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valsavo.client.R
import com.valsavo.client.base.mvp.BaseFragmentMvp
import com.valsavo.client.base.mvp.IPresenter
import com.valsavo.client.base.mvp.MvpView
import com.valsavo.client.base.mvp.PresentersStorage
import com.valsavo.client.databinding.FragmentAddNewDeviceListBinding
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceSubtitleTile
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTile
import com.valsavo.client.modules.add_device.add_new_device.entity.DeviceTileText
import com.valsavo.client.modules.add_device.add_new_device.entity.Tile
import com.valsavo.client.modules.add_device.add_new_device.main.AddNewDeviceAdapter
import com.valsavo.client.modules.add_device.add_new_device.main.FirstItemSpacingDecoration
import com.valsavo.client.modules.add_device.add_new_device.main.GridSpacingItemDecoration
import com.valsavo.client.ui.view.WrapContentGridLayoutManager
import com.valsavo.client.utils.AndroidUtils
import com.valsavo.client.utils.addItemDecorationIfNone
import com.valsavo.client.utils.getAnimatedNavOptions
import com.valsavo.client.utils.isTablet
import com.valsavo.client.utils.removeItemDecorations
import com.valsavo.client.strings.R as StringsR
import com.valsavo.client.theme.R as ThemeR

class AddNewDeviceCategoryFragment : BaseFragmentMvp(R.layout.fragment_add_new_device_list),
    AddNewDeviceCategoryView {

  private val binding: FragmentAddNewDeviceListBinding by viewBinding(CreateMethod.BIND)
  private lateinit var presenter: AddNewDeviceCategoryPresenter

  /**
   * Nullable so onDestroyView can drop it; showContent uses safe calls, so any tiles that arrive
   * after the view is gone are ignored.
   */
  private var adapter: AsyncListDifferDelegationAdapter<Tile>? = null

  /**
   * Lazy, so it is first read in onViewCreated while context is available: tablets use
   * pre_big_padding and phones use spacing_md, each converted to pixels.
   */
  private val columnSpacing by lazy {
    if (this.isTablet()) {
      AndroidUtils.px(context, ThemeR.dimen.pre_big_padding)
    } else {
      AndroidUtils.px(context, ThemeR.dimen.spacing_md)
    }
  }

  /**
   * Number of grid columns, also used as the full-row width for text tiles; for example 5 on a
   * tablet, so five category tiles fit in each row.
   */
  private val spanCount by lazy {
    if (this.isTablet()) 5 else 2
  }

  /**
   * Each tile is created with the fragment but holds a click lambda, so findNavController runs
   * only when the tile is tapped, while the view exists.
   */
  private val accessControl = DeviceTile(
      title = StringsR.string.device_category_access_control,
      icon = R.drawable.add_device_device_rv_3430
  ) {
    findNavController().navigate(
        R.id.action_addNewDeviceCategoryFragment_to_accessControlCategoryFragment,
        null,
        getAnimatedNavOptions())
  }

  val climate = DeviceTile(
      title = StringsR.string.climate,
      icon = R.drawable.add_device_category_climate
  ) {
    findNavController().navigate(R.id.action_addNewDeviceCategoryFragment_to_climateCategoryFragment,
        null,
        getAnimatedNavOptions())
  }

  val control = DeviceTile(
      title = StringsR.string.control_tab,
      icon = R.drawable.add_device_device_cc,
      clickListener = {
        findNavController().navigate(R.id.action_addNewDeviceCategoryFragment_to_controlFragment,
            null,
            getAnimatedNavOptions())
      })

  private val lighting = DeviceTile(
      title = StringsR.string.light,
      icon = R.drawable.add_device_category_lighting,
      clickListener = {
        findNavController().navigate(
            R.id.action_addNewDeviceCategoryFragment_to_lightingCategoryFragment,
            null,
            getAnimatedNavOptions()
        )
      })

  private val powerSupply = DeviceTile(
      title = StringsR.string.power_supply,
      icon = R.drawable.add_device_category_power_supply,
      clickListener = {
        findNavController().navigate(
            R.id.action_addNewDeviceCategoryFragment_to_powerSupplyCategoryFragment,
            null,
            getAnimatedNavOptions()
        )
      })

  private val resourcesControl = DeviceTile(
      title = StringsR.string.resource_accounting,
      icon = R.drawable.add_device_category_resources_control,
      clickListener = {
        findNavController().navigate(
            R.id.action_addNewDeviceCategoryFragment_to_resourceControlCategoryFragment,
            null,
            getAnimatedNavOptions())
      })

  val security = DeviceTile(
      title = StringsR.string.category_security_control,
      icon = R.drawable.add_device_category_security,
      clickListener = {
        findNavController().navigate(R.id.action_addNewDeviceCategoryFragment_to_securityCategoryFragment,
            null,
            getAnimatedNavOptions())
      }
  )
  private val videoMonitoring = DeviceTile(
      title = StringsR.string.video_monitoring,
      icon = R.drawable.add_device_category_video_monitoring,
      clickListener = {
        findNavController().navigate(R.id.action_addNewDeviceCategoryFragment_to_videoCategoryFragment,
            null,
            getAnimatedNavOptions())
      })

  override fun attachPresenter() {
    // viewId must be non-null here; a stored presenter for this id is reused and otherwise a new
    // one is made, and the cast fails if the stored presenter is a different type.
    this.presenter = (PresentersStorage.getPresenter(viewId!!)
        ?: AddNewDeviceCategoryPresenter()) as AddNewDeviceCategoryPresenter
  }

  override fun getPresenter(): IPresenter<out MvpView> {
    return presenter
  }

  override fun onDestroyView() {
    // Detaching the adapter from the RecyclerView before dropping the field means neither holds
    // the other once the view is destroyed.
    binding.addNewDeviceContent.adapter = null
    adapter = null
    super.onDestroyView()
  }

  override fun onPause() {
    super.onPause()
    // Unbinding on pause and binding again on resume limits the presenter to pushing content while
    // the fragment is in the foreground.
    presenter.unbind()
  }

  override fun onResume() {
    super.onResume()
    presenter.bind(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Rebuilt on every new view; diffUtilCallback decides which rows are rebound when setItems
    // gives a new list.
    adapter = AsyncListDifferDelegationAdapter(
        diffUtilCallback,
        AddNewDeviceAdapter.deviceTileDelegate(),
        AddNewDeviceAdapter.deviceTileTextDelegate(),
        AddNewDeviceAdapter.deviceSubtitleTileTextDelegate()
    )
    // The toolbar belongs to the activity, and the safe call leaves the title unset if the
    // activity has no view with that id.
    requireActivity().findViewById<Toolbar>(R.id.toolbar)
        ?.setTitle(getString(StringsR.string.add_device_title))

    binding.addNewDeviceContent.adapter = adapter

    binding.addNewDeviceContent.layoutManager = WrapContentGridLayoutManager(
            requireActivity(), spanCount
        ).apply {
            // With spanCount 2 and items [DeviceTileText, control, videoMonitoring], the sizes are
            // 2, 1, 1, so the text sits alone in the first row and the categories follow in pairs;
            // a missing item also gets 1.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
              override fun getSpanSize(position: Int): Int {
                // Text tiles take the whole row, every other tile one column
                return when (adapter?.items?.get(position)) {
                  is DeviceTileText -> this@AddNewDeviceCategoryFragment.spanCount
                  else -> 1
                }
              }
            }
          }
    binding.addNewDeviceContent.setItemViewCacheSize(40)
    binding.addNewDeviceContent.isDrawingCacheEnabled = true
    binding.addNewDeviceContent.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
    // With no animator, the list swaps in showContent happen without item animations.
    binding.addNewDeviceContent.itemAnimator = null
    // Existing decorations are cleared first, so a recreated view does not add its spacing twice.
    binding.addNewDeviceContent.removeItemDecorations()
    binding.addNewDeviceContent.addItemDecorationIfNone(
        UniSpacingItemDecoration(spanCount, columnSpacing, true)
    )
  }

  override fun showContent(data: List<Tile>) {
    // The flag is shared through the companion object, so it outlives this fragment. Example: the
    // flag is 0 and data is [DeviceTileText]; the flag becomes 1 and the list is cleared and then
    // filled again. Clearing makes every row be inserted fresh, so each one gets its offsets from
    // the first-item decoration.
    if (data.isNotEmpty() && data[0] is DeviceTileText && UniSpacingItemDecoration.typeOfDecoration == 0) {
      UniSpacingItemDecoration.typeOfDecoration = 1
      adapter?.setItems(null)
      adapter?.setItems(data + getAll())
    } else if (data.isEmpty() && UniSpacingItemDecoration.typeOfDecoration == 1) {
      // Empty data while the flag is 1 switches back to grid spacing, and the list becomes just
      // the eight category tiles.
      UniSpacingItemDecoration.typeOfDecoration = 0
      adapter?.setItems(data + getAll())
    } else {
      // Any other case keeps the current spacing mode and only sets the items.
      adapter?.setItems(data + getAll())
    }
  }

  /**
   * Builds a new list on each call but reuses the same tile objects, and this order sets the order
   * of the grid.
   */
  fun getAll(): List<Tile> {
    return mutableListOf(
        control,
        videoMonitoring,
        powerSupply,
        lighting,
        climate,
        resourcesControl,
        accessControl,
        security,
    )
  }

  override fun openLocalDevices() {
    findNavController().navigate(R.id.action_addNewDeviceCategoryFragment_to_localDevicesFragment,
        null,
        getAnimatedNavOptions())
  }

  /**
   * Both decorations are built once with the same span count and spacing, and each call to
   * getItemOffsets uses whichever one the shared flag selects at that moment.
   */
  class UniSpacingItemDecoration(spanCount: Int, spacing: Int, includeEdge: Boolean) :
      RecyclerView.ItemDecoration() {
    companion object {
      // 0 - grid spacing, otherwise first item spacing
      var typeOfDecoration: Int = 0
    }

    private val gridDecoration = GridSpacingItemDecoration(spanCount, spacing, includeEdge)
    private val firstItemDecoration = FirstItemSpacingDecoration(spanCount, spacing)

    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State
    ) {
      return if (typeOfDecoration == 0) {
        gridDecoration.getItemOffsets(outRect, view, parent, state)
      } else {
        firstItemDecoration.getItemOffsets(outRect, view, parent, state)
      }
    }
  }

  companion object {
    val diffUtilCallback: DiffUtil.ItemCallback<Tile> = object : DiffUtil.ItemCallback<Tile>() {
      // Runs only for pairs that areItemsTheSame has already matched, and decides whether the row
      // must be rebound; pairs of mixed types count as changed.
      override fun areContentsTheSame(oldItem: Tile, newItem: Tile): Boolean {
        return when {
          oldItem is DeviceTile && newItem is DeviceTile ->
            oldItem.title == newItem.title &&
                oldItem.drawable?.equals(newItem.drawable) == true &&
                oldItem.icon?.equals(newItem.icon) == true &&
                oldItem.isAvailable == newItem.isAvailable
          oldItem is DeviceTileText && newItem is DeviceTileText ->
            oldItem.text == newItem.text && oldItem.subText == newItem.subText
          oldItem is DeviceSubtitleTile && newItem is DeviceSubtitleTile ->
            oldItem.title == newItem.title &&
                oldItem.subtitle == newItem.subtitle &&
                oldItem.icon == newItem.icon &&
                oldItem.isAvailable == newItem.isAvailable
          else -> false
        }
      }

      override fun areItemsTheSame(oldItem: Tile, newItem: Tile): Boolean {
        // Only the class is compared, so any two DeviceTiles count as the same item. For example,
        // if control is replaced by videoMonitoring at a position, the row is rebound because the
        // titles differ; it is not treated as a removal and an insert.
        return oldItem.javaClass == newItem.javaClass
      }
    }
  }
}
