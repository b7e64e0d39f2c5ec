/*
 * Parses Alipay's raw result string into its resultStatus and result fields, and splits result's
 * key="value" pairs into a map.
 */
package cn.evmerio.pintuan.ponto;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay's answer: resultStatus={...};memo={...};result={...}
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
    }

    private static String getValue(String rawResult, String key) {
        String prefix = key + "={";
        // Splits only at a semicolon followed by key={, so a semicolon elsewhere, as in a memo,
        // stays inside its part; resultStatus={9000};memo={};result={} gives the status 9000.
        for (String part : rawResult.split(";(?=\\w+=\\{)")) {
            if (part.startsWith(prefix) && part.endsWith("}")) {
                return part.substring(prefix.length(), part.length() - 1);
            }
        }
        // A missing or malformed key gives an empty string, never null.
        return "";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public Map<String, String> getResultMap() {
        Map<String, String> map = new HashMap<String, String>();
        // Pairs with no '=' or with '=' first are dropped, and quotes are stripped, so
        // partner="2088" maps partner to 2088; an empty result gives an empty map.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1).replace("\"", ""));
            }
        }
        return map;
    }
}
