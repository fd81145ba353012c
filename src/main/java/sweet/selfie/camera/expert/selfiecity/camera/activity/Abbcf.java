package sweet.selfie.camera.expert.selfiecity.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import sweet.selfie.camera.expert.selfiecity.camera.R;

/**
 * Editor: shows the photo handed in through Abbcm.gal_photo_crops and saves it below
 * Pictures/<editor_photos>, then opens the saved file in ImagePreviewActivity.
 */
public class Abbcf extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xyzabcb);
		((ImageView) findViewById(R.id.editor_photo))
				.setImageBitmap(Abbcm.gal_photo_crops);
		findViewById(R.id.editor_save).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				save_photos();
			}
		});
	}

	private void save_photos() {
		File directory = new File(Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				Abbcm.editor_photos);
		directory.mkdirs();
		String name = "IMG_" + System.currentTimeMillis()
				+ Abbcm.PHOTOFILEEXTENSTIONS;
		try (FileOutputStream out = new FileOutputStream(new File(directory, name))) {
			Abbcm.gal_photo_crops.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			Toast.makeText(Abbcf.this, "Please Try Again...", Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// The preview reads Pictures/<editor_photos>/<names_files> when crations_mynames is false.
		Abbcm.names_files = name;
		Abbcm.crations_mynames = false;
		startActivity(new Intent(Abbcf.this, ImagePreviewActivity.class));
		finish();
	}
}
