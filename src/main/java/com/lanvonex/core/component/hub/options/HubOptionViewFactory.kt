/*
 * Inflates one RadioButton per sort and one label-and-switch row per filter, presetting whether
 * each is checked, for the options dialog to add to its containers. Views are inflated without a
 * parent, so the caller supplies the layout params.
 */
package com.lanvonex.core.component.hub.options

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.Switch
import android.widget.TextView

import com.bbv.player.R
import com.lanvonex.core.ViewIds
import com.lanvonex.core.model.HubFilter
import com.lanvonex.core.model.HubSort
import com.lanvonex.core.util.DimensionConverter

class HubOptionViewFactory(
        private val resources: Resources,
        private val layoutInflater: LayoutInflater,
        private val pixelConverter: DimensionConverter
) {

    @SuppressLint("InflateParams")
    fun createSortOption(hubSort: HubSort, selectedSort: String?, uniqueRadioId: Int): RadioButton {
        val sortView = layoutInflater.inflate(R.layout.option_sort, null) as RadioButton

        sortView.text = hubSort.label
        // The param travels in the tag and is read back when the button is selected.
        sortView.tag = hubSort.param
        // The id must be unique within the radio group so that a check change names this button.
        sortView.id = uniqueRadioId
        // A null selectedSort leaves every button unchecked.
        sortView.isChecked = selectedSort != null && selectedSort == hubSort.param
        return sortView
    }

    @SuppressLint("InflateParams")
    fun createFilterOption(hubFilter: HubFilter, isActive: Boolean): View {
        val filterView = layoutInflater.inflate(R.layout.option_filter, null)
        val filterText = filterView.findViewById<TextView>(ViewIds.CastViewIds.filterText)!!
        filterText.text = hubFilter.label
        val filterSwitch = filterView.findViewById<Switch>(ViewIds.CastViewIds.filterSwitch)!!
        filterSwitch.isChecked = isActive
        return filterView
    }
}
