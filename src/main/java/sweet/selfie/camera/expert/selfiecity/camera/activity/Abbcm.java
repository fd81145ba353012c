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
	public static String photoFolder = "Selfie Camera";
	/** Lower case: CreationsActivity lower-cases each name before it tests the suffix. */
	public static String PHOTO_FILE_EXTENSION = ".jpg";
	/** True: the preview shows creationPath; false: Pictures/<photoFolder>/<savedFileName>. */
	public static boolean fromCreations = false;
	public static File creationPath;
	public static String savedFileName;
	/** The photo that the preview, the camera and the editor hand on. */
	public static Bitmap currentPhoto;
	public static Bitmap rotatedPhoto;
	public static boolean rotationEvent = false;
	/** Where the preview's exits go: 0 camera Abbcc, 1 home Abbco, 2 CreationsActivity. */
	public static int returnScreen = 1;
	public static int facebookAdsInDetail = 0;

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}
}
