/*
 * Starts an explicit activity in another package. The intent carries as extras the caller's
 * content, its package name, a fixed SDK version of 4, a checksum of the content and an optional
 * token. Params collects the target, the extras and the flags. send fills in a default entry class
 * when none is given, then starts the intent from an activity supplied by BSAccount if there is
 * one, or else from the given context in a new task. Failures are logged and reported as false
 * rather than thrown.
 */
package com.mivarex.bsaccount.oauthsdk.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.mivarex.bsaccount.oauthsdk.BSAccount;
import com.mivarex.bsaccount.oauthsdk.channel.broadcastor.ChecksumGenerator;
import com.mivarex.bsaccount.oauthsdk.utils.CommonUtil;

public class BSCmdSenderV1 {
	private static final String TAG = "BSA.SDK.BSCmdSenderV1";

	public static class Params {
		/**
		 * Marks flags as unset, so send leaves the intent's flags alone. Any other value replaces
		 * them through setFlags.
		 */
		public static final int INVALID_FLAGS = -1;

		public String 	targetPkgName;
		public String 	targetClassName;
		public Bundle 	bundle;
		public String 	content;
		public int 		flags = INVALID_FLAGS;

		public String token;

		@Override
		public String toString() {
			return  "targetPkgName:" + targetPkgName + ", targetClassName:" + targetClassName  
					+ ", content:" + content  + ", flags:" + flags + ", bundle:" + bundle;
		}
	}
	
	public static final String DEFAULT_ENTRY_CLASS_NAME = ".bsapi.EntryActivity";
	public static final String MM_ENTRY_PACKAGE_NAME = "com.mivarex.bsaccount";
	public static final String MM_MSG_ENTRY_CLASS_NAME = "com.mivarex.bsaccount.stub.WXEntryActivity";
	public static boolean send(Context context, Params params) {
		if (context == null || params == null) {
			Log.e(TAG, "send fail, invalid params");
			return false;
		}
		// 检查传递过来的targetPkgName是否是有效值
		if (CommonUtil.isEmptyStr(params.targetPkgName)) {
			Log.e(TAG, "send fail, invalid targetPkgName, targetPkgName = " + params.targetPkgName);
			return false;
		}
		if (CommonUtil.isEmptyStr(params.targetClassName)) {
			// Example: targetPkgName "a.b" with no class gives "a.b.bsapi.EntryActivity". The
			// default is written back into params, so the caller's object changes.
			params.targetClassName = params.targetPkgName + DEFAULT_ENTRY_CLASS_NAME;
		}
		Log.d(TAG, "send, targetPkgName = " + params.targetPkgName + ", targetClassName = " + params.targetClassName); 
		Intent intent = new Intent();
		intent.setClassName(params.targetPkgName, params.targetClassName);
		if (params.bundle != null) {
			// Bundle extras go in first, so the _bsa_cmd_ keys set below overwrite any keys of the
			// same name from the bundle.
			intent.putExtras(params.bundle);
		}

		String packageName = context.getPackageName();
		intent.putExtra("_bsa_cmd_sdkVersion", 4);
		intent.putExtra("_bsa_cmd_appPackage", packageName);

		intent.putExtra("_bsa_cmd_content", params.content);
		// The checksum takes the same content, version and package that are sent as extras above.
		intent.putExtra("_bsa_cmd_checksum",
				ChecksumGenerator.gen(params.content, 4, packageName));
		
		intent.putExtra("_bsa_cmd_token", params.token);
		if (params.flags != Params.INVALID_FLAGS) {
			// setFlags replaces every flag. The NEW_TASK flag below is added afterwards, so it
			// does not undo these.
			intent.setFlags(params.flags);
		}

		try {
			// A null activity means the intent is started from context instead.
			Activity activity = BSAccount.getAvailableActivity();
			boolean hasResp = activity != null;
			Log.i(TAG, "has available activity: " + hasResp);
			// A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. addFlags
			// keeps any flags already set.
			if (hasResp) {
				activity.startActivity(intent);
			} else {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
			Log.d(TAG, "send bsa message, intent=" + intent);
			return true;
		} catch (Exception e) { 
			Log.e(TAG, "send fail, ex = " + e.getMessage());
			return false;
		}
	}

}
