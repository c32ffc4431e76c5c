/*
 * Shows the left-stick gamepad entry panel: a list of the six left keys, each with its current
 * function name and icon, plus close and settings buttons. onFinishInflate must run first, because
 * it binds the list view that getFunctionKeys fills. getFunctionKeys parses 4-byte key records
 * into list beans and installs the adapter. It also adds an item click handler and a key listener
 * that highlights the row of a pressed physical button. Row clicks and the two buttons are
 * forwarded to the registered OnGamePadEntranceClickListener, whose showGamePadDetailsView
 * receives a key type such as 7.
 */
package com.mivarex.toolbox.floating_window.gamepad.forpubgmhd;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mivarex.toolbox.floating_window.R;

import java.util.ArrayList;

//继承自相对布局，用来显示游戏手柄左手柄各个按键的入口布局
public class GamePadSettingsEntranceView extends RelativeLayout implements View.OnClickListener {
    private final String TAG = "GamePadEntranceView";
    private ListView mLeftGamePadListView;
    private Context mContext;
    private ArrayList<GamePadListItemBean> mGamePadLeftBtnBeans;
    private GamePadListAdapter mGameLeftBtnAdapter;
    /**
     * Index into mGamePadLeftBtnBeans of the highlighted row; it is reset to 0 whenever the list
     * is rebuilt.
     */
    private int mCurrentLeftLabel = 0;//当前选中的项
    private ImageView mCloseImg;
    private ImageView mBtnSettings;

    public GamePadSettingsEntranceView(Context context) {
        super(context);
        mContext = context;
    }

    public GamePadSettingsEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    //设置电池电量
    public void setBattery(String previous, int current) {
        // Buckets the level into five icons by lower bound, e.g. 75 is above 70 so it shows
        // power_80, and 21 shows power_40; a level of 0 or below leaves the current icon
        // unchanged. The first parameter is not read.
        ImageView imageView = (ImageView) findViewById(R.id.left_handle_battery_icon);
        if (current > 90) {
            imageView.setImageResource(R.drawable.power_100);
        } else if (current > 70) {
            imageView.setImageResource(R.drawable.power_80);
        } else if (current > 50) {
            imageView.setImageResource(R.drawable.power_60);
        } else if (current > 20) {
            imageView.setImageResource(R.drawable.power_40);
        } else if (current > 0) {
            imageView.setImageResource(R.drawable.power_20);
        }
    }

