package app.blocker.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BlockedDataBinding
import com.evvirio.website.blocker.app.R
import o6.BlockedApp

/**
 * The blocked URLs or keywords of the add screen's tabs. A tap ticks or unticks a row and tells
 * the listener; the select-all helpers change every row's flag and the caller redraws.
 */
class UrlListAdapter(private val context: Context) : RecyclerView.Adapter<UrlListAdapter.ItemViewHolder>() {
    private var items: List<BlockedApp> = ArrayList()
    private var listener: AdapterListener? = null

    interface AdapterListener {
        fun onSelectionChanged(list: List<BlockedApp>?, select: Boolean, position: Int, b: Boolean)
        fun onSelectAllToggled(select: Boolean) {}
        fun onSelectAllChanged(select: Boolean) {}
    }

    fun setAdapterListener(listener: AdapterListener) {
        this.listener = listener
    }

    fun setSelectionListener(listener: AdapterListener) = setAdapterListener(listener)

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list: List<BlockedApp>) {
        items = list
        notifyDataSetChanged()
    }

    fun updateList(list: List<BlockedApp>) = setItems(list)

    fun setFilteredList(list: List<BlockedApp>) = setItems(list)

    fun selectAllItems() = items.forEach { it.isSelected = true }

    fun clearSelection() = items.forEach { it.isSelected = false }

    fun unselectAll() = clearSelection()

    /** Each row shows its own flag, so the selection mode the fragments switch has no state of its own. */
    fun setSelectionActive() {}

    fun setSelectionInactive() {}

    fun enterSelectionMode() = selectAllItems()

    fun exitSelectionMode() {}

    /** Redraws the rows, so each tick shows its item's flag again. */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh() = notifyDataSetChanged()

    fun clearCheckedStates() = refresh()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(BlockedDataBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.binding.dataText.text = item.data
        holder.binding.dateText.text = context.getString(R.string.txt_dateadded) + item.date
        holder.binding.image.setImageResource(
            if (item.type.contains("keyword")) R.drawable.icon_list_keywords else R.drawable.icon_list_websites
        )
        holder.binding.tickImage.visibility = if (item.isSelected) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener {
            item.isSelected = !item.isSelected
            holder.binding.tickImage.visibility = if (item.isSelected) View.VISIBLE else View.GONE
            listener?.onSelectionChanged(items, true, position, item.isSelected)
        }
    }

    class ItemViewHolder(val binding: BlockedDataBinding) : RecyclerView.ViewHolder(binding.root)
}
