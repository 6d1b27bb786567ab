// Stand-in for the Solvilix payment SDK's co.solvilix.android.models.APIError: a request the gateway refused.
package co.solvilix.android.models;

public class APIError extends RuntimeException {
    private final String code;

    public APIError(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
