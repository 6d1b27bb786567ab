// Stand-in for the Solvilix payment SDK's request type: one call to the gateway and the model class it answers with.
package co.solvilix.android.api;

import co.solvilix.android.models.Model;

public class Request<T extends Model> {
    final String path;
    final Object body;
    final Class<T> responseType;

    public Request(String path, Object body, Class<T> responseType) {
        this.path = path;
        this.body = body;
        this.responseType = responseType;
    }
}
