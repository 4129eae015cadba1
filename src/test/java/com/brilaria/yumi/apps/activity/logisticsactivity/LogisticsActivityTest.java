/*
 * Robolectric tests of the logistics hall, which hall() adds to a bare BaseActivity. Sources and
 * trucks are first published through the publish activities and the helpers shared with
 * SourcePublishActivityTest, TruckPublishActivityTest and GoodsPublishActivityTest, with
 * SignedInUser switched between owner and taker. The tests then find those items from the hall by
 * tapping a map marker via map and tapMapCentre, through the more button's source list, or in the
 * truck tab. Grabbing goes through a confirm dialog and then a count dialog, and started
 * activities are read from the host's shadow queue and opened with ScreenRunner.
 */
package com.brilaria.yumi.apps.activity.logisticsactivity;

import static com.brilaria.yumi.apps.activity.logisticsactivity.TruckPublishActivityTest.pick;
import static com.brilaria.yumi.apps.activity.logisticsactivity.TruckPublishActivityTest.text;
import static com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivityTest.laidOut;
import static com.brilaria.yumi.apps.activity.spotassistant.GoodsPublishActivityTest.pickPlace;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.base.BaseActivity;
import com.brilaria.yumi.apps.fragment.logistics.MyGrabOrdersFragment;
import com.brilaria.yumi.apps.fragment.logistics.MySourceActivity;
import com.brilaria.yumi.apps.fragment.logistics.SourceMapFragment;
import com.brilaria.yumi.apps.fragment.logistics.StationMapFragment;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The logistics hall: the source map, the station map and the truck list, hosted as the fragment it is. */
@RunWith(RobolectricTestRunner.class)
public class LogisticsActivityTest {

    @Test
    public void aSourceOnTheMapOpensItsDetailsAndIsGrabbedFromTheSourceList() throws Exception {
        SignedInUser.signIn("13900000021");
        Activity publish = ScreenRunner.open(ScreenRunner.intent(SourcePublishActivity.class.getName()));
        SourcePublishActivityTest.fill(publish);
        publish.findViewById(R.id.ll_start_position).performClick(); // loads in Dalian, away from the other sources
        ScreenRunner.settle();
        Dialog picker = ShadowDialog.getLatestDialog();
        // Each list is laid out before its holder is read, since findViewHolderForAdapterPosition
        // returns null on a RecyclerView that has not been laid out; the province list takes row
        // 1, the city and area lists row 0.
        for (int list : new int[] {R.id.rv_province, R.id.rv_city, R.id.rv_area}) {
            laidOut(picker.findViewById(list)).findViewHolderForAdapterPosition(list == R.id.rv_province ? 1 : 0).itemView.performClick();
        }
        picker.findViewById(R.id.tv_sure).performClick();
        assertEquals("辽宁大连中山区", text(publish.getWindow().getDecorView(), R.id.tv_start_position));
        SourcePublishActivityTest.submit(publish);

        SignedInUser.signIn("13900000022");
        BaseActivity host = hall();
        // A second user taps the source map, and the marker under the tap is expected to start
        // SourceDetailsActivity for the just-published source.
        tapMapCentre(map(host, SourceMapFragment.class));
        Intent details = shadowOf(host).getNextStartedActivity();
        assertEquals(SourceDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The freight of 120 set by fill is shown with its unit on the details screen.
        assertEquals("120 元/吨", text(ScreenRunner.open(details).getWindow().getDecorView(), R.id.tv_yf));

        host.findViewById(R.id.rl_more).performClick();
        Activity sources = ScreenRunner.open(shadowOf(host).getNextStartedActivity());
        assertEquals(MySourceActivity.class, sources.getClass());
        View row = laidOut(sources.findViewById(R.id.source_recyclerview)).findViewHolderForAdapterPosition(0).itemView;
        // The first row of the full source list is the same source: its number equals the id extra
        // the map passed to the details screen, and one truck is still needed.
        assertEquals(details.getStringExtra("id"), text(row, R.id.tv_goods_no));
        assertEquals("还需要1辆车", text(row, R.id.tv_car));
        // Grabbing takes a confirm dialog closed with tv_sure, then a count dialog where a single
        // add press sets one truck before btn_sure sends the grab.
        row.findViewById(R.id.ll_apply).performClick();
        ScreenRunner.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Dialog count = ShadowDialog.getLatestDialog();
        count.findViewById(R.id.btn_add_num).performClick();
        count.findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();
        assertEquals("抢单成功！！！", ShadowToast.getTextOfLatestToast());
        row = laidOut(sources.findViewById(R.id.source_recyclerview)).findViewHolderForAdapterPosition(0).itemView;
        // After the grab the row is redrawn, so it is looked up again; the trucks still needed
        // drop from 1 to 0 and the status label changes.
        assertEquals("还需要0辆车", text(row, R.id.tv_car));
        assertEquals("已抢完", text(row, R.id.tv_bg));
        FragmentActivity mine = (FragmentActivity) ScreenRunner.open(ScreenRunner.intent(MyLogisticsActivity.class.getName()));
        MyGrabOrdersFragment grabbed = (MyGrabOrdersFragment) mine.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MyGrabOrdersFragment).findFirst().get();
        row = laidOut(grabbed.getView().findViewById(R.id.recommend_recyclerview)).findViewHolderForAdapterPosition(0).itemView;
        // The grabbing user's MyLogisticsActivity lists the grab with a count of 1, matching the
        // single add press.
        assertEquals("1", text(row, R.id.tv_get_num)); // the cars this user has grabbed
    }

