// Stand-in for the CloudPayments SDK (not on Maven Central): no payment gateway is reachable, so every charge is declined and no 3-D Secure check passes. Only a test may set another answer, through setTestResponses.
package ru.cloudpayments.sdk.api;

import io.reactivex.Single;
import ru.cloudpayments.sdk.api.models.CloudpaymentsThreeDsResponse;
import ru.cloudpayments.sdk.api.models.CloudpaymentsTransaction;
import ru.cloudpayments.sdk.api.models.CloudpaymentsTransactionResponse;
import ru.cloudpayments.sdk.api.models.PaymentRequestBody;

public class CloudpaymentsApi {
    private static final String DECLINED = "Declined: the payment service is not available";

    private static volatile CloudpaymentsTransactionResponse testChargeResponse;
    private static volatile CloudpaymentsThreeDsResponse testThreeDsResponse;

    private final String publicId;

    public CloudpaymentsApi(String publicId) {
        this.publicId = publicId;
    }

    /**
     * Test hook: the answers that charge and postThreeDs give from now on. Null restores the
     * declined answer.
     */
    public static void setTestResponses(CloudpaymentsTransactionResponse charge, CloudpaymentsThreeDsResponse threeDs) {
        testChargeResponse = charge;
        testThreeDsResponse = threeDs;
    }

    public Single<CloudpaymentsTransactionResponse> charge(PaymentRequestBody body) {
        CloudpaymentsTransactionResponse answer = testChargeResponse;
        if (answer == null) {
            answer = new CloudpaymentsTransactionResponse(false, DECLINED,
                    new CloudpaymentsTransaction(null, null, null, null, null));
        }
        return Single.just(answer);
    }

    public Single<CloudpaymentsThreeDsResponse> postThreeDs(String transactionId, String threeDsCallbackId, String paRes) {
        CloudpaymentsThreeDsResponse answer = testThreeDsResponse;
        if (answer == null) {
            answer = new CloudpaymentsThreeDsResponse(false, null, DECLINED);
        }
        return Single.just(answer);
    }
}
