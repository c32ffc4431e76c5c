/*
 * Drives a calendar-reminder opt-in flow and writes reminder events into the system calendar
 * provider. subscribeCalendar reads flags and counters kept in SPUtils to decide whether to ask
 * again, and toShowCalendar only opens the bottom-sheet consent dialog after the account
 * repository returns both a profile and user data. The dialog's buttons update the same SPUtils
 * keys, and accepting goes on to a PermissionX request for calendar read and write access.
 * calendarEvent is independent of that flow: it turns a query-string URI into an event row, one
 * alert reminder and a set of extended-property rows, in that order.
 */
package com.mivarex.bsamagent.core.util

import android.Manifest
import android.app.Activity
import android.app.AlarmManager
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.IBinder
import android.provider.CalendarContract
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.mivarex.bsamagent.core.CoreCenter
import com.mivarex.bsamagent.core.R
import com.mivarex.bsamagent.core.databinding.DialogCalendarBinding
import com.permissionx.guolindev.PermissionX
import com.mivarex.bsamagent.core.view.CalendarPermissionDialog
import com.mivarex.common.CommonCarrier
import com.mivarex.common.data.Result
import com.mivarex.common.util.launchSilent
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds no instance state; everything lives in the companion object and in SPUtils keys prefixed
 * with calendar_dialog_, so every entry point shares the same persisted counters.
 */
class CalendarReminderUtils {
    companion object {

        private const val TAG = "CalendarReminderUtils"
        /**
         * Every provider URI here carries caller_is_miui_calendar=true; the extended-properties
         * and reminders URIs are used after the event row exists, and the calendars URI is used
         * only to pick a calendar id.
         */
        private val URI_EXTENDED_PROPERTIES_WITH_MIUI: Uri =
            CalendarContract.ExtendedProperties.CONTENT_URI.buildUpon()
                .appendQueryParameter("caller_is_miui_calendar", true.toString()).build()

        private val URI_REMINDERS_WITH_MIUI: Uri =
            CalendarContract.Reminders.CONTENT_URI.buildUpon()
                .appendQueryParameter("caller_is_miui_calendar", true.toString()).build()

        private val CALENDAR_URL: Uri =
            CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter("caller_is_miui_calendar", true.toString()).build()

        /**
         * Builds the consent sheet every time it is called; whether it is actually shown depends
         * on the context check further down.
         */
        fun show(context: Context?, canceledOnTouchOutside: Boolean, pageUrl: String?, token: IBinder?=null) {
            context?.let {
                val dialog = BottomSheetDialog(context, R.style.BottomSheetDialog)
                val binding: DialogCalendarBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_calendar, null, false)
                binding?.let {
                    // A var because the cancel listener increments this captured copy, so repeated
                    // cancels on one dialog instance keep counting up.
                    var denyNumber = SPUtils.getInstance().getInt("calendar_dialog_deny_number", 0)

                    // The "don't ask again" checkbox only appears once the user has cancelled at
                    // least twice; for example, a stored count of 2 shows it on the third display.
                    if (denyNumber >= 2) {
                        it.cb.visibility = View.VISIBLE
                    }
                    it.tvCancel.setOnClickListener(object : View.OnClickListener  {
                        override fun onClick(v: View?) {
                            // Ticking the box is only honoured when it is visible; it sets the
                            // forever flag and zeroes the deny count, leaving agree unset, which
                            // subscribeCalendar then treats as a declined state.
                            if (it.cb.visibility == View.VISIBLE && it.cb.isChecked) {
                                SPUtils.getInstance().put("calendar_dialog_forever", it.cb.isChecked)
                                SPUtils.getInstance().put("calendar_dialog_deny_number", 0)
                            } else {
                                SPUtils.getInstance().put("calendar_dialog_deny_number", ++denyNumber)
                            }
                            dialog.dismiss()
                        }
                    })

                    it.tvGood.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            // Accepting sets forever and agree together;
                            // showCalendarPermissionDialog clears both again if any permission is
                            // refused, so the flags describe the permission outcome, not just the
                            // button press.
                            SPUtils.getInstance().put("calendar_dialog_forever", true)
                            SPUtils.getInstance().put("calendar_dialog_agree", true)
                            SPUtils.getInstance().put("calendar_dialog_deny_number", 0)
                            dialog.dismiss()
                            showCalendarPermissionDialog(context)
                        }
                    })

