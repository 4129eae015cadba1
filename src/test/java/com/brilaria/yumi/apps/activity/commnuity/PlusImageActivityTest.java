/*
 * Hands two picked pictures to CirclePublish through its picture selector callback, then taps the
 * second grid tile to open the image viewer. The picture is deleted there and the viewer closed,
 * and its result is delivered back to the publish screen. The grid is then expected to show the
 * one remaining picture plus the add tile. Every intent crossing between the two activities goes
 * through parcelled() so its extras are carried as on a device.
 */
package com.brilaria.yumi.apps.activity.commnuity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.widget.GridView;
import android.widget.TextView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PlusImageActivityTest {

    @Test
    public void aPickedPictureIsViewedAndDroppedBeforePublishing() throws Exception {
        CirclePublish publish = (CirclePublish) ScreenRunner.open(ScreenRunner.intent(CirclePublish.class.getName()));
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String path : new String[] {"/tmp/silo.jpg", "/tmp/truck.jpg"}) {
            LocalMedia media = new LocalMedia();
            // Each item is marked compressed and given only a compressed path.
            media.setCompressed(true);
            media.setCompressPath(path);
            picked.add(media);
        }
        publish.getPictureSelectorResultCallBackListener().onResult(picked);
        GridView grid = publish.findViewById(R.id.gridView);
        // Position 1 is the second picture. No item view is passed.
        grid.performItemClick(null, 1, 1);
        Intent view = shadowOf(publish).getNextStartedActivity();
        Activity plus = ScreenRunner.open(parcelled(view));
        // "2/2" means the viewer shows the second of two pictures.
        assertEquals("2/2", ((TextView) plus.findViewById(R.id.tv_position)).getText().toString());
        plus.findViewById(R.id.tv_delete).performClick();
        // After the delete one picture is left, so the counter reads "1/1".
        assertEquals("1/1", ((TextView) plus.findViewById(R.id.tv_position)).getText().toString());
        plus.findViewById(R.id.ll_back).performClick();
        assertEquals(MainConstant.RESULT_CODE_VIEW_IMG, shadowOf(plus).getResultCode());
        // The viewer's result is parcelled and delivered to the publish screen as the answer to
        // the intent that opened the viewer.
        shadowOf(publish).receiveResult(view, shadowOf(plus).getResultCode(), parcelled(shadowOf(plus).getResultIntent()));
        assertEquals(2, grid.getAdapter().getCount()); // the picture left and the tile that adds one
    }

    /** The intent as another activity receives it on a device: written to a parcel and read back. */
    private static Intent parcelled(Intent intent) {
        // The parcel is rewound to position 0 before reading, because writing leaves it at the
        // end. It is recycled once the copy is made.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }
}
