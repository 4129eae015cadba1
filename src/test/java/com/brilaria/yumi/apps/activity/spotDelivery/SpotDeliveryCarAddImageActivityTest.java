package com.brilaria.yumi.apps.activity.spotDelivery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SpotDeliveryCarAddImageActivityTest {

    @Test
    public void sellerUploadsAPictureOfAReportedCar() throws Exception {
        SpotDeliveryCarListActivityTest.reportCar("13900001535", "13900001536");
        Activity car = SpotDeliveryCarListActivityTest.openCar();
        car.findViewById(R.id.btn_go_img).performClick();
        SpotDeliveryCarAddImageActivity images = (SpotDeliveryCarAddImageActivity) ScreenRunner.open(shadowOf(car).getNextStartedActivity());
        RecyclerView uploaded = images.findViewById(R.id.rl_recyclerview);
        assertEquals(0, uploaded.getAdapter().getItemCount());
        images.findViewById(R.id.tv_submit).performClick();
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());

        ArrayList<LocalMedia> picked = ScreenRunner.picked("car");
        images.getPictureSelectorResultCallBackListener().onResult(picked);
        images.findViewById(R.id.tv_submit).performClick();
        ScreenRunner.settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, uploaded.getAdapter().getItemCount());
    }
}
