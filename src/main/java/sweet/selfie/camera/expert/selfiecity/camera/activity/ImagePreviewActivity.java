/*
 * Displays one photo file and offers share, rotate, edit, delete and leave actions. It shares
 * state with other screens through Abbcm's static fields: fromCreations, creationPath and
 * savedFileName pick the file, currentPhoto holds the decoded unrotated bitmap, and rotatedPhoto
 * and rotationEvent record the latest turn. Rotation changes only the displayed bitmap and never
 * rewrites the file, so share and edit capture the rotated image from the view. Delete removes the
 * file, asks the media scanner to rescan its path, and then leaves through the same returnScreen
 * routing as Back.
 */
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
 * Shows one saved photo with share, rotate, edit, delete and return actions. Abbcm.returnScreen
 * picks where every exit goes: 0 Abbcc, 1 Abbco, 2 CreationsActivity; any other value starts
 * nothing.
 */
public class ImagePreviewActivity extends Activity {
	public static String key = "k";
	/**
	 * Counts quarter turns within 0..3, where 0 means unrotated; each tap steps it down 0, 3, 2,
	 * 1, 0.
	 */
	private int rotationIndex = 0;
	/**
	 * The initial 90 is never used, because every tap sets this from rotationIndex before building
	 * the matrix.
	 */
	private float rotationDegrees = 90;
	/**
	 * True while rotationIndex is non-zero; it makes share and edit capture the view instead of
	 * decoding the file.
	 */
	private Boolean rotated = false;
	private AdView mAdView;
	private ImageView photoView, cameraButton, rotateButton,
			editButton, deleteButton;
	private LinearLayout shareLayout;
	private File picturesDir, photoFile;
	/**
	 * Counts rotate taps and is never reset; incrementTapCount derives googleAdvertising from it.
	 */
	private int rotateTaps = 0;
	private Boolean googleAdvertising = true;
	private Boolean firstDelete = true;
	View viewline;

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xyzabcd);
		// Offline, the banner height is set to 0 and the divider hidden, so no blank ad slot
		// remains.
		if (Abbcm.isNetworkConnected(ImagePreviewActivity.this)) {
			mAdView = findViewById(R.id.banner);
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(
					"B3EEABB8EE11C2BE770B684D95219ECB").build();
			mAdView.loadAd(adRequest);
			viewline = findViewById(R.id.viewline);
			viewline.setVisibility(View.VISIBLE);
		} else {
			mAdView = findViewById(R.id.banner);
			mAdView.getLayoutParams().height = 0;
			viewline = findViewById(R.id.viewline);
			viewline.setVisibility(View.GONE);
		}
		photoView = findViewById(R.id.Show_images);
		cameraButton = findViewById(R.id.Camera_starts);
		rotateButton = findViewById(R.id.Image_roatations);
		editButton = findViewById(R.id.Images_editors);
		deleteButton = findViewById(R.id.images_deletes);
		shareLayout = findViewById(R.id.Share_linyerlayouts);
		// The photo path comes from Abbcm.creationPath when fromCreations is set, otherwise
		// Pictures/<photoFolder>/<savedFileName>.
		if (Abbcm.fromCreations) {
			photoFile = Abbcm.creationPath;
		} else {
			picturesDir = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
			photoFile = new File(picturesDir, Abbcm.photoFolder + "/"
					+ Abbcm.savedFileName);
		}
		// finish() does not end this method, so the listeners below are still attached when the
		// file is missing.
		if (photoFile.exists()) {
			Abbcm.currentPhoto = BitmapFactory.decodeFile(photoFile
					.getAbsolutePath());
			photoView.setImageBitmap(Abbcm.currentPhoto);
		} else {
			Toast.makeText(ImagePreviewActivity.this,
					"Please Try Again...", Toast.LENGTH_SHORT).show();
			finish();
		}
		shareLayout.setOnClickListener(new OnClickListener() {
			@SuppressLint("InlinedApi")
			public void onClick(View v) {
				// Any failure while building or sending the share ends in a "Please Try Again..." toast.
				try {
					// A rotated photo exists only on screen, so it is captured from the view and
					// its fully transparent border (pixel value 0) is cropped. Otherwise the file
					// is decoded again.
					// It goes to a local, as currentPhoto stays the rotation's unrotated source.
					Bitmap sharePhoto;
					if (rotated) {
						sharePhoto = cropToBoundingBox(
								bitmapFromView(photoView), Color.TRANSPARENT);
					} else {
						sharePhoto = BitmapFactory
								.decodeFile(photoFile.getAbsolutePath());
					}
					// A new MediaStore entry is created for every share, so sharing twice adds two
					// gallery images.
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("image/jpeg");
					shareIntent.putExtra(
							Intent.EXTRA_STREAM,
							getPhotoUri(getApplicationContext(),
									sharePhoto));
					startActivity(Intent.createChooser(shareIntent,
							"Share image using"));
				} catch (Exception e) {
					Toast.makeText(ImagePreviewActivity.this,
							"Please Try Again...", Toast.LENGTH_SHORT).show();
				}
			}
		});
		rotateButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					decrementRotationIndex();
					// Index 0 uses -360, a full turn, which shows the image as decoded.
					if (rotationIndex == 0) {
						rotated = false;
						rotationDegrees = -360;
					} else if (rotationIndex == 1) {
						rotated = true;
						rotationDegrees = -270;
					} else if (rotationIndex == 2) {
						rotated = true;
						rotationDegrees = -180;
					} else if (rotationIndex == 3) {
						rotated = true;
						rotationDegrees = -90;
					}
					Matrix matrix = new Matrix();
					// Mirroring before and after the turn reverses its direction, so the net
					// rotation is -rotationDegrees. First tap: index 3, degrees -90, the image
					// turns +90 (clockwise on screen); each later tap adds a quarter turn until
					// the fourth brings index 0 back.
					matrix.setScale(-1, 1);
					matrix.postRotate(rotationDegrees);
					matrix.postScale(-1, 1);
					Abbcm.rotationEvent = true;
					// The source is always the unrotated currentPhoto, so each angle is
					// absolute rather than added to the previous turn.
					Abbcm.rotatedPhoto = Bitmap.createBitmap(
							Abbcm.currentPhoto, 0, 0,
							Abbcm.currentPhoto.getWidth(),
							Abbcm.currentPhoto.getHeight(), matrix,
							true);
					photoView.setImageBitmap(Abbcm.rotatedPhoto);
				} catch (Exception e) {
				}
				// Runs even when the rotation threw, so every tap is counted.
				incrementTapCount();
				if (googleAdvertising == true) {
				}
			}
		});
		cameraButton.setOnClickListener(new OnClickListener() {
			@SuppressLint("InlinedApi")
			public void onClick(View v) {
				try {
					// The transition is set before the new activity starts, so it applies to the
					// screen change below.
					overridePendingTransition(R.anim.downind_images,
							R.anim.upping_images);
					if (Abbcm.returnScreen == 0) {
						Intent backIntent = new Intent(ImagePreviewActivity.this,
								Abbcc.class);
						backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
						backIntent
								.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(backIntent);
						finish();
					} else if (Abbcm.returnScreen == 1) {
						Intent backIntent = new Intent(ImagePreviewActivity.this,
								Abbco.class);
						backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
						backIntent
								.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(backIntent);
						finish();
					} else if (Abbcm.returnScreen == 2) {
						Intent backIntent = new Intent(ImagePreviewActivity.this,
								CreationsActivity.class);
						backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
						backIntent
								.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(backIntent);
						finish();
					}
				} catch (Exception e) {
				}
			}
		});
		editButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The editor Abbcf receives its bitmap through Abbcm.currentPhoto, so that
					// field must be set before it starts. If decoding fails, the inner catches
					// leave the previous bitmap and still open the editor.
					if (rotated) {
						try {
							Abbcm.currentPhoto = cropToBoundingBox(
									bitmapFromView(photoView), Color.TRANSPARENT);
						} catch (Exception e) {
						}
					} else {
						try {
							Abbcm.currentPhoto = BitmapFactory
									.decodeFile(photoFile.getAbsolutePath());
						} catch (Exception e) {
						}
					}
					Intent editorIntent = new Intent(
							ImagePreviewActivity.this, Abbcf.class);
					startActivity(editorIntent);
					overridePendingTransition(R.anim.downind_images,
							R.anim.upping_images);
					// The preview closes so the editor replaces it rather than sitting above it.
					finish();
				} catch (Exception e) {
				}
			}
		});
		deleteButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The fullscreen theme with a transparent window background lets the layout
					// draw its own dialog frame.
					final Dialog deleteDialog = new Dialog(
							ImagePreviewActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
					deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					deleteDialog.setContentView(R.layout.xyzabco);
					deleteDialog.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));
					// Touching outside does not close the dialog; Back still can, since cancelable
					// is left at its default.
					deleteDialog.setCanceledOnTouchOutside(false);
					Button yesButton = deleteDialog
							.findViewById(R.id.dilas_yes);
					Button noButton = deleteDialog
							.findViewById(R.id.dilas_no);
					RelativeLayout dialogLayout = deleteDialog
							.findViewById(R.id.Main_ralatives);
					Animation downAnimation = AnimationUtils.loadAnimation(
							ImagePreviewActivity.this.getApplicationContext(),
							R.anim.downind_images);
					dialogLayout.startAnimation(downAnimation);
					yesButton.setOnClickListener(new OnClickListener() {
						@SuppressLint("InlinedApi")
						public void onClick(View v) {
							try {
								// Dismissing first keeps the dialog window from outliving the
								// activity that finish() closes below.
								deleteDialog.dismiss();

								if (photoFile.exists()) {
									// The result of delete is not checked; the scan broadcast asks
									// the media scanner to update its record for this path so
									// galleries drop the image.
									photoFile.delete();
									try {
										sendBroadcast(new Intent(
												Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
												Uri.fromFile(photoFile)));
									} catch (Exception e) {
									}
								}
								if (Abbcm.returnScreen == 0) {
									Intent backIntent = new Intent(
											ImagePreviewActivity.this,
											Abbcc.class);
									backIntent
											.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
									backIntent
											.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(backIntent);
									finish();
								} else if (Abbcm.returnScreen == 1) {
									Intent backIntent = new Intent(
											ImagePreviewActivity.this,
											Abbco.class);
									backIntent
											.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
									backIntent
											.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(backIntent);
									finish();
								} else if (Abbcm.returnScreen == 2) {
									Intent backIntent = new Intent(
											ImagePreviewActivity.this,
											CreationsActivity.class);
									backIntent
											.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
									backIntent
											.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
									startActivity(backIntent);
									finish();
								}
								overridePendingTransition(
										R.anim.downind_images,
										R.anim.upping_images);
							} catch (Exception e) {
							}
						}
					});
					noButton.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							deleteDialog.dismiss();
						}
					});
					deleteDialog.show();
					if (firstDelete == true) {
						firstDelete = false;
					}
				} catch (Exception e) {
				}
			}
		});
	}

	/**
	 * Sets googleAdvertising true on calls 1, 4 and 8 only; it is false on every other call,
	 * including all calls after the 8th.
	 */
	private void incrementTapCount() {
		// The try only guards the branch chain; rotateTaps keeps growing after the 8th tap, so the
		// else branch holds from then on.
		try {
			rotateTaps++;
			if (rotateTaps == 1) {
				googleAdvertising = true;
			} else if (rotateTaps == 2) {
				googleAdvertising = false;
			} else if (rotateTaps == 3) {
				googleAdvertising = false;
			} else if (rotateTaps == 4) {
				googleAdvertising = true;
			} else if (rotateTaps == 5) {
				googleAdvertising = false;
			} else if (rotateTaps == 6) {
				googleAdvertising = false;
			} else if (rotateTaps == 7) {
				googleAdvertising = false;
			} else if (rotateTaps == 8) {
				googleAdvertising = true;
			} else {
				googleAdvertising = false;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Wraps -1 to 3, keeping rotationIndex within 0..3.
	 */
	private void decrementRotationIndex() {
		// Example: from 0 the index becomes -1 and wraps to 3, which the rotate click maps to -90.
		rotationIndex--;
		if (rotationIndex == -1) {
			rotationIndex = 3;
		}
	}

	/**
	 * Each call inserts a new MediaStore image titled "Title" and returns its content Uri. If
	 * insertImage returns null, Uri.parse throws, and the share click's catch shows a toast.
	 */
	public Uri getPhotoUri(Context context, Bitmap bitmap) {
		// MediaStore.insertImage writes the bitmap itself; the compressed stream is not passed to
		// it.
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		String uriString = MediaStore.Images.Media
				.insertImage(context.getContentResolver(), bitmap,
						"Title", null);
		return Uri.parse(uriString);
	}

	/**
	 * Draws the view into a new ARGB_8888 bitmap; its pixels start fully transparent, so areas the
	 * view leaves undrawn stay 0 for cropToBoundingBox to trim.
	 */
	public static Bitmap bitmapFromView(View view) {
		Bitmap bitmap = null;
		// A height of 0 or less means the view has not been measured, so it is measured and laid
		// out at the origin before drawing; without a layout it would have no size to draw into.
		if (view.getMeasuredHeight() <= 0) {
			view.measure(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
					view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			view.layout(0, 0, view.getMeasuredWidth(),
					view.getMeasuredHeight());
			view.draw(canvas);
		} else {
			bitmap = Bitmap.createBitmap(view.getWidth(),
					view.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			// Laying out with the view's own current bounds leaves its position unchanged before
			// drawing.
			view.layout(view.getLeft(), view.getTop(),
					view.getRight(), view.getBottom());
			view.draw(canvas);
		}
		return bitmap;
	}

	/* Crops away the border whose pixels all equal background */
	public static Bitmap cropToBoundingBox(Bitmap photo,
			int background) {
		// Example: a 4x3 bitmap whose only non-background pixel is index 5 (row 1, column 1) gives
		// top 1, left 1, bottom 1, right 2, so the crop is the 1x1 region at (1, 1).
		final int width = photo.getWidth();
		final int height = photo.getHeight();
		final int size = height * width;
		final int[] pixels = new int[size];
		int top = 0;
		int bottom = 0;
		int left = 0;
		int right = 0;
		// Pixels are row-major with stride width, so index i is row i / width and column i %
		// width.
		photo.getPixels(pixels, 0, width, 0, 0, width, height);
		// top is the row of the first non-background pixel in reading order.
		for (int i = 0; i < pixels.length; i++) {
			if (pixels[i] != background) {
				top = i / width;
				break;
			}
		}
		// Columns are scanned left to right, walking down each column in steps of width; the first
		// hit gives the left margin as that column.
		leftSearch:
		for (int i = 0; i < width; i++) {
			for (int j = i; j < pixels.length; j += width) {
				if (pixels[j] != background) {
					left = j % width;
					break leftSearch;
				}
			}
		}
		// bottom is the number of whole rows after the last non-background pixel.
		for (int i = pixels.length - 1; i >= 0; i--) {
			if (pixels[i] != background) {
				bottom = (pixels.length - 1 - i) / width;
				break;
			}
		}
		// Each start index walks up its column i % width; the first hit gives the right margin as
		// the count of columns to its right.
		rightSearch:
		for (int i = pixels.length - 1; i >= 0; i--) {
			for (int j = i; j >= 0; j -= width) {
				if (pixels[j] != background) {
					right = width - 1 - j % width;
					break rightSearch;
				}
			}
		}
		// If every pixel equals background, all margins stay 0 and the full-size bitmap is
		// returned.
		return Bitmap.createBitmap(photo, left, top,
				width - left - right, height - top - bottom);
	}

	/**
	 * Resumes the banner paused in onPause; mAdView is null only if onCreate did not reach its
	 * lookup.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mAdView != null) {
			mAdView.resume();
		}
	}

	/**
	 * Routes by returnScreen like the camera button but first stores 2 in
	 * Abbcm.facebookAdsInDetail; with any other returnScreen value, Back leaves this screen open.
	 */
	@SuppressLint("InlinedApi")
	public void onBackPressed() {
		overridePendingTransition(R.anim.downind_images,
				R.anim.upping_images);
		Abbcm.facebookAdsInDetail = 2;
		if (Abbcm.returnScreen == 0) {
			Intent backIntent = new Intent(ImagePreviewActivity.this,
					Abbcc.class);
			backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(backIntent);
			finish();
		} else if (Abbcm.returnScreen == 1) {
			Intent backIntent = new Intent(ImagePreviewActivity.this,
					Abbco.class);
			backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(backIntent);
			finish();
		} else if (Abbcm.returnScreen == 2) {
			Intent backIntent = new Intent(ImagePreviewActivity.this,
					CreationsActivity.class);
			backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
			backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(backIntent);
			finish();
		}
	}

	/**
	 * Exceptions from the banner are swallowed so super.onDestroy always runs.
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
		// The banner is paused before super.onPause, and any failure there is ignored.
		try {
			if (mAdView != null) {
				mAdView.pause();
			}
		} catch (Exception e) {
		}
		super.onPause();
	}
}
