/*
 * Runs a one-shot update check. checkForNotification records the installed version and sends it,
 * with terminal type "2", to the presenter, whose reply arrives in onSuccess. There the reply's
 * data is decoded, parsed into an upgrade record and compared part by part with the installed
 * version. A strictly newer version with a download address posts a notification whose tap opens
 * that address. onFailed and the loading callbacks do nothing, so a failed check passes silently.
 */
package com.velbevel.NetEducation.yuhan.update;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.velbevel.NetEducation.yuhan.Constant;
import com.velbevel.NetEducation.yuhan.R;
import com.velbevel.NetEducation.yuhan.myretrofit.bean.HomeUpgradeBean;
import com.velbevel.NetEducation.yuhan.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.yuhan.myretrofit.view.BaseView;
import com.velbevel.NetEducation.yuhan.utils.EmptyUtil;
import com.velbevel.NetEducation.yuhan.utils.M;
import com.velbevel.NetEducation.yuhan.utils.SoftwareInfoUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks home.upgrade for the newest version and, when it is above the installed one, posts a
 * notification that opens the download address.
 */
public class UpdateChecker implements BaseView {
    /**
     * On Android 8 and up the notification is posted on this channel, which notifyUpdate creates
     * on every call.
     */
    private static final String CHANNEL_ID = "upgrade";
    /**
     * A fixed id, so a later notice replaces an earlier one instead of stacking.
     */
    private static final int NOTIFICATION_ID = 1001;

    private Context context;
    private String installedVersion;
    private MyPresenter myPresenter = new MyPresenter(this);

    public void checkForNotification(Context context, FragmentManager fragmentManager) {
        // Keeps the application context rather than the caller's, since the context is used later
        // in notifyUpdate, after the reply arrives.
        this.context = context.getApplicationContext();
        // Must be set before the reply comes back, because onSuccess compares against it.
        installedVersion = SoftwareInfoUtils.getAppVersion(context, SoftwareInfoUtils.getAppProcessName(context));
        Map<String, Object> map = new HashMap<>();
        map.put("terminalType", "2");
        map.put("version", installedVersion);
        myPresenter.homeupgrade(map);
    }

    /** Compares dotted versions part by part as numbers: "1.10" is above "1.9". */
    static int compareVersion(String a, String b) {
        // A null version becomes an empty array, whose parts all count as 0, so null compares
        // equal to "0".
        String[] pa = a == null ? new String[0] : a.trim().split("\\.");
        String[] pb = b == null ? new String[0] : b.trim().split("\\.");
        // A missing part counts as 0, so "1.2" equals "1.2.0" and is below "1.2.1".
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long va = i < pa.length ? number(pa[i]) : 0;
            long vb = i < pb.length ? number(pb[i]) : 0;
            if (va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }

    private static long number(String part) {
        // Drops every non-digit: "2b" gives 2 and "rc" gives 0. A digit run too long for a long
        // makes parseLong throw NumberFormatException, which the catch in onSuccess swallows, so
        // no notice is shown.
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    private void notifyUpdate(HomeUpgradeBean.HomeUpgrade upgrade) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Without a channel, Android 8 and up would not show the notification.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "版本更新", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(upgrade.url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent and refreshes its extras.
        // FLAG_IMMUTABLE exists from API 23 and is required from Android 12.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0));
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("发现新版本 " + upgrade.versionName)
                .setContentText(EmptyUtil.isEmpty(upgrade.content) ? "点击下载" : upgrade.content)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    @Override
    public void onSuccess(Object data) {
        // Only a HomeUpgradeBean with code "200" goes on; every other reply is dropped without
        // notice.
        if (data instanceof HomeUpgradeBean && "200".equals(((HomeUpgradeBean) data).getCode())) {
            try {
                // The data string is decoded with the request key before it can be parsed as JSON.
                // Any failure in decoding, parsing or comparing lands in the catch and skips the
                // notice.
                String decodeData = M.getDecodeData(Constant.Request_Key, ((HomeUpgradeBean) data).getData());
                Log.e("返回参数", "版本更新：" + decodeData);
                HomeUpgradeBean.HomeUpgrade upgrade = new Gson().fromJson(decodeData, HomeUpgradeBean.HomeUpgrade.class);
                // Needs a record, a non-empty address and a strictly newer version. Example: reply
                // "2.0.1" against installed "2.0" compares 1 to 0 at the third part and gives 1,
                // so a notice is posted; an equal version gives 0 and none.
                if (upgrade != null && !EmptyUtil.isEmpty(upgrade.url)
                        && compareVersion(upgrade.versionName, installedVersion) > 0) {
                    notifyUpdate(upgrade);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailed(String error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
