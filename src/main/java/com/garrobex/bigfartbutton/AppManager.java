/*
 * Plays one raw sound at a time through one shared MediaPlayer field; a completion listener
 * releases the player and sets the field to null when playback ends.
 */
package com.garrobex.bigfartbutton;

import android.content.Context;
import android.media.MediaPlayer;

public class AppManager {

	private MediaPlayer mPlayer = null;
	
	private void completeMediaPlay() {

		if (mPlayer != null && mPlayer.isPlaying()) {
			
			mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {

					mPlayer.stop();
					mPlayer.release();
					mPlayer = null;

				}

			});
		}
	}

	public void PlaySound(Context context,Integer sound) {

		if (mPlayer == null) {

			mPlayer = MediaPlayer.create(context, sound);
			mPlayer.start();
			completeMediaPlay();

		} else if (mPlayer.isPlaying()) {

			// A sound still playing is stopped and released first, so the new one replaces it.
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;

			mPlayer = MediaPlayer.create(context, sound);
			mPlayer.start();
			completeMediaPlay();

		}
	}

}
