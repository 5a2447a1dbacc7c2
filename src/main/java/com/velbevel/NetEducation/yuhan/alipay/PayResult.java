/*
 * Picks resultStatus and result out of the SDK's answer map by key and ignores any other keys.
 */
package com.velbevel.NetEducation.yuhan.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map the Alipay SDK's payV2 returns: resultStatus ("9000" is paid) and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null, so callers can get a null status.
        if (rawResult == null) {
            return;
        }
        // Scanning all entries means a key that is absent simply leaves its field null.
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
