/*
 * Looks up the system AudioManager once, through the given activity's application context, and
 * keeps it in a final field.
 */
package rabbit;

import android.content.Context;
import android.media.AudioManager;

import com.selviro.ai.ui.AIHomeActivity;

public final class AudioServiceHolder {
    public final AudioManager audioManager;

    public AudioServiceHolder(AIHomeActivity ctx) {
        this.audioManager = (AudioManager) ctx.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
