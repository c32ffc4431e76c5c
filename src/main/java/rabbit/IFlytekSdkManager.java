/*
 * Starts two iFlytek SDKs for a uid. initSdk first re-initializes SparkChain with decrypted
 * credentials, skipping that when the last init succeeded for the same uid. It then copies the
 * bundled iflytek asset tree into app storage and starts AiHelper with that folder as its work
 * dir. Authorization results arrive later through coreListener, which records them in authorized.
 * Both halves need FeatureAi's context; without it they only log an error.
 */
package rabbit;

import android.content.Context;
import android.util.Log;

import com.iflytek.aikit.core.AiHelper;
import com.iflytek.aikit.core.BaseLibrary;
import com.iflytek.aikit.core.CoreListener;
import com.iflytek.sparkchain.core.SparkChain;
import com.iflytek.sparkchain.core.SparkChainConfig;
import com.iflytek.sparkchain.core.common.ApiType;
import com.selviro.ai.FeatureAi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

/**
 * 科大讯飞系列服务管理器，用于初始讯飞的相关服务
 */
public final class IFlytekSdkManager {

    static final String TAG = "iFlytekSDKManager";

    public String uid = null;
    /**
     * Starts false and changes only on AUTH events in coreListener: true for code 0, false for any
     * other code.
     */
    public boolean authorized = false;

    //授权信息状态监听器
    public final CoreListener coreListener = (type, code) -> {
        Log.i(TAG, "core listener code:" + code);
        // Only AUTH events change state; HTTP and all other event types are just logged with their
        // code.
        switch (type) {
            case AUTH:
                if (code == 0) {
                    pig.AiLogger.logDebug(TAG, "SDK授权成功");
                    authorized = true;
                } else {
                    pig.AiLogger.logError(TAG, "SDK授权失败，授权码为:" + code);
                    authorized = false;
                }
                break;
            case HTTP:
                pig.AiLogger.logDebug(TAG, "SDK状态：HTTP认证结果" + code);
                break;
            default:
                pig.AiLogger.logDebug(TAG, "SDK状态：其他错误" + code);
        }
    };


    //用于拷贝模型资源到手机存储中进行
    public static void copyAssets(Context context, String oldPath) {
        String newPath = oldPath;
        try {
            // A non-empty list is treated as a directory: e.g. "iflytek" listing "a" creates
            // filesDir/iflytek and recurses on "iflytek/a". An empty list, as a plain file gives,
            // takes the copy branch.
            String fileNames[] = context.getAssets().list(oldPath);//获取assets目录下的所有文件及目录名
            if (fileNames.length > 0) {//如果是目录
                File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + oldPath);
                file.mkdirs();//如果文件夹不存在，则递归
                for (String fileName : fileNames) {
                    String childPath = oldPath + File.separator + fileName;
                    copyAssets(context, childPath);
                    oldPath = childPath.substring(0, childPath.lastIndexOf(File.separator));
                }
            } else {
                InputStream is = context.getAssets().open(oldPath);
                File f = new File(context.getFilesDir().getAbsolutePath() + File.separator + newPath);
                Log.i("copyAssets2Phone", "file:" + f);
                // Only missing or zero-length targets get written, so repeated initSdk calls skip
                // files already on disk, even if the asset itself has since changed.
                if (f.exists() && f.length() != 0) {
                    //如果文件存在且大小不为0，认为已经复制过了
                    pig.AiLogger.logDebug(TAG, "文件已存在，无需复制 " + f.getName());
                    is.close();
                    return;
                }
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(f);
                    byte[] buffer = new byte[1024];
                    int byteCount = 0;
                    while ((byteCount = is.read(buffer)) != -1) {//循环从输入流读取 buffer字节
                        fos.write(buffer, 0, byteCount);//将读取的输入流写入到输出流
                    }
                    fos.flush();//刷新缓冲区
                } finally {
                    is.close();
                    if (fos != null) {
                        fos.close();
                    }
                }
                pig.AiLogger.logDebug(TAG, "文件复制完毕 " + f.getName());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * uid must be non-null whenever the SparkChain init code is 0, because uid.equals is then
     * called on it.
     */
    public void initSdk(String uid) {
        pig.AiLogger.logDebug(TAG, "initSDK uid = " + uid);
        pig.AiLogger.logDebug(TAG, "isOversea = false");
        Context context = FeatureAi.getInstance().getContext();
        if (context == null) {
            pig.AiLogger.logError(TAG, "Not init");
        } else {
            pig.AiLogger.logDebug(TAG, "initKDXFSDK");

            //如果已经初始化了不用重复初始化
            if (SparkChain.getInst().getInitCode() == 0 && uid.equals(this.uid)) {
                pig.AiLogger.logDebug(TAG, "initKDXFSDK already init");
            } else {
                // unInit runs before every fresh init so the SDK restarts under the new uid; its
                // return code is only logged.
                pig.AiLogger.logDebug(TAG, "unInit ret = " + SparkChain.getInst().unInit());
                SparkChainConfig sparkChainConfig = SparkChainConfig.builder();
                KeyManager keyManager = KeyManagerHolder.instance;
                SparkChainConfig configured = sparkChainConfig.appID(keyManager.decrypt("ifly_app_id")).apiKey(keyManager.decrypt("ifly_api_key")).apiSecret(keyManager.decrypt("ifly_api_secret")).uid(uid).apiType(ApiType.TYPE_CH);
                Date date = new Date();
                //日志文件名只取日期部分
                String timStr = pig.AiLogger.formatLogDate(date).substring(0, 10) + "_";
                String logPath = pig.AiLogger.getLogDir();
                configured.logPath(logPath + "YS_APP_" + timStr + "sparkchain.log").logLevel(0);
                int sparkChainCode = SparkChain.getInst().init(context, sparkChainConfig);
                pig.AiLogger.logDebug(TAG, "initKDXFSDK result " + sparkChainCode);
                // uid is stored only on success, so a failed init is attempted again on the next
                // call.
                if (sparkChainCode == 0) {
                    this.uid = uid;
                }
            }
        }

        // This second half runs on every call, even when SparkChain init was skipped or failed, so
        // coreListener is registered again and initEntry repeats.
        Context context2 = FeatureAi.getInstance().getContext();
        if (context2 != null) {
            String path = String.valueOf(context2.getFilesDir());
            String work_dir = path + File.separator + "iflytek" + File.separator;
            // Assets must be on disk before initEntry, which reads from filesDir/iflytek/ as its
            // work directory.
            copyAssets(context2, "iflytek");
            KeyManager keyManager = KeyManagerHolder.instance;
            // The uid doubles as the custom device id, and 3600 * 24 = 86400 is passed as the
            // online authorization interval.
            BaseLibrary.Params params = BaseLibrary.Params.builder().appId(keyManager.decrypt("ifly_app_id")).apiKey(keyManager.decrypt("ifly_api_key")).apiSecret(keyManager.decrypt("ifly_api_secret")).workDir(work_dir)    //设置数据文件地址
                    .customDeviceId(uid) //设置唯一标识uid
                    .authInterval(3600 * 24) //设置执行联网授权时间
                    .build();
            AiHelper.getInst().setConfig("host", "aee.xf-yun.com");
            AiHelper.getInst().registerListener(coreListener);
            AiHelper.getInst().initEntry(context2, params);
        } else {
            pig.AiLogger.logError(TAG, "Not init");
        }
    }
}
