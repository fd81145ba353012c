package sweet.selfie.camera.expert.selfiecity.camera.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.File;

import sweet.selfie.camera.expert.selfiecity.camera.R;

/**
 * Shows one saved photo with share, rotate, edit, delete and return actions. Abbcm.handleactivitys
 * picks where every exit goes: 0 Abbcc, 1 Abbco, 2 CreationsActivity; any other value starts
 * nothing.
 */
public class ImagePreviewActivity extends Activity {
	public static String key = "k";
	private int photo_indexes = 0;
	private float roatations_phitoos = 90;
	private Boolean images_rotations = false;
	private AdView mAdView;
	private ImageView Show_images, Camera_starts, Image_roatations,
			Images_editors, images_deletes;
	private LinearLayout Share_linyerlayouts;
	private File imgs_pathaes, images_files;
	private int img_contaexts = 0;
	private Boolean google_advettisings = true;
	private Boolean photo_delters = true;
	View viewline;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xyzabcd);
		// The banner loads only when connected; offline, a zero height collapses it and the
		// separator line is hidden.
		if (Abbcm.isNetworkConnected(ImagePreviewActivity.this)) {
			mAdView = (AdView) findViewById(R.id.banner);
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(
					"B3EEABB8EE11C2BE770B684D95219ECB").build();
			mAdView.loadAd(adRequest);
			viewline = (View) findViewById(R.id.viewline);
			viewline.setVisibility(View.VISIBLE);
		} else {
			mAdView = (AdView) findViewById(R.id.banner);
			mAdView.getLayoutParams().height = 0;
			viewline = (View) findViewById(R.id.viewline);
			viewline.setVisibility(View.GONE);
		}
		Show_images = (ImageView) findViewById(R.id.Show_images);
		Camera_starts = (ImageView) findViewById(R.id.Camera_starts);
		Image_roatations = (ImageView) findViewById(R.id.Image_roatations);
		Images_editors = (ImageView) findViewById(R.id.Images_editors);
		images_deletes = (ImageView) findViewById(R.id.images_deletes);
		Share_linyerlayouts = (LinearLayout) findViewById(R.id.Share_linyerlayouts);
		// The photo path comes from Abbcm.paths_crations when crations_mynames is set, otherwise
		// Pictures/<editor_photos>/<names_files>.
		if (Abbcm.crations_mynames) {
			images_files = Abbcm.paths_crations;
		} else {
			imgs_pathaes = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			images_files = new File(imgs_pathaes, Abbcm.editor_photos + "/"
					+ Abbcm.names_files);
		}
		// finish() does not return from onCreate, so the listeners below are still attached when
		// the file is missing.
		if (images_files.exists()) {
			Abbcm.gal_photo_crops = BitmapFactory.decodeFile(images_files
					.getAbsolutePath());
			Show_images.setImageBitmap(Abbcm.gal_photo_crops);
		} else {
			Toast.makeText(ImagePreviewActivity.this,
					"Please Try Again...", Toast.LENGTH_SHORT).show();
			finish();
		}
		Share_linyerlayouts.setOnClickListener(new OnClickListener() {
			@SuppressLint("InlinedApi")
			public void onClick(View v) {
				// Any failure while building or sending the share ends in a "Please Try Again..." toast.
				try {
					// A rotated photo exists only on screen, so it is captured from the view and
					// its fully transparent border (pixel value 0) is cropped. Otherwise the file
					// is decoded again.
					// It goes to a local, as gal_photo_crops stays the rotation's unrotated source.
					Bitmap share_photos;
					if (images_rotations) {
						share_photos = boundingbox_photos(
								bitmaps_form_photo_viewers(Show_images), 0);
					} else {
						share_photos = BitmapFactory
								.decodeFile(images_files.getAbsolutePath());
					}
					Intent ints_shareaas = new Intent(Intent.ACTION_SEND);
					ints_shareaas.setType("image/jpeg");
					ints_shareaas.putExtra(
							Intent.EXTRA_STREAM,
							getting_photo_uris(getApplicationContext(),
									share_photos));
					startActivity(Intent.createChooser(ints_shareaas,
							"Share image using"));
				} catch (Exception e) {
					Toast.makeText(ImagePreviewActivity.this,
							"Please Try Again...", Toast.LENGTH_SHORT).show();
				}
			}
		});
		Image_roatations.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The index steps down first, giving the cycle 0, 3, 2, 1, 0. The first tap
					// therefore gets -90, and the fourth gets -360, which is no turn and clears
					// the rotated flag.
					photo_decrmentes();
					if (photo_indexes == 0) {
						images_rotations = false;
						roatations_phitoos = -360;
					} else if (photo_indexes == 1) {
						images_rotations = true;
						roatations_phitoos = -270;
					} else if (photo_indexes == 2) {
						images_rotations = true;
						roatations_phitoos = -180;
					} else if (photo_indexes == 3) {
						images_rotations = true;
						roatations_phitoos = -90;
					}
					Matrix matrix_mathas = new Matrix();
					// Mirroring, rotating, then mirroring back reverses the angle. A -90 here
					// gives a net +90 degree turn.
					matrix_mathas.setScale(-1, 1);
					matrix_mathas.postRotate(roatations_phitoos);
					matrix_mathas.postScale(-1, 1);
					Abbcm.event_tempretures = true;
					// The source is always the unrotated gal_photo_crops, so each angle is
					// absolute rather than added to the previous turn.
					Abbcm.temp_btimaps = Abbcm.gal_photo_crops;
					Abbcm.temp_btimaps = Bitmap.createBitmap(
							Abbcm.temp_btimaps, 0, 0,
							Abbcm.temp_btimaps.getWidth(),
							Abbcm.temp_btimaps.getHeight(), matrix_mathas,
							true);
					Show_images.setImageBitmap(Abbcm.temp_btimaps);
				} catch (Exception e) {
				}
				// Runs even when the rotation above threw.
				index_incerments();
				if (google_advettisings == true) {
				}
			}
		});
		Camera_starts.setOnClickListener(new OnClickListener() {
			@SuppressLint("InlinedApi")
			public void onClick(View v) {
				try {
					overridePendingTransition(R.anim.downind_images,
							R.anim.upping_images);
					if (Abbcm.handleactivitys == 0) {
						Intent backcames = new Intent(ImagePreviewActivity.this,
								Abbcc.class);
						backcames.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
						backcames
								.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(backcames);
						finish();
					} else if (Abbcm.handleactivitys == 1) {
						Intent backcames = new Intent(ImagePreviewActivity.this,
								Abbco.class);
						backcames.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
						backcames
								.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(backcames);
						finish();
					} else if (Abbcm.handleactivitys == 2) {
						Intent backcames = new Intent(ImagePreviewActivity.this,
								CreationsActivity.class);
						backcames.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
						backcames
								.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(backcames);
						finish();
					}
				} catch (Exception e) {
				}
			}
		});
		Images_editors.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The editor Abbcf receives its bitmap through Abbcm.gal_photo_crops, so that
					// field must be set before it starts. If decoding fails, the inner catches
					// leave the previous bitmap and still open the editor.
					if (images_rotations) {
						try {
							Abbcm.gal_photo_crops = boundingbox_photos(
									bitmaps_form_photo_viewers(Show_images), 0);
						} catch (Exception e) {
						}
					} else {
						try {
							Abbcm.gal_photo_crops = BitmapFactory
									.decodeFile(images_files.getAbsolutePath());
						} catch (Exception e) {
						}
					}
					Intent photo_editor_intents = new Intent(
							ImagePreviewActivity.this, Abbcf.class);
					startActivity(photo_editor_intents);
					overridePendingTransition(R.anim.downind_images,
							R.anim.upping_images);
					finish();
				} catch (Exception e) {
				}
			}
		});
		images_deletes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// A full-screen dialog with a transparent background, which a touch outside
					// cannot dismiss.
					final Dialog delete_dialogs = new Dialog(
							ImagePreviewActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
					delete_dialogs.requestWindowFeature(Window.FEATURE_NO_TITLE);
					delete_dialogs.setContentView(R.layout.xyzabco);
					delete_dialogs.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					delete_dialogs.setCanceledOnTouchOutside(false);
					Button yes_btnas = (Button) delete_dialogs
							.findViewById(R.id.dilas_yes);
					Button no_btnas = (Button) delete_dialogs
							.findViewById(R.id.dilas_no);
					RelativeLayout reals_dias = (RelativeLayout) delete_dialogs
							.findViewById(R.id.Main_ralatives);
					Animation anim_downas = AnimationUtils.loadAnimation(
							ImagePreviewActivity.this.getApplicationContext(),
							R.anim.downind_images);
					reals_dias.startAnimation(anim_downas);
					yes_btnas.setOnClickListener(new OnClickListener() {
						@SuppressLint("InlinedApi")
						public void onClick(View v) {
							try {
								delete_dialogs.dismiss();

								// The media scan broadcast lets the gallery drop the removed file.
								if (images_files.exists()) {
									images_files.delete();
									try {
										sendBroadcast(new Intent(
												Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
												Uri.fromFile(images_files)));
									} catch (Exception e) {
									}
								}
								// Navigation happens whether or not the delete succeeded.
								if (Abbcm.handleactivitys == 0) {
									Intent backcames = new Intent(
											ImagePreviewActivity.this,
											Abbcc.class);
									backcames
											.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
									backcames
											.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(backcames);
									finish();
								} else if (Abbcm.handleactivitys == 1) {
									Intent backcames = new Intent(
											ImagePreviewActivity.this,
											Abbco.class);
									backcames
											.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
									backcames
											.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(backcames);
									finish();
								} else if (Abbcm.handleactivitys == 2) {
									Intent backcames = new Intent(
											ImagePreviewActivity.this,
											CreationsActivity.class);
									backcames
											.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
									backcames
											.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(backcames);
									finish();
								}
								overridePendingTransition(
										R.anim.downind_images,
										R.anim.upping_images);
							} catch (Exception e) {
							}
						}
					});
					no_btnas.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							delete_dialogs.dismiss();
						}
					});
					delete_dialogs.show();
					if (photo_delters == true) {
						photo_delters = false;
					}
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Sets google_advettisings true on calls 1, 4 and 8 only; it is false on every other call,
	 * including all calls after the 8th.
	 */
	private void index_incerments() {
		try {
			img_contaexts++;
			if (img_contaexts == 1) {
				google_advettisings = true;
			} else if (img_contaexts == 2) {
				google_advettisings = false;
			} else if (img_contaexts == 3) {
				google_advettisings = false;
			} else if (img_contaexts == 4) {
				google_advettisings = true;
			} else if (img_contaexts == 5) {
				google_advettisings = false;
			} else if (img_contaexts == 6) {
				google_advettisings = false;
			} else if (img_contaexts == 7) {
				google_advettisings = false;
			} else if (img_contaexts == 8) {
				google_advettisings = true;
			} else {
				google_advettisings = false;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Wraps -1 to 3, keeping photo_indexes within 0..3.
	 */
	private void photo_decrmentes() {
		photo_indexes--;
		if (photo_indexes == -1) {
			photo_indexes = 3;
		}
	}

	/**
	 * Each call inserts a new MediaStore image titled "Title" and returns its content Uri. If
	 * insertImage returns null, Uri.parse throws, and the share click's catch shows a toast.
	 */
	public Uri getting_photo_uris(Context conts, Bitmap bitas) {
		Bitmap inSampleBitmap = bitas;
		ByteArrayOutputStream bios = new ByteArrayOutputStream();
		inSampleBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bios);
		String photo_pathas = MediaStore.Images.Media
				.insertImage(conts.getContentResolver(), inSampleBitmap,
						"Title", null);
		return Uri.parse(photo_pathas);
	}

	/**
	 * Renders the view into an ARGB_8888 bitmap. An unmeasured view is first measured and laid out
	 * at the origin; otherwise it is redrawn at its current bounds. A zero width or height makes
	 * createBitmap throw.
	 */
	public static Bitmap bitmaps_form_photo_viewers(View view_prames) {
		Bitmap bitmpas_ones = null;
		if (view_prames.getMeasuredHeight() <= 0) {
			view_prames.measure(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			bitmpas_ones = Bitmap.createBitmap(view_prames.getMeasuredWidth(),
					view_prames.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas cnas_seconds = new Canvas(bitmpas_ones);
			view_prames.layout(0, 0, view_prames.getMeasuredWidth(),
					view_prames.getMeasuredHeight());
			view_prames.draw(cnas_seconds);
		} else {
			bitmpas_ones = Bitmap.createBitmap(view_prames.getWidth(),
					view_prames.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas cans_ones = new Canvas(bitmpas_ones);
			view_prames.layout(view_prames.getLeft(), view_prames.getTop(),
					view_prames.getRight(), view_prames.getBottom());
			view_prames.draw(cans_ones);
		}
		return bitmpas_ones;
	}

	/* Crops away the border whose pixels all equal space_unspaces */
	public static Bitmap boundingbox_photos(Bitmap crop_in_photos,
			int space_unspaces) {
		// Pixels are row-major: index = y * width + x. For 1080x1920 the array holds 2,073,600
		// ints, about 8.3 MB.
		final int width = crop_in_photos.getWidth();
		final int height = crop_in_photos.getHeight();
		final int size = height * width;
			final int[] int_pixels = new int[size];
		int img_tops = 0;
		int mb_bottoms = 0;
		int ml_lefts = 0;
		int mr_rights = 0;
		crop_in_photos.getPixels(int_pixels, 0, width, 0, 0, width, height);
		// The first differing pixel gives the top margin as its row. For width 10, index 23 gives
		// 2 rows.
		for (int int_for_iis = 0; int_for_iis < int_pixels.length; int_for_iis++) {
			if (int_pixels[int_for_iis] != space_unspaces) {
				img_tops = int_for_iis / width;
				break;
			}
		}
		// Scans column by column from the left; the first column holding a differing pixel is the
		// left margin.
		leftSearch:
		for (int int_for_iis = 0; int_for_iis < width; int_for_iis++) {
			for (int j = int_for_iis; j < int_pixels.length; j += width) {
				if (int_pixels[j] != space_unspaces) {
					ml_lefts = j % width;
					break leftSearch;
				}
			}
		}
		for (int int_for_iis = int_pixels.length - 1; int_for_iis >= 0; int_for_iis--) {
			if (int_pixels[int_for_iis] != space_unspaces) {
				mb_bottoms = (int_pixels.length - 1 - int_for_iis) / width;
				break;
			}
		}
		rightSearch:
		for (int int_for_iis = int_pixels.length - 1; int_for_iis >= 0; int_for_iis--) {
			for (int j = int_for_iis; j >= 0; j -= width) {
				if (int_pixels[j] != space_unspaces) {
					mr_rights = width - 1 - j % width;
					break rightSearch;
				}
			}
		}
		// If every pixel equals space_unspaces, all margins stay 0 and the full-size bitmap is
		// returned.
		crop_in_photos = Bitmap.createBitmap(crop_in_photos, ml_lefts, img_tops,
				width - ml_lefts - mr_rights, height - img_tops - mb_bottoms);
		return crop_in_photos;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	@SuppressLint("InlinedApi")
	public void onBackPressed() {
		overridePendingTransition(R.anim.downind_images,
				R.anim.upping_images);
		Abbcm.facebokadsindetial = 2;
		if (Abbcm.handleactivitys == 0) {
			Intent backcames = new Intent(ImagePreviewActivity.this,
					Abbcc.class);
			backcames.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			backcames.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(backcames);
			finish();
		} else if (Abbcm.handleactivitys == 1) {
			Intent backcames = new Intent(ImagePreviewActivity.this,
					Abbco.class);
			backcames.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			backcames.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(backcames);
			finish();
		} else if (Abbcm.handleactivitys == 2) {
			Intent backcames = new Intent(ImagePreviewActivity.this,
					CreationsActivity.class);
			backcames.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			backcames.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(backcames);
			finish();
		}
	}

	/**
	 * The ad view is destroyed before super.onDestroy(); failures there are ignored.
	 */
	protected void onDestroy() {
		try {
			if (mAdView != null) {
				mAdView.destroy();
			}
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		try {
			if (mAdView != null) {
				mAdView.pause();
			}
		} catch (Exception e) {
		}
		super.onPause();
	}
}
