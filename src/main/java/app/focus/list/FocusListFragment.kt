/*
 * Shows the focus items from an activity-scoped view model in a searchable, multi-select list with
 * add and delete actions. Item lists arrive through a LiveData observer, which sets panel
 * visibility, passes the items to the adapter and keeps them as the full list that the search
 * filter reads. Three fields, selectedItems, selectedCount and allSelected, hold the selection;
 * the adapter's selection callbacks, the select-all toggle, deselectAll and the delete dialog all
 * read and reset them. The select-all toggle starts a small AsyncTask and waits on its result, so
 * the adapter changes made in onPreExecute happen before the handler goes on. The binding is
 * created in onCreateView, and every later step writes to it.
 */
package app.focus.list

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.blocker.screen.AccessChecker
import app.blocked.ui.BlockedDataAdapter
import app.ads.InterstitialAdManager
import app.ui.binding.FocusListBinding
import d6.FocusItem
import viewmodels.ViewModelApex

import com.evvirio.website.blocker.app.R
import com.evvirio.website.blocker.app.focusmode.ActivityAddFocusListApex

import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.ExecutionException

class FocusListFragment : Fragment() {
    lateinit var binding: FocusListBinding
    private lateinit var viewModel: ViewModelApex
    private lateinit var adapterApex: BlockedDataAdapter
    /**
     * Full, unfiltered item list from the last LiveData delivery. onViewCreated sets it to an
     * empty list, so search and select-all can run before the first delivery.
     */
    private lateinit var list: List<FocusItem>
    lateinit var rootView: View
    var prefs: SharedPreferences? = null
    var focusManager: AccessChecker? = null
    var listCount = 0
    /**
     * Items the adapter last reported as selected. The delete dialog deletes only those whose
     * isSelected is still true when it is confirmed.
     */
    var selectedItems: List<FocusItem> = ArrayList()
    /**
     * Moved one step per adapter selection callback instead of being recounted from selectedItems.
     * The select-all paths set it directly.
     */
    var selectedCount = 0
    var allSelected = false

