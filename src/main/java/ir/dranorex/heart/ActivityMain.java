package ir.dranorex.heart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class ActivityMain extends Activity {
	/**
	 * Pauses and resumes the player shared with ActivityFirst, which created it before it opened
	 * this screen.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Throws if ActivityFirst never created the player, since this screen has no player of its
		// own.
		ActivityFirst.mediaplayer.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityFirst.mediaplayer.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		findViewById(R.id.btnOtherProducts).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Without finish(), Back from ActivityProducts returns here and onResume restarts
				// the music.
				startActivity(new Intent(ActivityMain.this, ActivityProducts.class));
			}
		});
	}
}
