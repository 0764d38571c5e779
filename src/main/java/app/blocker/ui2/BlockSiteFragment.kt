/*
 * Shows nine content categories that the user can mark for blocking, and turns those marks into
 * stored block entries when Save is tapped. The marks live in nine Boolean fields. onViewCreated
 * loads them from the "prefBlockSite" preferences, and toggleCategory changes them only in memory
 * until onSaveClicked writes them back. On save, each marked category has its URL and keyword
 * lists inserted through AppBlockingViewModel, and each unmarked one has them deleted. A
 * "category" refresh is then broadcast. Every category except adult is gated, so a user without
 * premium or a subscription is sent to the subscription screen instead of toggling.
 */
package app.blocker.ui2

import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.blocker.screen.AccessChecker
import app.blocker.screen.BlockerState
import app.database.coroutines.AppBlockingViewModel
import o6.BlockedItem
import app.ui.binding.CategoryBlockingBinding
import com.evvirio.website.blocker.app.R
import com.bumptech.glide.Glide

class BlockSiteFragment : Fragment() {
    /**
     * Assigned in onCreateView and read by every method that touches a view, so none of them may
     * run before the view has been inflated.
     */
    lateinit var binding: CategoryBlockingBinding
    /**
     * One in-memory mark per category, each stored under a preference key with the same name. True
     * means the category's tick is shown and its entries are inserted on the next save.
     */
    var isAdultSelected: Boolean = false
    var isShoppingSelected: Boolean = false
    var isSportsSelected: Boolean = false
    var isSocialSelected: Boolean = false
    var isNewsSelected: Boolean = false

    /**
     * These follow the same pattern as the fields above. The weapons mark is stored under
     * "isWeaponsSelected", while its category string everywhere else in this class is "weapon".
     */
    var isGamblingSelected: Boolean = false
    var isPoliticsSelected: Boolean = false
    var isWeaponsSelected: Boolean = false
    var isAlcoholSelected: Boolean = false


    /**
     * Holds the category string of the most recent gated-or-adult click that went on to toggle, in
     * the same spelling toggleCategory takes.
     */
    var selectedCategory: String = ""
    /**
     * Handle on the private "prefBlockSite" file, assigned in onViewCreated. The marks are kept
     * there between view creations and are rewritten only by onSaveClicked.
     */
    lateinit var blockPrefs: SharedPreferences
    /**
     * Scoped to this fragment by ViewModelProvider(this). Every existence check, insert and delete
     * in the add and remove helpers goes through it.
     */
    lateinit var viewModel: AppBlockingViewModel
    /**
     * Declared nullable but dereferenced with !! everywhere, so it must be assigned in
     * onViewCreated before any click or refresh runs. Otherwise those calls throw a
     * NullPointerException.
     */
    var accessChecker: AccessChecker? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
         // Inflates the generated binding without a parent, keeps it in the lateinit field, and
         // hands its root back as the fragment's view.
         binding= CategoryBlockingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MODE_PRIVATE limits the file to this app. The same name is used for reading here and for
        // writing in onSaveClicked through the same handle.
        val sharedPref = requireActivity().getSharedPreferences("prefBlockSite",
            MODE_PRIVATE
        )
        blockPrefs = sharedPref
        // Wraps the hosting activity. Its isPremium and isSubscribed results decide both the lock
        // icons and whether a non-adult click toggles or opens the subscription screen.
        accessChecker = AccessChecker(requireActivity())

        // Created after the preference handle and access checker, so all three are in place before
        // the listeners below can fire.
        viewModel = ViewModelProvider(this)[AppBlockingViewModel::class.java]

         // Missing keys default to false, so on a first run no category is marked and no tick
         // shows. Because the fields are reloaded here, toggles that were never saved are replaced
         // by the stored values each time the view is created again.
         isAdultSelected = blockPrefs.getBoolean("isAdultSelected", false)
         isShoppingSelected = blockPrefs.getBoolean("isShoppingSelected", false)
         isSportsSelected = blockPrefs.getBoolean("isSportsSelected", false)
         isSocialSelected = blockPrefs.getBoolean("isSocialSelected", false)
         isNewsSelected = blockPrefs.getBoolean("isNewsSelected", false)
         isGamblingSelected = blockPrefs.getBoolean("isGamblingSelected", false)
         isPoliticsSelected = blockPrefs.getBoolean("isPoliticsSelected", false)
         isWeaponsSelected = blockPrefs.getBoolean("isWeaponsSelected", false)
         isAlcoholSelected = blockPrefs.getBoolean("isAlcoholSelected", false)




