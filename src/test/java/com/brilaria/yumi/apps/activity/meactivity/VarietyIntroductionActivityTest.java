/*
 * Checks that the variety categories from the server come out as one flat grid of three entries. A
 * tapped entry starts its detail by id, and that detail shows the entry's title. At a phone-sized
 * screen every entry is laid out and its clickable area can be reached.
 */
package com.brilaria.yumi.apps.activity.meactivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class VarietyIntroductionActivityTest {

    @Test
    public void categoriesAreFlattenedAndATappedOneOpensItsDetail() throws Exception {
        Activity varieties = ScreenRunner.open(ScreenRunner.intent(VarietyIntroductionActivity.class.getName()));
        RecyclerView grid = varieties.findViewById(R.id.intr_recyclerview);
        // The count is the three entries across all categories, not one row per category.
        assertEquals(3, grid.getAdapter().getItemCount());

        // row binds position 2 outside layout, and that is enough for its click listener to start
        // the detail.
        SelectOneActivityTest.row(grid, 2).findViewById(R.id.ll_intr_item).performClick();
        ScreenRunner.settle();
        Intent detail = shadowOf(varieties).getNextStartedActivity();
        // The third entry carries id "d22", which the detail screen then loads and titles.
        assertEquals("d22", detail.getStringExtra("id"));
        Activity shown = ScreenRunner.open(detail);
        assertEquals("工业淀粉", ((TextView) shown.findViewById(R.id.evaluate_detail_comment_title)).getText().toString());
    }

    /**
     * The qualifiers fix a 360 by 640 dp screen, and the laid-out child count below depends on
     * that size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void eachRowShowsItsPictureAtPhoneSize() throws Exception {
        Activity varieties = ScreenRunner.open(ScreenRunner.intent(VarietyIntroductionActivity.class.getName()));
        ScreenRunner.settle();
        RecyclerView grid = varieties.findViewById(R.id.intr_recyclerview);
        // getChildCount counts only rows actually laid out, so all three must fit on this screen
        // after settle.
        assertEquals(3, grid.getChildCount());
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each laid-out row must expose ll_intr_item as reachable.
            ScreenRunner.reachable(grid.getChildAt(i), R.id.ll_intr_item);
        }
    }
}
