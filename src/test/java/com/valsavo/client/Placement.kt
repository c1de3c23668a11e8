package com.valsavo.client

import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.valsavo.client.ui.view.SwipeLayout
import org.robolectric.annotation.GraphicsMode
import org.robolectric.config.ConfigurationRegistry

/**
 * What a user sees of a window: each shown view that holds a word, a picture or a click has its own place, a finger
 * reaches each control where it would tap it (its middle), and no such view lies past the window's edge where nothing
 * scrolls to it. Needs `@GraphicsMode(GraphicsMode.Mode.NATIVE)`, so that texts have their real sizes.
 */
object Placement {

    /**
     * Fails, naming each fault, when under [root] (a window's decor view) two such views overlap with neither inside the
     * other, a control is covered by another where a finger would tap it, or one lies past the edge or has no size.
     */
    fun check(root: View) {
        check(ConfigurationRegistry.get(GraphicsMode.Mode::class.java) == GraphicsMode.Mode.NATIVE) {
            "Placement needs @GraphicsMode(GraphicsMode.Mode.NATIVE): text has no size otherwise"
        }
        val window = Rect(0, 0, root.width, root.height).apply { offset(at(root).left, at(root).top) }
        val faults = mutableListOf<String>()
        val shown = mutableListOf<Pair<View, Rect>>()
        for (view in shownViews(root)) {
            if (!holds(view) || underSwipeFront(view)) continue
            if (view.width == 0 || view.height == 0) { faults += "${name(view)} has no size"; continue }
            // scaled to nothing (where a shrinking animation ends): not seen
            if (at(view).isEmpty) continue
            val visible = Rect()
            if (!view.getGlobalVisibleRect(visible)) {
                if (!scrollsTo(view, at(view), window)) faults += "${name(view)} lies outside the window at ${at(view)}"
                continue
            }
            shown += view to visible
            if (!visible.contains(visible.centerX(), at(view).centerY()) || !visible.contains(at(view).centerX(), visible.centerY())) {
                if (!scrollsTo(view, at(view), window)) faults += "${name(view)} is cut off: ${at(view)} shows only $visible"
            }
            // a view that fills the whole window is a backdrop (a dialog's outside area) that the dialog lies over by design
            if (control(view) && !at(view).contains(window)) {
                val target = touched(root, visible.centerX(), visible.centerY())
                if (target != null && target !== view && !inside(target, view) && !inside(view, target) && !draggedAside(view, target)) {
                    faults += "${name(view)} is covered by ${name(target)} where a finger taps it"
                }
            }
        }
        for (i in shown.indices) for (j in i + 1 until shown.size) {
            val (a, ra) = shown[i]
            val (b, rb) = shown[j]
            if (inside(a, b) || inside(b, a)) continue
            val both = Rect()
            if (!both.setIntersect(ra, rb) || both.width() < 2 || both.height() < 2) continue
            // a picture or a control may lie whole over another (a check over a picture, a progress over its button); a word over a word never
            if ((ra.contains(rb) || rb.contains(ra)) && !(word(a) && word(b))) continue
            faults += "${name(a)} $ra and ${name(b)} $rb overlap"
        }
        if (faults.isNotEmpty()) throw AssertionError("views that a user can't read or reach:\n" + faults.joinToString("\n"))
    }

    private fun shownViews(view: View): List<View> = if (view.visibility != View.VISIBLE || concealed(view)) emptyList() else
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { shownViews(view.getChildAt(it)) } else emptyList()

    /** [view] lies wholly under an opaque sibling drawn after it (a layer that a gesture reveals, as a swiped row's actions): none of it shows. */
    private fun concealed(view: View): Boolean {
        val parent = view.parent as? ViewGroup ?: return false
        return (parent.indexOfChild(view) + 1 until parent.childCount).map { parent.getChildAt(it) }.any {
            it.visibility == View.VISIBLE && it.background?.opacity == PixelFormat.OPAQUE && at(it).contains(at(view))
        }
    }

