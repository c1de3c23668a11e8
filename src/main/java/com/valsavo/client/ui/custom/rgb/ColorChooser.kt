/*
 * Shows a collapsible scroll panel where the user picks a color or a named scenario from three
 * grids: recent colors, fixed main colors and scenario names. Each grid has its own ArrayAdapter,
 * and each adapter draws its items as ColorKeeper cells. A click on a cell passes that adapter's
 * item to the registered color or scenario listener. Recent colors live in a linked list capped at
 * ten and are copied into the recent adapter on every change. A second capped list keeps each
 * added color with the time it was added. initialize must wire the views and adapters before
 * anything fills them, and toggle slides the panel in or out.
 */
package com.valsavo.client.ui.custom.rgb

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ScrollView
import android.widget.TextView

import com.valsavo.client.R
import com.valsavo.client.ValsavoApplication
import com.valsavo.client.database.entities.Colors
import com.valsavo.client.database.entities.RGBColor
import com.valsavo.client.ui.custom.AnimationFinishListener
import com.valsavo.client.ui.custom.IconGridView
import com.valsavo.client.utils.AndroidUtils

import java.util.Date
import java.util.LinkedList
import kotlin.math.min

class ColorChooser : ScrollView {

    interface IColorListener {
        fun selectColor(color: RGBColor?)
    }

    interface IScenarioListener {
        fun selectScenario(name: String?)
    }

