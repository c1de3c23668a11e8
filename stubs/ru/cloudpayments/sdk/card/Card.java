// Stand-in for the CloudPayments SDK (not on Maven Central): card number and expiry checks; the cryptogram is a local placeholder that no gateway accepts (it carries no card data).
package ru.cloudpayments.sdk.card;

import java.util.Calendar;

public class Card {
    private Card() {
    }

    /**
     * Luhn check over the digits, 12 to 19 of them; spaces are ignored.
     */
    public static boolean isValidNumber(String number) {
        if (number == null) return false;
        String digits = number.replace(" ", "");
        if (digits.length() < 12 || digits.length() > 19) return false;
        int sum = 0;
        boolean alternate = false;
        for (int i = digits.length() - 1; i >= 0; i--) {
            char c = digits.charAt(i);
            if (c < '0' || c > '9') return false;
            int n = c - '0';
            if (alternate) {
                n *= 2;
                if (n > 9) n -= 9;
            }
            sum += n;
            alternate = !alternate;
        }
        return sum % 10 == 0;
    }

    /**
     * Expects MM/YY or MMYY; the card is valid through the end of that month.
     */
    public static boolean isValidExpDate(String expDate) {
        if (expDate == null) return false;
        String digits = expDate.replace("/", "").trim();
        if (digits.length() != 4) return false;
        int month;
        int year;
        try {
            month = Integer.parseInt(digits.substring(0, 2));
            year = 2000 + Integer.parseInt(digits.substring(2, 4));
        } catch (NumberFormatException e) {
            return false;
        }
        if (month < 1 || month > 12) return false;
        Calendar now = Calendar.getInstance();
        int nowYear = now.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH) + 1;
        return year > nowYear || (year == nowYear && month >= nowMonth);
    }

    /**
     * Null when the number or expiry is invalid.
     */
    public static String cardCryptogram(String cardNumber, String expDate, String cvv, String publicId) {
        if (!isValidNumber(cardNumber) || !isValidExpDate(expDate) || cvv == null || cvv.isEmpty()) {
            return null;
        }
        return "stand-in-cryptogram:" + publicId;
    }
}
