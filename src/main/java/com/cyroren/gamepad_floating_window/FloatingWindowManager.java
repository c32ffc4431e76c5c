/*
 * Runs a singleton pair of system overlay windows, a small draggable floating ball and a
 * full-screen mapping configuration view, normally shown one at a time. A short tap on the ball
 * attaches the configuration view and detaches the ball, while a drag moves the ball and snaps it
 * sideways on release. In setOrientation, landscape brings the ball back and any other value
 * removes both windows. Hiding the configuration view, enabling test mode and choosing a package
 * config file each push the current mapping to the device through MapperManager. GameController
 * reads isShowMapperConfigView to decide whether input is forwarded.
 */
package com.cyroren.gamepad_floating_window;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.cyroren.gamepad_floating_window.model.LocationInfo;
import com.cyroren.gamepad_floating_window.model.MapperInfo;
import com.cyroren.gamepad_floating_window.model.MapperManager;
import com.cyroren.gamepad_floating_window.util.ToastUtil;
import com.cyroren.gamepad_floating_window.view.HandTouchView;
import com.cyroren.gamepad_floating_window.view.MappingConfigurationView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FloatingWindowManager {
    static String TAG = "FloatingWindowManager";
    //是否正在测试
    public boolean testEnable = false;
    //映射配置文件路径
    public String  configFilePath = "";
    /**
     * Built once in initView and reused on every show; it counts as shown when getParent() is
     * non-null, which the show and hide methods check.
     */
    public MappingConfigurationView mappingConfigurationView;
    //屏幕方向
    public int orientation = Configuration.ORIENTATION_LANDSCAPE;
    private Context mContext;
    private WindowManager windowManager;
    private View floatingBall;
    private WindowManager.LayoutParams floatingBallLayoutParams;

    private HandTouchView handTouchView;
    /**
     * Set true only after the first layout pass that follows a show, not when addView returns, and
     * set false on hide; GameController reads it together with testEnable.
     */
    boolean isShowMapperConfigView = false;//是否显示按键配置页面
    /**
     * Filled once in the constructor from the real display, including system bar areas; snapToEdge
     * reads these stored sizes, and they are not refreshed later.
     */
    public DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Screen coordinates of the configuration view's top-left corner, rewritten each time the view
     * is shown and laid out.
     */
    public static int offsetX;
    public static int offsetY;
    private FloatingWindowManager(Context context) {
        mContext = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        initData();
        initView();
    }

    /**
     * Turning test mode on closes the keypad and writes the mapping to the device; turning it off
     * only refreshes the test view.
     */
    public void setTestEnable(boolean testEnable){
        this.testEnable = testEnable;
        mappingConfigurationView.updateTestView(testEnable);
        if(testEnable){
            mappingConfigurationView.showKeyPad(false);
            MapperManager.getInstance().writeToDevice();
        }
    }

    /**
     * Landscape attaches the ball if it is absent; any other value detaches the ball and the
     * configuration view, and that hide also writes the mapping to the device.
     */
    public void setOrientation(int orientation){
        this.orientation = orientation;
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
            showFloatingBall();
        }
        else{
            hideFloatingBall();
            hideMappingConfigurationView();
        }
    }
    public int getOrientation(){
        return orientation;
    }

    /**
     * Volatile so the unsynchronized first check in getInstance(Context) sees a fully constructed
     * instance.
     */
    private static volatile FloatingWindowManager sInstance;

    /**
     * Returns null until getInstance(Context) has run once, so that call must come first.
     */
    public static FloatingWindowManager getInstance() {
        return sInstance;
    }

    public static FloatingWindowManager getInstance(Context context) {
        // Double-checked locking: only the first caller's context is kept, and contexts passed
        // later are ignored.
        if (sInstance == null)
            synchronized (FloatingWindowManager.class) {
                if (sInstance == null)
                    sInstance = new FloatingWindowManager(context);
            }
        return sInstance;
    }

    private void initView(){
        mappingConfigurationView = new MappingConfigurationView(mContext);
        floatingBall = LayoutInflater.from(mContext).inflate(R.layout.floating_ball_button, null);
        floatingBall.setClickable(true);

        // The ball is a 40 dp square converted to pixels, for example 110 px at density 2.75;
        // FLAG_NOT_FOCUSABLE leaves key input with the window below.
        floatingBallLayoutParams = new WindowManager.LayoutParams(
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, mContext.getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, mContext.getResources().getDisplayMetrics()),
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                PixelFormat.TRANSLUCENT);

        //避免遮挡刘海
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            floatingBallLayoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            floatingBallLayoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        floatingBallLayoutParams.gravity = Gravity.TOP | Gravity.START;
        floatingBallLayoutParams.x = 0;
        floatingBallLayoutParams.y = 100;

        floatingBall.setOnTouchListener(new View.OnTouchListener() {
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;
            private static final int MAX_CLICK_DURATION = 150;
            private static final int MAX_CLICK_DISTANCE = 15;
            private long startClickTime;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Record the window position and the raw touch point at press; returning
                        // true is what lets the later MOVE and UP events arrive.
                        initialX = floatingBallLayoutParams.x;
                        initialY = floatingBallLayoutParams.y;
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();
                        startClickTime = System.currentTimeMillis();
                        return true;
                    case MotionEvent.ACTION_UP:
                        long clickDuration = System.currentTimeMillis() - startClickTime;
                        // A tap means under 150 ms and under 15 px on each axis. A release after
                        // 120 ms with a 10 px shift opens the configuration view, while 200 ms or
                        // a 20 px shift counts as a drag and snaps.
                        if (clickDuration < MAX_CLICK_DURATION && Math.abs(event.getRawX() - initialTouchX) < MAX_CLICK_DISTANCE && Math.abs(event.getRawY() - initialTouchY) < MAX_CLICK_DISTANCE) {
                            showMappingConfigurationView();
                            hideFloatingBall();
                        }
                        else{
                            snapToEdge();//吸附到屏幕边缘
                        }
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // The position follows the raw finger delta from the press: start x 0 and
                        // touch x 300 moving to 420 gives x 120.
                        floatingBallLayoutParams.x = initialX + (int) (event.getRawX() - initialTouchX);
                        floatingBallLayoutParams.y = initialY + (int) (event.getRawY() - initialTouchY);
                        windowManager.updateViewLayout(floatingBall, floatingBallLayoutParams);
                        return true;
                }
                return false;
            }
        });
    }

    private void snapToEdge() {
        // 屏幕宽度
        int screenWidth = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        Log.i("屏幕宽度",String.valueOf(screenWidth));
        // 当前x坐标
        int currentX = floatingBallLayoutParams.x;
        if (currentX < floatingBall.getWidth()) {
            floatingBallLayoutParams.x = -floatingBall.getWidth()/2;
        } else if (currentX > screenWidth - floatingBall.getWidth()*2) {
            floatingBallLayoutParams.x = screenWidth - floatingBall.getWidth()/2;
        }
        Log.i("吸附位置",String.valueOf(floatingBallLayoutParams.x));
        windowManager.updateViewLayout(floatingBall, floatingBallLayoutParams);
    }
    //显示按键配置页面
    public void showMappingConfigurationView(){
        // Return early if already attached, since addView throws for a view that is already
        // attached.
        if(mappingConfigurationView.getParent() != null)
            return;
        //获取坐标
        ViewTreeObserver vto = mappingConfigurationView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes it run once per show; buttons are built here
                // because the view's screen position is known only after layout.
                mappingConfigurationView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                //基于屏幕的坐标
                int mapperPos[]=new int[2];
                mappingConfigurationView.getLocationOnScreen(mapperPos);
                offsetX = mapperPos[0];
                offsetY = mapperPos[1];
                Log.i("相对屏幕", String.valueOf(offsetX));
                Log.i("相对屏幕", String.valueOf(offsetY));
                mappingConfigurationView.createMapperButtons();
                isShowMapperConfigView = true;
            }
        });
        mappingConfigurationView.configFilePath = configFilePath;
        // Full screen and, unlike the ball, without FLAG_NOT_FOCUSABLE, so this window can take
        // focus.
        WindowManager.LayoutParams mapperConfigLayoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                PixelFormat.TRANSLUCENT);
        //避免遮挡刘海
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            mapperConfigLayoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            mapperConfigLayoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        windowManager.addView(mappingConfigurationView, mapperConfigLayoutParams);
        Log.i("显示面板","1");
    }
    //隐藏配置页面
    public void hideMappingConfigurationView(){
        //隐藏按键面板
        mappingConfigurationView.showKeyPad(false);
        // The keypad is closed first and the view is removed only when attached, but the write to
        // the device runs on every call.
        if(mappingConfigurationView.getParent() != null)
            windowManager.removeView(mappingConfigurationView);
        isShowMapperConfigView = false;
        //回写到外设
        MapperManager.getInstance().writeToDevice();
    }
    //显示悬浮球
    public void showFloatingBall() {
        if (floatingBall.getParent() == null ) {
            windowManager.addView(floatingBall, floatingBallLayoutParams);
        }
    }
    //隐藏悬浮球
    public void hideFloatingBall() {
        if (floatingBall.getParent() != null ) {
            windowManager.removeView(floatingBall);
        }
    }
    //显示或隐藏按键面板
    public void addKeyButton(){
        // The keypad counts as displayed only when it is attached and VISIBLE, so an attached but
        // hidden keypad is shown on the next call.
        boolean isDisplay = mappingConfigurationView.getKeyPad().getParent() != null &&
                mappingConfigurationView.getKeyPad().getVisibility() == View.VISIBLE;
        mappingConfigurationView.showKeyPad(!isDisplay);
    }
    //添加摇杆
    public void addRightJoystick(){
        List<MapperInfo> list = MapperManager.getInstance().gamePadMapperKeyList;
        // Any existing entry whose keys contain 254 blocks a second one and shows a toast instead.
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).keys.contains(254)){
                ToastUtil.showToast(mContext,"最多只能添加一个右摇杆");
                return;
            }
        }
        //添加当前摇杆
        MapperInfo mapperInfo = new MapperInfo(MapperInfo.MapperType.JoyStick,new ArrayList<>(),
                LocationInfo.getDefault(MapperInfo.MapperType.JoyStick));
        mapperInfo.keys.add(254);
        MapperManager.getInstance().addMapperInfo(mapperInfo);
        mappingConfigurationView.addMapperKeyButton(mapperInfo);
    }
    //重置所有按键
    public void reStore(){
        // Order matters: clear the view's buttons, reset the model, then rebuild the buttons from
        // the reset model.
        mappingConfigurationView.reStore();
        MapperManager.getInstance().reStore();
        mappingConfigurationView.createMapperButtons();
    }

    public void initData(){

    }

    public void setMapperConfigPathWithPackage(String pkg){
        // The path is the config directory plus the package name's hash code, so hash 12345 gives
        // .../MapperConfig/12345.dat, and negative hashes keep their minus sign. If the directory
        // cannot be made, the path becomes /12345.dat. Loading is followed at once by a write to
        // the device.
        configFilePath = getFileDirPath()+"/"+pkg.hashCode()+".dat";
        MapperManager.getInstance().readMapperInfoListFromFile(configFilePath);
        MapperManager.getInstance().writeToDevice();
    }
    /**
     * 获取设备配置文件保存目录
     * */
    private String getFileDirPath(){
        // Creates MapperConfig under the app's files directory on first use and returns its
        // absolute path, or an empty string if creation fails.
        File filesDir = mContext.getFilesDir();
        File mapperConfigDir = new File(filesDir, "MapperConfig");
        if (!mapperConfigDir.exists()) {
            boolean success = mapperConfigDir.mkdirs();
            if (success) {
                return mapperConfigDir.getAbsolutePath();
            }
            return "";
        } else {
            return mapperConfigDir.getAbsolutePath();
        }

    }

    //更新映射按键显示值
    public void updateMapperKeyText(MapperInfo mapperInfo){
        mappingConfigurationView.updateMapperKeyText(mapperInfo);
    }


}
