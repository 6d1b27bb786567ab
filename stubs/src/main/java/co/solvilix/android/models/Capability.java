// Stand-in for the Solvilix payment SDK's co.solvilix.android.models.Capability: what payment methods an account can use.
package co.solvilix.android.models;

public class Capability extends Model {
    public Capability() {
    }

    public Capability(String id) {
        super(id);
    }
}
