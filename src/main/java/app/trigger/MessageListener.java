package app.trigger;

import java.util.List;

/**
 * Receives triggered messages.
 */
public interface MessageListener {
    /**
     * Callback on receiving messages
     */
    void onMessages(List<TriggeredMessage> messages);
}
