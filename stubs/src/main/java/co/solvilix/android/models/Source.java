// Stand-in for the Solvilix payment SDK's co.solvilix.android.models.Source: a payment source (e.g. an internet banking charge).
package co.solvilix.android.models;

public class Source extends Model {
    public Source() {
    }

    public Source(String id) {
        super(id);
    }
}
