/*
 * Robolectric tests of the photo preview, most opened on one photo written by Screens.photo.
 * Sharing must send a JPEG content URI through a chooser, and sharing must not disturb rotation.
 * Each rotate tap turns the shown photo a further quarter. Edit opens the editor with the photo,
 * and delete asks first and removes the file only on yes. The camera button and back both leave by
 * Abbcm.returnScreen. A vanished file gives a toast and closes the preview. cropToBoundingBox must
 * keep every pixel that differs from the background. The red helper tells where the photo's red
 * left half ended up.
 */
package sweet.selfie.camera.expert.selfiecity.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.GridView;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import sweet.selfie.camera.expert.selfiecity.camera.R;

public class ImagePreviewActivityTest extends Screens {
	@Test
	public void shareSendsJpegUriOfPhotoAndOfRotatedCrop() throws Exception {
		// 40x20 with a red left half and a blue right half, so where the red lies shows the turn.
		photo("p.jpg", 40, 20, 1000);
		Activity preview = preview();
		// Shares once unrotated and once after one rotate tap, then taps rotate again, two taps in
		// all.
		for (int rotated = 0; rotated < 2; rotated++) {
			preview.findViewById(R.id.Share_linyerlayouts).performClick();
			Intent chooser = shadowOf(preview).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			// The chooser wraps the send intent under EXTRA_INTENT.
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("image/jpeg", send.getType());
			// The photo goes out as a content URI rather than a file path.
			assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
			preview.findViewById(R.id.Image_roatations).performClick();
		}
		// Sharing left the rotation's source alone, so two taps made a half turn, which a
		// rotated photo's crop (as share and edit take it) keeps without its empty border.
		preview.findViewById(R.id.Images_editors).performClick();
		Bitmap crop = shown(next(preview), R.id.editor_photo);
		assertTrue(crop.getWidth() > crop.getHeight());
		// Near the right edge at mid height: after a half turn the red left half lies on the
		// right.
		assertTrue(red(crop, crop.getWidth() - 2, crop.getHeight() / 2));
	}

	@Test
	public void eachRotateTapTurnsAFurtherQuarter() throws Exception {
		photo("p.jpg", 40, 20, 1000);
		Activity preview = preview();
		// Where the red left half lies after 1, 2, 3 and 4 taps: top, right, bottom, left.
		int[][] turns = { { 20, 40, 10, 5 }, { 40, 20, 35, 10 }, { 20, 40, 10, 35 }, { 40, 20, 5, 10 } };
		for (int[] turn : turns) {
			// Taps add up: each one turns the photo already shown, so four taps come back to the
			// start.
			preview.findViewById(R.id.Image_roatations).performClick();
			Bitmap shown = shown(preview, R.id.Show_images);
			assertEquals(turn[0], shown.getWidth());
			assertEquals(turn[1], shown.getHeight());
			assertTrue(red(shown, turn[2], turn[3]));
		}
	}

	@Test
	public void editOpensEditorWithPhoto() throws Exception {
		photo("p.jpg", 40, 20, 1000);
		Activity preview = preview();
		preview.findViewById(R.id.Images_editors).performClick();
		Activity editor = next(preview);
		assertTrue(editor instanceof Abbcf);
		// The editor gets the photo at its unrotated width of 40.
		assertEquals(40, shown(editor, R.id.editor_photo).getWidth());
	}

	@Test
	public void deleteAsksAndOnlyYesRemovesAndLeaves() throws Exception {
		File file = photo("p.jpg", 4, 2, 1000);
		Activity preview = preview();
		preview.findViewById(R.id.images_deletes).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// No only closes the dialog: the file stays and nothing is started.
		dialog.findViewById(R.id.dilas_no).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(file.exists());
		assertEquals(null, shadowOf(preview).getNextStartedActivity());

		preview.findViewById(R.id.images_deletes).performClick();
		dialog = ShadowDialog.getLatestDialog();
		// Yes deletes the file, asks the media scanner to rescan, and opens the grid.
		dialog.findViewById(R.id.dilas_yes).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(file.exists());
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				shadowOf(preview.getApplication()).getBroadcastIntents().get(0).getAction());
		assertTrue(next(preview) instanceof CreationsActivity);
	}

	@Test
	public void cameraButtonAndBackLeaveByHandleactivitys() throws Exception {
		photo("p.jpg", 4, 2, 1000);
		Activity preview = preview();
		// Indexed by returnScreen: 0 camera, 1 home, 2 grid.
		Class<?>[] exits = { Abbcc.class, Abbco.class, CreationsActivity.class };
		for (int exit = 0; exit < exits.length; exit++) {
			Abbcm.returnScreen = exit;
			// The camera button and back must both follow the same returnScreen.
			preview.findViewById(R.id.Camera_starts).performClick();
			assertEquals(exits[exit].getName(),
					shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
			preview.onBackPressed();
			assertEquals(exits[exit].getName(),
					shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void missingPhotoToastsAndCloses() throws Exception {
		File file = photo("p.jpg", 4, 2, 1000);
		Activity grid = grid();
		((GridView) grid.findViewById(R.id.Show_images_savesops)).performItemClick(null, 0, 0);
		// The tap has only queued the preview's intent, so the preview is created after its file
		// is gone.
		file.delete();
		Activity preview = next(grid);
		assertEquals("Please Try Again...", ShadowToast.getTextOfLatestToast());
		assertTrue(preview.isFinishing());
	}

	@Test
	public void cropKeepsAllOfItsContent() {
		// A transparent 10x10 bitmap with a 2x2 red block at columns 4 and 5, rows 4 and 5.
		Bitmap block = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		block.eraseColor(Color.TRANSPARENT);
		for (int i = 0; i < 4; i++) {
			block.setPixel(4 + i % 2, 4 + i / 2, Color.RED);
		}
		// Background 0 is the fully transparent colour value, so the crop keeps only the red
		// block, 2x2.
		Bitmap cropped = ImagePreviewActivity.cropToBoundingBox(block, 0);
		assertEquals(2, cropped.getWidth());
		assertEquals(2, cropped.getHeight());

		// The last differing pixel in column 0 keeps its row.
		Bitmap dot = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		// A lone pixel on the left edge must still give a 1x1 box.
		dot.setPixel(0, 5, Color.RED);
		cropped = ImagePreviewActivity.cropToBoundingBox(dot, 0);
		assertEquals(1, cropped.getWidth());
		assertEquals(1, cropped.getHeight());
	}

	static boolean red(Bitmap bitmap, int x, int y) {
		// Thresholds instead of exact colours, since JPEG compression shifts values, most of all
		// near the red-blue border.
		return Color.red(bitmap.getPixel(x, y)) > 128 && Color.blue(bitmap.getPixel(x, y)) < 128;
	}
}
