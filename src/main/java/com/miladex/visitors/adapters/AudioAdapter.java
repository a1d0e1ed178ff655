/*
 * Lists audio files by path and plays them through one MediaPlayer shared by all rows, so at most
 * one file is loaded at a time. A tap on a row's imgDeleteAudio view loads or resumes that row's
 * file, imgPauseAudio pauses it, and imgPlayAudio reports the row position to the
 * AudioRemoveListener. playingIndex and currentHolder record which row owns the player, and
 * progressRunnable, posted on the handler, refreshes that row's time labels and seek bar once per
 * second while playback runs. Detaching the owning row from the window resets it, and detaching
 * the adapter releases the player until it is attached again.
 */
package com.miladex.visitors.adapters;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.miladex.visitors.R;
import com.miladex.visitors.databinding.AudioPlayerBinding;

import java.util.ArrayList;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioViewHolder> {
    private Context context;
    private ArrayList<String> audioPaths=new ArrayList<>();
    /**
     * Boxed Boolean fed from a primitive constructor argument; it only decides whether
     * imgPlayAudio is shown.
     */
    private Boolean showRemove;
    /**
     * Single player for every row; set to null after release in onDetachedFromRecyclerView and
     * recreated in onAttachedToRecyclerView.
     */
    MediaPlayer player = new MediaPlayer();

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the adapter, so the
     * view updates in progressRunnable run on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Works in whole seconds: at 75500 ms the position is 75, shown as 01:15 and set as seek bar
     * progress. It reposts itself one second later only while the player reports playing, so a
     * pause or the end of the file stops the loop, and any exception is logged and also ends it.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                int mCurrentPosition = player.getCurrentPosition() / 1000;
                Log.e("AudioAdapter", "mCurrentPosition" + mCurrentPosition);
                currentHolder.binding.tvTimeAudio.setText(formatTime(mCurrentPosition));
                currentHolder.binding.tvTimeTotalAudio.setText(formatTime( player.getDuration() / 1000));
                currentHolder.binding.seekBarAudio.setProgress(mCurrentPosition);
                // Updating progress bar
                if(player.isPlaying()) {
                    handler.postDelayed(progressRunnable, 1000);
                }
            } catch (Exception ex) {
                Log.e("AudioAdapter", "exception" + ex.getMessage());
            }
        }
    };
    /**
     * Row whose file is currently loaded in the player, or -1 when none is; a match with the
     * tapped row makes that tap resume instead of reload.
     */
    int playingIndex=-1;
    /**
     * Holder of the row last tapped to play; the progress loop, the pause handler and the
     * end-of-file reset all update this holder, not necessarily the one whose listener fired.
     */
    AudioViewHolder currentHolder;
    /**
     * Turns seconds into mm:ss with each part zero-padded below 10: 42 gives 00:42, 75 gives
     * 01:15, and 6000 gives 100:00 because minutes are not capped at two digits.
     */
    private String formatTime(int mCurrentPosition) {
        String secs ="00";
        String mins ="00";
        if(mCurrentPosition>=60){
            secs=(mCurrentPosition%60<10)?"0"+mCurrentPosition%60:""+mCurrentPosition%60;
            mins=(mCurrentPosition/60<10)?"0"+mCurrentPosition/60:""+mCurrentPosition/60;
        }else {
            secs=(mCurrentPosition%60<10)?"0"+mCurrentPosition%60:""+mCurrentPosition%60;

        }
        return mins+":"+secs;
    }

    private AudioRemoveListener listener;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show only after the
     * adapter is notified.
     */
    public AudioAdapter(AudioRemoveListener listener, ArrayList<String> audioPaths, boolean showRemove){
        this.listener=listener;
        this.audioPaths=audioPaths;
        this.showRemove=showRemove;

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Uses the position as the id, so an item's id changes whenever entries before it are inserted
     * or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return audioPaths.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AudioViewHolder holder, int position) {
        // The listeners below capture this bind's path and position; they are replaced each time
        // the holder is rebound.
        String path=audioPaths.get(position);

        Log.e("AudioAdapter","Item "+path);
        // Three cases: if anything is playing, the player is stopped, reset and loaded with this
        // path, so tapping the playing row restarts it; if this row is loaded but paused, playback
        // resumes where it stopped; otherwise the player is reset and loaded fresh.
        holder.binding.imgDeleteAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Clears the previously active row's controls and stops its progress updates
                    // before this row takes over.
                    if (currentHolder != null) {
                        handler.removeCallbacks(progressRunnable);
                        currentHolder.binding.imgDeleteAudio.setVisibility(View.VISIBLE);
                        currentHolder.binding.imgPauseAudio.setVisibility(View.GONE);
                        currentHolder.binding.seekBarAudio.setProgress(0);
                        currentHolder.binding.tvTimeAudio.setText("00:00");
                        currentHolder.binding.tvTimeTotalAudio.setText("00:00");

                    }
                    currentHolder=holder;
                    if (player != null && player.isPlaying()) {
                        player.stop();
                        player.reset();

                        player.setDataSource(path);
                        // prepare loads the file synchronously and throws on an unreadable path,
                        // which lands in the catch below.
                        player.prepare();
                        // The prepared listener sets the seek bar maximum to the length in whole
                        // seconds, e.g. 95 for a 95.4 s file, then starts playback and the
                        // progress loop.
                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            public void onPrepared(MediaPlayer mp) {
                                currentHolder.binding.seekBarAudio.setMax(player.getDuration() / 1000);
                                player.start();
                                handler.post(progressRunnable);
                            }
                        });
                        holder.binding.imgDeleteAudio.setVisibility(View.GONE);
                        holder.binding.imgPauseAudio.setVisibility(View.VISIBLE);
                    }else if(playingIndex==position){
                        player.start();
                        holder.binding.imgPauseAudio.setVisibility(View.VISIBLE);
                        holder.binding.imgDeleteAudio.setVisibility(View.GONE);
                        handler.post(progressRunnable);
                    }else {
                        if(player!=null){
                            player.stop();
                            player.reset();
                        }
                        player.setDataSource(path);
                        player.prepare();
                        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                            public void onPrepared(MediaPlayer mp) {
                                currentHolder.binding.seekBarAudio.setMax(player.getDuration() / 1000);
                                player.start();
                                handler.post(progressRunnable);
                            }
                        });
                        holder.binding.imgPauseAudio.setVisibility(View.VISIBLE);
                        holder.binding.imgDeleteAudio.setVisibility(View.GONE);
                    }

                    // Set only once loading succeeded, so the next tap on this row takes the
                    // resume branch.
                    playingIndex = position;
                } catch (Exception e) {

                    // A failure in setDataSource or prepare leaves playingIndex at -1, so the next
                    // tap reloads the file instead of trying to resume.
                    e.printStackTrace();
                    Log.e("AudioAdapter","Exception"+e.getMessage());
                    playingIndex = -1;
                }
            }
        });

        // Hands this row's position to the listener through onRemoveClick; the adapter itself does
        // not change its list here.
        holder.binding.imgPlayAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRemoveClick(position);
            }
        });

        holder.binding.imgPauseAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only for the loaded row; playingIndex is kept, so the next tap on
                // imgDeleteAudio takes the resume branch.
                if(playingIndex==position) {
                    try {
                        handler.removeCallbacks(progressRunnable);
                        player.pause();
                        currentHolder.binding.imgPauseAudio.setVisibility(View.GONE);
                        currentHolder.binding.imgDeleteAudio.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("AudioAdapter","Exception"+e.getMessage());
                    }
                }

            }
        });

        holder.binding.seekBarAudio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Serves as the end-of-file check: once progress reaches the length in seconds,
                // e.g. 95 of 95, the loop stops and the row's controls and labels are reset while
                // playingIndex is left unchanged.
                if(playingIndex==position) {
                    Log.e("AudioAdapter","progress "+progress+"\ngetDuration "+player.getDuration()/1000+" condition : "+(progress>=player.getDuration()/1000));
                    if (progress >= player.getDuration() / 1000) {
                        handler.removeCallbacks(progressRunnable);
                        currentHolder.binding.imgPauseAudio.setVisibility(View.GONE);
                        currentHolder.binding.imgDeleteAudio.setVisibility(View.VISIBLE);
                        currentHolder.binding.seekBarAudio.setProgress(0);
                        currentHolder.binding.tvTimeAudio.setText("00:00");
                        currentHolder.binding.tvTimeTotalAudio.setText("00:00");
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The seek bar only shows progress; user touches are consumed
        holder.binding.seekBarAudio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // The control that fires onRemoveClick is shown only when showRemove was true at
        // construction.
        holder.binding.imgPlayAudio.setVisibility(showRemove ? View.VISIBLE: View.GONE);



    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Keeps the parent's context and inflates item_audio through data binding, so each holder
        // reaches its views through the generated binding.
        context = parent.getContext();
        AudioPlayerBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_audio, parent, false);
        return new AudioViewHolder(binding);
    }

    /**
     * Only the holder that owns playback is affected: playback pauses, playingIndex drops to -1 so
     * a later tap reloads the file from the start, and the row's controls and labels are reset.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull AudioViewHolder holder) {
        Log.e("AudioAdapter", "onDetachedFromRecyclerView: .");
        if (currentHolder == holder) {
            handler.removeCallbacks(progressRunnable);
            if (player.isPlaying())
                player.pause();
            playingIndex = -1;
            holder.binding.seekBarAudio.setProgress(0);
            holder.binding.tvTimeAudio.setText("00:00");
            holder.binding.tvTimeTotalAudio.setText("00:00");
            holder.binding.imgPauseAudio.setVisibility(View.GONE);
            holder.binding.imgDeleteAudio.setVisibility(View.VISIBLE);
        }
        super.onViewDetachedFromWindow(holder);    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Recreates the player when an earlier detach released it, so the adapter can be attached
        // to a list again.
        super.onAttachedToRecyclerView(recyclerView);
        if (player == null)
            player = new MediaPlayer();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Stops the progress loop before releasing the player, since the loop reads from it, then
        // clears all playback state so no row counts as loaded.
        handler.removeCallbacks(progressRunnable);
        if (player != null) {
            player.release();
            player = null;
        }
        playingIndex = -1;
        currentHolder = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    public class AudioViewHolder extends RecyclerView.ViewHolder {
        AudioPlayerBinding binding;

        public AudioViewHolder(AudioPlayerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Implemented by the owner to handle a tap on a row's imgPlayAudio, given the bound position.
     */
    public interface AudioRemoveListener {
        void onRemoveClick(int position);
    }

}