    /**
     * Runs the filter on every edit of the search field. The other two callbacks are required by
     * the interface and do nothing.
     */
    private val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            filterList(s.toString())
        }
    }

    /**
     * Kept in a field so the same instance can be removed in onViewCreated and in onDestroy.
     */
    private val listObserver = Observer<List<FocusItem>> {
        onListChanged(it)
    }

    // Keeps the items whose name, label or detail contains the search text
    private fun filterList(text: String) {
        // Builds a new list, so the full list stays untouched. The text and each field are
        // lowercased with Locale.ROOT, so the match ignores case the same way under any device
        // locale. Clearing the field passes an empty text, which every string contains, so all
        // items come back.
        val blockedList = ArrayList<FocusItem>()
        val size = list.size
        for (i in 0 until size) {
            if (list[i].name.lowercase(Locale.ROOT)
                    .contains(text.lowercase(Locale.ROOT)) || list[i].label.lowercase(
                    Locale.ROOT
                )
                    .contains(text.lowercase(Locale.ROOT)) || list[i].detail.lowercase(
                    Locale.ROOT
                )
                    .contains(text.lowercase(Locale.ROOT))
            ) {
                blockedList.add(list[i])
            }
        }
        // setItems shows only the matches. onListChanged passes the full delivered list to
        // replaceItems instead.
        adapterApex!!.setItems(blockedList)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is bound to the inflated root, and that same root is returned, so the
        // binding's views are the ones on screen.
        rootView = inflater.inflate(R.layout.fragment_focus_list_apex, container, false)
        binding = FocusListBinding.bind(rootView)
        return binding.getRoot()
    }

    /**
     * Sets panel visibility from the item count. With 0 items only the empty-list layout shows.
     * With 1 item the list and selection bar show but search stays hidden. With 2 or more, search
     * shows as well.
     */
    private fun onListChanged(flitems: List<FocusItem>) {
        val size = flitems!!.size
        Log.d("sizeTesting", "size : " + flitems!!.size)
        listCount = size
        // listSize lives in the companion object, so it is one value shared by every instance of
        // this fragment.
        listSize = size
        if (size > 0) {
            if (size >= 2) {
                binding.searchLayout.visibility = View.VISIBLE
            } else {
                binding.searchLayout.visibility = View.GONE
            }
            binding.keywordsRecycler.visibility = View.VISIBLE
            binding.selectLayout.visibility = View.VISIBLE
            binding.noBlockListLayout.visibility = View.GONE
        } else {
            binding.keywordsRecycler.visibility = View.GONE
            binding.selectLayout.visibility = View.GONE
            binding.searchLayout.visibility = View.GONE
            binding.noBlockListLayout.visibility = View.VISIBLE
        }

        adapterApex!!.replaceItems(flitems)
        // Saved after the adapter is updated, so later filtering and select-all use this full list
        // and not a search result.
        list = flitems
    }

    private fun onAddFocusClick(view: View?) {
        // The flag is written before the add screen opens, so onResume shows guideText when this
        // fragment comes back.
        prefs?.edit()?.putBoolean("showFocusGuide", true)?.apply()

        // The add screen opens from the showAd callback and not here, so it starts only once
        // showAd reports back.
        InterstitialAdManager.getInstance()
            .showAd(requireActivity()) { permissionsGranted -> onOverlayPermissionResult(permissionsGranted) }
    }

    private fun onOverlayPermissionResult(permissionsGranted: Boolean) {
        // The add screen starts whatever the flag is; only the updateState call depends on it.
        if (permissionsGranted) {
            focusManager?.updateState(0)
        }
        val intent = Intent(requireActivity(), ActivityAddFocusListApex::class.java)
        startActivity(intent)
    }

    /**
     * Chooses between selecting and clearing all items from allSelected. The label is changed
     * first, so it already reads correctly while the task runs.
     */
    private fun onToggleSelectAllClick(view: View?) {
        if (!allSelected) {
            allSelected = true
            binding.selectAllText.text = getString(R.string.txt_unselectall)

            val asyncTaskSelectAll = SelectAllTask(
                WeakReference(requireActivity()),
                WeakReference(binding),
                WeakReference(adapterApex)
            )
            // execute calls onPreExecute on this thread at once, so the adapter's flags and
            // selection change before get() waits. onPostExecute is posted and runs after this
            // handler returns.
            asyncTaskSelectAll.execute(list)

            try {
                // get() blocks until doInBackground returns, so selectedItems and selectedCount
                // hold the task's result before this handler returns. If it throws, both keep
                // their previous values and allSelected and the label are turned back.
                selectedItems = asyncTaskSelectAll.get()
                selectedCount = selectedItems.size
            } catch (e: ExecutionException) {
                e.printStackTrace()
                allSelected = false
                binding.selectAllText.text = getString(R.string.txt_selectall)
            } catch (e: InterruptedException) {
                e.printStackTrace()
                allSelected = false
                binding.selectAllText.text = getString(R.string.txt_selectall)
            }
        } else {
            allSelected = false
            binding.selectAllText.text = getString(R.string.txt_selectall)

            val asyncTaskDeselectAll = DeselectAllTask(
                WeakReference(requireActivity()),
                WeakReference(binding),
                WeakReference(adapterApex)
            )
            // Unlike the select path, a failure here leaves allSelected false and the label as
            // changed above, and selectedCount keeps its old value.
            asyncTaskDeselectAll.execute(list)

            try {
                selectedItems = asyncTaskDeselectAll.get()
                // Set to 0 directly rather than taken from the size of the returned list.
                selectedCount = 0
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        // Both were registered in onViewCreated. The observer's owner is the activity, so without
        // this it would keep delivering lists to this fragment after it is destroyed.
        viewModel.getAllItems().removeObserver(listObserver)
        binding.searchInput.removeTextChangedListener(searchWatcher)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefs = requireActivity().getSharedPreferences("prefBlockSite", Context.MODE_PRIVATE)
        viewModel =
            ViewModelProvider(requireActivity())[ViewModelApex::class.java]
        list = ArrayList()

        adapterApex = BlockedDataAdapter(requireActivity())
        focusManager = AccessChecker(requireActivity())
        // Removing first keeps a single registration when this fragment's view is created again,
        // because the owner is the activity and not the view.
        viewModel.getAllItems().removeObserver(listObserver)
        viewModel.getAllItems().observe(requireActivity(), listObserver)
        binding.searchInput.addTextChangedListener(searchWatcher)
        binding.keywordsRecycler.layoutManager = LinearLayoutManager(requireActivity())
        binding.keywordsRecycler.adapter = adapterApex
        adapterApex!!.attachListener(object : BlockedDataAdapter.SelectionListener {
            override fun onSelectionChanged(
                selected: List<FocusItem>?, hasSelected: Boolean, flag: Int,
                increase: Boolean
            ) {
                // Callbacks with hasSelected false change nothing here.
                if (hasSelected) {
                    selectedItems = selected!!
                    // The count rises on increase while it is at most the size of selected, and
                    // falls on a decrease while above 0. For example, with 3 items in selected and
                    // a count of 2, an increase makes it 3. That equals the size, so the label
                    // switches to unselect-all and allSelected becomes true.
                    if (increase) {
                        if (selectedCount <= selectedItems.size) {
                            selectedCount++
                        }
                    }
                    if (!increase) {
                        if (selectedCount > 0) {
                            selectedCount--
                        }
                    }

                    if (selectedCount == selected.size) {
                        binding.selectAllText.text = getString(R.string.txt_unselectall)
                        allSelected = true
                    } else {
                        binding.selectAllText.text = getString(R.string.txt_selectall)
                        allSelected = false
                    }
                    binding.selectedText.text = getString(R.string.txt_selecteditems) + "(" + selectedCount + ")"
                    Log.d("flagTesting", " flag : $selectedCount")
                    // A positive count shows the count and swaps the add button for the delete
                    // button. A count of 0 brings the add button back.
                    if (selectedCount > 0) {
                        binding.selectedText.visibility = View.VISIBLE
                        binding.deleteButton.visibility = View.VISIBLE
                        binding.addButton.visibility = View.GONE
                    } else if (selectedCount == 0) {
                        binding.selectedText.visibility = View.GONE
                        binding.deleteButton.visibility = View.GONE
                        binding.addButton.visibility = View.VISIBLE
                    }
                }
            }

            // increase true puts the adapter into flag mode and shows a count of zero. false
            // undoes flag mode, clears the adapter's selection, resets the count and redraws every
            // row.
            override fun onSelectAll(increase: Boolean) {
                if (increase) {
                    binding.selectedText.text = getString(R.string.txt_selecteditems) + "(0)"
                    binding.deleteButton.visibility = View.VISIBLE
                    binding.addButton.visibility = View.GONE
                    adapterApex!!.setFlags()
                } else {
                    binding.selectedText.text = ""
                    adapterApex!!.clearFlags()
                    binding.deleteButton.visibility = View.GONE
                    binding.addButton.visibility = View.VISIBLE

                    binding.selectAllText.text = getString(R.string.txt_selectall)
                    adapterApex!!.deselectAll()
                    selectedCount = 0
                    adapterApex!!.notifyDataSetChanged()
                }
            }
        })
        binding.addButton.setOnClickListener { view: View ->
            onAddFocusClick(
                view
            )
        }
        binding.deleteButton.setOnClickListener { view: View ->
            showDeleteConfirmation(
                view
            )
        }

        binding.selectAllText.setOnClickListener { view: View ->
            onToggleSelectAllClick(
                view
            )
        }
    }

    /**
     * When the fragment stops being visible to the user, any selection is cleared.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            deselectAll()
        }
    }

    /**
     * Does nothing when selectedCount is 0. Otherwise it does the same as the clearing branch of
     * the select-all toggle, blocking on the task's result in the same way.
     */
    fun deselectAll() {
        if (selectedCount > 0) {
            allSelected = false
            binding.selectAllText.text = getString(R.string.txt_selectall)

            val asyncTaskDeselectAll = DeselectAllTask(
                WeakReference(requireActivity()),
                WeakReference(binding),
                WeakReference(adapterApex)
            )
            asyncTaskDeselectAll.execute(list)

            try {
                selectedItems = asyncTaskDeselectAll.get()
                selectedCount = 0
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // onAddFocusClick sets this flag, and nothing in this class sets it back to false. Once
        // set, the guide shows on every resume.
        if (prefs?.getBoolean("showFocusGuide", false) == true) {
            binding.guideText.visibility = View.VISIBLE
        } else {
            binding.guideText.visibility = View.GONE
        }
    }

    private fun showDeleteConfirmation(view: View?) {
        // A confirmation dialog opens only when the count is above 0; otherwise a short toast asks
        // for a selection. Both dialog buttons share one listener that branches on which button
        // was pressed.
        if (selectedCount > 0) {
            val dialogClickListener = DialogInterface.OnClickListener { dialog, which -> onDeleteConfirmed(dialog, which) }

            val builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(getString(R.string.txt_suretodelete))
                .setTitle(getString(R.string.txt_delete))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(getString(R.string.txt_yes), dialogClickListener)
                .setNegativeButton(getString(R.string.txt_no), dialogClickListener).show()
        } else {
            Toast.makeText(activity, getString(R.string.txt_selectonitem), Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        // Yes deletes, resets the selection UI and dismisses. No only dismisses. Any other button
        // value returns early without dismissing.
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                var i = 0
                while (i < selectedItems.size) {
                    // Only items whose isSelected is still true go to the view model, so an entry
                    // in selectedItems that has since been unselected is skipped.
                    if (selectedItems[i]!!.isSelected) {
                        viewModel.delete(selectedItems[i])
                    }
                    i++
                }
                Toast.makeText(activity, getString(R.string.txt_removed), Toast.LENGTH_SHORT).show()
                binding.selectedText.text = ""
                binding.selectAllText.text = getString(R.string.txt_selectall)
                adapterApex!!.clearFlags()
                binding.deleteButton.visibility = View.GONE
                binding.addButton.visibility = View.VISIBLE
                allSelected = false
                adapterApex!!.deselectAll()
                selectedCount = 0
                adapterApex!!.notifyDataSetChanged()
            }

            DialogInterface.BUTTON_NEGATIVE -> {}

            else -> return
        }
        dialog.dismiss()
    }

    // Marks every item as selected and returns the selected ones
    private class SelectAllTask(
        private val weakReference: WeakReference<Context?>,
        private val weakReferenceBinding: WeakReference<FocusListBinding?>,
        private val weakReferenceAdapterApex: WeakReference<BlockedDataAdapter?>
    ) :
        AsyncTask<List<FocusItem>?, Void?, List<FocusItem>>() {
        /**
         * Runs after onPreExecute has called the adapter's selectAll. It copies the items of the
         * passed list whose isSelected is true, and reads only params[0].
         */
        override fun doInBackground(vararg params: List<FocusItem>?): List<FocusItem> {
            val selectedItems: MutableList<FocusItem> = ArrayList()
            val size = params[0]!!.size
            for (i in 0 until size) {
                if (params[0]!!.get(i)!!.isSelected) {
                    Log.d("testingListSelected", "is selected")
                    selectedItems.add(params[0]!!.get(i))
                }
            }
            return selectedItems
        }

        /**
         * execute calls this on the caller's thread, so the adapter is flagged and selected before
         * doInBackground starts.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            val adapter = weakReferenceAdapterApex.get()
            adapter?.setFlags()
            adapter?.selectAll()
            adapter?.notifyDataSetChanged()
        }

        /**
         * The weak references may be cleared by now, so each use is null-checked. An empty result
         * leaves the delete button and text as they were. With 4 selected items, the text becomes
         * the selected-items string followed by "(4)".
         */
        override fun onPostExecute(listItems: List<FocusItem>) {
            val binding = weakReferenceBinding.get()
            val context = weakReference.get()
            if (listItems.isNotEmpty()) {
                binding?.deleteButton?.visibility = View.VISIBLE
                binding?.selectedText?.text =
                    context?.getString(R.string.txt_selecteditems) + "(" + listItems.size + ")"
            }
        }
    }

    // Clears the selection of every item and returns the items still marked as selected
    private class DeselectAllTask(
        private val weakReference: WeakReference<Context?>,
        private val weakReferenceBinding: WeakReference<FocusListBinding?>,
        private val weakReferenceAdapterApex: WeakReference<BlockedDataAdapter?>
    ) :
        AsyncTask<List<FocusItem>?, Void?, List<FocusItem>>() {
        /**
         * Same scan as in SelectAllTask. The caller stores the result as the new selectedItems.
         */
        override fun doInBackground(vararg params: List<FocusItem>?): List<FocusItem> {
            val selectedItems: MutableList<FocusItem> = ArrayList()
            val size = params[0]!!.size
            for (i in 0 until size) {
                if (params[0]!!.get(i)!!.isSelected) {
                    selectedItems.add(params[0]!!.get(i))
                }
            }
            return selectedItems
        }

        /**
         * Clears the adapter's flags and selection synchronously inside execute, before the caller
         * starts waiting in get().
         */
        override fun onPreExecute() {
            super.onPreExecute()
            val adapter = weakReferenceAdapterApex.get()
            adapter?.clearFlags()
            adapter?.deselectAll()
            adapter?.notifyDataSetChanged()
        }

        override fun onPostExecute(modelList: List<FocusItem>) {
            val context = weakReference.get()
            val binding = weakReferenceBinding.get()
            val adapter = weakReferenceAdapterApex.get()
            // The UI reset runs only while the delete button is on screen. It repeats the adapter
            // clearing from onPreExecute and also resets the buttons, text and label.
            if (binding?.deleteButton!!.isShown) {
                binding?.selectedText?.text = ""
                adapter!!.clearFlags()
                binding?.deleteButton?.visibility = View.GONE
                binding?.addButton?.visibility = View.VISIBLE
                binding?.selectAllText?.text = context?.getString(R.string.txt_selectall)
                adapter!!.deselectAll()
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    companion object {
        var listSize: Int = 0
    }
}
