/*
 * Exercises the home tab of the main screen: its column pager, the band of product quotes, and the
 * screens its rows open. Saved preferences are cleared before each test. Some tests open
 * MainActivity directly, while others go through fromTheStart, which runs the loading screen
 * twice, first to the guide and then on to the tabs. Rows are reached through list, which picks a
 * column's RecyclerView out of the pager by its adapter class. By default list lays that view out
 * at 1080 x 1920 px so its view holders exist; phone-size tests keep the screen's own layout and
 * check reachability through ScreenRunner.
 */
package com.brilaria.yumi.apps.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.map.MapView;
import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.activity.homeactivity.AnalysisDetailActivity;
import com.brilaria.yumi.apps.activity.homeactivity.JcceDetailActivity;
import com.brilaria.yumi.apps.activity.homeactivity.PriceMapActivity;
import com.brilaria.yumi.apps.activity.homeactivity.VipDataListActivity;
import com.brilaria.yumi.apps.activity.homeactivity.VipDataListActivityTest;
import com.brilaria.yumi.apps.activity.homeactivity.WarehouseDetailActivity;
import com.brilaria.yumi.apps.activity.homeactivity.WarehouseListActivity;
import com.brilaria.yumi.apps.activity.homeactivity.VipDataPriceActivity;
import com.brilaria.yumi.apps.activity.homeactivity.VipDataPriceListActivity;
import com.brilaria.yumi.apps.activity.homeactivity.WebDetailActivity;
import com.brilaria.yumi.apps.activity.loginactivity.LoadingActivity;
import com.brilaria.yumi.apps.activity.loginactivity.LoadingActivityTest;
import com.brilaria.yumi.apps.activity.loginactivity.LoginActivity;
import com.brilaria.yumi.apps.activity.loginactivity.MainActivity;
import com.brilaria.yumi.apps.adapter.JcceDataAdapter;
import com.brilaria.yumi.apps.adapter.NewsAdapterMarketExam;
import com.brilaria.yumi.apps.adapter.NewsAdapterFour;
import com.brilaria.yumi.apps.adapter.NewsAdapterOne;
import com.brilaria.yumi.apps.adapter.NewsAdapterThree;
import com.brilaria.yumi.apps.adapter.NewsAdapterTwo;
import com.brilaria.yumi.apps.adapter.WarehouseTypeImageListAdapter;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.yumi.moudle.product.activity.ProductActivity;
import com.brilaria.zhiying.yumi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.URL;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Runs before every test, so each one starts from empty saved preferences.
     */
    @Before
    public void freshInstall() {
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).clearAll();
    }

    @Test
    public void homeTabShowsTheServersColumnsAndTheirNews() throws Exception {
        MainActivity main = (MainActivity) ScreenRunner.open(ScreenRunner.intent(MainActivity.class.getName()));
        // fragmentList.get(0) is the home tab's fragment, and its view holds the column pager.
        View home = main.fragmentList.get(0).getView();
        ViewPager columns = home.findViewById(R.id.vp_list);
        // The pager has one page per column, nine here.
        assertEquals(9, columns.getAdapter().getCount());
        // no products picked on a fresh install: the product prices are hidden with their row
        assertTrue(columns.isShown());
        // isShown is false because the band or one of its parents is not visible.
        assertFalse(home.findViewById(R.id.product2_viewpager).isShown());

        RecyclerView flash = list(columns, NewsAdapterTwo.class);
        // Column 0 is the flash news list, with three rows.
        assertEquals(3, flash.getAdapter().getItemCount());

        columns.setCurrentItem(1);
        // settle lets the newly selected column load before its list is looked up.
        ScreenRunner.settle();
        RecyclerView analysis = list(columns, NewsAdapterThree.class);
        assertEquals(2, analysis.getAdapter().getItemCount());
        // The view holder exists only because list laid the RecyclerView out.
        View row = analysis.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("玉米价格区间震荡", ((TextView) row.findViewById(R.id.analysis_title)).getText().toString());

        row.findViewById(R.id.ll_item).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(AnalysisDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("a1", detail.getStringExtra("id"));
        // The detail intent carries the row's id a1 and its zan value 3 as string extras.
        assertEquals("3", detail.getStringExtra("zan"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void atAPhonesSizeTheHomeTabShowsTheBannerTheColumnTitlesAndTwoRowsOfTheChosenColumn() throws Exception {
        MainActivity main = fromTheStart();
        View home = main.fragmentList.get(0).getView();
        Rect banner = new Rect();
        // The banner must be visibly on screen with at least 100 px of height.
        assertTrue(home.findViewById(R.id.banner).getGlobalVisibleRect(banner) && banner.height() >= 100);
        ScreenRunner.reachable(home, R.id.banner); // with its picture
        View titles = home.findViewById(R.id.vp_indicator);
        View analysisTitle = find(titles, "分析");
        // The title's height equals the indicator's, so it is shown at full height rather than
        // clipped.
        assertTrue(analysisTitle.getGlobalVisibleRect(new Rect()) && titles.getHeight() == analysisTitle.getHeight());

        analysisTitle.performClick();
        ScreenRunner.slid(home);
        ViewPager columns = home.findViewById(R.id.vp_list);
        assertEquals(1, columns.getCurrentItem());
        // false keeps the list at the size the screen gives it, so reachability is judged at a 360
        // x 640 dp phone.
        RecyclerView analysis = list(columns, NewsAdapterThree.class, false);
        View first = analysis.findViewHolderForAdapterPosition(0).itemView;
        ScreenRunner.reachable(first, R.id.ll_item, R.id.analysis_title);
        analysis.scrollBy(0, first.getHeight()); // the next row, as a finger scrolls to it
        View second = analysis.findViewHolderForAdapterPosition(1).itemView;
        ScreenRunner.reachable(second, R.id.ll_item, R.id.analysis_title);
        // The second row, reached by scrolling, opens the analysis detail too.
        second.findViewById(R.id.ll_item).performClick();
        assertEquals(AnalysisDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void atAPhonesSizeAFirstStartShowsTheColumnTitlesAndATapSwitchesTheColumn() throws Exception {
        // the guide's 进入 opens the tabs before any columns are saved: the home tab fetches them itself
        Activity guide = ScreenRunner.follow(ScreenRunner.intent(LoadingActivity.class.getName()), 1);
        guide.findViewById(R.id.tv_enter).performClick();
        // MainActivity here is the screen that the guide's enter button starts.
        MainActivity main = (MainActivity) ScreenRunner.open(shadowOf(guide).getNextStartedActivity());
        View home = main.fragmentList.get(0).getView();
        View analysisTitle = find(home.findViewById(R.id.vp_indicator), "分析");
        // The title must be drawn on screen even on this first start, with no columns saved
        // beforehand.
        assertTrue(analysisTitle.getGlobalVisibleRect(new Rect()));

        analysisTitle.performClick();
        ScreenRunner.slid(home);
        assertEquals(1, ((ViewPager) home.findViewById(R.id.vp_list)).getCurrentItem());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts as high as a phone draws them
    public void theQuoteBandShowsTheIndexProductsQuotesSideBySideInTheColourOfTheirSign() throws Exception {
        MainActivity main = fromTheStart();
        ViewPager band = main.fragmentList.get(0).getView().findViewById(R.id.product2_viewpager);
        View cells = band.getChildAt(0); // one page of three cells
        // Colours for a rising and a falling quote, compared against the text colours and the
        // arrow's pixel.
        int up = main.getResources().getColor(R.color.color_opt_gt), down = main.getResources().getColor(R.color.color_opt_lt);
        String[][] quotes = {{"玉米2409", "2410.00", "+6.0", "+0.25%"}, {"淀粉2409", "2830.00", "-4.0", "-0.14%"}};
        int[][] ids = {{R.id.product_01, R.id.tv_product_1, R.id.tv_pro_open_1, R.id.tv_pro_rate_1, R.id.tv_pro_ratechange_1, R.id.img_homepro_direction_1},
                {R.id.product_02, R.id.tv_product_2, R.id.tv_pro_open_2, R.id.tv_pro_rate_2, R.id.tv_pro_ratechange_2, R.id.img_homepro_direction_2}};
        for (int cell = 0; cell < 2; cell++) {
            // reachable checks each of the cell's six views.
            ScreenRunner.reachable(cells, ids[cell]);
            View box = cells.findViewById(ids[cell][0]);
            // With a band of width W, each cell is W / 3 wide and cell n starts at n times that
            // width, within one pixel.
            assertEquals(band.getWidth() / 3f, box.getWidth(), 1); // a third of the band each, side by side
            assertEquals(cell * box.getWidth(), box.getLeft(), 1);
            for (int i = 1; i < 5; i++) {
                TextView shown = cells.findViewById(ids[cell][i]);
                // ids 1 to 4 line up with quotes 0 to 3: name, price, change and rate.
                assertEquals(quotes[cell][i - 1], shown.getText().toString());
                if (i > 1) { // the price, the change and its rate in the colour of its sign
                    // Cell 0 shows +6.0 and so takes the rising colour; cell 1 shows -4.0 and
                    // takes the falling one; the name at i = 1 is not checked for colour.
                    assertEquals(cell == 0 ? up : down, shown.getCurrentTextColor());
                }
            }
            Bitmap arrow = ((BitmapDrawable) ((ImageView) cells.findViewById(ids[cell][5])).getDrawable()).getBitmap();
            // The arrow's bitmap is sampled at its centre pixel, which must be exactly the sign's
            // colour.
            assertEquals(cell == 0 ? up : down, arrow.getPixel(arrow.getWidth() / 2, arrow.getHeight() / 2)); // the arrow too
        }
    }

    @Test
    public void aTapOnEachQuoteOfTheBandOpensItsQuoteAndItsContractSheet() throws Exception {
        MainActivity main = fromTheStart();
        View cells = ((ViewPager) main.fragmentList.get(0).getView().findViewById(R.id.product2_viewpager)).getChildAt(0);
        String[][] quotes = {{"c2409", "玉米2409"}, {"cs2409", "淀粉2409"}};
        int[] ids = {R.id.product_01, R.id.product_02};
        for (int cell = 0; cell < 2; cell++) {
            // Each tap's intent is taken off the queue before the next cell is tapped.
            cells.findViewById(ids[cell]).performClick();
            Intent quote = shadowOf(main).getNextStartedActivity();
            assertEquals(ProductActivity.class.getName(), quote.getComponent().getClassName());
            Activity product = ScreenRunner.open(quote);
            // The product screen's title is the name, then a space, then the code: 玉米2409 c2409
            // for the first cell.
            assertEquals(quotes[cell][1] + " " + quotes[cell][0], ((TextView) product.findViewById(R.id.tv_product_name)).getText().toString());
            product.findViewById(R.id.tv_instrument_info).performClick(); // 合约详情
            Activity sheet = ScreenRunner.open(shadowOf(product).getNextStartedActivity());
            // The contract sheet's title is the fixed string shown, followed by a space and the
            // product name.
            assertEquals("大连商品交易所 " + quotes[cell][1], ((TextView) sheet.findViewById(R.id.text_title)).getText().toString());
        }
    }

    /** From the program's start: the first start shows the guide, the next one keeps the start-up data and opens the tabs. */
    private static MainActivity fromTheStart() throws Exception {
        // First start: follows the loading screen one step to the guide and taps its enter button.
        ScreenRunner.follow(ScreenRunner.intent(LoadingActivity.class.getName()), 1).findViewById(R.id.tv_enter).performClick();
        Activity loading = ScreenRunner.open(ScreenRunner.intent(LoadingActivity.class.getName()));
        // startedWithin waits up to 6000 for the second loading screen to start its next screen,
        // which is opened and cast to MainActivity.
        return (MainActivity) ScreenRunner.open(LoadingActivityTest.startedWithin(loading, 6000));
    }

    @Test
    public void aFlashNewsItemIsSharedAsAPicture() throws Exception {
        MainActivity main = (MainActivity) ScreenRunner.open(ScreenRunner.intent(MainActivity.class.getName()));
        ViewPager columns = main.fragmentList.get(0).getView().findViewById(R.id.vp_list);
        // Taps the share button of the first flash row; settle runs before the started intent is
        // read.
        list(columns, NewsAdapterTwo.class).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.news_share).performClick();
        ScreenRunner.settle();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT, and that intent's type is a PNG
        // image.
        assertEquals("image/png", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void exchangeColumnOpensTheExchangeNotice() throws Exception {
        MainActivity main = (MainActivity) ScreenRunner.open(ScreenRunner.intent(MainActivity.class.getName()));
        ViewPager columns = main.fragmentList.get(0).getView().findViewById(R.id.vp_list);
        // Column 3 is the exchange column, listed by a JcceDataAdapter with two rows.
        columns.setCurrentItem(3);
        ScreenRunner.settle();
        RecyclerView exchange = list(columns, JcceDataAdapter.class);
        assertEquals(2, exchange.getAdapter().getItemCount());

        exchange.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(JcceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping row 1 passes that row's id, j2.
        assertEquals("j2", detail.getStringExtra("id"));
        String notice = ScreenRunner.dump(ScreenRunner.open(detail));
        // The dump is passed as the assertion message, so a failure prints the whole screen.
        assertTrue(notice, notice.contains("\"新增交割仓库\""));
    }

    @Test
    public void vipColumnOpensReportClassesAndPriceTablesOnlyWhenSignedIn() throws Exception {
        MainActivity main = (MainActivity) ScreenRunner.open(ScreenRunner.intent(MainActivity.class.getName()));
        ViewPager columns = main.fragmentList.get(0).getView().findViewById(R.id.vp_list);
        // Column 4 lists the VIP classes, three rows.
        columns.setCurrentItem(4);
        ScreenRunner.settle();
        RecyclerView classes = list(columns, NewsAdapterOne.class);
        assertEquals(3, classes.getAdapter().getItemCount());

        classes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_items_vip).performClick();
        Intent reports = shadowOf(main).getNextStartedActivity();
        assertEquals(VipDataListActivity.class.getName(), reports.getComponent().getClassName());
        // Row 0 opens its report list with classId 1 even though no one is signed in.
        assertEquals("1", reports.getStringExtra("classId"));

        View prices = classes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_items_vip);
        prices.performClick();
        // Row 1 sends a user who is not signed in to the login screen first.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the port stocks are for VIP users: one whose paid account is bound
        SignedInUser.signIn("13877770001");
        VipDataListActivityTest.bindPaid("13877770001", "2099-12-31");
        prices.performClick();
        Intent tables = shadowOf(main).getNextStartedActivity();
        assertEquals(VipDataPriceListActivity.class.getName(), tables.getComponent().getClassName());
        // The tiles list is laid out at exactly 1080 x 1920 px so its first view holder exists.
        RecyclerView tiles = ScreenRunner.open(tables).findViewById(R.id.price_list_recyclerview);
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1080, 1920);
        tiles.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_img).performClick();
        // The table screen is started by the tiles' own activity, taken from the list's context,
        // not by main.
        Intent table = shadowOf((android.app.Activity) tiles.getContext()).getNextStartedActivity();
        assertEquals(VipDataPriceActivity.class.getName(), table.getComponent().getClassName());
        assertEquals("21", table.getStringExtra("id"));
        String screen = ScreenRunner.dump(ScreenRunner.open(table));
        // The table screen lists both ports.
        assertTrue(screen, screen.contains("\"大连港\"") && screen.contains("\"锦州港\""));
    }

    @Test
    public void priceColumnShowsTheHomeMapAndOpensThePriceMapAndAPricesDetail() throws Exception {
        MainActivity main = (MainActivity) ScreenRunner.open(ScreenRunner.intent(MainActivity.class.getName()));
        ViewPager columns = main.fragmentList.get(0).getView().findViewById(R.id.vp_list);
        // Column 6 holds the prices, with a header row for the map ahead of them.
        columns.setCurrentItem(6);
        ScreenRunner.settle();
        RecyclerView prices = list(columns, NewsAdapterFour.class);
        assertEquals(7, prices.getAdapter().getItemCount()); // a header and the six prices
        // Row 5 opens the price map; row 1 then opens a price's detail with infoId 1.
        prices.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.ll_item).performClick();
        assertEquals(PriceMapActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        prices.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_item).performClick();
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("infoId"));
        ScreenRunner.settle(); // the header: the map shown at home, with its prices' markers and their time
        View header = prices.findViewHolderForAdapterPosition(0).itemView;
        MapView map = header.findViewById(R.id.home_baidu_map);
        assertEquals("2024-06-01", ((TextView) header.findViewById(R.id.home_tv_time)).getText().toString());
        // The map is centred at latitude 45.7, within 0.01.
        assertEquals(45.7, map.getMap().getMapStatus().target.latitude, 0.01);
        Canvas drawn = new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888));
        map.getChildAt(0).draw(drawn);
        // Each marker drawn adds one blue_circle entry to the canvas description, so splitting on
        // it gives markers + 1 parts: 3 parts means 2 markers.
        assertEquals(3, shadowOf(drawn).getDescription().split("drawable/blue_circle").length); // 哈尔滨库点, 绥化库点
        assertFalse(map.getChildAt(3).isShown()); // no zoom buttons
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void warehouseColumnListsTheOpenWarehousesOfAType() throws Exception {
        MainActivity main = (MainActivity) ScreenRunner.open(ScreenRunner.intent(MainActivity.class.getName()));
        View home = main.fragmentList.get(0).getView();
        ViewPager columns = home.findViewById(R.id.vp_list);
        columns.setCurrentItem(5);
        ScreenRunner.slid(home);
        // false leaves the list as the screen laid it out, so each type's picture is checked at a
        // phone's size.
        RecyclerView types = list(columns, WarehouseTypeImageListAdapter.class, false);
        assertEquals(2, types.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) { // each type row shows its picture, with a size on a phone's screen
            ScreenRunner.reachable(types.findViewHolderForAdapterPosition(i).itemView, R.id.wh_type_item, R.id.wh_type_img);
        }

        types.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wh_type_item).performClick();
        Intent kind = shadowOf(main).getNextStartedActivity();
        assertEquals(WarehouseListActivity.class.getName(), kind.getComponent().getClassName());
        // getIntExtra falls back to 0, so 5 can only come from the row's extra.
        assertEquals(5, kind.getIntExtra("warehouseTypeId", 0));
        WarehouseListActivity warehouses = (WarehouseListActivity) ScreenRunner.open(kind);
        String screen = ScreenRunner.dump(warehouses);
        assertTrue(screen, screen.contains("\"交割仓库\"") && screen.contains("\"大连北库\""));
        // A warehouse that is not in use must be left out of the list.
        assertTrue(screen, !screen.contains("停用库"));

        // The tap goes to the parent of the text view that shows the depot's name.
        View depot = find(warehouses.getWindow().getDecorView(), "大连北库");
        ((View) depot.getParent()).performClick();
        Intent detail = shadowOf(warehouses).getNextStartedActivity();
        assertEquals(WarehouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        String card = ScreenRunner.dump(ScreenRunner.open(detail));
        // The detail card shows the depot's address and phone number.
        assertTrue(card, card.contains("\"港湾路1号\"") && card.contains("\"0411-1000\""));
    }

    @Test
    public void anOpenSurveyShowsItsPageAndAFinishedOneOpensItsResults() throws Exception {
        MainActivity main = (MainActivity) ScreenRunner.open(ScreenRunner.intent(MainActivity.class.getName()));
        ViewPager columns = main.fragmentList.get(0).getView().findViewById(R.id.vp_list);
        columns.setCurrentItem(8);
        ScreenRunner.settle();
        // Column 8 lists surveys: row 0 is still open and row 1 is finished.
        RecyclerView surveys = list(columns, NewsAdapterMarketExam.class);
        assertEquals(2, surveys.getAdapter().getItemCount());
        String url = shadowOf((WebView) surveys.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.web_market_item)).getLastLoadedUrl();
        // Robolectric's WebView does not fetch pages, so the page at the URL the row loaded is
        // fetched here and read whole as UTF-8.
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page, page.contains("今年您的玉米种植面积比去年") && page.contains("value=\"持平\""));

        surveys.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_complete_item).performClick();
        Intent results = shadowOf(main).getNextStartedActivity();
        assertEquals(WebDetailActivity.class.getName(), results.getComponent().getClassName());
        // The finished survey opens WebDetailActivity with its id s2.
        assertEquals("s2", results.getStringExtra("id"));
    }

    /** The shown text view with that text. */
    static View find(View view, String text) {
        // contentEquals compares characters only, so a styled text with the same characters
        // matches too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Searches depth first, children in order; the first match is returned, and null when
        // nothing in the tree matches.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The column pager's list whose rows that adapter makes, laid out. */
    static RecyclerView list(ViewPager pager, Class<?> rows) {
        // Lays the list out tall by default.
        return list(pager, rows, true);
    }

    /** The column pager's list whose rows that adapter makes, laid out tall or as the screen lays it out. */
    static RecyclerView list(ViewPager pager, Class<?> rows, boolean tall) {
        // Only the pager's direct children are searched, and a ViewPager keeps children only for
        // pages near the current one, so a column is made current before its list is looked up.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child instanceof RecyclerView && rows.isInstance(((RecyclerView) child).getAdapter())) {
                RecyclerView rv = (RecyclerView) child;
                if (!tall) {
                    return rv;
                }
                // Exact 1080 x 1920 px specs followed by a layout make the RecyclerView create and
                // bind holders for the rows that fit, so findViewHolderForAdapterPosition can
                // return them.
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1080, 1920);
                return rv;
            }
        }
        // When no list matches, the test fails and names the adapter class.
        throw new AssertionError("no list of " + rows.getSimpleName());
    }
}
