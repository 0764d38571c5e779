/*
 * Runs a three-step PIN lock setup inside one screen: enter a PIN, confirm it, then pick a
 * recovery question and type an answer. onViewCreated loads the "prefBlockSite" preferences, fills
 * the question spinner and wires the text watcher and the three buttons. Each button handler
 * checks the input and changes which views are visible, so the steps run in order on a single
 * password field. pinCode, recoveryQuestion and prefs are shared between the handlers and the
 * spinner listener. The final step writes every setting to preferences, starts MainActivity and
 * finishes the current activity.
 */
package app.patternlock

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.evvirio.website.blocker.app.R
import com.evvirio.website.blocker.app.activites.MainActivity
import com.evvirio.website.blocker.app.applock.ActivityAppLockApex
import app.blocklist.FragmentSpinnerAdapter
import app.model.QuestionItem
import app.ui.binding.PinLockBinding

class PinSetupFragment : Fragment() {

    lateinit var binding: PinLockBinding
    /**
     * Holds the first PIN between step one and the confirmation step; it is null until Continue is
     * pressed.
     */
    var pinCode: String? = null
    var confirmPin: String? = null
    var questionAdapter: FragmentSpinnerAdapter? = null
    /**
     * Written by QuestionSelectedListener, which sets it to true before reading it.
     */
    var spinnerTouched: Boolean = false
    var prefs: SharedPreferences? = null
    /**
     * Replaced in onViewCreated by the first spinner entry, so this literal only stands until the
     * view exists.
     */
    var recoveryQuestion: String = "Name of your first pet ?"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Applies to the whole host activity window: the window pans so the focused field stays
        // above the soft keyboard.
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_PAN
        )
        binding = PinLockBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            Log.d("fingerprintFrag", "pin code visibled")
            // The shared lock type is set to 2 whenever this page becomes visible to the user.
            ActivityAppLockApex.lockType = 2
        }
    }


    private val pinWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        // Only Continue is toggled here, and only for lengths 4 to 8 inclusive: "1234" enables it,
        // while "123" or "123456789" disables it.
        override fun afterTextChanged(s: Editable) {
            if (s.length in 4..8) {
                binding.btnContinue.setBackgroundResource(R.drawable.bg_btn_round_green)
                binding.btnContinue.isClickable = true
                binding.btnContinue.isEnabled = true
            } else {
                binding.btnContinue.setBackgroundResource(R.drawable.bg_btn_round_unselected)
                binding.btnContinue.isClickable = false
                binding.btnContinue.isEnabled = false
            }
        }

    }

    /**
     * Step one: an empty entry keeps the field as it is, and a too-short entry clears it. A valid
     * PIN clears the field for re-entry and swaps Continue for OK.
     */
    private fun onFirstPinClicked(v: View?) {
        pinCode = binding.etPassword.text.toString()

        if (pinCode!!.isEmpty()) {
            binding.txtPinTitle.text =
                requireActivity().getString(R.string.txt_pinempty)
            return
        } else if (pinCode!!.length < 4) {
            binding.txtPinTitle.text =
                requireActivity().getString(R.string.txt_digit)
            binding.etPassword.setText("")
            return
        } else {
            binding.txtPinTitle.text =
                requireActivity().getString(R.string.txt_confirmpin)
            // Clearing the field fires the watcher, which disables Continue even though Continue
            // is hidden on the next line.
            binding.etPassword.setText("")
            binding.btnContinue.visibility = View.GONE
            binding.btnOk.visibility = View.VISIBLE
        }
    }


    /**
     * Step two: the PIN must have at least 4 characters and equal the saved pinCode. For example,
     * "1234" then "1243" shows the not-matched text and keeps the entry. A match hides the PIN
     * layout and shows the security-question layout.
     */
    private fun onConfirmPinClicked(v: View?) {
        confirmPin = binding.etPassword.text.toString()

        if (confirmPin!!.length < 4) {
            binding.txtPinTitle.text =
                requireActivity().getString(R.string.txt_digit)
        } else if (!pinCode.equals(confirmPin)) {
            binding.txtPinTitle.text =
                requireActivity().getString(R.string.txt_pinnotmatched)
        } else {
            binding.etPassword.setText("")
            binding.layoutPin.visibility = View.GONE
            binding.layoutSecurityQuestion.visibility = View.VISIBLE
        }

    }


    /**
     * Step three: an empty answer only shows a toast. Otherwise it enables the PIN, turns off the
     * pattern and fingerprint flags, stores "n.a" as the pattern and saves the PIN, question and
     * answer.
     */
    private fun onSaveClicked(v: View?) {
        val answer = binding.etAnswer.text.toString()

        if (answer.isEmpty()) {
            Toast.makeText(activity, "Answer must not be empty", Toast.LENGTH_SHORT).show()
        } else {
            // Each key is committed with its own edit and apply. prefs is always set in
            // onViewCreated before the buttons are wired.
            prefs?.edit()?.putBoolean("passwordEnabled", true)?.apply()
            prefs?.edit()?.putBoolean("isPinEnabled", true)?.apply()
            prefs?.edit()?.putBoolean("isPatternEnabled", false)?.apply()
            prefs?.edit()?.putBoolean("isFingerprintEnabled", false)?.apply()
            prefs?.edit()?.putString("patternCode", "n.a")?.apply()
            prefs?.edit()?.putString("pinCode", pinCode)?.apply()
            prefs?.edit()?.putString("recoveryQuestion", recoveryQuestion)?.apply()
            prefs?.edit()?.putString("recoveryAnswer", answer)?.apply()
            Toast.makeText(activity, "Pin Code Created", Toast.LENGTH_SHORT).show()
            startActivity(Intent(requireActivity(), MainActivity::class.java))
            requireActivity().finish()
        }
    }


    override fun onDestroy() {
        binding.etPassword.removeTextChangedListener(pinWatcher)
        super.onDestroy()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the button listeners are set, because onSaveClicked reads prefs.
        prefs = requireActivity().getSharedPreferences("prefBlockSite", Context.MODE_PRIVATE)

        val list: ArrayList<QuestionItem> = ArrayList()
        list.add(QuestionItem(requireActivity().getString(R.string.txt_nameoffirstparent)))
        list.add(QuestionItem(requireActivity().getString(R.string.txt_nickname)))
        list.add(QuestionItem(requireActivity().getString(R.string.txt_schoolname)))
        list.add(QuestionItem(requireActivity().getString(R.string.txt_bornlocation)))
        list.add(QuestionItem(requireActivity().getString(R.string.txt_childname)))
        // Matches position 0 of the list, so the stored question is right even if the user never
        // touches the spinner.
        recoveryQuestion = requireActivity().getString(R.string.txt_nameoffirstparent)
        if (list.size > 0) {
            questionAdapter = FragmentSpinnerAdapter(
                requireActivity(),
                R.layout.item_spinner,
                list, resources
            )
            binding.spinner.adapter = questionAdapter
        }

        binding.spinner.onItemSelectedListener = QuestionSelectedListener(list, this)
        binding.etPassword.addTextChangedListener(pinWatcher)
        binding.btnContinue.setOnClickListener {
            onFirstPinClicked(it)
        }

        binding.btnOk.setOnClickListener {
            onConfirmPinClicked(it)
        }

        binding.btnFinish.setOnClickListener {
            onSaveClicked(it)
        }

    }

    /**
     * Maps the chosen spinner row to recoveryQuestion by comparing its text with each question
     * string resource. A row whose text matches none of them leaves the current question
     * unchanged.
     */
    class QuestionSelectedListener(
        val list: ArrayList<QuestionItem>,
        val fragment: PinSetupFragment
    ) :
        AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {

            if (pos >= 0) {
                // The list and the adapter's list are the same object, so the row at pos always
                // has an entry here.
                val selectedItem = list[pos].text

                // Every callback, including the first, updates the question.
                fragment.spinnerTouched = true
                if (fragment.spinnerTouched) {

                    when (selectedItem) {
                        fragment.requireActivity().getString(R.string.txt_nameoffirstparent) -> fragment.recoveryQuestion =
                            fragment.requireActivity().getString(R.string.txt_nameoffirstparent)
                        fragment.requireActivity().getString(R.string.txt_nickname) -> fragment.recoveryQuestion =
                            fragment.requireActivity().getString(R.string.txt_nickname)
                        fragment.requireActivity().getString(R.string.txt_schoolname),
                        fragment.requireActivity().getString(R.string.txt_schoolname) -> fragment.recoveryQuestion =
                            fragment.requireActivity().getString(R.string.txt_schoolname)
                        // The matched text is stored as it is, which is the same value the other
                        // branches reload from resources.
                        fragment.requireActivity().getString(R.string.txt_bornlocation) -> fragment.recoveryQuestion = selectedItem
                        fragment.requireActivity()
                            .getString(R.string.txt_childname) -> fragment.recoveryQuestion =
                            fragment.requireActivity().getString(R.string.txt_childname)
                    }
                } else {
                    fragment.spinnerTouched = true
                }

            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {

        }
    }


}
