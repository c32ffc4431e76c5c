/*
 * Reads host settings, developer-mode flags and a list of device identifiers from another app's
 * content provider. It uses them to pick base URLs, to decide whether encryption stays on, and to
 * show a full-screen debug dialog. getValueByAttributeName first finds the selected environment
 * from a marker row, then looks for a row for the calling package, then falls back to a "common"
 * row, and validates and normalizes the chosen URL. showDevDialog pretty-prints a JSON string and
 * lets the user switch between it and the events held in the shared mEventDataSet list. Each
 * lookup opens a fresh cursor, so nothing is cached, and a null cursor yields an empty list, which
 * leads callers to their defaults.
 */
package com.mivarex.hostapi.utils

import android.app.ActivityManager
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivarex.hostapi.R
import com.mivarex.hostapi.adapter.ReportAdapter
import com.mivarex.hostapi.bean.AnalyticsJsonData
import com.mivarex.hostapi.bean.DevModeBean
import com.mivarex.hostapi.bean.QueryDataBean
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.ScreenUtils
import com.google.gson.Gson
import java.util.regex.Pattern

object HostOpen {
    /**
     * Config table; each row is read through the packageName, attribute, configHost, configIp and
     * envType columns.
     */
    private const val tableUriStr =
        "content://com.mivarex.confighost.ConfigDataContentProvider/config"

    /**
     * Mode table with packageName, status and encryptionStatus columns, read by queryAllModeData.
     */
    private const val tableModeUriStr =
        "content://com.mivarex.confighost.ConfigDataContentProvider/devMode"

    /**
     * Identifier table whose imeiName values are compared with getIMEI in isEncryptionOpen.
     */
    private const val tableImeiUriStr =
        "content://com.mivarex.confighost.ConfigDataContentProvider/imeiData"

    /**
     * Value in the packageName column of the mode row that isApplicationEnable checks for status
     * "open".
     */
    private const val APPLICATION_SWITCH = "application_switch"

    @JvmField
    val mEventDataSet = arrayListOf<AnalyticsJsonData>()
    /**
     * Reads every config row with no selection and maps each to a QueryDataBean; the constructor
     * receives envType third, before configHost and configIp.
     */
    private fun queryAllData(context: Context): List<QueryDataBean> {
        val uri: Uri = Uri.parse(tableUriStr)
        val cursor: Cursor? = context.contentResolver.query(uri, arrayOf(
            "packageName" ,"attribute", "configHost", "configIp", "envType"), null, null, null);
        var list = mutableListOf<QueryDataBean>()
        if (cursor != null) {
            // moveToFirst returns false for zero rows, so the do/while body never runs and an
            // empty list is returned.
            if (cursor.moveToFirst()) {
                do {
                    val pkgName = cursor.getString(cursor.getColumnIndex("packageName"));
                    val attribute = cursor.getString(cursor.getColumnIndex("attribute"));
                    val configHost = cursor.getString(cursor.getColumnIndex("configHost"));
                    val configIp = cursor.getString(cursor.getColumnIndex("configIp"))
                    val envType = cursor.getString(cursor.getColumnIndex("envType"))
                    list.add(QueryDataBean(pkgName, attribute, envType, configHost, configIp))
                }while (cursor.moveToNext())
            }
            if (!cursor.isClosed) {
                cursor.close()
            }
        }
        return list
    }

    /**
     * The active environment is stored as the configHost of a marker row whose packageName,
     * attribute and envType all equal "DataBaseSelectEnvironment"; the first such row wins, and an
     * empty result makes getValueByAttributeName return its default.
     */
    private fun getSelectEnv (context: Context) : String {
        var envType = ""
        val datas = queryAllData(context)
        for (item in datas) {
            if (item.pkgName ==  "DataBaseSelectEnvironment" && item.envType == "DataBaseSelectEnvironment"
                && item.attribute == "DataBaseSelectEnvironment") {
                envType = item.configHost ?: ""
                break
            }
        }
        return envType
    }

