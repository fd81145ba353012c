/*
 * Robolectric tests of the saved-photos grid, opened from home's photos button. The grid lists the
 * folder's files ending in .jpg, in any case, newest modified first, with dates as MMM dd hh:mm
 * aaa. It rescans on resume. With no photos it hides the grid and shows a text view until photos
 * appear. A tap opens that photo in the preview with fromCreations set, and back returns home.
 */
package sweet.selfie.camera.expert.selfiecity.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import sweet.selfie.camera.expert.selfiecity.camera.R;

public class CreationsActivityTest extends Screens {
	/** Opens the grid from home as grid() does, keeping its controller to pause and resume it. */
	private static ActivityController<CreationsActivity> gridFromHome() {
		Activity home = home();
		home.findViewById(R.id.home_photos).performClick();
		return Robolectric.buildActivity(CreationsActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
	}

	@Test
	public void listsPhotosNewestFirstWithDatesAndRescansOnResume() throws Exception {
		// Rounded down to whole seconds, so the stored modified times, and so the dates shown,
		// match exactly even where the file system keeps only seconds.
		long now = System.currentTimeMillis() / 1000 * 1000;
		photo("a.jpg", 4, 4, now - 3000);
		photo("c.JPG", 4, 4, now - 1000);
		photo("b.jpg", 4, 4, now - 2000);
		// d.png is the newest file but lacks the .jpg suffix, so the grid leaves it out; c.JPG
		// passes because names are lower-cased before the suffix test.
		photo("d.png", 4, 4, now);
		ActivityController<CreationsActivity> controller = gridFromHome();
		GridView grid = (GridView) controller.get().findViewById(R.id.Show_images_savesops);
		ListAdapter adapter = grid.getAdapter();
		// The three JPEGs, newest modified time first.
		String[] names = { "c.JPG", "b.jpg", "a.jpg" };
		assertEquals(3, adapter.getCount());
		for (int i = 0; i < 3; i++) {
			assertTrue(((Abbcj) adapter.getItem(i)).GetCreationPhotoPath().endsWith("/" + names[i]));
		}
		// A null convertView makes the adapter inflate a fresh cell.
		View item = adapter.getView(0, null, grid);
		assertEquals(new SimpleDateFormat("MMM dd hh:mm aaa").format(new Date(now - 1000)),
				((TextView) item.findViewById(R.id.grid_dates)).getText().toString());

		photo("e.jpg", 4, 4, now + 1000);
		// Resuming rescans the folder, so the newer e.jpg comes first in the same adapter.
		controller.pause().resume();
		assertEquals(4, adapter.getCount());
		assertTrue(((Abbcj) adapter.getItem(0)).GetCreationPhotoPath().endsWith("/e.jpg"));
	}

	@Test
	public void withoutPhotosGridHidesAndWordShowsUntilPhotosAppear() throws Exception {
		ActivityController<CreationsActivity> controller = gridFromHome();
		Activity grid = controller.get();
		assertEquals(View.GONE, grid.findViewById(R.id.Show_images_savesops).getVisibility());
		assertEquals(View.VISIBLE, grid.findViewById(R.id.Textshow_extras).getVisibility());

		photo("a.jpg", 4, 4, 1000);
		// Resuming with a photo present swaps the two views: the grid shows and the text hides.
		controller.pause().resume();
		assertEquals(View.VISIBLE, grid.findViewById(R.id.Show_images_savesops).getVisibility());
		assertEquals(View.GONE, grid.findViewById(R.id.Textshow_extras).getVisibility());
	}

	@Test
	public void tapOpensThatPhotoInPreview() throws Exception {
		photo("one.jpg", 6, 2, 1000);
		Activity preview = preview();
		assertTrue(preview instanceof ImagePreviewActivity);
		// A tap in the grid sets fromCreations, so the preview reads the tapped file rather than
		// savedFileName.
		assertTrue(Abbcm.fromCreations);
		assertEquals(6, shown(preview, R.id.Show_images).getWidth());
	}

	@Test
	public void backGoesHome() {
		Activity grid = grid();
		// Back both finishes the grid and starts home.
		grid.onBackPressed();
		assertTrue(grid.isFinishing());
		assertTrue(next(grid) instanceof Abbco);
	}
}