    private fun control(view: View) = view.isClickable || view.isLongClickable

    /** Lies behind a closed swipe row's sliding front (its top child), which a drag moves aside to uncover it. */
    private fun underSwipeFront(view: View): Boolean {
        var child = view
        var parent = view.parent as? ViewGroup
        while (parent != null) {
            if (parent is SwipeLayout && child !== parent.getChildAt(parent.childCount - 1) &&
                parent.getChildAt(parent.childCount - 1).translationX == 0f
            ) return true
            child = parent
            parent = parent.parent as? ViewGroup
        }
        return false
    }

    private fun word(view: View) = view is TextView && (!view.text.isNullOrBlank() || !view.hint.isNullOrBlank())

    /** Holds a word, a picture or a click. */
    private fun holds(view: View) = control(view) || word(view) || (view is ImageView && view.drawable != null)

    /** The view's bounds in the window, as drawn: the whole rectangle mapped through its and its parents' turns and scales (a mirrored view's top-left corner lies at its right). */
    private fun at(view: View): Rect {
        val bounds = RectF(0f, 0f, view.width.toFloat(), view.height.toFloat())
        var v = view
        while (true) {
            v.matrix.mapRect(bounds)
            bounds.offset(v.left.toFloat(), v.top.toFloat())
            val parent = v.parent as? View ?: break
            bounds.offset(-parent.scrollX.toFloat(), -parent.scrollY.toFloat())
            v = parent
        }
        return Rect().also { bounds.round(it) }
    }

    /** [view] is [outer] or lies in it. */
    private fun inside(view: View, outer: View): Boolean {
        var v: View? = view
        while (v != null) { if (v === outer) return true; v = v.parent as? View }
        return false
    }

    /** Some ancestor of [view] can scroll or be dragged towards the part of [bounds] that lies out of sight. */
    private fun scrollsTo(view: View, bounds: Rect, window: Rect): Boolean {
        var parent = view.parent as? View
        while (parent != null) {
            val p = at(parent).apply { intersect(window) }
            if ((bounds.bottom > p.bottom && parent.canScrollVertically(1)) || (bounds.top < p.top && parent.canScrollVertically(-1)) ||
                (bounds.right > p.right && parent.canScrollHorizontally(1)) || (bounds.left < p.left && parent.canScrollHorizontally(-1))
            ) return true
            val behavior = (parent.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior
            if (behavior is BottomSheetBehavior<*> && behavior.state != BottomSheetBehavior.STATE_EXPANDED) return true
            parent = parent.parent as? View
        }
        return false
    }

    /**
     * [over] lies in another child of a parent (not a list) that a finger drags sideways or up and down, which uncovers
     * [view]: a swipe row's actions under its dragged item.
     */
    private fun draggedAside(view: View, over: View): Boolean {
        var parent = over.parent as? View
        while (parent != null && !inside(view, parent)) parent = parent.parent as? View
        return parent != null && parent !is RecyclerView && parent !is AdapterView<*> &&
            (parent.canScrollHorizontally(1) || parent.canScrollHorizontally(-1) || parent.canScrollVertically(1) || parent.canScrollVertically(-1))
    }

    /** The view that a touch at x, y goes to, as a window hands it on: the top child that takes it, drawn last first. */
    private fun touched(view: View, x: Int, y: Int): View? {
        if (view.visibility != View.VISIBLE || !at(view).contains(x, y)) return null
        if (view is ViewGroup) {
            val children = (0 until view.childCount).map { view.getChildAt(it) }.withIndex()
                .sortedWith(compareBy({ it.value.z }, { it.index })).reversed()
            for ((_, child) in children) touched(child, x, y)?.let { return it }
        }
        return if (control(view)) view else null
    }

    private fun name(view: View): String {
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val word = (view as? TextView)?.let { it.text?.takeIf { t -> t.isNotBlank() } ?: it.hint }?.toString()?.take(30)
        return view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (word?.let { " \"$it\"" } ?: "")
    }
}
