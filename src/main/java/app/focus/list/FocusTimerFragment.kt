/*
 * Lets the user set focus and break lengths in minutes, then drives a timer service through
 * intents and mirrors its progress on screen. onViewCreated loads the saved lengths from the
 * "prefBlockSite" preferences and restores the paused or running view when the service is already
 * up. It also wires the two input watchers, the buttons and a local broadcast receiver. Start goes
 * through onStartClick, the notification permission check on API 33 and up, then startFocusTimer,
 * which saves the lengths and sends "start"; pause, resume and stop send their own event strings
 * through sendServiceEvent. The service reports back with "updateFocusTimerDuration" broadcasts,
 * which timerReceiver turns into timer text, dial label, progress and status colour, while the
 * pause flag is kept in BlockerState rather than in the fragment.
 */
package app.focus.list

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.ads.InterstitialAdManager
import app.blocker.screen.AccessChecker
import app.blocker.screen.BlockerState
import app.blocker.screen.BlockerUtils
import app.database.coroutines.RoomBlockListViewModel
import app.ui.binding.TimerSetupBinding
import com.evvirio.website.blocker.app.R
import com.evvirio.website.blocker.app.focusmode.service.FocusModeServiceApex
import androidx.core.app.ActivityCompat as ActivityHelper
import androidx.core.content.ContextCompat as ContextHelper
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class FocusTimerFragment : Fragment() {
    /**
     * Set in onCreateView and used by every other method, so no view work can happen before
     * onCreateView has run.
     */
    lateinit var binding: TimerSetupBinding
    lateinit var rootView: View
    /**
     * Assigned in onViewCreated; holds "focusTime" and "breakTime" in minutes, written by
     * startFocusTimer, and "remainingTime" in milliseconds, read when the timer is paused.
     */
    lateinit var prefBlockSite: SharedPreferences
    var timerHelper: RoomBlockListViewModel? = null
    /**
     * Created in onViewCreated and used only by onStopResult.
     */
    var focusController: AccessChecker? = null
    /**
     * Holds only the settings dialog from onRequestPermissionsResult, so onDestroy can dismiss it
     * if it is still showing.
     */
    var alertDialog: AlertDialog? = null

    /**
     * Enables Start and clears the error only when the focus field holds 1 to 999; empty text or a
     * value such as 1000 disables Start, outlines the field red and shows txtError. It looks at
     * its own field alone, so Start can be enabled while the break field is bad, which is why
     * onStartClick checks both fields again.
     */
    private val focusTimeWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Not needed here, but must override for TextWatcher
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Not needed here, logic is applied after the text changes completely
        }

        override fun afterTextChanged(s: Editable?) {
            if (s != null && s.isNotEmpty()) {
                val inputValue = s.toString().toInt()
                if (inputValue in 1..999) {
                    binding.btnStart.setBackgroundResource(R.drawable.bg_btn_full_rounded)
                    binding.btnStart.isClickable = true
                    binding.btnStart.isEnabled = true
                    binding.edFocusTime.setBackgroundResource(R.drawable.bg_button_main_stroked)
                    binding.txtError.visibility = View.GONE
                } else {
                    binding.btnStart.setBackgroundResource(R.drawable.bg_btn_half_round_unselected)
                    binding.btnStart.isClickable = false
                    binding.btnStart.isEnabled = false
                    binding.edFocusTime.setBackgroundResource(R.drawable.bg_button_main_stroked_red)
                    binding.txtError.visibility = View.VISIBLE
                }
            } else {
                binding.btnStart.setBackgroundResource(R.drawable.bg_btn_half_round_unselected)
                binding.btnStart.isClickable = false
                binding.btnStart.isEnabled = false
                binding.edFocusTime.setBackgroundResource(R.drawable.bg_button_main_stroked_red)
                binding.txtError.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same rule as focusTimeWatcher for the break field; both watchers drive the same Start button
     * and txtError, so whichever ran last decides their state.
     */
    private val breakTimeWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Not needed here, but must override for TextWatcher
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Not needed here, logic is applied after the text changes completely
        }

        override fun afterTextChanged(s: Editable?) {
            if (s != null && s.isNotEmpty()) {
                val inputValue = s.toString().toInt()
                if (inputValue in 1..999) {
                    binding.btnStart.setBackgroundResource(R.drawable.bg_btn_full_rounded)
                    binding.btnStart.isClickable = true
                    binding.btnStart.isEnabled = true
                    binding.edBreakTime.setBackgroundResource(R.drawable.bg_button_main_stroked)
                    binding.txtError.visibility = View.GONE
                } else {
                    binding.btnStart.setBackgroundResource(R.drawable.bg_btn_half_round_unselected)
                    binding.btnStart.isClickable = false
                    binding.btnStart.isEnabled = false
                    binding.edBreakTime.setBackgroundResource(R.drawable.bg_button_main_stroked_red)
                    binding.txtError.visibility = View.VISIBLE
                }
            } else {
                binding.btnStart.setBackgroundResource(R.drawable.bg_btn_half_round_unselected)
                binding.btnStart.isClickable = false
                binding.btnStart.isEnabled = false
                binding.edBreakTime.setBackgroundResource(R.drawable.bg_button_main_stroked_red)
                binding.txtError.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Inflates the layout and binds it; rootView and binding.root refer to the same view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_timer_setup_apex, container, false)
        binding = TimerSetupBinding.bind(rootView)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        prefBlockSite = requireActivity().getSharedPreferences("prefBlockSite", android.content.Context.MODE_PRIVATE)
        timerHelper = RoomBlockListViewModel(requireActivity())
        focusController = AccessChecker(requireActivity())

        // A maximum of 100 lets the percentages from phaseProgress fill the bar directly.
        binding.progressBar.progressMax = 100f

        // When the service is already running, the paused branch restores timer text, progress and
        // dial from the saved "remainingTime", while the running branch only sets status and
        // button text and leaves the rest to the next broadcast.
        if (BlockerState.helper.isServiceRunning(FocusModeServiceApex::class.java, requireActivity())) {
            /* all the required values is empty when focus timer is still running, so we need to update value from shared pref or pass via intent*/
            val isFocusPaused = BlockerState.focusPaused
            // togglePause sets focusPaused on pause, so false means the timer is running and
            // blocking.
            if (!isFocusPaused) {
                binding.txtStatus.text = getString(R.string.focus_mode_items_are_blocked)
                binding.txtStatus.setTextColor(requireActivity().resources.getColor(R.color.green))
                binding.btnPauseResume.text = getString(R.string.pause)
            } else {
                binding.txtStatus.text = getString(R.string.focus_mode_is_paused)
                binding.txtStatus.setTextColor(requireActivity().resources.getColor(R.color.red))
                binding.btnPauseResume.text = getString(R.string.resume)
                val remainingTime = prefBlockSite.getLong("remainingTime", 0)
                binding.txtTimer.text = BlockerState.helper.formatDuration(remainingTime)
                binding.progressBar.progress = phaseProgress(remainingTime)
                // Levels 1, 2 and 3 map to the three labels below; any other value leaves txtDial
                // unchanged.
                when (BlockerState.helper.getDurationLevel(remainingTime)) {
                    1 -> {
                        binding.txtDial.text = "hr : min : sec"
                    }

                    2 -> {
                        binding.txtDial.text = "min : sec"
                    }

                    3 -> {
                        binding.txtDial.text = "sec"
                    }
                }
            }
        }

        // The text is set before the watchers are attached, so loading saved values does not run
        // their checks; the defaults 25 and 5 match those in phaseProgress.
        binding.edFocusTime.setText(prefBlockSite.getInt("focusTime", 25).toString())
        binding.edBreakTime.setText(prefBlockSite.getInt("breakTime", 5).toString())

        // listeners
        binding.edFocusTime.addTextChangedListener(focusTimeWatcher)
        binding.edBreakTime.addTextChangedListener(breakTimeWatcher)

        binding.btnStart.setOnClickListener { view -> onStartClick(view) }

        binding.btnStop.setOnClickListener { view -> showStopDialog(view) }

        binding.btnPauseResume.setOnClickListener { view -> togglePause(view) }

        // timerReceiver is a property initialised when the fragment is constructed, so it already
        // exists here even though it is declared further down; it stays registered until
        // onDestroy.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(timerReceiver, IntentFilter("updateFocusTimerDuration"))
    }

    /**
     * Refuses to start with an empty focus list and shows a toast instead. Otherwise it stores
     * both lengths before sending "start", so phaseProgress later divides by the lengths of this
     * run. It then swaps the setup views for the timer views and shows an interstitial ad whose
     * result goes to onStopResult. It parses both fields with toInt, so both must hold numbers
     * when it runs.
     */
    fun startFocusTimer() {
        if (FocusListFragment.listSize > 0) {
            prefBlockSite.edit().putInt("focusTime", binding.edFocusTime.text.toString().toInt()).apply()
            prefBlockSite.edit().putInt("breakTime", binding.edBreakTime.text.toString().toInt()).apply()
            binding.layoutSetup.visibility = View.GONE
            binding.layoutTimer.visibility = View.VISIBLE
            sendServiceEvent("start")
            binding.btnStart.visibility = View.GONE
            binding.layoutControls.visibility = View.VISIBLE

            // show interstitial ads on timer start button click
            InterstitialAdManager.getInstance().showAd(requireActivity()) { onStopResult(it) }

        } else {
            Toast.makeText(requireActivity(), getString(R.string.empty_focus_list), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A field that is empty or not a number becomes 0 through toIntOrNull and fails the range, so
     * "abc" or "" in either field gives the invalid-input toast. Below API 33 the timer starts at
     * once; on 33 and up without permission it asks for it, and onRequestPermissionsResult starts
     * the timer once granted.
     */
    private fun onStartClick(view: View) {
        if ((binding.edFocusTime.text.toString().toIntOrNull() ?: 0) in 1..999 && (binding.edBreakTime.text.toString().toIntOrNull() ?: 0) in 1..999) {
            // Notification is required for foreground service timer. where POST notification permission is needed for API 33+
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || hasNotificationPermission())
                startFocusTimer()
            else requestNotificationPermission()
        } else {
            Toast.makeText(requireActivity(), getString(R.string.invalid_input), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Both buttons share one listener, and onStopDialogClick tells them apart by the button
     * constant it receives.
     */
    private fun showStopDialog(view: View) {
        val listener = DialogInterface.OnClickListener { dialog, which ->
            onStopDialogClick(dialog, which)
        }
        AlertDialog.Builder(requireActivity())
            .setMessage(getString(R.string.txt_stop_focus_desc))
            .setTitle(R.string.stop_focus).setIcon(R.drawable.ic_icon_alert)
            .setPositiveButton(R.string.txt_yes,listener).setNegativeButton(R.string.txt_no, listener)
            .show()
    }

    private fun onStopDialogClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> {
                dialog?.dismiss()
            }

            // Yes sends "stop" and returns the screen to setup mode, resetting the button label to
            // pause so the next run starts with it.
            DialogInterface.BUTTON_POSITIVE -> {
                sendServiceEvent("stop")
                binding.btnPauseResume.text = getString(R.string.pause)
                binding.txtDial.text = ""
                binding.txtTimer.text = ""
                binding.txtStatus.text = ""
                binding.layoutSetup.visibility = View.VISIBLE
                binding.layoutTimer.visibility = View.GONE
                binding.btnStart.visibility = View.VISIBLE
                binding.layoutControls.visibility = View.GONE
            }
        }
    }

    /**
     * The percentage of the current phase left. The time is in milliseconds and the base in
     * minutes, so 10 minutes left of a 25-minute focus gives 600 / (25 * 60) * 100 = 40. The base
     * is focusTime when BlockerState.helper.focusPhase is set, otherwise breakTime.
     */
    private fun phaseProgress(millisLeft: Long): Float {
        // Picks the length of the phase the helper reports, with the same defaults used to fill
        // the fields in onViewCreated.
        val base = if (BlockerState.helper.focusPhase) prefBlockSite.getInt("focusTime", 25) else prefBlockSite.getInt("breakTime", 5)
        // Whole seconds are taken first with integer division, so 59,999 ms left counts as 59
        // seconds.
        return ((millisLeft / 1000).toFloat() / (base * 60)) * 100
    }

    /*called when the interstitial ad shown on timer start is done*/
    private fun onStopResult(isClosed: Boolean) {
        // The activity is finished whether or not the ad reports isClosed; only the updateState(0)
        // call depends on it.
        if (isClosed) {
            focusController?.updateState(0)
        }
        requireActivity().finish()
    }

    /*
    * toggle pause and resume of timer*/
    private fun togglePause(view: View) {
        // Reads the flag through BlockerState.helper and writes it through BlockerState; the event
        // sent and the labels always change together, so the button reads pause while running and
        // resume while paused.
        if (BlockerState.helper.focusPaused) {
            //service resume action
            BlockerState.focusPaused = false
            sendServiceEvent("resume")
            binding.btnPauseResume.text = getString(R.string.pause)
            binding.txtStatus.text = getString(R.string.focus_mode_items_are_blocked)
            binding.txtStatus.setTextColor(requireActivity().resources.getColor(R.color.green))
        } else {
            //service pause action
            BlockerState.focusPaused = true
            sendServiceEvent("pause")
            binding.btnPauseResume.text = getString(R.string.resume)
            binding.txtStatus.text = getString(R.string.focus_mode_is_paused)
            binding.txtStatus.setTextColor(requireActivity().resources.getColor(R.color.red))
        }
    }

    /* broadcast receiver for counter*/
    private val timerReceiver = object : BroadcastReceiver() {
        // Handles two groups of extras, which may arrive in one intent. A "value" string with its
        // "type" sets timer text and dial label, and a positive "timeLeft" in milliseconds moves
        // the bar. A positive "updateProgressMax" marks a phase change, with "isFocusTimer"
        // choosing between the green blocking status and the golden break status.
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.getStringExtra("value") != null) {
                binding.txtTimer.text = intent.getStringExtra("value")
                // A missing "type" counts as 1, the hours label.
                when (intent.getIntExtra("type", 1)) {
                    1 -> {
                        binding.txtDial.text = "hr : min : sec"
                    }

                    2 -> {
                        binding.txtDial.text = "min : sec"
                    }

                    3 -> {
                        binding.txtDial.text = "sec"
                    }
                }
                // A zero or missing "timeLeft" leaves the bar where it was instead of emptying it.
                if (intent.getLongExtra("timeLeft", 0) > 0) {
                    binding.progressBar.progress = phaseProgress(intent.getLongExtra("timeLeft", 0))
                }
            }
            if (intent.getIntExtra("updateProgressMax", 0) > 0) {
                if (intent.getBooleanExtra("isFocusTimer", false)) {
                    binding.txtStatus.text = getString(R.string.focus_mode_items_are_blocked)
                    binding.txtStatus.setTextColor(requireActivity().resources.getColor(R.color.green))
                } else {
                    binding.txtStatus.text = getString(R.string.break_time) + "!"
                    binding.txtStatus.setTextColor(requireActivity().resources.getColor(R.color.golden))
                }

            }
        }
    }

    /**send custom event to services for start, stop, pause, resume*/
    fun sendServiceEvent(s: String) {
        // The event string travels in the "events" extra; from API 26 the service is started with
        // startForegroundService, earlier with startService, and each call delivers the intent to
        // the running or newly started service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val serviceIntent = Intent(requireActivity(), FocusModeServiceApex::class.java)
            serviceIntent.putExtra("events", s)
            requireActivity().startForegroundService(serviceIntent)
        } else requireActivity().startService(Intent(activity, FocusModeServiceApex::class.java).putExtra("events", s))
    }


    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        // Shows the timer views whenever the service is running, for example when the user comes
        // back to this screen while a timer runs.
        if (BlockerState.helper.isServiceRunning(FocusModeServiceApex::class.java, requireActivity())) {
            binding.layoutSetup.visibility = View.GONE
            binding.layoutTimer.visibility = View.VISIBLE
            binding.btnStart.visibility = View.GONE
            binding.layoutControls.visibility = View.VISIBLE
        }

        // The flag is cleared before the check so a later resume does not start the timer again;
        // the timer starts only if the permission was granted in settings meanwhile.
        if (BlockerUtils.notificationSettingsOpened) {
            //Reset the flag
            BlockerUtils.notificationSettingsOpened = false
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && hasNotificationPermission()) startFocusTimer()
        }
    }


    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        // Dismisses the settings dialog if it is up, then undoes what onViewCreated attached: the
        // broadcast receiver and both text watchers.
        if (alertDialog != null && alertDialog!!.isShowing) {
            alertDialog!!.dismiss()
        }
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(timerReceiver)
        binding.edFocusTime.removeTextChangedListener(focusTimeWatcher)
        binding.edBreakTime.removeTextChangedListener(breakTimeWatcher)
        super.onDestroy()
    }


    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Request code 101 is the one onRequestPermissionsResult matches.
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 101)
        }
    }

    fun hasNotificationPermission(): Boolean {
        // Returns false below API 33, so callers check the version first, as onStartClick does.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextHelper
            .checkSelfPermission(requireActivity(), Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // An empty grantResults, as when the request is interrupted, counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, start the focus timer
                startFocusTimer()
            } else {
                // ask again while a rationale may still be shown, otherwise point the user to settings
                if (ActivityHelper.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.POST_NOTIFICATIONS)) {
                    requestNotificationPermission()
                } else {
                    // Kept in alertDialog so onDestroy can dismiss it.
                    alertDialog = BlockerUtils.createSettingsDialog(requireActivity(), "notification")
                    alertDialog?.show()
                }
            }
        }
    }
}
