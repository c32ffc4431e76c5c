/*
 * Shows one custom short toast at a time in the center of the screen. show cancels the previous
 * toast, then on the main looper inflates ai_view_toast, sets the message and stores the new toast
 * in currentToast so the next call can cancel it.
 */
package pig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.selviro.ai.R;

public abstract class ToastHelper {
    public static Toast currentToast;

    public static void show(final Context context, final String message) {
        // With a null context nothing is shown.
        if (context == null) return;

        if (currentToast != null) {
            // The cancel runs on the calling thread before the new toast is posted.
            currentToast.cancel();
        }

        // Posting to the main looper lets callers on any thread use this, because the view and
        // toast are built on the UI thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            View layout = LayoutInflater.from(context).inflate(R.layout.ai_view_toast, null);
            TextView toastText = layout.findViewById(R.id.text);
            toastText.setText(message);

            currentToast = new Toast(context);
            currentToast.setView(layout);
            currentToast.setDuration(Toast.LENGTH_SHORT);
            currentToast.setGravity(Gravity.CENTER, 0, 0);
            currentToast.show();
        });
    }
}
