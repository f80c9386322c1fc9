/*
 * Shows a right-hand side panel dialog that offers sorts as radio buttons and filters as switches,
 * driven by a HubOptionsPresenter through its view interface. The presenter is bound in
 * setupDialog, after onCreateDialog has built the DialogViewHolder, and unbound in onDestroy. View
 * methods called while the holder is null do nothing. User taps go to the presenter, which calls
 * showSort or showFilter back, and those forward the choice to the listener. Subclasses only
 * supply the layout, which must contain every view the holder binds.
 */
package com.lanvonex.core.component.hub.options

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AppCompatDialogFragment
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.bbv.player.R
import com.lanvonex.core.ViewIds
import com.lanvonex.core.model.HubFilter
import com.lanvonex.core.model.HubSort
import com.lanvonex.core.util.DimensionConverter

abstract class BaseFilterAndSortOptionsDialog : AppCompatDialogFragment(), HubOptionsPresenter.HubOptionsPresenterView {

    lateinit var pixelConverter: DimensionConverter

    /**
     * This factory and the presenter below are set from outside and must be assigned before the
     * dialog is created or bound, or the first access throws.
     */
    lateinit var hubOptionViewFactory: HubOptionViewFactory

    lateinit var filterAndSortOptionsDialogPresenter: HubOptionsPresenter

    private var viewHolder: DialogViewHolder? = null
    private var listener: FilterAndSortListener? = null
    /**
     * Base for the sort radio button ids; it grows with each showSorts call and is never reset.
     */
    private var radioIdBase: Int = 0

    /**
     * Hears about sort and filter choices only after the presenter has passed them back through
     * showSort or showFilter.
     */
    interface FilterAndSortListener {
        fun onSortSelected(sort: String)
        fun onFilterSelected(param: String, value: String, selected: Boolean)
    }

    fun setListener(listener: FilterAndSortListener?) {
        this.listener = listener
    }

