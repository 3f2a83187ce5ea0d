/*
 * Shows the same touch-to-scroll strip of labels on a grey, padded background and also highlights
 * the labels that cover the part of the list currently on screen. scrollListener stores the first
 * and last visible positions in visibleRange. Each change there runs updateSelection, which maps
 * both ends to starting characters through letterOf and sets the highlighted flag of every live
 * label view. rebuildItems also ends with updateSelection, so rebuilt labels match the current
 * range. listener, letters and recyclerView must be set, and scrollListener registered on the
 * list, before the range changes or the strip is touched.
 */
package com.briledor.android.library.components.scrollbar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briledor.android.contacts.R
import app.net.tls.StringNormalizer
import app.net.tls.ViewUtils
import app.widgets.LabelProvider
import app.widgets.ScrollBarConfiguration
import app.widgets.ScrollItem
import app.widgets.TextHighlightView
import java.util.Locale

/**
 * Same strip as BriledorScrollBar, but the labels covering the visible range of the list are
 * highlighted.
 */
class BriledorScrollBarNewStyle : FrameLayout, View.OnTouchListener {

    /**
     * Listener to add to the list, keeping track of its visible positions.
     */
    @JvmField val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // With a layout manager other than LinearLayoutManager the range and the highlights
            // keep their previous state.
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            visibleRange.set(layoutManager.findFirstVisibleItemPosition() to layoutManager.findLastVisibleItemPosition())
        }
    }

    // Variables
    private val container: LinearLayout
    @JvmField val letters = ArrayList<ScrollItem>()
    @JvmField var recyclerView: RecyclerView? = null
    var listener: LabelProvider? = null
    /**
     * Number of children that getItemView treats as live labels; children at or above it are
     * hidden leftovers from a longer configuration.
     */
    private var childCount: Int = 0

    /**
     * Scroll bar configuration
     */
    var configuration: ScrollBarConfiguration = ScrollBarConfiguration.ONE_LETTER
        set(value) {
            field = value
            // Any assignment rebuilds the labels and recomputes their highlights.
            rebuildItems()
        }

    /**
     * First and last positions shown in the list.
     */
    val visibleRange = ObservableField<Pair<Int, Int>>()

    /**
     * Constructor
     *
     * @param context
     * @param attrs
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL
        container.setOnTouchListener(this)
        val padding = context.resources.getDimensionPixelSize(R.dimen.default_padding_x0_5)
        ViewUtils.setPaddingOrKeep(container, null,
            padding, null,
            padding, 5
        )
        container.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // The background is set on this frame rather than the container, and no rounded outline is
        // applied.
        setBackgroundColor(context.getColor(R.color.littleGrey))
        addView(container)
        rebuildItems()
        // Every new range recomputes all highlights.
        visibleRange.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                updateSelection()
            }
        })
        childCount = container.childCount
    }

    /**
     * Defines the letter the given item starts with.
     *
     * @param item. The item to check
     * @return - the starting letter of the item
     */
    private fun letterOf(item: ScrollItem): Char {
        // Throws if listener is unset; updateSelection reaches this only once letters is non-empty
        // and a range has been stored.
        listener!!.let {
            val text = StringNormalizer.normalize(it.createLabel(context, item).toString())
                .uppercase(Locale.ROOT)
            // In character order '0' sorts before 'A' and 'a' after 'Z', which decides how digit
            // and empty labels fall inside the range test in updateSelection.
            return if (text.isNotEmpty() && text[0] in '0'..'9') '0'
            else
                if (text.isNotEmpty()) text[0]
                else 'a'
        }
    }

    /**
     * Gets the item at given position from the scrollbar's child.
     *
     * @param position - The index of the view.
     * @return - The corresponding view
     */
    private fun getItemView(position: Int): TextHighlightView? =
        if (position in 0 until childCount)
            /**
             * The cast relies on every child having been created by rebuildItems as a
             * TextHighlightView.
             */
            container.getChildAt(position) as TextHighlightView
        else null

    /**
     * Highlight elements given current selection
     */
    private fun updateSelection() {
        // Nothing happens until scrollListener has stored a range.
        visibleRange.get()?.let { indices ->
            val first = indices.first
            val last = indices.second
            // Negative positions, such as RecyclerView.NO_POSITION when the list shows nothing,
            // leave the highlights unchanged.
            if (first >= 0 && last >= 0) {
                // Positions beyond the end of letters also leave the highlights unchanged, so
                // letters must mirror the list's rows.
                if (letters.isNotEmpty() && first < letters.size && last < letters.size) {
                    val firstChar = letterOf(letters[first])
                    val lastChar = letterOf(letters[last])

                    // Check every item to highlight
                    (0 until childCount).forEach { indice ->
                        val view = getItemView(indice)!!
                        // A label is selected when it contains either end character or any
                        // character between them.
                        var selected = (firstChar in view.text) || (lastChar in view.text)
                        if (!selected) {
                            val text = view.text
                            // Test if any letter in item is included in selection
                            for (i in text.indices) {
                                val current = text[i]
                                // Example: visible items starting with 'C' and 'F' select "CD" and
                                // "EF" among "AB", "CD", "EF", "GH", with "EF" selected through
                                // 'E'. A range from '0' to 'C' also covers every letter label up
                                // to C.
                                if ((current >= firstChar) && (current <= lastChar)) {
                                    selected = true
                                    break
                                }
                            }
                        }
                        // Every live label is assigned, so highlights left from an earlier range
                        // are cleared.
                        view.highlighted = selected
                    }

                    // Highlights the first items, up to the first one already highlighted
                    if (first == 0) {
                        // At the top of the list, labels above the first selected one light up
                        // too, e.g. "AB" when the first items start with 'C'; if no label is
                        // selected, the loop lights every label and stops at childCount.
                        var index = 0
                        var view = getItemView(index)!!
                        while (!view.highlighted) {
                            view.highlighted = true
                            if (++index >= childCount) break
                            view = getItemView(index)!!
                        }
                    }

                    // Highlights the last items, down to the last one already highlighted
                    if (last == letters.size - 1) {
                        // Same fill at the bottom, walking up from the last label; passing index 0
                        // ends updateSelection.
                        var index = childCount - 1
                        var view = getItemView(index)!!
                        while (!view.highlighted) {
                            view.highlighted = true
                            if (--index < 0) return
                            view = getItemView(index)!!
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilds items from configuration.
     */
    private fun rebuildItems() {
        // Includes children hidden by an earlier rebuild so they can be reused; views appended
        // below stay out of getItemView's reach until the count is updated.
        childCount = container.childCount

        var usedViews = 0
        for (item in configuration.labels) {
            val childPosition = usedViews++
            val childView = getItemView(childPosition)
            when {
                childView != null -> {
                    childView.text = item
                    // Reused views start unhighlighted; the updateSelection call at the end
                    // restores the current selection.
                    childView.highlighted = false
                    ViewUtils.showView(childView)
                }

                else -> {
                    // Layout params of the new view.
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Equal weights share the strip's height evenly among the labels.
                    params.weight = 1f

                    // Creates the new view.
                    TextHighlightView(context).apply {
                        this.text = item
                        includeFontPadding = false
                        gravity = Gravity.CENTER
                        setTextColor(context.getColor(R.color.textDark))
                        setTypeface(this.typeface, Typeface.BOLD)
                        textSize = 12f
                        container.addView(this@apply, params)
                    }
                }
            }
        }

        // Hides unused views.
        val previousCount = childCount
        // Example: 26 previous children and 13 labels hide children 13 to 25; a longer
        // configuration gives a negative count and hides nothing.
        val unusedCount = previousCount - configuration.labels.size
        if (unusedCount > 0) {
            for (i in previousCount - unusedCount until previousCount) {
                val child = container.getChildAt(i)
                (child as? TextHighlightView)?.highlighted = false
                // Hidden children stay in the container for later reuse.
                ViewUtils.hideView(child!!)
            }
        }
        childCount = configuration.labels.size

        // Runs after childCount is final, so the highlight pass covers the configured labels and
        // none of the hidden ones.
        updateSelection()
    }

    /**
     * Every non-null event is consumed, so a drag along the strip keeps scrolling the list.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event != null) {
            val x: Int = event.rawX.toInt()
            val y: Int = event.rawY.toInt()
            var hit: View? = null
            // Finds the item under the finger
            for (child in 0 until container.childCount) {
                val col = container.getChildAt(child) ?: throw IndexOutOfBoundsException()
                val coords = intArrayOf(0, 0)
                col.getLocationOnScreen(coords)

                // Bounds are inclusive and compared in screen coordinates, so a border pixel
                // between two labels hits the upper one.
                if (x in coords[0]..(coords[0] + col.width) && y in coords[1]..(coords[1] + col.height)) {
                    hit = col
                    break
                }
            }
            hit?.let {
                // Walking up from the touched label makes a label with no matching items fall back
                // to the nearest label above it that has some.
                var col = container.indexOfChild(it)
                var found = false
                // Goes up the items until one of their letters matches an item of the list
                while ((!found) && (col >= 0)) {
                    val textView = getItemView(col)!!
                    val text = textView.text!!

                    // All characters are checked, so when several match, the last one sets the
                    // final scroll position.
                    text.forEach { letter: Char ->
                        val index = letters.indexOfFirst { entry -> letterOf(entry) == letter }
                        if (index >= 0) {
                            (recyclerView?.layoutManager as LinearLayoutManager).scrollToPosition(index)
                            found = true
                        }
                    }
                    col--
                }
                // When no label at or above the touch matches, the list returns to its top.
                if (!found) {
                    (recyclerView?.layoutManager as LinearLayoutManager).scrollToPosition(0)
                }
            }
            return true
        }
        return false
    }
}
