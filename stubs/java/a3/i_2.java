// Stand-in for Play Billing BillingResult (also UMP's FormError): 0 = OK, 1 = USER_CANCELED.
package a3;

public final class i_2 {
    public final int b, responseCode;
    public final String c, debugMessage;

    public i_2(int code, String message) {
        b = responseCode = code;
        c = debugMessage = message;
    }

    @Override
    public String toString() {
        return "Response Code: " + b + ", Debug Message: " + c;
    }
}
