/*
 * Shows the user's blocked keywords, lets them add new ones and select or delete existing ones in
 * bulk. The activity-scoped AppBlockingViewModel supplies the keyword items as LiveData. Each
 * emission goes through onListChanged, which caches the list, hands it to the UrlListAdapter,
 * updates counts and visibility, and broadcasts a refresh event. Adding a keyword goes from
 * onSearchClick (validation and plan limit) to addKeyword. Deleting depends on selectedItems and
 * selectedCount, which the adapter listener and the two select-all tasks keep in step with the
 * adapter's selection. onViewCreated must run before any handler, because it initialises
 * viewModel, adapter, helper and list.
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
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.blocker.screen.AccessChecker
import app.blocker.screen.BlockerState
import app.blocker.ui.UrlListAdapter
import app.database.coroutines.AppBlockingViewModel
import app.ui.binding.FragmentKeywordBlockingBinding
import com.evvirio.website.blocker.app.R
import com.evvirio.website.blocker.app.applanding.ActivityTryOutApex
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutionException
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import o6.BlockedApp

/**
 * setupFlag decides whether the try-out banner replaces the limit banner; it is saved and restored
 * under the "setupFlag" bundle key so the choice survives recreation.
 */
class KeywordBlockingFragment(
    var setupFlag: Boolean = false,
) : Fragment() {
    lateinit var binding: FragmentKeywordBlockingBinding
    lateinit var rootView: View
    /**
     * Last list delivered by the view model; filterList, the select-all tasks and the
     * ExecutionException fallback all read it, and onViewCreated starts it empty so those reads
     * work before the first emission.
     */
    private lateinit var list: List<BlockedApp>
    private lateinit var viewModel: AppBlockingViewModel

    private lateinit var adapterApex: UrlListAdapter
    /**
     * Mirrors switchAnyWhere; when true, addKeyword receives the keyword wrapped in slashes.
     */
    var checked = false

    var helper: AccessChecker? = null

    /**
     * Number of selected rows as tracked here, moved up and down by adapter callbacks and reset to
     * zero whenever the selection is cleared; a value above zero shows the delete button and
     * disables the save button.
     */
    var selectedCount = 0
    var selectAll = false
    /**
     * Size of the latest keyword list; onSearchClick compares it against 2 for the free-plan
     * limit.
     */
    var keywordCount = 0
    /**
     * Filled from the adapter callback or a select-all task; onDeleteConfirmed deletes only the
     * entries in it whose selected flag is true.
     */
    var selectedItems: List<BlockedApp> = ArrayList()

    /**
     * The watcher and the observer are held as fields so that onDestroy can remove exactly the
     * instances that were registered.
     */
    private val textWatcher = KeywordTextWatcher()
    private val listObserver = Observer<List<BlockedApp>> { list ->
        onListChanged(list)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated first and then bound, so rootView and binding refer to the same
        // view tree.
        rootView = inflater.inflate(R.layout.fragment_keyword_blocking_apex, container, false)
        binding = FragmentKeywordBlockingBinding.bind(rootView)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // State is restored only on recreation; on a first start the constructor value stays.
            setupFlag = savedInstanceState.getBoolean("setupFlag", setupFlag)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("setupFlag", setupFlag)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so other fragments of the same activity share this view model
        // instance.
        viewModel = ViewModelProvider(requireActivity()).get(AppBlockingViewModel::class.java)

        list = ArrayList()
        adapterApex = UrlListAdapter(requireActivity())
        helper = AccessChecker(requireActivity())

        // Banner rules: setupFlag shows the try-out banner and hides the limit banner; otherwise
        // the limit banner appears only when the user has neither premium nor an active trial.
        if (setupFlag) {
            binding.txtTryOut.isSelected = true
            binding.layoutTryOut.visibility = VISIBLE
            binding.layoutLimit.visibility = GONE
        } else {
            binding.layoutTryOut.visibility = GONE
            if (!helper!!.isPremium) {
                if (!helper!!.isTrialActive) {
                    binding.layoutLimit.visibility = VISIBLE
                } else {
                    binding.layoutLimit.visibility = GONE
                }
            } else {
                binding.layoutLimit.visibility = GONE
            }
        }

        binding.btnTry.setOnClickListener { onTryOutClick(it) }
        binding.btnUpgrade.setOnClickListener { onProClick(it) }

        // The activity is the lifecycle owner here, not the view, so onDestroy removes the
        // observer explicitly; the safe call skips observing when no LiveData is returned.
        viewModel.getItemsByType("keyword")?.observe(
            requireActivity(),
            listObserver
        )

        binding.searchInput.addTextChangedListener(textWatcher)
        binding.keywordsRecycler.layoutManager = LinearLayoutManager(requireActivity())
        binding.keywordsRecycler.adapter = adapterApex

        adapterApex.setAdapterListener(object : UrlListAdapter.AdapterListener {
            override fun onSelectionChanged(listItems: List<BlockedApp>?, updateSelectAll: Boolean, total: Int, isSelected: Boolean) {
                // Only callbacks with updateSelectAll set change the count and the buttons; all
                // others are ignored.
                if (updateSelectAll) {
                    selectedItems = listItems!!
                    if (isSelected) {
                        if (selectedCount <= selectedItems.size) {
                            selectedCount++
                        }
                    }
                    if (!isSelected) {
                        // Decrement stops at zero, so extra deselect callbacks cannot make the
                        // count negative.
                        if (selectedCount > 0) {
                            selectedCount--
                        }
                    }

                    // The label flips once the count reaches the list size; for example, with 3
                    // items and the third one ticked the count becomes 3 and the button reads
                    // unselect all.
                    if (selectedCount == listItems.size) {
                        binding.selectAll.text = getString(R.string.txt_unselectall)
                        selectAll = true
                    } else {
                        binding.selectAll.text = getString(R.string.txt_selectall)
                        selectAll = false
                    }
                    binding.txtSelected.text = getString(R.string.txt_selecteditems) + "(" + selectedCount + ")"
                    Log.d("flagTesting", " flag : " + selectedCount)

                    // While anything is selected, the save button is disabled, so adding and
                    // deleting are not available at the same moment.
                    if (selectedCount > 0) {
                        binding.txtSelected.visibility = VISIBLE
                        binding.deleteBtn.visibility = VISIBLE
                        binding.btnSave.setBackgroundDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_btn_round_disabled))
                        binding.btnSave.isClickable = false
                        binding.btnSave.isEnabled = false
                    } else {
                        if (selectedCount == 0) {
                            binding.txtSelected.visibility = GONE
                            binding.deleteBtn.visibility = GONE
                            binding.btnSave.setBackgroundDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_btn_round))
                            binding.btnSave.isClickable = true
                            binding.btnSave.isEnabled = true
                        }
                    }
                }
            }

            // toggled true selects every adapter item and locks the save button; false clears the
            // selection and returns the screen to its no-selection state with the count at zero.
            override fun onSelectAllChanged(toggled: Boolean) {
                if (toggled) {
                    binding.txtSelected.text = getString(R.string.txt_selecteditems) + "(" + 0 + ")"
                    binding.deleteBtn.visibility = VISIBLE
                    binding.btnSave.setBackgroundDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_btn_round_disabled))
                    binding.btnSave.isClickable = false
                    binding.btnSave.isEnabled = false
                    adapterApex.selectAllItems()
                } else {
                    binding.txtSelected.text = ""
                    adapterApex.clearSelection()
                    binding.deleteBtn.visibility = GONE
                    binding.btnSave.setBackgroundDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_btn_round))
                    binding.btnSave.isClickable = true
                    binding.btnSave.isEnabled = true
                    binding.selectAll.text = getString(R.string.txt_selectall)
                    adapterApex.setSelectionInactive()
                    selectedCount = 0
                    adapterApex.notifyDataSetChanged()
                }
            }
        })

        binding.switchAnyWhere.setOnCheckedChangeListener { compoundButton, b -> onSwitchCheckedChanged(compoundButton, b) }
        binding.btnSave.setOnClickListener { onSearchClick(it) }
        binding.deleteBtn.setOnClickListener { onDeleteClick(it) }
        binding.selectAll.setOnClickListener { onSelectAllClick(it) }
    }

    override fun onDestroy() {
        viewModel.getItemsByType("keyword")?.removeObserver(listObserver)
        binding.searchInput.removeTextChangedListener(textWatcher)
        super.onDestroy()
    }

    /**
     * When the fragment stops being visible to the user, any selection is dropped through
     * deselectAll.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser) deselectAll()
    }

    /**
     * Validation order: empty input shows txt_input, fewer than 3 characters
     * txt_limit_keyword_below, more than 25 txt_limit_keyword. For example, "ab" has length 2 and
     * gets the too-short toast. Valid input always returns before the toast line, so the toast
     * only shows for rejected input.
     */
    fun onSearchClick(view: View?) {
        val keyword = binding.keywordInput.text.toString()
        val message = when {
            keyword.isEmpty() -> {
                R.string.txt_input
            }
            keyword.length < 3 -> {
                R.string.txt_limit_keyword_below
            }
            keyword.length > 25 -> {
                R.string.txt_limit_keyword
            }
            else -> {
                // without premium or an active trial only two keywords may be added
                if (keywordCount >= 2) {
                    // With 2 or more keywords already saved and neither premium nor a trial, the
                    // premium screen opens instead of adding the keyword.
                    if (!helper!!.isPremium && !helper!!.isTrialActive) {
                        BlockerState.helper.openPremiumOrMain(requireActivity(), false)
                        return
                    }
                }
                // Both branches lowercase the input; with the switch on, "Cat" is stored as
                // "/cat/", otherwise as "cat".
                if (checked) {
                    addKeyword("/" + keyword.lowercase() + "/")
                    return
                }
                addKeyword(keyword.lowercase())
                return
            }
        }
        Toast.makeText(activity, getString(message), Toast.LENGTH_SHORT).show()
    }

    fun onDeleteClick(view: View?) {
        // The confirmation dialog appears only when something is selected; both of its buttons
        // route to onDeleteConfirmed, which acts on the button id.
        if (selectedCount > 0) {
            AlertDialog.Builder(requireActivity()).also {
                it.setMessage(getString(R.string.txt_suretodelete))
                it.setTitle(getString(R.string.txt_delete))
                it.setIcon(android.R.drawable.ic_dialog_alert)
                it.setPositiveButton(getString(R.string.txt_yes), { di: DialogInterface, i: Int -> onDeleteConfirmed(di, i) }).setNegativeButton(getString(R.string.txt_no), { di: DialogInterface, i: Int -> onDeleteConfirmed(di, i) }).show()
            }
        } else {
            Toast.makeText(activity, getString(R.string.txt_selectonitem), Toast.LENGTH_SHORT).show()
        }
    }

    fun onDeleteConfirmed(di: DialogInterface, i: Int) {
        when (i) {
            DialogInterface.BUTTON_POSITIVE -> {
                // Walks selectedItems and deletes only entries still flagged selected, then resets
                // the UI the same way as onSelectAllChanged(false), including selectAll and
                // selectedCount.
                var index = 0
                while (index < selectedItems.size) {
                    if (selectedItems[index].selected) {
                        viewModel.deleteItem(selectedItems[index])
                    }
                    index++
                }
                Toast.makeText(activity, getString(R.string.txt_removed), Toast.LENGTH_SHORT).show()
                binding.txtSelected.text = ""
                binding.selectAll.text = getString(R.string.txt_selectall)
                adapterApex.clearSelection()
                binding.deleteBtn.visibility = GONE
                binding.btnSave.setBackgroundDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.bg_btn_round))
                binding.btnSave.isClickable = true
                binding.btnSave.isEnabled = true
                selectAll = false
                adapterApex.setSelectionInactive()
                selectedCount = 0
                adapterApex.notifyDataSetChanged()
            }

            // Negative does nothing but still reaches dismiss; any other id returns without
            // dismissing.
            DialogInterface.BUTTON_NEGATIVE -> {}

            else -> return
        }
        di.dismiss()
    }

    /**
     * Toggles between select-all and deselect-all. execute runs onPreExecute on the calling thread
     * before the background step, so the adapter marks every item before the scan; get() then
     * waits for the scan result, which becomes selectedItems.
     */
    fun onSelectAllClick(view: View?) {
        if (!selectAll) {
            selectAll = true
            binding.selectAll.text = getString(R.string.txt_unselectall)
            try {
                val listItems = SelectAllTask(
                    WeakReference(requireActivity()),
                    WeakReference(binding),
                    WeakReference(adapterApex)
                ).execute(list).get()
                selectedItems = listItems
                selectedCount = selectedItems.size
            } catch (e: ExecutionException) {
                e.printStackTrace()
                selectedItems = list.filter { it.selected }
                selectedCount = selectedItems.size
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        } else {
            selectAll = false
            binding.selectAll.text = getString(R.string.txt_selectall)
            try {
                // The deselect path always sets the count to zero, whatever the task returns.
                val listItems = DeselectAllTask(WeakReference(requireActivity()), WeakReference(binding), WeakReference(adapterApex)).execute(list).get()
                selectedItems = listItems
                selectedCount = 0
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Re-filters the visible list after every edit of the search box; the other two callbacks are
     * empty.
     */
    inner class KeywordTextWatcher : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable) {
            filterList(editable.toString())
        }
    }

    /**
     * Called for each LiveData emission. It records the count, sends a local "refreshEvents"
     * broadcast with refreshListKeyword set to true, and shows the count with a leading space. For
     * example, 1 keyword shows the recycler but hides the search row, 2 or more also show search,
     * and 0 shows only the empty-list text.
     */
    fun onListChanged(list: List<BlockedApp>) {
        val count = list.size
        Log.d("sizeTesting", "size : " + list.size)
        keywordCount = count
        val intent = Intent("refreshEvents").apply {
            putExtra("refreshListKeyword", true)
        }
        LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
        binding.limitText.text = " " + keywordCount

        if (count > 0) {
            if (count >= 2) {
                binding.layoutSearch.visibility = VISIBLE
            } else {
                binding.layoutSearch.visibility = GONE
            }
            binding.keywordsRecycler.visibility = VISIBLE
            binding.layoutSelect.visibility = VISIBLE
            binding.txtNoBlockList.visibility = GONE
        } else {
            binding.keywordsRecycler.visibility = GONE
            binding.layoutSelect.visibility = GONE
            binding.layoutSearch.visibility = GONE
            binding.txtNoBlockList.visibility = VISIBLE
        }
        adapterApex.setItems(list)
        // Cached after the adapter update so that later filtering and selecting use the newest
        // list.
        this.list = list
    }

    fun onSwitchCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        checked = isChecked
        Log.d("checkTest", "flag : " + isChecked)
    }

    /**
     * Opens the try-out activity and finishes the current activity, so back does not return here.
     */
    fun onTryOutClick(view: View?) {
        startActivity(Intent(requireActivity(), ActivityTryOutApex::class.java))
        requireActivity().finish()
    }

    fun onProClick(view: View?) {
        BlockerState.helper.openPremiumOrMain(requireActivity(), false)
    }

    /**
     * Holds only weak references, so a pending task does not keep the activity, views or adapter
     * reachable. onPreExecute marks all adapter items selected and active, the background step
     * collects items whose selected flag is set, and onPostExecute updates the buttons.
     */
    class SelectAllTask(
        private val contextRef: WeakReference<Context>,
        private val bindingRef: WeakReference<FragmentKeywordBlockingBinding>,
        private val adapterRef: WeakReference<UrlListAdapter>,
    ) : AsyncTask<List<BlockedApp>, Void, MutableList<BlockedApp>>() {
        override fun doInBackground(vararg lists: List<BlockedApp>?): MutableList<BlockedApp> {
            val listItems: MutableList<BlockedApp> = ArrayList()
            var index = 0
            // Only the first list passed to execute is read.
            while (index < lists[0]!!.size) {
                if (lists[0]!![index].selected) {
                    Log.d("testingListSelected", "is selected")
                    listItems.add(lists[0]!![index])
                }
                index++
            }
            return listItems
        }

        override fun onPostExecute(listItems: MutableList<BlockedApp>) {
            val binding = bindingRef.get()
            val context = contextRef.get()
            // An empty result leaves the delete and save buttons unchanged.
            if (listItems.isNotEmpty()) {
                binding?.deleteBtn?.visibility = VISIBLE
                binding?.btnSave?.setBackgroundDrawable(ContextCompat.getDrawable(context!!, R.drawable.bg_btn_round_disabled))
                binding?.btnSave?.isClickable = false
                binding?.btnSave?.isEnabled = false
                binding?.txtSelected?.text = context?.getString(R.string.txt_selecteditems) + "(" + listItems.size + ")"
            }
        }

        override fun onPreExecute() {
            super.onPreExecute()
            val adapter = adapterRef.get()
            adapter?.selectAllItems()
            adapter?.setSelectionActive()
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * onPreExecute clears the adapter selection. The background step still collects items flagged
     * selected, and onPostExecute resets the buttons and labels.
     */
    class DeselectAllTask(
        private val contextRef: WeakReference<Context>,
        private val bindingRef: WeakReference<FragmentKeywordBlockingBinding>,
        private val adapterRef: WeakReference<UrlListAdapter>,
    ) : AsyncTask<List<BlockedApp>, Void?, MutableList<BlockedApp>>() {
        override fun doInBackground(vararg lists: List<BlockedApp>?): MutableList<BlockedApp> {
            val listItems: MutableList<BlockedApp> = ArrayList()
            var index = 0
            while (index < lists[0]!!.size) {
                if (lists[0]!![index].selected) {
                    listItems.add(lists[0]!![index])
                }
                index++
            }
            return listItems
        }

        override fun onPostExecute(modelList: MutableList<BlockedApp>) {
            val context = contextRef.get()
            val binding = bindingRef.get()
            val adapter = adapterRef.get()
            // The delete button being shown serves as the sign that selection mode is active; if
            // it is hidden, the reset is skipped.
            if (binding!!.deleteBtn.isShown) {
                binding.txtSelected.text = ""
                adapter!!.clearSelection()
                binding.deleteBtn.visibility = GONE
                binding.btnSave.setBackgroundResource(R.drawable.bg_btn_round)
                binding.btnSave.isClickable = true
                binding.btnSave.isEnabled = true
                binding.selectAll.text = context?.getString(R.string.txt_selectall)
                adapter.setSelectionInactive()
                adapter.notifyDataSetChanged()
            }
        }

        override fun onPreExecute() {
            super.onPreExecute()
            val adapter = adapterRef.get()
            adapter?.clearSelection()
            adapter?.setSelectionInactive()
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Rejects duplicates through containsKeyword. Otherwise it builds a BlockedApp with a random
     * UUID, the keyword as text, type "keyword", a dd-MM-yyyy date in the default locale, the
     * current millisecond time as a string, and two false flags. On success it shows a toast,
     * clears the input and returns early. The duplicate and exception paths build a toast that is
     * shown at the end.
     */
    fun addKeyword(keyword: String) {
        val message = if (!viewModel.containsKeyword(keyword)) {
            try {
                val app = keyword
                val id = UUID.randomUUID().toString()
                val time = System.currentTimeMillis()
                val date = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())

                viewModel.addItem(
                    requireActivity(),
                    BlockedApp(
                        id,
                        app,
                        "keyword",
                        date,
                        time.toString(),
                        false,
                        false
                    )
                )
                Toast.makeText(activity, getString(R.string.txt_keywordadded), Toast.LENGTH_SHORT).show()
                binding.keywordInput.text.clear()
                return
            } catch (ex: Exception) {
                Toast.makeText(activity, "Error : " + ex.message, Toast.LENGTH_SHORT)
            }
        } else {
            Toast.makeText(activity, getString(R.string.txt_alreadyadded), Toast.LENGTH_SHORT)
        }
        message.show()
    }

    /**
     * Case-insensitive substring match over text, type and date. An empty query keeps every item,
     * and "Spa" keeps an item whose text is "spam".
     */
    private fun filterList(query: String) {
        val filteredList = ArrayList<BlockedApp>()
        var i = 0
        val n = list.size
        while (i < n) {
            val app = list[i]
            if (app.text.lowercase(Locale.ROOT).contains(query.lowercase()) || app.type.lowercase(Locale.ROOT).contains(query.lowercase()) || app.date.lowercase(Locale.ROOT).contains(query.lowercase())) {
                filteredList.add(list[i])
            }
            i++
        }
        adapterApex.setFilteredList(filteredList)
    }

    /**
     * Does nothing when nothing is selected; otherwise it runs the same deselect task as
     * onSelectAllClick and zeroes the count.
     */
    fun deselectAll() {
        if (selectedCount > 0) {
            selectAll = false
            binding.selectAll.text = getString(R.string.txt_selectall)
            try {
                val listItems = DeselectAllTask(WeakReference(requireActivity()), WeakReference(binding), WeakReference(adapterApex)).execute(list).get()
                selectedItems = listItems
                selectedCount = 0
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }
}
