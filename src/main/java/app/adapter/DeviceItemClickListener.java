/*
 * Callback that receives the DeviceListItem of the tapped row.
 */
package app.adapter;

import com.selviro.ai.data.DeviceListItem;

public interface DeviceItemClickListener {
    void onItemClick(DeviceListItem item);
}
