/*
 * Lets the user choose when blocking applies: one of four schedule types, a start and stop time,
 * and a set of weekdays, all kept in the "prefBlockSite" preferences under the keys scheduleType,
 * startBlockTime, stopBlockTime and days. onCreate restores those values into the fields and
 * buttons, then wires every button. The preset handlers, time pickers and day toggles change only
 * the in-memory startTime, stopTime and listDays, and saveSchedule writes them together before
 * closing the screen. The schedule type is the exception, because applyScheduleType stores it as
 * soon as a type is chosen, and selectAllDay also stores its times at once. updateDaysLabel runs
 * after each change to listDays so the days label and the Save button follow the list, and a
 * banner ad is loaded or its area hidden in onCreate and released in onDestroy.
 */
package com.evvirio.website.blocker.app.activites

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.evvirio.website.blocker.app.R
import app.ads.BannerAdManager
import app.blocker.screen.AccessChecker
import app.blocker.screen.AnalyticsLogger
import app.blocker.screen.BlockerState
import app.blocker.screen.BlockerUtils
import app.ui.binding.ScheduleActivityBinding
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog
import java.text.SimpleDateFormat
import java.util.Locale

class ActivityScheduleApex : AppCompatActivity() {

    lateinit var binding: ScheduleActivityBinding
    /**
     * Selected weekdays as upper-case names. Each day is added only when absent, so the list holds
     * at most seven entries, and its order is the order in which days were restored or tapped.
     */
    private lateinit var listDays: MutableList<String>
    lateinit var prefBlockSite: SharedPreferences
    /**
     * These two only seed the time buttons' text in onCreate. The values that are saved are
     * startTime and stopTime.
     */
    var displayStartTime = "00:00"
    var displayStopTime = "23:59"
    /**
     * Working start and stop times as "HH:mm" strings. Presets and pickers overwrite them, and
     * saveSchedule persists them only if BlockerUtils.isTimeBefore accepts the pair.
     */
    var startTime = ""
    var stopTime = ""
    private lateinit var prefs: AccessChecker
    var adHelper: BannerAdManager? = null


