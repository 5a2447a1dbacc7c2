package com.velbevel.NetEducation.yuhan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class OpenUtil {

    public static void openActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Called when the user has to log in (no stored login, or the server answered 999): the stored
     * login flag is cleared and the login screen opens.
     */
    public static void openLoginActivity(Context context, Class<?> cls) {
        if (context == null) {
            return;
        }
        SharedPreferencesUtil.putData("isLogin", false);
        openActivity(context, cls);
    }
}
