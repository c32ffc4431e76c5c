/*
 * Supplies list rows for GamePadListItemBean, each row showing an icon, a label and a layout whose
 * selected state mirrors the bean. Rows are inflated once and recycled through a ViewHolder kept
 * in the row's tag. Each call to getView also attaches a key listener to the row that lights up
 * the row's icon while a matching gamepad button is held. A row reacts only when its drawable is
 * the selector paired with the pressed button: A with left_down, B with left_right, X with
 * left_left, Y with left_up, L1 with left_lt and L2 with left_lb. Those six buttons are consumed
 * even when the row does not match, and every other key is passed on.
 */
package com.mivarex.toolbox.floating_window.gamepad.forpubgmhd;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivarex.toolbox.floating_window.R;

import java.util.ArrayList;

public class GamePadListAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<GamePadListItemBean> gamePadListItemBeans;

    public GamePadListAdapter(Context mContext,ArrayList<GamePadListItemBean> gamePadListItemBeans) {
        this.mContext = mContext;
        this.gamePadListItemBeans=gamePadListItemBeans;
    }

    @Override
    public int getCount() {
        return gamePadListItemBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return gamePadListItemBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change if items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.game_pad_settings_listview_item_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.itemLayout = convertView.findViewById(R.id.item_layout);
            viewHolder.itemImg = (ImageView) convertView.findViewById(R.id.item_img);
            viewHolder.itemTv = (TextView) convertView.findViewById(R.id.item_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final GamePadListItemBean gamePadListItemBean = gamePadListItemBeans.get(position);
        viewHolder.itemImg.setImageResource(gamePadListItemBean.getDrawableId());
        // The drawable id is also stored as the icon's tag alongside the image itself.
        viewHolder.itemImg.setTag(gamePadListItemBean.getDrawableId());
        // The text and the whole row share the bean's selected state, so both are set on every
        // bind; otherwise a recycled row would keep its old highlight.
        viewHolder.itemTv.setSelected(gamePadListItemBean.isSelected());
        viewHolder.itemLayout.setSelected(gamePadListItemBean.isSelected());
        viewHolder.itemTv.setText(gamePadListItemBean.getName());

        // A new listener replaces the old one on every bind, so a recycled row always reacts using
        // the bean of its current position, which is captured as a final local.
        convertView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // v is the row itself, whose tag holds its ViewHolder, so the listener reads the
                // holder from the view that received the key.
                ViewHolder viewHolder1 = (ViewHolder) v.getTag();
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BUTTON_A:
                        if (gamePadListItemBean.getDrawableId() == R.drawable.gamepad_key_left_down_selector) {
                            // ACTION_DOWN selects the icon, and ACTION_UP or any other action
                            // clears it, so the icon stays highlighted only while the button is
                            // held.
                            viewHolder1.itemImg.setSelected((event.getAction() == KeyEvent.ACTION_DOWN) ? true : false);
                        }
                        break;
                    case KeyEvent.KEYCODE_BUTTON_B:
                        if (gamePadListItemBean.getDrawableId() == R.drawable.gamepad_key_left_right_selector) {
                            viewHolder1.itemImg.setSelected((event.getAction() == KeyEvent.ACTION_DOWN) ? true : false);
                        }
                        break;
                    case KeyEvent.KEYCODE_BUTTON_X:
                        if (gamePadListItemBean.getDrawableId() == R.drawable.gamepad_key_left_left_selector) {
                            viewHolder1.itemImg.setSelected((event.getAction() == KeyEvent.ACTION_DOWN) ? true : false);
                        }
                        break;
                    case KeyEvent.KEYCODE_BUTTON_Y:
                        if (gamePadListItemBean.getDrawableId() == R.drawable.gamepad_key_left_up_selector) {
                            viewHolder1.itemImg.setSelected((event.getAction() == KeyEvent.ACTION_DOWN) ? true : false);
                        }
                        break;
                    case KeyEvent.KEYCODE_BUTTON_L1:
                        if (gamePadListItemBean.getDrawableId() == R.drawable.gamepad_key_left_lt_selector) {
                            viewHolder1.itemImg.setSelected((event.getAction() == KeyEvent.ACTION_DOWN) ? true : false);
                        }
                        break;
                    case KeyEvent.KEYCODE_BUTTON_L2:
                        if (gamePadListItemBean.getDrawableId() == R.drawable.gamepad_key_left_lb_selector) {
                            viewHolder1.itemImg.setSelected((event.getAction() == KeyEvent.ACTION_DOWN) ? true : false);
                        }
                        break;
                    default:
                        // Keys outside the six handled buttons return false so that normal key
                        // handling, such as focus navigation, still applies.
                        return false;
                }
                // Each handled button is reported as consumed even when the drawable did not match
                // and nothing changed.
                return true;
            }
        });

        return convertView;
    }

    class ViewHolder {
        View itemLayout;
        ImageView itemImg;
        TextView itemTv;
    }

}
