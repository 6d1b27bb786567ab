// Stand-in for the Zendesk Chat SDK's zendesk.chat.ChatEngine: the live-chat engine for the messaging screen.
package zendesk.chat;

import zendesk.messaging.Engine;

public final class ChatEngine implements Engine {
    private ChatEngine() {
    }

    public static Engine engine() {
        return new ChatEngine();
    }
}
