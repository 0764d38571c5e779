/*
 * Shows the saved entries of type "url" from an activity-scoped AppBlockingViewModel, and lets the
 * user add a host, search the list, select entries and delete them. Data enters through
 * listObserver, which stores each emission in list, sets itemCount and passes it to the adapter.
 * Search text goes through SearchWatcher to filterList. Adapter selection callbacks keep
 * selectedCount and selectedItems, which gate the delete dialog and onDeleteConfirmed.
 * onCreateView must run before onViewCreated and onDestroy, because binding is assigned only
 * there. setupFlag survives re-creation through the saved instance state.
 */
package app.blocker.ui2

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
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvirio.website.blocker.app.R
import com.evvirio.website.blocker.app.applanding.ActivityTryOutApex
import app.blocker.screen.AccessChecker
import app.blocker.screen.BlockerState
import app.blocker.ui.UrlListAdapter
import app.database.coroutines.AppBlockingViewModel
import app.ui.binding.UrlBlockingFragmentBinding
import o6.BlockedApp
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The framework re-creates fragments through the no-argument primary constructor, so every field
 * below starts from its initializer after re-creation.
 */
class UrlBlockingFragment() : Fragment() {
    /**
     * Assigned in onCreateView. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: UrlBlockingFragmentBinding
    lateinit var viewModel: AppBlockingViewModel
    private lateinit var adapterApex: UrlListAdapter
    /**
     * Holds the full latest emission and is replaced whole each time. filterList, the select-all
     * tasks and the selectedItems filters all read it, and it starts empty in onViewCreated until
     * the first emission.
     */
    lateinit var list: List<BlockedApp>
    /**
     * Decides which branch onSelectAllClick takes. onSelectionChanged also sets it when the count
     * reaches the list size.
     */
    var allSelected = false
    /**
     * Size of the latest emission. It drives the free limit of 5 entries in the save handler and
     * the search bar visibility.
     */
    var itemCount = 0
    var accessChecker: AccessChecker? = null
    /**
     * Counter changed one step at a time by onSelectionChanged and reset to 0 by every deselect
     * path. Delete does nothing but show a toast while it is 0.
     */
    var selectedCount = 0
    lateinit var rootView: View
    /**
     * The list of entries to consider for deletion. It is replaced by the adapter callback and by
     * the filters in the select-all and deselect paths.
     */
    var selectedItems: List<BlockedApp> = ArrayList()

    /**
     * Built once per instance so onDestroy can remove the same watcher object it added.
     */
    private val searchWatcher: SearchWatcher = this.SearchWatcher()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Taking the provider from requireActivity scopes the view model to the activity, so other
        // fragments of that activity get the same instance.
        viewModel = ViewModelProvider(requireActivity()).get(AppBlockingViewModel::class.java)
        list = ArrayList()
        adapterApex = UrlListAdapter(requireActivity())
        accessChecker = AccessChecker(requireActivity())
        // In setup mode the try-out layout replaces the add-url prompt entirely.
        if (setupFlag) {
            binding.layoutTryOut.visibility = View.VISIBLE
            binding.layoutAddUrl.visibility = View.GONE
        } else {
            binding.layoutTryOut.visibility = View.GONE
            // The add-url prompt is shown only when neither isServiceEnabled nor hasUsageAccess
            // returns true.
            binding.layoutAddUrl.visibility = if(accessChecker!!.isServiceEnabled() || accessChecker!!.hasUsageAccess()) View.GONE else View.VISIBLE
        }
        binding.btnTry.setOnClickListener { onTryOutClick(it) }
        binding.btnUpgrade.setOnClickListener { onOpenDialogClick(it) }
        // The activity is the lifecycle owner, so the observation is not tied to this fragment's
        // view, and onDestroy removes it explicitly. If getByType returns null, nothing is
        // observed.
        viewModel.getByType("url")?.observe(requireActivity(), listObserver)
        binding.recyclerUrl.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerUrl.adapter = adapterApex
        binding.searchEdit.addTextChangedListener(searchWatcher)