    private fun dealStr(str : String?) : String? {
        var submitStr : String? = str
        if (TextUtils.isEmpty(str)) {
            return submitStr
        }
        if (!str!!.endsWith("/")) {
            submitStr += "/"
        }
        return submitStr
    }

    private fun checkDomainAndIp (checkStr : String?) : Int {
        val domainUrlRegex = "^(((ht|f)tps?):\\/\\/)[\\w-]+(\\.[\\w-]+)+([\\w.,@?^=%&:/~+#-]*[\\w@?^=%&/~+#-])?\$"
        val ipUrlRegex = "^(((ht|f)tps?):\\/\\/)((2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\\.){3}(2[0-4]\\d|25[0-5]|[01]?\\d\\d?)\$"
        val portUrlRegex = "^((ht|f)tps?:\\/\\/)[\\w-]+(\\.[\\w-]+)+:\\d{1,5}\\/?\$"
        val domainUrlPattern = Pattern.compile(domainUrlRegex)
        val ipUrlPattern = Pattern.compile(ipUrlRegex)
        val portUrlPattern = Pattern.compile(portUrlRegex)
        if (TextUtils.isEmpty(checkStr)) {
            return -1
        }
        val portUrlMatcher = portUrlPattern.matcher(checkStr)
        val ipUrlMatcher = ipUrlPattern.matcher(checkStr)
        val domainUrlMatcher = domainUrlPattern.matcher(checkStr)
        if (portUrlMatcher.matches() || ipUrlMatcher.matches()) {
            return 1 // 带端口的域名或IP
        } else if (domainUrlMatcher.matches()) {
            return 0 // 域名
        } else {
            return -1 // 无
        }
    }

    @JvmStatic
    @JvmOverloads
    fun getValueByAttributeName(
        context: Context,
        attributeName: String,
        defaultValue: String,
        check: Boolean = true
    ): String {
        // With no selected environment, the default is returned without scanning the package rows.
        val envType = getSelectEnv(context)
        if (TextUtils.isEmpty(envType)) {
            return defaultValue
        }
        val dataList = queryAllData(context)
        for (item in dataList) {
            // The first row in provider order that matches this package, attribute and environment
            // is used, and it takes priority over any "common" row.
            if (item.pkgName == context.packageName && item.attribute == attributeName
                && item.envType == envType) {
                // 查询数据库，看如果有端口号，就提交端口号
                val dataList = queryAllData(context)
                var portStr = ""
                for (portItem in dataList) {
                    if (portItem.pkgName == item.pkgName && portItem.attribute == item.attribute + "_port"
                        && portItem.envType == item.envType) {
                        portStr = portItem.configHost ?: ""
                    }
                }

                if (check) { // 是否有效校验 如果有效校验不过传入默认值
                    // A failed check returns the default straight away; it does not fall through
                    // to the "common" rows.
                    var type = checkDomainAndIp(item.configHost)
                    if(type == -1) {
                        return defaultValue
                    }
                    // Without a port row, the URL only gets its trailing slash.
                    if (TextUtils.isEmpty(portStr)) {
                        return dealStr(item.configHost) ?: defaultValue
                    }
                    if (item.configHost != null && item.configHost!!.contains("http://")) {
                        var result = item.configHost?.removePrefix("http://")
                        return dealStr(addConfigPort("http://", result!!, portStr)) ?: defaultValue
                    } else if (item.configHost != null && item.configHost!!.contains("https://")) {
                        var result = item.configHost?.removePrefix("https://")
                        return dealStr(addConfigPort("https://", result!!, portStr)) ?: defaultValue
                    } else {
                        // Reached for ftp URLs, which pass the check but match neither prefix; the
                        // port row is ignored here.
                        return dealStr(item.configHost) ?: defaultValue
                    }
                } else {
                    // With check off, configHost is returned raw, with no validation, slash or
                    // port; null gives the default.
                    return item.configHost ?: defaultValue
                }
            }
        }

        // Fallback to rows under the package name "common" for the same attribute and environment.
        // Port rows are not consulted here, and a URL that fails the check breaks out of the loop
        // to the default.
        for (item in dataList) {
            if (item.pkgName ==  "common" && item.attribute == attributeName && item.envType == envType) {
                if (check) {
                    var type = checkDomainAndIp(item.configHost)
                    if(type == -1) {
                        break
                    }
                    return dealStr(item.configHost) ?: defaultValue
                } else {
                    return item.configHost ?: defaultValue
                }
            }
        }
        return defaultValue
    }

