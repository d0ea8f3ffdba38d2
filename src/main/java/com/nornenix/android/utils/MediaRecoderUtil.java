/*
 * Records microphone audio to an AMR narrowband file with one MediaRecorder configured in the
 * constructor. start begins writing to the given path, and stop ends the recording and releases
 * the recorder.
 */
package com.nornenix.android.utils;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;

public class MediaRecoderUtil {

	private MediaRecorder mMedialRecorder;

	public MediaRecoderUtil() {
		// MediaRecorder requires the source first, then the output format, then the encoder;
		// changing this order throws IllegalStateException.
		mMedialRecorder = new MediaRecorder();

		/**
		 * 设置音频录入源(麦克风)
		 */
		mMedialRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

		/**
		 * 设置音频输出格式(amr)
		 */
		mMedialRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);

		/**
		 * 设置音频编码方式(amr)
		 */
		mMedialRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

		/**
		 * 设置声道数量(单声道，amr只支持单声道)
		 */
		mMedialRecorder.setAudioChannels(1);

		/**
		 * 设置音频取样频率(8000，amr窄带的取样频率) 、
		 */
		mMedialRecorder.setAudioSamplingRate(8000);
	}

	/**
	 * 开始进行录音
	 * 
	 * @param path
	 *            语音文件存放路径
	 */
	public boolean start(String path) {
		boolean falg = true;

		try {
			/**
			 * 设置输出文件存放路径
			 */
			mMedialRecorder.setOutputFile(path);
			// Must come after setOutputFile; a failure here or in start makes the method return
			// false.
			mMedialRecorder.prepare();
			mMedialRecorder.start();
		} catch (IllegalStateException e) {
			falg = false;
			Log.w("Record", e.getMessage());
		} catch (IOException e) {
			falg = false;
			Log.w("Record", e.getMessage());
		}

		return falg;
	}

	/**
	 * 停止语音录制
	 */
	public void stop() {

		// The null check lets stop be called more than once; after it, recording again needs a new
		// instance.
		if (mMedialRecorder != null) {
			/**
			 * 语音录制完成之后，停止录制,释放MediaRecorder对象
			 */
			try {
				mMedialRecorder.stop();
			} catch (RuntimeException e) {
				// 未开始录制或未录到数据时stop会抛出异常，仍须释放
			}
			mMedialRecorder.release();
			mMedialRecorder = null;
		}

	}
}
