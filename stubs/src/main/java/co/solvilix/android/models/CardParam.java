// Stand-in for the Solvilix payment SDK's co.solvilix.android.models.CardParam: the card details a token is created from.
package co.solvilix.android.models;

public class CardParam {
    public final String name;
    public final String number;
    public final int expirationMonth;
    public final int expirationYear;
    public final String securityCode;
    public final String city;
    public final String postalCode;

    public CardParam(String name, String number, int expirationMonth, int expirationYear,
                     String securityCode, String city, String postalCode) {
        this.name = name;
        this.number = number;
        this.expirationMonth = expirationMonth;
        this.expirationYear = expirationYear;
        this.securityCode = securityCode;
        this.city = city;
        this.postalCode = postalCode;
    }
}