    /**
     * True only when the helper app shows up in the running tasks and a mode row named
     * application_switch has status "open".
     */
    private fun isApplicationEnable(context: Context): Boolean {
        if (!isAppConfigHelperRunning(context)) {
            return false
        }
        val list = queryAllModeData(context)
        for (item in list) {
            if (item.pkgName ==  APPLICATION_SWITCH && item.status == "open") {
                return true
            }
        }
        return false
    }

    private fun addConfigPort(previousUrl: String, ip: String, newPort: String?): String {
        // 查找IP地址中"/"左边的部分
        val index: Int = ip.indexOf('/')
        var modifiedUrl: String = ""
        if (index == -1) {
            modifiedUrl = ip + ":" + newPort
        } else {
            // 在"/"左边插入新端口号
            modifiedUrl = StringBuilder(ip).insert(index, ":$newPort").toString()
        }
        return "$previousUrl$modifiedUrl"
    }

    /**
     * Shows nothing unless a mode row for this package has status "open". getPackageInfo can throw
     * NameNotFoundException, which is declared for Java callers.
     */
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun showDevDialog(context: Context, json: String) {
        val pkgName = context.packageName
        if (!isDevModeOpen(context, pkgName)) {
            return
        }
        var view = View.inflate(context, R.layout.dialog_dev, null)
        val tv = view.findViewById<TextView>(R.id.dev_json_text)
        val close = view.findViewById<TextView>(R.id.close_text)
        val report = view.findViewById<TextView>(R.id.report_text)
        val install = view.findViewById<TextView>(R.id.install_text)
        val clear = view.findViewById<TextView>(R.id.clear_text)
        val copy = view.findViewById<TextView>(R.id.copy_text)
        val btnUp = view.findViewById<ImageView>(R.id.btnUp)
        val scrollView = view.findViewById<NestedScrollView>(R.id.text_scrollview)
        var tvAppName = view.findViewById<TextView>(R.id.tv_app_name)
        var packageManager: PackageManager? = context.packageManager
        var packageInfo = packageManager!!.getPackageInfo(context.packageName, 0)
        // The app name is read from the application's label resource.
        var labelId = packageInfo.applicationInfo.labelRes
        tvAppName.text = context.resources.getString(labelId)
        var dialog = AlertDialog.Builder(context).create()
        // The window is set up after show(), where the inflated view replaces the dialog's own
        // layout and the window is sized to the full screen width and height.
        dialog.show()
        dialog.setCanceledOnTouchOutside(false)
        val window = dialog.window
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            var attrs = attributes
            val width = ScreenUtils.getScreenWidth()
            val height = ScreenUtils.getScreenHeight()
            attrs.width = width
            attrs.height = height
            attributes = attrs
            setContentView(view)

            // Clears padding on every ancestor of the view so that it fills the window edge to
            // edge.
            var parent = view.parent
            while (parent is ViewGroup) {
                parent.setPadding(0, 0, 0,0)
                parent = parent.parent
            }
        }

