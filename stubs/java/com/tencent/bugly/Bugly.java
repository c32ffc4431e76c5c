// Stand-in for the Bugly SDK's Bugly class (not served): the application context the SDK keeps
// once the crash reporter is set up (CrashReport.initCrashReport); null before that.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static Context applicationContext;
}
