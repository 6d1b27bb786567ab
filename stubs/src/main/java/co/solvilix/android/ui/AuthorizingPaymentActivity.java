// Stand-in for the Solvilix payment SDK's co.solvilix.android.ui.AuthorizingPaymentActivity: the payer's 3-D Secure step, approved at once.
package co.solvilix.android.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The real screen opens authorizedURL and waits for a redirect matching one of
 * expectedReturnURLPatterns. The stand-in approves straight away: it finishes with RESULT_OK and
 * the first return pattern as the returned URL.
 */
public class AuthorizingPaymentActivity extends Activity {
    public static final String EXTRA_AUTHORIZED_URL = "AuthorizingPaymentURLVerifier.authorizedURL";
    public static final String EXTRA_RETURN_URLS = "AuthorizingPaymentURLVerifier.expectedReturnURLPatterns";
    public static final String EXTRA_RETURNED_URL = "AuthorizingPaymentURLVerifier.returnedURL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] patterns = getIntent().getStringArrayExtra(EXTRA_RETURN_URLS);
        Intent result = new Intent();
        result.putExtra(EXTRA_RETURNED_URL, patterns != null && patterns.length > 0 ? patterns[0] : null);
        setResult(RESULT_OK, result);
        finish();
    }
}
