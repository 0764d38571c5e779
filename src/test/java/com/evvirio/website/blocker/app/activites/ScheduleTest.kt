/*
 * Reaches the schedule screen through the main screen's button, sets days and times through its
 * views, and checks what Save writes to 'prefBlockSite'. It also checks how the accessibility
 * service reads those values back. Time pickers are driven by setting the dialog's
 * SingleDateAndTimePicker date directly and then clicking the dialog's last child as OK.
 */
package com.evvirio.website.blocker.app.activites

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.evvirio.website.blocker.app.R
import com.evvirio.website.blocker.app.service.MyAccessibilityServiceApex
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The schedule screen from the main screen's button, and the accessibility service's schedule gates. */
@RunWith(RobolectricTestRunner::class)
class ScheduleTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("prefBlockSite", Context.MODE_PRIVATE)
    /**
     * Lets the test tap every day that is not chosen.
     */
    private val dayButtons = mapOf(
        DayOfWeek.MONDAY to R.id.btnMonday, DayOfWeek.TUESDAY to R.id.btnTuesday, DayOfWeek.WEDNESDAY to R.id.btnWednesday,
        DayOfWeek.THURSDAY to R.id.btnThursday, DayOfWeek.FRIDAY to R.id.btnFriday, DayOfWeek.SATURDAY to R.id.btnSaturday,
        DayOfWeek.SUNDAY to R.id.btnSunday
    )

    private fun scheduleScreen(): ActivityScheduleApex {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btnSchedule).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ActivityScheduleApex::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(ActivityScheduleApex::class.java, intent).setup().get()
    }

    /** Opens the time picker behind [button], turns its wheels to [hour]:[minute] and taps OK. */
    private fun pickTime(button: View, hour: Int, minute: Int) {
        button.performClick()
        // The dialog's content holds one layout; single below fails unless it has exactly one
        // picker, and its last child is taken as the OK button.
        val content = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val views = (0 until content.childCount).map { content.getChildAt(it) }
        // Keeps today's date and the current seconds; only the hour and minute are set.
        val time = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute) }.time
        views.filterIsInstance<SingleDateAndTimePicker>().single().setDefaultDate(time)
        views.last().performClick()
    }

    @Test
    fun officeTimeOnTwoDaysIsSavedAndGatesTheService() {
        // DayOfWeek.plus wraps around the week (SATURDAY plus 3 is TUESDAY), so the two days
        // always differ and one of them is always today, which keeps isScheduledToday true.
        val chosen = setOf(LocalDate.now().dayOfWeek, LocalDate.now().dayOfWeek.plus(3))
        val screen = scheduleScreen()
        // With no stored days every day starts selected; tapping the others leaves the chosen two.
        dayButtons.filterKeys { it !in chosen }.values.forEach { screen.findViewById<View>(it).performClick() }
        screen.findViewById<View>(R.id.btnOfficeTime).performClick()
        // Office time is marked by img2 showing and img1 hidden.
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.img2).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.img1).visibility)
        screen.findViewById<View>(R.id.btnSave).performClick()

        assertTrue(screen.isFinishing)
        // Office time is stored as 09:00 to 17:59 with scheduleType 2; the days are stored as
        // comma-separated names in no checked order.
        assertEquals("09:00", prefs.getString("startBlockTime", null))
        assertEquals("17:59", prefs.getString("stopBlockTime", null))
        assertEquals(chosen.map { it.name }.toSet(), prefs.getString("days", "")!!.split(",").toSet())
        assertEquals(2, prefs.getInt("scheduleType", 0))

        val service = Robolectric.buildService(MyAccessibilityServiceApex::class.java).create().get()
        val start = prefs.getString("startBlockTime", "")!!
        val stop = prefs.getString("stopBlockTime", "")!!
        assertTrue(service.isScheduledToday())
        // 10:30 falls inside the window, 18:30 after it and 08:30 before it.
        assertTrue(service.isTimeInRange(start, stop, "10:30"))
        assertFalse(service.isTimeInRange(start, stop, "18:30"))
        assertFalse(service.isTimeInRange(start, stop, "08:30"))
    }

    @Test
    fun customWindowEndingBeforeItStartsIsRefusedAndStoresNothing() {
        val screen = scheduleScreen()
        screen.findViewById<View>(R.id.btnCustom).performClick()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layoutCustom).visibility)
        // The window starts at 18:00 and stops at 08:00, so the stop comes before the start.
        pickTime(screen.findViewById(R.id.btnStartBlocking), 18, 0)
        pickTime(screen.findViewById(R.id.btnStopBlocking), 8, 0)
        screen.findViewById<View>(R.id.btnSave).performClick()

        // The toast text is compared word for word with what the screen shows.
        assertEquals("Start time must be greater than end time...", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        // A refused save writes none of the three keys and leaves the screen open.
        listOf("startBlockTime", "stopBlockTime", "days").forEach { assertFalse(it, prefs.contains(it)) }
    }
}
