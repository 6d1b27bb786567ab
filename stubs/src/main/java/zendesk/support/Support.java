// Stand-in for the Zendesk Support SDK's zendesk.support.Support: holds the help centre's language.
package zendesk.support;

import java.util.Locale;

public enum Support {
    INSTANCE;

    private volatile Locale helpCenterLocaleOverride;

    public void setHelpCenterLocaleOverride(Locale locale) {
        this.helpCenterLocaleOverride = locale;
    }

    /** What the stand-in help centre shows; null until set. */
    public Locale getHelpCenterLocaleOverride() {
        return helpCenterLocaleOverride;
    }
}
