/*
 * Draws a vertical strip of label views on a dark, rounded background and scrolls an attached
 * RecyclerView to the first entry whose label starts with the touched character. The caller fills
 * letters with the list's items, sets listener so letterOf can compute each item's starting
 * character, sets recyclerView, and registers scrollListener on the list. A touch needs listener
 * to be set and the list to use a LinearLayoutManager. Assigning configuration runs rebuildItems,
 * which reuses, adds or hides child views so the strip shows the configured labels in order.
 * scrollListener publishes the first and last visible positions into visibleRange, and a change
 * there only triggers a redraw in this class.
 */
package com.briledor.android.library.components.scrollbar

import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briledor.android.contacts.R
import app.ui.UiUtils
import app.net.tls.StringNormalizer
import app.net.tls.ViewUtils
import app.widgets.LabelProvider
import app.widgets.ScrollBarConfiguration
import app.widgets.ScrollItem
import app.widgets.SelectableView
import java.util.Locale

class BriledorScrollBar : FrameLayout, View.OnTouchListener {

    /**
     * Listener to add to the list, keeping track of its visible positions.
     */
    @JvmField val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only a LinearLayoutManager exposes the visible positions used here; with any other
            // manager the range keeps its previous value.
            val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            // Either position can be RecyclerView.NO_POSITION (-1) when no item is visible.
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
    private val cornerRadius: Float

    /**
     * Scroll bar configuration
     */
    var configuration: ScrollBarConfiguration = ScrollBarConfiguration.ONE_LETTER
        set(value) {
            field = value
            // Any assignment rebuilds the children at once, even if the value is unchanged.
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
        container.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        container.setBackgroundColor(context.getColor(R.color.backgroundDark))
        // Radius of the rounded outline: 16 dp converted to pixels for this display.
        cornerRadius = UiUtils.dpToPx(context, 16)
        addView(container)
        rebuildItems()
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        clipToOutline = true
        // The range only triggers a redraw; nothing in this class derives highlights from it.
        visibleRange.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                invalidate()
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
        // Throws if listener is unset, so it must be assigned before the strip is touched.
        listener!!.let {
            val text = StringNormalizer.normalize(it.createLabel(context, item).toString())
            val upperText = text.uppercase(Locale.ROOT)
            // Every digit collapses to '0', so "7 Rue" and "42" both match a '0' label. An empty
            // label yields 'a'. Uppercasing ignores the device locale, as the labels are plain A-Z.
            return if (upperText.isNotEmpty() && upperText[0] in '0'..'9') '0'
            else
                if (upperText.isNotEmpty()) upperText[0]
                else 'a'
        }
    }

    /**
     * Gets the item at given position from the scrollbar's child.
     *
     * @param position - The index of the view.
     * @return - The corresponding view
     */
    private fun getItemView(position: Int): SelectableView? =
        if (position in 0 until childCount) container.getChildAt(position) as SelectableView
        else null

    /**
     * Rebuilds items from configuration.
     */
    private fun rebuildItems() {
        // Counts every existing child, including ones hidden by an earlier rebuild, so they can be
        // reused; views appended by the loop stay out of getItemView's reach until the count is
        // updated at the end.
        childCount = container.childCount

        var usedViews = 0
        for (item in configuration.labels) {
            val childPosition = usedViews++
            val childView = getItemView(childPosition)
            // Example: 26 existing children and 13 labels reuse children 0 to 12, while 30 labels
            // reuse all 26 and append 4 new views.
            when {
                childView != null -> {
                    childView.text = item
                    childView.setHighlighted(false)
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
                    SelectableView(context, null, 0).apply {
                        highlightColor = context.getColor(R.color.colorOrdissinaute)
                        this.text = item
                        includeFontPadding = false
                        gravity = Gravity.CENTER
                        setTextColor(Color.WHITE)
                        setTypeface(this.typeface, Typeface.BOLD)
                        textSize = 12f
                        container.addView(this, params)
                    }
                }
            }
        }

        // Hides unused views.
        val previousCount = childCount
        // Continuing the example, 26 children and 13 labels hide children 13 to 25; a longer
        // configuration gives a negative count and hides nothing.
        val unusedCount = previousCount - configuration.labels.size
        if (unusedCount > 0) {
            for (i in previousCount - unusedCount until previousCount) {
                val child = container.getChildAt(i)
                (child as? SelectableView)?.setHighlighted(false)
                // Hidden children stay in the container, with their highlight cleared, so a later
                // rebuild can reuse them.
                ViewUtils.hideView(child!!)
            }
        }
        childCount = configuration.labels.size
    }

    /**
     * Every non-null event is consumed, so a drag along the strip keeps scrolling the list as the
     * finger passes over other labels.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event != null) {
            // Raw screen coordinates are compared with getLocationOnScreen, so the strip's own
            // position needs no subtracting.
            val x: Int = event.rawX.toInt()
            val y: Int = event.rawY.toInt()
            var hit: View? = null
            // Finds the item under the finger
            for (child in 0 until container.childCount) {
                val col = container.getChildAt(child) ?: throw IndexOutOfBoundsException()
                val coords = intArrayOf(0, 0)
                col.getLocationOnScreen(coords)

                // Bounds are inclusive, so a pixel on the border between two labels hits the upper
                // one, which the loop reaches first.
                if (x in coords[0]..(coords[0] + col.width) && y in coords[1]..(coords[1] + col.height)) {
                    hit = col
                    break
                }
            }
            hit?.let {
                // Walking up from the touched label means a label with no matching items falls
                // back to the nearest label above it that has some, e.g. touching "Q" with no Q
                // items scrolls to the first P item.
                var col = container.indexOfChild(it)
                var found = false
                // Goes up the items until one of their letters matches an item of the list
                while ((!found) && (col >= 0)) {
                    // A hit child at or beyond childCount is a hidden leftover; the event is then
                    // not consumed.
                    val textView = getItemView(col) ?: return false
                    val text = textView.text ?: return false

                    // Every character is checked without stopping, so for a label "AB" with items
                    // under both letters the later match, B, sets the final scroll position.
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
