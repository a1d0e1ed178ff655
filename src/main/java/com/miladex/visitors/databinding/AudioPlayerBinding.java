/*
 * Exposes the views of an audio player row as public final fields, filled once by the subclass
 * constructor. Of the eight views passed in, llLeftAudioView is accepted but not stored, so
 * callers cannot reach it through this class; each other view gets a matching field.
 */
package com.miladex.visitors.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AudioPlayerBinding extends ViewDataBinding {

    public final android.widget.ImageView imgPlayAudio;
    public final android.widget.ImageView imgPauseAudio;
    public final android.widget.ImageView imgDeleteAudio;
    public final android.widget.RelativeLayout layoutAudio;
    public final android.widget.SeekBar seekBarAudio;
    public final TextView tvTimeAudio;
    public final TextView tvTimeTotalAudio;

    protected AudioPlayerBinding(Object component, View root, int bindingFieldCount
            , android.widget.ImageView imgPlayAudio
            , android.widget.ImageView imgPauseAudio
            , android.widget.ImageView imgDeleteAudio
            , android.widget.RelativeLayout layoutAudio
            , android.widget.LinearLayout llLeftAudioView
            , android.widget.SeekBar seekBarAudio
            , TextView tvTimeAudio
            , TextView tvTimeTotalAudio
    ) {
        // bindingFieldCount tells ViewDataBinding how many observable fields to track; the
        // subclass shown passes 0.
        super(component, root, bindingFieldCount);
        this.imgPlayAudio = imgPlayAudio;
        this.imgPauseAudio = imgPauseAudio;
        this.imgDeleteAudio = imgDeleteAudio;
        this.layoutAudio = layoutAudio;
        this.seekBarAudio = seekBarAudio;
        this.tvTimeAudio = tvTimeAudio;
        this.tvTimeTotalAudio = tvTimeTotalAudio;
    }

}
