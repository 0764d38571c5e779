/*
 * Lets the user turn on fingerprint unlock from a switch, then collects a recovery question and
 * answer before saving the lock settings to the "prefBlockSite" preferences. Checking the switch
 * asks BlockerState.helper whether the device can verify, and on "Verified" swaps the switch
 * layout for the question layout; unchecking it, or a failed check, clears every lock key if
 * fingerprint was saved. The spinner listener keeps recoveryQuestion current, and the Finish
 * button stores it with the answer and opens MainActivity. The host activity's back action reaches
 * onAction, which acts only while lockType is fingerprint, as set when this page becomes visible.
 */
package app.patternlock

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.blocker.screen.BlockerState
import app.blocklist.FragmentSpinnerAdapter
import app.ui.binding.FingerprintApexBinding
import com.evvirio.website.blocker.app.R
import com.evvirio.website.blocker.app.activites.MainActivity
import com.evvirio.website.blocker.app.applock.ActivityAppLockApex
import logging.ErrorLogger
import app.model.QuestionItem

class FingerprintFragment : Fragment(), ActivityAppLockApex.OnBackActionListener {

    /**
     * Opened in onViewCreated; the !! reads in the switch listener and in onAction rely on that
     * having run first.
     */
    var preferences: SharedPreferences? = null
    var spinnerReady = false
    /**
     * Stored under "recoveryQuestion" by the Finish button; the spinner listener overwrites it
     * with the chosen question's text.
     */
    var recoveryQuestion: String = ""
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException, which the catch in onAction would log.
     */
    lateinit var binding: FingerprintApexBinding
    /**
     * Last read value of the saved "isFingerprintEnabled" flag, used to put the switch back to the
     * stored state.
     */
    var fingerprintEnabled = false
    var adapter: FragmentSpinnerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated without the container, and its root becomes the fragment's view.
        binding = FingerprintApexBinding.inflate(layoutInflater)

