/*
 * Shows a full-screen, swipeable gallery of images passed in by the launching Intent. onCreate
 * binds the views, then getdata reads the "type", "position" and "list" extras, installs
 * ImageAdapter and jumps to the starting page. ImageAdapter builds one page per list entry, and
 * the "type" extra decides where that page's image is loaded from. Tapping a photo closes the
 * activity. A long press opens a bottom dialog whose save action hands the photo's drawing-cache
 * bitmap to SaveImageTask, which writes a JPEG off the main thread, broadcasts a media scan and
 * shows the result in a toast.
 */
package com.brilaria.yumi.apps.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import com.brilaria.yumi.apps.utils.WindowPermissionCheck;
import com.brilaria.zhiying.yumi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class CampuspictureTest extends Activity {
	private ViewPager viewpager;
	private ArrayList<String> list;
	private TextView tvzong;
	private Context context;
	private String type;
	private int positions;
	private float x;
	private float y;
	List<ImageView> imageViews;

	private void getdata() {
		type = getIntent().getStringExtra("type");
		// Bundle.getInt returns 0 when the key is absent, so a missing "position" opens the first
		// page.
		positions = getIntent().getExtras().getInt("position");
		Log.e("TAG","position"+positions);
		list = getIntent().getStringArrayListExtra("list");
		
		// The adapter is installed only after list is read, because getCount and instantiateItem
		// read list directly.
		viewpager.setAdapter(new ImageAdapter(this));
		// This has to follow setAdapter so that the pager has pages to move to.
		viewpager.setCurrentItem(positions);

	}

	private void initview() {
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		tvzong = (TextView) findViewById(R.id.tvzong);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_campuspicture_test);
		context = this;
		initview();
		// initview must run first because getdata uses the viewpager field that initview assigns.
		getdata();
	}

	class ImageAdapter extends PagerAdapter {

		Context context;

		public ImageAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getCount() {				

			// A null list yields zero pages instead of an exception.
			return list != null ? list.size() : 0;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the inflated layout itself as the page key, so identity is
			// enough to match a view to its key.
			return view == object;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The object removed here is the same layout that instantiateItem added to the
			// container.
			container.removeView((View) object);

		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			String url = list.get(position);
			RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.img_browse, null);
			final PhotoView img = (PhotoView) relativeLayout.findViewById(R.id.img_plan);
			//点击照片关闭窗口
			img.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float x, float y) {
					finish();
				}

				public void onOutsidePhotoTap() {
				}
			});
			//设置viewpager、里边zong的值
			TextView tvleft = (TextView) relativeLayout.findViewById(R.id.leftposition);
			TextView tvtotal = (TextView) relativeLayout.findViewById(R.id.zong);
			// The counter is 1-based: at index 2 of a five-item list the page shows "3" and "5".
			tvleft.setText(String.valueOf(position + 1));
			tvtotal.setText(String.valueOf(list.size()));


			// "0" loads the entry as a full address, "2" appends the entry to a fixed server path,
			// and any other type shows the vip_tips drawable. Every branch adds the page to the
			// container before it is returned.
			if (type.equals("0")) {
				Glide.with(context)
						.load(url)
						.into(img);
				container.addView(relativeLayout);
			} else if (type.equals("2")) {
				Glide.with(context)
						.load("http://server.example:8082/gridfs/" + url)
						.into(img);
				container.addView(relativeLayout);
			} else {
				Glide.with(context)
						.load(R.drawable.vip_tips)
						.into(img);
				container.addView(relativeLayout);

			}

			img.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					View savepictrue = LayoutInflater.from(CampuspictureTest.this).inflate(R.layout.save_img, null);
					final Dialog dialog = new Dialog(CampuspictureTest.this);
					dialog.setContentView(savepictrue);
					dialog.setCanceledOnTouchOutside(true);
					Window window = dialog.getWindow();
					WindowManager.LayoutParams lp = window.getAttributes();
					// The dialog sits at the bottom of the screen, and the width and height set
					// below make it span the full width with its content's height.
					window.setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置
					Rect rect = new Rect();
					View view1 = window.getDecorView();
					view1.getWindowVisibleDisplayFrame(rect);
					lp.width = WindowManager.LayoutParams.MATCH_PARENT;
					lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
					window.setWindowAnimations(R.style.my_bottom_dialog_anim);
					window.setBackgroundDrawableResource(android.R.color.transparent);
					window.setAttributes(lp);
					dialog.show();
					TextView tvsave = (TextView) savepictrue.findViewById(R.id.save_img);
					TextView cancel = (TextView) savepictrue.findViewById(R.id.cancel_img);
					cancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialog.dismiss();
						}
					});
					tvsave.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// The save runs only when the permission check returns true; otherwise
							// nothing happens and the dialog stays open.
							if(WindowPermissionCheck.WriteExternalStoragePermission(CampuspictureTest.this)) {
								Bitmap bitmap = img.getDrawingCache();
								// If the drawing cache gives no bitmap, nothing is written, but
								// the dialog is still dismissed.
								if (bitmap != null) {
									new SaveImageTask().execute(bitmap);
								}
								dialog.dismiss();
							}
						}
					});
					return true;
				}
			});
			return relativeLayout;
		}

	}

	private void saveImg() {

	}

	private class SaveImageTask extends AsyncTask<Bitmap, Void, String> {

		@Override
		protected String doInBackground(Bitmap... params) {

			// The result starts as the failure text and is replaced by the success text only after
			// the file has been written and closed.
			String result = getResources().getString(R.string.save_picture_failed);
			File file = null;
			try {
				// 文件路径
				String path = Environment.getExternalStorageDirectory().toString();
				File module = new File(path + "/yumibao");
				if (!module.exists()) {
					module.mkdirs();
				}
				// 文件名
				file = new File(module.getAbsolutePath(), new Date().getTime() + ".jpg");
				FileOutputStream fout = new FileOutputStream(file);
				try {
					// 压缩图片
					params[0].compress(Bitmap.CompressFormat.JPEG, 100, fout);

					fout.flush();
				} finally {
					// The finally block closes the stream even when compress or flush throws.
					fout.close();
				}

				result = getResources().getString(R.string.save_picture_success, module.getAbsolutePath());

			} catch (Exception e) {
				e.printStackTrace();

			}

			// A media-scan broadcast makes the new file visible to gallery apps.
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			Uri uri = Uri.fromFile(file);
			intent.setData(uri);
			context.sendBroadcast(intent);

			return result;
		}

		@Override
		protected void onPostExecute(String result) {

			// onPostExecute runs on the UI thread, so the toast can be shown directly.
			Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
		}
	}
}
