/*
 * Builds each row in code as a horizontal LinearLayout holding a title and one control, chosen by
 * getItemViewType from the row's ItemType. onBindViewHolder restores the row's last value from
 * three maps keyed by title. It then attaches a listener that records each change and forwards it
 * to OnItemValueListener. Rows with the same title share one remembered value.
 */
package com.calsario.surveydemo.multiview

import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The receiver parameter form: one row per selection list (a spinner of its keys after
 * "--select--"), free input (a text field, reported when it loses focus) or on/off switch, each
 * reporting its value to the listener under the row title.
 */
class RecycerlViewAdapter(
    private val list: ArrayList<ItemType>,
    private val listener: OnItemValueListener
) : RecyclerView.Adapter<RecycerlViewAdapter.RowHolder>() {
    /** What each row holds, by title, so a recycled row shows it again. */
    private val selected = HashMap<String?, Int>()
    /**
     * Text of input rows, recorded only when the field loses focus.
     */
    private val entered = HashMap<String?, String>()
    /**
     * A title is absent here until the user toggles that switch, so binding falls back to oprtr.
     */
    private val switched = HashMap<String?, Boolean>()

    class RowHolder(val row: LinearLayout, val title: TextView, val control: View) : RecyclerView.ViewHolder(row)

    override fun getItemViewType(position: Int): Int {
        val item = list[position]
        // Selection wins over isChecked, so a SELECTION row with isChecked set still gets a
        // spinner.
        return if (item.type == ItemType.SELECTION) VIEW_SELECTION else if (item.isChecked) VIEW_SWITCH else VIEW_INPUT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val context = parent.context
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // 8 dp in pixels; at density 2.0 this is 16 px.
        val pad = (8 * context.resources.displayMetrics.density).toInt()
        row.setPadding(pad, pad, pad, pad)
        val title = TextView(context)
        row.addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        val control = when (viewType) {
            VIEW_SELECTION -> Spinner(context)
            VIEW_SWITCH -> Switch(context)
            else -> EditText(context)
        }
        row.addView(control, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        return RowHolder(row, title, control)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = list[position]
        holder.title.text = item.title
        when (val control = holder.control) {
            is Spinner -> {
                val map = item.selectionList ?: emptyMap()
                // Index 0 is the placeholder, so spinner position p shows key keys[p]; a map of
                // two keys gives three entries.
                val keys = arrayListOf(SELECT) + map.keys
                // A recycled spinner may still carry the previous row's listener, which records
                // under that row's title, so it is cleared before the adapter is replaced.
                control.onItemSelectedListener = null
                control.adapter = ArrayAdapter(control.context, android.R.layout.simple_spinner_dropdown_item, keys)
                control.setSelection(selected[item.title] ?: 0)
                control.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                        selected[item.title] = pos
                        // Position 0 reports the placeholder text itself; any other position
                        // reports the chosen key's value, not the key.
                        listener.returnValue(item.title, if (pos == 0) SELECT else map[keys[pos]])
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                }
            }
            is Switch -> {
                control.setOnCheckedChangeListener(null)
                // The user's last toggle wins; otherwise only oprtr equal to "true" starts the
                // switch on, so null or "false" leaves it off.
                control.isChecked = switched[item.title] ?: (item.oprtr == "true")
                control.setOnCheckedChangeListener { _, checked ->
                    switched[item.title] = checked
                    listener.returnValue(item.title, checked.toString())
                }
            }
            is EditText -> {
                control.onFocusChangeListener = null
                // Text typed but not yet followed by a focus loss is not in entered, so a rebind
                // shows the last reported text.
                control.setText(entered[item.title] ?: "")
                control.setOnFocusChangeListener { v, hasFocus ->
                    if (!hasFocus) {
                        entered[item.title] = (v as EditText).text.toString()
                        listener.returnValue(item.title, entered[item.title])
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = list.size

    companion object {
        private const val SELECT = "--select--"
        private const val VIEW_SELECTION = 0
        private const val VIEW_INPUT = 1
        /**
         * Switch rows get their own view type, so a recycled switch is never bound as a text
         * field.
         */
        private const val VIEW_SWITCH = 2
    }
}
