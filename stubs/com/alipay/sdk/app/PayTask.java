// Stand-in for the Alipay SDK's PayTask: Alipay is a billing service that can't be had here.
// It keeps the order it was given and answers unpaid (user cancelled) in the SDK's result form;
// only a test's own call may set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    public static final String UNPAID = "resultStatus={6001};memo={用户中途取消};result={}";

    public static volatile String answer = UNPAID;
    public static volatile String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        lastOrderInfo = orderInfo;
        return answer;
    }
}
