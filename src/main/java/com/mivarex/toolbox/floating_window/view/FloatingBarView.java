/*
 * Shows and hides a single overlay bar with a title, battery icons and four action buttons, and
 * forwards taps to an ActionListener. showBar inflates the layout and adds it to the
 * WindowManager. removeBar takes it down and clears the view reference, so the next showBar builds
 * a fresh one. barView and mIsAdded together record whether the bar is on screen, and the battery
 * setters act only while a bar exists. Every tap that reaches the listener first removes the bar,
 * so the callback runs with the bar already gone.
 */
package com.mivarex.toolbox.floating_window.view;

import android.content.Context;
import android.os.Build;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivarex.toolbox.floating_window.R;
import com.mivarex.toolbox.floating_window.util.ViewUtils;

public class FloatingBarView {
    private Context mContext;
    private WindowManager mWindowManager;
    /**
     * Non-null from inflation in showBar until removeBar, or a failed addView, clears it. The
     * other methods test it to decide whether a bar exists.
     */
    private View barView;
    private String title;
    /**
     * Set only after addView succeeds, so removeBar never asks the WindowManager to remove a view
     * it does not hold.
     */
    private boolean mIsAdded;
    private ActionListener mActionListener;

    public FloatingBarView(Context context, String title) {
        this.mContext = context;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mIsAdded = false;
        this.title = title;
    }

    public void showBar() {
        // Returns early while a bar exists, so repeated calls never stack windows.
        if(barView != null) {
            return;
        }
        WindowManager.LayoutParams params = ViewUtils.getLayoutParamsForBar(mContext);
        if (Build.VERSION.SDK_INT >= 28) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }

