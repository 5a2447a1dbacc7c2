// Stand-in for the Aliyun player view (com.aliyun.vodplayerview.widget): no video is decoded.
// It takes the source, keeps the player's state (prepared, started, paused, stopped, position,
// speed, volume, brightness, screen mode) and reports it to the listeners that are set. The
// duration is read from the media's metadata where the platform can; the position advances
// once a second while started. Tap the middle to play or pause, the corner for full screen,
// elsewhere to show or hide the title.
package com.aliyun.vodplayerview.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.listener.OnChangeQualityListener;
import com.aliyun.vodplayerview.listener.OnStoppedListener;
import com.aliyun.vodplayerview.view.more.SpeedValue;

import java.util.HashMap;
import java.util.Map;

public class AliyunVodPlayerView extends FrameLayout {

    public enum Theme { Blue, Green, Orange, Red }

    public enum PlayViewType { Download, ScreenCast }

    public interface NetConnectedListener {
        void onNetUnConnected();

        void onReNetConnected(boolean isReconnect);
    }

    public interface OnPlayerViewClickListener {
        void onClick(AliyunScreenMode screenMode, PlayViewType viewType);
    }

    public interface OnOrientationChangeListener {
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }

    public interface OnTimeExpiredErrorListener {
        void onTimeExpiredError();
    }

    public interface OnPlayStateBtnClickListener {
        void onPlayBtnClick(int playerState);
    }

    public interface OnSeekStartListener {
        void onSeekStart(int position);
    }

    public interface OnSeekEndListener {
        void onSeekEnd(int position);
    }

    public interface OnScreenBrightnessListener {
        void onScreenBrightness(int brightness);
    }

    public interface OnTitleShowChangedListener {
        void onTitleShowChanged(int show);
    }

    private static final long TICK_MS = 1000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final TextView label;
    private IPlayer.OnPreparedListener onPrepared;
    private IPlayer.OnCompletionListener onCompletion;
    private IPlayer.OnRenderingStartListener onFirstFrame;
    private IPlayer.OnSeekCompleteListener onSeekComplete;
    private IPlayer.OnInfoListener onInfo;
    private IPlayer.OnErrorListener onError;
    private OnStoppedListener onStopped;
    private OnPlayStateBtnClickListener onPlayStateBtn;
    private OnOrientationChangeListener onOrientationChange;
    private OnTitleShowChangedListener onTitleShowChanged;

