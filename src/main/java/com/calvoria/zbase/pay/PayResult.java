/*
 * Copies the status and result strings out of a payment result map; a null map or a missing key
 * leaves that field null, so either getter may return null.
 */
package com.calvoria.zbase.pay;

import java.util.Map;

/**
 * 支付宝支付结果: reads the map that PayTask.payV2 returns. resultStatus "9000" means paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