        if (barView == null) {
            barView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.floating_bar, null);
            TextView titleView = barView.findViewById(R.id.title);
            titleView.setText(title);
            // Each touch listener returns true for every event so it keeps receiving the gesture
            // through ACTION_UP, and acts only on that final event. With no listener set, taps are
            // still consumed but the bar stays up.
            barView.findViewById(R.id.set_mappings).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        if (mActionListener != null) {
                            // Removing first lets the callback call showBar again and get a
                            // freshly inflated bar.
                            removeBar();
                            mActionListener.onClickAdjustMap();
                        }
                    }
                    return true;
                }
            });

            barView.findViewById(R.id.view_key_tips).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        if (mActionListener != null) {
                            removeBar();
                            mActionListener.onClickShowKeyTip();
                        }
                    }
                    return true;
                }
            });

            barView.findViewById(R.id.check_guide).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        if (mActionListener != null) {
                            removeBar();
                            mActionListener.onClickShowGuide();
                        }
                    }
                    return true;
                }
            });

            barView.findViewById(R.id.go_home).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        if (mActionListener != null) {
                            removeBar();
                            mActionListener.onClickBackKit();
                        }
                    }
                    return true;
                }
            });

            // Touches on the bar outside the four buttons land here and report onClickBar.
            barView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if(event.getAction() == MotionEvent.ACTION_UP) {
                        if (mActionListener != null) {
                            removeBar();
                            mActionListener.onClickBar();
                        }
                    }
                    return true;
                }
            });

            // If addView throws, the reference is cleared before rethrowing, so a later showBar
            // retries instead of returning early.
            try {
                mWindowManager.addView(barView, params);
            } catch (RuntimeException e) {
                barView = null;
                throw e;
            }
            mIsAdded = true;
        }
    }

    /**
     * Single-battery form: reveals the keyboard image and the first battery slot. It does nothing
     * when no bar exists.
     */
    public void setBattery(int batteryLevel) {
        if(barView == null) {
            return;
        }
        ImageView batteryView = barView.findViewById(R.id.battery_one);
        barView.findViewById(R.id.keyboard_image).setVisibility(View.VISIBLE);
        batteryView.setVisibility(View.VISIBLE);
        updateBatteryLevel(batteryView, batteryLevel);
    }

    /**
     * Maps model names to levels. An empty map leaves the bar untouched. With two or more entries,
     * the left and right titles appear. MIVAREX_H66R always fills the second slot. Every other
     * model, including unlisted ones, fills the first slot, so two such entries share it and the
     * later one in map order wins.
     */
    public void setBattery(ArrayMap<String, Integer> batteries) {
        // The map must be non-null, since its size is read here.
        if(barView == null || batteries.size() == 0) {
            return;
        }
        TextView leftTitle = barView.findViewById(R.id.battery_left_title);
        TextView rightTitle = barView.findViewById(R.id.battery_right_title);
        ImageView batteryOne = barView.findViewById(R.id.battery_one);
        ImageView batteryTwo = barView.findViewById(R.id.battery_two);
        // Both slots start hidden so that a slot not filled by this map stays hidden. The gamepad
        // images below are only ever made visible, so one shown by an earlier call stays shown.
        batteryOne.setVisibility(View.GONE);
        batteryTwo.setVisibility(View.GONE);
        leftTitle.setVisibility(batteries.size() > 1 ? View.VISIBLE : View.GONE);
        rightTitle.setVisibility(batteries.size() > 1 ? View.VISIBLE : View.GONE);
        for (int i = 0;i < batteries.size();i++) {
            String model = batteries.keyAt(i);
            int batteryLevel = batteries.valueAt(i);
            // Models outside these three cases show no gamepad image but still fill a battery slot
            // below.
            switch (model) {
                case "MIVAREX_H66L":
                    barView.findViewById(R.id.game_pad_left_v2).setVisibility(View.VISIBLE);
                    break;
                case "MIVAREX_H66R":
                    barView.findViewById(R.id.game_pad_right_v1).setVisibility(View.VISIBLE);
                    break;
                case "MIVAREX_H88L":
                    barView.findViewById(R.id.game_pad_left_v3).setVisibility(View.VISIBLE);
                    break;
            }
            if(model.equals("MIVAREX_H66R")) {
                batteryTwo.setVisibility(View.VISIBLE);
                updateBatteryLevel(batteryTwo, batteryLevel);
            } else {
                batteryOne.setVisibility(View.VISIBLE);
                updateBatteryLevel(batteryOne, batteryLevel);
            }
        }
    }

    /**
     * Picks the icon by bucket: above 90 gets the 100 icon, 71–90 the 80, 51–70 the 60, 21–50 the
     * 40, 1–20 the 20. For example, 70 is not above 70, so it gets the 60 icon. Zero or negative
     * levels leave the current image unchanged.
     */
    public void updateBatteryLevel(ImageView batteryView, int batteryLevel) {
        if(batteryLevel > 90) {
            batteryView.setImageResource(R.drawable.ic_battery_detail_100);
        } else if(batteryLevel > 70) {
            batteryView.setImageResource(R.drawable.ic_battery_detail_80);
        } else if(batteryLevel > 50) {
            batteryView.setImageResource(R.drawable.ic_battery_detail_60);
        } else if(batteryLevel > 20) {
            batteryView.setImageResource(R.drawable.ic_battery_detail_40);
        } else if(batteryLevel > 0) {
            batteryView.setImageResource(R.drawable.ic_battery_detail_20);
        }
    }

    /**
     * True only between a successful addView and the next removeBar.
     */
    public boolean isAdded() {
        return mIsAdded;
    }

    public void removeBar() {
        // Does nothing unless the bar is on screen. Clearing barView afterwards lets showBar
        // rebuild it.
        if(barView == null || !mIsAdded) {
            return;
        }
        mWindowManager.removeView(barView);
        barView = null;
        mIsAdded = false;
    }

    /**
     * Callbacks for the bar's tap targets. Each fires after the bar has already been removed.
     */
    public interface ActionListener {
        void onClickBar();
        void onClickAdjustMap();
        void onClickShowKeyTip();
        void onClickShowGuide();
        void onClickBackKit();
    }

    /**
     * May be replaced or set to null at any time, because the touch listeners read it when each
     * ACTION_UP arrives.
     */
    public void setActionListener(ActionListener actionListener) {
        this.mActionListener = actionListener;
    }
}
