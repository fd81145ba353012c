package sweet.selfie.camera.expert.selfiecity.camera.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

/**
 * State that the screens hand to each other, and the network check that decides whether the
 * banners load.
 */
public class Abbcm {
	/** The folder below Pictures that holds the saved photos. */
	public static String editor_photos = "Selfie Camera";
	/** Lower case: CreationsActivity lower-cases each name before it tests the suffix. */
	public static String PHOTOFILEEXTENSTIONS = ".jpg";
	/** True: the preview shows paths_crations; false: Pictures/<editor_photos>/<names_files>. */
	public static boolean crations_mynames = false;
	public static File paths_crations;
	public static String names_files;
	/** The photo that the preview, the camera and the editor hand on. */
	public static Bitmap gal_photo_crops;
	public static Bitmap temp_btimaps;
	public static boolean event_tempretures = false;
	/** Where the preview's exits go: 0 camera Abbcc, 1 home Abbco, 2 CreationsActivity. */
	public static int handleactivitys = 1;
	public static int facebokadsindetial = 0;

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}
}
