/*
 * Lets the user pick one of five recovery questions from a spinner and save it with a typed
 * answer. onCreate builds the question list from string resources and gives it to both
 * FragmentSpinnerAdapter and QuestionSelectListener. The listener copies the chosen item's text
 * into recoveryQuestion. onSaveClick then writes that field and the answer into the
 * "prefBlockSite" preferences. recoveryQuestion is the only state carried from the spinner to the
 * save step, so its default is stored only if no selection event has run before saving.
 */
package com.evvirio.website.blocker.app.verification

import app.blocklist.FragmentSpinnerAdapter
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.evvirio.website.blocker.app.R
import app.ui.binding.ChangeQuestionBinding
import app.model.QuestionItem

class ActivityChangeQuestionApex : AppCompatActivity() {
    /**
     * QuestionSelectListener sets this to true on each selection and is the only code that reads
     * it.
     */
    var spinnerReady = false
    /**
     * The spinner's first selection event sets this to the shown question.
     */
    var recoveryQuestion: String = "Name of your first pet ?"
    var prefs: SharedPreferences? = null
    var adapter: FragmentSpinnerAdapter? = null

    private lateinit var binding : ChangeQuestionBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // A failure here is caught and printed, so the screen still opens in whatever
            // orientation it gets.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        binding = ChangeQuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Opened under the same name DeviceAdminApex uses, so the recovery keys sit in the same
        // store as "isAdminEnabled".
        prefs = getSharedPreferences("prefBlockSite", Context.MODE_PRIVATE)

        // The order of this list fixes the spinner positions 0 to 4. For example, position 2 is
        // the school-name question.
        val questionList = ArrayList<QuestionItem>()
        questionList.add(QuestionItem(getString(R.string.txt_nameoffirstparent)))
        questionList.add(QuestionItem(getString(R.string.txt_nickname)))
        questionList.add(QuestionItem(getString(R.string.txt_schoolname)))
        questionList.add(QuestionItem(getString(R.string.txt_bornlocation)))
        questionList.add(QuestionItem(getString(R.string.txt_childname)))

        binding.imgBack.setOnClickListener { onCancelClick(it) }

        if (questionList.size > 0) {
            adapter = FragmentSpinnerAdapter(this, R.layout.item_spinner, questionList, getResources())
            binding.spinner.adapter = adapter
        }

        // The listener gets the same list object as the adapter, so a spinner position indexes the
        // matching item.
        binding.spinner.onItemSelectedListener = QuestionSelectListener(questionList, this)

        binding.btnFinish.setOnClickListener { onSaveClick(it) }
    }

    /**
     * Closes without saving, just like the back image.
     */
    override fun onBackPressed() {
        finish()
    }

    private fun onCancelClick(v: View) {
        finish()
    }

    private  fun onSaveClick(v: View) {
        val answer: String = binding.etAnswer.text.toString()

        // toString never returns null, so this test only rejects "". An answer of spaces passes
        // and is stored.
        if (answer.isNullOrEmpty()) {
            Toast.makeText(applicationContext, "Answer must not be empty", Toast.LENGTH_SHORT).show()
        }
        else {
            // Each key gets its own editor and is applied asynchronously. Nothing is written when
            // the answer is empty.
            prefs?.edit()?.putString("recoveryQuestion", recoveryQuestion)?.apply()
            prefs?.edit()?.putString("recoveryAnswer", answer)?.apply()

            Toast.makeText( applicationContext, "Security Question Changed Successfully", Toast.LENGTH_SHORT).show()
            // Reached only after saving, so an empty answer leaves the screen open for another
            // try.
            finish()
        }
    }

    /**
     * Keeps the question list and the activity so a selection can write straight into the
     * activity's fields.
     */
    private class QuestionSelectListener : AdapterView.OnItemSelectedListener {
        private var list: ArrayList<QuestionItem>
        private var activity: ActivityChangeQuestionApex

        constructor(list: ArrayList<QuestionItem>, activity: ActivityChangeQuestionApex) {
            this.list = list
            this.activity = activity
        }

        override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, l: Long) {
            if (position >= 0) {
                val item: QuestionItem = list.get(position)
                val text = item.getText()

                // Every selection event, including the first, changes the question.
                activity.spinnerReady = true
                if (activity.spinnerReady) {
                    // The item text is compared with each resource string and the matching string
                    // is stored. For example, choosing position 1 stores the nickname question.
                    // Text that matches none of the five leaves recoveryQuestion as it was.
                    if (text == activity.getString(R.string.txt_nameoffirstparent))
                        activity.recoveryQuestion = activity.getString(R.string.txt_nameoffirstparent)
                    else if (text == activity.getString(R.string.txt_nickname))
                        activity.recoveryQuestion = activity.getString(R.string.txt_nickname)
                    else if (text == activity.getString(R.string.txt_schoolname) || text == activity.getString(R.string.txt_schoolname))
                        activity.recoveryQuestion = activity.getString(R.string.txt_schoolname)
                    else if (text == activity.getString(R.string.txt_bornlocation))
                        activity.recoveryQuestion = text
                    else if (text == activity.getString(R.string.txt_childname))
                        activity.recoveryQuestion = activity.getString(R.string.txt_childname)
                }
                else {
                    activity.spinnerReady = true
                }
            }
        }

        /**
         * Clearing the selection keeps the last chosen question.
         */
        override fun onNothingSelected(adapterView: AdapterView<*>?) {

        }
    }
}
