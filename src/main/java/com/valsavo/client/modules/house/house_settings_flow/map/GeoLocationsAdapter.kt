/*
 * Supplies map search results to an autocomplete list, each row showing the formatted address from
 * a GeoObject's toponym metadata. allItems holds the full set last given, and currentItems holds
 * what is shown. The filter searches allItems and then swaps currentItems for the matches, so each
 * query searches the full set.
 */
package com.valsavo.client.modules.house.house_settings_flow.map

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import com.valsavo.client.R
import com.valsavo.client.databinding.ItemGeoLocAddressBinding
import com.yandex.mapkit.GeoObject
import com.yandex.mapkit.search.ToponymObjectMetadata
import java.util.Locale

class GeoLocationsAdapter(private val context: Context, private var currentItems: ArrayList<GeoObject>) :
    ArrayAdapter<GeoObject>(context, R.layout.item_geo_loc_address, currentItems) {

    private val layoutResId = R.layout.item_geo_loc_address
    /**
     * Reads currentItems rather than the superclass's list, because filtering and setNewItems
     * replace this field with new list objects.
     */
    override fun getItem(position: Int): GeoObject = currentItems[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getCount(): Int = currentItems.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val layoutInflater = (context as Activity).layoutInflater
        // A recycled row is rebound instead of inflated again; the cast above requires an Activity
        // context.
        val binding = convertView?.let { ItemGeoLocAddressBinding.bind(it) } ?: run { ItemGeoLocAddressBinding.inflate(layoutInflater, parent, false) }

        val geoLocObject = getItem(position)
        binding.address.text = geoLocObject.metadataContainer.getItem(ToponymObjectMetadata::class.java).address.formattedAddress

        return binding.root
    }

    /**
     * Resets both lists, so any filtered view is dropped and the whole new set is shown.
     */
    fun setNewItems(newItems: ArrayList<GeoObject>) {
        currentItems = newItems
        allItems = ArrayList(newItems)
        notifyDataSetChanged()
    }

    /**
     * Copied at construction and replaced by setNewItems, so filtering searches the latest items.
     */
    private var allItems: ArrayList<GeoObject> = ArrayList(currentItems)

    private val filter: Filter = object : Filter() {
        override fun convertResultToString(resultValue: Any): CharSequence {
            // Text put into the field when a suggestion is picked; an object without a name gives
            // an empty string.
            return (resultValue as GeoObject).name ?: ""
        }

        override fun performFiltering(charSequence: CharSequence?): FilterResults {
            val results = FilterResults()

            // A null query leaves count at zero, which publishResults turns into an empty list; an
            // empty query matches every named object.
            if (charSequence != null) {
                val filteredItems = ArrayList<GeoObject>()

                // For example the query "PAR" becomes "par" and matches the name "Paris",
                // lowercased to "paris".
                for (geoObject in allItems) {
                    // Case-insensitive match of the object's name against the query
                    if (geoObject?.name?.lowercase()?.contains(charSequence.toString().lowercase(Locale.getDefault())) == true) {
                        filteredItems.add(geoObject)
                    }
                }
                // values points at a list built for this filtering pass only.
                results.values = filteredItems
                results.count = filteredItems.size
            }

            return results
        }

        override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
            if (filterResults != null && filterResults.count > 0) {
                // currentItems is replaced with a new list of the results; getCount and getItem
                // read currentItems.
                currentItems = ArrayList()

                for (geoObject in filterResults.values as ArrayList<GeoObject>) {
                    currentItems.add(geoObject)
                }

                notifyDataSetChanged()
            } else {
                // No matches clears the shown list instead of keeping earlier results.
                currentItems = ArrayList()
                notifyDataSetChanged()
            }
        }
    }

    override fun getFilter(): Filter {
        return filter
    }
}
