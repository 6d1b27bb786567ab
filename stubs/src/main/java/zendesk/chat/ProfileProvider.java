// Stand-in for the Zendesk Chat SDK's zendesk.chat.ProfileProvider: keeps the chat visitor's details in memory.
package zendesk.chat;

import com.zendesk.service.ZendeskCallback;

public final class ProfileProvider {
    private volatile VisitorInfo visitorInfo;

    ProfileProvider() {
    }

    public void setVisitorInfo(VisitorInfo visitorInfo, ZendeskCallback<Void> callback) {
        this.visitorInfo = visitorInfo;
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    /** What the stand-in chat screen shows; null until setVisitorInfo. */
    public VisitorInfo getVisitorInfo() {
        return visitorInfo;
    }
}
