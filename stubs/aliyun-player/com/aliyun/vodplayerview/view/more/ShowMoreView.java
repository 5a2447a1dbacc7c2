// Stand-in for the Aliyun player view's ShowMoreView: speed choices as RadioButtons (ids from the
// app's ids.xml), a brightness bar (0-255) and a volume bar (0-100).
package com.aliyun.vodplayerview.view.more;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.velbevel.NetEducation.yuhan.R;

public class ShowMoreView extends LinearLayout {

    public interface OnSpeedCheckedChangedListener {
        void onSpeedChanged(RadioGroup group, int checkedId);
    }

    public interface OnLightSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    public interface OnVoiceSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    private static final int[] SPEED_IDS = {R.id.rb_speed_normal, R.id.rb_speed_onequartern,
            R.id.rb_speed_onehalf, R.id.rb_speed_twice};
    private static final SpeedValue[] SPEEDS = SpeedValue.values();

    private final RadioGroup speedGroup;
    private final SeekBar lightBar;
    private final SeekBar voiceBar;
    private OnSpeedCheckedChangedListener speedListener;
    private OnLightSeekChangeListener lightListener;
    private OnVoiceSeekChangeListener voiceListener;

    /**
     * Builds its controls in code with fixed labels instead of inflating the library's layout.
     */
    public ShowMoreView(Context context, AliyunShowMoreValue value) {
        super(context);
        setOrientation(VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        addLabel("倍速");
        speedGroup = new RadioGroup(context);
        speedGroup.setOrientation(HORIZONTAL);
        for (int i = 0; i < SPEEDS.length; i++) {
            RadioButton button = new RadioButton(context);
            button.setId(SPEED_IDS[i]);
            button.setText(SPEEDS[i].getRate() + "X");
            speedGroup.addView(button);
            if (SPEEDS[i].getRate() == value.getSpeed()) {
                button.setChecked(true);
            }
        }
        speedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (speedListener != null) {
                    speedListener.onSpeedChanged(group, checkedId);
                }
            }
        });
        addView(speedGroup);
        addLabel("亮度");
        lightBar = addBar(255, true);
        addLabel("音量");
        voiceBar = addBar(100, false);
    }

    private void addLabel(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        addView(label);
    }

    private SeekBar addBar(int max, final boolean light) {
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(max);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (light && lightListener != null) {
                    lightListener.onProgress(seekBar, progress, fromUser);
                } else if (!light && voiceListener != null) {
                    voiceListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (light && lightListener != null) {
                    lightListener.onStart(seekBar);
                } else if (!light && voiceListener != null) {
                    voiceListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (light && lightListener != null) {
                    lightListener.onStop(seekBar);
                } else if (!light && voiceListener != null) {
                    voiceListener.onStop(seekBar);
                }
            }
        });
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return bar;
    }

    public void setOnSpeedCheckedChangedListener(OnSpeedCheckedChangedListener listener) {
        speedListener = listener;
    }

    public void setOnLightSeekChangeListener(OnLightSeekChangeListener listener) {
        lightListener = listener;
    }

    public void setOnVoiceSeekChangeListener(OnVoiceSeekChangeListener listener) {
        voiceListener = listener;
    }

    public void setBrightness(int brightness) {
        lightBar.setProgress(brightness);
    }

    /** volume from 0 to 1. */
    public void setVoiceVolume(float volume) {
        voiceBar.setProgress((int) (volume * 100));
    }
}
