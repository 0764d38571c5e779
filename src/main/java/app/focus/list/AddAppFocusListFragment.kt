/*
 * Lists the installed apps a user can pick, with a search filter and a select-all toggle, and
 * hands selections to AppBlockAdapter. onViewCreated wires the view model, search watcher,
 * selection listener and select-all handler, then starts a coroutine that queries PackageManager
 * off the main thread and passes the list to displayResults. allApps holds the loaded list, which
 * filtering and the select/deselect tasks read. selectedCount is kept in step by adapter callbacks
 * and the select-all handler. The binding is created in onCreateView, so every view access assumes
 * that has already run.
 */
package app.focus.list

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.blocked.ui.AppBlockAdapter
import app.database.coroutines.AppBlockingViewModel
import app.model.AppInfo
import app.ui.binding.AddAppFocusListBinding
import com.evvirio.website.blocker.app.R
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AddAppFocusListFragment : Fragment() {

    /**
     * Shared by every instance of this fragment; onResume consumes pendingRestore once and passes
     * savedScrollPosition to the adapter.
     */
    companion object {
        var savedScrollPosition = 0
        var pendingRestore = false
    }

    private lateinit var binding: AddAppFocusListBinding
    lateinit var rootView: View
    var adapter: AppBlockAdapter? = null
    var packageManager: PackageManager? = null
    /**
     * Incremented and decremented by selection callbacks, set to the selected list's size on
     * select-all and to 0 on deselect-all; compared with the callback list size to switch the
     * select-all label.
     */
    var selectedCount = 0
    var allSelected = false
    /**
     * Starts as an empty list in onViewCreated, is replaced by the loaded list in loadApps and is
     * nulled in onDestroy.
     */
    var allApps: List<AppInfo>? = null
    private lateinit var viewModel: AppBlockingViewModel
    var selectedItems: List<AppInfo> = ArrayList()
    private var selectionListener: AppBlockAdapter.SelectionListener? = null
    private var loadJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        rootView = inflater.inflate(R.layout.fragment_add_app_focus_list_apex, container, false)
        binding = AddAppFocusListBinding.bind(rootView)
        return binding.root
    }

    /**
     * Returns null if an exception is thrown before the list is created, for example when
     * requireActivity finds no activity, and a partial list if one is thrown mid-loop. This app's
     * own package and apps matched by isExcludedApp are skipped. The label comes from a second
     * getApplicationInfo lookup with flags 0.
     */
    private fun queryInstalledApps(): ArrayList<AppInfo>? {

        var appList: ArrayList<AppInfo>? = null
        try {
            val pm: PackageManager = requireActivity().packageManager
            val installedApplication = pm.getInstalledApplications(PackageManager.GET_META_DATA)
            appList = ArrayList<AppInfo>()
            for (info in installedApplication) {
                if (!isExcludedApp(info) && info.packageName != "com.evvirio.website.blocker.app") {
                    val label: String =
                        pm.getApplicationLabel(pm.getApplicationInfo(info.packageName, 0)).toString()

                    appList.add(
                        AppInfo(
                            info.packageName, label, pm.getApplicationIcon(info)
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("appstest", "Error :" + e.message)
        }
        return appList
    }

    /**
     * Stores the result in allApps as a side effect, so later searches and select-all work on the
     * full loaded list; called from the IO dispatcher.
     */
    private fun loadApps(): List<AppInfo>? {
        try {

            allApps = queryInstalledApps()
            Log.d("coroutineTesting", "background : ${allApps?.size}")

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return allApps
    }

    private fun startLoadCoroutine() {

        // The scope runs on the IO dispatcher, so each view update is switched to Main. The job is
        // kept so onDestroy can cancel the load before displayResults touches views.
        val mainScope = CoroutineScope(Dispatchers.IO)
        loadJob = mainScope.launch {
            withContext(Dispatchers.Main) { displayLoading() }
            val appsList = loadApps()
            withContext(Dispatchers.Main) {
                displayResults(appsList)
            }
        }

    }

    /**
     * A null or empty list shows the empty-state text instead of the list. The search bar appears
     * only for more than two apps: 3 apps show it, 2 hide it. A new adapter is built on each call
     * and gets the selection listener before it is attached.
     */
    private fun displayResults(list: List<AppInfo>?) {
        binding.progressBar.visibility = View.GONE
        binding.layoutContent.visibility = View.VISIBLE
        Log.d("coroutineTesting", "onPost")
        if (list.isNullOrEmpty()) {
            binding.txtNoHistory.visibility = View.VISIBLE
            binding.recycleViewApps.visibility = View.GONE
        } else {
            if (list.size > 2)
                binding.layoutSearch.visibility = View.VISIBLE
            else
                binding.layoutSearch.visibility = View.GONE
            binding.txtNoHistory.visibility = View.GONE
            binding.recycleViewApps.visibility = View.VISIBLE
            adapter = AppBlockAdapter(requireActivity(), list, viewModel)
            adapter?.setListener(selectionListener)
            binding.recycleViewApps.layoutManager = LinearLayoutManager(context)
            binding.recycleViewApps.setHasFixedSize(true)
            binding.recycleViewApps.adapter = adapter
        }
    }

    private fun displayLoading() {
        binding.progressBar.visibility = View.VISIBLE
        binding.layoutContent.visibility = View.GONE
        Log.d("coroutineTesting", "onPre")
    }

    // True for system apps that were never updated and for apps not installed for this user
    private fun isExcludedApp(pkgInfo: ApplicationInfo): Boolean {
        // Updated system apps are always kept. Otherwise an app is excluded when FLAG_SYSTEM is
        // set or FLAG_INSTALLED is clear. FLAG_SYSTEM plus FLAG_UPDATED_SYSTEM_APP gives false, so
        // it is listed. FLAG_SYSTEM alone gives true, so it is skipped.
        return if (pkgInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP == ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) false else pkgInfo.flags and ApplicationInfo.FLAG_SYSTEM !== 0 || pkgInfo.flags and ApplicationInfo.FLAG_INSTALLED != ApplicationInfo.FLAG_INSTALLED
    }

    /**
     * Matches case-insensitively on labels, using the default locale. It always filters from
     * allApps, not the adapter's current list, so deleting characters widens the results again. An
     * empty query matches every app because contains("") is true.
     */
    private fun filterApps(query: String) {
        val filterarraylist: MutableList<AppInfo> = ArrayList()
        for (i in allApps!!.indices) {
            if (allApps!![i].label()?.lowercase(Locale.getDefault())!!
                    .contains(query.lowercase(Locale.getDefault()))
            ) filterarraylist.add(
                allApps!![i]
            )
        }
        adapter?.setApps(filterarraylist)
    }

    /**
     * Held in a field so that onDestroy can remove the same instance it added.
     */
    private val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            filterApps(s.toString())
        }
    }

    override fun onDestroy() {
        binding.etSearch.removeTextChangedListener(searchWatcher)
        loadJob?.cancel()
        adapter?.setListener(null)
        adapter?.clearApps()
        adapter = null
        allApps = null
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before use, so the stored position is applied once per
        // pendingRestore.
        if (pendingRestore) {
            pendingRestore = false
            adapter?.blockApp(savedScrollPosition)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        allApps = ArrayList<AppInfo>()
        packageManager = requireActivity().packageManager
        viewModel = ViewModelProvider(requireActivity())[AppBlockingViewModel::class.java]
        binding.etSearch.addTextChangedListener(searchWatcher)
        // Acts only when executed is true. Additions raise the count while it is at most the list
        // size, and removals lower it but not below zero. Example: list size 3, count 2, an
        // addition makes 3, which equals the size, so the label switches to unselect-all and
        // allSelected becomes true. At count 0 the selected text is cleared.
        selectionListener = object : AppBlockAdapter.SelectionListener {
            override fun onSelectionChanged(
                list: List<AppInfo>,
                executed: Boolean,
                position: Int,
                isAdded: Boolean
            ) {
                if (executed) {
                    selectedItems = list
                    if (isAdded) {
                        if (selectedCount <= selectedItems.size) selectedCount++
                    }
                    if (!isAdded) {
                        if (selectedCount > 0) selectedCount--
                    }
                    if (selectedCount == list.size) {
                        binding.selectAll.text = getString(R.string.txt_unselectall)
                        allSelected = true
                    } else {
                        binding.selectAll.text = getString(R.string.txt_selectall)
                        allSelected = false
                    }
                    // Text is the selected-items string followed by the count in parentheses, e.g.
                    // "(3)".
                    binding.txtSelected.text =
                        getString(R.string.txt_selecteditems) + "(" + selectedCount + ")"
                    if (selectedCount > 0) {
                        binding.txtSelected.text =
                            getString(R.string.txt_selecteditems) + "(" + selectedCount + ")"
                    } else if (selectedCount == 0) {
                        binding.txtSelected.text = ""
                    }
                }
            }
        }
        // allSelected and the label flip at once. The AsyncTask then runs over allApps, and a
        // coroutine waits for its result before updating the count and the adapter.
        binding.selectAll.setOnClickListener {
            if (!allSelected) {
                allSelected = true
                binding.selectAll.text = getString(R.string.txt_unselectall)
                val task = SelectAllTask(
                    WeakReference<Context>(requireActivity()),
                    WeakReference(binding), WeakReference(adapter)
                )
                task.execute(allApps)
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        // task.get() blocks until doInBackground finishes, so it is moved to the
                        // IO dispatcher while the rest of the block stays on Main.
                        selectedItems = withContext(Dispatchers.IO) { task.get() }
                        selectedCount = selectedItems.size
                        adapter?.blockAll()
                    } catch (e: ExecutionException) {
                        e.printStackTrace()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            } else {
                // The count is reset to 0 whatever list the task returns, and the returned list
                // still becomes selectedItems.
                allSelected = false
                binding.selectAll.text = getString(R.string.txt_selectall)
                val task = DeselectAllTask(
                    WeakReference<Context>(requireActivity()),
                    WeakReference(binding), WeakReference(adapter)
                )
                task.execute(allApps)
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        selectedItems = withContext(Dispatchers.IO) { task.get() }
                        selectedCount = 0
                        adapter?.unblockAll()
                    } catch (e: ExecutionException) {
                        e.printStackTrace()
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        startLoadCoroutine()
    }

    /**
     * Holds the context, binding and adapter through weak references so the task keeps none of
     * them alive. onPreExecute runs the adapter's selectAll on the main thread before
     * doInBackground, so the background pass collects items whose isChecked is true after that
     * call. The count text is written only for a non-empty result, with a space before the
     * parenthesis.
     */
    class SelectAllTask(
        private val contextRef: WeakReference<Context>,
        private val binding: WeakReference<AddAppFocusListBinding>,
        private val adapter: WeakReference<AppBlockAdapter?>
    ) :
        AsyncTask<List<AppInfo>?, Void?, List<AppInfo>>() {
        override fun doInBackground(vararg params: List<AppInfo>?): List<AppInfo> {
            val listItems: MutableList<AppInfo> = ArrayList()
            for (i in 0 until params[0]!!.size) if (params[0]?.get(i)!!.isChecked()) listItems.add(
                params[0]?.get(i)!!
            )
            return listItems
        }

        override fun onPostExecute(listItems: List<AppInfo>) {
            val binding = binding.get()
            val context = contextRef.get()
            if (listItems.isNotEmpty()) {
                binding?.txtSelected?.text =
                    context?.getString(R.string.txt_selecteditems) + " (" + listItems.size + ")"
            }
        }

        override fun onPreExecute() {
            super.onPreExecute()
            adapter.get()?.selectAll()
            adapter.get()?.refresh()
        }
    }

    /**
     * Deselects through the adapter both in onPreExecute and again in onPostExecute. It clears the
     * selected text and resets the label regardless of the result. doInBackground still gathers
     * the items that remain checked, and that list reaches selectedItems through get().
     */
    class DeselectAllTask(
        private val contextRef: WeakReference<Context>,
        private val binding: WeakReference<AddAppFocusListBinding>,
        private val adapter: WeakReference<AppBlockAdapter?>
    ) :
        AsyncTask<List<AppInfo>?, Void?, List<AppInfo>>() {
        override fun doInBackground(vararg params: List<AppInfo>?): List<AppInfo> {
            val listItems: MutableList<AppInfo> = ArrayList()
            for (i in 0 until params[0]!!.size) if (params[0]?.get(i)!!.isChecked()) listItems.add(
                params[0]?.get(i)!!
            )
            return listItems
        }

        override fun onPostExecute(modelList: List<AppInfo>) {
            val binding = binding.get()
            val adapter = adapter.get()
            val context = contextRef.get()
            binding?.txtSelected?.text = ""
            binding?.selectAll?.text = context?.getString(R.string.txt_selectall)
            adapter?.deselectAll()
            adapter?.refresh()
        }

        override fun onPreExecute() {
            super.onPreExecute()
            adapter.get()?.deselectAll()
            adapter.get()?.refresh()
        }
    }
}
