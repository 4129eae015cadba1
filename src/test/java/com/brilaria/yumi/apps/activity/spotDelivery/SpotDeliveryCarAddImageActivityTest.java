/*
 * Drives the screen that attaches pictures to a seller's reported car, end to end through the UI.
 * Each test first reports a car with SpotDeliveryCarListActivityTest.reportCar, opens it with
 * openCar and follows the btn_go_img intent into SpotDeliveryCarAddImageActivity. Pictures come in
 * through the activity's picture-selector callback instead of the picker screen, are sent with
 * tv_submit, and the uploaded list in rl_recyclerview is read back. The second test downloads each
 * uploaded picture again to check that every row fetches its own file.
 */
package com.brilaria.yumi.apps.activity.spotDelivery;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpotDeliveryCarAddImageActivityTest {

    @Test
    public void sellerUploadsAPictureOfAReportedCar() throws Exception {
        // The car must exist before openCar, which asserts its plate in the seller's car list.
        SpotDeliveryCarListActivityTest.reportCar("13900001535", "13900001536");
        Activity car = SpotDeliveryCarListActivityTest.openCar();
        car.findViewById(R.id.btn_go_img).performClick();
        SpotDeliveryCarAddImageActivity images = (SpotDeliveryCarAddImageActivity) ScreenRunner.open(shadowOf(car).getNextStartedActivity());
        RecyclerView uploaded = images.findViewById(R.id.rl_recyclerview);
        // Nothing is uploaded yet, so a submit with no picked pictures must be refused with the
        // "请添加图片" toast.
        assertEquals(0, uploaded.getAdapter().getItemCount());
        images.findViewById(R.id.tv_submit).performClick();
        assertEquals("请添加图片", ShadowToast.getTextOfLatestToast());

        ArrayList<LocalMedia> picked = ScreenRunner.picked("car");
        // Hands the pick straight to the selector's result listener, the path a real picker result
        // takes, so no picker screen is driven.
        images.getPictureSelectorResultCallBackListener().onResult(picked);
        images.findViewById(R.id.tv_submit).performClick();
        ScreenRunner.settle();
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // One picked picture, once submitted, gives one uploaded row.
        assertEquals(1, uploaded.getAdapter().getItemCount());

        picked = ScreenRunner.picked("left"); // two more, one dropped in the viewer: only the other is uploaded
        picked.addAll(ScreenRunner.picked("right"));
        images.getPictureSelectorResultCallBackListener().onResult(picked);
        GridView grid = images.findViewById(R.id.gridView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920); // the two pictures and the tile that adds one
        // Grid position 1 is one of the two new pictures; its click starts the viewer whose intent
        // is taken next.
        grid.performItemClick(null, 1, 1);
        Intent view = shadowOf(images).getNextStartedActivity();
        view.putStringArrayListExtra("img_list", new ArrayList<>(view.getStringArrayListExtra("img_list"))); // the viewer's own copy, as on a device
        Activity plus = ScreenRunner.open(view);
        // Deleting the shown picture and backing out sets the result the viewer hands back.
        plus.findViewById(R.id.tv_delete).performClick();
        plus.findViewById(R.id.ll_back).performClick();
        // Robolectric does not pass results between activities by itself, so the viewer's result
        // code and data go to the picture screen by hand, against the intent that started the
        // viewer.
        shadowOf(images).receiveResult(view, shadowOf(plus).getResultCode(), shadowOf(plus).getResultIntent());
        images.findViewById(R.id.tv_submit).performClick();
        ScreenRunner.settle();
        // One earlier upload plus the single picture left after the deletion makes two rows.
        assertEquals(2, uploaded.getAdapter().getItemCount());
    }

    @Test
    public void picturesUploadedTogetherAreEachDownloadedByTheirOwnId() throws Exception {
        SpotDeliveryCarListActivityTest.reportCar("13900001561", "13900001562");
        Activity car = SpotDeliveryCarListActivityTest.openCar();
        car.findViewById(R.id.btn_go_img).performClick();
        SpotDeliveryCarAddImageActivity images = (SpotDeliveryCarAddImageActivity) ScreenRunner.open(shadowOf(car).getNextStartedActivity());
        ArrayList<LocalMedia> picked = ScreenRunner.picked("front");
        picked.addAll(ScreenRunner.picked("back"));
        // The second pick's compressed file is overwritten with three distinct bytes, so the two
        // uploads can be told apart after download.
        Files.write(Paths.get(picked.get(1).getCompressPath()), new byte[] {(byte) 0xff, 0, (byte) 0x89});
        images.getPictureSelectorResultCallBackListener().onResult(picked);
        images.findViewById(R.id.tv_submit).performClick();
        ScreenRunner.settle();
        RecyclerView uploaded = SpotDeliveryPublishPurchaseAcivityTest.laidOut((RecyclerView) images.findViewById(R.id.rl_recyclerview));
        assertEquals(2, uploaded.getAdapter().getItemCount());
        List<byte[]> downloaded = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            uploaded.scrollToPosition(i); // a row across the screen
            // The list is laid out again after each scroll, so the view holder for position i
            // exists when it is looked up.
            SpotDeliveryPublishPurchaseAcivityTest.laidOut(uploaded).findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.ll_item).performClick();
            // A row's click starts a viewer whose "list" extra holds the picture's URL first;
            // opening that URL downloads the stored bytes.
            URL picture = new URL(shadowOf(images).getNextStartedActivity().getStringArrayListExtra("list").get(0));
            try (InputStream in = picture.openStream()) {
                downloaded.add(in.readAllBytes());
            }
        }
        // Rows may come back in either order, so the downloads are sorted by first byte: (byte)
        // 0xff is -1 as a signed byte and sorts before 1, putting the overwritten picture first.
        downloaded.sort(java.util.Comparator.comparingInt(b -> b[0]));
        assertArrayEquals(new byte[] {(byte) 0xff, 0, (byte) 0x89}, downloaded.get(0));
        // The other picture keeps the content ScreenRunner.picked gave it.
        assertArrayEquals(new byte[] {1, 2, 3}, downloaded.get(1));
    }
}
