/*
 * Shows a swipeable gallery of images listed in the launching Intent and lets the user share a
 * downloaded file or save a displayed image. getdata reads the "type", "position" and "list"
 * extras and installs ImageAdapter, which builds each page and loads its picture with Glide from a
 * source chosen by type. The share button downloads a file on a worker thread and hands its path
 * to openFileByPath, which opens a send chooser. A long press on an image opens a bottom sheet
 * whose save action passes the view's drawing cache to SaveImageTask, which writes a JPEG under
 * external storage and reports the outcome in a toast.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.brilaria.yumi.view.photoview.PhotoView;
import com.brilaria.yumi.apps.utils.FileUtils;
import com.brilaria.yumi.apps.utils.WindowPermissionCheck;
import com.brilaria.yumi.base.BaseActivity;
import com.brilaria.zhiying.yumi.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 图片浏览页：可分享图片，长按保存图片到本地
 */
public class WaterwayDetaliActivity extends BaseActivity implements View.OnClickListener {

    List<ImageView> imageViews;
    private Context context;
    /**
     * Image-source mode from the "type" extra: "0" loads each list entry as a full URL, "2"
     * appends the entry to a fixed file-server path, and any other value shows a placeholder
     * drawable for every page.
     */
    private String type;
    /**
     * Index of the page shown first, taken from the "position" extra.
     */
    private int positions;
    /**
     * Image references, one per pager page; when null, getCount reports 0 and the pager stays
     * empty.
     */
    private ArrayList<String> list;
    private LinearLayout llBack;
    private TextView tvShare;
    private ViewPager viewpager;
    private TextView tvzong;
    private float x, y;
    /**
     * Pairs of file suffix and MIME type, matched with String.contains in order; the last pair has
     * an empty suffix, which every path contains, so it acts as the catch-all.
     */
    private static final String[][] MATCH_ARRAY=new String[][]{
            {".doc","application/msword"},
            {".docx","application/msword"},
            {".xls","application/msword"},
            {".xlsx","application/msword"},
            {".png","image/png"},
            {".jpeg","image/jpeg"},
            {".jpg","image/jpeg"},
            {"","*/*"}
    };//其他的可以参照这部分代码继续添加