        val reportList = view.findViewById<RecyclerView>(R.id.report_recyclerview)
        // Initial state: the formatted JSON text is visible, and the list and back button are
        // hidden.
        reportList.visibility = View.GONE
        btnUp.visibility = View.GONE
        var gtAdapter = ReportAdapter(context)
        gtAdapter.setHasStableIds(true)
        reportList.layoutManager = LinearLayoutManager(context)
        reportList.adapter = gtAdapter
        // str stays captured, so the back button restores the originally passed JSON, not the last
        // event viewed.
        val str : String? = formatString(json)
        tv.text = str
        close.setOnClickListener {
            dialog?.dismiss()
        }
        // Clear empties both the shared list and the adapter but leaves the current view in place.
        clear.setOnClickListener {
            mEventDataSet.clear()
            gtAdapter.setData(arrayListOf())
            gtAdapter.notifyDataSetChanged()
        }
        report.setOnClickListener {
            scrollView.visibility = View.GONE
            reportList.visibility = View.VISIBLE
            copy.visibility = View.GONE
            btnUp.visibility = View.VISIBLE
            gtAdapter.setData(mEventDataSet)
        }
        // Install shows only the events whose eventType is "onInstallResult", copied into a new
        // list; report shows the whole shared list.
        install.setOnClickListener {
            scrollView.visibility = View.GONE
            reportList.visibility = View.VISIBLE
            copy.visibility = View.GONE
            btnUp.visibility = View.VISIBLE
            var listData = arrayListOf<AnalyticsJsonData>()
            for (item in mEventDataSet) {
                if (item.eventType == "onInstallResult") {
                    listData.add(item)
                }
            }
            gtAdapter.setData(listData)
        }
        // Tapping an event serializes it with Gson, formats it and shows it in the text view with
        // the copy button.
        gtAdapter.setOnClickListener(object : ReportAdapter.SetOnClickListener {
            override fun onItemClickListener(data: AnalyticsJsonData, position:Int) {
                scrollView.visibility = View.VISIBLE
                reportList.visibility = View.GONE
                copy.visibility = View.VISIBLE
                btnUp.visibility = View.GONE
                val str : String? = formatString(Gson().toJson(data))
                tv.text = str
            }

        })
        // Copies whatever the text view holds, either the original JSON or an event's JSON,
        // trimmed.
        copy.setOnClickListener {
            var clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.text = tv.text.toString().trim()
            Toast.makeText(context, "复制文本成功", Toast.LENGTH_SHORT).show()
        }

