/*
 * Immutable keyword-action-reply holder; the keywords array is stored as passed in, not copied.
 */
package rabbit;

public final class VoiceCommand {
    public final String[] keywords;
    public final String action;
    public final String reply;

    public VoiceCommand(String[] keywords, String action, String reply) {
        this.keywords = keywords;
        this.action = action;
        this.reply = reply;
    }
}
