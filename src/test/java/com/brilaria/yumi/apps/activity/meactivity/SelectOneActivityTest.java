/*
 * Walks the account-opening flow from the type list to the screen for the picked type and then to
 * the appointment form. Each screen is opened by hand from the intent the previous one started.
 * The submitted appointment is then read back from the server's items. row is shared with other
 * tests: it gets a bound row view out of a RecyclerView without laying it out.
 */
package com.brilaria.yumi.apps.activity.meactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StandInServer;

/** Account opening: the types, the company of the picked type, and the appointment sent to it. */
@RunWith(RobolectricTestRunner.class)
public class SelectOneActivityTest {

    @Test
    public void aPickedTypeShowsItsCompanyAndTakesAnAppointment() throws Exception {
        SignedInUser.signIn("13855550001");
        Activity open = ScreenRunner.open(ScreenRunner.intent(OpenActivity.class.getName()));
        RecyclerView types = open.findViewById(R.id.open_recyclerview);
        // Two types come from the server data. Index 1 below is the second of them.
        assertEquals(2, types.getAdapter().getItemCount());
        View second = row(types, 1);
        assertEquals("现货账户", ((TextView) second.findViewById(R.id.open_type)).getText().toString());
        // Under Robolectric the click records the intent it starts but shows no new screen, so
        // that intent is read from the shadow and opened next.
        second.findViewById(R.id.live_items).performClick();

        Intent picked = shadowOf(open).getNextStartedActivity();
        // The picked row sends its type as the string extra "type", and the second row carries
        // "2".
        assertEquals("2", picked.getStringExtra("type"));
        Activity one = ScreenRunner.open(picked);
        assertEquals("港口现货贸易公司", ((TextView) one.findViewById(R.id.tv_company_name)).getText().toString());
        assertEquals("北方港口现货贸易。", ((TextView) one.findViewById(R.id.tv_company_detail)).getText().toString());

        one.findViewById(R.id.order_open).performClick();
        Activity order = ScreenRunner.open(shadowOf(one).getNextStartedActivity());
        // Submitting with both fields empty is refused with a toast, and the name is the field the
        // message asks for.
        order.findViewById(R.id.btn_order_open).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) order.findViewById(R.id.et_open_name)).setText("Li Lei");
        ((EditText) order.findViewById(R.id.et_open_phone)).setText("13855550001");
        order.findViewById(R.id.btn_order_open).performClick();
        // The success toast and the finishing state are checked only after settle.
        ScreenRunner.settle();

        assertEquals("预约成功!", ShadowToast.getTextOfLatestToast());
        // A successful appointment finishes the form and also the company screen that opened it.
        assertTrue(order.isFinishing() && one.isFinishing());
        Map<String, String> applied = StandInServer.start().items("open-applies").get(0);
        // The appointment's company field holds the type text shown on the list row, not the
        // company name shown on the company screen.
        assertEquals("现货账户", applied.get("company"));
        assertEquals("Li Lei", applied.get("name"));
    }

    /** Row position of the list, made and bound by its adapter. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int position) {
        // The unchecked cast lets createViewHolder and bindViewHolder accept the adapter's own
        // holder type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // The view type is asked for at this position, so a list with several row layouts gets the
        // matching one.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        // Binding fills the row with its item's data, and no layout pass of the list is needed.
        adapter.bindViewHolder(holder, position);
        // The returned view is not attached to the list, but its click listeners set by the
        // adapter still run when it is clicked.
        return holder.itemView;
    }
}
