/*
 * Walks the app-lock screens under Robolectric the way a user taps through them. Each screen is
 * started from the intent the previous screen sent. The helpers find views by id, type into them
 * or click them, and then idle the main looper so posted work runs before the next check. next()
 * returns the following started intent, or null when a step started nothing. Each test either sets
 * up a lock through the setup screens or stores a PIN lock straight into the preferences with
 * lockedWithPin. The result is then read back from the prefBlockSite preferences or from which
 * screen opened.
 */
package com.evvirio.website.blocker.app.verification

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import app.blocker.screen.AccessChecker
import app.model.QuestionItem
import com.andrognito.patternlockview.PatternLockView
import com.evvirio.website.blocker.app.R
import com.evvirio.website.blocker.app.activites.ActivitySettingsApex
import com.evvirio.website.blocker.app.activites.ActivitySplashApex
import com.evvirio.website.blocker.app.activites.MainActivity
import com.evvirio.website.blocker.app.applock.ActivityAppLockApex
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt

/** The lock jobs as a user reaches them: setup from Settings' app-lock switch, the verification screens, the question. */
@RunWith(RobolectricTestRunner::class)
class LockJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The preferences file the lock screens write to, read back by the assertions.
     */
    private val prefs = app.getSharedPreferences("prefBlockSite", Context.MODE_PRIVATE)

    /**
     * Runs before each test, so every lock screen is reached with the subscription already
     * recorded.
     */
    @Before
    fun premium() {
        // as the billing callback records a subscription
        AccessChecker(app).setSubscribed(true)
    }

    @Test
    fun pinSetupThenLogin() {
        val lock = openLockSetup()
        // The same PIN is entered and then confirmed, through Continue and then OK.
        type(lock, R.id.etPassword, "2580"); click(lock, R.id.btnContinue)
        type(lock, R.id.etPassword, "2580"); click(lock, R.id.btnOK)
        // The answer is typed with the question spinner left as it was.
        type(lock, R.id.etAnswer, "Rex"); click(lock, R.id.btnFinish)
        assertEquals(MainActivity::class.java.name, next(lock)!!.component!!.className)
        // the spinner left on its first question
        val question = (lock.findViewById<Spinner>(R.id.spinner).selectedItem as QuestionItem).text
        // isPatternEnabled and isFingerprintEnabled are read with true as the default, so reading
        // false proves the setup wrote them as off rather than leaving them out.
        assertEquals(listOf(true, true, false, false, "2580", question, "Rex"), listOf(prefs.getBoolean("passwordEnabled", false),
            prefs.getBoolean("isPinEnabled", false), prefs.getBoolean("isPatternEnabled", true),
            prefs.getBoolean("isFingerprintEnabled", true), prefs.getString("pinCode", null),
            prefs.getString("recoveryQuestion", null), prefs.getString("recoveryAnswer", null)))

        val pin = openFromSplash()
        // A wrong PIN only changes the title; the null check that follows proves no screen was
        // started.
        type(pin, R.id.pinView, "1111"); click(pin, R.id.btnNext)
        assertEquals(pin.getString(R.string.txt_invalidpin), text(pin, R.id.txt_pin_title))
        assertNull(next(pin))
        type(pin, R.id.pinView, "2580"); click(pin, R.id.btnNext)
        assertEquals(MainActivity::class.java.name, next(pin)!!.component!!.className)
    }

    @Test
    fun patternSetupThenVerifyFromSettings() {
        val lock = openLockSetup()
        click(lock, R.id.btnPattern)
        // Dots 0, 3 and 6 run down the left column and the stroke ends at 7, the bottom middle.
        // The pattern is drawn on both views, first as entry and then as confirmation.
        draw(lock.findViewById(R.id.pattern_lock_view), 0, 3, 6, 7)
        draw(lock.findViewById(R.id.pattern_lock_view_confirm), 0, 3, 6, 7)
        click(lock, R.id.btnConfirm)
        pickBornLocation(lock)
        type(lock, R.id.etAnswer, "Rex"); click(lock, R.id.btnFinish)
        assertEquals(MainActivity::class.java.name, next(lock)!!.component!!.className)
        // The pattern is stored as the dot ids in drawing order, so 0, 3, 6, 7 becomes "0367".
        assertEquals(listOf("0367", app.getString(R.string.txt_bornlocation)),
            listOf(prefs.getString("patternCode", null), prefs.getString("recoveryQuestion", null)))

        val settings = start(Intent(app, ActivitySettingsApex::class.java))
        // With a pattern lock stored, Change lock leads to the pattern verification screen started
        // next.
        click(settings, R.id.btnChangeLock)
        val pattern = start(next(settings)!!)
        // The top row, 0, 1, 2, is not the saved pattern.
        draw(pattern.findViewById(R.id.pattern_lock_view), 0, 1, 2)
        assertEquals(pattern.getString(R.string.txt_incorrectpattern), text(pattern, R.id.txt_pattern_title))
        draw(pattern.findViewById(R.id.pattern_lock_view), 0, 3, 6, 7)
        assertEquals(ActivityAppLockApex::class.java.name, next(pattern)!!.component!!.className)
    }

    @Test
    fun fingerprintSetupThenLoginThroughTheSensor() {
        // The shadow BiometricManager reports that authentication is available.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        val lock = openLockSetup()
        click(lock, R.id.btnFingerprint)
        // No PIN or pattern is entered; the switch alone chooses the fingerprint method.
        click(lock, R.id.switch_fingerprint)
        pickBornLocation(lock)
        type(lock, R.id.etAnswer, "Rex"); click(lock, R.id.btnFinish)
        assertEquals(listOf(true, app.getString(R.string.txt_bornlocation)),
            listOf(prefs.getBoolean("isFingerprintEnabled", false), prefs.getString("recoveryQuestion", null)))

        val fingerprint = openFromSplash()
        // Completes the prompt the lock screen opened; idling then runs the success callback.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        idle()
        assertEquals(MainActivity::class.java.name, next(fingerprint)!!.component!!.className)
    }

    @Test
    fun fingerprintSwitchWithoutASensorLeavesThePinLockOn() {
        // This time the shadow reports that no authentication is available.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        lockedWithPin()
        val settings = start(Intent(app, ActivitySettingsApex::class.java))
        click(settings, R.id.btnChangeLock)
        val pin = start(next(settings)!!)
        type(pin, R.id.pinView, "2580"); click(pin, R.id.btnNext)
        // The correct PIN leads on to the lock setup, which is started from the PIN screen's
        // intent.
        val lock = start(next(pin)!!)
        click(lock, R.id.btnFingerprint)
        click(lock, R.id.switch_fingerprint)
        // The seeded PIN lock must survive: both flags and the code are expected unchanged.
        assertEquals(listOf(true, true, "2580"), listOf(prefs.getBoolean("passwordEnabled", false),
            prefs.getBoolean("isPinEnabled", false), prefs.getString("pinCode", null)))
    }

    @Test
    fun forgotPinAnsweredWrongThenRight() {
        lockedWithPin()
        val pin = openFromSplash()
        // Forgot password leads to the question screen, which is expected to show the seeded
        // question.
        click(pin, R.id.txtForgotPassword)
        val question = start(next(pin)!!)
        assertEquals(app.getString(R.string.txt_nickname), text(question, R.id.txtQuestion))
        type(question, R.id.etAnswer, "Tom"); click(question, R.id.btnContinue)
        assertNull(next(question))
        type(question, R.id.etAnswer, "Rex"); click(question, R.id.btnContinue)
        assertEquals(ActivityAppLockApex::class.java.name, next(question)!!.component!!.className)
    }

    @Test
    fun questionChangedFromSettingsThenNewAnswerAccepted() {
        lockedWithPin()
        val settings = start(Intent(app, ActivitySettingsApex::class.java))
        click(settings, R.id.btnChangeQuestion)
        val question = start(next(settings)!!)
        // The seeded answer, Rex, unlocks the screen that changes the question.
        type(question, R.id.etAnswer, "Rex"); click(question, R.id.btnContinue)
        val change = start(next(question)!!)
        pickBornLocation(change)
        type(change, R.id.etAnswer, "Ann"); click(change, R.id.btnFinish)
        assertEquals(app.getString(R.string.txt_bornlocation), prefs.getString("recoveryQuestion", null))

        // The settings activity built earlier is still in use; a second click starts a new
        // verification screen.
        click(settings, R.id.btnChangeQuestion)
        val again = start(next(settings)!!)
        assertEquals(app.getString(R.string.txt_bornlocation), text(again, R.id.txtQuestion))
        type(again, R.id.etAnswer, "Ann"); click(again, R.id.btnContinue)
        // Reaching this screen shows that Ann is now the accepted answer.
        assertEquals(ActivityChangeQuestionApex::class.java.name, next(again)!!.component!!.className)
    }

    private fun lockedWithPin() {
        // Seeds an enabled PIN lock with code 2580, the nickname question and the answer Rex.
        prefs.edit().putBoolean("passwordEnabled", true).putBoolean("isPinEnabled", true).putString("pinCode", "2580")
            .putString("recoveryQuestion", app.getString(R.string.txt_nickname)).putString("recoveryAnswer", "Rex").apply()
    }

    /** Settings' app-lock switch, turned on with no method set, opens the lock setup. */
    private fun openLockSetup(): Activity {
        val settings = start(Intent(app, ActivitySettingsApex::class.java))
        click(settings, R.id.switch_applock)
        // The setup screen is built from whatever class that intent names.
        return start(next(settings)!!)
    }

    /** The splash's Next leads to the lock screen of the method set, as a login. */
    private fun openFromSplash(): Activity {
        val splash = start(Intent(app, ActivitySplashApex::class.java))
        click(splash, R.id.btnNext)
        return start(next(splash)!!)
    }

    /** The question list's fourth entry, "where were you born". */
    private fun pickBornLocation(activity: Activity) {
        // with animate given, Robolectric leaves the selection to the real spinner, which reports the selected view
        activity.findViewById<Spinner>(R.id.spinner).setSelection(3, false); idle()
    }

    /**
     * Builds the class the intent names with that intent and runs setup(), so the views are ready
     * to find and click.
     */
    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get()

    /**
     * Takes the next started intent off the shadow, so each one is read only once; null when none
     * is left.
     */
    private fun next(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /**
     * Runs the tasks due on the main looper, such as handler posts that follow a click.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick(); idle()
    }

    private fun type(activity: Activity, id: Int, text: String) {
        // setText fires the field's text watchers; idling runs anything they post.
        activity.findViewById<EditText>(id).setText(text); idle()
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Touches the dots with these ids (row * 3 + column) in one stroke. */
    private fun draw(view: PatternLockView, vararg dots: Int) {
        // Every event of the stroke shares this one timestamp; only the actions and positions
        // change.
        val time = SystemClock.uptimeMillis()
        dots.forEachIndexed { i, dot ->
            val action = if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE
            // The centre of the dot's third of the view. For dot 7 (row 2, column 1), x = width *
            // 3 / 6 and y = height * 5 / 6, the bottom middle.
            val x = view.width * (dot % 3 * 2 + 1) / 6f
            val y = view.height * (dot / 3 * 2 + 1) / 6f
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, x, y, 0))
            // The last dot also gets an ACTION_UP at the same point, which ends the stroke.
            if (i == dots.size - 1) view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0))
        }
        // Lets work posted by the pattern listeners run before the caller checks the result.
        idle()
    }
}