        // Glide.with(requireActivity()) ties each image load to the activity's lifecycle. Each
        // category drawable goes into its matching icon view.
        Glide.with(requireActivity()).load(R.drawable.ic_icon_adult).into(binding.adultIcon)
        Glide.with(requireActivity()).load(R.drawable.ic_icon_shopping).into(binding.shoppingIcon)
        Glide.with(requireActivity()).load(R.drawable.ic_icon_sports).into(binding.sportsIcon)
        Glide.with(requireActivity()).load(R.drawable.ic_icon_social).into(binding.socialIcon)
        Glide.with(requireActivity()).load(R.drawable.ic_icon_news).into(binding.newsIcon)
        Glide.with(requireActivity()).load(R.drawable.ic_icon_gambling).into(binding.gamblingIcon)
        Glide.with(requireActivity()).load(R.drawable.ic_icon_politics).into(binding.politicsIcon)
        Glide.with(requireActivity()).load(R.drawable.ic_icon_arms).into(binding.weaponsIcon)
        Glide.with(requireActivity()).load(R.drawable.ic_icon_alcohol).into(binding.alcoholIcon)



     // Each button forwards the clicked view to its handler. None of the handlers reads that
     // argument; they act only on the category fields and the binding.
     binding.adultButton.setOnClickListener { onAdultClicked(it) }
     binding.shoppingButton.setOnClickListener { onShoppingClicked(it) }
     binding.sportsButton.setOnClickListener { onSportsClicked(it) }
     binding.socialButton.setOnClickListener { onSocialClicked(it) }
     binding.newsButton.setOnClickListener { onNewsClicked(it) }
     binding.gamblingButton.setOnClickListener { onGamblingClicked(it) }
     binding.politicsButton.setOnClickListener { onPoliticsClicked(it) }
     binding.weaponsButton.setOnClickListener { onWeaponClicked(it) }
     binding.alcoholButton.setOnClickListener { onAlcoholClicked(it) }

     // Save is the only path that writes the marks to preferences and the database. Toggling alone
     // changes only the fields and ticks.
     binding.saveButton.setOnClickListener { onSaveClicked(it) }

