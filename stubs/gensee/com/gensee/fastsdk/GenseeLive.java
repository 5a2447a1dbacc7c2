// Stand-in for the Gensee live SDK's entry point (live room and playback). The live service
// is not reachable here: nothing is started, and the user is told so.
package com.gensee.fastsdk;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.gensee.entity.InitParam;
import com.gensee.fastsdk.core.GSFastConfig;

public final class GenseeLive {
    private static final String TAG = "GenseeLive";

    private GenseeLive() {
    }

    public static void startLive(Context context, GSFastConfig config, InitParam param) {
        unreachable(context, "live " + param.getDomain() + "/" + param.getNumber());
    }

    public static void startVod(Context context, InitParam param) {
        unreachable(context, "vod " + param.getDomain() + "/" + param.getNumber());
    }

    private static void unreachable(Context context, String what) {
        Log.w(TAG, "live service not available: " + what);
        if (context != null) {
            Toast.makeText(context, "直播服务暂不可用", Toast.LENGTH_SHORT).show();
        }
    }
}
