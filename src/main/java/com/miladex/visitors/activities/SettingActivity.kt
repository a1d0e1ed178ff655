/*
 * Settings screen that keeps a card option and a backup time in the miladex_visitors shared
 * preferences and sets a wake-up alarm for AlarmBackupReceiver at that time. onCreate creates the
 * binding and opens the preferences before any setup step, because those steps read both. The
 * backup button runs a chain of steps. It checks storage permission first. If no account is signed
 * in, it starts Google sign-in with the Drive scope, and the result comes back through
 * onActivityResult. Otherwise it shows a time picker whose OK button saves the time, refreshes the
 * label, cancels the previous alarm and sets a new one. The card option is one string key shown by
 * four switches, with only one switch on at a time and "Ask" as the fallback.
 */
package com.miladex.visitors.activities

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TimePicker
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.miladex.visitors.R
import com.miladex.visitors.databinding.SettingsBinding
import com.miladex.visitors.backup.AlarmBackupReceiver
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Scope
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Implements View.OnClickListener so that setupClickListeners can pass the activity itself as the
 * click listener.
 */
class SettingActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Assigned in onCreate and cleared in onDestroy; the rest of the class reads it through
     * binding2.
     */
    private var binding : SettingsBinding? = null
    /**
     * Opened in onCreate; holds the cardOption and backUpTime keys read and written below.
     */
    private var prefs: SharedPreferences? = null

    /**
     * Tags the sign-in intent so that onActivityResult can tell its result apart from other
     * results.
     */
    private val signInRequestCode = 176

    private fun isInternetAvailable(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Returns true only when an active network exists and reports both available and
        // connected; with no active network the result is false.
        if (connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isAvailable && connectivityManager.activeNetworkInfo!!.isConnected) {
            return true
        }
        Log.v("SettingActivity", "Internet Connection Not Present")
        return false
    }

    private fun hasStoragePermission(): Boolean {
        var isGranted = false
        // Checks WRITE_EXTERNAL_STORAGE only; the log lines record the outcome and do not change
        // it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Log.e("VISITOR_LISTpermission", "checkpermission , granted")
            isGranted = true
        } else {
            Log.e("VISITOR_LISTpermission", "checkpermission , denied")
        }
        return isGranted
    }

    // Method to initiate sign-in process if the device is online.
    private fun startSignInIfOnline() {
        if (isInternetAvailable()) {
            requestSignIn()
        } else {
            // An offline tap ends here with a toast, and nothing is queued to retry later.
            Toast.makeText(applicationContext , "Internet Required", Toast.LENGTH_SHORT).show()
        }
    }

    // Handle the result of the sign-in intent.
    private fun handleSignInResult(result: Intent) {
       // Success passes the account to uploadToDrive, and failure goes to logSignInError. Neither
       // path opens the time picker, so after a first sign-in the backup button has to be tapped
       // again to reach it.
       GoogleSignIn.getSignedInAccountFromIntent(result)
            .addOnSuccessListener { googleAccount ->
                uploadToDrive(googleAccount)
            }
            .addOnFailureListener { exception ->
                logSignInError(exception)
            }
    }

    // Build a Drive client for the signed-in account.
    private fun uploadToDrive(googleAccount: GoogleSignInAccount) {
        Log.e("SettingActivity", "Signed in as " + googleAccount.email)
        // The credential asks for the full Drive scope, the same scope requested at sign-in, and
        // selectedAccount ties it to the account that sign-in just returned.
        val credential = GoogleAccountCredential.usingOAuth2(this@SettingActivity,
            setOf(DriveScopes.DRIVE)).apply {
            selectedAccount = googleAccount.account
        }
        Drive.Builder(AndroidHttp.newCompatibleTransport(), GsonFactory(), credential)
            .setApplicationName("Drive API Migration")
            .build()
    }

    // Log errors related to sign-in.
    private fun logSignInError(exception: Exception?) {
        Log.e("SettingActivity", "Unable to sign in.", exception)
    }

    private fun showTimePickerDialog() {
        // Starts from the time the picker shows and follows the picker as it moves.
        var timeField = ""

        val timeDialog = Dialog(this)
        timeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        timeDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        timeDialog.setContentView(R.layout.layout_time_picker)

        val bt_ok = timeDialog.findViewById<View>(R.id.tvOk) as Button
        val bt_cancel = timeDialog.findViewById<View>(R.id.tvCancel) as Button

        val timePicker = timeDialog.findViewById<View>(R.id.timePicker) as TimePicker
        timePicker.setIs24HourView(true)
        // Seeding timeField from the picker's starting values means that pressing OK without
        // moving the picker still saves a time.
        timeField = DateTimeHelper.convertDate("${timePicker.currentHour}:${timePicker.currentMinute}", "HH:mm", "HH:mm")
        // Each change is formatted again through the same HH:mm pattern, so timeField follows the
        // last position the picker showed.
        timePicker.setOnTimeChangedListener(TimePicker.OnTimeChangedListener { view, hourOfDay, minute ->
            val timeValue = "$hourOfDay:$minute"
            timeField = DateTimeHelper.convertDate(timeValue, "HH:mm",
                    "HH:mm")
        })
        // Only OK saves anything. The stored value is today's date as yyyy:MM:dd, a space, then
        // timeField, which is the yyyy:MM:dd HH:mm form that updateBackupText and
        // scheduleBackupWorker parse back.
        bt_ok.setOnClickListener { v ->
            //get today's date as text
            val dateTime1 = SimpleDateFormat("yyyy:MM:dd", Locale.getDefault())
                    .format(Date())
            //set date with 24 hour format and time
            prefs!!.edit().putString("backUpTime", "$dateTime1 $timeField").commit()
            updateBackupText()
            // The alarm for the previous time is cleared before the new one is set, so the pending
            // alarm belongs to the time just saved.
            cancelAlarm()
            scheduleBackupWorker()
            timeDialog.dismiss()
        }
        // Cancel leaves the stored time and any pending alarm as they were.
        bt_cancel.setOnClickListener { v -> timeDialog.dismiss() }
        timeDialog.show()
    }

    // Method to initiate Google Sign-In.
    private fun requestSignIn() {
        Log.d("SettingActivity", "Requesting sign-in")

        // Uses default sign-in plus email and the Drive scope, matching the scope that the
        // credential in uploadToDrive asks for.
        val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(Scope(DriveScopes.DRIVE))
                .build()

        val client = GoogleSignIn.getClient(this, signInOptions)

        // The result of the sign-in Intent is handled in onActivityResult.
        startActivityForResult(client.signInIntent, signInRequestCode)
    }

    private fun setupBackupButton() {
        // The checks run in order: storage permission, then a signed-in account, then the time
        // picker. A missing step starts that step and goes no further on this tap.
        binding2!!.actionButton.setOnClickListener { view ->
            if (hasStoragePermission()) {
                if (GoogleSignIn.getLastSignedInAccount(this@SettingActivity) == null) {
                    startSignInIfOnline()
                } else {
                    showTimePickerDialog()
                }
            } else {
                requestStoragePermission()
            }
        }
    }

    private fun updateBackupText() {
        val settingsBinding = binding2!!
        // An empty or missing backUpTime leaves the label as the layout set it.
        if (!prefs?.getString("backUpTime", "").isNullOrEmpty()) {
            try {
                // Formats the stored value again with hh:mm aa, a 12-hour clock with an AM/PM
                // marker and no date, so a stored 18:30 shows as 06:30 with the PM marker.
                val formatedDateTime = DateTimeHelper.convertDate(prefs?.getString("backUpTime", ""),
                        "yyyy:MM:dd HH:mm",
                        "hh:mm aa")
                settingsBinding.titleText.text = formatedDateTime
            } catch (e: Exception) {
                // Any exception from the conversion is logged, and the label keeps its previous
                // text.
                Log.e("SettingActivity", "setBackupText" + e.message)
            }
        }
    }

    private fun setupClickListeners() {
        binding2!!.iconImage.setOnClickListener(this@SettingActivity)
    }

    private fun setupCardOptionToggles() {
        val settingsBinding = binding2!!
        // Each stored value maps to one switch: Ask to the first, Manual to the third, Card to the
        // fourth and Gallery to the second. A missing key counts as Ask, and any other value
        // leaves all four switches as the layout set them. The states are set before any listener
        // is attached, so loading them writes nothing back.
        if (prefs?.getString("cardOption", "Ask") == "Ask") {
            settingsBinding.firstSwitch.isOn = true
            settingsBinding.thirdSwitch.isOn = false
            settingsBinding.fourthSwitch.isOn = false
            settingsBinding.secondSwitch.isOn = false
        } else if (prefs?.getString("cardOption", "") == "Manual") {
            settingsBinding.firstSwitch.isOn = false
            settingsBinding.thirdSwitch.isOn = true
            settingsBinding.fourthSwitch.isOn = false
            settingsBinding.secondSwitch.isOn = false
        } else if (prefs?.getString("cardOption", "") == "Card") {
            settingsBinding.firstSwitch.isOn = false
            settingsBinding.thirdSwitch.isOn = false
            settingsBinding.fourthSwitch.isOn = true
            settingsBinding.secondSwitch.isOn = false
        } else if (prefs?.getString("cardOption", "") == "Gallery") {
            settingsBinding.secondSwitch.isOn = true
            settingsBinding.firstSwitch.isOn = false
            settingsBinding.thirdSwitch.isOn = false
            settingsBinding.fourthSwitch.isOn = false
        }

        // The first switch stores Ask whatever its new state is, and turns the other three off.
        settingsBinding.firstSwitch.setOnToggledListener { toggleableView, isOn ->
            prefs?.edit()?.putString("cardOption", "Ask")?.commit()
            settingsBinding.thirdSwitch.isOn = false
            settingsBinding.fourthSwitch.isOn = false
            settingsBinding.secondSwitch.isOn = false
        }

        // Ask is written first as the fallback. Turning this switch on replaces it with Manual and
        // turns the first switch off, while turning it off turns the first back on. The Card and
        // Gallery switches below follow the same pattern.
        settingsBinding.thirdSwitch.setOnToggledListener { toggleableView, isOn ->
            prefs?.edit()?.putString("cardOption", "Ask")?.commit()
            if (!isOn) {
                settingsBinding.firstSwitch.isOn = true
            } else {
                prefs?.edit()?.putString("cardOption", "Manual")?.commit()
                settingsBinding.firstSwitch.isOn = false
            }
            settingsBinding.fourthSwitch.isOn = false
            settingsBinding.secondSwitch.isOn = false
        }

        settingsBinding.fourthSwitch.setOnToggledListener { toggleableView, isOn ->
            prefs?.edit()?.putString("cardOption", "Ask")?.commit()
            if (!isOn) {
                settingsBinding.firstSwitch.isOn = true
            } else {
                prefs?.edit()?.putString("cardOption", "Card")?.commit()
                settingsBinding.firstSwitch.isOn = false
            }
            settingsBinding.thirdSwitch.isOn = false
            settingsBinding.secondSwitch.isOn = false
        }

        settingsBinding.secondSwitch.setOnToggledListener { toggleableView, isOn ->
            prefs?.edit()?.putString("cardOption", "Ask")?.commit()
            if (!isOn) {
                settingsBinding.firstSwitch.isOn = true
            } else {
                prefs?.edit()?.putString("cardOption", "Gallery")?.commit()
                settingsBinding.firstSwitch.isOn = false
            }
            settingsBinding.thirdSwitch.isOn = false
            settingsBinding.fourthSwitch.isOn = false
        }

    }

    private fun scheduleBackupWorker() {
        // Turns the stored text into epoch milliseconds: convertDate adds the marker pattern, and
        // SimpleDateFormat parses the result back with that same pattern in the default time zone.
        if (!prefs?.getString("backUpTime", "").isNullOrEmpty()) {
            try {
                val formatedDateTime = DateTimeHelper.convertDate(prefs?.getString("backUpTime", ""),
                        "yyyy:MM:dd HH:mm",
                        "yyyy:MM:dd HH:mm aa")
                val date = SimpleDateFormat("yyyy:MM:dd HH:mm aa").parse(formatedDateTime)
                scheduleAlarm(date!!.time)
            } catch (e: Exception) {
                // A failure to convert or parse is logged, and no alarm is set.
                Log.e("SettingActivity", "setWorker " + e.message)
            }
        }
    }

    private fun scheduleAlarm(dateMillis: Long) {
        Log.e("SettingActivity", "Set Worker Call $dateMillis")
        // The intent names AlarmBackupReceiver directly, so the broadcast is delivered only to
        // that receiver.
        val backupIntent = Intent(applicationContext, AlarmBackupReceiver::class.java)
        backupIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        val pendigIntentSecond =
            PendingIntent.getBroadcast(
                applicationContext,
                5,
                backupIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager

        if (Build.VERSION.SDK_INT >= 31) {
            alarmManager.canScheduleExactAlarms()
        }

        // RTC_WAKEUP treats dateMillis as wall-clock time and wakes the device. set fires once per
        // call, and a time that has already passed fires right away.
        alarmManager.set(AlarmManager.RTC_WAKEUP, dateMillis, pendigIntentSecond)
    }

    private fun cancelAlarm() {
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        val intent1 = Intent(applicationContext, AlarmBackupReceiver::class.java)
        //cancel previous pending intent
        val pendigIntentSecond =
            PendingIntent.getBroadcast(
                applicationContext,
                5,
                intent1,
                PendingIntent.FLAG_IMMUTABLE
            )
        // The PendingIntent is built with the same request code and receiver class as in
        // scheduleAlarm, so it matches the pending alarm and cancel removes it; intent flags are
        // not part of that match.
        alarmManager.cancel(pendigIntentSecond)
    }

    // Binding of the screen, null after onDestroy
    val binding2: SettingsBinding?
        get() = binding

    // Method to request permissions from the user if needed
    fun requestStoragePermission() {
        // Show a rationale if the user denied the permission before, then ask for it
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) Toast.makeText(this, getString(R.string.lbl_per_external), Toast.LENGTH_LONG).show()
        // Uses the request code from Visitor_List. The tap that led here stops at this point, and
        // the backup button checks permission again on the next tap.
        ActivityCompat.requestPermissions(this,
                arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Visitor_List.permissionRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("SettingActivity", "requestCode " + requestCode + "resultCode " +  resultCode)
        // All three conditions must hold, so a cancelled or failed sign-in, or any other request
        // code, is ignored here.
        if (requestCode == signInRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            handleSignInResult(data)
        }
    }

    override fun onClick(view: View) {
        // Only a view with the imgback id closes the screen; any other click does nothing.
        if (view.id == R.id.imgback) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding and prefs are assigned before the setup calls, because those calls read binding2
        // with !!.
        binding =  DataBindingUtil.setContentView(this,
            com.miladex.visitors.R.layout.activity_setting
        )
        prefs = getSharedPreferences("miladex_visitors", Context.MODE_PRIVATE)

        supportActionBar?.hide()
        // initiate the views and their click listeners
        setupClickListeners()
        setupCardOptionToggles()
        setupBackupButton()
        // Shows any saved backup time as soon as the screen opens.
        updateBackupText()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, binding2 returns null, so setup or label code that runs later would fail on
        // its !!.
        binding = null
    }
}