     // A fragment's userVisibleHint starts out true unless something sets it false. A fragment
     // shown directly refreshes here, and a hidden one waits for setUserVisibleHint(true).
     if (userVisibleHint) {
         refreshLockIcons()
         refreshCategoryVisibility()
     }


    }



    /**
     * On becoming visible, redraws the locks and ticks, so the access checks are queried again
     * each time the page is shown.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The view != null test covers calls that arrive before the view exists. At that point
        // binding would be uninitialised and accessChecker null, and either would throw.
        if (isVisibleToUser && view != null) {
            refreshLockIcons()
            refreshCategoryVisibility()
        }
    }

    // Lock icons are hidden once either access check passes; the adult category has no lock.
    fun refreshLockIcons() {
        // The two log lines plus the condition query the checker three times when isPremium is
        // true, because the || short-circuits. Otherwise it is queried four times.
        Log.d("lockTest","1 : "+accessChecker!!.isPremium())
        Log.d("lockTest","2 : "+accessChecker!!.isSubscribed())
        // Example: with isPremium false and isSubscribed true, this branch still runs and all
        // eight locks are hidden. With both false, the else branch shows all eight. No access
        // result is cached in this fragment.
        if (accessChecker!!.isPremium() || accessChecker!!.isSubscribed()) {
            Log.d("lockTest","inside")
            binding.lockShoppingIcon.visibility = View.GONE
            binding.lockSportsIcon.visibility = View.GONE
            binding.lockSocialIcon.visibility = View.GONE
            binding.lockNewsIcon.visibility = View.GONE
            binding.lockGamblingIcon.visibility = View.GONE
            binding.lockPoliticsIcon.visibility = View.GONE
            binding.lockWeaponsIcon.visibility = View.GONE
            binding.lockAlcoholIcon.visibility = View.GONE
        } else {
            binding.lockShoppingIcon.visibility = View.VISIBLE
            binding.lockSportsIcon.visibility = View.VISIBLE
            binding.lockSocialIcon.visibility = View.VISIBLE
            binding.lockNewsIcon.visibility = View.VISIBLE
            binding.lockGamblingIcon.visibility = View.VISIBLE
            binding.lockPoliticsIcon.visibility = View.VISIBLE
            binding.lockWeaponsIcon.visibility = View.VISIBLE
            binding.lockAlcoholIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Sets every tick from its field and changes nothing else. Called after the preferences are
     * loaded, it makes the ticks match the last saved marks. Adult is included even though it has
     * no lock.
     */
    fun refreshCategoryVisibility() {
        if (isAdultSelected) {
            binding.tickAdultIcon.visibility = View.VISIBLE
        } else {
            binding.tickAdultIcon.visibility = View.GONE
        }
        if (isShoppingSelected) {
            binding.tickShoppingIcon.visibility = View.VISIBLE
        } else {
            binding.tickShoppingIcon.visibility = View.GONE
        }
        if (isSportsSelected) {
            binding.tickSportsIcon.visibility = View.VISIBLE
        } else {
            binding.tickSportsIcon.visibility = View.GONE
        }
        if (isSocialSelected) {
            binding.tickSocialIcon.visibility = View.VISIBLE
        } else {
            binding.tickSocialIcon.visibility = View.GONE
        }
        if (isNewsSelected) {
            binding.tickNewsIcon.visibility = View.VISIBLE
        } else {
            binding.tickNewsIcon.visibility = View.GONE
        }
        if (isGamblingSelected) {
            binding.tickGamblingIcon.visibility = View.VISIBLE
        } else {
            binding.tickGamblingIcon.visibility = View.GONE
        }
        if (isPoliticsSelected) {
            binding.tickPoliticsIcon.visibility = View.VISIBLE
        } else {
            binding.tickPoliticsIcon.visibility = View.GONE
        }
        if (isWeaponsSelected) {
            binding.tickWeaponIcon.visibility = View.VISIBLE
        } else {
            binding.tickWeaponIcon.visibility = View.GONE
        }
        if (isAlcoholSelected) {
            binding.tickAlcoholIcon.visibility = View.VISIBLE
        } else {
            binding.tickAlcoholIcon.visibility = View.GONE
        }
    }

    /**
     * Passes false as the second argument to BlockerState.Helper.openPremiumOrMain. The category
     * fields and ticks are left untouched on this path.
     */
    fun openSubscription() {
        BlockerState.Helper.openPremiumOrMain(requireActivity(), false)
    }

    /**
     * Unlike the other eight handlers, this one has no access check, so any user can toggle adult.
     * This matches the absence of an adult lock icon.
     */
    fun onAdultClicked(v: View) {
        selectedCategory = "adult"
        toggleCategory("adult")
    }

    /**
     * All gated handlers follow this pattern: toggle when either access check passes, otherwise
     * open the subscription screen. Example: a user with neither check passing taps Shopping,
     * isShoppingSelected stays false and no tick appears.
     */
    fun onShoppingClicked(v: View) {
        if (accessChecker!!.isPremium() || accessChecker!!.isSubscribed()) {
            selectedCategory = "shopping"
            toggleCategory("shopping")
        } else {
            openSubscription()
        }
    }

    fun onSportsClicked(v: View) {
        if (accessChecker!!.isPremium() || accessChecker!!.isSubscribed()) {
            selectedCategory = "sports"
            toggleCategory("sports")
        } else {
            openSubscription()
        }
    }

    fun onSocialClicked(v: View) {
        if (accessChecker!!.isPremium() || accessChecker!!.isSubscribed()) {
            selectedCategory = "social"
            toggleCategory("social")
        } else {
            openSubscription()
        }
    }

    fun onNewsClicked(v: View) {
        if (accessChecker!!.isPremium() || accessChecker!!.isSubscribed()) {
            selectedCategory = "news"
            toggleCategory("news")
        } else {
            openSubscription()
        }
    }

    fun onGamblingClicked(v: View) {
        if (accessChecker!!.isPremium() || accessChecker!!.isSubscribed()) {
            selectedCategory = "gambling"
            toggleCategory("gambling")
        } else {
            openSubscription()
        }
    }

    fun onPoliticsClicked(v: View) {
        if (accessChecker!!.isPremium() || accessChecker!!.isSubscribed()) {
            selectedCategory = "politics"
            toggleCategory("politics")
        } else {
            openSubscription()
        }
    }

    /**
     * The string passed is "weapon", which is the spelling toggleCategory, addKeywords and
     * removeKeywords match. Any other spelling would match no branch in their when blocks and do
     * nothing.
     */
    fun onWeaponClicked(v: View) {
        if (accessChecker!!.isPremium() || accessChecker!!.isSubscribed()) {
            selectedCategory = "weapon"
            toggleCategory("weapon")
        } else {
            openSubscription()
        }
    }

    fun onAlcoholClicked(v: View) {
        if (accessChecker!!.isPremium() || accessChecker!!.isSubscribed()) {
            selectedCategory = "alcohol"
            toggleCategory("alcohol")
        } else {
            openSubscription()
        }
    }

    /**
     * Flips one field and its tick together, so the tick stays equal to the field without a full
     * refreshCategoryVisibility. Example: with isNewsSelected false, "news" sets it true and shows
     * tickNewsIcon, and a second call sets it false and hides the tick. A string that matches no
     * branch changes nothing.
     */
    fun toggleCategory(category: String) {
        when (category) {
            "adult" -> {
                if (!isAdultSelected) {
                    isAdultSelected = true
                    binding.tickAdultIcon.visibility = View.VISIBLE
                } else {
                    isAdultSelected = false
                    binding.tickAdultIcon.visibility = View.GONE
                }
            }
            "shopping" -> {
                if (!isShoppingSelected) {
                    isShoppingSelected = true
                    binding.tickShoppingIcon.visibility = View.VISIBLE
                } else {
                    isShoppingSelected = false
                    binding.tickShoppingIcon.visibility = View.GONE
                }
            }
            "sports" -> {
                if (!isSportsSelected) {
                    isSportsSelected = true
                    binding.tickSportsIcon.visibility = View.VISIBLE
                } else {
                    isSportsSelected = false
                    binding.tickSportsIcon.visibility = View.GONE
                }
            }
            "social" -> {
                if (!isSocialSelected) {
                    isSocialSelected = true
                    binding.tickSocialIcon.visibility = View.VISIBLE
                } else {
                    isSocialSelected = false
                    binding.tickSocialIcon.visibility = View.GONE
                }
            }
            "news" -> {
                if (!isNewsSelected) {
                    isNewsSelected = true
                    binding.tickNewsIcon.visibility = View.VISIBLE
                } else {
                    isNewsSelected = false
                    binding.tickNewsIcon.visibility = View.GONE
                }
            }
            "gambling" -> {
                if (!isGamblingSelected) {
                    isGamblingSelected = true
                    binding.tickGamblingIcon.visibility = View.VISIBLE
                } else {
                    isGamblingSelected = false
                    binding.tickGamblingIcon.visibility = View.GONE
                }
            }
            "politics" -> {
                if (!isPoliticsSelected) {
                    isPoliticsSelected = true
                    binding.tickPoliticsIcon.visibility = View.VISIBLE
                } else {
                    isPoliticsSelected = false
                    binding.tickPoliticsIcon.visibility = View.GONE
                }
            }
            "weapon" -> {
                if (!isWeaponsSelected) {
                    isWeaponsSelected = true
                    binding.tickWeaponIcon.visibility = View.VISIBLE
                } else {
                    isWeaponsSelected = false
                    binding.tickWeaponIcon.visibility = View.GONE
                }
            }
            "alcohol" -> {
                if (!isAlcoholSelected) {
                    isAlcoholSelected = true
                    binding.tickAlcoholIcon.visibility = View.VISIBLE
                } else {
                    isAlcoholSelected = false
                    binding.tickAlcoholIcon.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Persists the nine marks, then brings the database in line with them. Every category gets
     * either its add calls or its remove calls, so a category unmarked since the last save has its
     * entries taken out rather than left behind.
     */
    fun onSaveClicked(v: View) {
        // Each key gets its own edit and apply, which commits in memory at once and writes to disk
        // in the background. The key names must stay identical to the getBoolean calls in
        // onViewCreated, or saved marks would not load back.
        blockPrefs.edit().putBoolean("isAdultSelected", isAdultSelected).apply()
        blockPrefs.edit().putBoolean("isShoppingSelected", isShoppingSelected).apply()
        blockPrefs.edit().putBoolean("isSportsSelected", isSportsSelected).apply()
        blockPrefs.edit().putBoolean("isSocialSelected", isSocialSelected).apply()
        blockPrefs.edit().putBoolean("isNewsSelected", isNewsSelected).apply()
        blockPrefs.edit().putBoolean("isGamblingSelected", isGamblingSelected).apply()
        blockPrefs.edit().putBoolean("isPoliticsSelected", isPoliticsSelected).apply()
        blockPrefs.edit().putBoolean("isWeaponsSelected", isWeaponsSelected).apply()
        blockPrefs.edit().putBoolean("isAlcoholSelected", isAlcoholSelected).apply()

        // Example: with only gambling marked, gambling gets addUrls and addKeywords, while the
        // other eight categories get removeUrls and removeKeywords. All nine are processed in this
        // fixed order.
        if (isAdultSelected) {
            addUrls("adult")
            addKeywords("adult")
        } else {
            removeUrls("adult")
            removeKeywords("adult")
        }
        if (isShoppingSelected) {
            addUrls("shopping")
            addKeywords("shopping")
        } else {
            removeUrls("shopping")
            removeKeywords("shopping")
        }
        if (isSportsSelected) {
            addUrls("sports")
            addKeywords("sports")
        } else {
            removeUrls("sports")
            removeKeywords("sports")
        }
        if (isSocialSelected) {
            addUrls("social")
            addKeywords("social")
        } else {
            removeUrls("social")
            removeKeywords("social")
        }
        if (isNewsSelected) {
            addUrls("news")
            addKeywords("news")
        } else {
            removeUrls("news")
            removeKeywords("news")
        }
        if (isGamblingSelected) {
            addUrls("gambling")
            addKeywords("gambling")
        } else {
            removeUrls("gambling")
            removeKeywords("gambling")
        }
        if (isPoliticsSelected) {
            addUrls("politics")
            addKeywords("politics")
        } else {
            removeUrls("politics")
            removeKeywords("politics")
        }
        if (isWeaponsSelected) {
            addUrls("weapon")
            addKeywords("weapon")
        } else {
            removeUrls("weapon")
            removeKeywords("weapon")
        }
        if (isAlcoholSelected) {
            addUrls("alcohol")
            addKeywords("alcohol")
        } else {
            removeUrls("alcohol")
            removeKeywords("alcohol")
        }
        // Issued only after the add or remove calls for all nine categories have been made, tagged
        // with "category".
        BlockerState.Helper.broadcastRefresh(requireActivity(), "category")
        // Shown once the calls above return. No result from the view model is inspected before it
        // appears.
        Toast.makeText(requireActivity(), "Saved Successfully", Toast.LENGTH_SHORT).show()
    }

    /**
     * Adds each keyword of the named category as a "keyword" item. The existsInCategory check skips
     * entries a category stored already, so saving twice does not insert duplicates; the user's own
     * list is not looked at. An unrecognised category falls to else and adds nothing.
     */
    fun addKeywords(str: String) {
        when (str) {
            "gambling" -> {
                // Walks the list by index, so an empty list inserts nothing. The same
                // check-then-insert loop repeats below for each category's own list.
                for (i in BlockerState.Helper.gamblingKeywords.indices) {
                    // existsInCategory is called with the text alone, without the "keyword" type.
                    // Text a category stored under any type is skipped rather than inserted again.
                    if (!viewModel.existsInCategory(BlockerState.Helper.gamblingKeywords[i])) {
                        viewModel.insert(
                            BlockedItem(
                                BlockerState.Helper.gamblingKeywords[i],
                                "keyword"
                            )
                        )
                    }
                }
            }

            "alcohol" -> {
                for (i in BlockerState.Helper.alcoholKeywords.indices) {
                    if (!viewModel.existsInCategory(BlockerState.Helper.alcoholKeywords[i])) {
                        viewModel.insert(
                            BlockedItem(
                                BlockerState.Helper.alcoholKeywords[i],
                                "keyword"
                            )
                        )
                    }
                }
            }

            "social" -> {
                for (i in BlockerState.Helper.socialKeywords.indices) {
                    if (!viewModel.existsInCategory(BlockerState.Helper.socialKeywords[i])) {
                        viewModel.insert(
                            BlockedItem(
                                BlockerState.Helper.socialKeywords[i],
                                "keyword"
                            )
                        )
                    }
                }
            }

            "sports" -> {
                for (i in BlockerState.Helper.sportsKeywords.indices) {
                    if (!viewModel.existsInCategory(BlockerState.Helper.sportsKeywords[i])) {
                        viewModel.insert(
                            BlockedItem(
                                BlockerState.Helper.sportsKeywords[i],
                                "keyword"
                            )
                        )
                    }
                }
            }

            "weapon" -> {
                for (i in BlockerState.Helper.weaponKeywords.indices) {
                    if (!viewModel.existsInCategory(BlockerState.Helper.weaponKeywords[i])) {
                        viewModel.insert(
                            BlockedItem(
                                BlockerState.Helper.weaponKeywords[i],
                                "keyword"
                            )
                        )
                    }
                }
            }

            "shopping" -> {
                for (i in BlockerState.Helper.shoppingKeywords.indices) {
                    if (!viewModel.existsInCategory(BlockerState.Helper.shoppingKeywords[i])) {
                        viewModel.insert(
                            BlockedItem(
                                BlockerState.Helper.shoppingKeywords[i],
                                "keyword"
                            )
                        )
                    }
                }
            }

            "news" -> {
                for (i in BlockerState.Helper.newsKeywords.indices) {
                    if (!viewModel.existsInCategory(BlockerState.Helper.newsKeywords[i])) {
                        viewModel.insert(
                            BlockedItem(
                                BlockerState.Helper.newsKeywords[i],
                                "keyword"
                            )
                        )
                    }
                }
            }

            "adult" -> {
                // The adult keywords can be added for any user, since onAdultClicked toggles
                // without an access check.
                for (i in BlockerState.Helper.adultKeywords.indices) {
                    if (!viewModel.existsInCategory(BlockerState.Helper.adultKeywords[i])) {
                        viewModel.insert(
                            BlockedItem(
                                BlockerState.Helper.adultKeywords[i],
                                "keyword"
                            )
                        )
                    }
                }
            }

            "politics" -> {
                for (i in BlockerState.Helper.politicsKeywords.indices) {
                    if (!viewModel.existsInCategory(BlockerState.Helper.politicsKeywords[i])) {
                        viewModel.insert(
                            BlockedItem(
                                BlockerState.Helper.politicsKeywords[i],
                                "keyword"
                            )
                        )
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Mirrors addKeywords for deselected categories. Each text in the named list that
     * existsInCategory reports is passed to delete as a "keyword" item, and texts it does not
     * report are skipped. An unrecognised category reaches else and deletes nothing.
     */
    fun removeKeywords(str: String) {
        when (str) {
            "gambling" -> {
                for (i in BlockerState.Helper.gamblingKeywords.indices) {
                    // As in addKeywords, the check uses the text alone, without the "keyword"
                    // type.
                    if (viewModel.existsInCategory(BlockerState.Helper.gamblingKeywords[i])) {
                        viewModel.delete(
                            BlockedItem(
                                BlockerState.Helper.gamblingKeywords[i],
                                "keyword"
                            )
                        )
                    }
                }
            }

            "alcohol" -> {
                for (i in BlockerState.Helper.alcoholKeywords.indices) {
                    if (viewModel.existsInCategory(BlockerState.Helper.alcoholKeywords[i])) {
                        viewModel.delete(
                            BlockedItem(
                                BlockerState.Helper.alcoholKeywords[i],
                                "keyword"
                            )
                        )
                    }
                }
            }

            "social" -> {
                for (i in BlockerState.Helper.socialKeywords.indices) {
                    if (viewModel.existsInCategory(BlockerState.Helper.socialKeywords[i])) {
                        viewModel.delete(
                            BlockedItem(
                                BlockerState.Helper.socialKeywords[i],
                                "keyword"
                            )
                        )
                    }
                }
            }

            "sports" -> {
                for (i in BlockerState.Helper.sportsKeywords.indices) {
                    if (viewModel.existsInCategory(BlockerState.Helper.sportsKeywords[i])) {
                        viewModel.delete(
                            BlockedItem(
                                BlockerState.Helper.sportsKeywords[i],
                                "keyword"
                            )
                        )
                    }
                }
            }

            "weapon" -> {
                for (i in BlockerState.Helper.weaponKeywords.indices) {
                    if (viewModel.existsInCategory(BlockerState.Helper.weaponKeywords[i])) {
                        viewModel.delete(
                            BlockedItem(
                                BlockerState.Helper.weaponKeywords[i],
                                "keyword"
                            )
                        )
                    }
                }
            }

            "shopping" -> {
                for (i in BlockerState.Helper.shoppingKeywords.indices) {
                    if (viewModel.existsInCategory(BlockerState.Helper.shoppingKeywords[i])) {
                        viewModel.delete(
                            BlockedItem(
                                BlockerState.Helper.shoppingKeywords[i],
                                "keyword"
                            )
                        )
                    }
                }
            }

            "news" -> {
                for (i in BlockerState.Helper.newsKeywords.indices) {
                    if (viewModel.existsInCategory(BlockerState.Helper.newsKeywords[i])) {
                        viewModel.delete(
                            BlockedItem(
                                BlockerState.Helper.newsKeywords[i],
                                "keyword"
                            )
                        )
                    }
                }
            }

            "adult" -> {
                for (i in BlockerState.Helper.adultKeywords.indices) {
                    if (viewModel.existsInCategory(BlockerState.Helper.adultKeywords[i])) {
                        viewModel.delete(
                            BlockedItem(
                                BlockerState.Helper.adultKeywords[i],
                                "keyword"
                            )
                        )
                    }
                }
            }

            "politics" -> {
                for (i in BlockerState.Helper.politicsKeywords.indices) {
                    if (viewModel.existsInCategory(BlockerState.Helper.politicsKeywords[i])) {
                        viewModel.delete(
                            BlockedItem(
                                BlockerState.Helper.politicsKeywords[i],
                                "keyword"
                            )
                        )
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Inserts each URL of the named list as a "url" item unless existsInCategory already reports
     * it. Only gambling, social, sports, shopping, news and adult have branches. Alcohol, politics
     * and weapon reach else, so on save those three contribute keywords only.
     */
    fun addUrls(str: String) {
        when (str) {
            "gambling" -> {
                // Iterates by index over the gambling URL list, so an empty list inserts nothing.
                // The same loop repeats for each listed category.
                for (i in BlockerState.Helper.gamblingUrls.indices) {
                    if (!viewModel.existsInCategory(BlockerState.Helper.gamblingUrls[i])) {
                        viewModel.insert(
                            BlockedItem(
                                BlockerState.Helper.gamblingUrls[i],
                                "url"
                            )
                        )
                    }
                }
            }

            "social" -> {
                for (i in BlockerState.Helper.socialUrls.indices) {
                    if (!viewModel.existsInCategory(BlockerState.Helper.socialUrls[i])) {
                        viewModel.insert(
                            BlockedItem(
                                BlockerState.Helper.socialUrls[i],
                                "url"
                            )
                        )
                    }
                }
            }

            "sports" -> {
                for (i in BlockerState.Helper.sportsUrls.indices) {
                    if (!viewModel.existsInCategory(BlockerState.Helper.sportsUrls[i])) {
                        viewModel.insert(
                            BlockedItem(
                                BlockerState.Helper.sportsUrls[i],
                                "url"
                            )
                        )
                    }
                }
            }

            "shopping" -> {
                for (i in BlockerState.Helper.shoppingUrls.indices) {
                    if (!viewModel.existsInCategory(BlockerState.Helper.shoppingUrls[i])) {
                        viewModel.insert(
                            BlockedItem(
                                BlockerState.Helper.shoppingUrls[i],
                                "url"
                            )
                        )
                    }
                }
            }

            "news" -> {
                for (i in BlockerState.Helper.newsUrls.indices) {
                    if (!viewModel.existsInCategory(BlockerState.Helper.newsUrls[i])) {
                        viewModel.insert(
                            BlockedItem(
                                BlockerState.Helper.newsUrls[i],
                                "url"
                            )
                        )
                    }
                }
            }

            "adult" -> {
                // The adult URLs are reached for any user, because the adult mark is never gated.
                for (i in BlockerState.Helper.adultUrls.indices) {
                    if (!viewModel.existsInCategory(BlockerState.Helper.adultUrls[i])) {
                        viewModel.insert(
                            BlockedItem(
                                BlockerState.Helper.adultUrls[i],
                                "url"
                            )
                        )
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Mirrors addUrls for deselected categories: each URL that existsInCategory reports is passed
     * to delete as a "url" item. The same six categories have branches, and the other three delete
     * nothing here.
     */
    fun removeUrls(str: String) {
        when (str) {
            "gambling" -> {
                for (i in BlockerState.Helper.gamblingUrls.indices) {
                    // Checks by text alone, the same way as the other add and remove helpers,
                    // before asking for the delete.
                    if (viewModel.existsInCategory(BlockerState.Helper.gamblingUrls[i])) {
                        viewModel.delete(
                            BlockedItem(
                                BlockerState.Helper.gamblingUrls[i],
                                "url"
                            )
                        )
                    }
                }
            }

            "social" -> {
                for (i in BlockerState.Helper.socialUrls.indices) {
                    if (viewModel.existsInCategory(BlockerState.Helper.socialUrls[i])) {
                        viewModel.delete(
                            BlockedItem(
                                BlockerState.Helper.socialUrls[i],
                                "url"
                            )
                        )
                    }
                }
            }

            "sports" -> {
                for (i in BlockerState.Helper.sportsUrls.indices) {
                    if (viewModel.existsInCategory(BlockerState.Helper.sportsUrls[i])) {
                        viewModel.delete(
                            BlockedItem(
                                BlockerState.Helper.sportsUrls[i],
                                "url"
                            )
                        )
                    }
                }
            }

            "shopping" -> {
                for (i in BlockerState.Helper.shoppingUrls.indices) {
                    if (viewModel.existsInCategory(BlockerState.Helper.shoppingUrls[i])) {
                        viewModel.delete(
                            BlockedItem(
                                BlockerState.Helper.shoppingUrls[i],
                                "url"
                            )
                        )
                    }
                }
            }

            "news" -> {
                for (i in BlockerState.Helper.newsUrls.indices) {
                    if (viewModel.existsInCategory(BlockerState.Helper.newsUrls[i])) {
                        viewModel.delete(
                            BlockedItem(
                                BlockerState.Helper.newsUrls[i],
                                "url"
                            )
                        )
                    }
                }
            }

            "adult" -> {
                for (i in BlockerState.Helper.adultUrls.indices) {
                    if (viewModel.existsInCategory(BlockerState.Helper.adultUrls[i])) {
                        viewModel.delete(
                            BlockedItem(
                                BlockerState.Helper.adultUrls[i],
                                "url"
                            )
                        )
                    }
                }
            }

            else -> {}
        }
    }
    /**
     * Adds nothing beyond the superclass call.
     */
    override fun onDestroy() {
        super.onDestroy()
    }

}
