/*
 * Binds a list of Abbcj items to grid cells. getView reuses or inflates the item layout, then
 * fills the cell's image with a thumbnail of the item's file and its text with the item's date.
 * Each thumbnail is decoded at reduced size on first use and kept in a map keyed by path, so
 * scrolling back does not decode it again. updatePhotos swaps the whole list; cleanMemory recycles
 * the cached thumbnails and forgets them.
 */
package sweet.selfie.camera.expert.selfiecity.camera.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import sweet.selfie.camera.expert.selfiecity.camera.R;

/**
 * The saved photos' grid adapter: each item shows a down-sampled thumbnail of the file and its
 * date.
 */
public class Abbck extends ArrayAdapter<Abbcj> {
	private static final int THUMB_SIZE = 200;
	private final int itemLayout;
	/**
	 * A failed decode stores null, so get returns null for that path and the next getView tries
	 * the decode again.
	 */
	private final HashMap<String, Bitmap> thumbnails = new HashMap<String, Bitmap>();

	public Abbck(Context context, int layout, ArrayList<Abbcj> list) {
		super(context, layout, list);
		itemLayout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Android passes back a cell that scrolled away; only when there is none is a new one
		// inflated.
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(itemLayout,
					parent, false);
		}
		Abbcj item = getItem(position);
		((ImageView) convertView.findViewById(R.id.grid_photos))
				.setImageBitmap(thumbnail(item.GetCreationPhotoPath()));
		((TextView) convertView.findViewById(R.id.grid_dates)).setText(item
				.GetCreationPhotoDate());
		return convertView;
	}

	/* Decodes each file once, at about THUMB_SIZE pixels on its longer side */
	private Bitmap thumbnail(String path) {
		Bitmap thumb = thumbnails.get(path);
		if (thumb == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			// The first decode read only the bounds. A 4000x3000 file gives 4000 / 200 = 20, which
			// the decoder may round down to a power of two. A 150x100 file gives 0, raised to 1,
			// which decodes it at full size. A missing file reports -1, giving 1 here, and then
			// decodes to null.
			options.inSampleSize = Math.max(1,
					Math.max(options.outWidth, options.outHeight) / THUMB_SIZE);
			options.inJustDecodeBounds = false;
			thumb = BitmapFactory.decodeFile(path, options);
			thumbnails.put(path, thumb);
		}
		return thumb;
	}

	public void updatePhotos(ArrayList<Abbcj> list) {
		clear();
		// clear and addAll each notify the grid when the adapter's notifyOnChange is left on, its
		// default.
		addAll(list);
	}

	/**
	 * Recycled bitmaps can't be drawn, so cells still showing them need a new getView call; that
	 * call decodes the file again because the map is emptied.
	 */
	public void cleanMemory() {
		for (Bitmap thumb : thumbnails.values()) {
			if (thumb != null) {
				thumb.recycle();
			}
		}
		thumbnails.clear();
	}
}