    /**
     * Adapter for both color grids. A recycled convertView keeps its ColorKeeper and layout size,
     * and only its color is reset. A null item is passed through to ColorKeeper.getRGBWY as is.
     */
    private class RGBColorArrayAdapter(private val context: Context) : ArrayAdapter<RGBColor?>(context, 0) {
        private val itemSize: Int = AndroidUtils.px(
            ValsavoApplication.getContext(),
            com.valsavo.client.theme.R.dimen.space_50
        )

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = getItem(position)
            var v = convertView
            if (v == null) {
                v = ColorKeeper(context)
                v.layoutParams = AbsListView.LayoutParams(itemSize, itemSize)
            }
            (v as ColorKeeper).setColor(ColorKeeper.getRGBWY(item))
            return v
        }
    }

    /**
     * Uses the same square ColorKeeper cells as the color adapter, but binds each cell with
     * setScenario and the scenario name instead of a color.
     */
    private class ScenariosAdapter(private val context: Context) : ArrayAdapter<String?>(context, 0) {
        private val itemSize: Int = AndroidUtils.px(
            ValsavoApplication.getContext(),
            com.valsavo.client.theme.R.dimen.space_50
        )

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val item = getItem(position)
            var v = convertView
            if (v == null) {
                v = ColorKeeper(context)
                v.layoutParams = AbsListView.LayoutParams(itemSize, itemSize)
            }
            (v as ColorKeeper).setScenario(item)
            return v
        }
    }

    private lateinit var recentAdapter: RGBColorArrayAdapter
    private lateinit var mainAdapter: RGBColorArrayAdapter

    private lateinit var scenariosAdapter: ScenariosAdapter

    private lateinit var recentColors: LinkedList<RGBColor?>
    /**
     * Each entry pairs a color with the Date it was added through addColor. setColors never
     * touches this list, and getNewColors returns it.
     */
    private lateinit var newColors: LinkedList<Colors> //список новых цветов, не более 10

    private lateinit var showAnimation: Animation
    private lateinit var hideAnimation: Animation

    private lateinit var headerText: TextView
    private lateinit var myGrid: IconGridView
    private lateinit var mainGrid: IconGridView
    private lateinit var entitiesGrid: IconGridView

    private var colorListener: IColorListener? = null
    private var scenarioListener: IScenarioListener? = null

    constructor(context: Context) : super(context) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initialize(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyleAttr,
        defStyleRes
    ) {
        initialize(context)
    }

    fun setListener(listener: IColorListener?) {
        colorListener = listener
    }

    fun setScenarioListener(listener: IScenarioListener?) {
        scenarioListener = listener
    }

    private fun populateMainColors() {
        for (color in ColorKeeper.mainColors.values) {
            // Shifts rgbw left by eight bits and sets the low byte to 0xff. For example, an rgbw
            // of 0x00112233 becomes 0x112233ff before the lookup.
            mainAdapter.add(ColorKeeper.getRgbColor(((color.rgbw.toLong()) shl 8) or 0x000000ffL))
        }
        mainAdapter.notifyDataSetChanged()
    }

    private fun populateScenarios() {
        scenariosAdapter.add("rgb_smooth")
        scenariosAdapter.add("rgb_step")
        scenariosAdapter.add("disco")
        scenariosAdapter.add("forest")
        scenariosAdapter.add("sky")
        scenariosAdapter.add("romantic")
        scenariosAdapter.add("snow")
        scenariosAdapter.add("sun")
        scenariosAdapter.notifyDataSetChanged()
    }

    private fun initialize(context: Context) {
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up)
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_down)
        // Setting GONE only after the slide-down finishes keeps the panel on screen while it
        // animates out.
        hideAnimation.setAnimationListener(object : AnimationFinishListener() {
            public override fun onAnimationFinish(animation: Animation?) {
                visibility = GONE
            }
        })

        recentColors = LinkedList<RGBColor?>()
        newColors = LinkedList<Colors>()

        // Passing this as the root attaches the inflated layout directly under the ScrollView.
        val view = LayoutInflater.from(context).inflate(R.layout.color_chooser, this)

        headerText = view.findViewById<View>(R.id.tv_my) as TextView
        myGrid = view.findViewById<View>(R.id.my) as IconGridView
        mainGrid = view.findViewById<View>(R.id.main) as IconGridView
        entitiesGrid = view.findViewById<View>(R.id.entities_list) as IconGridView

        view.findViewById<View>(R.id.iv_arrow2).setOnClickListener { v: View? -> toggle() }

        // Each click handler reads its adapter only when a click happens, so it is fine that the
        // adapters are created further down. setSelection(-1) clears the grid's selection after
        // the click.
        myGrid.setOnItemClickListener(AdapterView.OnItemClickListener { parent: AdapterView<*>?, view1: View?, position: Int, id: Long ->
            if (colorListener != null) {
                colorListener!!.selectColor(recentAdapter.getItem(position))
            }
            myGrid.setSelection(-1)
        })

        mainGrid.setOnItemClickListener(AdapterView.OnItemClickListener { parent: AdapterView<*>?, view12: View?, position: Int, id: Long ->
            if (colorListener != null) {
                colorListener!!.selectColor(mainAdapter.getItem(position))
            }
            mainGrid.setSelection(-1)
        })

        entitiesGrid.setOnItemClickListener(AdapterView.OnItemClickListener { parent: AdapterView<*>?, view13: View?, position: Int, id: Long ->
            if (scenarioListener != null) {
                scenarioListener!!.selectScenario(scenariosAdapter.getItem(position))
            }
            entitiesGrid.setSelection(-1)
        })

        recentAdapter = RGBColorArrayAdapter(context)
        mainAdapter = RGBColorArrayAdapter(context)
        scenariosAdapter = ScenariosAdapter(context)

        // With auto-notify off, add and clear do not refresh the grid. Code that changes an
        // adapter must call notifyDataSetChanged after the batch.
        recentAdapter.setNotifyOnChange(false)
        mainAdapter.setNotifyOnChange(false)
        scenariosAdapter.setNotifyOnChange(false)

        myGrid.setAdapter(recentAdapter)
        mainGrid.setAdapter(mainAdapter)
        entitiesGrid.setAdapter(scenariosAdapter)

        // Needs the adapters assigned above because it clears recentAdapter. It hides the recent
        // header and grid until some colors are set.
        setColors(null)
        populateMainColors()
        populateScenarios()
    }

    /**
     * Puts the color at the front of both lists and trims each to ten from the oldest end. With
     * ten entries already, an eleventh call drops the oldest one. Duplicates are kept, so adding
     * the same color twice shows it twice.
     */
    fun addColor(color: RGBColor) {
        recentColors.addFirst(color)
        newColors.addFirst(Colors(color, Date()))

        while (recentColors.size > 10) {
            recentColors.removeLast()
        }
        while (newColors.size > 10) {
            newColors.removeLast()
        }

        // Rebuilds the whole recent adapter from the list, so the grid order is always newest
        // first.
        recentAdapter.clear()
        recentAdapter.addAll(recentColors)
        recentAdapter.notifyDataSetChanged()

        headerText.visibility = VISIBLE
        myGrid.visibility = VISIBLE
    }

    fun getNewColors(): List<Colors> {
        // Returns a new ArrayList, so changes the caller makes do not reach the internal list.
        val colors: MutableList<Colors> = ArrayList<Colors>(newColors)
        return colors
    }

    /**
     * Takes recent colors first and then fills the remaining slots from the main colors. With max
     * 5 and three recent colors, the result is those three plus the first two main colors. A max
     * of zero or less gives an empty list.
     */
    fun getTop(max: Int): MutableList<RGBColor?> {
        val colors: MutableList<RGBColor?> = ArrayList<RGBColor?>()
        for (i in 0..<min(recentAdapter.getCount(), max)) {
            colors.add(recentAdapter.getItem(i))
        }
        val main = max - colors.size
        for (i in 0..<min(mainAdapter.getCount(), main)) {
            colors.add(mainAdapter.getItem(i))
        }
        return colors
    }

    /**
     * Re-binds every cell in all three grids without changing their contents.
     */
    fun invalidateSelection() {
        recentAdapter.notifyDataSetChanged()
        mainAdapter.notifyDataSetChanged()
        scenariosAdapter.notifyDataSetChanged()
    }

    /**
     * Replaces the recent colors with the given list, without trimming it to ten. A null or empty
     * list hides the recent header and grid instead.
     */
    fun setColors(colors: List<RGBColor?>?) {
        recentAdapter.clear()
        recentColors.clear()

        if (colors != null && !colors.isEmpty()) {
            recentColors.addAll(colors)
            recentAdapter.addAll(colors)

            headerText.visibility = VISIBLE
            myGrid.visibility = VISIBLE

            recentAdapter.notifyDataSetChanged()
        } else {
            headerText.visibility = GONE
            myGrid.visibility = GONE
        }
    }

    /**
     * Any state other than GONE, including INVISIBLE, counts as shown, so the panel slides down.
     * When showing, it becomes VISIBLE before the slide-up starts so the animation can be seen.
     */
    fun toggle() {
        val show = getVisibility() == GONE

        if (show) {
            visibility = VISIBLE
        }

        startAnimation(if (show) showAnimation else hideAnimation)
    }
}
