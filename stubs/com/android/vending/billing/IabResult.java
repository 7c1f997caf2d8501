// Stand-in for the Play in-app billing service: the outcome of a billing call.
package com.android.vending.billing;

public class IabResult {
    private final int response;

    public IabResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }
}
