package com.velbevel.NetEducation.yuhan.activity.course;

/**
 * Result screen after a balance payment. The caller passes the balance answer under
 * "joinBalace"; it holds the same course and join details that CheckPaySuccessActivity shows.
 */
public class PaySuccessActivity extends CheckPaySuccessActivity {

    @Override
    protected String getContent() {
        return "支付成功";
    }
}
