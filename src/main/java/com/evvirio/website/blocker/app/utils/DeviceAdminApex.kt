/*
 * Records in the private "prefBlockSite" preferences whether the app holds device-admin rights.
 * onEnabled stores true under "isAdminEnabled" and onDisabled stores false, while the other
 * overrides only return a warning text or log. onDisabled reopens prefs when the field is null, so
 * it does not rely on onEnabled having run on this same instance.
 */
package com.evvirio.website.blocker.app.utils

import android.app.admin.DeviceAdminReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.UserHandle
import android.util.Log

class DeviceAdminApex : DeviceAdminReceiver() {

    val tag = "BlockSiteApp"
    var prefs: SharedPreferences? = null

    override fun onEnabled(context: Context, intent: Intent) {
        super.onEnabled(context, intent)
        prefs = context.getSharedPreferences("prefBlockSite", Context.MODE_PRIVATE)
        // Written with apply, so the flag is saved in the background after the callback returns.
        prefs?.edit()?.putBoolean("isAdminEnabled", true)?.apply()
        Log.d(tag, "onEnabled")
    }

    override fun onDisableRequested(context: Context, intent: Intent): CharSequence {
        // The system shows this text to the user as a confirmation before admin rights are
        // removed.
        return "You are disabling this app as Device Admin App. Are you sure you want to disable?."
    }

    override fun onDisabled(context: Context, intent: Intent) {
        super.onDisabled(context, intent)
        if (prefs === null) {
            prefs = context.getSharedPreferences("prefBlockSite", Context.MODE_PRIVATE)
        }
        prefs?.edit()?.putBoolean("isAdminEnabled", false)?.apply()
        Log.d(tag, "onDisabled")
    }

    override fun onPasswordChanged(context: Context, intent: Intent, user: UserHandle) {
        super.onPasswordChanged(context, intent, user)
        Log.d(tag, "onPasswordChanged")
    }
}
