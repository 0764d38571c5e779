/*
 * RecyclerView adapter that lists blocked entries (FocusItem), showing each one's icon, title,
 * added date and a tick when it is selected. The whole list is swapped through setItems or
 * replaceItems, and both redraw every row. Tapping a row flips that item's selected flag and
 * reports the change to the listener. attachListener must run before any row is tapped. selectAll
 * and deselectAll only change the flags, so call refresh afterwards to redraw the ticks.
 */
package app.blocked.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.blocker.screen.BlockerUtils
import app.database.coroutines.RoomBlockListViewModel
import d6.FocusItem
import com.evvirio.website.blocker.app.R
import com.bumptech.glide.Glide

class BlockedDataAdapter(
    private var context: Context
) : RecyclerView.Adapter<BlockedDataAdapter.ItemViewHolder>() {
    /**
     * Empty until setItems or replaceItems runs.
     */
    var items: List<FocusItem>? = ArrayList()

    /**
     * Callback for selection changes; the click handler always passes the whole list with
     * updateAll = true, plus the tapped position and whether it became selected.
     */
    interface SelectionListener {
        fun onSelectionChanged(files: List<FocusItem>?, updateAll: Boolean, position: Int, isAdded: Boolean)
        fun onSelectAll(isAll: Boolean)
    }

    /**
     * Set only through attachListener; a tap before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: SelectionListener
    /**
     * Filled in onCreateViewHolder and passed to BlockerUtils.loadAppIcon for "app" rows.
     */
    var packageManager: PackageManager? = null
    private var iconCache: RoomBlockListViewModel? = null
    @SuppressLint("NotifyDataSetChanged")
    @JvmName("setItemList")
    fun setItems(list: List<FocusItem>?){
        items = list
        notifyDataSetChanged()
    }
    override fun getItemCount(): Int {
        // items must be non-null whenever the RecyclerView asks for the count, because of the !!
        // here.
        return items!!.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Recreated each time a new view holder is inflated.
        this.iconCache = RoomBlockListViewModel(context)
        this.packageManager = context.packageManager

        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.desing_blocked_data, parent, false)
        return ItemViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val currentItem: FocusItem? = items?.get(position)
        holder.dateView.text = context.getString(R.string.txt_dateadded) + currentItem?.date
        // The type is matched by substring, so "keyword" is checked before "app", and anything
        // else gets the website icon.
        if (currentItem?.type?.contains("keyword") == true) {
            holder.titleView.text = currentItem.title
            Glide.with(context).load(R.drawable.icon_list_keywords).into(
                holder.iconView
            )
        } else if (currentItem?.type?.contains("app") == true) {
            // loadAppIcon fills iconView itself, and its return value becomes the row title.
            holder.titleView.text= BlockerUtils.loadAppIcon(
                context,
                holder.iconView,
                currentItem.title,
                packageManager
            )
        } else {
            holder.titleView.text = currentItem?.title
            Glide.with(context).load(R.drawable.icon_list_websites).into(
                holder.iconView
            )
        }
        // Both visibility states are set on every bind because recycled views keep the previous
        // row's tick.
        if (currentItem?.selected!!) {
            holder.tickView.visibility = View.VISIBLE
        } else {
            holder.tickView.visibility = View.GONE
        }

        // The lambda captures this bind's currentItem and position, so a tap toggles the item
        // shown at bind time.
        holder.itemView.setOnClickListener { v: View? ->
            if (!currentItem.selected) {
                currentItem.selected = true
                listener.onSelectionChanged(items, true,position, true)
                holder.tickView.visibility = View.VISIBLE
                Log.d("testingSelected", "select")
            } else {
                currentItem.selected = false
                listener.onSelectionChanged(items, true, position, false)
                holder.tickView.visibility = View.GONE
                Log.d("testingSelected", "unselect")
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearFlags() {
        // Sets marked (not selected) to false on every item, then redraws all rows.
        val range = items?.indices
        for (i in range!!) {
            items!![i].marked = false
        }
        notifyDataSetChanged()
    }

    fun setFlags() {
        val range = items?.indices
        for (i in range!!) {
            // Sets marked to true on every item, then redraws all rows.
            items!![i].marked = true
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectAll() {

        // Marks every item selected without notifying, so the ticks update only after refresh or a
        // rebind.
        for (i in 0 until items?.size as Int) {
            items!!.get(i).selected = true
        }
    }
    @SuppressLint("NotifyDataSetChanged")
    fun deselectAll() {
        // Clears every selected flag without notifying; call refresh to hide the ticks.
        for (i in 0 until items?.size as Int) {
            items!![i].selected = false
        }
    }

    /**
     * Caches the four child views so binding does not repeat findViewById.
     */
    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var iconView: ImageView = itemView.findViewById(R.id.img)
        var tickView: ImageView = itemView.findViewById(R.id.img_tick)
        var titleView: TextView = itemView.findViewById(R.id.txt_data)
        var dateView: TextView= itemView.findViewById(R.id.txt_date)
    }
    @SuppressLint("NotifyDataSetChanged")
    fun attachListener(listener: SelectionListener) {
        this.listener = listener

    }
    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(items: List<FocusItem>?){
        this.items = items
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun refresh() = notifyDataSetChanged()

}
