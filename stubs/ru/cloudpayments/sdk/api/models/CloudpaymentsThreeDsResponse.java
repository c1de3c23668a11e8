// Stand-in for the CloudPayments SDK (not on Maven Central): the answer to a 3-D Secure confirmation.
package ru.cloudpayments.sdk.api.models;

public class CloudpaymentsThreeDsResponse {
    private final boolean success;
    private final Integer reasonCode;
    private final String message;

    public CloudpaymentsThreeDsResponse(boolean success, Integer reasonCode, String message) {
        this.success = success;
        this.reasonCode = reasonCode;
        this.message = message;
    }

    public boolean getSuccess() {
        return success;
    }

    public Integer getReasonCode() {
        return reasonCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "CloudpaymentsThreeDsResponse(success=" + success + ", reasonCode=" + reasonCode + ", message=" + message + ")";
    }
}