    //接受发送过来的功能按键的设置值，更新各个按键的名称
    public void getFunctionKeys(byte[] data) {
        if (data == null) return;
        Log.d(TAG, "getFunctionKeys : functionKeys = " + data.length);
        String[] allSettingNames = mContext.getResources().getStringArray(R.array.gamepad_details_all_settings_name);
        int[] leftImgSelectorId = {R.drawable.gamepad_key_left_lt_selector,
                R.drawable.gamepad_key_left_lb_selector,
                R.drawable.gamepad_key_left_up_selector,
                R.drawable.gamepad_key_left_down_selector,
                R.drawable.gamepad_key_left_left_selector,
                R.drawable.gamepad_key_left_right_selector};
        // Each type lines up by index with leftImgSelectorId, e.g. type 5 uses the up selector;
        // rows are built in this order, not in the order of the incoming records.
        int[] leftKeyTypes = {7, 9, 5, 1, 4, 2};
        mGamePadLeftBtnBeans = new ArrayList<>();
        mCurrentLeftLabel = 0;
        for (int i = 0; i < leftKeyTypes.length; i++) {
            int type = leftKeyTypes[i];
            // Records are scanned 4 bytes at a time: byte 0 is the key type and byte 1 a 1-based
            // function code, so code 3 takes allSettingNames[2]. Only the first record for a type
            // is used, and a type with no record gets no row.
            for (int j = 0; j < data.length; j += 4) {
                if (type == data[j]) {
                    GamePadListItemBean itemBean = new GamePadListItemBean();
                    itemBean.setGamePadKeyType(type);
                    itemBean.setCode(data[j + 1]);
                    itemBean.setName(allSettingNames[data[j + 1] - 1]);
                    itemBean.setDrawableId(leftImgSelectorId[i]);
                    mGamePadLeftBtnBeans.add(itemBean);
                    break;
                }
            }
        }
        mGameLeftBtnAdapter = new GamePadListAdapter(mContext, mGamePadLeftBtnBeans);
        mLeftGamePadListView.setAdapter(mGameLeftBtnAdapter);
        // The handler clears the old highlight before setting the new one, so at most one row is
        // marked selected; it then reports the clicked row's key type rather than its position.
        mLeftGamePadListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mGamePadLeftBtnBeans.get(mCurrentLeftLabel).setSelected(false);
                mGamePadLeftBtnBeans.get(position).setSelected(true);
                mCurrentLeftLabel = position;
                mGameLeftBtnAdapter.notifyDataSetChanged();
                if (onGamePadEntranceClickListener != null) {
                    onGamePadEntranceClickListener.showGamePadDetailsView(mGamePadLeftBtnBeans.get(position).getGamePadKeyType());
                }
            }
        });
        // Focus lets this view's key listener receive physical button events.
        requestFocus();
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //产品ID为259的设备不处理
                if (event.getDevice() != null && event.getDevice().getProductId() != 259) {
                    int id = 0;
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BUTTON_A:
                            id = R.drawable.gamepad_key_left_down_selector;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_B:
                            id = R.drawable.gamepad_key_left_right_selector;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_X:
                            id = R.drawable.gamepad_key_left_left_selector;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_Y:
                            id = R.drawable.gamepad_key_left_up_selector;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_L1:
                            id = R.drawable.gamepad_key_left_lt_selector;
                            break;
                        case KeyEvent.KEYCODE_BUTTON_L2:
                            id = R.drawable.gamepad_key_left_lb_selector;
                            break;
                        default:
                            return true;
                    }
                    // Only rows currently attached to the ListView are checked, each by comparing
                    // its image's tag with the drawable id. The image is selected while the button
                    // is down and cleared on release; if no row matches, returning false lets the
                    // event go on.
                    ListView keyListView = (ListView) findViewById(R.id.left_game_pad_list);
                    for (int i = 0; i < keyListView.getChildCount(); i++) {
                        GamePadListAdapter.ViewHolder holder = (GamePadListAdapter.ViewHolder) keyListView.getChildAt(i).getTag();
                        if ((int) holder.itemImg.getTag() == id) {
                            holder.itemImg.setSelected(event.getAction() == KeyEvent.ACTION_DOWN);
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs once the layout's children exist, so these lookups succeed; the list view bound
        // here is required by getFunctionKeys.
        mCloseImg = (ImageView) findViewById(R.id.button_close);
        mCloseImg.setOnClickListener(this);
        mBtnSettings = (ImageView) findViewById(R.id.button_setting);
        mBtnSettings.setOnClickListener(this);
        mLeftGamePadListView = (ListView) findViewById(R.id.left_game_pad_list);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.button_close) {
            if (onGamePadEntranceClickListener != null) {
                onGamePadEntranceClickListener.closeGamePadEntranceView();
            }
        } else if (viewId == R.id.button_setting) {
            if (onGamePadEntranceClickListener != null) {
                // The settings button opens details for key type 7, which pairs with the LT
                // selector in this file's type table.
                onGamePadEntranceClickListener.showGamePadDetailsView(7);
            }
        }
    }

    interface OnGamePadEntranceClickListener {
        void closeGamePadEntranceView();

        void showGamePadDetailsView(int gamePadKey);//参数表示要打开设置页面的按键
    }

    /**
     * May be null; every call site checks it before use.
     */
    public OnGamePadEntranceClickListener onGamePadEntranceClickListener;

    public void setOnGamePadEntranceClickListener(OnGamePadEntranceClickListener listener) {
        onGamePadEntranceClickListener = listener;
    }
}
