/*
 * Edits which function each left-stick key is mapped to, with a row of key images and a grid of
 * all function names. getFunctionKeys must be called before the other methods, since it builds the
 * key beans and the grid list. Each key bean stores a position into the grid list. Selecting a key
 * by tap, or by a physical button through setSelectedKeyBean, highlights its grid item through
 * updateKeyViews, and tapping a grid item writes that position into the selected key bean.
 * getSelectedFunctionKeys turns the beans back into 4-byte records, while the restore, save and
 * close buttons only notify the registered OnGamePadDetailsClickListener.
 */
package com.mivarex.toolbox.floating_window.gamepad.forpubgmhd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivarex.toolbox.floating_window.R;

import java.util.ArrayList;

public class GamePadSettingsKeyMapView extends RelativeLayout implements View.OnClickListener {
    private ImageView mCloseImg;
    private TextView mRestoreDefaultTV;
    private TextView mSaveModifyTV;
    private GridView mGridView;
    private GamePadGridAdapter mGamePadGridAdapter;
    private ArrayList<GamePadGridItemBean> mGamePadGridItemBeans;
    /**
     * One bean per matching key record, in the key-type order used by init; after init each bean's
     * position is an index into mGamePadGridItemBeans.
     */
    private ArrayList<GamePadKeyBean> mAllKeyBeans;
    private Context mContext;
    /**
     * Index in mGamePadGridItemBeans of the highlighted grid item.
     */
    private int mGridItemSelected = 0;
    /**
     * Index in mAllKeyBeans of the key being edited.
     */
    private int mCurrentKeySelected = 0;
    /**
     * Guarded by this object's monitor, so a write on one thread is seen by isReset on another.
     */
    private boolean mIsReset = false;

    public GamePadSettingsKeyMapView(Context context) {
        super(context);
        mContext = context;
    }

