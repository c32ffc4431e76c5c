/*
 * Process-wide VoiceAssistantTaskMatcher, created when the class loads and then shared.
 */
package rabbit;

public abstract class VoiceTaskHolder {
    public final static VoiceAssistantTaskMatcher instance = new VoiceAssistantTaskMatcher();
}
