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
 * Grid of saved photos from Pictures/<editor_photos>, newest first. Tapping one opens
 * ImagePreviewActivity.
 */
public class CreationsActivity extends Activity {
	private AdView mAdView;
	View viewline;
	InterstitialAd mInterstitialAd;
	/**
	 * Month, day, 12-hour time and AM/PM marker, in the default locale.
	 */
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat date_formaets = new SimpleDateFormat(
			"MMM dd hh:mm aaa");
	private ArrayList<Abbcj> list_imges = new ArrayList<Abbcj>();
	private GridView Photo_crations;
	private Abbck Adapter_photo_crations;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xyzabci);
		if (Abbcm.isNetworkConnected(getApplicationContext())) {
			mAdView = (AdView) findViewById(R.id.mainLayout1);
			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
					.tagForChildDirectedTreatment(true).build();
			mAdView.loadAd(adRequest);
			viewline = (View) findViewById(R.id.viewline);
			viewline.setVisibility(View.VISIBLE);
		} else {
			mAdView = (AdView) findViewById(R.id.mainLayout1);
			mAdView.getLayoutParams().height = 0;
			viewline = (View) findViewById(R.id.viewline);
			viewline.setVisibility(View.GONE);
		}
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.ad_unit_id));
		// Reloads after each close so an interstitial is ready for the next tap.
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				startGame();
			}
		});
		startGame();
	}

	/**
	 * Rebuilds the list on every call. A missing directory or a null listFiles result leaves it
	 * empty.
	 */
	private void GetAllCreationPhoto() {
		list_imges = new ArrayList<Abbcj>();
		String path = Environment
				.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
				+ "/" + Abbcm.editor_photos + "/";
		File directory = new File(path);
		if (directory.exists()) {
			File[] files = directory
					.listFiles(new name_for_photodatas());
			if (files == null) {
				return;
			}
			// The comparator's arguments are swapped, so files sort by lastModified, newest first.
			Arrays.sort(files, new photofile_coamperaas());
			for (int int_cames = 0; int_cames < files.length; int_cames++) {
				list_imges.add(new Abbcj(date_formaets.format(new Date(Long
						.valueOf(files[int_cames].lastModified()))), files[int_cames].getAbsolutePath()));
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
		// Rescanning on each resume shows photos added or deleted elsewhere. The adapter is
		// created once and then refreshed.
		GetAllCreationPhoto();
		Photo_crations = (GridView) findViewById(R.id.Show_images_savesops);
		TextView textshowss = (TextView) findViewById(R.id.Textshow_extras);
		if (list_imges.size() > 0) {
			Photo_crations.setVisibility(View.VISIBLE);
			textshowss.setVisibility(View.GONE);
			if (Adapter_photo_crations == null) {
				Adapter_photo_crations = new Abbck(CreationsActivity.this,
						R.layout.xyzabch, list_imges);
				Photo_crations.setAdapter(Adapter_photo_crations);
				Photo_crations.setOnItemClickListener(new grid_view_selactions());
			} else {
				Adapter_photo_crations.item_photo_updates(list_imges);
			}
		} else {
			Photo_crations.setVisibility(View.GONE);
			textshowss.setVisibility(View.VISIBLE);
		}
	}

	public void onPause() {
		if (mAdView != null) {
			mAdView.pause();
		}
		super.onPause();
	}

	protected void onDestroy() {
		try {
			if (mAdView != null) {
				mAdView.destroy();
			}
			if (Adapter_photo_crations != null) {
				Adapter_photo_crations.cleanMemory();
			}
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@SuppressLint("InlinedApi")
	@Override
	public void onBackPressed() {
		Abbcm.facebokadsindetial = 121;
		Intent mains = new Intent(CreationsActivity.this,Abbco.class);
		mains.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		mains.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(mains);
		finish();
	}

	class photofile_coamperaas implements Comparator<File> {
		public int compare(File file_twos, File file_ones) {
			return Long.valueOf(file_ones.lastModified()).compareTo(
					file_twos.lastModified());
		}
	}

	class name_for_photodatas implements FilenameFilter {
		@SuppressLint("DefaultLocale")
		public boolean accept(File dir, String name) {
			// The name is lower-cased before the suffix test, so the file's own letter case does
			// not matter.
			return name.toLowerCase().endsWith(Abbcm.PHOTOFILEEXTENSTIONS);
		}
	}

	/* Go to ImagePreviewActivity when user click on grid item from saved photos */
	class grid_view_selactions implements
			android.widget.AdapterView.OnItemClickListener {
		public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
			// ImagePreviewActivity reads these static fields, not the imgPath extra, so they must
			// be set before it starts.
			Abbcm.crations_mynames = true;
			Abbcm.paths_crations = new File(list_imges.get(pos)
					.GetCreationPhotoPath().toString());
			Intent ints_grid_selscatiores = new Intent(
					CreationsActivity.this, ImagePreviewActivity.class);
			ints_grid_selscatiores.putExtra("imgPath", list_imges.get(pos)
					.GetCreationPhotoPath());
			startActivity(ints_grid_selscatiores);
			overridePendingTransition(R.anim.downind_images, R.anim.upping_images);
			// Shown after the preview starts. If no interstitial is loaded yet, a load is
			// requested instead.
			showInterstitial();
		}
	}

	private void showInterstitial() {
		if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		} else {
			startGame();
		}
	}

	private void startGame() {
		// Requests a new ad only when none is loaded. mInterstitialAd must already exist, so
		// onCreate creates it before the first call.
		if (!mInterstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			mInterstitialAd.loadAd(adRequest);
		}
	}
}
