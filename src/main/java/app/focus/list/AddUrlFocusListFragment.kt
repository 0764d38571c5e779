/*
 * Shows the stored URL blocklist, lets the user add a typed address reduced to its bare host,
 * filter the entries by search text, and select entries for bulk deletion. Observers on the
 * activity-scoped AppBlockingViewModel feed each "url" emission into the adapter and into `list`,
 * which both filtering and the two selection tasks read. Selection state is split across
 * selectedCount, selectedItems and allSelected; the adapter's SelectionListener callbacks and
 * SelectAllTask/DeselectAllTask both update it, and it decides whether the delete button or the
 * save button is active. Adding a sixth entry without accessibility or usage-stats access opens
 * openPremiumOrMain instead of inserting.
 */
package app.focus.list

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import app.blocked.ui.BlockedDataAdapter

import com.evvirio.website.blocker.app.R

import d6.FocusItem

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutionException

import androidx.localbroadcastmanager.content.LocalBroadcastManager


import app.blocker.screen.AccessChecker
import app.blocker.screen.BlockerState

import app.database.coroutines.AppBlockingViewModel

import app.ui.binding.AddUrlFocusListBinding

class AddUrlFocusListFragment : Fragment() {
    lateinit var binding: AddUrlFocusListBinding
    private lateinit var viewModel: AppBlockingViewModel
    private lateinit var adapterApex: BlockedDataAdapter
    /**
     * Latest unfiltered "url" items from urlObserver. It starts empty in onViewCreated and is
     * never replaced by a filtered subset, so clearing the search text shows everything again.
     */
    private lateinit var list: List<FocusItem>
    var allSelected: Boolean = false
    /**
     * Holds either the adapter's list passed to onSelectionChanged or a task result. onDeleteClick
     * deletes only the entries here whose isSelected is true.
     */
    var selectedItems: List<FocusItem> = mutableListOf()
    /**
     * Size of the last urlObserver emission. It gates the five-entry limit in onAddUrlClick and
     * the visibility of the select row.
     */
    var listSize = 0
    var permissionChecker: AccessChecker? = null
    /**
     * Counter kept up by step-by-step increments and decrements rather than recomputed from the
     * items. The select-all path and the reset paths overwrite it directly.
     */
    var selectedCount: Int = 0
    lateinit var rootView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_add_u_r_l_focus_list_apex, container, false)
        binding = AddUrlFocusListBinding.bind(rootView)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel =
            ViewModelProvider(requireActivity()).get(AppBlockingViewModel::class.java)
        list = mutableListOf()
        adapterApex = BlockedDataAdapter(requireActivity())
        permissionChecker = AccessChecker(requireActivity())
        // The limit banner is shown only when neither accessibility nor usage-stats access is
        // granted. It is checked once each time the view is created.
        binding.limitLayout.visibility = if (permissionChecker!!.isAccessibilityServiceEnabled || permissionChecker!!.hasUsageStatsPermission()) View.GONE else View.VISIBLE

        binding.upgradeButton.setOnClickListener { onOpenSettingsClick(it) }

        // Both observers are tied to the activity's lifecycle rather than the fragment's view, so
        // onDestroy removes them by hand.
        viewModel.getItemsLiveData("app")?.observe(requireActivity(), appObserver)
        viewModel.getItemsLiveData("url")?.observe(requireActivity(), urlObserver)

        binding.urlRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.urlRecyclerView.adapter = adapterApex
        binding.searchEditText.addTextChangedListener(textWatcher)

        adapterApex.attachListener(object : BlockedDataAdapter.SelectionListener {
            // When flag is true the fragment enters selection mode: the label shows zero, delete
            // appears and save is disabled. When flag is false it leaves selection mode and clears
            // every selection flag and counter.
            override fun onSelectAll(flag: Boolean) {
                if (flag) {
                    binding.selectedText.text =
                        "${getString(R.string.txt_selecteditems)}(${0})"
                    binding.deleteButton.visibility = View.VISIBLE
                    binding.saveButton.background =
                        ContextCompat.getDrawable(requireActivity(), R.drawable.bg_btn_round_disabled)
                    binding.saveButton.isClickable = false
                    binding.saveButton.isEnabled = false
                    adapterApex.setFlags()
                } else {
                    binding.selectedText.text = ""
                    adapterApex.clearFlags()
                    binding.deleteButton.visibility = View.GONE
                    binding.saveButton.background =
                        ContextCompat.getDrawable(requireActivity(), R.drawable.bg_btn_round)
                    binding.saveButton.isClickable = true
                    binding.saveButton.isEnabled = true
                    binding.selectAllText.text = getString(R.string.txt_selectall)
                    adapterApex.deselectAll()
                    selectedCount = 0
                    adapterApex.refresh()
                }
            }

            // Calls with value false are ignored, and count is unused. A true flag means one item
            // was ticked and a false flag means one was unticked. For example, with three items,
            // ticking each raises selectedCount 0→1→2→3; that equals items.size, so the label
            // flips to unselect-all and allSelected becomes true.
            override fun onSelectionChanged(items: List<FocusItem>?, value: Boolean, count: Int, flag: Boolean) {
                if (value) {
                    selectedItems = items!!
                    if (flag) {
                        if (selectedCount <= selectedItems.size) selectedCount++
                    }
                    if (!flag) {
                        if (selectedCount > 0) selectedCount--
                    }
                    if (selectedCount == items.size) {
                        binding.selectAllText.text = getString(R.string.txt_unselectall)
                        allSelected = true
                    } else {
                        binding.selectAllText.text = getString(R.string.txt_selectall)
                        allSelected = false
                    }
                    binding.selectedText.text =
                        "${getString(R.string.txt_selecteditems)}($selectedCount)"

                    Log.d("flagTesting", " flag : $selectedCount")

                    // Any selection disables save, so adding a URL and deleting entries are not
                    // both active at once.
                    if (selectedCount > 0) {
                        binding.selectedText.visibility = View.VISIBLE
                        binding.deleteButton.visibility = View.VISIBLE
                        binding.saveButton.background =
                            ContextCompat.getDrawable(requireActivity(), R.drawable.bg_btn_round_disabled)
                        binding.saveButton.isClickable = false
                        binding.saveButton.isEnabled = false
                    } else if (selectedCount == 0) {
                        binding.selectedText.visibility = View.GONE
                        binding.deleteButton.visibility = View.GONE
                        binding.saveButton.background =
                            ContextCompat.getDrawable(requireActivity(), R.drawable.bg_btn_round)
                        binding.saveButton.isClickable = true
                        binding.saveButton.isEnabled = true
                    }
                }
            }
        })

        binding.saveButton.setOnClickListener { onAddUrlClick(it) }
        binding.deleteButton.setOnClickListener { onDeleteClick(it) }
        binding.selectAllText.setOnClickListener { onSelectAllClick(it) }
    }

    /**
     * Because the observers are bound to the activity, they would otherwise keep firing into this
     * fragment's binding after it is destroyed.
     */
    override fun onDestroy() {
        viewModel.getItemsLiveData("app")?.removeObserver(appObserver)
        viewModel.getItemsLiveData("url")?.removeObserver(urlObserver)
        binding.searchEditText.removeTextChangedListener(textWatcher)
        super.onDestroy()
    }

    /**
     * Hiding the fragment clears any selection, so it does not return already in selection mode.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) {
            deselectAll()
        }
    }

    /**
     * Does nothing when nothing is selected. Otherwise it runs DeselectAllTask over `list` and
     * waits on get(), so selectedItems and selectedCount are set before the method returns. If
     * get() throws, the flags shown are reset but selectedCount keeps its old value.
     */
    fun deselectAll() {
        if (selectedCount > 0) {
            allSelected = false
            binding.selectAllText.text = getString(R.string.txt_selectall)
            val deselectAllTask = DeselectAllTask(
                WeakReference(requireActivity()),
                WeakReference(binding),
                WeakReference(adapterApex)
            )
            deselectAllTask.execute(list)
            try {
                selectedItems = deselectAllTask.get()
                selectedCount = 0
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Expects an already-cleaned host. A duplicate, as reported by containsUrl, only shows the
     * "already added" toast. A new item gets a random UUID, type "url", today's date as
     * dd-MM-yyyy, and the current epoch milliseconds as orderId.
     */
    fun addUrl(url: String) {
        val status: Boolean = viewModel.containsUrl(url)
        Log.d("alreadyTesting", "status : $status")
        val toast: Toast
        if (status) {
            toast = Toast.makeText(activity, getString(R.string.txt_alreadyadded), Toast.LENGTH_SHORT)
        } else {
            val focusItem = FocusItem(
                id = UUID.randomUUID().toString(),
                packageName = url,
                type = "url",
                date = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date()),
                orderId = System.currentTimeMillis().toString(),
                false,
                false
            )
            try {
                viewModel.insertItem(focusItem)
                // Success shows its own toast, clears the input and returns early. The shared
                // toast.show() below therefore runs only for a duplicate or an insert error.
                Toast.makeText(activity, "URL added successfully", Toast.LENGTH_SHORT).show()
                binding.urlEditText.text.clear()
                return
            } catch (e: Exception) {
                toast = Toast.makeText(activity, "Error : ${e.message}", Toast.LENGTH_SHORT)
            }
        }
        toast.show()
    }

    /**
     * A case-insensitive substring match against packageName, type or date, using Locale.ROOT so
     * results do not depend on the device language. For example, "GOO" matches "google.com", "url"
     * matches every entry because all have that type, and empty text matches all of them. Only the
     * adapter receives the subset.
     */
    private fun filterList(text: String) {
        val filteredList = mutableListOf<FocusItem>()
        for (i in list.indices) {
            if (list[i].packageName.lowercase(Locale.ROOT)
                    .contains(text.lowercase(Locale.ROOT)) || list[i].type.lowercase(Locale.ROOT)
                    .contains(text.lowercase(Locale.ROOT)) || list[i].date.lowercase(
                    Locale.ROOT
                ).contains(text.lowercase(Locale.ROOT))
            ) {
                filteredList.add(list[i])
            }
        }
        adapterApex.setItems(filteredList)
    }

    /**
     * Re-filters after every edit; the other two callbacks are intentionally empty.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun afterTextChanged(editable: Editable) {
            filterList(editable.toString())
        }

        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }
    }

    /**
     * Each emission sends a local "refreshEvents" broadcast and updates the count text and the
     * layout. The select row appears only at two or more entries, and the empty-state layout
     * appears at zero. The emission is stored in `list` last, so later filtering and select-all
     * use the newest data.
     */
    private val urlObserver: Observer<List<FocusItem>> = Observer { urlList ->
        val size: Int = urlList.size
        Log.d("sizeTesting", "size : " + urlList.size)
        listSize = size
        LocalBroadcastManager.getInstance(
            requireActivity()).sendBroadcast(Intent("refreshEvents").putExtra("refreshListFocusURL", true)
        )
        binding.limitText.text = " $listSize"
        if (listSize > 0) {
            if (listSize >= 2) binding.selectLayout.visibility = View.VISIBLE
            else binding.selectLayout.visibility = View.GONE
            binding.urlRecyclerView.visibility = View.VISIBLE
            binding.searchLayout.visibility = View.VISIBLE
            binding.noBlockListLayout.visibility = View.GONE
        } else {
            binding.urlRecyclerView.visibility = View.GONE
            binding.searchLayout.visibility = View.GONE
            binding.selectLayout.visibility = View.GONE
            binding.noBlockListLayout.visibility = View.VISIBLE
        }
        adapterApex.replaceItems(urlList)
        this.list = urlList
    }

    /**
     * The data is ignored; the observer only sends a local "receiverEvents" broadcast flagged
     * refreshListFocusApps.
     */
    private val appObserver: Observer<List<FocusItem>> = Observer { _ ->
        LocalBroadcastManager.getInstance(
            requireActivity()).sendBroadcast(Intent("receiverEvents").putExtra("refreshListFocusApps", true)
        )
    }

    private fun onOpenSettingsClick(view: View?) {
        BlockerState.Helper.openPremiumOrMain(requireActivity(), false)
    }

    private fun onAddUrlClick(view: View?) {
        var url = binding.urlEditText.text.toString()
        val helper = BlockerState.Helper
        
        val message: String
        if (url.isEmpty() || !helper.isValidUrl(url)) {
            message = getString(R.string.txt_invalidurl)
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            return
        }

        // For example, with listSize 5 and neither permission granted, the user is sent to
        // openPremiumOrMain and nothing is inserted. Below five, or with either permission, adding
        // continues.
        if (listSize >= 5 && !permissionChecker!!.isAccessibilityServiceEnabled && !permissionChecker!!.hasUsageStatsPermission()) {
            BlockerState.Helper.openPremiumOrMain(requireActivity(), false)
            return
        }

        // Clean the URL
        if (url.contains("://")) {
            url = url.substringAfter("//")
            Log.d("urlTesting", url)
            if (url.contains("www.")) url = url.substringAfter("www.")
            if (url.contains("/")) url = url.substringBefore("/")
            Log.d("urlTesting", "final url to add : $url")
        } else {
            Log.d("urlTesting", url)
            if (url.contains("www.")) url = url.substringAfter("www.")
            if (url.contains("/")) url = url.substringBefore("/")
        }

        // Validate again after cleaning
        if (!helper.isValidUrl(url)) {
            message = getString(R.string.txt_invalidurl)
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            return
        }

        // Spaces are rejected only after the second validity check passes, with their own message.
        if (url.contains(" ")) {
            message = getString(R.string.txt_whitespace)
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            return
        }

        addUrl(url)
    }

    /**
     * Toggles on allSelected. The select branch waits for SelectAllTask and sets selectedCount to
     * the number of returned items, which are the entries of `list` marked isSelected after the
     * adapter's select calls.
     */
    private fun onSelectAllClick(view: View?) {
        Log.d("backTest", "select all : $allSelected")
        if (!allSelected) {
            allSelected = true
            binding.selectAllText.text = getString(R.string.txt_unselectall)
            val selectAllTask =
                SelectAllTask(WeakReference(requireActivity()), WeakReference(binding), WeakReference(adapterApex))
            selectAllTask.execute(list)
            try {
                selectedItems = selectAllTask.get()
                selectedCount = selectedItems.size
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        } else {
            // Mirrors deselectAll() but runs even when selectedCount is zero.
            allSelected = false
            binding.selectAllText.text = getString(R.string.txt_selectall)
            val deselectAllTask = DeselectAllTask(
                WeakReference(requireActivity()),
                WeakReference(binding),
                WeakReference(adapterApex)
            )
            deselectAllTask.execute(list)
            try {
                selectedItems = deselectAllTask.get()
                selectedCount = 0
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Deletion needs at least one selection and a confirmation. The removed rows reach the screen
     * through urlObserver once the view model's data changes, and that also refreshes `list`.
     */
    private fun onDeleteClick(view: View?) {
        if (selectedCount > 0) {
            val yesDialogListener =
                DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            var i = 0
                            // Skips entries in selectedItems that are no longer ticked, so only
                            // currently selected items are deleted.
                            while (i < selectedItems.size) {
                                if (selectedItems[i].isSelected) {
                                    viewModel.deleteItem(selectedItems[i])
                                }
                                i++
                            }
                            Toast.makeText(
                                activity,
                                getString(R.string.txt_removed),
                                Toast.LENGTH_SHORT
                            ).show()
                            // After deleting, the UI and selection state are reset the same way as
                            // onSelectAll(false).
                            binding.selectedText.text = ""
                            binding.selectAllText.text = getString(R.string.txt_selectall)
                            adapterApex.clearFlags()
                            binding.deleteButton.visibility = View.GONE
                            binding.saveButton.background = ContextCompat.getDrawable(
                                requireActivity(),
                                R.drawable.bg_btn_round
                            )
                            binding.saveButton.isClickable = true
                            binding.saveButton.isEnabled = true
                            allSelected = false
                            adapterApex.deselectAll()
                            selectedCount = 0
                            adapterApex.refresh()
                        }
                        // The negative button does nothing here but still falls through to
                        // dismiss.
                        DialogInterface.BUTTON_NEGATIVE -> {
                        }
                        // Any other button leaves the dialog open
                        else -> return@OnClickListener
                    }

                    // Reached only for the positive and negative buttons.
                    dialog.dismiss()
                }

            // One listener serves both buttons, and `which` tells them apart.
            androidx.appcompat.app.AlertDialog.Builder(requireActivity())
                .setMessage(getString(R.string.txt_suretodelete))
                .setTitle(getString(R.string.txt_delete))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(getString(R.string.txt_yes), yesDialogListener)
                .setNegativeButton(getString(R.string.txt_no), yesDialogListener)
                .show()

        } else {
            Toast.makeText(activity, getString(R.string.txt_selectonitem), Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Runs the adapter's setFlags, selectAll and refresh, then returns the items from the passed
     * list whose isSelected is true. The weak references let the task use the activity, binding
     * and adapter without keeping them alive; when a reference is cleared, the null-safe calls
     * skip that part.
     */
    class SelectAllTask(
        private val weakReference: WeakReference<Context>,
        private val weakReferenceBinding: WeakReference<AddUrlFocusListBinding>,
        private val weakReferenceAdapterApex: WeakReference<BlockedDataAdapter>
    ) :
        AsyncTask<List<FocusItem>, Void, List<FocusItem>>() {

        override fun onPreExecute() {
            super.onPreExecute()
            weakReference.get()
        }

        override fun doInBackground(vararg params: List<FocusItem>?): List<FocusItem> {
            var adapter = weakReferenceAdapterApex.get()
            val selectedItemList: MutableList<FocusItem> = mutableListOf()
            adapter?.setFlags()
            adapter?.selectAll()
            adapter?.refresh()
            // params[0] is the list given to execute(), and a null there throws at the non-null
            // assertion.
            for (i in params[0]!!.indices) {
                if (params[0]!![i].isSelected) {
                    selectedItemList.add(params[0]!![i])
                }
            }
            return selectedItemList
        }

        /**
         * Enters selection mode only when at least one item came back, showing that count in the
         * label and disabling save. With an empty result the UI is left as it was.
         */
        override fun onPostExecute(listItems: List<FocusItem>) {
            val binding = weakReferenceBinding.get()
            val context = weakReference.get()
            if (listItems.isNotEmpty()) {
                binding?.deleteButton?.visibility = View.VISIBLE
                binding?.saveButton?.background = ContextCompat.getDrawable(context!!, R.drawable.bg_btn_round_disabled)
                binding?.saveButton?.isClickable = false
                binding?.saveButton?.isEnabled = false
                binding?.selectedText?.text =
                    context?.getString(R.string.txt_selecteditems) + "(" + listItems.size + ")"
            }
        }
    }

    /**
     * Runs the adapter's clearFlags, deselectAll and refresh, then returns whatever items of the
     * passed list still have isSelected set. Callers store that result in selectedItems.
     */
    class DeselectAllTask(
        private val weakReference: WeakReference<Context>,
        private val weakReferenceBinding: WeakReference<AddUrlFocusListBinding>,
        private val weakReferenceAdapterApex: WeakReference<BlockedDataAdapter>
    ) : AsyncTask<List<FocusItem>, Void, List<FocusItem>>() {

        override fun onPreExecute() {
            super.onPreExecute()
            weakReference.get()
        }

        override fun doInBackground(vararg params: List<FocusItem>?): List<FocusItem> {
            var adapter = weakReferenceAdapterApex.get()
            val selectedItemList: MutableList<FocusItem> = mutableListOf()
            adapter?.clearFlags()
            adapter?.deselectAll()
            adapter?.refresh()
            for (i in params[0]!!.indices) {
                if (params[0]!![i].isSelected) {
                    selectedItemList.add(params[0]!![i])
                }
            }
            return selectedItemList
        }

        /**
         * Resets the UI only when the delete button is actually on screen; isShown also requires
         * its ancestors to be visible. Otherwise selection mode was not active, so nothing is
         * changed.
         */
        override fun onPostExecute(modelList: List<FocusItem>) {
            val context = weakReference.get()
            val binding = weakReferenceBinding.get()
            val adapter = weakReferenceAdapterApex.get()
            if (binding?.deleteButton!!.isShown) {
                binding.selectedText.text = ""
                adapter!!.clearFlags()
                binding.deleteButton.visibility = View.GONE
                binding.saveButton.setBackgroundResource(R.drawable.bg_btn_round)
                binding.saveButton.isClickable = true
                binding.saveButton.isEnabled = true
                binding.selectAllText.text = context?.getString(R.string.txt_selectall)
                adapter.deselectAll()
                adapter.refresh()
            }
        }
    }
}
