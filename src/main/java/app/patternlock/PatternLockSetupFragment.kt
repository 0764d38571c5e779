/*
 * Walks the user through setting a pattern lock: they draw a pattern, draw it again to confirm it,
 * then pick a recovery question and type an answer before everything is saved. onViewCreated loads
 * the "prefBlockSite" preferences, fills the question spinner and attaches listeners to the two
 * pattern views and three buttons. The first-pattern listener stores firstPattern and swaps in the
 * confirm view, whose listener enables the confirm button only on a match. The confirm button
 * reveals the question layout, and the finish button writes the pattern, recovery question and
 * answer, then opens MainActivity.
 */
package app.patternlock

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.blocklist.FragmentSpinnerAdapter
import app.ui.binding.PatternLockFragmentBinding
import com.andrognito.patternlockview.PatternLockView
import com.evvirio.website.blocker.app.R
import com.evvirio.website.blocker.app.activites.MainActivity
import com.evvirio.website.blocker.app.applock.ActivityAppLockApex
import com.andrognito.patternlockview.listener.PatternLockViewListener as PatternListener
import com.andrognito.patternlockview.utils.PatternLockUtils as PatternHelper
import app.model.QuestionItem

class PatternLockSetupFragment : Fragment() {


    /**
     * Assigned in onCreateView; every listener and helper reads views through it, so none of them
     * may run before the view is created.
     */
    lateinit var binding: PatternLockFragmentBinding


    /**
     * String form of the first drawing from PatternLockUtils; it is overwritten on each completed
     * draw, even one rejected as too short, and becomes the saved patternCode.
     */
    var firstPattern: String? = null
    /**
     * Compared against firstPattern in the confirm listener; it is never saved itself.
     */
    var confirmPattern: String? = null
    var spinnerAdapter: FragmentSpinnerAdapter? = null
    var spinnerReady: Boolean = false
    /**
     * Stays null until onViewCreated; while null, the safe calls in savePatternLock write nothing.
     */
    var prefs: SharedPreferences? = null

