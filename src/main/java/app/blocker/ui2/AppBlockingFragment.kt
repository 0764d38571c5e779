/*
 * Lists the device's installed non-system apps so the user can mark them for blocking, filter them
 * by name, and select or deselect them all, and it starts or stops the app blocking service as the
 * set of blocked apps changes. onViewCreated wires up the preferences, the activity-scoped view
 * model, the blocked-apps observer and the search watcher, then launchAppLoad scans the package
 * manager on an IO thread and hands the result to showAppList on the main thread. Adapter
 * callbacks and the select-all toggle share selectedCount, allSelected and filteredApps. The
 * companion flags request one pending blockAppAt, which is applied by onResume or showAppList,
 * whichever first finds an adapter.
 */
package app.blocker.ui2

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.blocklist.AppBlockAdapter
import app.blocker.screen.BlockerState
import app.database.coroutines.AppBlockingViewModel
import app.ui.binding.AppBlockingFragmentBinding
import com.evvirio.website.blocker.app.R
import com.evvirio.website.blocker.app.applanding.ActivityTryOutApex
import com.evvirio.website.blocker.app.service.AppBlockingServiceApex
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.AppInfo
import o6.BlockedApp

/**
* fragment responsible for the app blocking view
 */
class AppBlockingFragment : Fragment {
    // binding
    private lateinit var binding: AppBlockingFragmentBinding

    // views
    lateinit var rootView: View

    // prefs
    private lateinit var blockSitePrefs: SharedPreferences

    // apps list
    var allApps: List<AppInfo>? = null

    // adapter for recycler view
    var adapter: AppBlockAdapter? = null

    // counts of selected items
    var selectedCount = 0

    // boolean for select all click
    var allSelected = false;

    // list of filtered items
    var filteredApps: List<AppInfo> = ArrayList()

    // view model of the app
    private lateinit var viewModel: AppBlockingViewModel

    // boolean for setup fragment
    var setupMode: Boolean = false


    /**
     * Used when the system recreates the fragment. setupMode then comes back from the saved
     * instance state in onCreate.
     */
    constructor() {
        // default
    }

    /**
     * constructor for blocking fragment
     * @param setupMode check if its setup fragment
     */
    constructor(setupMode: Boolean) {
        this.setupMode = setupMode
    }