    /**
     * Type chosen on screen, from 1 to 4. It stays 1 until applyScheduleType is called with a type
     * in that range, and saveSchedule uses it to pick its toast.
     */
    var scheduleType = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Orientation is locked before the layout is inflated, and any exception thrown here is
        // printed and ignored so the screen still opens.
        try {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The language is applied before inflation so the inflated views pick up the chosen
        // locale's resources.
        BlockerState.applyLanguage(this)
        binding = ScheduleActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = AccessChecker(this)


        adHelper = BannerAdManager(this)

        // The bottom ad area stays visible and a banner is requested only when isLoggingEnabled is
        // true, isSubscribed is false and isAdsDisabled is false. Every other combination hides
        // the area.
        if (AnalyticsLogger.isLoggingEnabled(this)) {

            if (prefs.isSubscribed()) {
                binding.layoutBottomAd.visibility = View.GONE
            } else {
                if (!prefs.isAdsDisabled()) {
                    adHelper!!.loadBanner(
                        binding.layoutAd,
                        binding.layoutShimmer.shimmer,
                        true
                    )
                } else {
                    binding.layoutBottomAd.visibility = View.GONE
                }
            }
        } else {
            binding.layoutBottomAd.visibility = View.GONE
        }
        // The list must be created before the restore below and before updateDaysLabel, which
        // reads its size.
        listDays = mutableListOf()
        prefBlockSite = getSharedPreferences("prefBlockSite", MODE_PRIVATE)
        // When no "days" value is stored, every entry of BlockerState.weekDays, joined with
        // commas, is used instead. An empty stored string leaves every day unselected.
        val days = prefBlockSite.getString(
            "days", BlockerUtils.joinWithComma(
                BlockerState.weekDays
            )
        )!!

        // Entries are trimmed, so a value like "MONDAY, FRIDAY" restores both days. Unknown
        // entries are ignored.
        if (days.isNotEmpty()) {
            val daysList = days.split(",").map { it.trim() }

            // Saved days are restored in week order, each at most once
            if (daysList.contains("MONDAY")) {
                listDays.add("MONDAY")
                binding.btnMonday.setBackgroundResource(R.drawable.bg_btn_date_selected)
                binding.btnMonday.setTextColor(getResources().getColor(R.color.white))
            }
            if (daysList.contains("TUESDAY")) {
                listDays.add("TUESDAY")
                binding.btnTuesday.setBackgroundResource(R.drawable.bg_btn_date_selected)
                binding.btnTuesday.setTextColor(getResources().getColor(R.color.white))
            }
            if (daysList.contains("WEDNESDAY")) {
                listDays.add("WEDNESDAY")
                binding.btnWednesday.setBackgroundResource(R.drawable.bg_btn_date_selected)
                binding.btnWednesday.setTextColor(getResources().getColor(R.color.white))
            }
            if (daysList.contains("THURSDAY")) {
                listDays.add("THURSDAY")
                binding.btnThursday.setBackgroundResource(R.drawable.bg_btn_date_selected)
                binding.btnThursday.setTextColor(getResources().getColor(R.color.white))
            }
            if (daysList.contains("FRIDAY")) {
                listDays.add("FRIDAY")
                binding.btnFriday.setBackgroundResource(R.drawable.bg_btn_date_selected)
                binding.btnFriday.setTextColor(getResources().getColor(R.color.white))
            }
            if (daysList.contains("SATURDAY")) {
                listDays.add("SATURDAY")
                binding.btnSaturday.setBackgroundResource(R.drawable.bg_btn_date_selected)
                binding.btnSaturday.setTextColor(getResources().getColor(R.color.white))
            }
            if (daysList.contains("SUNDAY")) {
                listDays.add("SUNDAY")
                binding.btnSunday.setBackgroundResource(R.drawable.bg_btn_date_selected)
                binding.btnSunday.setTextColor(getResources().getColor(R.color.white))
            }
        }


        binding.imgBack.setOnClickListener { closeScreen(it) }

        // Only values 1 to 4 are handled. Any other stored value leaves the markers and the custom
        // time panel as they were inflated, and scheduleType keeps its default of 1.
        val savedScheduleType = getSharedPreferences(
            "prefBlockSite",
            MODE_PRIVATE
        ).getInt("scheduleType", 1)

        // Restoring a type goes through applyScheduleType, which writes the same type back to
        // preferences. Only type 4 shows the custom time panel.
        when (savedScheduleType) {
            1 -> {
                applyScheduleType(1)
                binding.layoutCustom.setVisibility(View.GONE)
            }
            2 -> {
                applyScheduleType(2)
                binding.layoutCustom.setVisibility(View.GONE)
            }
            3 -> {
                applyScheduleType(3)
                binding.layoutCustom.setVisibility(View.GONE)
            }
            4 -> {
                applyScheduleType(4)
                binding.layoutCustom.setVisibility(View.VISIBLE)
            }
        }

        // Stored times are loaded into both the display and the working fields, defaulting to
        // "00:00" and "23:59" when the keys are missing. For types 2 and 3 this yields the times
        // from the last save, not the preset values, until a preset button is tapped again.
        if (getSharedPreferences(
                "prefBlockSite",
                MODE_PRIVATE
            ).getString("startBlockTime", "00:00") != null
        ) {
            displayStartTime = getSharedPreferences(
                "prefBlockSite",
                MODE_PRIVATE
            ).getString("startBlockTime", "00:00") as String
            startTime = getSharedPreferences(
                "prefBlockSite",
                MODE_PRIVATE
            ).getString("startBlockTime", "00:00") as String
        } else {
            displayStartTime = "00:00"
            startTime = "00:00"
        }
        if (getSharedPreferences(
                "prefBlockSite",
                MODE_PRIVATE
            ).getString("stopBlockTime", "23:59") != null
        ) {
            displayStopTime = getSharedPreferences(
                "prefBlockSite",
                MODE_PRIVATE
            ).getString("stopBlockTime", "23:59") as String
            stopTime = getSharedPreferences(
                "prefBlockSite",
                MODE_PRIVATE
            ).getString("stopBlockTime", "23:59") as String

        } else {
            displayStopTime = "23:59"
            stopTime = "23:59"
        }

        // The buttons show the restored times even when the custom panel holding them is hidden.
        binding.btnStartBlocking.setText(displayStartTime)
        binding.btnStopBlocking.setText(displayStopTime)

        binding.btnNone.setOnClickListener { selectAllDay(it) }
        binding.btnOfficeTime.setOnClickListener { selectOfficeTime(it) }
        binding.btnSunset.setOnClickListener { selectSunsetToSunrise(it) }
        binding.btnCustom.setOnClickListener { selectCustomSchedule(it) }
        binding.btnStartBlocking.setOnClickListener { showStartPicker(it) }
        binding.btnStopBlocking.setOnClickListener { showStopPicker(it) }

        binding.btnSave.setOnClickListener { saveSchedule(it) }
        // This call comes after the days are restored, so the label and the Save button reflect
        // the saved selection on first display.
        updateDaysLabel()
        binding.btnMonday.setOnClickListener { toggleMonday(it) }
        binding.btnTuesday.setOnClickListener { toggleTuesday(it) }
        binding.btnWednesday.setOnClickListener { toggleWednesday(it) }
        binding.btnThursday.setOnClickListener { toggleThursday(it) }
        binding.btnFriday.setOnClickListener { toggleFriday(it) }
        binding.btnSaturday.setOnClickListener { toggleSaturday(it) }
        binding.btnSunday.setOnClickListener { toggleSunday(it) }

    }

