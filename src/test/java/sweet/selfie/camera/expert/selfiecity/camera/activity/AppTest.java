/*
 * Robolectric tests that start from the launcher and follow each started intent with the Screens
 * helpers. They check that home's two buttons reach the grid and the camera. A captured photo must
 * pass through the editor's save into the preview and the grid. Banners keep their height online
 * and collapse, with their divider hidden, when no network is active. A cancelled capture must
 * close the camera without starting anything.
 */
package sweet.selfie.camera.expert.selfiecity.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;

import sweet.selfie.camera.expert.selfiecity.camera.R;

public class AppTest extends Screens {
	@Test
	public void launcherOpensHomeWhoseButtonsReachGridAndCamera() {
		Activity home = home();
		assertTrue(home instanceof Abbco);
		home.findViewById(R.id.home_photos).performClick();
		assertTrue(next(home) instanceof CreationsActivity);
		// next takes the started intents in order, so the grid's intent was already taken before
		// this second click.
		home.findViewById(R.id.home_camera).performClick();
		assertTrue(next(home) instanceof Abbcc);
	}

	@Test
	public void cameraPhotoGoesThroughEditorSaveToPreviewAndGrid() {
		Activity home = home();
		home.findViewById(R.id.home_camera).performClick();
		Activity camera = next(home);
		Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// A width of 6 marks this photo, so later checks can tell that it is the one that reached
		// the preview.
		Bitmap taken = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
		shadowOf(camera).receiveResult(capture, Activity.RESULT_OK,
				new Intent().putExtra("data", taken));
		// The camera sets this before starting the editor, so the preview's exits lead back to the
		// camera.
		assertEquals(0, Abbcm.returnScreen);
		Activity editor = next(camera);
		assertTrue(camera.isFinishing());
		// The editor shows the very bitmap from the capture result, passed on through
		// Abbcm.currentPhoto.
		assertEquals(taken, shown(editor, R.id.editor_photo));

		editor.findViewById(R.id.editor_save).performClick();
		Activity preview = next(editor);
		assertTrue(preview instanceof ImagePreviewActivity);
		// The preview decoded the file the editor wrote, so its width is still 6.
		assertEquals(6, shown(preview, R.id.Show_images).getWidth());
		GridView grid = (GridView) grid().findViewById(R.id.Show_images_savesops);
		// A freshly opened grid scans the folder and lists the one saved photo.
		assertEquals(1, grid.getAdapter().getCount());
		assertTrue(((Abbcj) grid.getAdapter().getItem(0)).GetCreationPhotoPath()
				.endsWith("/" + Abbcm.savedFileName));
	}

	@Test
	public void bannersLoadOnlineAndCollapseOffline() throws Exception {
		photo("p.jpg", 4, 2, 1000);
		Activity preview = preview();
		assertTrue(preview.findViewById(R.id.banner).getLayoutParams().height > 0);
		assertEquals(View.VISIBLE, preview.findViewById(R.id.viewline).getVisibility());

		// With no active network, Abbcm.isNetworkConnected returns false for every screen created
		// from here on.
		shadowOf((ConnectivityManager) preview.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		Activity grid = grid();
		assertEquals(0, grid.findViewById(R.id.mainLayout1).getLayoutParams().height);
		assertEquals(View.GONE, grid.findViewById(R.id.viewline).getVisibility());
		preview = preview();
		assertEquals(0, preview.findViewById(R.id.banner).getLayoutParams().height);
		assertEquals(View.GONE, preview.findViewById(R.id.viewline).getVisibility());
	}

	@Test
	public void cancelledCaptureClosesCamera() {
		Activity home = home();
		home.findViewById(R.id.home_camera).performClick();
		Activity camera = next(home);
		shadowOf(camera).receiveResult(shadowOf(camera).getNextStartedActivity(),
				Activity.RESULT_CANCELED, null);
		assertTrue(camera.isFinishing());
		// The null result data gives no photo, so the camera finishes without starting the editor.
		assertEquals(null, shadowOf(camera).getNextStartedActivity());
	}
}
