/*
 * Lists other apps and opens the store page of the one tapped, going back when the back button is
 * pressed. Each product view routes to productOnClick, whose view tag, from 2 to 25, picks a
 * package path that is appended to a store URL and opened with a view intent. Music is paused and
 * resumed through the player field of ActivityFirst, so that screen must have created it first.
 */
package ir.dranorex.heart;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

public class ActivityProducts extends Activity {
	@Override
	protected void onPause() {
		super.onPause();
		// Throws if the shared player was never created.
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
		setContentView(R.layout.activity_products);

		findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				// Finishing returns to whichever screen started this one.
				ActivityProducts.this.finish();
			}
		});

	}

	/**
	 * The tapped view must carry a tag, since getTag() is converted with toString() and a null tag
	 * would throw.
	 */
	public void productOnClick(View view) {
		String pro = null;
		String TagNumber = view.getTag().toString();

		if (TagNumber.equals("2")) {
			pro = "ir.dranorex.diabet/";
		} else if (TagNumber.equals("3")) {
			pro = "ir.dranorex.weightloss/";
		} else if (TagNumber.equals("4")) {
			pro = "ir.dranorex.hypertension/";
		} else if (TagNumber.equals("5")) {
			pro = "ir.dranorex.backache/";
		} else if (TagNumber.equals("6")) {
			pro = "ir.dranorex.yoga1/";
		} else if (TagNumber.equals("7")) {
			pro = "ir.dranorex.yoga2/";
		} else if (TagNumber.equals("8")) {
			pro = "ir.dranorex.feet_massage/";
		} else if (TagNumber.equals("9")) {
			// This value and tag 19 put "dranorex.ir" first, unlike the other entries.
			pro = "dranorex.ir.taichichuan/";
		} else if (TagNumber.equals("10")) {
			pro = "ir.dranorex.homeaerobic/";
		} else if (TagNumber.equals("11")) {
			pro = "ir.dranorex.moietyaerobic/";
		} else if (TagNumber.equals("12")) {
			pro = "ir.dranorex.bodybilding_with_ball/";
		} else if (TagNumber.equals("13")) {
			pro = "ir.dranorex.combat_fitness/";
		} else if (TagNumber.equals("14")) {
			pro = "ir.dranorex.gymnastic/";
		} else if (TagNumber.equals("15")) {
			pro = "ir.dranorex.tekvandow1/";
		} else if (TagNumber.equals("16")) {
			pro = "ir.dranorex.tekvandow2/";
		} else if (TagNumber.equals("17")) {
			pro = "ir.dranorex.tekvandow3/";
		} else if (TagNumber.equals("18")) {
			pro = "ir.dranorex.brucelee/";
		} else if (TagNumber.equals("19")) {
			pro = "dranorex.ir.selfdefensetechniques/";
		} else if (TagNumber.equals("20")) {
			pro = "ir.dranorex.wrestling/";
		} else if (TagNumber.equals("21")) {
			pro = "ir.dranorex.football/";
		} else if (TagNumber.equals("22")) {
			pro = "ir.dranorex.darvazebani/";
		} else if (TagNumber.equals("23")) {
			pro = "ir.dranorex.handball/";
		} else if (TagNumber.equals("24")) {
			pro = "ir.dranorex.volleyball/";
		} else if (TagNumber.equals("25")) {
			pro = "ir.dranorex.first_aid/";
		}
		// A tag outside 2 to 25, such as "1", leaves pro null, and concatenation then puts the
		// text "null" in the URI.
		Uri uri = Uri.parse("http://cafebazaar.ir/app/" + pro);
		// ACTION_VIEW lets the system choose an app that handles the http URI; if none exists,
		// startActivity throws ActivityNotFoundException.
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}
}
