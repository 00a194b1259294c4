/*
 * Builds the text-to-speech panel: voice and mode buttons, a speed bar, a play/stop control and a
 * low-volume warning. initViews inflates the layout into this view, wires the buttons to
 * TtsMenuClickListener codes 0 to 3 and the speed bar to TtsSpeedSeekBarListener, shows the
 * current voice from ReaderSettings, and checks the music stream volume once. setPlaying swaps the
 * status texts and icon, setHearingType updates the voice label, and setClick stores the listener.
 */
package com.garreza.zznovel.read.book;

import app.reader.settings.TtsMenuClickListener;
import app.reader.settings.TtsSpeedSeekBarListener;
import settings.KindBookScrollListener;

import app.reader.config.ReaderSettings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.garreza.zznovel.R;
import com.garreza.zznovel.helper.PrefsHolder;

public class TtsSetting extends FrameLayout {
    public static final int DEFAULT_HEARING_TYPE = 0;

    public boolean playing;

    public TextView statusText;
    public TextView modeText;
    public View hearingTypeButton;
    public TextView playButton;
    public AppCompatSeekBar speedSeekBar;
    public TextView volumeWarning;
    public AudioManager audioManager;
    public KindBookScrollListener listener;


    public TtsSetting(Context context) {
        super(context);
        initViews(context);
    }

    public TtsSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public TtsSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * Shows the warning when the music stream is below a fifth of its maximum: 2 of 15 is 0.13 and
     * shows it, while 3 of 15 is exactly 0.2 and hides it. With a zero maximum the float division
     * gives NaN or infinity, neither below 0.2, so the warning stays hidden.
     */
    public final void updateVolumeWarning() {
        if (audioManager != null) {
            int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float volumeRatio = (float) currentVolume / maxVolume;
            boolean shouldShowWarning = volumeRatio < 0.2f;
            if (volumeWarning != null) {
                volumeWarning.setVisibility(shouldShowWarning ? View.VISIBLE : View.GONE);
            }
        }
    }

    public final void resetPlayText() {
        playButton.setText(2131821320);
    }

    public final void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(2131493114, this);

        statusText = view.findViewById(R.id.status_text);
        modeText = view.findViewById(R.id.mode_text);
        hearingTypeButton = view.findViewById(R.id.hearing_type);
        // Button codes: 1 for hearing_type, 2 for voice_settings, 0 for the button looked up below
        // and 3 for btn_stop_or_play.
        hearingTypeButton.setOnClickListener(new TtsMenuClickListener(this, 1));
        View voiceSetting = view.findViewById(R.id.voice_settings);
        voiceSetting.setOnClickListener(new TtsMenuClickListener(this, 2));

        TextView hearingTypeText = findViewById(R.id.current_voice);

        // Calling findViewById on this finds the same views as on view, because the layout was
        // inflated into this.
        View voiceSettingButton = findViewById(2131297221);

        voiceSettingButton.setOnClickListener(new TtsMenuClickListener(this, 0));

        // Runs after inflation because setHearingType looks up current_voice itself.
        setHearingType(ReaderSettings.getInstance().soundType);

        speedSeekBar = view.findViewById(R.id.tts_speed);
        int tMaxSpeed = 15;
        speedSeekBar.setMax(tMaxSpeed);
        int tDefaultSpeed = 5;
        SharedPreferences prefs = (SharedPreferences) PrefsHolder.getInstance().prefs;
        // Speeds run from 0 to 15; with no TTSSPEED saved the bar starts at 5.
        speedSeekBar.setProgress(prefs.getInt("TTSSPEED", tDefaultSpeed));
        speedSeekBar.setOnSeekBarChangeListener(new TtsSpeedSeekBarListener(this, 0));



        playButton = view.findViewById(R.id.btn_reading_setting);
        resetPlayText();
        // Taps are taken on btn_stop_or_play, while resetPlayText labels btn_reading_setting.
        findViewById(R.id.btn_stop_or_play).setOnClickListener(new TtsMenuClickListener(this, 3));

        volumeWarning = view.findViewById(R.id.volume_warning);
        // audioManager must be set before updateVolumeWarning, which skips everything while it is
        // null.
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        updateVolumeWarning();
    }

    /**
     * Stores the state even when the status views are missing, then picks the mode text, status
     * text and left icon by it; the status color is the same in both states.
     */
    public final void setPlaying(boolean playing) {
        this.playing = playing;
        if (modeText != null && statusText != null) {
            modeText.setText(!playing ? 2131821310 : 2131821323);

            statusText.setTextColor(getContext().getResources().getColor(2131100773));
            statusText.setText(!this.playing ? 2131820978 : 2131820980);

            Drawable icon = !this.playing ? getContext().getResources().getDrawable(2131230976) : getContext().getResources().getDrawable(2131230977);
            statusText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        }
    }

    public void setClick(KindBookScrollListener scrollGuideListener) {
        this.listener = scrollGuideListener;
    }


    /**
     * Checks positions 2, 1, 3 and 0, and any other value leaves the label unchanged; the same
     * four labels are used by RootSetting.getVoiceName.
     */
    public void setHearingType(int position) {
        TextView hearingTypeText = findViewById(R.id.current_voice);
        if (position == 2) {
            hearingTypeText.setText(2131821314);
        } else if (position == 1) {
            hearingTypeText.setText(2131821315);
        } else if (position == 3) {
            hearingTypeText.setText(2131821317);
        } else if (position == 0) {
            hearingTypeText.setText(2131821316);
        }

    }
}
