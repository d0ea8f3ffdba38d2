/*
 * Plays one audio file from a path with a single MediaPlayer, and start reports failure by
 * returning false.
 */
package com.nornenix.android.utils;

import android.media.MediaPlayer;
import android.util.Log;

import java.io.IOException;

public class MediaPlayerUtil {

	private MediaPlayer mMediaplayer;

	public MediaPlayerUtil() {
		mMediaplayer = new MediaPlayer();
		/**
		 * 语音播放完毕后的操作
		 */
		mMediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

			}
		});
	}

	/**
	 * 开始语音播放
	 * 
	 * @param path
	 */
	public boolean start(String path) {
		boolean falg = true;
		try {
			// prepare is synchronous and blocks the caller. A player accepts a data source only
			// once, so a second start on this instance returns false.
			mMediaplayer.setDataSource(path);
			mMediaplayer.prepare();
			mMediaplayer.start();
		} catch (IllegalArgumentException e) {
			falg = false;
			Log.w("Play", e.getMessage());
		} catch (IllegalStateException e) {
			falg = false;
			Log.w("Play", e.getMessage());
		} catch (IOException e) {
			falg = false;
			Log.w("Play", e.getMessage());
		}
		return falg;
	}

	/**
	 * 停止语音播放
	 */
	public void stop() {
		try {
			// After release this instance can no longer play; a new one is needed.
			mMediaplayer.stop();
			mMediaplayer.release();
		} catch (IllegalStateException e) {
			Log.w("Play", e.getMessage());
		}
	}
}
