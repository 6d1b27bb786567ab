// Stand-in for the Zendesk Messaging SDK's zendesk.messaging.MessagingActivity: a plain live-chat screen with one text.
package zendesk.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import zendesk.chat.Chat;
import zendesk.chat.VisitorInfo;

/**
 * Shows one TextView: that this is the stand-in live chat, and who the visitor is (from
 * Chat.INSTANCE.providers().profileProvider()). No agent answers. The app's manifest lists it.
 */
public class MessagingActivity extends Activity {
    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder("Live chat (stand-in): no agent is connected.");
        VisitorInfo visitor = Chat.INSTANCE.providers().profileProvider().getVisitorInfo();
        if (visitor != null) {
            text.append("\nVisitor: ").append(visitor.getName())
                    .append("\nE-mail: ").append(visitor.getEmail())
                    .append("\nPhone: ").append(visitor.getPhoneNumber());
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }

    public static final class Builder {
        private Builder() {
        }

        /** The stand-in screen runs no engine: accepted, changes nothing. */
        public Builder withEngines(Engine... engines) {
            return this;
        }

        public void show(Context context) {
            Intent intent = new Intent(context, MessagingActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
