// Stand-in for Huawei's pay services: what a payment answers, checked against its sign.
package com.huawei.hms.support.api.pay;

public class PayResultInfo {
    private final String requestId;
    private final String amount;
    private String sign;

    public PayResultInfo(String requestId, String amount) {
        this.requestId = requestId;
        this.amount = amount;
    }
}
