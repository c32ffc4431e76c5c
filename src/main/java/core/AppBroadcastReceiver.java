/*
 * Android receiver whose onReceive passes each intent to ReceiverHelper's static handlers, action
 * first and then extras; the constructor's helper argument is not stored.
 */
package core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class AppBroadcastReceiver extends BroadcastReceiver {

   public AppBroadcastReceiver(ReceiverHelper helper) {
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      ReceiverHelper.handleAction(intent);
      ReceiverHelper.handleExtras(intent);
   }
}
