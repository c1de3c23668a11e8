/*
 * Pages a fixed list of prebuilt views in a ViewPager. A view is added to the container when its
 * page is instantiated and removed when it is destroyed, and each view object serves as its own
 * page key.
 */
package com.valsavo.client.modules.control_center

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class IntroAddingCCAdapter(private val viewList: List<View>) : PagerAdapter() {

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return viewList.size
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val view = viewList[position]
        collection.addView(view)
        return view
    }

    override fun getItemPosition(obj: Any): Int {
        // Returning POSITION_NONE makes notifyDataSetChanged recreate every page.
        return POSITION_NONE
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
