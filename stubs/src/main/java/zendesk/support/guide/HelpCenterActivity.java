// Stand-in for the Zendesk Support SDK's zendesk.support.guide.HelpCenterActivity: a plain help-centre screen with one text.
package zendesk.support.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import java.util.Locale;
import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;
import zendesk.support.Support;

/**
 * Shows one TextView: that this is the stand-in help centre (no articles), its language
 * (Support.INSTANCE's locale override) and the user (Zendesk.INSTANCE's identity). The app's
 * manifest lists it.
 */
public class HelpCenterActivity extends Activity {
    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StringBuilder text = new StringBuilder("Help centre (stand-in): no articles.");
        Locale locale = Support.INSTANCE.getHelpCenterLocaleOverride();
        if (locale != null) {
            text.append("\nLanguage: ").append(locale.getLanguage());
        }
        Identity identity = Zendesk.INSTANCE.getIdentity();
        if (identity instanceof AnonymousIdentity) {
            AnonymousIdentity user = (AnonymousIdentity) identity;
            text.append("\nUser: ").append(user.getName()).append(" <").append(user.getEmail()).append('>');
        }
        TextView view = new TextView(this);
        view.setText(text);
        setContentView(view);
    }

    public static final class Builder {
        private Builder() {
        }

        /** The stand-in screen has no contact-us button: accepted, changes nothing. */
        public Builder withContactUsButtonVisible(boolean visible) {
            return this;
        }

        /** The stand-in screen has no conversations menu: accepted, changes nothing. */
        public Builder withShowConversationsMenuButton(boolean show) {
            return this;
        }

        public void show(Context context) {
            Intent intent = new Intent(context, HelpCenterActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
