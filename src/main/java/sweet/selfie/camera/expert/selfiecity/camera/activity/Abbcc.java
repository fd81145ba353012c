package sweet.selfie.camera.expert.selfiecity.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Camera: takes a photo through the system camera and hands it to the editor Abbcf through
 * Abbcm.currentPhoto. A cancelled capture just closes it.
 */
public class Abbcc extends Activity {
	private static final int CAPTURE_PHOTO = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE),
				CAPTURE_PHOTO);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Bitmap photo = data == null ? null : (Bitmap) data.getParcelableExtra("data");
		if (resultCode == RESULT_OK && photo != null) {
			Abbcm.currentPhoto = photo;
			// The preview of the saved photo comes back here.
			Abbcm.returnScreen = 0;
			startActivity(new Intent(Abbcc.this, Abbcf.class));
		}
		finish();
	}
}