        return binding.root
    }

    /**
     * Only the visible case writes the static lockType; hiding the page leaves it set, so another
     * page has to overwrite it before onAction stops acting here.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Fragment is visible to the user
            Log.d("fingerprintFrag", "visibled")
            ActivityAppLockApex.lockType = ActivityAppLockApex.LOCK_FINGERPRINT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        preferences = requireActivity().getSharedPreferences("prefBlockSite", Context.MODE_PRIVATE)

        // The listener slot is static and holds only the most recently set listener, so this
        // fragment receives back actions only while it is the one stored.
        ActivityAppLockApex.listener = this

        // Spinner positions follow this order, so position 0 matches the default question set
        // below.
        val list = arrayListOf<QuestionItem>()
        // Default question, used until the spinner reports its selection.
        recoveryQuestion = requireActivity().getString(R.string.txt_nameoffirstparent)
        list.add(QuestionItem(requireActivity().getString(R.string.txt_nameoffirstparent)))
        list.add(QuestionItem(requireActivity().getString(R.string.txt_nickname)))
        list.add(QuestionItem(requireActivity().getString(R.string.txt_schoolname)))
        list.add(QuestionItem(requireActivity().getString(R.string.txt_bornlocation)))
        list.add(QuestionItem(requireActivity().getString(R.string.txt_childname)))

        if(list.isNotEmpty()) {
            adapter = FragmentSpinnerAdapter(requireActivity(), R.layout.item_spinner, list, resources)
            binding.spinner.adapter = adapter
        }

        // The listener gets the same list as the adapter, so a selected position indexes the item
        // the spinner shows.
        binding.spinner.onItemSelectedListener = SpinnerItemListener(list, this)

        binding.layoutFingerprint.visibility = View.VISIBLE
        binding.layoutSecurityQuestion.visibility = View.GONE
        binding.layoutData.visibility = View.VISIBLE
        binding.layoutUnsupported.visibility = View.GONE

        // The switch is set before its listener is attached, so restoring the saved state runs
        // neither the device check nor the reset.
        fingerprintEnabled = preferences!!.getBoolean("isFingerprintEnabled", false)

        binding.switchFingerprint.setCheckedImmediately(fingerprintEnabled)

        binding.switchFingerprint.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                // Android 9 (API 28) and later ask for biometric status, older versions for
                // fingerprint status; either result is "Verified" or a message shown to the user.
                val fingerprintCheck = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    BlockerState.helper.getBiometricStatus(requireActivity())
                } else {
                    BlockerState.helper.getFingerprintStatus(requireActivity())
                }

                Log.d("fingerTesting", "check : ${fingerprintCheck}")
                // On "Verified" the question layout is shown and the listener returns early, so
                // nothing is saved or cleared until Finish.
                if (fingerprintCheck == "Verified") {
                    showFingerprintLayout()
                    return@setOnCheckedChangeListener
                }
                showToast(fingerprintCheck)
                // Unchecking re-enters this listener with b false, so both paths end in the
                // saved-flag check below.
                binding.switchFingerprint.isChecked = false
            }
            // switched off or check failed: clear all lock settings only if fingerprint was saved
            if (preferences!!.getBoolean("isFingerprintEnabled", false)) resetAuthPreferences()
        }

        // With a non-empty answer, Finish enables fingerprint, turns pin and pattern off with
        // their codes set to "n.a", and saves the question and answer; each key gets its own
        // apply, which commits asynchronously. An empty answer only shows a toast and saves
        // nothing.
        binding.btnFinish.setOnClickListener {
            val answer = binding.etAnswer.text.toString()
            if (answer.isEmpty()) {
                Toast.makeText(activity, "Answer must not be empty", Toast.LENGTH_SHORT).show()
            } else {
                preferences?.edit()?.putBoolean("passwordEnabled", true)?.apply()
                preferences?.edit()?.putBoolean("isPinEnabled", false)?.apply()
                preferences?.edit()?.putBoolean("isPatternEnabled", false)?.apply()
                preferences?.edit()?.putBoolean("isFingerprintEnabled", true)?.apply()
                preferences?.edit()?.putString("patternCode", "n.a")?.apply()
                preferences?.edit()?.putString("pinCode", "n.a")?.apply()
                preferences?.edit()?.putString("recoveryQuestion", recoveryQuestion)?.apply()
                preferences?.edit()?.putString("recoveryAnswer", answer)?.apply()
                Toast.makeText(activity, "Fingerprint Enabled", Toast.LENGTH_SHORT).show()
                startActivity(Intent(requireActivity(), MainActivity::class.java))
                requireActivity().finish()
            }
        }
    }

    /**
     * Swaps only the two step layouts; layoutData stays visible.
     */
    private fun showFingerprintLayout() {
        binding.layoutFingerprint.visibility = View.GONE
        binding.layoutSecurityQuestion.visibility = View.VISIBLE
    }

    /**
     * Turns every lock method off and sets the codes to "n.a" and the recovery fields to "N.A",
     * leaving no lock configured.
     */
    private fun resetAuthPreferences() {
        preferences?.edit()?.putBoolean("passwordEnabled", false)?.apply()
        preferences?.edit()?.putBoolean("isPinEnabled", false)?.apply()
        preferences?.edit()?.putBoolean("isPatternEnabled", false)?.apply()
        preferences?.edit()?.putBoolean("isFingerprintEnabled", false)?.apply()
        preferences?.edit()?.putString("patternCode", "n.a")?.apply()
        preferences?.edit()?.putString("pinCode", "n.a")?.apply()
        preferences?.edit()?.putString("recoveryQuestion", "N.A")?.apply()
        preferences?.edit()?.putString("recoveryAnswer", "N.A")?.apply()
    }

    private fun enableFingerprintAuth() {
        preferences?.edit()?.putBoolean("passwordEnabled", true)?.apply()
        preferences?.edit()?.putBoolean("isPinEnabled", false)?.apply()
        preferences?.edit()?.putBoolean("isPatternEnabled", false)?.apply()
        preferences?.edit()?.putBoolean("isFingerprintEnabled", true)?.apply()
        preferences?.edit()?.putString("patternCode", "n.a")?.apply()
        preferences?.edit()?.putString("pinCode", "n.a")?.apply()
        preferences?.edit()?.putString("recoveryQuestion", "N.A")?.apply()
        preferences?.edit()?.putString("recoveryAnswer", "N.A")?.apply()
        Toast.makeText(activity, "Fingerprint Enabled", Toast.LENGTH_SHORT).show()
    }

    private fun showToast(message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Nested rather than inner, so it reaches the fragment through the passed reference; it must
     * be built with the same list the adapter shows.
     */
    class SpinnerItemListener(private val items: ArrayList<QuestionItem>, val fragment: FingerprintFragment) :
        AdapterView.OnItemSelectedListener {
        override fun onItemSelected(
            parent: AdapterView<*>?,
            view: View?,
            index: Int,
            id: Long
        ) {
            // A negative position is ignored. Example: position 2 gives the school-name item, and
            // recoveryQuestion becomes that string.
            if (index >= 0) {
                // getting text from spinner
                val itemText = items[index]
                val text = itemText.text

                // Every callback, including the first, updates recoveryQuestion.
                fragment.spinnerReady = true
                if (fragment.spinnerReady) {

                    // Each branch compares the item text with one question string and stores the
                    // match; text matching none of them returns without changing recoveryQuestion.
                    fragment.recoveryQuestion =
                        if (text == fragment.requireActivity().getString(R.string.txt_nameoffirstparent)) fragment.requireActivity().getString(
                            R.string.txt_nameoffirstparent
                        )
                        else if (text == fragment.requireActivity().getString(R.string.txt_nickname)) fragment.requireActivity()
                            .getString(
                                R.string.txt_nickname
                            )
                        else if (text == fragment.requireActivity().getString(R.string.txt_schoolname) || text == fragment.requireActivity()
                                .getString(R.string.txt_schoolname)
                        ) fragment.requireActivity().getString(
                            R.string.txt_schoolname
                        )
                        else if (text == fragment.requireActivity()
                                .getString(R.string.txt_childname)
                        ) fragment.requireActivity().getString(
                            R.string.txt_childname
                        )
                        else if (text == fragment.requireActivity().getString(R.string.txt_bornlocation)) text
                        else return
                } else {
                    fragment.spinnerReady = true
                }
            }
        }

        /**
         * Keeps the last chosen question.
         */
        override fun onNothingSelected(parent: AdapterView<*>?) {

        }

    }

    /**
     * Back action from the host activity: on the question step it resets the switch and returns to
     * the switch step without saving anything, otherwise it finishes the activity. Errors such as
     * an unset binding or a detached fragment are logged, not thrown.
     */
    override fun onAction() {
        try {
            // Any other lock type makes this call do nothing.
            if (ActivityAppLockApex.lockType == ActivityAppLockApex.LOCK_FINGERPRINT) {
                if (binding.layoutSecurityQuestion.visibility == View.VISIBLE) {
                    //reset layout
                    fingerprintEnabled = preferences!!.getBoolean("isFingerprintEnabled", false)
                    // If the saved flag is false, unchecking here fires the switch listener, which
                    // leaves the lock settings as saved.
                    binding.switchFingerprint.isChecked = fingerprintEnabled
                    binding.layoutFingerprint.visibility = View.VISIBLE
                    binding.layoutSecurityQuestion.visibility = View.GONE
                } else {
                    requireActivity().finish()
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, StringBuilder("Error : "), "fingerprintFrag")
        }
    }
}
