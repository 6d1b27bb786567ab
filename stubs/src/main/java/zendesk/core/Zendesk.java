// Stand-in for the Zendesk Core SDK's zendesk.core.Zendesk: holds the identity the help centre uses.
package zendesk.core;

public enum Zendesk {
    INSTANCE;

    private volatile Identity identity;

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    /** What the stand-in help centre shows; null until setIdentity. */
    public Identity getIdentity() {
        return identity;
    }
}
