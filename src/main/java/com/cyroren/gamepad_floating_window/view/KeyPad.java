/*
 * Shows a four-column grid of gamepad keys. Each item is a single-key MapperInfo built by update()
 * and drawn by KeyPadAdapter from the shared dataList. The constructor inflates the layout,
 * connects the RecyclerView to the adapter and fills the list, so the pad has its items as soon as
 * it is built; calling update() again rebuilds them. getViewBounds() gives the pad's rectangle in
 * screen coordinates.
 */
package com.cyroren.gamepad_floating_window.view;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyroren.gamepad_floating_window.R;
import com.cyroren.gamepad_floating_window.model.LocationInfo;
import com.cyroren.gamepad_floating_window.model.MapperInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The pad of gamepad keys that can be dragged onto the mapping view, one item per key.
 */
public class KeyPad extends LinearLayout {
    /**
     * Order of the pad's items: twenty keys, which the four-column grid lays out as five rows.
     */
    private static final int[] KEYS = {MapperInfo.keyA, MapperInfo.keyB, MapperInfo.keyX, MapperInfo.keyY,
            MapperInfo.keyLB, MapperInfo.keyRB, MapperInfo.keyLT, MapperInfo.keyRT,
            MapperInfo.keyUp, MapperInfo.keyDown, MapperInfo.keyLeft, MapperInfo.keyRight,
            MapperInfo.keyLThumb, MapperInfo.keyRThumb, MapperInfo.keySelect, MapperInfo.keyStart,
            MapperInfo.keyM1, MapperInfo.keyM2, MapperInfo.keyM3, MapperInfo.keyM4};

    /**
     * The adapter holds this same list, so clearing and refilling it here changes what the adapter
     * shows; the adapter must be notified after each change.
     */
    public final List<MapperInfo> dataList = new ArrayList<>();
    public final KeyPadAdapter adapter = new KeyPadAdapter(dataList);
    public final RecyclerView recyclerView;

    public KeyPad(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.key_pad, this, true);
        recyclerView = findViewById(R.id.recyclerView);
        // Four columns, so the 20 keys fill 5 rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        recyclerView.setAdapter(adapter);
        update();
    }

    /**
     * Builds a fresh key mapping for each key, so one dragged out is not shared with the pad.
     */
    public void update() {
        // Clearing first keeps exactly one entry per key when update() is called more than once.
        dataList.clear();
        for (int key : KEYS) {
            List<Integer> keys = new ArrayList<>();
            keys.add(key);
            dataList.add(new MapperInfo(MapperInfo.MapperType.Key, keys, LocationInfo.getDefault(MapperInfo.MapperType.Key)));
        }
        // A full refresh also re-runs each item's placed check in the adapter, so the gray
        // pictures match the current mappings.
        adapter.notifyDataSetChanged();
    }

    /**
     * The bounds of this pad on screen.
     */
    public Rect getViewBounds() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        // Example: a 400x300 pad at screen position (100, 50) gives Rect(100, 50, 500, 350);
        // before layout the width and height are 0, so the rect is empty.
        return new Rect(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
    }
}
