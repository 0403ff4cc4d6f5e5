package cn.dravaria.tfks.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

/**
 * 音频播放服务: plays one audio (a URL or a local file path) at a time with the player mp, which
 * the screens share and read (isPlaying, position, duration). Screens bind it and get the bound
 * instance from MyBinder; a screen may also create an instance itself until the binding is made.
 */
public class MusicService extends Service {

    public static MediaPlayer mp;

    private final MyBinder binder = new MyBinder();
    private InterfaceAutoPlay liner;
    /** mp holds a prepared, unfinished audio, so playOrPause can pause and resume it. */
    private static boolean prepared;

    public MusicService() {
        if (mp == null) {
            mp = new MediaPlayer();
        }
    }

    public MusicService(Context context) {
        this();
    }

    /** 播放开始、结束的回调 */
    public interface InterfaceAutoPlay {
        void startPlay();

        void finshPlay();
    }

    /** 缓冲进度 (percent) */
    public interface OnCacheListener {
        void getCacheProgress(int progress);
    }

    public class MyBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void setLiner(InterfaceAutoPlay liner) {
        this.liner = liner;
    }

    /** Plays the audio at url (an online address), reporting its buffering to listener. */
    public void stratMusic(Context context, OnCacheListener listener, String url) {
        play(listener, url);
    }

    /** Plays the audio at url (a downloaded file or an address). */
    public void preMusic(Context context, OnCacheListener listener, String url) {
        play(listener, url);
    }

    private void play(final OnCacheListener listener, String url) {
        try {
            mp.reset();
            prepared = false;
            mp.setDataSource(url);
            mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
                    if (listener != null) {
                        listener.getCacheProgress(percent);
                    }
                }
            });
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    prepared = true;
                    mediaPlayer.start();
                    if (liner != null) {
                        liner.startPlay();
                    }
                }
            });
            // Also reached after a playback error (no error listener).
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    prepared = false;
                    if (liner != null) {
                        liner.finshPlay();
                    }
                }
            });
            mp.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 暂停 / 继续: pauses a playing audio, resumes a paused one; does nothing without an audio. */
    public void playOrPause() {
        if (mp.isPlaying()) {
            mp.pause();
        } else if (prepared) {
            mp.start();
        }
    }

    /** 停止: the player keeps no audio (isPlaying false) until the next play. */
    public void stop() {
        mp.reset();
        prepared = false;
    }
}
