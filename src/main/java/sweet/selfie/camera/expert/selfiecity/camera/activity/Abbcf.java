/*
 * Shows the photo held in Abbcm.currentPhoto, so that field must be set before this activity is
 * created. A tap on save writes the photo as a full-quality JPEG into Pictures/<photoFolder>,
 * named from the current time. On success it records the name in Abbcm, sets fromCreations to
 * false, starts ImagePreviewActivity and finishes. On a write failure it only shows a toast and
 * stays open.
 */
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
 * Editor: shows the photo handed in through Abbcm.currentPhoto and saves it below
 * Pictures/<photoFolder>, then opens the saved file in ImagePreviewActivity.
 */
public class Abbcf extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xyzabcb);
		((ImageView) findViewById(R.id.editor_photo))
				.setImageBitmap(Abbcm.currentPhoto);
		findViewById(R.id.editor_save).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				savePhoto();
			}
		});
	}

	private void savePhoto() {
		File directory = new File(Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				Abbcm.photoFolder);
		// The result is ignored: if the folder can't be made, opening the stream below throws
		// FileNotFoundException, an IOException, and the catch shows the toast.
		directory.mkdirs();
		// A clock of 1234 ms, for example, gives the name IMG_1234.jpg.
		String name = "IMG_" + System.currentTimeMillis()
				+ Abbcm.PHOTO_FILE_EXTENSION;
		// The try-with-resources closes the stream before the preview is started, so the preview
		// reads a complete file.
		try (FileOutputStream out = new FileOutputStream(new File(directory, name))) {
			Abbcm.currentPhoto.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} catch (IOException e) {
			Toast.makeText(Abbcf.this, "Please Try Again...", Toast.LENGTH_SHORT)
					.show();
			// Returning here leaves Abbcm and the screen as they were, so the user can tap save
			// again.
			return;
		}
		// The preview reads Pictures/<photoFolder>/<savedFileName> when fromCreations is false.
		Abbcm.savedFileName = name;
		Abbcm.fromCreations = false;
		startActivity(new Intent(Abbcf.this, ImagePreviewActivity.class));
		// Finishing keeps the editor from staying beneath the preview.
		finish();
	}
}
