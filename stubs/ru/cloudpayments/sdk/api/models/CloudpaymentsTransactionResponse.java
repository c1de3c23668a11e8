// Stand-in for the CloudPayments SDK (not on Maven Central): the answer to a charge.
package ru.cloudpayments.sdk.api.models;

import io.reactivex.Observable;

public class CloudpaymentsTransactionResponse {
    private final Boolean success;
    private final String message;
    private final CloudpaymentsTransaction transaction;

    public CloudpaymentsTransactionResponse(Boolean success, String message, CloudpaymentsTransaction transaction) {
        this.success = success;
        this.message = message;
        this.transaction = transaction;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public CloudpaymentsTransaction getTransaction() {
        return transaction;
    }

    /**
     * Passes the answer on; a declined answer is handled by the caller from its fields.
     */
    public Observable<CloudpaymentsTransactionResponse> handleError() {
        return Observable.just(this);
    }

    @Override
    public String toString() {
        return "CloudpaymentsTransactionResponse(success=" + success + ", message=" + message
                + ", transaction=" + transaction + ")";
    }
}