    @SuppressLint("RtlHardcoded")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity!!, R.style.OverlayDialog)
        dialog.setContentView(layoutResId)

        // A fixed width from a dimension resource and full height, together with right gravity,
        // make the dialog a side panel.
        dialog.window?.setLayout(resources.getDimensionPixelSize(R.dimen.filter_and_sort_dialog_width), ViewGroup.LayoutParams.MATCH_PARENT)

        dialog.window?.setGravity(Gravity.RIGHT)
        dialog.window?.attributes?.windowAnimations = R.style.FilterAndSortDialogAnimation
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog1: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                // The presenter decides for each key whether the event is consumed. Returning
                // false leaves the dialog's own handling in place, such as Back cancelling it.
                return filterAndSortOptionsDialogPresenter.handleKeyEvent(event, keyCode)
            }
        })

        // The holder is created here so it exists before setupDialog binds the presenter.
        viewHolder = DialogViewHolder(dialog)

        return dialog
    }

    protected abstract val layoutResId: Int

    fun applyHubOptions(hubOptions: HubOptions) {
        filterAndSortOptionsDialogPresenter.setHubOptions(hubOptions)
    }

    /**
     * DialogFragment calls this after onCreateDialog, so presenter calls made during bindView
     * already find the view holder set.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        filterAndSortOptionsDialogPresenter.bindView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        filterAndSortOptionsDialogPresenter.unbindView()
    }

    override fun closeMenu() {
        dialog?.dismiss()
    }

    override fun hideFilters() {
        viewHolder?.sortTitle?.visibility = View.GONE
        viewHolder?.sortRadioGroup?.visibility = View.GONE
    }

    override fun hideSorts() {
        viewHolder?.filterHeader?.visibility = View.GONE
        viewHolder?.filtersLayout?.visibility = View.GONE
    }

    override fun showSorts(sortings: List<HubSort>, selectedSort: String?) {
        val holder = viewHolder ?: return

        holder.sortRadioGroup.removeAllViews()
        sortings.forEachIndexed { index, sort ->
            radioIdBase += index
            val sortView = hubOptionViewFactory.createSortOption(sort, selectedSort, radioIdBase)

            holder.sortRadioGroup.addView(sortView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        // The tag set by the factory holds the sort param, so the presenter receives the param,
        // not the label.
        holder.sortRadioGroup.setOnCheckedChangeListener { radioGroup, selectedRadioId ->
            val selectedRadio = radioGroup.findViewById<RadioButton>(selectedRadioId)
            filterAndSortOptionsDialogPresenter.selectSort(selectedRadio?.tag as String)
        }
    }

    override fun showFilters(filters: List<HubFilter>, activeFilters: ActiveFilters) {
        val holder = viewHolder ?: return

        holder.clearFiltersButton.setOnClickListener { filterAndSortOptionsDialogPresenter.resetEdit() }

        holder.filtersLayout.removeAllViews()

        for (filter in filters) {
            // A param with no active values gives null, so its switch starts unchecked.
            val selectedFilters = activeFilters.getValues(filter.param)
            val isChecked = selectedFilters != null && selectedFilters.contains(filter.value)

            val filterView = hubOptionViewFactory.createFilterOption(filter, isChecked)
            // Every filter layout must contain this switch id, or the non-null assertion throws.
            val filterSwitch = filterView.findViewById<Switch>(ViewIds.CastViewIds.filterSwitch)!!
            filterSwitch.setOnCheckedChangeListener(FilterSwitchListener(filter, this, activeFilters, holder))
            holder.filtersLayout.addView(filterView)
        }
    }

    /**
     * Passes each switch toggle to the presenter with the filter's param and value. The dialog's
     * listener only hears of it when the presenter calls showFilter.
     */
    private class FilterSwitchListener internal constructor(private val filter: HubFilter, private val dialog: BaseFilterAndSortOptionsDialog, private val activeFilters: ActiveFilters, private val holder: DialogViewHolder) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(filterSwitch: CompoundButton, checked: Boolean) {
            dialog.filterAndSortOptionsDialogPresenter.selectFilter(filter.param, filter.value, checked)
        }
    }

    override fun showSort(sort: String) {
        listener?.onSortSelected(sort)
    }

    override fun showFilter(param: String, value: String, selected: Boolean) {
        listener?.onFilterSelected(param, value, selected)
    }

    override fun hideEditButton() {
        viewHolder?.clearFiltersButton?.visibility = View.GONE
    }

    override fun showEditButton() {
        viewHolder?.clearFiltersButton?.visibility = View.VISIBLE
    }

    override fun hideCount() {
        viewHolder?.filterTitle?.setText(R.string.filter_by)
    }

    @SuppressLint("SetTextI18n")
    override fun showCount(count: Int) {
        // For a count of 3 the title reads the filter_by text followed by " (3)".
        viewHolder?.filterTitle?.text = getString(R.string.filter_by) + " (" + count + ")"
    }

    /**
     * Unchecks the switch in each ConstraintLayout row. Every switch that was on fires its
     * FilterSwitchListener, so the presenter receives selectFilter with false for it.
     */
    override fun clearEdit() {
        val holder = viewHolder ?: return
        val layout = holder.filtersLayout
        var layoutIndex = 0
        val layoutChildCount = layout.childCount
        while (layoutIndex <= layoutChildCount) {
            val childView = layout.getChildAt(layoutIndex)
            if (childView is ConstraintLayout) {
                val filterView = childView as ConstraintLayout?

                val filterSwitch = filterView!!.findViewById<Switch>(ViewIds.CastViewIds.filterSwitch)
                filterSwitch?.isChecked = false
            }
            layoutIndex++
        }
    }

    /**
     * ButterKnife binds these from the dialog's content view, so the layout from layoutResId must
     * provide all six ids.
     */
    class DialogViewHolder(dialog: Dialog) {


        @BindView(R.id.sortTitle)
        lateinit var sortTitle: TextView

        @BindView(R.id.sortRadioGroup)
        lateinit var sortRadioGroup: RadioGroup

        @BindView(R.id.filterHeader)
        lateinit var filterHeader: View

        @BindView(R.id.filterTitle)
        lateinit var filterTitle: TextView

        @BindView(R.id.clearFiltersButton)
        lateinit var clearFiltersButton: Button

        @BindView(R.id.filtersLayout)
        lateinit var filtersLayout: LinearLayout

        init {
            ButterKnife.bind(this, dialog)
        }
    }
}
