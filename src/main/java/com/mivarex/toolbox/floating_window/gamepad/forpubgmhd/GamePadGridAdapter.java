/*
 * Supplies grid cells for a list of GamePadGridItemBean, each cell showing a text label whose
 * selected state mirrors the bean. It keeps a reference to the list passed in rather than a copy,
 * so the count and cell contents follow that list. Cells are inflated once and then recycled
 * through a ViewHolder stored in the view's tag.
 */
package com.mivarex.toolbox.floating_window.gamepad.forpubgmhd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivarex.toolbox.floating_window.R;

import java.util.ArrayList;

public class GamePadGridAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<GamePadGridItemBean> gamePadGridItemBeans;

    public GamePadGridAdapter(Context mContext, ArrayList<GamePadGridItemBean> gamePadGridItemBeans) {
        this.mContext = mContext;
        this.gamePadGridItemBeans = gamePadGridItemBeans;
    }

    @Override
    public int getCount() {
        return gamePadGridItemBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return gamePadGridItemBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled cell already holds its ViewHolder in its tag, so inflation and findViewById
        // happen only for new cells.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.game_pad_settings_gridview_item_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.itemTv = (TextView) convertView.findViewById(R.id.item_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GamePadGridItemBean gamePadGridItemBean = gamePadGridItemBeans.get(position);
        // Both the selected state and the text are set on every call, which overwrites whatever a
        // recycled cell showed for its previous position.
        viewHolder.itemTv.setSelected(gamePadGridItemBean.isSelected());
        viewHolder.itemTv.setText(gamePadGridItemBean.getName());

        return convertView;
    }

    class ViewHolder {
        TextView itemTv;
    }
}
