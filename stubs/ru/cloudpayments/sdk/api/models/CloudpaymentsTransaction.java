// Stand-in for the CloudPayments SDK (not on Maven Central): the transaction part of a charge answer.
package ru.cloudpayments.sdk.api.models;

public class CloudpaymentsTransaction {
    private final Integer transactionId;
    private final Integer reasonCode;
    private final String acsUrl;
    private final String paReq;
    private final String threeDsCallbackId;

    public CloudpaymentsTransaction(Integer transactionId, Integer reasonCode, String acsUrl, String paReq,
                                    String threeDsCallbackId) {
        this.transactionId = transactionId;
        this.reasonCode = reasonCode;
        this.acsUrl = acsUrl;
        this.paReq = paReq;
        this.threeDsCallbackId = threeDsCallbackId;
    }

    public Integer getTransactionId() {
        return transactionId;
    }

    public Integer getReasonCode() {
        return reasonCode;
    }

    public String getAcsUrl() {
        return acsUrl;
    }

    public String getPaReq() {
        return paReq;
    }

    public String getThreeDsCallbackId() {
        return threeDsCallbackId;
    }

    @Override
    public String toString() {
        return "CloudpaymentsTransaction(transactionId=" + transactionId + ", reasonCode=" + reasonCode + ")";
    }
}
