/*
 * Shows the editor's top menu strip, inflated from menu_layout. Each item click is routed to the
 * FloatingWindowManager singleton, and setHide slides the strip out of view or back.
 */
package com.cyroren.gamepad_floating_window.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cyroren.gamepad_floating_window.FloatingWindowManager;
import com.cyroren.gamepad_floating_window.R;

public class MenuView extends LinearLayout implements View.OnClickListener {

    /**
     * Read by MappingConfigurationView's toggle button to decide the next state.
     */
    boolean isHide = false;

    public MenuView(Context context) {
        super(context);
        init(context);
    }

    public MenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setHide(boolean hide) {
        isHide = hide;
        // Hiding moves the strip up 144 px, a fixed pixel amount rather than dp.
        float toY = isHide ? -144 : 0.0f;

        // 创建属性动画
        animate().translationY(toY).setDuration(300).start();
    }

    private void init(Context context){
        LayoutInflater.from(context).inflate(R.layout.menu_layout,this,true);
        findViewById(R.id.menu_item_add_button).setOnClickListener(this);
        findViewById(R.id.menu_item_test).setOnClickListener(this);
        findViewById(R.id.menu_item_add_joystick_right).setOnClickListener(this);
        findViewById(R.id.menu_item_clean).setOnClickListener(this);
        findViewById(R.id.menu_item_more).setOnClickListener(this);
        findViewById(R.id.menu_item_close).setOnClickListener(this);
    }

    /**
     * Items are matched by view id. The "more" item has no action.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.menu_item_add_button){
            FloatingWindowManager.getInstance(getContext()).addKeyButton();
        }else if(id == R.id.menu_item_test){
            FloatingWindowManager.getInstance(getContext()).setTestEnable(true);
            // Entering test mode also hides the menu.
            setHide(true);
        }else if(id == R.id.menu_item_add_joystick_right){
            FloatingWindowManager.getInstance(getContext()).addRightJoystick();
        }else if(id == R.id.menu_item_clean){
            FloatingWindowManager.getInstance(getContext()).reStore();
        }else if(id == R.id.menu_item_more){

        }else if(id == R.id.menu_item_close){
            // Closing hides the editor and brings back the floating ball.
            FloatingWindowManager.getInstance(getContext()).hideMappingConfigurationView();
            FloatingWindowManager.getInstance(getContext()).showFloatingBall();
        }
    }
}
