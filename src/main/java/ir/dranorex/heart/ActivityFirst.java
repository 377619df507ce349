/*
 * Shows a start screen that plays looping background music and animates a tappable image by
 * cycling through eight asset frames on a background thread. Tapping the image opens ActivityMain
 * and closes this screen. The player is a static field that other screens pause and resume with
 * their own lifecycle, so onCreate here must run before they use it.
 */
package ir.dranorex.heart;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class ActivityFirst extends Activity {
	private Thread thread;
	private ImageView imgButton;
	private int index;
	static MediaPlayer mediaplayer;

	@Override
	protected void onPause() {
		super.onPause();
		mediaplayer.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mediaplayer.start();
	}

	/**
	 * Stops the frame thread, so it neither runs on nor holds this screen once it is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		thread.interrupt();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_first);
		// Releasing a player left from an earlier instance keeps only one track playing when this
		// screen is created again.
		if (mediaplayer != null) {
			mediaplayer.release();
		}
		mediaplayer = MediaPlayer.create(this, R.raw.bg_music);
		mediaplayer.setLooping(true);
		mediaplayer.start();
		imgButton = findViewById(R.id.img01_Button);
		thread = new Thread(new Runnable() {

			@Override
			public void run() {
				index = 0;
				while (true) {
					try {
						Thread.sleep(200);
						// Wraps 1 through 8: index 0 gives 1, and 8 gives 1 again, so frames
						// start_loop_01 to start_loop_08 repeat.
						index = index % 8 + 1;
						InputStream frame = getAssets().open("start_loop_0" + index + ".png");
						final Bitmap bmp = BitmapFactory.decodeStream(frame);
						frame.close();
						// The decoded frame is handed to the UI thread, because views may only be
						// changed there.
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								imgButton.setImageBitmap(bmp);
							}
						});
					} catch (InterruptedException e) {
						// An interrupt during sleep ends the loop; a missing or unreadable frame
						// is only logged and the next one is tried.
						return;
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		});
		thread.start();

		imgButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(ActivityFirst.this, ActivityMain.class);
				startActivity(intent);
				ActivityFirst.this.finish();
			}
		});
	}
}