    /**
     * Starts as the first-parent question in onViewCreated, is replaced by
     * QuestionSpinnerListener, and is saved as recoveryQuestion.
     */
    var recoveryQuestion = ""


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PatternLockFragmentBinding.inflate(layoutInflater)
        return binding.rootScrollView
    }

    /**
     * When this page becomes visible, it records the pattern type in ActivityAppLockApex.lockType,
     * a field shared with that activity.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            Log.d("fingerprintFrag", "pattern visibled")
            ActivityAppLockApex.lockType = ActivityAppLockApex.LOCK_PATTERN
        }
    }

    val firstPatternListener: PatternListener = object : PatternListener {
        override fun onComplete(pattern: List<PatternLockView.Dot>) {
            // Scrolling was turned off in onStarted so the drag was not taken as a scroll; it is
            // turned back on once the drawing ends.
            binding.rootScrollView.setEnableScrolling(true)
            Log.d(
                "patternTesting", "Pattern complete: " +
                        PatternHelper.patternToString(
                            binding.patternLockView,
                            pattern
                        )
            )

            // set pattern
            firstPattern = PatternHelper.patternToString(binding.patternLockView, pattern)

            // A string shorter than three characters is rejected, and the short pattern stays on
            // screen for the user to redraw.
            if (firstPattern!!.length < 3) {
                binding.patternTitle.text =
                    requireActivity().getString(R.string.txt_invalidpattern)
            } else {
                // A valid first pattern hides the first view and shows the confirm view and the
                // buttons row, so the second drawing goes to confirmPatternListener.
                binding.patternLockView.clearPattern()
                binding.setPatternText.text =
                    requireActivity().getString(R.string.txt_confirmpattern)
                binding.patternTitle.text =
                    requireActivity().getString(R.string.txt_drawpatternagain)

                binding.buttonsLayout.visibility = View.VISIBLE
                binding.patternLockView.visibility = View.GONE
                binding.patternLockViewConfirm.visibility = View.VISIBLE
            }
        }

        override fun onProgress(progressPattern: List<PatternLockView.Dot>) {
            Log.d(
                "patternTesting", "Pattern progress: " +
                        PatternHelper.patternToString(
                            binding.patternLockView,
                            progressPattern
                        )
            )
        }

        override fun onCleared() {
            binding.rootScrollView.setEnableScrolling(true)
            Log.d("patternTesting", "Pattern has been cleared")
        }

        // Stops the scroll view from stealing touch moves while a pattern is being drawn;
        // onComplete and onCleared undo this.
        override fun onStarted() {
            Log.d("patternTesting", "Pattern drawing started")
            binding.rootScrollView.setEnableScrolling(false)

        }
    }

    /**
     * Runs only on the confirm view, which is shown only after a first pattern of at least three
     * characters, so firstPattern is set by then.
     */
    val confirmPatternListener: PatternListener = object : PatternListener {
        override fun onComplete(pattern: List<PatternLockView.Dot>) {
            binding.rootScrollView.setEnableScrolling(true)
            Log.d(
                "patternTesting", "Pattern complete: " +
                        PatternHelper.patternToString(
                            binding.patternLockViewConfirm,
                            pattern
                        )
            )

            // set pattern
            confirmPattern = PatternHelper.patternToString(binding.patternLockViewConfirm, pattern)

            // Kotlin's equals on a nullable String also handles null. For example, first "0124"
            // and confirm "0125" do not match, so only the confirm view is cleared and the first
            // pattern is kept.
            if (!firstPattern.equals(confirmPattern)) {
                binding.patternTitle.text =
                    requireActivity().getString(R.string.txt_patternnotmatched)
                binding.patternLockViewConfirm.clearPattern()
            } else {
                // A match turns the confirm button green and lets it be clicked, which is the only
                // way to reach the recovery question screen.
                binding.setPatternText.text =
                    requireActivity().getString(R.string.txt_patternregistered)
                binding.patternTitle.text = requireActivity().getString(R.string.txt_newpattern)
                binding.confirmButton.setBackgroundResource(R.drawable.bg_btn_round_green)
                binding.confirmButton.setClickable(true)
                binding.confirmButton.setEnabled(true)
            }
        }

        override fun onProgress(progressPattern: List<PatternLockView.Dot>) {
            Log.d(
                "patternTesting", "Pattern progress: " +
                        PatternHelper.patternToString(
                            binding.patternLockViewConfirm,
                            progressPattern
                        )
            )
        }

        override fun onCleared() {
            binding.rootScrollView.setEnableScrolling(true)
            Log.d("patternTesting", "Pattern has been cleared")
        }

        override fun onStarted() {
            Log.d("patternTesting", "Pattern drawing started")
            binding.rootScrollView.setEnableScrolling(false)
        }
    }


    /**
     * Restores the starting screen and disables the confirm button again; firstPattern and
     * confirmPattern keep their old values until the next drawing overwrites them.
     */
    private fun resetPatternView(view: View) {
        binding.patternLockView.clearPattern()
        binding.patternLockViewConfirm.clearPattern()
        binding.setPatternText.text = requireActivity().getString(R.string.txt_setpattern)
        binding.patternTitle.text = requireActivity().getString(R.string.txt_setpattern_desc)
        binding.confirmButton.setBackgroundResource(R.drawable.bg_btn_round_unselected)
        binding.confirmButton.setClickable(false)
        binding.confirmButton.setEnabled(false)
        binding.buttonsLayout.visibility = View.GONE
        binding.patternLockView.visibility = View.VISIBLE
        binding.patternLockViewConfirm.visibility = View.GONE
    }

    private fun savePatternLock(view: View) {
        val answer = binding.answerInput.getText().toString()

        // Only an empty answer is refused, so an answer made only of spaces is accepted.
        if (answer.length == 0) {
            Toast.makeText(activity, "Answer must not be empty", Toast.LENGTH_SHORT).show()
        } else {

            // Each key is written with its own edit and apply. The result marks pattern as the
            // active lock type, with PIN and fingerprint switched off.
            prefs?.edit()?.putBoolean("passwordEnabled", true)?.apply()
            prefs?.edit()?.putBoolean("isPinEnabled", false)?.apply()
            prefs?.edit()?.putBoolean("isPatternEnabled", true)?.apply()
            prefs?.edit()?.putBoolean("isFingerprintEnabled", false)?.apply()
            // firstPattern equals the confirmed pattern here, because the confirm button is
            // enabled only when the two match.
            prefs?.edit()?.putString("patternCode", firstPattern)?.apply()

            prefs?.edit()?.putString("recoveryQuestion", recoveryQuestion)
                ?.apply()
            prefs?.edit()?.putString("recoveryAnswer", answer)?.apply()

            prefs?.edit()?.putBoolean("isPinEnabled", false)?.apply()
            // Replaces any stored PIN with the literal "n.a" so the pattern is the only active
            // code.
            prefs?.edit()?.putString("pinCode", "n.a")?.apply()

            Toast.makeText(activity, "Pattern Lock Created", Toast.LENGTH_SHORT).show()

            // Finishing the host activity after starting MainActivity keeps Back from returning to
            // this setup screen.
            startActivity(Intent(requireActivity(), MainActivity::class.java))
            requireActivity().finish()

        }
    }

    /**
     * Reached only through the confirm button, so the pattern is already confirmed when the
     * question and answer fields appear.
     */
    private fun showRecoveryView(view: View) {
        // show security question screen
        binding.patternLayout.visibility = View.GONE
        binding.securityQuestionLayout.visibility = View.VISIBLE
    }


    // Spinner Listener
    internal class QuestionSpinnerListener(
        private val list: ArrayList<QuestionItem>,
        private val activity: PatternLockSetupFragment
    ) :
        AdapterView.OnItemSelectedListener {
        /**
         * The Spinner also calls this for its first selection after the adapter is set, so
         * recoveryQuestion follows whatever item is shown, not only items the user taps.
         */
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

            // The list index matches the spinner position because onViewCreated passes the same
            // list to both the adapter and this listener.
            if (position >= 0) {
                val itemListClassCategory = list[position]
                val security_question = itemListClassCategory.text
                // Every callback, including the first, updates recoveryQuestion.
                activity.spinnerReady = true
                if (activity.spinnerReady) {

                    var question_string: String? = null

                    // The item text is checked against each question resource in turn, and a match
                    // stores that resource string. For example, choosing position 1 (nickname)
                    // sets recoveryQuestion to the txt_nickname text.
                    if (security_question == activity.requireActivity().getString(R.string.txt_nameoffirstparent)) {
                        question_string =
                            activity.requireActivity().getString(R.string.txt_nameoffirstparent)

                    } else if (security_question == activity.requireActivity()
                            .getString(R.string.txt_nickname)
                    ) {
                        question_string =
                            activity.requireActivity().getString(R.string.txt_nickname)

                    } else if (security_question == activity.requireActivity()
                            .getString(R.string.txt_schoolname) || security_question == activity.requireActivity()
                            .getString(R.string.txt_schoolname)
                    ) {
                        question_string =
                            activity.requireActivity().getString(R.string.txt_schoolname)

                    } else if (security_question == activity.requireActivity()
                            .getString(R.string.txt_childname)
                    ) {
                        question_string =
                            activity.requireActivity().getString(R.string.txt_childname)
                    } else if (security_question == activity.requireActivity().getString(R.string.txt_bornlocation)) {
                        // Born location stores the item text itself, which equals the
                        // txt_bornlocation string at this point.
                        question_string = security_question
                    } else {
                        // Text that matches none of the five questions leaves the previous
                        // recoveryQuestion in place.
                        return
                    }
                    activity.recoveryQuestion = question_string.toString()
                } else {
                    activity.spinnerReady = true
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Private preferences file that savePatternLock writes to; it must be loaded here, before
        // the finish button can be pressed.
        prefs = requireActivity().getSharedPreferences("prefBlockSite", AppCompatActivity.MODE_PRIVATE)

        val list = ArrayList<QuestionItem>()
        // The default equals the first list item, so saving without touching the spinner still
        // stores a question.
        recoveryQuestion = requireActivity().getString(R.string.txt_nameoffirstparent)
        // The order of these adds sets the spinner positions: 0 first parent, 1 nickname, 2
        // school, 3 born location, 4 child.
        list.add(QuestionItem(requireActivity().getString(R.string.txt_nameoffirstparent)))
        list.add(QuestionItem(requireActivity().getString(R.string.txt_nickname)))
        list.add(QuestionItem(requireActivity().getString(R.string.txt_schoolname)))
        list.add(QuestionItem(requireActivity().getString(R.string.txt_bornlocation)))
        list.add(QuestionItem(requireActivity().getString(R.string.txt_childname)))
        if (list.size > 0) {
            spinnerAdapter =
                FragmentSpinnerAdapter(
                    requireActivity(),
                    R.layout.item_spinner,
                    list,
                    resources
                )
            binding.spinner.adapter = spinnerAdapter
        }
        binding.spinner.onItemSelectedListener = QuestionSpinnerListener(list, this)

        // Each pattern view gets its own listener, so the first and confirm drawings update
        // separate fields.
        binding.patternLockView.addPatternLockListener(firstPatternListener)
        binding.patternLockViewConfirm.addPatternLockListener(confirmPatternListener)

        // listeners
        binding.clearButton.setOnClickListener {
            // Lets the user abandon the confirm step and draw a new first pattern.
            resetPatternView(it)
        }

        binding.finishButton.setOnClickListener {
            // Saves only if an answer was typed; otherwise a toast is shown and the screen stays.
            savePatternLock(it)
        }

        binding.confirmButton.setOnClickListener {
            // Clickable only after confirmPatternListener has seen matching patterns and enabled
            // the button.
            showRecoveryView(it)
        }
    }
}
