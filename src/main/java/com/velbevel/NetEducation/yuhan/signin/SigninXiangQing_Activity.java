/*
 * Sign-in detail screen that only sets its layout in onCreate and has no data loading or click
 * handling of its own.
 */
package com.velbevel.NetEducation.yuhan.signin;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.velbevel.NetEducation.yuhan.R;

public class SigninXiangQing_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin_xiang_qing);
    }
}
