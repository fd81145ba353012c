/*
 * Scans the photo folder, lists the photos in a grid, shows banner and interstitial ads, and
 * handles taps and Back. onResume rescans the folder each time the screen returns, so photos
 * deleted or added elsewhere show up; the Abbck adapter is built once and afterwards handed each
 * new list. A tap stores the chosen path in Abbcm's static fields, which ImagePreviewActivity
 * reads in its onCreate. Each closed interstitial at once requests the next, so one is usually
 * ready for the following tap.
 */
package sweet.selfie.camera.expert.selfiecity.camera.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

import sweet.selfie.camera.expert.selfiecity.camera.R;

/**
 * Grid of saved photos from Pictures/<photoFolder>, newest first. Tapping one opens
 * ImagePreviewActivity.
 */
public class CreationsActivity extends Activity {
	private AdView mAdView;
	View viewline;
	InterstitialAd mInterstitialAd;
	/**
	 * Static and shared by every instance; the pattern gives a short month, day, 12-hour time and
	 * an AM/PM marker.
	 */
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"MMM dd hh:mm aaa");
	/**
	 * Replaced by a new list on every scan; the click listener indexes this field, so grid
	 * positions match the latest scan.
	 */
	private ArrayList<Abbcj> photos = new ArrayList<Abbcj>();
	private GridView photoGrid;
	/**
	 * Stays null until the first scan that finds at least one photo.
	 */
	private Abbck photoAdapter;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xyzabci);
		// Connectivity is checked only here; offline, the banner height is set to 0 and the
		// divider hidden so no blank ad slot remains.
		if (Abbcm.isNetworkConnected(getApplicationContext())) {
			mAdView = findViewById(R.id.mainLayout1);
			// The request is tagged for child-directed treatment and registers one test device.
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
					.tagForChildDirectedTreatment(true).build();
			mAdView.loadAd(adRequest);
			viewline = findViewById(R.id.viewline);
			viewline.setVisibility(View.VISIBLE);
		} else {
			mAdView = findViewById(R.id.mainLayout1);
			mAdView.getLayoutParams().height = 0;
			viewline = findViewById(R.id.viewline);
			viewline.setVisibility(View.GONE);
		}
		// The interstitial is set up whether or not the device is online.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		requestNewInterstitial();
	}

	/**
	 * If the folder is missing or listFiles returns null, photos stays empty, and onResume then
	 * shows the empty-text view.
	 */
	private void GetAllCreationPhoto() {
		photos = new ArrayList<Abbcj>();
		String path = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
				+ "/" + Abbcm.photoFolder + "/";
		File directory = new File(path);
		if (directory.exists()) {
			File[] files = directory
					.listFiles(new PhotoNameFilter());
			// listFiles returns null when the path is not a directory or an I/O error occurs.
			if (files == null) {
				return;
			}
			// The comparator compares the second file to the first, so files sort by lastModified,
			// newest first.
			Arrays.sort(files, new PhotoFileComparator());
			for (int i = 0; i < files.length; i++) {
				// Each entry pairs the file's formatted modification time with its absolute path.
				photos.add(new Abbcj(DATE_FORMAT.format(new Date(
						files[i].lastModified())), files[i].getAbsolutePath()));
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
		// Scanning here rather than in onCreate means returning from a delete in the preview shows
		// the current folder.
		GetAllCreationPhoto();
		photoGrid = findViewById(R.id.Show_images_savesops);
		TextView emptyText = findViewById(R.id.Textshow_extras);
		if (photos.size() > 0) {
			photoGrid.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.GONE);
			// The adapter is created only once; later resumes, including one after the grid was
			// empty, pass the new list to updatePhotos.
			if (photoAdapter == null) {
				photoAdapter = new Abbck(CreationsActivity.this,
						R.layout.xyzabch, photos);
				photoGrid.setAdapter(photoAdapter);
				photoGrid.setOnItemClickListener(new GridItemClickListener());
			} else {
				photoAdapter.updatePhotos(photos);
			}
		} else {
			photoGrid.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
		}
	}

	public void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	/**
	 * Exceptions are swallowed so super.onDestroy always runs.
	 */
	protected void onDestroy() {
		try {
			if (mAdView != null) {
				mAdView.destroy();
			}
			if (photoAdapter != null) {
				photoAdapter.cleanMemory();
			}
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onBackPressed() {
		Abbcm.facebookAdsInDetail = 121;
		Intent homeIntent = new Intent(CreationsActivity.this,Abbco.class);
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// finish() removes this screen so Back from Abbco does not return here.
		startActivity(homeIntent);
		finish();
	}

	class PhotoFileComparator implements Comparator<File> {
		public int compare(File first, File second) {
			return Long.valueOf(second.lastModified()).compareTo(
					first.lastModified());
		}
	}

	class PhotoNameFilter implements FilenameFilter {
		@SuppressLint("DefaultLocale")
		public boolean accept(File dir, String name) {
			// The name is lowercased first, so a file with an upper-case extension matches only if
			// PHOTO_FILE_EXTENSION is itself lowercase.
			return name.toLowerCase().endsWith(Abbcm.PHOTO_FILE_EXTENSION);
		}
	}

	/* Go to ImagePreviewActivity when user click on grid item from saved photos */
	class GridItemClickListener implements
			AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
			// fromCreations makes the preview read creationPath instead of building a path from
			// savedFileName.
			Abbcm.fromCreations = true;
			Abbcm.creationPath = new File(photos.get(pos)
					.GetCreationPhotoPath());
			Intent previewIntent = new Intent(
					CreationsActivity.this, ImagePreviewActivity.class);
			previewIntent.putExtra("imgPath", photos.get(pos)
					.GetCreationPhotoPath());
			startActivity(previewIntent);
			overridePendingTransition(R.anim.downind_images, R.anim.upping_images);
			// When no interstitial is loaded yet, this starts a load instead of showing one.
			showInterstitial();
		}
	}

	private void showInterstitial() {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			requestNewInterstitial();
		}
	}

	private void requestNewInterstitial() {
		// The isLoaded guard avoids replacing an ad that is already waiting; mInterstitialAd is
		// created in onCreate before the first call.
		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}
}
