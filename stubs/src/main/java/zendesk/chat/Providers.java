// Stand-in for the Zendesk Chat SDK's zendesk.chat.Providers: the chat providers (profile only).
package zendesk.chat;

public final class Providers {
    private final ProfileProvider profileProvider = new ProfileProvider();

    Providers() {
    }

    public ProfileProvider profileProvider() {
        return profileProvider;
    }
}
