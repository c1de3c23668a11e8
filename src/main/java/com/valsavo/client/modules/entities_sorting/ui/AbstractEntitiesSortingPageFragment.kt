/*
 * Lets the user reorder rooms and devices in a grid by dragging, and passes the result to a view
 * model. Items from the view model's entity flow replace currentViewItems while the fragment is
 * started, and refreshItems hands that list to the adapter. A long click, routed from the adapter
 * delegates, starts a drag by hand. For a room, the devices of every expanded room are removed
 * first, so only rooms are dragged. During the drag, onMove reorders currentViewItems at each
 * step: room moves go to the view model at once, while device moves are only recorded until
 * clearView sends one moveDevices call and resets the drag fields.
 */
package com.valsavo.client.modules.entities_sorting.ui

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.Coil
import coil.request.ImageRequest
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.valsavo.client.Di
import com.valsavo.client.R
import com.valsavo.client.base.devices.ui.models.UIListItem
import com.valsavo.client.databinding.FragmentEntitiesSortingPageBinding
import com.valsavo.client.modules.control_center.ControlCenterManager
import com.valsavo.client.modules.houses_list.UIRoom
import com.valsavo.client.ui.view.WrapContentGridLayoutManager
import com.valsavo.client.utils.coroutines.dispatcherIO
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * Subclasses supply the view model, the placeholder resources and, optionally, their own drop rule
 * through canDropOver.
 */
