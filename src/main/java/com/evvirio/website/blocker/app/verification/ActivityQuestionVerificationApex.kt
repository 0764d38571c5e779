/*
 * Asks the saved recovery question and compares the typed answer with the saved one, both kept in
 * the "prefBlockSite" preferences. The "changeQuestion" extra, read once in onCreate, decides
 * where a right answer leads. When no question is saved, the screen closes at once, either opening
 * the question change directly or showing a toast. A "forgot" dialog offers a prefilled support
 * mail as the only other way on.
 */
package com.evvirio.website.blocker.app.verification

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.blocker.screen.BlockerState
import app.ui.binding.ForgotAnswerBinding
import app.ui.binding.QuestionVerificationBinding
import com.evvirio.website.blocker.app.applock.ActivityAppLockApex

/**
 * Security-question check. With "changeQuestion" (from settings) a right answer opens
 * ActivityChangeQuestionApex; otherwise (the "forgot" link of the lock screens) it opens the lock
 * setup, so a new PIN, pattern or fingerprint can be set.
 */
class ActivityQuestionVerificationApex : AppCompatActivity() {
    private lateinit var binding: QuestionVerificationBinding
    var prefs: SharedPreferences? = null
    var changeQuestion = false
    var forgotDialog: AlertDialog? = null

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            e.printStackTrace()
        }
        BlockerState.helper.prepare(this)
        binding = QuestionVerificationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        prefs = getSharedPreferences("prefBlockSite", MODE_PRIVATE)

        // This extra decides the target both when no question is saved and after a right answer.
        changeQuestion = intent.getBooleanExtra("changeQuestion", false)

        val question = prefs?.getString("recoveryQuestion", "") ?: ""
        // The lock setups write "N.A" when they clear the recovery pair.
        if (question.isEmpty() || question == "N.A") {
            if (changeQuestion) {
                // Nothing to verify yet: the question is set directly.
                startActivity(Intent(this, ActivityChangeQuestionApex::class.java))
            } else {
                Toast.makeText(this, "No security question is set", Toast.LENGTH_SHORT).show()
            }
            // Both cases finish before any listener is set, so the screen is never shown without a
            // question.
            finish()
            return
        }
        binding.questionText.text = question

        binding.backImage.setOnClickListener { finish() }
        binding.continueButton.setOnClickListener { onContinueClick(it) }
        binding.forgotPasswordText.setOnClickListener { showForgotDialog() }
    }

    fun onContinueClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The answer is trimmed, so input made only of spaces counts as empty.
        val answer = binding.answerInput.text?.toString()?.trim() ?: ""
        if (answer.isEmpty()) {
            binding.answerLayout.error = "Answer must not be empty"
            return
        }
        // Both sides are trimmed and compared ignoring case. For example, a saved " Paris" matches
        // a typed "paris ".
        val savedAnswer = prefs?.getString("recoveryAnswer", "")?.trim() ?: ""
        if (!answer.equals(savedAnswer, ignoreCase = true)) {
            binding.answerLayout.error = "Wrong answer"
            // A wrong answer clears the field, so each try is typed afresh.
            binding.answerInput.text?.clear()
            return
        }
        // The error is cleared only on success, just before this screen is replaced.
        binding.answerLayout.error = null
        val next = if (changeQuestion) ActivityChangeQuestionApex::class.java else ActivityAppLockApex::class.java
        startActivity(Intent(this, next))
        finish()
    }

    /**
     * Without the answer the lock can only be reset with the developer's help: the dialog sends a
     * support mail.
     */
    private fun showForgotDialog() {
        val dialogBinding = ForgotAnswerBinding.inflate(layoutInflater)
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        forgotDialog = AlertDialog.Builder(this).setView(dialogBinding.root).create()
        forgotDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        dialogBinding.pinText.text = "Forgot your answer? Send us an email and we will help you reset your lock."
        dialogBinding.exitImage.setOnClickListener { forgotDialog?.dismiss() }
        dialogBinding.sendButton.setOnClickListener {
            forgotDialog?.dismiss()
            // The mail body carries the device maker, model and API level, and the subject and
            // body are URI-encoded before being put into the mailto link.
            val body = "Brand : ${Build.MANUFACTURER} ${Build.MODEL} \n Android API : ${Build.VERSION.SDK_INT} \n"
            val mailto = "mailto:support@feedback.example?&subject=${Uri.encode("BlockSite Forgot Answer")}&body=${Uri.encode(body)}"
            try {
                // startActivity throws ActivityNotFoundException when no app handles SENDTO, so
                // the click then does nothing.
                startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(mailto)))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        forgotDialog?.show()
    }

    override fun onBackPressed() {
        finish()
    }

    override fun onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window.
        forgotDialog?.let { if (it.isShowing) it.dismiss() }
        super.onDestroy()
    }
}
