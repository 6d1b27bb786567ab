// Stand-in for the Solvilix payment SDK's co.solvilix.android.models.SupportedEcontext: a convenience-store payment channel.
package co.solvilix.android.models;

public class SupportedEcontext extends Model {
    public SupportedEcontext() {
    }

    public SupportedEcontext(String id) {
        super(id);
    }
}
