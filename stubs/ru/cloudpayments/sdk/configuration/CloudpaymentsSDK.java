// Stand-in for the CloudPayments SDK (not on Maven Central): creates the payment API object.
package ru.cloudpayments.sdk.configuration;

import ru.cloudpayments.sdk.api.CloudpaymentsApi;

public class CloudpaymentsSDK {
    private CloudpaymentsSDK() {
    }

    public static CloudpaymentsApi createApi(String publicId) {
        return new CloudpaymentsApi(publicId);
    }
}
