/*
 * Pages through image paths handed in by the caller, one full-screen view per page, and lets the
 * user delete the current one. imgList is both the adapter's data and the result. Deletions shrink
 * it in place and the adapter is told to rebuild. Back, the back key and deleting the last image
 * all return whatever remains. The position label is refreshed on every page change and after
 * every deletion.
 */
package com.brilaria.yumi.apps.activity.commnuity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;

/**
 * 查看大图：翻看调用者给出的图片（"img_list"，从 "position" 开始），可删除当前图片；
 * 返回时以结果码 RESULT_CODE_VIEW_IMG 把剩下的图片交回。
 */
public class PlusImageActivity extends BaseActivity implements View.OnClickListener {
    private ArrayList<String> imgList;
    private ViewPager viewPager;
    private TextView tvPosition;
    private PagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plus_image);
        // A missing list becomes an empty one, so the pager shows nothing and the label reads 0/0.
        imgList = getIntent().getStringArrayListExtra(MainConstant.IMG_LIST);
        if (imgList == null) {
            imgList = new ArrayList<>();
        }
        tvPosition = (TextView) findViewById(R.id.tv_position);
        findViewById(R.id.ll_back).setOnClickListener(this);
        findViewById(R.id.tv_delete).setOnClickListener(this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return imgList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Pages are plain ImageViews built here and removed in destroyItem, and Glide
                // loads each path asynchronously.
                ImageView imageView = new ImageView(PlusImageActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(PlusImageActivity.this).load(imgList.get(position)).into(imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(@NonNull Object object) {
                // POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, so after a
                // deletion no page keeps showing the removed picture.
                return POSITION_NONE;
            }
        };
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition();
            }
        });
        // ViewPager clamps an out-of-range start position. onPageSelected may not fire for the
        // first page shown, hence the explicit label update below.
        viewPager.setCurrentItem(getIntent().getIntExtra(MainConstant.POSITION, 0));
        showPosition();
    }

    private void showPosition() {
        // One-based label: with current item 2 of 5 images it reads 3/5.
        tvPosition.setText(imgList.isEmpty() ? "0/0" : (viewPager.getCurrentItem() + 1) + "/" + imgList.size());
    }

    private void back() {
        Intent intent = new Intent();
        intent.putStringArrayListExtra(MainConstant.IMG_LIST, imgList);
        // A custom result code is used instead of RESULT_OK, and the list is sent even when
        // nothing was deleted.
        setResult(MainConstant.RESULT_CODE_VIEW_IMG, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Routing the back key here keeps the screen from finishing without its result.
        back();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                back();
                break;
            case R.id.tv_delete:
                if (!imgList.isEmpty()) {
                    // Removes the image at the shown index. After the rebuild the pager shows
                    // whatever is now at that index, or the new last page: with 3 images and index
                    // 2 shown, index 1 is shown next.
                    imgList.remove(viewPager.getCurrentItem());
                    adapter.notifyDataSetChanged();
                    if (imgList.isEmpty()) {
                        // Nothing is left to show, so the empty list goes back at once.
                        back();
                    } else {
                        showPosition();
                    }
                }
                break;
            default:
                break;
        }
    }
}
