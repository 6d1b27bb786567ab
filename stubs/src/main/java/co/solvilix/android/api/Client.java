// Stand-in for the Solvilix payment SDK's co.solvilix.android.api.Client: tokenizes cards locally instead of calling the gateway.
package co.solvilix.android.api;

import android.os.Handler;
import android.os.Looper;

import co.solvilix.android.models.APIError;
import co.solvilix.android.models.CardParam;
import co.solvilix.android.models.Model;
import co.solvilix.android.models.Token;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers token requests as the gateway would: a card number that fails the Luhn check, an
 * expiry in the past or a security code that is not 3 or 4 digits is refused with an APIError;
 * otherwise a Token comes back. The answer is posted to the main looper, never given inside send.
 */
public class Client {
    private static final AtomicInteger SERIAL = new AtomicInteger();

    private final String publicKey;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Client(String publicKey) {
        this.publicKey = publicKey;
    }

    public <T extends Model> void send(final Request<T> request, final RequestListener<T> listener) {
        final Object result;
        if (request.body instanceof CardParam && request.responseType == Token.class) {
            result = tokenize((CardParam) request.body);
        } else {
            result = new APIError("not_found", "unsupported request: " + request.path);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (result instanceof Throwable) {
                    listener.onRequestFailed((Throwable) result);
                } else {
                    listener.onRequestSucceed(request.responseType.cast(result));
                }
            }
        });
    }

    private static Object tokenize(CardParam card) {
        String number = card.number == null ? "" : card.number.replaceAll("[ -]", "");
        if (!number.matches("[0-9]{12,19}") || !luhn(number)) {
            return new APIError("invalid_card", "number is invalid");
        }
        Calendar now = Calendar.getInstance();
        int year = card.expirationYear < 100 ? 2000 + card.expirationYear : card.expirationYear;
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        if (card.expirationMonth < 1 || card.expirationMonth > 12
                || year < thisYear || (year == thisYear && card.expirationMonth < thisMonth)) {
            return new APIError("invalid_card", "expiration date is invalid");
        }
        if (card.securityCode == null || !card.securityCode.matches("[0-9]{3,4}")) {
            return new APIError("invalid_card", "security code is invalid");
        }
        String brand = brand(number);
        String last = number.substring(number.length() - 4);
        return new Token("tokn_" + brand + "_" + last + "_" + SERIAL.incrementAndGet(), brand, last);
    }

    private static boolean luhn(String number) {
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int d = number.charAt(i) - '0';
            if (doubled) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    private static String brand(String number) {
        if (number.startsWith("4")) {
            return "visa";
        }
        if (number.matches("^(5[1-5]|2[2-7]).*")) {
            return "mastercard";
        }
        if (number.matches("^3[47].*")) {
            return "amex";
        }
        if (number.startsWith("35")) {
            return "jcb";
        }
        return "card";
    }
}
