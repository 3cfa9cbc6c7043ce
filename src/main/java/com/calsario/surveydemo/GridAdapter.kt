/*
 * Builds each tile in code as a vertical LinearLayout: a 48 dp icon over a black centred label,
 * plus a horizontal progress bar under the chosen tile. The labels and icons lists are read by the
 * same position, so they must be the same length. updateList only stores four fields. The caller
 * must then call notifyDataSetChanged so that getView rebuilds the tiles with the new highlight
 * and progress.
 */
package com.calsario.surveydemo

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * The tiles of a home grid: an icon over its label. [updateList] puts a progress bar on one tile
 * and marks another as running (e.g. the Static tile while raw data is logged).
 */
class GridAdapter(
    private val context: Context?,
    private val labels: ArrayList<String>,
    private val icons: ArrayList<Int>
) : BaseAdapter() {
    private var progressPosition = -1
    private var activePosition = -1
    private var progress = 0
    private var maxProgress = 0

    /**
     * progressPosition: the tile that shows progress (progress of maxProgress steps; a maximum of
     * 0 spins); activePosition: the tile marked as running; -1 for none. showProgress false hides
     * the progress bar.
     */
    fun updateList(
        progressPosition: Int, activePosition: Int, progress: String, maxProgress: String,
        showProgress: Boolean, isRadio: Boolean, fragmentName: String
    ) {
        // The bar is hidden by pointing progressPosition at -1, which matches no tile index.
        this.progressPosition = if (showProgress) progressPosition else -1
        this.activePosition = activePosition
        // Non-numeric text becomes 0. For example, a maxProgress of "" gives 0, which getView
        // turns into an indeterminate, spinning bar.
        this.progress = progress.toIntOrNull() ?: 0
        this.maxProgress = maxProgress.toIntOrNull() ?: 0
    }

    override fun getCount(): Int = labels.size

    override fun getItem(position: Int): Any = labels[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A new tile is built on every call, using the adapter's context when it has one and the
        // parent's otherwise.
        val ctx = context ?: parent.context
        val tile = LinearLayout(ctx)
        tile.orientation = LinearLayout.VERTICAL
        tile.gravity = Gravity.CENTER_HORIZONTAL
        // Converts dp to pixels: 8 dp at density 2.0 is 16 px. The same scaling gives the 48 dp
        // icon size below.
        val pad = (8 * ctx.resources.displayMetrics.density).toInt()
        tile.setPadding(pad, pad, pad, pad)
        if (position == activePosition) tile.setBackgroundColor(ACTIVE_COLOUR)
        val icon = ImageView(ctx)
        icon.setImageResource(icons[position])
        val size = (48 * ctx.resources.displayMetrics.density).toInt()
        tile.addView(icon, LinearLayout.LayoutParams(size, size))
        val label = TextView(ctx)
        label.text = labels[position]
        label.setTextColor(Color.BLACK)
        label.gravity = Gravity.CENTER
        tile.addView(label)
        if (position == progressPosition) {
            val bar = ProgressBar(ctx, null, android.R.attr.progressBarStyleHorizontal)
            bar.isIndeterminate = maxProgress <= 0
            bar.max = maxProgress
            bar.progress = progress
            tile.addView(bar, LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
        return tile
    }

    companion object {
        private const val ACTIVE_COLOUR = 0xFFC8E6C9.toInt()
    }
}