    ////////////////////////////////////////////////////////////////////
    /////////////////////// overriding methods /////////////////////////
    ////////////////////////////////////////////////////////////////////

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_app_blocking_apex, container, false)
        // The binding wraps the view that was already inflated, so binding.root is the same object
        // as rootView.
        binding = AppBlockingFragmentBinding.bind(rootView)
        return binding.root
    }

    /**
     * onCreate runs before onCreateView and onViewCreated, so the restored setupMode is in place
     * by the time onViewCreated decides whether the try-out layout is visible.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The current value is the default, so a bundle without the key keeps whatever the
            // constructor set.
            setupMode = savedInstanceState.getBoolean("setupMode", setupMode)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one onCreate reads, or setupMode falls back to false after
        // recreation.
        outState.putBoolean("setupMode", setupMode)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starting with an empty list lets filterApps run safely if the user types before the scan
        // finishes.
        allApps = ArrayList()
        blockSitePrefs =
            requireActivity().getSharedPreferences("prefBlockSite", Context.MODE_PRIVATE)
        // The view model is scoped to the activity, so it is shared with other fragments of the
        // same activity and outlives this fragment's view.
        viewModel = ViewModelProvider(requireActivity()).get(
            AppBlockingViewModel::class.java
        )

        // show try out layout only in setup mode
        binding.layoutTryOut.visibility = if (setupMode) View.VISIBLE else View.GONE

        binding.btnTry.setOnClickListener{ e: View ->
            openTryOut(e)
        }


        // on app blocking database live data
        val data: LiveData<List<BlockedApp>>? = viewModel.getBlockedAppsFor("app")
        // The activity is the lifecycle owner here, so the observer would outlive this fragment,
        // and onDestroy removes it by hand. That removal only works if getBlockedAppsFor returns
        // the same LiveData instance both times.
        data?.observe(
            requireActivity(),
            appsObserver
        )

        // add on text change listener
        binding.searchEditText.addTextChangedListener(searchWatcher)

        binding.selectAllText.setOnClickListener { e: View ->
            onSelectAllClick(e)
        }


        // fetch the list of InstalledApps and display it
        launchAppLoad()
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag before calling blockAppAt means the pending position is applied only
        // once. If the adapter does not exist yet, showAppList applies it after loading instead.
        if (needsRefresh && adapter != null) {
            needsRefresh = false
            adapter?.blockAppAt(savedPosition)
        }
    }

    override fun onDestroy() {
        // remove on changed observer
        viewModel.getBlockedAppsFor("app")?.removeObserver(appsObserver)

        // remove text watcher
        binding.searchEditText.removeTextChangedListener(searchWatcher)

        // clear apps list if provided
        adapter?.clearApps()

        // After this, filterApps must not run, because it dereferences allApps with !!.
        allApps = null
        super.onDestroy()
    }

    private val searchWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            /* not used */
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            /* not used */
        }

        override fun afterTextChanged(s: Editable) {
            // Each edit filters the full allApps list again rather than the previous result, so
            // deleting characters widens the match.
            filterApps(s.toString())
        }
    }


    /**
     * observes the blocked apps, refreshes the apps list and
     * starts or stops the blocking service.
     */
    private val appsObserver: Observer<List<BlockedApp>> =
        Observer { blockedApps ->
            val hasBlockedApps = !blockedApps.isEmpty()
            // Each emission, even an unchanged list, sends a local "refreshEvents" broadcast and
            // then chooses start or stop. For example, a change from one blocked app to none calls
            // stopBlockingService.
            Log.d("observerTest", "observer CALLED")
            // send broadcast to refresh apps list
            val intent = Intent("refreshEvents")
            intent.putExtra("refreshListApp", true)
            LocalBroadcastManager.getInstance(requireActivity())
                .sendBroadcast(intent)

            // start/stop blocking service
            if (hasBlockedApps) {
                startBlockingService()
            } else {
                stopBlockingService()
            }
        }

    fun openTryOut(e: View) {
        // open try out activity
        val intent = Intent(requireActivity(), ActivityTryOutApex::class.java)
        startActivity(intent)
        // Finishing the host activity removes it from the back stack, so Back from the try-out
        // screen does not return here.
        requireActivity().finish()
    }

    fun onSelectionChanged(
        modelList: List<AppInfo>,
        selectAll: Boolean,
        selectedCount: Int,
        isRestore: Boolean
    ) {
        // Only select-all style callbacks are handled, and the selectedCount parameter is ignored
        // in favour of the fragment's own counter. A restore adds one and a non-restore removes
        // one, kept within 0 and the list size.
        if (selectAll) {
            filteredApps = modelList
            if (isRestore && (this.selectedCount < modelList.size)) {
                this.selectedCount++
            }
            if (!isRestore && (this.selectedCount > 0)) {
                this.selectedCount--
            }

            // update select all title
            if (this.selectedCount == modelList.size) {
                binding.selectAllText.text = getString(R.string.txt_unselectall)
                allSelected = true
            } else {
                binding.selectAllText.text = getString(R.string.txt_selectall)
                allSelected = false
            }
            binding.selectedText.text =
                getString(R.string.txt_selecteditems) + "(" + this.selectedCount + ")"

            if (this.selectedCount > 0) {
                binding.selectedText.text =
                    getString(R.string.txt_selecteditems) + "(" + this.selectedCount + ")"
            } else if (this.selectedCount == 0) {
                binding.selectedText.text = ""
            }
        }
    }

    fun onSelectAllClick(view: View?) {
        // Calling execute runs onPreExecute synchronously on this thread, so checkAll and refresh
        // happen first. Then get() blocks the main thread until doInBackground returns.
        // onPostExecute is posted to the main thread and runs only after this method returns.
        if (!allSelected) {
            allSelected = true
            binding.selectAllText.text = getString(R.string.txt_unselectall)
            val task =
                SelectAllTask(
                    WeakReference<Context>(requireActivity()),
                    WeakReference<AppBlockingFragmentBinding>(
                        binding
                    ),
                    WeakReference(adapter)
                )
            // allApps is passed as the single vararg element that doInBackground reads as
            // params[0].
            task.execute(allApps)

            try {
                filteredApps = task.get()
                // The count becomes the number of apps whose isSelected flag was set when the
                // background filter ran.
                selectedCount = filteredApps.size

                // block all the items
                if (adapter != null) {
                    adapter!!.blockAll()
                }
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        } else {
            allSelected = false
            binding.selectAllText.text = getString(R.string.txt_selectall)
            val task = DeselectAllTask(
                WeakReference<Context>(requireActivity()),
                WeakReference<AppBlockingFragmentBinding>(
                    binding
                ),
                WeakReference(adapter)
            )
            task.execute(allApps)

            try {
                filteredApps = task.get()
                // Deselecting resets the count to 0 whatever the task returned.
                selectedCount = 0

                // unblock all the items
                if (adapter != null) {
                    adapter!!.unblockAll()
                }
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    fun showAppList(appList: List<AppInfo>?) {
        // This is reached from a coroutine after the IO work, when the fragment may already be
        // detached. Touching views or requireActivity then would fail.
        if (!isAdded || activity == null) {
            return
        }

        binding.progressBar.visibility = View.GONE
        binding.layoutContent.visibility = View.VISIBLE
        Log.d("coroutineTesting", "onPost")
        // A null list, from a failed scan, and an empty one both show the empty-state layout.
        if (appList.isNullOrEmpty()) {
            // no installed apps
            binding.noHistoryLayout.visibility = View.VISIBLE
            binding.appsRecyclerView.visibility = View.GONE
        } else {
            // The search box appears only for more than two apps. For example, 3 apps show it and
            // 2 apps hide it.
            if (appList.size > 2) {
                binding.layoutSearch.visibility = View.VISIBLE
            } else {
                binding.layoutSearch.visibility = View.GONE
            }
            binding.noHistoryLayout.visibility = View.GONE
            binding.appsRecyclerView.visibility = View.VISIBLE
            // Each call builds a new adapter, which replaces any earlier one along with its
            // selection listener.
            adapter = AppBlockAdapter(
                requireActivity(),
                appList, viewModel
            )
            binding.appsRecyclerView.layoutManager =
                LinearLayoutManager(context)
            binding.appsRecyclerView.setHasFixedSize(true)
            binding.appsRecyclerView.adapter = adapter
            adapter?.setSelectionListener { modelList, selectAll, selectedCount, isRestore ->
                onSelectionChanged(
                    modelList,
                    selectAll,
                    selectedCount,
                    isRestore
                )
            }
            // This covers the case where onResume ran before the adapter existed and so could not
            // apply the pending position.
            if (needsRefresh) {
                needsRefresh = false
                adapter?.blockAppAt(savedPosition)
            }
        }
    }

    /**
     * Runs the select-all path as an AsyncTask. The adapter is marked before the work starts, then
     * the selected apps are collected. The references are weak, so the task holds neither the
     * activity, the binding nor the adapter alive.
     */
    class SelectAllTask(
        private val contextRef: WeakReference<Context>,
        private val bindingRef: WeakReference<AppBlockingFragmentBinding>,
        private val adapterRef: WeakReference<AppBlockAdapter?>
    ) : AsyncTask<List<AppInfo>?, Void?, List<AppInfo>>() {
        override fun onPreExecute() {
            super.onPreExecute()
            val adapter = adapterRef.get()
            adapter?.checkAll()
            adapter?.refresh()
        }

        override fun doInBackground(vararg params: List<AppInfo>?): List<AppInfo> {
            val filteredApps = ArrayList<AppInfo>()

            // params[0] must be non-null, or the !! throws on the background thread.
            for (i in params[0]!!.indices) {
                if (params[0]!![i].isSelected) {
                    filteredApps.add(params[0]!![i])
                }
            }
            return filteredApps
        }

        override fun onPostExecute(filteredApps: List<AppInfo>) {
            val binding = bindingRef.get()
            val context = contextRef.get()
            // update selected txt
            if (!filteredApps.isEmpty()) {
                binding?.selectedText?.text = context?.getString(R.string.txt_selecteditems)
                    .toString() + " (" + filteredApps.size + ")"
            }
        }
    }

    /**
     * Mirrors SelectAllTask, but clears the adapter's checks before and after the background pass.
     */
    class DeselectAllTask(
        private val contextRef: WeakReference<Context>,
        private val bindingRef: WeakReference<AppBlockingFragmentBinding>,
        private val adapterRef: WeakReference<AppBlockAdapter?>
    ) : AsyncTask<List<AppInfo>?, Void?, List<AppInfo>>() {
        override fun onPreExecute() {
            super.onPreExecute()
            val adapter = adapterRef.get()
            adapter?.uncheckAll()
            adapter?.refresh()
        }

        override fun doInBackground(vararg params: List<AppInfo>?): List<AppInfo> {
            val filteredApps = ArrayList<AppInfo>()

            for (i in params[0]!!.indices) {
                if (params[0]!![i].isSelected) {
                    filteredApps.add(params[0]!![i])
                }
            }
            return filteredApps
        }

        /**
         * uncheckAll and refresh are repeated after the background pass, and the labels are reset
         * to their unselected state.
         */
        override fun onPostExecute(modelList: List<AppInfo>) {
            val binding = bindingRef.get()
            val adapter = adapterRef.get()
            val context = contextRef.get()
            // update selected txt
            binding?.selectedText?.text = ""
            binding?.selectAllText?.text = context?.getString(R.string.txt_selectall)
            adapter?.uncheckAll()
            adapter?.refresh()
        }
    }

    fun showLoading() {
        // show progress while the apps are loading
        binding.progressBar.visibility = View.VISIBLE
        binding.layoutContent.visibility = View.GONE
        Log.d("coroutineTesting", "onPre")
    }

    fun loadApps(): List<AppInfo>? {
        try {
            // Writes into allApps as a side effect and runs on the IO thread. Any exception that
            // escapes leaves the previous value, the empty list from onViewCreated, in place.
            allApps = loadInstalledApps()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return allApps
    }

    fun loadInstalledApps(): ArrayList<AppInfo>? {
        var appList: ArrayList<AppInfo>? = null
        // An exception for one app skips that app. Null is returned only if the scan fails
        // before the list is created.
        try {
            // If the fragment is detached, requireActivity throws. The outer catch then returns
            // null, which showAppList treats as no apps.
            val pm = requireActivity().packageManager
            val packages = pm.getInstalledApplications(PackageManager.GET_META_DATA)
            appList = ArrayList()
            for (packageInfo in packages) {
                // System apps and this app's own package are left out of the list.
                if (!isSystemApp(packageInfo) && packageInfo.packageName != "com.evvirio.website.blocker.app") {
                    try {
                        // A failure for a single package, for example one removed during the scan,
                        // skips only that app.
                        val app = pm.getApplicationInfo(packageInfo.packageName, 0)
                        val appName = pm.getApplicationLabel(app).toString()
                        val icon = pm.getApplicationIcon(packageInfo)
                        appList.add(AppInfo(packageInfo.packageName, appName, icon))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("appstest", "Error :$e")
        }
        return appList
    }

    /**
     * Examples: FLAG_SYSTEM alone gives true, FLAG_SYSTEM with FLAG_UPDATED_SYSTEM_APP gives
     * false, and a user app with FLAG_INSTALLED gives false. A user app without FLAG_INSTALLED
     * gives true, so it is hidden too.
     */
    fun isSystemApp(pkgInfo: ApplicationInfo): Boolean {
        val flags = pkgInfo.flags
        // updated system apps are treated as user apps
        return (flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0 &&
            ((flags and ApplicationInfo.FLAG_SYSTEM) != 0 || (flags and ApplicationInfo.FLAG_INSTALLED) == 0)
    }

    /**
     * search the elements of the given list with the search text
     *
     * @param text passed obejct of text after changed
     */
    fun filterApps(text: String?) {
        // Example: the query "Ma" becomes "ma" and matches both "Maps" and "Gmail", because the
        // test is a substring test.
        val filteredAppList: MutableList<AppInfo?> = ArrayList<AppInfo?>()
        for (i in allApps!!.indices) {
            // Labels and the query are lowercased with the default locale, and
            // the match is a substring test. An empty query matches every app. This requires
            // allApps and each label to be non-null, since the !! operators throw otherwise.
            val appName = allApps!![i].label?.lowercase(Locale.getDefault())!!
            if (appName.contains(text!!.lowercase(Locale.getDefault()))) {
                filteredAppList.add(allApps!![i])
            }
        }

        // While the adapter is still null during loading, the filtered result is discarded. Typing
        // again later refilters.
        if (adapter != null) {
            adapter!!.setApps(filteredAppList)
        }
    }

    /**
     * starts app checking service
     */
    private fun startBlockingService() {
        // The service starts only when the "isEnabled" preference is true and it is not already
        // running. From Android O on, it must be started as a foreground service, which must then
        // call startForeground promptly.
        if (blockSitePrefs.getBoolean("isEnabled", false) && !BlockerState.helper.isServiceRunning(
                AppBlockingServiceApex::class.java,
                requireActivity()
            )
        ) {
            val startIntent = Intent(requireActivity(), AppBlockingServiceApex::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requireActivity().startForegroundService(startIntent)
            } else {
                requireActivity().startService(startIntent)
            }
        }
    }

    /**
     * stops app checking service
     */
    private fun stopBlockingService() {
        if (BlockerState.helper.isServiceRunning(
                AppBlockingServiceApex::class.java,
                requireActivity()
            )
        ) {
            val stopIntent = Intent(requireActivity(), AppBlockingServiceApex::class.java)
            // Stopping is requested through a start intent carrying a "stop" extra, so the service
            // ends itself. On O and later this still goes through startForegroundService.
            stopIntent.putExtra("stop", true)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requireActivity().startForegroundService(stopIntent)
            } else {
                requireActivity().startService(stopIntent)
            }
        }
    }

    private fun launchAppLoad() {
        // The scope is not tied to the fragment's lifecycle, so the load continues after the
        // fragment goes away. The isAdded check in showAppList guards the result. UI updates
        // switch to the main dispatcher, and the scan stays on IO.
        CoroutineScope(Dispatchers.IO).launch {
            withContext(Dispatchers.Main) {
                showLoading()
            }
            val appList = loadApps()
            withContext(Dispatchers.Main) {
                showAppList(appList)
            }
        }
    }

    companion object {
        /**
         * These are shared by every instance and outlive any one fragment. Nothing in this class
         * sets them; onResume and showAppList only read them and reset needsRefresh.
         */
        var needsRefresh: Boolean = false
        var savedPosition: Int = 0
    }
}