    @Test
    public void publishingFromTheHallAsksForTheKindAndOpensItsForm() throws Exception {
        // While signed out, the publish button starts LoginActivity instead of the kind dialog;
        // the same view is clicked again after signing in.
        SignedInUser.signOut();
        BaseActivity host = hall();
        View publish = host.findViewById(R.id.ll_publish);
        publish.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        SignedInUser.signIn("13900000026");
        publish.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_truck).performClick();
        // Choosing the truck kind opens TruckPublishActivity directly.
        assertEquals(TruckPublishActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        publish.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_source).performClick();
        ScreenRunner.settle();
        // Choosing the source kind shows a further dialog, and only its tv_sure starts
        // SourcePublishActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(SourcePublishActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOwnerOfASourceCannotGrabIt() throws Exception {
        SignedInUser.signIn("13900000025");
        Activity publish = ScreenRunner.open(ScreenRunner.intent(SourcePublishActivity.class.getName()));
        SourcePublishActivityTest.fill(publish);
        SourcePublishActivityTest.submit(publish);
        BaseActivity host = hall();
        host.findViewById(R.id.lable3).performClick(); // the truck tab keeps who is signed in
        ScreenRunner.settle();
        // Back on the source tab, rl_more opens the list where the owner's own source is the first
        // row.
        host.findViewById(R.id.lable1).performClick();
        host.findViewById(R.id.rl_more).performClick();
        Activity sources = ScreenRunner.open(shadowOf(host).getNextStartedActivity());
        laidOut(sources.findViewById(R.id.source_recyclerview)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.ll_apply).performClick();
        // The owner's apply press is refused with a toast before any count dialog appears.
        assertEquals("不能抢自己的订单！！！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClearedTruckCountCountsUpFromNone() throws Exception {
        SignedInUser.signIn("13900000027");
        Activity publish = ScreenRunner.open(ScreenRunner.intent(SourcePublishActivity.class.getName()));
        SourcePublishActivityTest.fill(publish);
        SourcePublishActivityTest.submit(publish);
        SignedInUser.signIn("13900000028");
        Activity sources = ScreenRunner.open(ScreenRunner.intent(MySourceActivity.class.getName()));
        laidOut(sources.findViewById(R.id.source_recyclerview)).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.ll_apply).performClick();
        ScreenRunner.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        Dialog count = ShadowDialog.getLatestDialog();
        TextView num = count.findViewById(R.id.et_num);
        // The count field is emptied before adding, and one add press turns the empty text into
        // "1", so empty is counted as zero.
        num.setText("");
        count.findViewById(R.id.btn_add_num).performClick();
        assertEquals("1", num.getText().toString());
    }

    @Test
    public void theStationMapShowsThePickedCityAndItsMarkerOffersThePhones() throws Exception {
        SignedInUser.signIn("13900000023");
        BaseActivity host = hall();
        // lable2 selects the station tab; the search row then opens the place picker, and
        // pickPlace chooses the place shown on the search text.
        host.findViewById(R.id.lable2).performClick();
        ScreenRunner.settle();
        TextView search = host.findViewById(R.id.tv_search);
        search.performClick();
        ScreenRunner.settle();
        pickPlace(ShadowDialog.getLatestDialog());
        ScreenRunner.settle();
        assertEquals("吉林长春南关区", search.getText().toString());
        tapMapCentre(map(host, StationMapFragment.class));
        ScreenRunner.settle();
        ListView phones = ShadowDialog.getLatestDialog().findViewById(R.id.phone_recyclerview);
        // The marker's dialog lists two phones; clicking position 1 (id 1) dials the second one as
        // a tel: URI with ACTION_DIAL, which opens the dialer without placing a call.
        assertEquals(2, phones.getAdapter().getCount());
        phones.performItemClick(null, 1, 1);
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000002", dial.getDataString());
    }

    @Test
    public void theTruckTabListsPublishedTrucksWhoseDetailsOfferThePhones() throws Exception {
        SignedInUser.signIn("13900000024");
        Activity publish = ScreenRunner.open(ScreenRunner.intent(TruckPublishActivity.class.getName()));
        // pick chooses an option by index for length, type and a third field, and the date is
        // typed straight into tv_time rather than going through its picker.
        pick(publish, R.id.ll_cc, 0);
        pick(publish, R.id.ll_cx, 1);
        pick(publish, R.id.ll_xz, 0);
        ((TextView) publish.findViewById(R.id.tv_time)).setText("2024-07-01");
        publish.findViewById(R.id.ll_start_position).performClick();
        ScreenRunner.settle();
        pickPlace(ShadowDialog.getLatestDialog());
        publish.findViewById(R.id.tv_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ScreenRunner.settle();

        BaseActivity host = hall();
        host.findViewById(R.id.lable3).performClick();
        ScreenRunner.settle();
        RecyclerView trucks = laidOut(host.findViewById(R.id.truck_recyclerview));
        View row = trucks.findViewHolderForAdapterPosition(0).itemView;
        // The list row combines the picked length and type into one label, and the details screen
        // repeats it.
        assertEquals("9.6米厢式", text(row, R.id.tv_cc_cx));
        assertEquals("2024-07-01", text(row, R.id.tv_time));
        row.findViewById(R.id.ll_item).performClick();
        Activity details = ScreenRunner.open(shadowOf(host).getNextStartedActivity());
        assertEquals("9.6米厢式", text(details.getWindow().getDecorView(), R.id.tv_cx_cc));
        details.findViewById(R.id.tv_call_phone).performClick();
        ScreenRunner.settle();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.phone_recyclerview)).performItemClick(null, 0, 0);
        assertEquals("tel:4000000001", shadowOf(details).getNextStartedActivity().getDataString());
    }

    /** The logistics hall in a plain activity, as nothing in the program hosts it. */
    static BaseActivity hall() throws Exception {
        // setup() drives the bare activity through create, start and resume so that a fragment can
        // be committed into its content view.
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // commitNow adds the hall synchronously into android.R.id.content, so its views exist on
        // return; settle then runs its pending work, such as loading the first tab.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LogisticsActivity()).commitNow();
        ScreenRunner.settle();
        return host;
    }

    /** The map of that page of the hall. */
    static View map(BaseActivity host, Class<?> page) {
        // Takes the hall as the host's first fragment and finds the page among its child fragments
        // by class; get() throws if that page has not been created, for example when its tab was
        // never opened.
        return host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().stream()
                .filter(page::isInstance).findFirst().get().getView().findViewById(R.id.source_map);
    }

    /** Taps the map just above its centre, where the camera has put the first marker's point. */
    static void tapMapCentre(View map) {
        // Sends a single ACTION_UP with no preceding ACTION_DOWN to the map's first child;
        // MotionEvent.obtain takes down time, event time, action, x, y and meta state, so on a 480
        // by 800 surface the point is (240, 399).
        View surface = ((ViewGroup) map).getChildAt(0);
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                surface.getWidth() / 2f, surface.getHeight() / 2f - 1, 0));
    }
}