abstract class AbstractEntitiesSortingPageFragment :
    Fragment(R.layout.fragment_entities_sorting_page) {

    private val binding by viewBinding<FragmentEntitiesSortingPageBinding>(CreateMethod.BIND)

    private val controlCenterManager: ControlCenterManager by Di.inject()

    /**
     * The adapter stays null until onViewCreated, and every use goes through a safe call, so
     * callbacks arriving earlier do nothing.
     */
    private var adapter: AsyncListDifferDelegationAdapter<UIListItem>? = null

    // Поля для хранения информации о перетаскиваемом и целевом элементах списка
    private var draggedItem: UIListItem? = null     // Перетаскиваемый элемент
    private var targetItem: UIListItem? = null      // Целевой элемент
    private var draggedRoom: UIRoom? = null         // Перетаскиваемое помещение, если перетаскивается помещение
    /**
     * A value of -1 means no device drag is in progress. clearView calls moveDevices only when
     * both positions differ from -1 and from each other, then sets them back to -1.
     */
    private var draggedFromPosition = -1            // Исходная позиция перетаскиваемого элемента
    private var draggedToPosition = -1              // Конечная позиция перетаскиваемого элемента
    /**
     * This list is indexed by adapter position in canDropOver, onMove and the span lookup, so its
     * order must match what the adapter shows. It is edited in place by drags and collapse clicks,
     * and replaced on each flow emission and after a room drag.
     */
    var currentViewItems: MutableList<UIListItem> = mutableListOf() // Текущий список элементов, отображаемый в адаптере
    /**
     * Set only by the long-click callback for a room and cleared in clearView; it picks the room
     * or device path in onMove, clearView and canDropOver.
     */
    protected var isRoomDragged: Boolean = false // Флаг, указывающий на перетаскивание помещения


    private val diffCallback: UIListItemDiffCallback by lazy { UIListItemDiffCallback() }

    /**
     * Attached in onViewCreated. Since isLongPressDragEnabled returns false, drags begin only
     * through startDrag calls in onItemLongClickCallback.
     */
    private val itemTouchHelper: ItemTouchHelper by lazy {
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            // dragDirs: вверх, вниз, START и END; swipeDirs: свайпы отключены
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
            0
        ) {
            override fun canDropOver(
                recyclerView: RecyclerView,
                current: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // The items and their room names at both positions are collected here and passed
                // to the fragment's open canDropOver, so subclasses can change the drop rule
                // without touching the helper.
                val currentItem = this@AbstractEntitiesSortingPageFragment.currentViewItems[current.absoluteAdapterPosition]
                val targetItem = this@AbstractEntitiesSortingPageFragment.currentViewItems[target.absoluteAdapterPosition]
                val currentItemRoom = viewModel.getRoomForDevice(this@AbstractEntitiesSortingPageFragment.currentViewItems[current.absoluteAdapterPosition])
                val targetItemRoom = viewModel.getRoomForDevice(this@AbstractEntitiesSortingPageFragment.currentViewItems[target.absoluteAdapterPosition])
                return this@AbstractEntitiesSortingPageFragment.canDropOver(current, currentItem, currentItemRoom, target, targetItem, targetItemRoom)
            }


            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Получаем текущую позицию перетаскиваемого элемента
                val fromPosition: Int = viewHolder.absoluteAdapterPosition
                // Получаем позицию, куда перемещается перетаскиваемый элемент
                val toPosition: Int = target.absoluteAdapterPosition

                // Each room step goes to the view model right away. The casts rely on the
                // long-click callback having removed the devices of expanded rooms, leaving only
                // rooms in the list.
                if (isRoomDragged) {
                    val fromRoom = currentViewItems[fromPosition] as UIRoom
                    val toRoom = currentViewItems[toPosition] as UIRoom

                    // Перемещаем комнаты и соответствующие устройства
                    viewModel.moveRooms(
                        from = fromPosition,
                        to = toPosition,
                        fromRoom = fromRoom,
                        toRoom = toRoom
                    )

                } else {
                    // Если начало перетаскивания
                    if (draggedItem == null) {
                        // Only the first step of a drag records the origin; later steps keep it.
                        // Dragging from 3 over 4 and then 5 ends with draggedFromPosition 3 and
                        // draggedToPosition 5.
                        this@AbstractEntitiesSortingPageFragment.draggedItem = currentViewItems[fromPosition]  // Сохраняем перетаскиваемый элемент
                        this@AbstractEntitiesSortingPageFragment.draggedFromPosition = fromPosition           // Запоминаем начальную позицию
                    }
                    // Всегда обновляем целевой элемент и его позицию
                    this@AbstractEntitiesSortingPageFragment.targetItem = currentViewItems[toPosition]
                    this@AbstractEntitiesSortingPageFragment.draggedToPosition = toPosition
                }
                // Переставляем элемент в текущем списке и передаем список адаптеру
                adapter?.let { currentAdapter ->
                    val updatedList = currentViewItems
                    // Remove-then-insert reorders in place: [A, B, C] with from 0 and to 2 becomes
                    // [B, C] and then [B, C, A].
                    val movedItem = updatedList.removeAt(fromPosition)
                    updatedList.add(toPosition, movedItem)
                    currentAdapter.setItems(updatedList)
                }
                // notifyItemMoved для мгновенного UI-отклика
                adapter?.notifyItemMoved(fromPosition, toPosition)
                // Returning true tells ItemTouchHelper the move was applied, so later steps use
                // the new positions.
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // Необходимо переопределить его, даже если мы свайпы не обрабатываем
            }

            // Runs once when the drag ends, whether the item was dropped or the drag was
            // cancelled.
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)

                if (isRoomDragged) {
                    // Обновляем весь список и позицию перемещаемой комнаты
                    currentViewItems = viewModel.getSessionDevicesViewsList()
                    refreshItems()

                    // Добавляем небольшую задержку перед прокруткой
                    view?.postDelayed({
                        // The room is found again by naturalId, because the rebuilt list can place
                        // it at a different index. The 500 ms delay gives the new items time to
                        // reach the adapter before scrolling.
                        val draggedPosition = currentViewItems.indexOfFirst { it is UIRoom && it.naturalId == draggedRoom?.naturalId }
                        scrollToPosition(draggedPosition)
                        draggedRoom = null // Очищаем переменную draggedRoom после обновления UI
                    }, 500) // Задержка в 500 мс
                } else if (draggedItem != null
                    && targetItem != null
                    && draggedItem != targetItem
                    && draggedFromPosition != -1
                    && draggedToPosition != -1
                    && draggedFromPosition != draggedToPosition
                ) {
                    // Если всё корректно, перемещаем устройство
                    viewModel.moveDevices(
                        draggedItem = draggedItem!!,  // Устройство, которое перетащили
                        toItem = targetItem!!,  // Устройство, на которое его перетащили
                        isDraggedItemHigher = currentViewItems.indexOf(draggedItem) < currentViewItems.indexOf(targetItem)  // Перемещение вниз или вверх
                    )
                }

                // Сбрасываем состояние после перемещения
                isRoomDragged = false
                // This reset is required: onMove records draggedItem only while it is null, so a
                // leftover value would give the next drag the wrong origin.
                draggedItem = null
                targetItem = null
                draggedFromPosition = -1
                draggedToPosition = -1

                // Возврат масштаба к обычному значению
                viewHolder.itemView.scaleX = 1f
                viewHolder.itemView.scaleY = 1f
            }


            override fun isLongPressDragEnabled(): Boolean {
                // Всегда отключаем системный обработчик long click
                return false
            }
        })
    }
    private val smoothScroller: LinearSmoothScroller by lazy {
        object : LinearSmoothScroller(context) {
            // При желании, можно подредактировать скорость скроллинга
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                // The result is milliseconds per pixel. At 440 dpi, 30 / 440 ≈ 0.068 ms, so a 1000
                // px scroll takes about 68 ms.
                return DefaultScrollDurationFactor / displayMetrics!!.densityDpi
            }

            // Целевой элемент выравнивается по верхнему краю списка
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
        }
    }
    /**
     * Falls back to 2 columns when the argument is missing or is not an Int.
     */
    private val spanCount: Int by lazy { arguments?.get("entities_sorting_span_count_key") as? Int ?: 2 }

    abstract val viewModel: AbstractEntitiesSortingViewModel

    /**
     * Expanding or collapsing edits currentViewItems in place and reports exact ranges to the
     * adapter, without submitting a new list. The range starts at roomIndex + 1, which assumes the
     * room's devices sit directly after it. For a room at index 4 with 3 devices, expanding
     * inserts them at 5 to 7.
     */
    private val onCollapseClickCallback: (UIRoom, Boolean) -> Unit = { room, isCollapsed ->
        // Находим индекс комнаты в списке
        val roomIndex = currentViewItems.indexOfFirst { it is UIRoom && it.naturalId == room.naturalId }
        room.isCollapsed = isCollapsed

        // Получаем устройства, привязанные к комнате
        val devices = viewModel.devicesSnapshot[room]

        if (devices != null) {
            // isCollapsed is already updated above, so canDropOver and later long clicks see the
            // new state.
            if (isCollapsed) {
                // Удаляем устройства локально
                currentViewItems.removeAll(devices.toSet())

                // Обновляем адаптер
                adapter?.notifyItemRangeRemoved(roomIndex + 1, devices.size) // Удаляем элементы начиная после roomIndex
            } else {
                // Добавляем устройства локально
                currentViewItems.addAll(roomIndex + 1, devices) // Добавляем элементы после roomIndex

                // Обновляем адаптер
                adapter?.notifyItemRangeInserted(roomIndex + 1, devices.size) // Вставляем элементы
            }
        }
    }

    private val onItemLongClickCallback: (UIListItem, RecyclerView.ViewHolder) -> Unit = { item, devicesViewHolder ->
        if (item is UIRoom) {
            draggedRoom = item
            isRoomDragged = true
            // Only expanded rooms with devices are stripped, because the devices of collapsed
            // rooms are already absent from the list. Each removal is reported just after that
            // room's current index.
            val map = viewModel.devicesSnapshot
            map.forEach { (room, devices) ->
                val currentRoomNaturalId = currentViewItems.firstOrNull { it is UIRoom && it.naturalId == room.naturalId }
                val currentRoomIndex = currentRoomNaturalId?.let { currentViewItems.indexOf(it) } ?: -1

                if (!room.isCollapsed && devices!!.isNotEmpty()) {
                    currentViewItems.removeAll(devices.toSet())
                    adapter?.notifyItemRangeRemoved(currentRoomIndex + 1, devices.size)
                }
            }
            // The room's index is read again because the removals above shift positions. If no
            // view holder is bound at that index, no drag starts.
            val draggedItemHolder = binding.rvItems.findViewHolderForAdapterPosition(currentViewItems.indexOf(item))
            if (draggedItemHolder != null) {
                itemTouchHelper.startDrag(draggedItemHolder)
            }
        } else {
            // A device drags the holder given by its delegate directly. Its list stays intact, and
            // the move is settled in clearView.
            itemTouchHelper.startDrag(devicesViewHolder)

            // Применяем эффект увеличения при начале перетаскивания девайса
            val draggedView = devicesViewHolder.itemView
            val scaleFactor = 1.1f
            draggedView.scaleX = scaleFactor
            draggedView.scaleY = scaleFactor
        }
    }

    /**
     * Every delegate gets the same long-click callback, and only the room delegate also gets the
     * collapse callback.
     */
    private fun createAdapter(): AsyncListDifferDelegationAdapter<UIListItem> {
        return AsyncListDifferDelegationAdapter(
            diffCallback,
            initManualScenarioAdapterDelegate(onItemLongClickCallback),
            initAutomaticScenarioAdapterDelegate(onItemLongClickCallback),
            initDeviceSwitchAdapterDelegate(onItemLongClickCallback),
            initDeviceComplexSwitchAdapterDelegate(onItemLongClickCallback),
            initDeviceComplexControlAdapterDelegate(onItemLongClickCallback),
            initDeviceNonControllableAdapterDelegate(onItemLongClickCallback),
            initDeviceControlCenterAdapterDelegate(onItemLongClickCallback),
            initDeviceMeterAdapterDelegate(onItemLongClickCallback),
            initDeviceCameraAdapterDelegate(onItemLongClickCallback),
            initDoorsAdapterDelegate(onItemLongClickCallback),
            initRoomAdapterDelegate(onItemLongClickCallback, onCollapseClickCallback)
        )
    }

    internal fun scrollToPosition(position: Int) {
        // The scroller snaps to the start, so the target item lines up with the top of the list.
        smoothScroller.targetPosition = position
        binding.rvItems.layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * Hides the progress bar and shows the placeholder image and text only when the list is empty.
     */
    internal fun refreshItems() {
        binding.progressBar.visibility = View.GONE
        binding.placeholderImage.visibility = if (currentViewItems.isEmpty()) View.VISIBLE else View.GONE
        binding.placeholderText.visibility = if (currentViewItems.isEmpty()) View.VISIBLE else View.GONE
        adapter?.items = currentViewItems
    }

    override fun onStart() {
        super.onStart()
        // Sets ControlCenterManager.mayUpdate to false while this page is started; onStop sets it
        // back to true.
        controlCenterManager.mayUpdate = false
    }

    override fun onStop() {
        super.onStop()
        controlCenterManager.mayUpdate = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The helper is attached before the layout manager and adapter are set; drags cannot start
        // earlier, because they need a long click on a bound item.
        itemTouchHelper.attachToRecyclerView(binding.rvItems)

        adapter = createAdapter()

        binding.rvItems.apply {
            val gridLayoutManager = WrapContentGridLayoutManager(this@AbstractEntitiesSortingPageFragment.context, spanCount)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return try {
                        // Rooms fill a whole row and every other item takes one span. With 2
                        // spans, devices sit two per row under each full-width room header. If the
                        // position falls outside currentViewItems, the catch returns 1.
                        if (currentViewItems[position] is UIRoom) gridLayoutManager.spanCount else 1
                    } catch (e: Throwable) {
                        1
                    }
                }
            }
            layoutManager = gridLayoutManager
            adapter = this@AbstractEntitiesSortingPageFragment.adapter
        }

        // Null emissions are dropped, and upstream work runs on dispatcherIO, while collection
        // stays on the lifecycle scope.
        val entitiesFlow = viewModel.getEntitiesFlow()
            .filterNotNull()
            .flowOn(dispatcherIO)

        // Собираем элементы, пока фрагмент находится в состоянии STARTED
        lifecycleScope.launch {
            // Collection stops when the fragment stops and restarts on the next start. Each
            // emission replaces currentViewItems with a fresh mutable copy, discarding local
            // collapse edits.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                entitiesFlow.collect { items ->
                    currentViewItems = items.toMutableList()
                    refreshItems()
                }
            }
        }

        binding.placeholderImage.apply {
            val resId = placeholderImageRes
            // Coil loads the drawable resource into the placeholder view asynchronously.
            Coil.imageLoader(context).enqueue(
                ImageRequest.Builder(context)
                    .data(resId)
                    .target(this)
                    .build()
            )
        }
        binding.placeholderText.text = getText(placeholderTextRes)
    }

    @get:DrawableRes
    abstract val placeholderImageRes: Int

    @get:StringRes
    abstract val placeholderTextRes: Int

    open fun canDropOver(
        current: RecyclerView.ViewHolder,
        currentItem: UIListItem,
        currentItemRoom: String,
        target: RecyclerView.ViewHolder,
        targetItem: UIListItem,
        targetItemRoom: String,
    ): Boolean {
        // During a room drag only rooms are in the list, so any drop is allowed.
        if (isRoomDragged) {
            // Если перемещается комната, разрешаем сброс на любой элемент
            return true
        }

        // Запрещаем сброс на первую позицию списка
        if (target.absoluteAdapterPosition == 0) return false

        // Any non-room target except position 0 is accepted.
        if (targetItem !is UIRoom) {
            return true
        }

        // Dropping onto a room header places the device at the edge of a neighbouring room. Going
        // up, it lands in the room before the target, which must be expanded or absent. Going
        // down, it lands in the target room, which must be expanded. With [R1 expanded, d1, R2,
        // d2], dragging d2 up over R2 finds R1 expanded and allows the drop.
        val isDraggedUp = current.absoluteAdapterPosition > target.absoluteAdapterPosition
        return if (isDraggedUp) {
            val previousRoom = currentViewItems
                .subList(0, currentViewItems.indexOf(targetItem))
                .findLast { it is UIRoom } as? UIRoom
            if (previousRoom == null) {
                true
            } else {
                !previousRoom.isCollapsed
            }
        } else {
            !targetItem.isCollapsed
        }
    }

    companion object {

        /**
         * Контрольный коэффициент времени продолжительности анимации скроллинга
         *
         * Чем ниже, тем быстрее анимация завершится
         */
        private const val DefaultScrollDurationFactor = 30f
    }
}
