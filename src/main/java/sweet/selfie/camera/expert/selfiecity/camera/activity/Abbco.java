package sweet.selfie.camera.expert.selfiecity.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import sweet.selfie.camera.expert.selfiecity.camera.R;

/**
 * Home, the launcher: opens the camera or the saved photos.
 */
public class Abbco extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xyzabca);
		findViewById(R.id.home_camera).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(Abbco.this, Abbcc.class));
			}
		});
		findViewById(R.id.home_photos).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The preview's exits return to the grid that opened it.
				Abbcm.returnScreen = 2;
				startActivity(new Intent(Abbco.this, CreationsActivity.class));
			}
		});
	}
}