    /**
     * Stores the type before checking it. For 1 to 4 it shows only that type's marker and sets
     * scheduleType. Any other value is still written to preferences, but it returns early, leaving
     * the markers and scheduleType unchanged.
     */
    @SuppressLint("CommitPrefEdits")
    fun applyScheduleType(type: Int) {
        prefBlockSite.edit().putInt("scheduleType", type).apply()

        // Only the marker of the chosen schedule stays visible
        when (type) {
            1 -> {
                binding.image1.visibility = View.VISIBLE
                binding.image2.visibility = View.GONE
                binding.image3.visibility = View.GONE
                binding.image4.visibility = View.GONE
            }

            2 -> {
                binding.image1.visibility = View.GONE
                binding.image2.visibility = View.VISIBLE
                binding.image3.visibility = View.GONE
                binding.image4.visibility = View.GONE
            }

            3 -> {
                binding.image1.visibility = View.GONE
                binding.image2.visibility = View.GONE
                binding.image3.visibility = View.VISIBLE
                binding.image4.visibility = View.GONE
            }

            4 -> {
                binding.image1.visibility = View.GONE
                binding.image2.visibility = View.GONE
                binding.image3.visibility = View.GONE
                binding.image4.visibility = View.VISIBLE
            }

            else -> return
        }

        // Reached only for types 1 to 4, because the else branch returns first.
        scheduleType = type
    }

    /**
     * The full-day preset is the only one that writes its times to preferences straight away,
     * before Save is pressed. Its type is stored through applyScheduleType.
     */
    private fun selectAllDay(view: View) {
        prefBlockSite.edit().putString("startBlockTime", "00:00").apply()
        prefBlockSite.edit().putString("stopBlockTime", "23:59").apply()
        startTime = "00:00"
        stopTime = "23:59"

        applyScheduleType(1)
        binding.layoutCustom.visibility = View.GONE
    }

    /**
     * Office time sets the working times to 09:00 and 17:59 without touching the time buttons or
     * preferences. Pressing Save then writes "09:00" and "17:59" together with the joined days.
     */
    private fun selectOfficeTime(view: View) {
        applyScheduleType(2)
        binding.layoutCustom.visibility = View.GONE
        startTime = "09:00"
        stopTime = "17:59"
    }

    /**
     * Sets the working times to 07:00 and 18:59 in memory only. They are stored when Save
     * succeeds.
     */
    private fun selectSunsetToSunrise(view: View) {
        applyScheduleType(3)
        binding.layoutCustom.visibility = View.GONE
        startTime = "07:00"
        stopTime = "18:59"
    }

    /**
     * Choosing custom resets both times and their buttons to the full day, so any times picked
     * earlier in this session are discarded.
     */
    private fun selectCustomSchedule(view: View) {
        applyScheduleType(4)
        binding.layoutCustom.visibility = View.VISIBLE
        startTime = "00:00"
        stopTime = "23:59"
        binding.btnStartBlocking.setText("00:00")
        binding.btnStopBlocking.setText("23:59")
    }

    /**
     * Opens a bottom-sheet picker that shows only hours and minutes, in 24-hour form with no AM/PM
     * column.
     */
    @SuppressLint("CommitPrefEdits")
    private fun showStartPicker(view: View) {
        val builder = SingleDateAndTimePickerDialog.Builder(this)
        builder.bottomSheet()
        builder.curved()
        builder.displayHours(true).displayDays(false).displayAmPm(false).displayDaysOfMonth(false).displayMonth(false).displayYears(false)
            .titleTextColor(getResources().getColor(R.color.primaryColorDark))
            .mainColor(getResources().getColor(R.color.green_color))
            .displayListener(object : SingleDateAndTimePickerDialog.DisplayListener {
                override fun onDisplayed(picker: SingleDateAndTimePicker) {
                }

                override fun onClosed(picker: SingleDateAndTimePicker?) {
                }
            })
            .title("Start Blocking")
            .listener { date ->
                Log.d("dateTesting", "original date : " + date.time)
                // The picked Date is reduced to its hour and minute, so a pick of 2:05 PM becomes
                // "14:05", the same form that saveSchedule compares and stores.
                var sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                var currentDate = sdf.format(date)
                Log.d("dateTesting", "date : " + currentDate)
                // The choice only updates the button and startTime. Nothing is written until Save.
                binding.btnStartBlocking.setText(currentDate)
                startTime = currentDate
            }
            .display()
    }

