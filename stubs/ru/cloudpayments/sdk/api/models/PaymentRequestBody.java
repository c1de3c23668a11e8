// Stand-in for the CloudPayments SDK (not on Maven Central): the body of a charge request.
package ru.cloudpayments.sdk.api.models;

public class PaymentRequestBody {
    private final String amount;
    private final String currency;
    private final String ipAddress;
    private final String name;
    private final String cardCryptogramPacket;
    private final String email;
    private final String invoiceId;
    private final String description;
    private final String accountId;
    private final String jsonData;
    private final int saveCard;

    public PaymentRequestBody(String amount, String currency, String ipAddress, String name,
                              String cardCryptogramPacket, String email, String invoiceId,
                              String description, String accountId, String jsonData, int saveCard) {
        this.amount = amount;
        this.currency = currency;
        this.ipAddress = ipAddress;
        this.name = name;
        this.cardCryptogramPacket = cardCryptogramPacket;
        this.email = email;
        this.invoiceId = invoiceId;
        this.description = description;
        this.accountId = accountId;
        this.jsonData = jsonData;
        this.saveCard = saveCard;
    }

    public String getAmount() {
        return amount;
    }

    public String getInvoiceId() {
        return invoiceId;
    }
}
