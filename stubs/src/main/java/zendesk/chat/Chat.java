// Stand-in for the Zendesk Chat SDK's zendesk.chat.Chat: the entry point to the chat providers.
package zendesk.chat;

public enum Chat {
    INSTANCE;

    private final Providers providers = new Providers();

    /** The stand-in needs no init: the providers are always there. */
    public Providers providers() {
        return providers;
    }
}