    private UrlSource source;
    private MediaInfo mediaInfo;
    private PlayerConfig playerConfig = new PlayerConfig();
    private int state = IPlayer.idle;
    private int generation;
    private long duration;
    private long position;
    private long pendingSeek = -1;
    private boolean autoPlay = true;
    private boolean firstFrameShown;
    private boolean pausedInBackground;
    private boolean titleShown = true;
    private float speed = 1f;
    private float volume = 1f;
    private int brightness;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != IPlayer.started) {
                return;
            }
            // Position is counted here, not read from any media: each tick adds 1000 ms times the
            // speed, so at 1.5X a tick adds 1500 ms. Reaching the probed duration reports
            // completion. With a duration of 0 the count never completes.
            position += (long) (TICK_MS * speed);
            if (duration > 0 && position >= duration) {
                position = duration;
                reportPosition();
                setState(IPlayer.completion);
                if (onCompletion != null) {
                    onCompletion.onCompletion();
                }
                return;
            }
            reportPosition();
            main.postDelayed(this, TICK_MS);
        }
    };

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == IPlayer.started) {
                    pause();
                } else if (state == IPlayer.prepared || state == IPlayer.paused || state == IPlayer.completion) {
                    if (state == IPlayer.completion) {
                        position = 0;
                    }
                    start();
                }
                if (onPlayStateBtn != null) {
                    onPlayStateBtn.onPlayBtnClick(state);
                }
            }
        });
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView fullScreen = new TextView(context);
        fullScreen.setText("⛶");
        fullScreen.setTextColor(Color.WHITE);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        fullScreen.setPadding(pad, pad, pad, pad);
        fullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeScreenMode(screenMode == AliyunScreenMode.Small ? AliyunScreenMode.Full : AliyunScreenMode.Small);
            }
        });
        addView(fullScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                titleShown = !titleShown;
                if (onTitleShowChanged != null) {
                    onTitleShowChanged.onTitleShowChanged(titleShown ? 1 : 0);
                }
            }
        });
        setFocusable(false);
        updateLabel(null);
    }

    public void setLocalSource(UrlSource source) {
        main.removeCallbacks(tick);
        this.source = source;
        mediaInfo = null;
        duration = 0;
        position = 0;
        pendingSeek = -1;
        firstFrameShown = false;
        setState(IPlayer.initalized);
        prepare(++generation);
    }

    /**
     * Preparing here only probes the duration on a background thread. Its result is dropped if
     * another source was set or onDestroy ran in the meantime (generation changed), or if the
     * state is no longer initialized.
     */
    private void prepare(final int gen) {
        final String uri = source.getUri();
        if (uri == null || uri.trim().isEmpty()) {
            reportError(ErrorCode.ERROR_DATASOURCE_EMPTYURL, "播放地址为空");
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long probed = probeDuration(uri);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (gen != generation || state != IPlayer.initalized) {
                            return;
                        }
                        duration = probed;
                        // Until prepared, getCurrentMediaInfo gives null. After that it gives a
                        // MediaInfo built from an empty string rather than the player's own title
                        // and track data, which the library returns.
                        mediaInfo = new MediaInfo("");
                        setState(IPlayer.prepared);
                        if (onPrepared != null) {
                            onPrepared.onPrepared();
                        }
                        if (pendingSeek >= 0) {
                            seekTo((int) pendingSeek);
                        }
                        if (autoPlay && state == IPlayer.prepared) {
                            start();
                        }
                    }
                });
            }
        }, "player-prepare").start();
    }

    private static long probeDuration(String uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (uri.startsWith("http://") || uri.startsWith("https://")) {
                retriever.setDataSource(uri, new HashMap<String, String>());
            } else {
                retriever.setDataSource(uri.startsWith("file://") ? uri.substring(7) : uri);
            }
            // A failed or unreadable probe gives 0, and missing duration metadata also gives 0.
            // That leaves the view without a duration, so no total time is shown.
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void start() {
        setState(IPlayer.started);
        if (!firstFrameShown) {
            firstFrameShown = true;
            if (onFirstFrame != null) {
                onFirstFrame.onRenderingStart();
            }
        }
        main.removeCallbacks(tick);
        main.postDelayed(tick, TICK_MS);
    }

    private void pause() {
        main.removeCallbacks(tick);
        setState(IPlayer.paused);
    }

    private void stop() {
        main.removeCallbacks(tick);
        if (state != IPlayer.idle && state != IPlayer.stopped) {
            setState(IPlayer.stopped);
            if (onStopped != null) {
                onStopped.onStop();
            }
        }
    }

    public void seekTo(int positionMs) {
        if (state == IPlayer.idle || state == IPlayer.initalized) {
            pendingSeek = positionMs;
            return;
        }
        if (state == IPlayer.error || state == IPlayer.stopped) {
            return;
        }
        pendingSeek = -1;
        position = Math.max(0, duration > 0 ? Math.min(positionMs, duration) : positionMs);
        reportPosition();
        if (onSeekComplete != null) {
            onSeekComplete.onSeekComplete();
        }
    }

    public long getDuration() {
        return duration;
    }

    private void reportPosition() {
        updateLabel(null);
        if (onInfo != null) {
            onInfo.onInfo(new InfoBean(InfoCode.CurrentPosition, position));
        }
    }

    private void reportError(ErrorCode code, String msg) {
        main.removeCallbacks(tick);
        setState(IPlayer.error);
        updateLabel(msg);
        if (onError != null) {
            onError.onError(new ErrorInfo(code, msg));
        }
    }

    public void showErrorTipView(int errorCode, String errorEvent, String errorMsg) {
        main.removeCallbacks(tick);
        setState(IPlayer.error);
        updateLabel(errorMsg);
    }

    private void setState(int state) {
        this.state = state;
        updateLabel(null);
    }

    private void updateLabel(String message) {
        if (message != null) {
            label.setText(message);
            return;
        }
        String title = source == null || source.getTitle() == null ? "" : source.getTitle() + "\n";
        String time = position / 1000 / 60 + ":" + String.format("%02d", position / 1000 % 60);
        if (duration > 0) {
            time += " / " + duration / 1000 / 60 + ":" + String.format("%02d", duration / 1000 % 60);
        }
        switch (state) {
            case IPlayer.started:
                label.setText(title + "❚❚  " + time);
                break;
            case IPlayer.prepared:
            case IPlayer.paused:
            case IPlayer.completion:
                label.setText(title + "▶  " + time);
                break;
            case IPlayer.initalized:
                label.setText(title + "…");
                break;
            default:
                label.setText(title);
        }
    }

    private void changeScreenMode(AliyunScreenMode mode) {
        if (mode == screenMode) {
            return;
        }
        screenMode = mode;
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(mode == AliyunScreenMode.Full
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (onOrientationChange != null) {
            onOrientationChange.orientationChange(true, mode);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AliyunScreenMode mode = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? AliyunScreenMode.Full : AliyunScreenMode.Small;
        if (mode != screenMode) {
            screenMode = mode;
            if (onOrientationChange != null) {
                onOrientationChange.orientationChange(false, mode);
            }
        }
    }

    public void onBackClick() {
        if (screenMode == AliyunScreenMode.Full) {
            changeScreenMode(AliyunScreenMode.Small);
        } else if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    /** Back in full screen returns to the small player and is consumed (false). */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && screenMode == AliyunScreenMode.Full) {
            changeScreenMode(AliyunScreenMode.Small);
            return false;
        }
        return true;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void onResume() {
        if (pausedInBackground && state == IPlayer.paused && autoPlay) {
            start();
        }
        pausedInBackground = false;
    }

    public void onStop() {
        if (state == IPlayer.started) {
            pause();
            pausedInBackground = true;
        }
    }

    public void onDestroy() {
        // Raising generation makes a prepare still in flight discard its result. The library also
        // releases its player here, and this view has no player to release.
        generation++;
        stop();
    }

    /**
     * Speed is only stored here and scales the counted position; the library passes it to its
     * player.
     */
    public void changeSpeed(SpeedValue value) {
        speed = value.getRate();
    }

    public float getCurrentSpeed() {
        return speed;
    }

    /**
     * Volume is only clamped to 0..1 and stored, where the library sets it on its player.
     */
    public void setCurrentVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    public float getCurrentVolume() {
        return volume;
    }

    public void setScreenBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getScreenBrightness() {
        return brightness;
    }

    public MediaInfo getCurrentMediaInfo() {
        return mediaInfo;
    }

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    public void setPlayerConfig(PlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    public Map<String, String> getAllDebugInfo() {
        return new HashMap<>();
    }

    /**
     * Cache, theme and native-log settings are accepted and ignored here, while the library
     * applies them to its player and controls.
     */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSizeMB) {
    }

    public void setTheme(Theme theme) {
    }

    public void enableNativeLog() {
    }

    public void setOnPreparedListener(IPlayer.OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener listener) {
        onFirstFrame = listener;
    }

    public void setOnSeekCompleteListener(IPlayer.OnSeekCompleteListener listener) {
        onSeekComplete = listener;
    }

    public void setOnInfoListener(IPlayer.OnInfoListener listener) {
        onInfo = listener;
    }

    public void setOnErrorListener(IPlayer.OnErrorListener listener) {
        onError = listener;
    }

    public void setOnStoppedListener(OnStoppedListener listener) {
        onStopped = listener;
    }

    public void setOnPlayStateBtnClickListener(OnPlayStateBtnClickListener listener) {
        onPlayStateBtn = listener;
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        onOrientationChange = listener;
    }

    public void setOnTitleShowChangedListener(OnTitleShowChangedListener listener) {
        onTitleShowChanged = listener;
    }

    /** Quality, network, seek-bar, gesture, download and credential events do not occur here. */
    public void setOnChangeQualityListener(OnChangeQualityListener listener) {
    }

    public void setNetConnectedListener(NetConnectedListener listener) {
    }

    public void setmOnPlayerViewClickListener(OnPlayerViewClickListener listener) {
    }

    public void setOnTimeExpiredErrorListener(OnTimeExpiredErrorListener listener) {
    }

    public void setOnSeekStartListener(OnSeekStartListener listener) {
    }

    public void setOnSeekEndListener(OnSeekEndListener listener) {
    }

    public void setOnScreenBrightness(OnScreenBrightnessListener listener) {
    }
}
