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
	private static final int THUMB_SIZES = 200;
	private final int layout_items;
	private final HashMap<String, Bitmap> thumb_photos = new HashMap<String, Bitmap>();

	public Abbck(Context context, int layout, ArrayList<Abbcj> list) {
		super(context, layout, list);
		layout_items = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(layout_items,
					parent, false);
		}
		Abbcj item = getItem(position);
		((ImageView) convertView.findViewById(R.id.grid_photos))
				.setImageBitmap(thumbnail(item.GetCreationPhotoPath()));
		((TextView) convertView.findViewById(R.id.grid_dates)).setText(item
				.GetCreationPhotoDate());
		return convertView;
	}

	/* Decodes each file once, at about THUMB_SIZES pixels on its longer side */
	private Bitmap thumbnail(String path) {
		Bitmap thumb = thumb_photos.get(path);
		if (thumb == null) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			options.inSampleSize = Math.max(1,
					Math.max(options.outWidth, options.outHeight) / THUMB_SIZES);
			options.inJustDecodeBounds = false;
			thumb = BitmapFactory.decodeFile(path, options);
			thumb_photos.put(path, thumb);
		}
		return thumb;
	}

	public void item_photo_updates(ArrayList<Abbcj> list) {
		clear();
		addAll(list);
	}

	public void cleanMemory() {
		for (Bitmap thumb : thumb_photos.values()) {
			if (thumb != null) {
				thumb.recycle();
			}
		}
		thumb_photos.clear();
	}
}
