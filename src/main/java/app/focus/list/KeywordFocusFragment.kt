/*
 * Shows the keyword focus items from the activity-scoped AppBlockingViewModel, lets the user add
 * new keywords, filter the list, and select and delete entries. Data enters through listObserver
 * into onListChanged, which keeps the full list in keywordList and hands it to keywordAdapter.
 * filterList narrows that full list for the adapter. Selection moves back from the adapter through
 * SelectionListener and the two AsyncTask subclasses into selectedItems, selectedCount and
 * allSelected, which decide whether the delete or the save button is active. onViewCreated must
 * run first, because every handler uses the lateinit fields it sets.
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
import android.widget.CompoundButton
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.blocked.ui.BlockedDataAdapter
import app.blocker.screen.AccessChecker
import app.blocker.screen.BlockerState
import app.database.coroutines.AppBlockingViewModel
import app.ui.binding.AddKeywordFocusListBinding
import com.evvirio.website.blocker.app.R
import d6.FocusItem
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.ExecutionException

class KeywordFocusFragment : Fragment() {
	lateinit var binding: AddKeywordFocusListBinding
	lateinit var rootView: View
	lateinit var viewModel: AppBlockingViewModel
	lateinit var keywordAdapter: BlockedDataAdapter
	lateinit var keywordList: List<FocusItem>
	/**
	 * Replaced as a whole by adapter callbacks and by the select-all tasks. Delete walks it and
	 * removes only items whose selected flag is true.
	 */
	var selectedItems: List<FocusItem> = ArrayList()
	/**
	 * Drives the selection UI: above zero shows the delete button and disables save, and zero
	 * restores save. Several paths reset it to 0.
	 */
	var selectedCount: Int = 0
	/**
	 * Size of the last full list from the observer, not of the filtered view. onAddKeywordClick
	 * checks it against the free-tier limit.
	 */
	var listSize: Int = 0
	/**
	 * Decides whether the next select-all click selects or deselects.
	 */
	var allSelected: Boolean = false
	/**
	 * When true, the keyword is stored wrapped in slashes.
	 */
	var wholeWordSearch = false
	/**
	 * Nullable, but assigned in onViewCreated before any click handler can run, so the handlers
	 * use !!.
	 */
	var premiumChecker: AccessChecker? = null
	
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		rootView = inflater.inflate(R.layout.fragment_add_keyword_focus_list_apex, container, false)
		binding = AddKeywordFocusListBinding.bind(rootView)
		return binding.layoutRoot
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Scoped to the activity, so any fragment that requests AppBlockingViewModel from the same
		// activity gets this instance.
		viewModel = ViewModelProvider(requireActivity()).get(AppBlockingViewModel::class.java)
		// Empty until the first emission, so a search before data arrives shows nothing.
		keywordList = ArrayList()
		keywordAdapter = BlockedDataAdapter(requireActivity())
		premiumChecker = AccessChecker(requireActivity())
		// The limit banner shows only when the user is neither premium nor subscribed.
		binding.layoutLimit.visibility = if (!premiumChecker!!.isPremium() && !premiumChecker!!.isSubscribed()) View.VISIBLE else View.GONE
		binding.btnUpgrade.setOnClickListener { onUpgradeClick(it) }
		// The activity is the lifecycle owner, so this observation outlives the fragment's view;
		// onDestroy removes it. If getFocusItems returns null, nothing is observed.
		viewModel.getFocusItems("keyword")?.observe(requireActivity(), listObserver)
		binding.etSearch.addTextChangedListener(searchWatcher)
		binding.recycleViewKeywords.layoutManager = LinearLayoutManager(
			requireActivity()
		)
		binding.recycleViewKeywords.adapter = keywordAdapter
		keywordAdapter.attachListener(object : BlockedDataAdapter.SelectionListener {
			override fun onSelectionChanged(list: List<FocusItem>?, updateAll: Boolean, position: Int, isAdded: Boolean) {
				// Calls with updateAll false are ignored. isAdded true counts one more selected item
				// and isAdded false one fewer, never below zero.
				if (updateAll) {
					// list is required to be non-null whenever updateAll is true, or this throws.
					selectedItems = list!!
					if (isAdded) {
						if (selectedCount <= selectedItems.size) selectedCount++
					}
					if (!isAdded) {
						if (selectedCount > 0) selectedCount--
					}
					// Example: with 3 items, the third selection makes the count 3, the label
					// switches to unselect-all and allSelected becomes true, so the next click
					// deselects.
					if (selectedCount == list.size) {
						binding.selectAll.text = getString(R.string.txt_unselectall)
						allSelected = true
					} else {
						binding.selectAll.text = getString(R.string.txt_selectall)
						allSelected = false
					}
					binding.txtSelected.text = getString(R.string.txt_selecteditems) + "(" + selectedCount + ")"
					Log.d("flagTesting", " flag : $selectedCount")
					// While one or more items are selected, save is greyed and disabled; it
					// returns once the count drops to zero.
					if (selectedCount > 0) {
						binding.txtSelected.visibility = View.VISIBLE
						binding.deleteBtn.visibility = View.VISIBLE
						binding.btnSave.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_btn_round_disabled)
						binding.btnSave.isClickable = false
						binding.btnSave.isEnabled = false
					} else if (selectedCount == 0) {
						binding.txtSelected.visibility = View.GONE
						binding.deleteBtn.visibility = View.GONE
						binding.btnSave.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_btn_round)
						binding.btnSave.isClickable = true
						binding.btnSave.isEnabled = true
					}
				}
			}
			// For isAll true the text shows "(0)" and selectedCount is left unchanged. For false,
			// the adapter and every counter are fully reset.
			override fun onSelectAll(isAll: Boolean) {
				if (isAll) {
					binding.txtSelected.text = getString(R.string.txt_selecteditems) + "(0)"
					binding.deleteBtn.visibility = View.VISIBLE
					binding.btnSave.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_btn_round_disabled)
					binding.btnSave.isClickable = false
					binding.btnSave.isEnabled = false
					keywordAdapter.setFlags()
				} else {
					binding.txtSelected.text = ""
					keywordAdapter.clearFlags()
					binding.deleteBtn.visibility = View.GONE
					binding.btnSave.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_btn_round)
					binding.btnSave.isClickable = true
					binding.btnSave.isEnabled = true
					binding.selectAll.text = getString(R.string.txt_selectall)
					keywordAdapter.deselectAll()
					selectedCount = 0
					keywordAdapter.refresh()
				}
			}
		})
		binding.txtAnywhere.setOnClickListener { onCheckboxClick(it) }
		binding.switchAnyWhere.setOnCheckedChangeListener { button, checked -> onWholeWordChanged(button, checked) }
		binding.btnSave.setOnClickListener { onAddKeywordClick(it) }
		binding.deleteBtn.setOnClickListener { onDeleteClick(it) }
		binding.selectAll.setOnClickListener { onSelectAllClick(it) }
	}
	
	/**
	 * Kept as a field so the same instance can be passed to removeObserver in onDestroy.
	 */
	val listObserver = Observer<List<FocusItem>> { list -> onListChanged(list) }
	
	/**
	 * Kept as a field for the same reason: onDestroy removes this exact watcher.
	 */
	val searchWatcher: TextWatcher = object : TextWatcher {
		override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
		override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
		override fun afterTextChanged(s: Editable) { filterList(s.toString()) }
	}
	
	/**
	 * Matches a case-insensitive substring against keyword, type or date. An empty query matches
	 * every item, so clearing the search restores the full list. Locale.ROOT keeps the lowercasing
	 * independent of the device language. It always filters keywordList, never the adapter's
	 * current items, so each keystroke starts from the full list.
	 */
	fun filterList(s: String) {
		val list = ArrayList<FocusItem>()
		for (i in keywordList.indices) {
			if (keywordList[i].keyword.lowercase(Locale.ROOT).contains(s.lowercase(Locale.ROOT))
				|| keywordList[i].type.lowercase(Locale.ROOT).contains(s.lowercase(Locale.ROOT))
				|| keywordList[i].date.lowercase(Locale.ROOT).contains(s.lowercase(Locale.ROOT))) {
				list.add(keywordList[i])
			}
		}
		keywordAdapter.setItems(list)
	}
	
	/**
	 * When the fragment becomes hidden, any selection is cleared so delete mode does not persist.
	 */
	override fun setUserVisibleHint(isVisibleToUser: Boolean) {
		super.setUserVisibleHint(isVisibleToUser)
		if (!isVisibleToUser) deselectAll()
	}
	
	/**
	 * Runs on every emission. It broadcasts "refreshEvents" each time, then sets visibility by
	 * size. Example: size 1 shows the list but hides search, which appears only from 2 items; size
	 * 0 shows the empty message instead.
	 */
	fun onListChanged(n: List<FocusItem>) {
		val size: Int = n.size
		Log.d("sizeTesting", "size : ${n.size}")
		listSize = size
		val intent = Intent("refreshEvents")
		intent.putExtra("refreshListFocusKeyword", true)
		LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
		binding.txtLimit.text = " $listSize"
		if (size > 0) {
			if (size >= 2) binding.layoutSearch.visibility = View.VISIBLE else binding.layoutSearch.visibility = View.GONE
			binding.recycleViewKeywords.visibility = View.VISIBLE
			binding.layoutSelect.visibility = View.VISIBLE
			binding.txtNoBlockList.visibility = View.GONE
		} else {
			binding.recycleViewKeywords.visibility = View.GONE
			binding.layoutSelect.visibility = View.GONE
			binding.layoutSearch.visibility = View.GONE
			binding.txtNoBlockList.visibility = View.VISIBLE
		}
		// The adapter gets the whole new list, so text left in the search box is not reapplied
		// after an update.
		keywordAdapter.replaceItems(n)
		keywordList = n
	}
	
	override fun onDestroy() {
		// Removes the activity-scoped observer; otherwise onListChanged could still fire after
		// this fragment is destroyed.
		viewModel.getFocusItems("keyword")?.removeObserver(listObserver)
		binding.etSearch.removeTextChangedListener(searchWatcher)
		super.onDestroy()
	}
	
	fun onUpgradeClick(view: View) {
		BlockerState.helper.openPremiumOrMain(requireActivity(), false)
	}
	
	/**
	 * The label tap flips the switch in code. The switch listener ignores changes that are not
	 * pressed, so the flag is set here directly.
	 */
	fun onCheckboxClick(view: View) {
		binding.switchAnyWhere.isChecked = !binding.switchAnyWhere.isChecked
		wholeWordSearch = binding.switchAnyWhere.isChecked
	}
	
	/**
	 * The listener reacts to a change only while the button is pressed.
	 */
	fun onWholeWordChanged(button: CompoundButton, checked: Boolean) {
		// Only touch-driven changes update the flag here. Toggles made through setChecked are
		// ignored by this listener; onCheckboxClick updates wholeWordSearch itself.
		if (button.isPressed()) wholeWordSearch = checked
	}
	
	/**
	 * Validates the length first. Example: "" gives the input prompt, "ab" the too-short message,
	 * and 26 characters the too-long message. Valid input of 3 to 25 characters returns without a
	 * toast.
	 */
	fun onAddKeywordClick(view: View) {
		val s = binding.edKeyword.text.toString()
		val message: Int
		if (s.isEmpty()) message = R.string.txt_input
		else if (s.length < 3) message = R.string.txt_limit_keyword_below
		else if (s.length > 25) message = R.string.txt_limit_keyword
		else {
			// Free tier: with 2 or more keywords already stored, a non-premium, non-subscribed
			// user is sent to the premium screen instead of adding.
			if (listSize >= 2) {
				if (!premiumChecker!!.isPremium() && !premiumChecker!!.isSubscribed()) {
					BlockerState.helper.openPremiumOrMain(requireActivity(), false)
					return
				}
			}
			// Example: input "News" with whole-word on is stored as "/news/"; with it off, as
			// "news".
			if (wholeWordSearch) {
				addKeyword("/" + s.lowercase(Locale.ROOT) + "/")
				return
			}
			addKeyword(s.lowercase(Locale.ROOT))
			return
		}
		Toast.makeText(activity, getString(message), Toast.LENGTH_SHORT).show()
	}
	
	/**
	 * Asks for confirmation only when something is selected. On yes, it deletes through the view
	 * model, and the list then refreshes through the observer.
	 */
	fun onDeleteClick(view: View) {
		if (selectedCount > 0) {
			val listener = DialogInterface.OnClickListener { dialog, which ->
				when (which) {
					DialogInterface.BUTTON_POSITIVE -> {
						for (i in selectedItems.indices) {
							if (selectedItems[i].selected) viewModel.deleteFocusItem(selectedItems[i])
						}
						Toast.makeText(activity, getString(R.string.txt_removed), Toast.LENGTH_SHORT).show()
						binding.txtSelected.text = ""
						binding.selectAll.text = getString(R.string.txt_selectall)
						keywordAdapter.clearFlags()
						binding.deleteBtn.visibility = View.GONE
						binding.btnSave.background = ContextCompat.getDrawable(requireActivity(), R.drawable.bg_btn_round)
						binding.btnSave.isClickable = true
						binding.btnSave.isEnabled = true
						allSelected = false
						keywordAdapter.deselectAll()
						selectedCount = 0
						keywordAdapter.refresh()
					}
					DialogInterface.BUTTON_NEGATIVE -> {}
					else -> return@OnClickListener
				}
				// Reached only for the positive and negative buttons; any other button value
				// returns earlier without dismissing.
				dialog.dismiss()
			}
			val builder = AlertDialog.Builder(requireActivity())
			builder.setMessage(getString(R.string.txt_suretodelete)).setTitle(getString(R.string.txt_delete)).setIcon(android.R.drawable.ic_dialog_alert)
				.setPositiveButton(getString(R.string.txt_yes), listener).setNegativeButton(getString(R.string.txt_no), listener).show()
		} else Toast.makeText(activity, getString(R.string.txt_selectonitem), Toast.LENGTH_SHORT).show()
	}
	
	/**
	 * execute() runs onPreExecute on the calling thread before doInBackground, so the adapter's
	 * flags are set before the items are read. get() waits for the result, so selectedItems and
	 * selectedCount are set before this returns. On failure the state reverts to not-all-selected.
	 */
	fun onSelectAllClick(view: View) {
		if (!allSelected) {
			allSelected = true
			binding.selectAll.text = getString(R.string.txt_unselectall)
			val task = SelectAllTask(WeakReference(requireActivity()), WeakReference(binding), WeakReference(keywordAdapter))
			try { selectedItems = task.execute(keywordList).get(); selectedCount = selectedItems.size } 
			catch (e: ExecutionException) { e.printStackTrace(); allSelected = false; binding.selectAll.text = getString(R.string.txt_selectall) } 
			catch (e: InterruptedException) { e.printStackTrace(); allSelected = false; binding.selectAll.text = getString(R.string.txt_selectall) }
		} else {
			allSelected = false
			binding.selectAll.text = getString(R.string.txt_selectall)
			val task = DeselectAllTask(WeakReference(requireActivity()), WeakReference(binding), WeakReference(keywordAdapter))
			try { selectedItems = task.execute(keywordList).get(); selectedCount = 0 } 
			catch (e: ExecutionException) { e.printStackTrace() } 
			catch (e: InterruptedException) { e.printStackTrace() }
		}
	}
	
	/**
	 * Does nothing when the count is zero, so hiding the fragment with no selection starts no
	 * task.
	 */
	fun deselectAll() {
		if (selectedCount > 0) {
			allSelected = false
			binding.selectAll.text = getString(R.string.txt_selectall)
			val task = DeselectAllTask(WeakReference(requireActivity()), WeakReference(binding), WeakReference(keywordAdapter))
			try { selectedItems = task.execute(keywordList).get(); selectedCount = 0 } 
			catch (e: ExecutionException) { e.printStackTrace() } 
			catch (e: InterruptedException) { e.printStackTrace() }
		}
	}
	
	/**
	 * The duplicate check runs on the final string, so "news" and "/news/" count as different
	 * entries. The date is written as dd-MM-yyyy in the default locale, and the time as epoch
	 * milliseconds in text form.
	 */
	fun addKeyword(s: String) {
		val toast: Toast
		if (viewModel.containsFocusKeyword(s)) {
			toast = Toast.makeText(activity, getString(R.string.txt_alreadyadded), Toast.LENGTH_SHORT)
		} else {
			val id = UUID.randomUUID().toString()
			val currentTime = System.currentTimeMillis()
			val date = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date())
			val time = currentTime.toString()
			val selected = FocusItem(id, s, "keyword", date, time, false, false)
			// On success the input is cleared and the method returns early; the toast below is
			// shown only for a duplicate or an exception.
			try {
				viewModel.addFocusItem(selected)
				Toast.makeText(activity, getString(R.string.txt_keywordadded), Toast.LENGTH_SHORT).show()
				binding.edKeyword.text.clear()
				return
			} catch (e: Exception) {
				val sb = StringBuilder()
				sb.append("Error : ").append(e.message)
				// The failure toast shows "Error : " followed by the exception message.
				toast = Toast.makeText(activity, sb.toString(), Toast.LENGTH_SHORT)
			}
		}
		toast.show()
	}
	
	/**
	 * Holds the context, binding and adapter only through weak references, and each use goes
	 * through a null check or safe call.
	 */
	class SelectAllTask(
		private val contextRef: WeakReference<Context>,
		private val bindingRef: WeakReference<AddKeywordFocusListBinding>,
		private val adapterRef: WeakReference<BlockedDataAdapter>
	) : AsyncTask<List<FocusItem>, Void, List<FocusItem>>() {
		override fun onPreExecute() { super.onPreExecute(); val adapter = adapterRef.get(); adapter?.setFlags(); adapter?.selectAll(); adapter?.refresh() }
		override fun onPostExecute(listItems: List<FocusItem>) {
			val binding = bindingRef.get(); val context = contextRef.get()
			// An empty result leaves the buttons and counter unchanged.
			if (listItems.isNotEmpty()) {
				binding?.deleteBtn?.visibility = View.VISIBLE
				binding?.btnSave?.background = ContextCompat.getDrawable(context!!, R.drawable.bg_btn_round_disabled)
				binding?.btnSave?.isClickable = false
				binding?.btnSave?.isEnabled = false
				binding?.txtSelected?.text = context?.getString(R.string.txt_selecteditems) + '(' + listItems.size + ')'
			}
		}
		/**
		 * The adapter has been switched to selection mode and everything marked selected in
		 * onPreExecute. Here the flagged items from the passed list are collected.
		 */
		override fun doInBackground(vararg params: List<FocusItem>): List<FocusItem> {
			val list = ArrayList<FocusItem>()
			val items = params[0]
			for (i in items.indices) {
				if (items[i].selected) { Log.d("testingListSelected", "is selected"); list.add(items[i]) }
			}
			return list
		}
	}
	
	/**
	 * Mirrors SelectAllTask: onPreExecute clears the adapter's flags and selection before
	 * doInBackground reads the items.
	 */
	class DeselectAllTask(
		private val contextRef: WeakReference<Context>,
		private val bindingRef: WeakReference<AddKeywordFocusListBinding>,
		private val adapterRef: WeakReference<BlockedDataAdapter>
	) : AsyncTask<List<FocusItem>, Void, List<FocusItem>>() {
		override fun onPreExecute() { super.onPreExecute(); val adapter = adapterRef.get(); adapter?.clearFlags(); adapter?.deselectAll(); adapter?.refresh() }
		override fun onPostExecute(modelList: List<FocusItem>) {
			val context = contextRef.get(); val binding = bindingRef.get(); val adapter = adapterRef.get()
			// Resets the UI only while the delete button is on screen, meaning a selection was
			// visible. The binding reference must still be live here.
			if (binding!!.deleteBtn.isShown) {
				binding.txtSelected.text = ""; adapter!!.clearFlags(); binding.deleteBtn.visibility = View.GONE
				binding.btnSave.setBackgroundResource(R.drawable.bg_btn_round)
				binding.btnSave.isClickable = true; binding.btnSave.isEnabled = true
				binding.selectAll.text = context?.getString(R.string.txt_selectall)
				adapter.deselectAll(); adapter.refresh()
			}
		}
		/**
		 * Collects any items still flagged after onPreExecute; the caller stores the result in
		 * selectedItems and sets selectedCount to 0.
		 */
		override fun doInBackground(vararg params: List<FocusItem>): List<FocusItem> {
			val list = ArrayList<FocusItem>()
			val items = params[0]
			for (i in items.indices) {
				if (items[i].selected) list.add(items[i])
			}
			return list
		}
	}
}
