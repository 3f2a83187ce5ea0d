/*
 * Holds a RecyclerView adapter that shows models through views built by reflection from the given
 * classes, with an optional header row at position zero. The companion's calculateDiff replaces
 * the contents: it refills the shared items list and notifies the adapter. getItemViewType,
 * onCreateViewHolder and onBindViewHolder then read from that list, and updateItem swaps one entry
 * in place.
 */
package app.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.favorites.ContactsFilter
import app.diff.DiffCallback
import items.ItemModel

class BaseAdapter(
	val itemClass: Class<*>,
	val headerClass: Class<*>,
	val itemListener: ItemListener,
	val headerListener: ItemListener? = null,
) : Adapter<ViewHolder>() {
	
	constructor(itemClass: Class<*>, headerClass: Class<*>, itemListener: ItemListener, headerListener: ItemListener?, mask: Int) : this(itemClass, headerClass, itemListener, headerListener)
	
	val footerClass: Class<*> = ZeroSizeView::class.java
	
	/**
	 * Only calculateDiff and updateItem fill this list, and getItemId and onBindViewHolder cast
	 * the element at a position to ItemModel.
	 */
	val items = mutableListOf<Any?>()
	
	val stableIds: Boolean = true
	
	val hasHeader = headerClass !== ZeroSizeView::class.java
	val hasFooter = footerClass !== ZeroSizeView::class.java
	
	init {
		if (hasObservers()) {
			throw IllegalStateException("Cannot change whether this adapter has stable IDs while the adapter has registered observers.")
		}
		// With stable ids on, each ItemModel's stableId should be unique within the list.
		setHasStableIds(stableIds)
	}
	
	override fun getItemCount(): Int {
		return items.size
	}
	
	override fun getItemId(position: Int): Long {
		return (items[position] as ItemModel).stableId
	}
	
	override fun getItemViewType(position: Int): Int {
		// With a header and four entries, position 0 is VIEW_HEADER and positions 1 to 3 are
		// VIEW_ITEM.
		if (position == 0 && hasHeader) return VIEW_HEADER
		if (position == items.size - 1 && hasFooter) return VIEW_FOOTER
		return VIEW_ITEM
	}
	
	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val view = holder.itemView
		when (getItemViewType(position)) {
			VIEW_HEADER -> (view as BaseView).bind(items[position] as ItemModel)
			VIEW_FOOTER -> (view as BaseView).bind(items[position] as ItemModel)
			VIEW_ITEM -> (view as BaseView).bind(items[position] as ItemModel)
		}
	}
	
	// Views are instantiated through their single-argument (Context) constructor
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		when (viewType) {
			VIEW_ITEM -> {
				// The first public constructor taking one parameter is used, with the parent's
				// context as its argument. If no such constructor exists, the code falls through
				// to the exception below.
				for (ctor in itemClass.constructors) {
					if (ctor.parameterTypes.size == 1) {
						val inst = ctor.newInstance(parent.context) as BaseView
						inst.setListener(itemListener)
						return ValueHolder(inst, stableIds)
					}
				}
			}
			
			VIEW_HEADER -> {
				for (ctor in headerClass.constructors) {
					if (ctor.parameterTypes.size == 1) {
						val inst = ctor.newInstance(parent.context) as BaseView
						inst.setListener(headerListener)
						return ValueHolder(inst, stableIds)
					}
				}
			}
			
			VIEW_FOOTER -> {
				for (ctor in footerClass.constructors) {
					if (ctor.parameterTypes.size == 1) {
						val inst = ctor.newInstance(parent.context) as BaseView
						inst.setListener(null)
						return ValueHolder(inst, stableIds)
					}
				}
			}
		}
		
		throw RuntimeException("Fail construct item view $viewType")
	}
	
	fun updateItem(model: ItemModel) {
		// indexOfFirst returns -1 when no entry isSameAs the model, which fails the indices check,
		// so an unknown model is ignored.
		val pos = items.indexOfFirst { (it as ItemModel).isSameAs(model) }
		if (pos in items.indices) {
			items[pos] = model
			notifyItemRangeChanged(pos, 1)
		}
	}
	
	companion object {
		
		@JvmStatic
		fun calculateDiff(
			adapter: BaseAdapter,
			itemsParam: List<Any?>,
			header: ContactsFilter? = null,
			forceReset: Boolean = false,
		): List<Any?> {
			
			val old = adapter.items
			
			val newItems = mutableListOf<Any?>()
			
			newItems.addAll(itemsParam)
			if (adapter.hasHeader) {
				// When the adapter has a header, the header must be non-null. It goes first so
				// that it lands at position 0, as getItemViewType expects.
				newItems.add(0, element = header!!)
			}
			if (adapter.hasFooter) {
				newItems.add(null)
			}
			
			val shouldClear = old.isNotEmpty() && !forceReset
			if (shouldClear) {
				// The diff runs on a copy because old is the adapter's own list and is cleared
				// next. The contents are replaced before dispatch so that rebinds read the new
				// items.
				val result = DiffUtil.calculateDiff(DiffCallback(old.toList(), newItems))
				old.clear()
				old.addAll(newItems)
				result.dispatchUpdatesTo(adapter)
			} else {
				old.clear()
				old.addAll(newItems)
				// An empty adapter or forceReset skips diffing and redraws every row.
				adapter.notifyDataSetChanged()
			}
			
			return newItems.toList()
		}
		
		@JvmStatic
		fun calculateDiff(adapter: BaseAdapter, itemsParam: List<Any?>, header: ContactsFilter?, forceReset: Boolean, mask: Int): List<Any?> = calculateDiff(adapter, itemsParam, header, forceReset)
		
		private const val VIEW_ITEM = 1
		private const val VIEW_HEADER = 2
		private const val VIEW_FOOTER = 3
		
	}
	
}
