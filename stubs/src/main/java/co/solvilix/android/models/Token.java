// Stand-in for the Solvilix payment SDK's co.solvilix.android.models.Token: a one-time token standing for a card.
package co.solvilix.android.models;

import co.solvilix.android.api.Request;

/**
 * The id has the form tokn_&lt;brand&gt;_&lt;last four digits&gt;_&lt;serial&gt;, e.g. tokn_visa_4242_1, so
 * the stand-in API server can save the card without the card number.
 */
public class Token extends Model {
    public final String brand;
    public final String lastDigits;

    public Token(String id, String brand, String lastDigits) {
        super(id);
        this.brand = brand;
        this.lastDigits = lastDigits;
    }

    public static class CreateTokenRequestBuilder {
        private final CardParam card;

        public CreateTokenRequestBuilder(CardParam card) {
            this.card = card;
        }

        public Request<Token> build() {
            return new Request<>("tokens", card, Token.class);
        }
    }
}
