package com.sydefen.framework.pay;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PayResultTest {

    @Test
    public void readsResultStatus() {
        assertEquals("9000", status("resultStatus={9000};memo={};result={partner=\"2088\"&success=\"true\"&sign=\"ab+c/d=\"}"));
        assertEquals("8000", status("resultStatus={8000};memo={正在处理中};result={}"));
        assertEquals("6001", status("resultStatus={6001};memo={用户取消};result={}"));
    }

    private static String status(String raw) {
        PayResult result = new PayResult(raw);
        result.parse();
        return result.getResultStatus();
    }
}