    /**
     * initview must run before getdata, because getdata sets the adapter on the ViewPager that
     * initview looks up.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_water_detail);
        updateStatusBarColor(getResources().getColor(R.color.black_2b));
        context = this;
        initview();
        getdata();
    }

    private void initview() {
        llBack = findViewById(R.id.ll_back);
        tvShare = findViewById(R.id.tv_share);
        viewpager = findViewById(R.id.viewpager);
        tvzong = findViewById(R.id.tvzong);
        llBack.setOnClickListener(this);
        tvShare.setOnClickListener(this);
    }

    private void getdata() {
        //接收内容
        type = getIntent().getStringExtra("type");
        // When the "position" extra is absent, getInt yields 0 and the pager opens on the first
        // image.
        positions = getIntent().getExtras().getInt("position");
        Log.e("TAG", "position"+positions);
        list = getIntent().getStringArrayListExtra("list");
        // The adapter reads list and type from this activity's fields, so both must be assigned
        // before it is created.
        viewpager.setAdapter(new ImageAdapter(this));
        // Set after the adapter, so the requested index can be checked against the adapter's page
        // count.
        viewpager.setCurrentItem(positions);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_share:
                    // name becomes the local file name, and moid is appended to the server path to
                    // select the remote file.
                    String name = getIntent().getStringExtra("name");
                    String moid = getIntent().getStringExtra("moid");
                    // downLoad hides this dialog on both its success path and its failure path.
                    showNetLoadingProgressDialog(null);
                    downLoad("http://files.example:8085/gridfs/"+moid,name);
                break;
        }
    }


    /**
     * Streams the response body in 1024-byte chunks into the File returned by
     * FileUtils.createFile. The path handed to openFileByPath is rebuilt separately from the
     * external storage directory, "/yumibao/" and FileName, not taken from that File.
     */
    private void downLoad(final String path, final String FileName) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FileOutputStream fos = null;
                InputStream is = null;
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(path);
                    connection = (HttpURLConnection) url.openConnection();
                    // Connect timeout is 5 s and read timeout 10 s; when either expires an
                    // exception is thrown, so control reaches the catch block and the failure
                    // toast.
                    connection.setReadTimeout(10 * 1000);
                    connection.setConnectTimeout(5 * 1000);
                    connection.setRequestProperty("Charset", "UTF-8");
                    connection.setRequestMethod("GET");
                    // Any status other than 200, for example 404, throws an IOException carrying
                    // the code and takes the failure path.
                    if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {//如果返回的响应码为200，则说明请求成功
                        is = connection.getInputStream();//获取输入流
                        if (is != null) {
                            FileUtils fileUtils = new FileUtils();
                            File file = fileUtils.createFile(FileName);
                            byte[] buf = new byte[1024];
                            int ch = -1;
                            fos = new FileOutputStream(file);
                            while ((ch = is.read(buf)) != -1) {
                                fos.write(buf, 0, ch);
                            }
                        }
                        // fos is null only when getInputStream returned null; that case becomes an
                        // IOException.
                        if (fos != null) {
                            fos.flush();
                            // Closing here completes the file before it is shared; the second
                            // close in finally has no further effect on an already closed
                            // FileOutputStream.
                            fos.close();
                            String filePath = Environment.getExternalStorageDirectory().toString() + "/yumibao/";
                            hideNetLoadingProgressDialog();
                            openFileByPath(WaterwayDetaliActivity.this,filePath+FileName);
                        } else {
                            throw new IOException("no response body");
                        }
                    } else {
                        throw new IOException("response code: " + connection.getResponseCode());
                    }
                } catch (Exception e) {
                    // This code runs on the worker thread, so the toast is posted to the UI
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showCusToast("图片下载失败!");
                        }
                    });
                    hideNetLoadingProgressDialog();
                    e.printStackTrace();
                } finally {
                    // Each resource is closed in its own try, so a failure closing one still lets
                    // the other close and the connection disconnect.
                    try {
                        if (is != null) is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        if (fos != null) fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (connection != null) connection.disconnect();
                }
            }
        }).start();
    }

    //自己封装以一个分享文件
    public static void openFileByPath(Context context,String path){
        // A null context or a null path returns without doing anything.
        if (context == null){
            return;
        }
        if (path != null){
            Intent intent=new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_DEFAULT);

            for (int i = 0; i < MATCH_ARRAY.length; i++) {
                if (path.contains(MATCH_ARRAY[i][0])){
                    String type = MATCH_ARRAY[i][1];
                    break;
                }
            }
            File file =  new File(path);
            Intent intent1 = new Intent(Intent.ACTION_SEND);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {//判读版本是否在7.0以上
                Uri apkUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);//在AndroidManifest中的android:authorities值
                intent1.putExtra(Intent.EXTRA_STREAM, apkUri);
                intent1.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                intent1.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            }
            intent1.setType("image/*");
            Intent intent2 = Intent.createChooser(intent1, "分享");
            // Starting only when some app resolves the send intent avoids an
            // ActivityNotFoundException.
            if (intent1.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent2);
            }

        }
    }
    private void saveImg() {

    }

    /**
     * Pages are not recycled: destroyItem removes a page's view, and instantiateItem inflates a
     * new one on each call.
     */
    class ImageAdapter extends PagerAdapter {

        Context context;

        public ImageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final String url = list.get(position);
            RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.img_browse, null);
            final PhotoView img = (PhotoView) view.findViewById(R.id.img_plan);
            final TextView leftposition= (TextView) view.findViewById(R.id.leftposition);
            final TextView zong= (TextView) view.findViewById(R.id.zong);
            // The counter is 1-based: page index 2 of a 5-entry list shows "3" and "5".
            leftposition.setText((position+1)+"");
            zong.setText(list.size()+"");
            if (type.equals("0")){
                Glide.with(context).load(url).into(img);
                container.addView(view);
            }else if (type.equals("2")){
                Glide.with(context).load("http://files.example:8085/gridfs/"+url).into(img);
                container.addView(view);
            }else {
                Glide.with(context).load(R.drawable.vip_tips).into(img);
                container.addView(view);
            }
            // The listener returns true, so a long press is consumed and not also handled as a
            // click.
            img.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    View dialog = LayoutInflater.from(WaterwayDetaliActivity.this).inflate(R.layout.save_img, null);
                    final Dialog bottomDialog = new Dialog(WaterwayDetaliActivity.this);
                    bottomDialog.setContentView(dialog);
                    bottomDialog.setCanceledOnTouchOutside(true); // Sets whether this dialog is
                    // canceled when touched outside the window's
                    // bounds. If setting to true, the dialog
                    // is set to be cancelable if not already set.
                    Window window = bottomDialog.getWindow();
                    WindowManager.LayoutParams lp;
                    // Get dialog information (width and height)
                    lp = window.getAttributes();
                    // Location at bottom
                    window.setGravity(Gravity.BOTTOM); // Set position
                    Rect outRect = new Rect();
                    window.getDecorView().getWindowVisibleDisplayFrame(outRect);
                    // The sheet spans the full width along the bottom edge.
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setWindowAnimations(R.style.my_bottom_dialog_anim); // Add animation
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    // The width and height changes only take effect once the attributes are
                    // written back to the window.
                    window.setAttributes(lp);
                    bottomDialog.show();
                    // Save
                    TextView saveImg = (TextView) dialog.findViewById(R.id.save_img);
                    // Cancel
                    TextView cancelSave = (TextView) dialog.findViewById(R.id.cancel_img);
                    cancelSave.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bottomDialog.dismiss();
                        }
                    });
                    saveImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Saving only proceeds when the permission check returns true;
                            // otherwise the sheet stays open.
                            boolean isSuccess = WindowPermissionCheck.WriteExternalStoragePermission(WaterwayDetaliActivity.this);
                            if (isSuccess){
                                // The bitmap is the view's drawing cache, so the saved image is
                                // what the view rendered, not the source file; when the cache is
                                // null nothing is saved but the sheet still closes.
                                Bitmap bitmap = img.getDrawingCache();
                                if (bitmap != null) {
                                    new SaveImageTask().execute(bitmap);
                                }
                                bottomDialog.dismiss();
                            }
                        }
                    });
                    return true;
                }
            });
            return view;
        }
    }

    /**
     * Save pictures to local
     * 保存图片到本地
     */
    private class SaveImageTask extends AsyncTask<Bitmap, Void, String> {
        /**
         * Writes params[0] as a quality-100 JPEG into the "yumibao" folder under external storage,
         * creating the folder first if it is missing. It returns the success string with the
         * folder path, or the preset failure string when any step throws.
         */
        @Override
        protected String doInBackground(Bitmap... params) {
            String result = getResources().getString(R.string.save_picture_failed);
            File sdCardDir = null;
            try {
                String sdPath= Environment.getExternalStorageDirectory().toString();
                File file = new File(sdPath +"/yumibao");
                if(!file.exists())
                {
                    file.mkdirs();
                }
                // The file name is the current time in milliseconds followed by ".jpg".
                sdCardDir = new File(file.getAbsolutePath(), new Date().getTime() + ".jpg");
                FileOutputStream fos = new FileOutputStream(sdCardDir);
                try {
                    params[0].compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }
                result = getResources().getString(R.string.save_picture_success, file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The media-scan broadcast asks the system to index the new file so gallery apps can
            // list it.
            Intent intent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(sdCardDir));
            context.sendBroadcast(intent);
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            // onPostExecute runs on the UI thread, so the result toast can be shown directly here.
            Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
        }
    }
}
