// Stand-in for Huawei's pay services: what an order query answers, checked against its sign.
package com.huawei.hms.support.api.pay;

public class OrderResult {
    private final int returnCode;
    private String sign;

    public OrderResult(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
