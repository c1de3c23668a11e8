// Stand-in for the CloudPayments SDK (not on Maven Central): the payment system of a card number, by its first digits. No icons are bundled.
package ru.cloudpayments.sdk.card;

public enum CardType {
    UNKNOWN, VISA, MASTER_CARD, MAESTRO, MIR;

    public static CardType getType(String number) {
        if (number == null) return UNKNOWN;
        String digits = number.replace(" ", "");
        if (digits.startsWith("4")) return VISA;
        if (digits.startsWith("220")) return MIR;
        if (digits.length() >= 2) {
            int two = parse(digits.substring(0, 2));
            if (two >= 51 && two <= 55) return MASTER_CARD;
            if (two == 50 || (two >= 56 && two <= 69)) return MAESTRO;
        }
        if (digits.length() >= 4) {
            int four = parse(digits.substring(0, 4));
            if (four >= 2221 && four <= 2720) return MASTER_CARD;
        }
        return UNKNOWN;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * No payment-system icons exist in this build.
     */
    public Integer getIconRes() {
        return null;
    }
}