    /**
     * Works the same way as showStartPicker, but its result goes to the stop button and stopTime.
     */
    @SuppressLint("CommitPrefEdits")
    private fun showStopPicker(view: View) {
        val builder = SingleDateAndTimePickerDialog.Builder(this)
        builder.bottomSheet()
        builder.curved()
        builder.displayHours(true).displayDays(false).displayAmPm(false).displayDaysOfMonth(false).displayMonth(false).displayYears(false)
            .titleTextColor(getResources().getColor(R.color.primaryColorDark))
            .mainColor(getResources().getColor(R.color.green_color))
            .displayListener(object : SingleDateAndTimePickerDialog.DisplayListener {
                override fun onDisplayed(picker: SingleDateAndTimePicker) {
                }

                override fun onClosed(picker: SingleDateAndTimePicker?) {
                }
            })
            .title("Stop Blocking")
            .listener { date ->
                Log.d("dateTesting", "original date : " + date.time)
                var sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                var currentDate = sdf.format(date)
                Log.d("dateTesting", "date : " + currentDate)
                binding.btnStopBlocking.setText(currentDate)
                stopTime = currentDate
            }
            .display()
    }

    /**
     * With seven days the label reads "Everyday" and the Save button is not touched, so it keeps
     * whatever state it already had. From one to six days, the first two characters of each day
     * are joined into the label and Save is enabled. With no days the label is cleared and Save is
     * disabled, so an empty day list cannot be saved from this screen.
     */
    fun updateDaysLabel() {
        if (listDays.size >= 7) {
            binding.txtDays.setText("Everyday")
        } else {
            if (listDays.size > 0) {
                // The label follows list order, so days tapped out of week order appear in the
                // order they were tapped.
                val firstLetters = BlockerUtils.joinFirstTwoChars(listDays)
                binding.txtDays.setText(firstLetters)
                binding.btnSave.setBackgroundResource(R.drawable.bg_btn_date_selected)
                binding.btnSave.setTextColor(getResources().getColor(R.color.white))
                binding.btnSave.isClickable = true
                binding.btnSave.isEnabled = true
            } else {
                binding.txtDays.setText("")
                binding.btnSave.setBackgroundResource(R.drawable.bg_btn_date)
                binding.btnSave.setTextColor(getResources().getColor(R.color.primaryColor))
                binding.btnSave.isClickable = false
                binding.btnSave.isEnabled = false
            }
        }
    }

    /**
     * Closing with the back arrow writes nothing beyond what applyScheduleType or selectAllDay
     * have already stored.
     */
    private fun closeScreen(view: View) {
        finish()
    }

