/*
 * Callback that hands the tapped AuthDeviceInfoListItem to whoever handles the click.
 */
package app.adapter;

import com.selviro.ai.data.AuthDeviceInfoListItem;

public interface AuthDeviceClickListener {
    void onAuthDeviceClick(AuthDeviceInfoListItem item);
}
