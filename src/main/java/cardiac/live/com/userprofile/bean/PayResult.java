/*
 * Reads two keys from the map that Alipay's payV2 returns and exposes them read-only, since no
 * setters exist.
 */
package cardiac.live.com.userprofile.bean;

import java.util.Map;

/**
 * What Alipay's PayTask.payV2 answered: resultStatus ("9000" paid, "6001" cancelled), result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null instead of throwing, and a map that lacks a key gives
        // null for that field too.
        if (rawResult == null) return;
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