    public GamePadSettingsKeyMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * Selects the bean whose key type matches; if several match, each is selected in turn and the
     * last one stays selected. Nothing happens before init or when no key was found.
     */
    public void setSelectedKeyBean(int selected) {
        if (mAllKeyBeans != null && mAllKeyBeans.size() > 0) {
            for (int i = 0; i < mAllKeyBeans.size(); i++) {
                if (mAllKeyBeans.get(i).getGamePadKeyType() == selected) {
                    updateKeyViews(i);
                }
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public byte[] getSelectedFunctionKeys() {
        // Room for 8 records of 4 bytes; unused trailing bytes stay 0, so with no keys the result
        // is 32 zero bytes. It reads mAllKeyBeans, so init must already have run.
        byte[] keys = new byte[8 * 4];
        int index = 0;
        byte key = 0;
        for (int i = 0; i < mAllKeyBeans.size(); i++) {
            key = (byte) (mAllKeyBeans.get(i).getGamePadKeyType() & 0xFF);
            keys[index++] = key;
            int position = mAllKeyBeans.get(i).getPosition();
            // Maps the grid position back to a function code, e.g. a bean of type 5 whose position
            // holds the item with code 6 writes the record 5, 6, 22, 0.
            keys[index++] = (byte) (mGamePadGridItemBeans.get(position).getCode() & 0xFF);
            // Byte 2 is a fixed value per key type; type 9 and any other type fall to 0, and byte
            // 3 is always 0.
            switch (key) {
                case 1:
                    keys[index++] = 23;
                    break;
                case 2:
                    keys[index++] = 25;
                    break;
                case 4:
                    keys[index++] = 24;
                    break;
                case 5:
                    keys[index++] = 22;
                    break;
                case 7:
                    keys[index++] = 30;
                    break;
                default:
                    keys[index++] = 0;
                    break;
            }
            keys[index++] = 0;
        }
        return keys;
    }

    public void setResetFlag() {
        synchronized (this) {
            mIsReset = true;
        }
    }

    public boolean isReset() {
        synchronized (this) {
            return mIsReset;
        }
    }

    //接受发送过来的功能按键的设置值，更新各个按键的名称
    public void getFunctionKeys(byte[] data) {
        init(data);
    }

    /**
     * Rebuilds all state on each call and re-binds the buttons and listeners; the data uses the
     * same 4-byte record layout that getSelectedFunctionKeys produces, with byte 1 a 1-based code.
     */
    private void init(byte[] data) {
        String[] allSettingNames = mContext.getResources().getStringArray(R.array.gamepad_details_all_settings_name);
        int[] leftKeyTypes = {7, 9, 5, 1, 4, 2};
        mRestoreDefaultTV = (TextView) findViewById(R.id.details_restore);
        mRestoreDefaultTV.setOnClickListener(this);
        mSaveModifyTV = (TextView) findViewById(R.id.details_save);
        mSaveModifyTV.setOnClickListener(this);
        mCloseImg = (ImageView) findViewById(R.id.details_close);
        mCloseImg.setOnClickListener(this);
        mAllKeyBeans = new ArrayList<>();
        mCurrentKeySelected = 0;
        mGridItemSelected = 0;
        mGridView = (GridView) findViewById(R.id.all_opetation_key_name);
        ArrayList<GamePadGridItemBean> generalDataList = new ArrayList<>();
        mGamePadGridItemBeans = new ArrayList<>();
        ArrayList<ImageView> keyViews = new ArrayList<>();
        for (int i = 0; i < leftKeyTypes.length; i++) {
            // Every record matching a type is used, not just the first, and each one makes its
            // image visible and adds a bean.
            for (int j = 0; j < data.length; j += 4) {
                if (leftKeyTypes[i] == data[j]) {
                    ImageView imageView = null;
                    switch (leftKeyTypes[i]) {
                        case 7:
                            imageView = (ImageView) findViewById(R.id.key_lt_img);
                            break;
                        case 9:
                            imageView = (ImageView) findViewById(R.id.key_lb_img);
                            break;
                        case 5:
                            imageView = (ImageView) findViewById(R.id.key_up_img);
                            break;
                        case 1:
                            imageView = (ImageView) findViewById(R.id.key_down_img);
                            break;
                        case 4:
                            imageView = (ImageView) findViewById(R.id.key_left_img);
                            break;
                        case 2:
                            imageView = (ImageView) findViewById(R.id.key_right_img);
                            break;
                        default:
                            break;
                    }
                    if (imageView != null) {
                        imageView.setVisibility(View.VISIBLE);
                        keyViews.add(imageView);
                        GamePadKeyBean gamePadKeyBean = new GamePadKeyBean();
                        gamePadKeyBean.setGamePadKeyType(leftKeyTypes[i]);
                        gamePadKeyBean.setView(imageView);
                        // Holds code minus one for now; it is turned into a grid index after the
                        // grid list is ordered.
                        gamePadKeyBean.setPosition(data[j + 1] - 1);
                        // Only the first bean added matches mCurrentKeySelected, which was just
                        // reset to 0, so the first key found starts selected.
                        if (mAllKeyBeans.size() == mCurrentKeySelected) {
                            gamePadKeyBean.setSelected(true);
                            imageView.setSelected(true);
                        } else {
                            gamePadKeyBean.setSelected(false);
                            imageView.setSelected(false);
                        }
                        mAllKeyBeans.add(gamePadKeyBean);
                        // The tag stores the bean's index in mAllKeyBeans, which the click handler
                        // passes to updateKeyViews.
                        imageView.setTag(mAllKeyBeans.size() - 1);
                        imageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int index = (int) view.getTag();
                                updateKeyViews(index);
                            }
                        });
                        // The full list of function names is built once, on the first matching
                        // record, and only that record's code is marked selected in it.
                        if (generalDataList.size() == 0) {
                            for (int k = 0; k < allSettingNames.length; k++) {
                                GamePadGridItemBean grid = new GamePadGridItemBean();
                                grid.setCode(k + 1);
                                grid.setName(allSettingNames[k]);
                                if (grid.getCode() == data[j + 1]) {
                                    grid.setSelected(true);
                                } else {
                                    grid.setSelected(false);
                                }
                                generalDataList.add(grid);
                            }
                        }
                    }
                }
            }
        }
        int[] codes = mContext.getResources().getIntArray(R.array.gamepad_details_all_settings_code);
        // Orders the grid by the codes resource array and drops names whose code is not in it;
        // mGridItemSelected ends up at the item for the first key bean's code.
        for (int i = 0; i < codes.length; i++) {
            for (int j = 0; j < generalDataList.size(); j++) {
                if (codes[i] == generalDataList.get(j).getCode()) {
                    mGamePadGridItemBeans.add(generalDataList.get(j));
                    if (mAllKeyBeans.size() > 0 && codes[i] == mAllKeyBeans.get(0).getPosition() + 1) {
                        mGridItemSelected = mGamePadGridItemBeans.size() - 1;
                    }
                    break;
                }
            }
        }

        // Turns each position from code minus one into that code's index in the codes array, the
        // same order the grid was built in. E.g. with codes 3, 1, 2, a key with code 1 has
        // position 0 and becomes 1, the grid item for code 1. A code missing from the array keeps
        // its old value.
        for (int i = 0; i < mAllKeyBeans.size(); i++) {
            for (int j = 0; j < codes.length; j++) {
                if (codes[j] == mAllKeyBeans.get(i).getPosition() + 1) {
                    mAllKeyBeans.get(i).setPosition(j);
                    break;
                }
            }
        }
        mGamePadGridAdapter = new GamePadGridAdapter(mContext, mGamePadGridItemBeans);
        mGridView = (GridView) findViewById(R.id.all_opetation_key_name);
        mGridView.setAdapter(mGamePadGridAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Moves the grid highlight and stores the tapped position on the key being edited,
                // so the change appears in getSelectedFunctionKeys.
                mGamePadGridItemBeans.get(mGridItemSelected).setSelected(false);
                mGamePadGridItemBeans.get(position).setSelected(true);
                mGridItemSelected = position;
                mGamePadGridAdapter.notifyDataSetChanged();
                mAllKeyBeans.get(mCurrentKeySelected).setPosition(position);

            }
        });
        requestFocus();
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key releases are handled; presses, product ID 259, events with no device,
                // and unmapped buttons all return false so others can handle them.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    //产品ID为259的设备不处理
                    if (event.getDevice() != null && event.getDevice().getProductId() != 259) {
                        // Each button maps to the key type whose image was chosen in init, e.g. A
                        // gives type 1, which uses key_down_img, and L2 gives type 9, which uses
                        // key_lb_img.
                        int id = 0;
                        switch (keyCode) {
                            case KeyEvent.KEYCODE_BUTTON_A:
                                id = 1;
                                break;
                            case KeyEvent.KEYCODE_BUTTON_B:
                                id = 2;
                                break;
                            case KeyEvent.KEYCODE_BUTTON_X:
                                id = 4;
                                break;
                            case KeyEvent.KEYCODE_BUTTON_Y:
                                id = 5;
                                break;
                            case KeyEvent.KEYCODE_BUTTON_L1:
                                id = 7;
                                break;
                            case KeyEvent.KEYCODE_BUTTON_L2:
                                id = 9;
                                break;
                            default:
                                return false;
                        }
                        setSelectedKeyBean(id);
                        return true;
                    } else {
                        return false;
                    }
                }
                return false;
            }
        });
    }

    public void updateKeyViews(int index) {
        // Order matters: the grid item is cleared using the old key's position before
        // mCurrentKeySelected changes, then the new key's item is selected.
        int position = mAllKeyBeans.get(mCurrentKeySelected).getPosition();
        mGamePadGridItemBeans.get(position).setSelected(false);
        position = mAllKeyBeans.get(index).getPosition();
        mGamePadGridItemBeans.get(position).setSelected(true);
        mGridItemSelected = position;
        mGamePadGridAdapter.notifyDataSetChanged();
        mAllKeyBeans.get(mCurrentKeySelected).setSelected(false);
        mAllKeyBeans.get(index).setSelected(true);

        mCurrentKeySelected = index;

        // Syncs every key image's selected state to its bean, so only the new key stays
        // highlighted.
        for (GamePadKeyBean keyBean : mAllKeyBeans) {
            keyBean.getView().setSelected(keyBean.isSelected());
        }
    }

    @Override
    public void onClick(View v) {
        // Each button only forwards to the listener when one is set; nothing in this view changes
        // state here.
        int viewId = v.getId();
        if (viewId == R.id.details_restore) {
            if (onGamePadDetailsClickListener != null) {
                onGamePadDetailsClickListener.restoreDefault();
            }
        } else if (viewId == R.id.details_save) {
            if (onGamePadDetailsClickListener != null) {
                onGamePadDetailsClickListener.saveModify();
            }
        } else if (viewId == R.id.details_close) {
            if (onGamePadDetailsClickListener != null) {
                onGamePadDetailsClickListener.closeGamePadDetailsView();
            }
        }
    }

    interface OnGamePadDetailsClickListener {
        void restoreDefault();

        void saveModify();

        void closeGamePadDetailsView();
    }

    public OnGamePadDetailsClickListener onGamePadDetailsClickListener;

    public void setOnGamePadDetailsClickListener(OnGamePadDetailsClickListener listener) {
        onGamePadDetailsClickListener = listener;
    }
}
