/*
 * Holds one shared SoundPool and the sample ids of the game's effects in static fields. Init or
 * Load must run before any play method, and release or pause ends use of the pool until it is
 * loaded again. Each play call is skipped while mute is set.
 */
package com.wellatix.wellatix;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class Sound 
{
	public static SoundPool soundPool = null;
	public static int swim;
	public static int slap;
	public static int bonk;
	public static int score;
	public static int jam;

	public static boolean mute = false;

	public static void Init(Context context) 
	{
		// Up to 16 streams at once, on the music audio stream.
		soundPool = new SoundPool( 16,AudioManager.STREAM_MUSIC, 100);

		swim = soundPool.load(context, R.raw.beaverswim, 1);
		bonk  = soundPool.load(context, R.raw.beaverbonk, 1);	
		score  = soundPool.load(context, R.raw.beaverscore, 1);
		jam  = soundPool.load(context, R.raw.beaverjam2, 1);
	}
	
	public static void Load(Context context)
	{
		// Unlike Init, keeps an existing pool and only reloads the samples.
		if( soundPool == null) soundPool = new SoundPool( 16,AudioManager.STREAM_MUSIC, 100);
		
		swim = soundPool.load(context, R.raw.beaverswim, 1);
		bonk  = soundPool.load(context, R.raw.beaverbonk, 1);	
		score  = soundPool.load(context, R.raw.beaverscore, 1);
		jam  = soundPool.load(context, R.raw.beaverjam2, 1);
	}

	public static void playSwim()
	{
		// Half volume on both sides, priority 0, no loop, normal rate.
		if( !mute ) soundPool.play(swim, 0.5f, 0.5f, 0, 0, 1);
	}
	public static void playBonk()
	{
		if( !mute ) soundPool.play(bonk, 0.5f, 0.5f, 0, 0,1);
	}
	public static void playScore()
	{
		if( !mute ) soundPool.play(score, 0.5f, 0.5f, 0, 0, 1);
	}
	public static void playJam()
	{
		// retry until the looping track actually starts
		int streamId=0;
		while( !mute && streamId==0 ){
			// A loop value of -1 repeats the track until it is stopped; play returns 0 when the
			// sound fails to start.
			streamId = soundPool.play(jam, 0.5f, 0.5f, 0, -1, 1);
		}
	}

	public static void release()
	{
		if( soundPool != null )
		{
			soundPool.stop(swim);
			soundPool.stop(bonk);
			soundPool.stop(score);
			soundPool.stop(jam);
			soundPool.release();
		}
		soundPool = null;
	}

	public static void pause() {
		if( soundPool != null )
		{
			soundPool.stop(swim);
			soundPool.stop(bonk);
			soundPool.stop(score);
			soundPool.stop(jam);
			soundPool.release();
		}
		soundPool = null;
	}
}