        btnUp.setOnClickListener {
            scrollView.visibility = View.VISIBLE
            reportList.visibility = View.GONE
            copy.visibility = View.VISIBLE
            btnUp.visibility = View.GONE
            tv.text = str
        }
    }

    /**
     * Pretty-prints character by character: brackets get their own lines, commas end a line, and
     * each nesting level adds one tab. For example, {"a":[1,2]} becomes
     * "\n{\n\t\"a\":\n\t[\n\t\t1,\n\t\t2\n\t]\n}". It does not track quotes, so commas or brackets
     * inside string values also break lines.
     */
    fun formatString(text: String): String {
        var json = text
        var stringBuilder = StringBuilder()
        /* 用于缩进的符号 */
        val tab = "\t"
        var indent = ""
        var i = 0
        while (i < json.length) {
            val value = json[i]
            when (value) {
                '[', '{' -> {
                    stringBuilder.append("\n$indent$value\n")
                    indent += tab
                    stringBuilder.append(indent)
                }
                ']', '}' -> {
                    // Removes one tab; at zero indent, an extra closing bracket removes nothing.
                    indent = indent.replaceFirst(tab.toRegex(), "")
                    stringBuilder.append("\n$indent$value")
                }
                ',' -> {
                    stringBuilder.append("$value\n$indent")
                }
                else -> stringBuilder.append(value)
            }
            i++
        }
        return stringBuilder.toString()
    }

    @JvmStatic
    private fun isDevModeOpen(context: Context, pkgName: String): Boolean {
        // True when any mode row for the given package has status "open".
        val list = queryAllModeData(context)
        for (item in list) {
            if (item.pkgName == pkgName && item.status == "open") {
                return true
            }
        }
        return false
    }

    /**
     * 是否加密
     * @param context
     * @return true 加密 false 不加密
     */
    @JvmStatic
    fun isEncryptionOpen(context: Context): Boolean {
        // Returns false only when this package's mode row has encryptionStatus "close" and the
        // current device identifier appears in the identifier table; every other case, including
        // no rows at all, returns true.
        val list = queryAllModeData(context)
        for (item in list) {
            if (item.pkgName == context.packageName && item.encryptionStatus == "close") {
                val imeiList = queryImeiData(context)
                val curIMEI = getIMEI(context)
                if (imeiList.contains(curIMEI)) {
                    return false
                }
            }
        }
        return true
    }

    @JvmStatic
    private fun queryAllModeData(context: Context): List<DevModeBean> {
        val uri: Uri = Uri.parse(tableModeUriStr)
        val cursor: Cursor? = context.contentResolver.query(uri, arrayOf(
            "packageName" ,"status","encryptionStatus"), null, null, null)
        var list = mutableListOf<DevModeBean>()
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    val pkgName = cursor.getString(cursor.getColumnIndex("packageName"))
                    val status = cursor.getString(cursor.getColumnIndex("status"))
                    val encryptionStatus =
                        cursor.getString(cursor.getColumnIndex("encryptionStatus"))
                    list.add(DevModeBean(pkgName, status, encryptionStatus))
                }while (cursor.moveToNext())
            }
            if (!cursor.isClosed) {
                cursor.close()
            }
        }
        return list
    }

    /**
     * Returns the app's versionName, or "" if the package lookup fails.
     */
    fun getPkgVersionName(context: Context): String {
        var versionName = ""
        val packageManager = context.packageManager
        try {
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            versionName = packageInfo.versionName
        } catch (ex: PackageManager.NameNotFoundException) {
            ex.printStackTrace()
        }
        return versionName
    }

    @JvmStatic
    private fun queryImeiData(context: Context): List<String> {
        val uri = Uri.parse(tableImeiUriStr)
        val cursor =
            context.contentResolver.query(uri, arrayOf("imeiName"), null, null, null)
        var list = ArrayList<String>()
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    val name = cursor.getString(cursor.getColumnIndex("imeiName"))
                    list.add(name)
                } while (cursor.moveToNext())
            }
            if (!cursor.isClosed) {
                cursor.close()
            }
        }
        return list
    }

    @JvmStatic
    private fun getIMEI(context: Context): String {
        try {
            // On API 29 or higher with the privileged permission granted, slot 0 is read through
            // TelephonyManager.getImei. Otherwise PhoneUtils.getIMEI() is used. Any exception,
            // such as a SecurityException, ends in "".
            var permission = ContextCompat.checkSelfPermission(context, "android.permission.READ_PRIVILEGED_PHONE_STATE")
            if (Build.VERSION.SDK_INT >= 29 && permission == PackageManager.PERMISSION_GRANTED) {
                var telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE)
                telephonyManager?.let {
                    return (it as TelephonyManager).getImei(0)
                }
            } else {
                return PhoneUtils.getIMEI()
            }
            // Reached when the telephony service lookup returns null.
            return PhoneUtils.getIMEI()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Reports whether any of up to 100 running tasks has the helper package as its top or base
     * activity; the result is logged under the tag "HostOpen".
     */
    private fun isAppConfigHelperRunning(context: Context): Boolean {
        var configHelperRunning = false
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appTasks = am.getRunningTasks(100)
        for (it in appTasks) {
            if (it.topActivity?.packageName == "com.mivarex.confighost" ||
                it.baseActivity?.packageName == "com.mivarex.confighost") {
                configHelperRunning = true
                break
            }
        }
        Log.d("HostOpen", "configHelperRunning:" + configHelperRunning)
        return configHelperRunning
    }
}