    /**
     * The days are joined in list order. They come back in week order on the next launch, because
     * onCreate restores them day by day.
     */
    @SuppressLint("ApplySharedPref")
    private fun saveSchedule(view: View) {

        val joinedString = BlockerUtils.joinWithComma(listDays)
        // Acceptance rests entirely on BlockerUtils.isTimeBefore(startTime, stopTime). When it is
        // rejected, the toast is shown, nothing is written, and the screen stays open so the times
        // can be changed.
        if (BlockerUtils.isTimeBefore(startTime, stopTime)) {
            // Each key goes through its own editor and is applied asynchronously. The scheduleType
            // key is not written here because applyScheduleType has already stored it.
            prefBlockSite.edit().putString("startBlockTime", startTime).apply()
            prefBlockSite.edit().putString("stopBlockTime", stopTime).apply()
            prefBlockSite.edit().putString("days", joinedString).apply()

            // The toast text depends only on scheduleType. The null branch is reachable only if
            // scheduleType falls outside 1 to 4, and then no toast is shown.
            val msg = when (scheduleType) {
                1 -> "Saved successfully"
                2 -> "Office time schedule selected"
                3 -> "Sunset to sunrise schedule selected"
                4 -> "Custom schedule selected"
                else -> null
            }

            if (msg != null) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            }
            // The screen closes only after a successful save.
            finish()

        } else {
            Toast.makeText(
                this,
                "Start time must be greater than end time...",
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Each day toggle flips membership in listDays and the button's style together, then refreshes
     * the label and the Save state. A day added again goes to the end of the list.
     */
    private fun toggleMonday(view: View) {
        if (listDays.contains("MONDAY")) {
            listDays.remove("MONDAY")
            binding.btnMonday.setBackgroundResource(R.drawable.bg_btn_date)
            binding.btnMonday.setTextColor(getResources().getColor(R.color.primaryColor))
        } else {
            listDays.add("MONDAY")
            binding.btnMonday.setBackgroundResource(R.drawable.bg_btn_date_selected)
            binding.btnMonday.setTextColor(getResources().getColor(R.color.white))
        }
        updateDaysLabel()
    }

    private fun toggleTuesday(view: View) {
        if (listDays.contains("TUESDAY")) {
            listDays.remove("TUESDAY")
            binding.btnTuesday.setBackgroundResource(R.drawable.bg_btn_date)
            binding.btnTuesday.setTextColor(getResources().getColor(R.color.primaryColor))
        } else {
            listDays.add("TUESDAY")
            binding.btnTuesday.setBackgroundResource(R.drawable.bg_btn_date_selected)
            binding.btnTuesday.setTextColor(getResources().getColor(R.color.white))
        }
        updateDaysLabel()
    }

    private fun toggleWednesday(view: View) {
        if (listDays.contains("WEDNESDAY")) {
            listDays.remove("WEDNESDAY")
            binding.btnWednesday.setBackgroundResource(R.drawable.bg_btn_date)
            binding.btnWednesday.setTextColor(getResources().getColor(R.color.primaryColor))
        } else {
            listDays.add("WEDNESDAY")
            binding.btnWednesday.setBackgroundResource(R.drawable.bg_btn_date_selected)
            binding.btnWednesday.setTextColor(getResources().getColor(R.color.white))
        }
        updateDaysLabel()
    }

    private fun toggleThursday(view: View) {
        if (listDays.contains("THURSDAY")) {
            listDays.remove("THURSDAY")
            binding.btnThursday.setBackgroundResource(R.drawable.bg_btn_date)
            binding.btnThursday.setTextColor(getResources().getColor(R.color.primaryColor))
        } else {
            listDays.add("THURSDAY")
            binding.btnThursday.setBackgroundResource(R.drawable.bg_btn_date_selected)
            binding.btnThursday.setTextColor(getResources().getColor(R.color.white))
        }
        updateDaysLabel()
    }

    private fun toggleFriday(view: View) {
        if (listDays.contains("FRIDAY")) {
            listDays.remove("FRIDAY")
            binding.btnFriday.setBackgroundResource(R.drawable.bg_btn_date)
            binding.btnFriday.setTextColor(getResources().getColor(R.color.primaryColor))
        } else {
            listDays.add("FRIDAY")
            binding.btnFriday.setBackgroundResource(R.drawable.bg_btn_date_selected)
            binding.btnFriday.setTextColor(getResources().getColor(R.color.white))
        }
        updateDaysLabel()
    }

    private fun toggleSaturday(view: View) {
        if (listDays.contains("SATURDAY")) {
            listDays.remove("SATURDAY")
            binding.btnSaturday.setBackgroundResource(R.drawable.bg_btn_date)
            binding.btnSaturday.setTextColor(getResources().getColor(R.color.primaryColor))
        } else {
            listDays.add("SATURDAY")
            binding.btnSaturday.setBackgroundResource(R.drawable.bg_btn_date_selected)
            binding.btnSaturday.setTextColor(getResources().getColor(R.color.white))
        }
        updateDaysLabel()
    }

    private fun toggleSunday(view: View) {
        if (listDays.contains("SUNDAY")) {
            listDays.remove("SUNDAY")
            binding.btnSunday.setBackgroundResource(R.drawable.bg_btn_date)
            binding.btnSunday.setTextColor(getResources().getColor(R.color.primaryColor))
        } else {
            listDays.add("SUNDAY")
            binding.btnSunday.setBackgroundResource(R.drawable.bg_btn_date_selected)
            binding.btnSunday.setTextColor(getResources().getColor(R.color.white))
        }
        updateDaysLabel()
    }

    /**
     * Back only closes the screen. Any type already chosen stays stored; picked times wait for Save.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * destroyBanner is skipped when adHelper is null, and any exception it throws is swallowed so
     * super.onDestroy always runs.
     */
    override fun onDestroy() {
        try {
            adHelper?.destroyBanner()

        } catch (e: Exception) {

        }
        super.onDestroy()
    }
}
