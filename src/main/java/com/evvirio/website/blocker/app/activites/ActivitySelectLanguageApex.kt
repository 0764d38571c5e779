/*
 * Shows a searchable list of languages and stores the user's pick under "selectedLang" in the
 * "prefBlockSite" preferences. onCreate inflates the layout, fills the list and wires the adapter;
 * search text filters the list by label, and tapping an entry maps its label to a lowercase
 * language key. A new choice is saved, the companion-object flag is raised and the screen closes,
 * while picking the current language only shows a toast. onStart, onResume and onPause each call
 * BlockerState.setEnabled(false).
 */
package com.evvirio.website.blocker.app.activites

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.evvirio.website.blocker.app.R
import app.blocker.screen.BlockerState
import app.blocklist.LanguageAdapter
import app.model.LanguageItem as Language
import app.ui.binding.SelectLanguageBinding
import java.util.Locale

class ActivitySelectLanguageApex : AppCompatActivity() {

    private lateinit var prefs: SharedPreferences
    var languages: ArrayList<Language>? = null
    var adapter: LanguageAdapter? = null
    private lateinit var binding: SelectLanguageBinding

    /**
     * onStart leaves this true, so the onResume that follows always calls setEnabled(false) again
     * and clears it; onPause sets it back to true.
     */
    var resumeFlag = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BlockerState.attach(this)

        binding = SelectLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        languages = ArrayList<Language>()
        languages!!.clear()

        // Opened before any selection can happen, since the selection listener reads and writes
        // it.
        prefs = getSharedPreferences("prefBlockSite", Context.MODE_PRIVATE)

        setupLanguages()

        binding.btnDismiss.setOnClickListener {
            finish()
        }

        binding.searchInput.addTextChangedListener(searchWatcher)
    }

    /**
     * Property initializers run at construction, before onCreate, so this watcher already exists
     * when onCreate registers it.
     */
    private val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            filterLanguages(s.toString())
        }
    }

    /**
     * Matches a case-insensitive substring of each label, so "pol" keeps only "Polski" and an
     * empty query keeps every entry. The full list is never changed, so clearing the search
     * restores it.
     */
    private fun filterLanguages(query: String) {
        val filteredList = ArrayList<Language>()
        for (i in languages!!.indices) {
            if (languages!![i].label.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()))) {
                filteredList.add(languages!![i])
            }
        }
        adapter?.setLanguages(filteredList)
    }

    override fun onPause() {
        BlockerState.setEnabled(false)
        resumeFlag = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (resumeFlag) {
            BlockerState.setEnabled(false)
            resumeFlag = false
        }
    }

    /**
     * Runs before onResume, so setEnabled(false) is called here and again in onResume.
     */
    override fun onStart() {
        super.onStart()
        disableBlocking()
        BlockerState.setEnabled(false)
        resumeFlag = true
    }

    private fun disableBlocking() {
        BlockerState.setEnabled(false)
        resumeFlag = false
    }

    private fun setupLanguages() {
        languages?.add(Language("English", "English"))
        languages?.add(Language("Español", "Spanish"))
        languages?.add(Language("português", "Portuguese"))
        languages?.add(Language("عربي", "Arabic"))
        languages?.add(Language("中国人", "Chinese"))
        languages?.add(Language("français", "French"))
        languages?.add(Language("Русский", "Russian"))
        languages?.add(Language("German", "German"))
        languages?.add(Language("Polski", "Polish"))
        languages?.add(Language("فارسی", "Persian"))
        languages?.add(Language("Türk", "Turkish"))
        languages?.add(Language("Indonesian", "Indonesian"))
        languages?.add(Language("日本人", "Japanese"))
        languages?.add(Language("हिंदी", "Hindi"))
        languages?.add(Language("اردو", "Urdu"))

        adapter = LanguageAdapter(this, languages)
        binding.languagesList.layoutManager = LinearLayoutManager(this)
        binding.languagesList.adapter = adapter

        adapter?.setLanguageListener(object : LanguageAdapter.LanguageListener {
            // pos indexes the list the adapter passes in, which after filtering is the filtered
            // list, not this activity's full list; the parameter shadows that field.
            override fun onLanguageSelected(languages: List<Language>?, pos: Int) {
                val label = languages?.get(pos)?.label

                // Unknown or missing labels fall back to English
                val lang = when (label) {
                    "English" -> "english"
                    "Español" -> "spanish"
                    "português" -> "portuguese"
                    "عربي" -> "arabic"
                    "中国人" -> "chinese"
                    "français" -> "french"
                    "Русский" -> "russian"
                    "German" -> "german"
                    "Polski" -> "polish"
                    "فارسی" -> "persian"
                    "Türk" -> "turkish"
                    "Indonesian" -> "indonesian"
                    "日本人" -> "japanese"
                    "हिंदी" -> "hindi"
                    "اردو" -> "urdu"
                    else -> "english"
                }

                // With no saved value the default is "english", so choosing English on first use
                // counts as already selected.
                val selectedLanguage = prefs.getString("selectedLang", "english")
                if (lang == selectedLanguage) {
                    Toast.makeText(this@ActivitySelectLanguageApex, getString(R.string.txt_alreadyselected), Toast.LENGTH_SHORT).show()
                    return
                }

                // Save selected language
                prefs.edit().putString("selectedLang", lang).apply()
                // Nothing here resets the flag; other code reads it through isLanguageChanged.
                setLanguageChanged(true)
                finish()
            }
        })
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        // Unregisters the watcher that onCreate added.
        binding.searchInput.removeTextChangedListener(searchWatcher)
        super.onDestroy()
    }

    companion object {
        /**
         * Held only in memory for the process, not in preferences, so it starts false again after
         * a restart.
         */
        private var languageChanged = false
        fun isLanguageChanged(): Boolean = languageChanged
        fun setLanguageChanged(changed: Boolean) {
            languageChanged = changed
        }
    }
}