                    // Logs the local count next to the stored one; they match here because no
                    // click has happened yet.
                    Log.i(TAG, "show: denyNumber" + denyNumber + " denyNumberLast" + SPUtils.getInstance().getInt("calendar_dialog_deny_number", 0))
                }
                dialog.setContentView(binding.root)
                dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
                val behavior = dialog.behavior
                // Opens the sheet fully expanded instead of letting it start at the peek height.
                behavior.state = BottomSheetBehavior.STATE_EXPANDED

                // A finishing Activity is skipped so the dialog is not attached to a window that
                // is going away.
                if (context is Activity && !context.isFinishing) {
                    dialog.show()
                    Log.i(TAG, "show: ")
                } else if (pageUrl == "/game_space_recommended_games") {
                    if (token != null){
                        // The token must be set on the window attributes before show(), since the
                        // dialog has no Activity window to attach to.
                        dialog.window?.attributes?.token = token
                        dialog.show()
                        Log.i(TAG, "show by game_space: ")
                    } else {
                        Log.i(TAG, "show by game_space, but token is null")
                    }
                } else {
                    Log.i(TAG, "show: error")
                }
            }
        }

        /**
         * Does nothing unless the context is a live Activity; the cast to FragmentActivity on the
         * PermissionX call assumes that Activity is one.
         */
        fun showCalendarPermissionDialog(context: Context) {
            if(context is Activity && !context.isFinishing){
                val calendarPermissionDialog = CalendarPermissionDialog(context,
                    arrayListOf(
                        Manifest.permission.READ_CALENDAR,
                        Manifest.permission.WRITE_CALENDAR
                    ))
                // Local to this call, so the go-to-settings dialog is offered at most once per
                // request chain, even if PermissionX calls back again.
                var showForwardDialog = true
                PermissionX.init(context as FragmentActivity)
                    .permissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                        .onForwardToSettings { scope, deniedList ->
                        if(showForwardDialog){
                            scope.showForwardToSettingsDialog(calendarPermissionDialog)
                            showForwardDialog = false
                        }
                    }
                    .request { allGranted, grantedList, deniedList ->
                    if (allGranted) {
                        ToastUtils.showShort(context.getString(R.string.reminder_user))
                    } else {
                        // Any permission left denied resets forever and agree, which sends the
                        // next subscribeCalendar call back into the consent flow.
                        SPUtils.getInstance().put("calendar_dialog_forever", false)
                        SPUtils.getInstance().put("calendar_dialog_agree", false)
                    }
                }
            }
        }

        /**
         * Reads title, description, times, date, timeZone, url, urlText, intentPackageName and
         * advanceMinutes from the query string; missing values fall back to defaults.
         */
        suspend fun calendarEvent(context: Context, calendarAlarmStr: String) {
            val alarmUri = Uri.parse(calendarAlarmStr);
            if (calendarAlarmStr.isEmpty()) return;
            val date = alarmUri.getQueryParameter("date")
            val calendar = Calendar.getInstance();
            val description = alarmUri.getQueryParameter("description")
            val title1 = alarmUri.getQueryParameter("title")
            var title = "";
            title1?.let{
                title = it
            }
            // Defaults to calendar id 1; the query below replaces it with the _ID of the last
            // calendar row when there is at least one row, and any query failure is ignored so the
            // default stays.
            var calId: String? = "1";
            val values = ContentValues();
            values.put(CalendarContract.Events.TITLE, title);
            values.put(CalendarContract.Events.DESCRIPTION, description);
            try {
                val cursor = context.getContentResolver().query(CALENDAR_URL, null, null, null, null)
                cursor?.use{
                    if (cursor.getCount() > 0) {
                        it.moveToLast();
                        calId = it.getString(it.getColumnIndex(CalendarContract.Calendars._ID)) ?: calId
                    }
                }
            } catch (e: Exception) {
            }

            values.put(CalendarContract.Events.CALENDAR_ID, calId);// 事件要插入到的日历账户

            val startTimeMillis1 = alarmUri.getQueryParameter("startTimeMillis")
            var startTimeMillis = ""
            startTimeMillis1?.let{
                startTimeMillis = it
            }
            // Start and end millis are taken as given; a present date parameter below overwrites
            // both.
            if (!TextUtils.isEmpty(startTimeMillis)) {
                values.put(CalendarContract.Events.DTSTART, startTimeMillis.toLong());
            }
            val endTimeMillis1 = alarmUri.getQueryParameter("endTimeMillis")
            var endTimeMillis = ""
            endTimeMillis1?.let{
                endTimeMillis = it
            }

            if (!TextUtils.isEmpty(endTimeMillis)) {
                values.put(CalendarContract.Events.DTEND, endTimeMillis);
            }

            // The date is parsed as yyyyMMdd at local midnight; the event starts one day after
            // that and ends two days after it (start plus 86,400,000 ms, end plus 172,800,000 ms),
            // marked all-day. A parse failure keeps any millis-based times already put.
            if (!TextUtils.isEmpty(date)) {
                try {
                    val format = SimpleDateFormat("yyyyMMdd")
                    val date1: Date = format.parse(date);
                    val dateTime: Long = date1.getTime();
                    calendar.setTime(date1);
                    val dtStart = dateTime + AlarmManager.INTERVAL_DAY; // 事件开始时间定为次日
                    val dtEnd = dateTime + AlarmManager.INTERVAL_DAY * 2; // 事件结束时间定为开始时间后 1天
                    values.put(CalendarContract.Events.DTSTART, dtStart);
                    values.put(CalendarContract.Events.DTEND, dtEnd);
                    values.put(CalendarContract.Events.ALL_DAY, 1); // 1--全天事件 0--非全天事件
                } catch (e: Exception) {
                    e.printStackTrace();
                }
            }

            // An empty or absent timeZone uses the device default; otherwise the id that
            // TimeZone.getTimeZone resolves is stored.
            val time = alarmUri.getQueryParameter("timeZone")
            if (TextUtils.isEmpty(time)) {
                values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id);
            } else {
                val timeZone = TimeZone.getTimeZone(time);
                values.put(CalendarContract.Events.EVENT_TIMEZONE, timeZone.id);
            }
            values.put(CalendarContract.Events.HAS_EXTENDED_PROPERTIES, 10);
            // 调用系统方法插入日历事件 ,返回Uri
            val uri: Uri? = context.getContentResolver().insert(
                CalendarContract.Events.CONTENT_URI,
                values
            );
            // Without an inserted event URI there is no event id, so no reminder or extended
            // properties are written.
            if (uri == null) {
                return
            }
            // These pairs become separate ExtendedProperties rows keyed by name; the urlText
            // fallback is a fixed default text, and the package falls back to this app's own
            // package name.
            val extendedMaps: MutableMap<String, String> = HashMap<String, String>();// 沉浸式日历信息
            val thirdPartyIntentText1 = alarmUri.getQueryParameter("urlText")
            var thirdPartyIntentText = "跳转文案"
            thirdPartyIntentText1?.let{
                thirdPartyIntentText = it
            }
            extendedMaps["thirdPartyIntentText"] = thirdPartyIntentText;
            extendedMaps["thirdPartyIntentAction"] = "";
            val thirdPartyIntentData1 = alarmUri.getQueryParameter("url")
            var thirdPartyIntentData = ""
            thirdPartyIntentData1?.let{
                thirdPartyIntentData = it
            }
            extendedMaps["thirdPartyIntentData"] = thirdPartyIntentData
            val thirdPartyIntentPackageName1 = alarmUri.getQueryParameter("intentPackageName")
            var thirdPartyIntentPackageName = CoreCenter.getContext().getPackageName()
            thirdPartyIntentPackageName1?.let{
                thirdPartyIntentPackageName = it
            }
            extendedMaps["thirdPartyIntentPackageName"] = thirdPartyIntentPackageName;
            // The event title doubles as the event token.
            extendedMaps["thirdPartyEventToken"] = title;
            // The same url value is stored under both intent-data keys.
            extendedMaps["thirdPartyIntentData2"] = thirdPartyIntentData
            extendedMaps["thirdPartyNotificationType"] = "detail"
            try {
                // The new event's id is the last path segment of the URI returned by the insert;
                // an empty segment stops here, after the event row has already been written.
                var eventID = uri.getLastPathSegment();
                if (eventID == null) {
                    eventID = ""
                }
                if (eventID.isEmpty()) {
                    return
                }
                val event_id = eventID.toInt();
                var value = ContentValues();
                value.put(CalendarContract.Reminders.EVENT_ID, event_id);
                val advanceMinutes1 = alarmUri.getQueryParameter("advanceMinutes")
                var advanceMinutes = ""
                advanceMinutes1?.let{
                    advanceMinutes = it
                }
                // A missing advanceMinutes gives 0, an alert at the event start; a non-numeric
                // value throws and is caught below, skipping the reminder and all extended
                // properties.
                value.put(
                    CalendarContract.Reminders.MINUTES,
                    if (!TextUtils.isEmpty(advanceMinutes)) advanceMinutes.toInt() else 0
                ); // 提前多长时间提醒 , 单位是分钟
                value.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT); // 提醒方式 : 警报

                context.getContentResolver()
                    .insert(URI_REMINDERS_WITH_MIUI, value);

                // One insert per key, so the current map writes seven rows, each tied to the same
                // event id.
                for (key in extendedMaps.keys) { // 插入extendedMaps的键值对：沉浸式日历信息
                    value = ContentValues();
                    value.put(CalendarContract.ExtendedProperties.EVENT_ID, event_id)
                    value.put(CalendarContract.ExtendedProperties.NAME, key)
                    value.put(CalendarContract.ExtendedProperties.VALUE, extendedMaps[key])
                    context.getContentResolver()
                        .insert(URI_EXTENDED_PROPERTIES_WITH_MIUI, value)
                }
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }

        /**
         * Entry point that decides whether to run the consent flow, and the only place that moves
         * the again counter.
         */
        fun subscribeCalendar(context: Context, pageUrl: String? = null, token: IBinder?= null) {
            if (!CommonCarrier.isBSAMAgentUse()){
                return
            }
            // Without the forever flag the consent flow always runs, including on first use.
            if (!SPUtils.getInstance().getBoolean("calendar_dialog_forever", false)) {
                toShowCalendar(context, pageUrl, token)
            } else {
                // The user once agreed but the write permission has since been lost: every counter
                // and flag is reset and the flow starts over.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED
                    && SPUtils.getInstance().getBoolean("calendar_dialog_agree", false)) {
                    SPUtils.getInstance().put("calendar_dialog_again_number", 0)
                    SPUtils.getInstance().put("calendar_dialog_forever", false)
                    SPUtils.getInstance().put("calendar_dialog_agree", false)
                    SPUtils.getInstance().put("calendar_dialog_deny_number", 0)
                    toShowCalendar(context, pageUrl, token)
                } else if (!SPUtils.getInstance().getBoolean("calendar_dialog_agree", false)) {
                    var againNumber = SPUtils.getInstance().getInt("calendar_dialog_again_number", 0);
                    if (againNumber >= 3) {
                        // Clearing forever here means later calls still take the first branch even
                        // if toShowCalendar never reaches the dialog.
                        SPUtils.getInstance().put("calendar_dialog_forever", false)
                        toShowCalendar(context, pageUrl, token)
                    } else {
                        SPUtils.getInstance().put("calendar_dialog_again_number", ++againNumber)
                    }
                    Log.i("CoreDownloadManager", "startSubscribe: againNumber: " + againNumber)
                }
            }
        }

        /**
         * Requires a successful profile load and then a successful user-data fetch with its access
         * token; any other result leaves flags unchanged and shows nothing.
         */
        private fun toShowCalendar(context: Context, pageUrl: String?, token: IBinder?= null) {
            launchSilent {
                val repository = CoreCenter.getAgentAccountRepository()
                val profile = repository.loadProfile()
                if (profile is Result.Success) {
                    val accessToken = profile.data.accessToken.toString()
                    val result = repository.getUserData(accessToken)
                    if (result is Result.Success) {

                        // Counter reset and dialog creation run on the main thread, since the
                        // dialog is a view; the sheet is always opened with canceledOnTouchOutside
                        // false.
                        withContext(Dispatchers.Main) {
                            SPUtils.getInstance().put("calendar_dialog_again_number", 0)
                            show(context, false, pageUrl, token)
                        }
                    }
                }
            }
        }
    }
}
