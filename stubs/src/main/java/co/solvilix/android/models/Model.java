// Stand-in for the Solvilix payment SDK's co.solvilix.android.models.Model: the base of every object the gateway returns.
package co.solvilix.android.models;

public abstract class Model {
    private String id;

    protected Model() {
    }

    protected Model(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