        adapterApex.setSelectionListener(object : UrlListAdapter.AdapterListener {
            // Entering selection mode shows a count of 0, shows the delete bar and disables save.
            // Leaving it reverses all of that and also clears the adapter's selections.
            override fun onSelectAllToggled(select: Boolean) {
                if (select) {
                    binding.txtSelected.text =
                        getString(R.string.txt_selecteditems) + "(" + 0 + ")"
                    binding.deleteButtonLayout.visibility = View.VISIBLE
                    binding.btnSave.background = ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.bg_btn_round_disabled
                    )
                    binding.btnSave.isClickable = false
                    binding.btnSave.isEnabled = false
                    adapterApex.enterSelectionMode()

                } else {
                    binding.txtSelected.text = ""
                    adapterApex.exitSelectionMode()
                    binding.deleteButtonLayout.visibility = View.GONE
                    binding.btnSave.background = ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.bg_btn_round
                    )
                    binding.btnSave.isClickable = true
                    binding.btnSave.isEnabled = true
                    binding.selectAll.text = getString(R.string.txt_selectall)
                    adapterApex.unselectAll()
                    // Reset so the next selection session counts from zero.
                    selectedCount = 0
                    adapterApex.refresh()
                }
            }

            // The flag b tells a check from an uncheck. Example with 3 entries: three checks move
            // the count 0→1→2→3, and at 3 the count equals list.size, so the label switches to
            // unselect-all and allSelected becomes true. An uncheck then drops the count to 2 and
            // switches the label back.
            override fun onSelectionChanged(list: List<BlockedApp>?, select: Boolean, position: Int, b: Boolean) {
                if (select) {
                    // Expects a non-null list whenever select is true; a null here throws
                    // NullPointerException.
                    selectedItems = list!!
                    if (b) {
                        // The increment is skipped once the count is already above the size of the
                        // list the adapter passed.
                        if (selectedCount <= selectedItems.size)
                            selectedCount++
                    }
                    // An uncheck never takes the count below zero.
                    if (!b && selectedCount > 0) selectedCount--
                    if (selectedCount == list.size) {
                        binding.selectAll.text = getString(R.string.txt_unselectall)
                        allSelected = true
                    } else {
                        binding.selectAll.text = getString(R.string.txt_selectall)
                        allSelected = false
                    }
                    binding.txtSelected.text = getString(R.string.txt_selecteditems) + "(" + selectedCount + ")"
                    Log.d("flagTesting", " flag : " + selectedCount)
                    // Save stays disabled while at least one entry is selected and is enabled
                    // again only when the count returns to exactly 0.
                    if (selectedCount > 0) {
                        binding.txtSelected.visibility = View.VISIBLE
                        binding.deleteButtonLayout.visibility = View.VISIBLE
                        binding.btnSave.background = ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.bg_btn_round_disabled
                        )
                        binding.btnSave.isClickable = false
                        binding.btnSave.isEnabled = false
                    } else if (selectedCount == 0) {
                        binding.txtSelected.visibility = View.GONE
                        binding.deleteButtonLayout.visibility = View.GONE
                        binding.btnSave.background = ContextCompat.getDrawable(
                            requireActivity(),
                            R.drawable.bg_btn_round
                        )
                        binding.btnSave.isClickable = true
                        binding.btnSave.isEnabled = true
                    }
                }
            }
        })

        // The raw text is validated, then checked against the entry limit, then reduced to a bare
        // host before addUrl.
        binding.btnSave.setOnClickListener {
            var urlStr: String
            urlStr = binding.urlEdit.text.toString()
            // The first check runs on the text as typed, before any scheme or path is removed.
            if (urlStr.isEmpty() || !BlockerState.helper.isValidUrl(urlStr)) {
                Toast.makeText(
                    activity,
                    getString(R.string.txt_invalidurl),
                    Toast.LENGTH_SHORT
                )
                    .show()
            } else if (itemCount >= 5 && !accessChecker!!.isServiceEnabled() && !accessChecker!!.hasUsageAccess()) {
                // Reached with 5 or more entries when neither access check passes. The text is not
                // added and the field keeps it.
                BlockerState.helper.openPremiumOrMain(requireActivity(), false)
            } else {
                if (urlStr.contains("https://") || urlStr.contains("http://")) {
                    // Drops everything up to the first "//", which removes the scheme.
                    urlStr = urlStr.substringAfter("//")
                    Log.d("urlTesting", urlStr)
                    if (urlStr.contains("www.")) urlStr = urlStr.substringAfter("www.")
                    if (urlStr.contains("/")) urlStr = urlStr.substringBefore("/")
                    Log.d("urlTesting", "final url to add : " + urlStr)
                    // Validated again because stripping can turn a valid address into text that
                    // isValidUrl rejects.
                    if (BlockerState.helper.isValidUrl(urlStr)) {
                        // Text with a space gets its own message instead of the generic invalid
                        // one.
                        if (!urlStr.contains(" ")) {
                            addUrl(urlStr)
                        } else {
                            Toast.makeText(
                                activity,
                                getString(R.string.txt_whitespace),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            activity,
                            getString(R.string.txt_invalidurl),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    if (itemCount >= 5) Log.d("urlTesting", urlStr)
                    if (urlStr.contains("www.")) urlStr = urlStr.substringAfter("www.")
                    if (urlStr.contains("/")) urlStr = urlStr.substringBefore("/")
                    if (BlockerState.helper.isValidUrl(urlStr)) {
                        if (!urlStr.contains(" ")) {
                            addUrl(urlStr)
                        } else {
                            Toast.makeText(
                                activity,
                                getString(R.string.txt_whitespace),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        Toast.makeText(
                            activity,
                            getString(R.string.txt_invalidurl),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
        binding.deleteButtonLayout.setOnClickListener(View.OnClickListener { v: View ->
            onDeleteClick(v)
        })

        binding.selectAll.setOnClickListener {
            onSelectAllClick(it)
        }
    }

    /**
     * Only afterTextChanged acts, so every edit reruns the filter over the full list.
     */
    inner class SearchWatcher : TextWatcher {
        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun afterTextChanged(s: Editable) {
            filterList(s.toString())
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
        }

    }


    /**
     * Matching is a case-insensitive substring test on url, type and date, using Locale.ROOT.
     * Empty text matches every entry. Typing "ur" matches every entry added by addUrl, because
     * their type is "url".
     */
    private fun filterList(text: String) {
        val filteredList: MutableList<BlockedApp> = ArrayList()
        for (item:BlockedApp in list!!) {
            if (item.url.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT))
                || item.type.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT))
                || item.date.lowercase(Locale.ROOT).contains(text.lowercase(Locale.ROOT))
            ) {
                filteredList.add(item)
            }
        }
        // Only the adapter gets the subset, so list keeps the full data for the next search.
        adapterApex.setFilteredList(filteredList)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it to the container, and the binding wraps that
        // root.
        rootView = inflater.inflate(R.layout.fragment_u_r_l_blocking_apex, container, false)
        binding = UrlBlockingFragmentBinding.bind(rootView)
        return binding.root
    }

    /**
     * onPreExecute runs on the thread that calls execute and puts the adapter into selection mode
     * with its checks cleared. The background step collects entries flagged isSelected, and
     * onPostExecute updates the toolbar. Weak references let the views and adapter be collected
     * while the task is pending.
     */
    private class SelectAllTask(
        private val weakReference: WeakReference<Context>,
        private val weakReferenceBinding: WeakReference<UrlBlockingFragmentBinding>,
        private val weakReferenceAdapterApex: WeakReference<UrlListAdapter>
    ) :
        AsyncTask<List<BlockedApp>?, Void?, List<BlockedApp>>() {
        override fun onPreExecute() {
            super.onPreExecute()
            val adapter = weakReferenceAdapterApex.get()
            adapter?.enterSelectionMode()
            adapter?.clearCheckedStates()
            adapter?.refresh()
        }

        /**
         * Requires a non-null list as the first argument; a null throws NullPointerException.
         */
        override fun doInBackground(vararg params: List<BlockedApp>?): List<BlockedApp> {
            val list: MutableList<BlockedApp> = ArrayList()
            Log.d("testingListSelected", "original size : " + params[0]?.size)
            for (i in params[0]!!) {
                if (i.isSelected) {
                    Log.d("testingListSelected", "is selected")
                    list.add(i)
                } else {
                    Log.d("testingListSelected", "not selected")
                }
            }
            Log.d("testingListSelected", "size : " + list.size)
            return list
        }

        override fun onPostExecute(listItems: List<BlockedApp>) {
            val binding = weakReferenceBinding.get()
            val context = weakReference.get()
            // When the scan finds no selected entries, the toolbar is left as it was.
            if (listItems.isNotEmpty()) {
                binding?.deleteButtonLayout?.visibility = View.VISIBLE
                binding?.btnSave?.background = ContextCompat.getDrawable(
                    context!!,
                    R.drawable.bg_btn_round_disabled
                )
                binding?.btnSave?.isClickable = false
                binding?.btnSave?.isEnabled = false
                binding?.txtSelected?.text = context?.getString(R.string.txt_selecteditems)+"(" + listItems.size + ")"
            }
        }
    }

    /**
     * onPreExecute takes the adapter out of selection mode and unselects everything. onPostExecute
     * repeats that reset together with the toolbar changes.
     */
    private class DeselectAllTask(
        private val weakReference: WeakReference<Context>,
        private val weakReferenceBinding: WeakReference<UrlBlockingFragmentBinding>,
        private val weakReferenceAdapterApex: WeakReference<UrlListAdapter>
    ): AsyncTask<List<BlockedApp>?, Void?, List<BlockedApp>>(){
        override fun onPreExecute() {
            super.onPreExecute()
            val adapter = weakReferenceAdapterApex.get()
            adapter?.exitSelectionMode()
            adapter?.unselectAll()
            adapter?.refresh()
        }

        override fun doInBackground(vararg params: List<BlockedApp>?): List<BlockedApp> {
            var list = ArrayList<BlockedApp>()
            for (i in params[0]?.indices!!) {
                if (params[0]?.get(i)?.isSelected!!) {
                    list.add(params[0]?.get(i)!!)
                }
            }
            return list
        }

        /**
         * The reset applies only while the delete bar is shown, meaning it and all its ancestors
         * are visible.
         */
        override fun onPostExecute(modelList: List<BlockedApp>) {
            val context = weakReference.get()
            val binding = weakReferenceBinding.get()
            val adapter = weakReferenceAdapterApex.get()
            // Throws NullPointerException if the binding has already been collected.
            if (binding!!.deleteButtonLayout.isShown) {
                binding.txtSelected.text = ""
                adapter!!.exitSelectionMode()
                binding.deleteButtonLayout.visibility = View.GONE
                binding.btnSave.setBackgroundResource(R.drawable.bg_btn_round)
                binding.btnSave.isClickable = true
                binding.btnSave.isEnabled = true
                binding.selectAll.text = context?.getString(R.string.txt_selectall)
                adapter.unselectAll()
                adapter.refresh()
            }
        }
    }

    /**
     * Toggles on allSelected. The adapter work runs in onPreExecute on the calling thread, and
     * selectedItems and selectedCount are computed from list before this method exits.
     * onPostExecute still runs later, posted to the main thread.
     */
    private fun onSelectAllClick(v: View) {
        Log.d("backTest", "select all : $allSelected")
        // The flag flips before the task starts, so a second click takes the other branch even if
        // the first task has not finished.
        if (!allSelected) {
            allSelected = true
            binding.selectAll.text = getString(R.string.txt_unselectall)

            val task = SelectAllTask(
                WeakReference(requireActivity()),
                WeakReference(binding),
                WeakReference(adapterApex)
            )
            task.execute(list)

            selectedItems = list.filter { it.isSelected }
            selectedCount = selectedItems.size
        } else {
            allSelected = false
            binding.selectAll.text = getString(R.string.txt_selectall)
            val task = DeselectAllTask(
                WeakReference(requireActivity()),
                WeakReference(binding),
                WeakReference(adapterApex)
            )
            task.execute(list)

            selectedItems = list.filter { it.isSelected }
            // The count is reset to zero whatever the scan returned.
            selectedCount = 0
        }
    }

    /**
     * Finishing the host activity means Back does not return to this screen.
     */
    private fun onTryOutClick(v: View) {
        startActivity(Intent(requireActivity(), ActivityTryOutApex::class.java))
        requireActivity().finish()
    }

    private fun onOpenDialogClick(view: View) {
        BlockerState.helper.openPremiumOrMain(requireActivity(), false)
    }

    /**
     * Each emission does several things in turn: it resets itemCount, sends a local
     * "refreshEvents" broadcast with refreshListURL set to true, and updates the limit text. It
     * then sets visibility: with 1 entry the list is shown and search stays hidden, from 2 entries
     * search appears, and at 0 only the empty message shows.
     */
    private val listObserver: Observer<List<BlockedApp>> = Observer<List<BlockedApp>> { list1 ->
        itemCount = list1.size
        Log.d("sizeTesting", "size : " + list1.size)
        // LocalBroadcastManager delivers only to receivers registered inside this app process.
        LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(Intent("refreshEvents").apply {
            putExtra("refreshListURL", true)
        })
        binding.txtLimit.text = " $itemCount"

        if (itemCount > 0) {
            if (itemCount >= 2) binding.layoutSearch.visibility = View.VISIBLE
            else binding.layoutSearch.visibility = View.GONE
            binding.recyclerUrl.visibility = View.VISIBLE
            binding.layoutSelect.visibility = View.VISIBLE
            binding.txtNoBlockList.visibility = View.GONE
        } else {
            binding.recyclerUrl.visibility = View.GONE
            binding.layoutSelect.visibility = View.GONE
            binding.layoutSearch.visibility = View.GONE
            binding.txtNoBlockList.visibility = View.VISIBLE
        }

        // The adapter gets the new data before list is replaced, so filterList works from the same
        // emission afterwards.
        adapterApex.updateList(list1)
        list = list1
    }

    /**
     * Uses binding, so this relies on onCreateView having run for this instance.
     */
    override fun onDestroy() {
        viewModel.getByType("url")?.removeObserver(listObserver)
        binding.searchEdit.removeTextChangedListener(searchWatcher)
        super.onDestroy()
    }

    /**
     * Does nothing while selectedCount is 0, so a call made before the view exists returns before
     * touching binding.
     */
    fun deselectAll() {
        if (selectedCount>0){
            allSelected = false
            binding.selectAll.text = getString(R.string.txt_selectall)
            val task = DeselectAllTask(
                WeakReference(requireActivity()),
                WeakReference(binding),
                WeakReference(adapterApex)
            )
            task.execute(list)

            selectedItems = list.filter { it.isSelected }
            selectedCount = 0
        }

    }

    /**
     * The confirmation dialog opens only when at least one entry is counted as selected; otherwise
     * a toast asks the user to select one.
     */
    private fun onDeleteClick(v: View) {
        if (selectedCount > 0) {

            val dialogClickListener =
                DialogInterface.OnClickListener { dialog, which -> onDeleteConfirmed(dialog,which) }
            val builder = AlertDialog.Builder(
                requireActivity()
            )


            builder.setMessage(getString(R.string.txt_suretodelete))
                .setTitle(getString(R.string.txt_delete))
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(getString(R.string.txt_yes), dialogClickListener)
                .setNegativeButton(getString(R.string.txt_no), dialogClickListener)
                .show()
        } else {
            Toast.makeText(
                activity,
                getString(R.string.txt_selectonitem),
                Toast.LENGTH_SHORT
            ).show()
        }

    }

    /**
     * Button codes other than positive and negative match no branch, and the dialog is left as it
     * is.
     */
    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE ->                     //Yes button clicked
                {
                    // Only entries whose isSelected flag is still true are passed to
                    // viewModel.delete, so an unchecked entry in selectedItems is kept.
                    for (i in selectedItems.indices) {
                        if (selectedItems[i].isSelected) {
                            viewModel.delete(selectedItems[i])
                        }
                    }
                    Toast.makeText(
                        activity,
                        getString(R.string.txt_removed),
                        Toast.LENGTH_SHORT
                    ).show()

                    // After deleting, the screen returns to the non-selection state: the label
                    // shows select-all, save is enabled and the count is 0.
                    binding.txtSelected.text = ""
                    binding.selectAll.text = getString(R.string.txt_selectall)
                    adapterApex.exitSelectionMode()
                    binding.deleteButtonLayout.visibility = View.GONE
                    binding.btnSave.background = ContextCompat.getDrawable(
                        requireActivity(),
                        R.drawable.bg_btn_round
                    )
                    binding.btnSave.isClickable = true
                    binding.btnSave.isEnabled = true
                    allSelected = false
                    adapterApex.unselectAll()
                    selectedCount = 0
                    adapterApex.refresh()
                    dialog.dismiss()
                }

            DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
        }
    }

    private fun addUrl(urlStr: String) {
        // The duplicate check takes the already reduced host, so two inputs that reduce to the
        // same host count as duplicates.
        val conditionResult = viewModel.exists(urlStr)
        Log.d("alreadyTesting", "status : $conditionResult")
        if (conditionResult) {
            Toast.makeText(
                activity,
                getString(R.string.txt_alreadyadded),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Each new entry gets a random UUID and a date formatted as day, month and four-digit
            // year separated by dashes, in the device locale.
            val id = UUID.randomUUID().toString()
            val timestamp = System.currentTimeMillis()
            val pattern = "dd-MM-yyyy"
            val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
            val date = simpleDateFormat.format(Date())
            // The current epoch time in milliseconds, stored as decimal text.
            val lastOpenedDate = timestamp.toString()
            try {
                val item = BlockedApp(
                    id,
                    urlStr,
                    "url",
                    date,
                    lastOpenedDate,
                    false,
                    false
                )
                // An exception from building or adding the entry is shown as a toast with its
                // message. The field is cleared only after success, so the input stays for a
                // retry.
                viewModel.add(requireActivity(), item)
                Toast.makeText(activity, "URL added successfully", Toast.LENGTH_SHORT).show()

                binding.urlEdit.text.clear()
            } catch (e: java.lang.Exception) {
                Toast.makeText(activity, "Error : " + e.message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Clears any selection when the fragment is reported invisible to the user.
        if (!isVisibleToUser){
            deselectAll()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // If the key is missing, the value from the constructor or initializer is kept.
            setupFlag = savedInstanceState.getBoolean("setupFlag", setupFlag)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("setupFlag", setupFlag)
    }

    /**
     * The value is kept in the saved instance state, so an instance re-created through the
     * no-argument constructor gets it back in onCreate.
     */
    constructor(setupFlag: Boolean) : this() {
        this.setupFlag = setupFlag
    }

    /**
     * Its initializer runs inside the primary constructor, before the secondary constructor's
     * body, so the value assigned there is not overwritten.
     */
    var setupFlag = false

}
