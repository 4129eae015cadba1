/*
 * Exercises bargaining between traders over shared fixture offers, switching the signed-in trader
 * with SpotTrader.signIn partway through so that one side acts and the other then checks what it
 * sees. Most tests reach a thread through the talks list, using talks(), rows() and chat().
 * counter() sends a counter-offer from a thread's chat, deal() presses 成交 and confirms it, and
 * refusedDeal() expects a given toast and no started activity. Several tests wrap their work in
 * SpotTrader.keep and run the Runnable it returns in a finally block, so that step runs even when
 * an assertion fails.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Bargaining: the trader's talks, a talk's messages and a counter-offer, and the bargains on an offer. */
@RunWith(RobolectricTestRunner.class)
public class ChatGoodsActivityTest {

    @Test
    public void theSellerAnswersABargainWithACounterOffer() throws Exception {
        SpotTrader.signIn("13822220021", "T2002");
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        Activity info = MyInfoActivityTest.from(goods, R.id.ll_my_info, MyInfoActivity.class);
        Activity talks = MyInfoActivityTest.from(info, R.id.ll_talk, TalkGoodsActivity.class);
        ListView list = ((PullToRefreshListView) talks.findViewById(R.id.order_pulltorefreshlayout)).getRefreshableView();
        View row = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list); // the first bargain
        assertEquals("2650", MyInfoActivityTest.text(row, R.id.tv_price));
        assertEquals("2600", MyInfoActivityTest.text(row, R.id.tv_tcf_price));
        Activity chat = MyInfoActivityTest.from(talks, row.findViewById(R.id.ll_item_top), ChatGoodsActivity.class);
        RecyclerView messages = chat.findViewById(R.id.recyclerview_chat);
        // The message count is taken before the counter-offer so that the final check can expect
        // exactly one more.
        int before = messages.getAdapter().getItemCount();
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_deal).getVisibility());
        chat.findViewById(R.id.tv_xs).performClick();
        // The first confirm is made with the price field empty and must be refused with a toast;
        // the test then types the price into the latest dialog and confirms again.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入议价价格!", ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_price)).setText("2630");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ScreenRunner.settle();
        // The adapter checked is the one of the chat opened before the send, so the chat is
        // expected to add the sent message to its own list.
        assertEquals(before + 1, messages.getAdapter().getItemCount());
    }

    @Test
    public void eachBargainChatShowsItsOwnThread() throws Exception {
        SpotTrader.signIn("13822220028", "T3003"); // T3003 and T1001 each bargain on T2002's offer g1
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        ChatGoodsActivity chat = firstChat(goods);
        // chat.data is read directly: the thread must hold only its own single bargain, not the
        // other trader's bargain on the same offer g1.
        assertEquals(1, chat.data.size());
        assertEquals("2600", chat.data.get(0).getPrice());
        SpotTrader.signIn("13822220029", "T2002");
        chat = firstChat(ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()))); // T1001's, the newest
        assertEquals(1, chat.data.size());
        // 2712 is T1001's price, so T2002's first talk is that thread and not T3003's 2600.
        assertEquals("2712", chat.data.get(0).getPrice());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aFingerOnTheOfferAtATalkRowsTopOpensThatRowsThread() throws Exception {
        SpotTrader.signIn("13822220021", "T2002"); // his newest talk: T1001's bargain y2 of 2712 on his offer g1
        Activity talks = talks();
        ListView list = rows(talks);
        // The first data row sits at list position getHeaderViewsCount(); subtracting
        // getFirstVisiblePosition() turns that into an index among the laid-out children. For
        // example, one header with nothing scrolled gives child 1. Unlike getView, this reads the
        // row actually laid out on the fixed-size screen.
        View row = list.getChildAt(list.getHeaderViewsCount() - list.getFirstVisiblePosition());
        assertEquals("2712", MyInfoActivityTest.text(row, R.id.tv_tcf_price));
        ScreenRunner.reachable(row, R.id.ll_item_top); // the offer's number, price, times, place and 卖单, on the phone's screen
        // ScreenRunner.tap is used on the laid-out row rather than performClick on a freshly
        // inflated copy.
        ScreenRunner.tap(row.findViewById(R.id.ll_item_top));
        // The started intent is only inspected, not opened; its extras id, commodityId and create
        // must name bargain y2, offer g1 and trader T1001.
        android.content.Intent chat = org.robolectric.Shadows.shadowOf(talks).getNextStartedActivity();
        assertEquals(ChatGoodsActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("y2 g1 T1001", chat.getStringExtra("id") + " " + chat.getStringExtra("commodityId") + " " + chat.getStringExtra("create"));
    }

    @Test
    public void theBargainerAnswersTheSellersCounterOfferAndEachSideSeesWhoWroteWhat() throws Exception {
        SpotTrader.signIn("13822220021", "T2002");
        Activity talks = talks();
        counter(talks, rows(talks).getAdapter().getCount() - 1, "2720"); // on T3003's bargain of 2600
        SpotTrader.signIn("13822220028", "T3003");
        talks = talks();
        // Row 0 of T3003's talks is expected to be the newest message, T2002's 2720 counter-offer.
        View answer = rows(talks).getAdapter().getView(0, null, rows(talks));
        assertEquals("2720", MyInfoActivityTest.text(answer, R.id.tv_tcf_price));
        assertEquals("**02", MyInfoActivityTest.text(answer, R.id.tv_tcf)); // written by T2002
        // The thread is expected to hold three entries: the 2600 bargain, the 2720 counter-offer
        // and the new 2700.
        assertEquals(3, counter(talks, 0, "2700").data.size());
        SpotTrader.signIn("13822220021", "T2002");
        ListView list = rows(talks());
        assertEquals("**03", MyInfoActivityTest.text(list.getAdapter().getView(0, null, list), R.id.tv_tcf)); // T3003's 2700
        View own = list.getAdapter().getView(1, null, list);
        // Three fields are joined with spaces so that one assertion reports all of them together
        // when it fails.
        assertEquals("2720 我方 未读（待对方同意后生效）", MyInfoActivityTest.text(own, R.id.tv_tcf_price) + " " + MyInfoActivityTest.text(own, R.id.tv_tcf)
                + " " + MyInfoActivityTest.text(own, R.id.tv_state));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aBargainMadeBeforeAnEditReadsOutdatedAndANewOneIsDealtAtItsPrice() throws Exception {
        // keep is given the stores this test writes to: the offer through the edit, the bargains
        // and the contract from the deal.
        Runnable restore = SpotTrader.keep("goods-commodities", "goods-bargains", "goods-contracts");
        try {
            SpotTrader.signIn("13822220021", "T2002"); // edits g1, on which T3003 bargained 2600
            Activity talks = talks();
            // The chat is opened before the edit and kept, so the later 成交 on it comes from a
            // screen that still shows the old terms.
            Activity open = chat(talks, rows(talks).getAdapter().getCount() - 1);
            assertTrue(open.findViewById(R.id.tv_deal).isShown());
            // The edit screen is opened with the string 2650, the price the first test reads for
            // g1 in the talks.
            Activity edit = GoodsUpdateEntryActivityTest.open("2650");
            ((EditText) edit.findViewById(R.id.et_price)).setText("2640");
            ((EditText) edit.findViewById(R.id.et_hkbz)).setText("提货前付清"); // taken at the warehouse
            ((EditText) edit.findViewById(R.id.et_cknl)).setText("500");
            GoodsEntryActivityTest.pick(edit, R.id.ll_invoice, R.id.tv_two);
            // settle is called before the first holder of the warehouse RecyclerView is read.
            ScreenRunner.settle();
            // findViewHolderForAdapterPosition gives a holder only for a row that has been laid
            // out, which the fixed-size screen set by @Config allows.
            View warehouse = ((RecyclerView) edit.findViewById(R.id.recy_address)).findViewHolderForAdapterPosition(0).itemView;
            ((EditText) warehouse.findViewById(R.id.et_ware_name)).setText("北港一号库");
            ((EditText) warehouse.findViewById(R.id.et_address_name)).setText("北港路1号");
            GoodsUpdateEntryActivityTest.submit(edit);
            refusedDeal(open, "商品信息已被修改，此条议价已失效"); // 成交 on the chat opened before the edit
            talks = talks();
            // T3003's thread is the last adapter row of the seller's talks, so the count minus one
            // picks it.
            int first = rows(talks).getAdapter().getCount() - 1;
            assertEquals("商品信息已被修改，此条议价已失效", MyInfoActivityTest.text(rows(talks).getAdapter().getView(first, null, rows(talks)), R.id.tv_state));
            SpotTrader.signIn("13822220028", "T3003");
            talks = talks();
            assertEquals("商品信息已被修改，此条议价已失效", MyInfoActivityTest.text(rows(talks).getAdapter().getView(0, null, rows(talks)), R.id.tv_state));
            // The two entries expected are the outdated 2600 and the new 2630.
            assertEquals(2, counter(talks, 0, "2630").data.size()); // he bargains again, on the new terms
            ListView list = rows(talks());
            // With the new bargain now on row 0, the outdated state is looked for one row down.
            assertEquals("商品信息已被修改，此条议价已失效", MyInfoActivityTest.text(list.getAdapter().getView(1, null, list), R.id.tv_state));
            SpotTrader.signIn("13822220021", "T2002");
            talks = talks();
            ChatGoodsActivity chat = chat(talks, 0);
            // The thread's newest bargain is its last entry, and it must be the 2630 made on the
            // new terms.
            assertEquals("2630", chat.data.get(chat.data.size() - 1).getPrice());
            assertTrue(chat.findViewById(R.id.tv_deal).isShown());
            deal(chat);
            Activity contract = ScreenRunner.open(org.robolectric.Shadows.shadowOf(chat).getNextStartedActivity());
            String text = page(contract.findViewById(R.id.view_contract));
            // The page is passed as the assertion message, so a failure prints the whole contract
            // text.
            assertTrue(text, text.contains("2630元/吨"));
        } finally {
            restore.run();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void setInvalidShowsOnlyForOnesOwnNewestOpenBargain() throws Exception {
        SpotTrader.signIn("13822220021", "T2002");
        Activity talks = talks();
        ListView list = rows(talks);
        Activity chat = chat(talks, list.getAdapter().getCount() - 1);
        assertFalse(chat.findViewById(R.id.tv_set_lose_efficacy).isShown()); // T3003's bargain is the newest
        SpotTrader.signIn("13822220028", "T3003");
        // Signed in as T3003, whose own bargain is the newest in that thread, the button is shown.
        assertTrue(firstChat(ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()))).findViewById(R.id.tv_set_lose_efficacy).isShown());
        ChatGoodsActivity mine = counter(talks(), 0, "2610"); // 设为失效 makes his newest, the counter-offer, invalid
        mine.findViewById(R.id.tv_set_lose_efficacy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();
        assertEquals("设置成功!", ShadowToast.getTextOfLatestToast());
        // Once set invalid, the bargain is no longer open, so the button hides on the same chat
        // without reopening it.
        assertFalse(mine.findViewById(R.id.tv_set_lose_efficacy).isShown());
        RecyclerView messages = mine.findViewById(R.id.recyclerview_chat);
        assertEquals("未读（待对方同意后生效）", MyInfoActivityTest.text(messages.findViewHolderForAdapterPosition(0).itemView, R.id.tv_me_is_yx));
        // Position 0 keeps its waiting state, and only position 1, the 2610 just sent, turns 无效.
        assertEquals("无效", MyInfoActivityTest.text(messages.findViewHolderForAdapterPosition(1).itemView, R.id.tv_me_is_yx));
        View own = messages.findViewHolderForAdapterPosition(1).itemView; // 2610 元/吨: the unit on the price's line, right after it
        // Joining right,top of the price and left,top of the unit into one string checks in a
        // single assertion that they touch and share a line.
        assertEquals(own.findViewById(R.id.tv_me_price).getRight() + "," + own.findViewById(R.id.tv_me_price).getTop(),
                own.findViewById(R.id.tv_me_dan_wei).getLeft() + "," + own.findViewById(R.id.tv_me_dan_wei).getTop());
        SpotTrader.signIn("13822220021", "T2002"); // the other side sees the withdrawn 2610 as 无效, with no 成交
        talks = talks();
        int first = rows(talks).getAdapter().getCount() - 1;
        ChatGoodsActivity theirs = chat(talks, first);
        messages = theirs.findViewById(R.id.recyclerview_chat);
        // The last entry, at data.size() - 1, is the withdrawn 2610, shown in the other side's
        // tv_is_yx field rather than tv_me_is_yx.
        assertEquals("无效", MyInfoActivityTest.text(messages.findViewHolderForAdapterPosition(theirs.data.size() - 1).itemView, R.id.tv_is_yx));
        assertEquals(View.GONE, theirs.findViewById(R.id.tv_deal).getVisibility());
        refusedDeal(chat, "此条议价已失效"); // 成交 on the chat opened before the withdrawal
        assertEquals(theirs.data.size() + 1, counter(talks, first, "2620").data.size()); // and a new bargain is taken
    }

    /** The trader's talks, opened from the goods screen. */
    private static Activity talks() throws Exception {
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        return MyInfoActivityTest.from(MyInfoActivityTest.from(goods, R.id.ll_my_info, MyInfoActivity.class), R.id.ll_talk, TalkGoodsActivity.class);
    }

    private static ListView rows(Activity talks) {
        // The rows live in the ListView wrapped by PullToRefreshListView, which getRefreshableView
        // returns.
        return ((PullToRefreshListView) talks.findViewById(R.id.order_pulltorefreshlayout)).getRefreshableView();
    }

    /** The chat of that row of the talks, where the trader then sends a counter-offer of that price. */
    private static ChatGoodsActivity counter(Activity talks, int row, String price) throws Exception {
        ChatGoodsActivity chat = chat(talks, row);
        chat.findViewById(R.id.tv_xs).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_price)).setText(price);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // settle runs after the confirm, so the returned chat's data already holds the
        // counter-offer when callers count it.
        ScreenRunner.settle();
        return chat;
    }

    /** The chat that a tap on that row of the talks opens. */
    private static ChatGoodsActivity chat(Activity talks, int row) throws Exception {
        ListView list = rows(talks);
        // getView builds a fresh row with no convert view, so this works without the list being
        // laid out.
        return (ChatGoodsActivity) MyInfoActivityTest.from(talks, list.getAdapter().getView(row, null, list).findViewById(R.id.ll_item_top), ChatGoodsActivity.class);
    }

    /** 成交 on the chat, confirmed in its dialog. */
    private static void deal(Activity chat) throws Exception {
        chat.findViewById(R.id.tv_deal).performClick();
        // settle is called before getLatestDialog, so any work the 成交 click starts has run before
        // the confirm dialog is looked up.
        ScreenRunner.settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ScreenRunner.settle();
    }

    /** 成交 on the chat, confirmed, is refused with that message and makes no contract. */
    private static void refusedDeal(Activity chat, String message) throws Exception {
        deal(chat);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity removes the intent it returns, so an earlier start still queued
        // on this chat would also make this check fail.
        assertEquals(null, org.robolectric.Shadows.shadowOf(chat).getNextStartedActivity());
    }

    /** The chat of the first row of the trader's talks, opened from the goods screen. */
    private static ChatGoodsActivity firstChat(Activity goods) throws Exception {
        Activity talks = MyInfoActivityTest.from(MyInfoActivityTest.from(goods, R.id.ll_my_info, MyInfoActivity.class), R.id.ll_talk, TalkGoodsActivity.class);
        return chat(talks, 0);
    }

    @Test
    public void theBargainsOnAnOfferAreListedFromItsDetails() throws Exception {
        SpotTrader.signIn("13822220022", "T2002");
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        Activity details = MyInfoActivityTest.from(goods, GoodsDetailsActivityTest.row(goods.findViewById(R.id.order_recyclerview), 0), GoodsDetailsActivity.class);
        Activity bargains = MyInfoActivityTest.from(details, R.id.tv_yj, BargainingListActivity.class);
        ListView list = ((PullToRefreshListView) bargains.findViewById(R.id.order_reply_pulltorefreshlayout)).getRefreshableView();
        // The last row holds the offer's first bargain, T3003's 2600.
        View first = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals("2600", MyInfoActivityTest.text(first, R.id.tv_tcf_price));
    }

    @Test
    public void theSellerAcceptsTheBuyersNewestBargain() throws Exception {
        SpotTrader.signIn("13822220023", "T3003");
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        Activity details = MyInfoActivityTest.from(goods, GoodsDetailsActivityTest.row(goods.findViewById(R.id.order_recyclerview), 0), GoodsDetailsActivity.class);
        // settle is called before getLatestDialog, so the price dialog opened by btn_yj is the one
        // found.
        details.findViewById(R.id.btn_yj).performClick();
        ScreenRunner.settle();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_price)).setText("2620");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ScreenRunner.settle();
        SpotTrader.signIn("13822220021", "T2002");
        goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        Activity talks = MyInfoActivityTest.from(MyInfoActivityTest.from(goods, R.id.ll_my_info, MyInfoActivity.class), R.id.ll_talk, TalkGoodsActivity.class);
        ListView list = ((PullToRefreshListView) talks.findViewById(R.id.order_pulltorefreshlayout)).getRefreshableView();
        assertEquals("卖单", MyInfoActivityTest.text(list.getAdapter().getView(0, null, list), R.id.tv_buy_sale)); // a bargain on a sale offer
        ChatGoodsActivity chat = chat(talks, 0);
        assertEquals("2620", chat.data.get(chat.data.size() - 1).getPrice()); // the newest bargain comes last
        assertEquals(View.VISIBLE, chat.findViewById(R.id.tv_deal).getVisibility());
        deal(chat); // the contract to be signed
        android.content.Intent contract = org.robolectric.Shadows.shadowOf(chat).getNextStartedActivity();
        assertEquals(ChdContractDetailActivity.class.getName(), contract.getComponent().getClassName());
        // The price reaches the contract screen as an intent extra, and is checked here without
        // opening that screen.
        assertEquals("2620", contract.getStringExtra("price"));
    }

    @Test
    public void aNewBargainConfirmedByTheOffersTraderMakesTheWholeContract() throws Exception {
        Runnable restore = SpotTrader.keep("goods-contracts", "goods-bargains");
        try {
            SpotTrader.signIn("13822220025", "T3003"); // sells into T2002's buy offer g3, in a thread of its own
            Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
            // ll_top_buy switches the goods list to buy offers, so row 0 of the details list is
            // g3.
            goods.findViewById(R.id.ll_top_buy).performClick();
            ScreenRunner.settle();
            Activity details = MyInfoActivityTest.from(goods, GoodsDetailsActivityTest.row(goods.findViewById(R.id.order_recyclerview), 0), GoodsDetailsActivity.class);
            details.findViewById(R.id.btn_yj).performClick();
            ScreenRunner.settle();
            // The dialog's WebView holds the offer's contract text, read through page().
            String offer = page(ShadowDialog.getLatestDialog().findViewById(R.id.web_view));
            assertTrue(offer, offer.contains("卖方（甲方）：三和贸易") && offer.contains("买方（乙方）：金穗粮业") && offer.contains("800吨")
                    && offer.contains("货物：2023年黄玉米，")); // the goods named once
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick(); // the offer's contract text
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_next).performClick(); // bank account and address on file
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_price)).setText("2680");
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
            ScreenRunner.settle();

            SpotTrader.signIn("13822220021", "T2002");
            goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
            Activity talks = MyInfoActivityTest.from(MyInfoActivityTest.from(goods, R.id.ll_my_info, MyInfoActivity.class), R.id.ll_talk, TalkGoodsActivity.class);
            ListView list = ((PullToRefreshListView) talks.findViewById(R.id.order_pulltorefreshlayout)).getRefreshableView();
            assertEquals("买单", MyInfoActivityTest.text(list.getAdapter().getView(0, null, list), R.id.tv_buy_sale)); // on a buy offer
            ChatGoodsActivity chat = chat(talks, 0);
            assertEquals(chat.data.get(0).getId(), chat.getIntent().getStringExtra("id")); // the thread is its first bargain's own id
            deal(chat);
            Activity contract = ScreenRunner.open(org.robolectric.Shadows.shadowOf(chat).getNextStartedActivity());
            assertEquals(ChdContractDetailActivity.class, contract.getClass());
            assertEquals("T3003", contract.getIntent().getStringExtra("partyAId")); // the seller
            assertEquals("0", contract.getIntent().getStringExtra("goodtype")); // of a buy offer
            String text = page(contract.findViewById(R.id.view_contract));
            // The contract number is matched as HT followed by seven digits; (?s) lets . cross the
            // page's line breaks.
            assertTrue(text, text.matches("(?s).*合同编号：HT\\d{7}.*") && text.contains("2680元/吨") && text.contains("800吨"));
            // The talks are reopened from the same goods screen, after the confirm.
            ListView confirmed = ((PullToRefreshListView) MyInfoActivityTest.from(MyInfoActivityTest.from(goods, R.id.ll_my_info, MyInfoActivity.class),
                    R.id.ll_talk, TalkGoodsActivity.class).findViewById(R.id.order_pulltorefreshlayout)).getRefreshableView();
            assertEquals("无效", MyInfoActivityTest.text(confirmed.getAdapter().getView(0, null, confirmed), R.id.tv_state)); // the talks open after a confirm
            SpotTrader.signIn("13822220025", "T3003");
            counter(talks(), 0, "2690");
            assertEquals("此条议价已成交", ShadowToast.getTextOfLatestToast()); // no bargain after the confirm
        } finally {
            restore.run();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aConfirmedBargainClosesItsOfferSoNoOtherConfirmOrDirectPurchaseSellsItAgain() throws Exception {
        Runnable restore = SpotTrader.keep("goods-commodities", "goods-bargains", "goods-contracts");
        try {
            SpotTrader.signIn("13822220028", "T3003"); // opens T2002's offer g1 while it is on sale
            Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
            // The details are opened while g1 is on sale and kept for the 直接采购 step at the end.
            Activity details = MyInfoActivityTest.from(goods, GoodsDetailsActivityTest.row(goods.findViewById(R.id.order_recyclerview), 0), GoodsDetailsActivity.class);
            SpotTrader.signIn("13822220021", "T2002"); // confirms T3003's 2600 with T1001's 2712 open on the same offer
            Activity talks = talks();
            Activity other = chat(talks, 0);
            Activity chat = chat(talks, rows(talks).getAdapter().getCount() - 1);
            // Both chats are opened before either deal, so the second deal comes from a screen
            // that still shows g1 for sale.
            for (Activity thread : new Activity[] {chat, other}) {
                deal(thread);
            }
            assertEquals("该商品已下架", ShadowToast.getTextOfLatestToast()); // T1001's thread refused
            assertEquals(ChdContractDetailActivity.class.getName(), org.robolectric.Shadows.shadowOf(chat).getNextStartedActivity().getComponent().getClassName());
            assertEquals(null, org.robolectric.Shadows.shadowOf(other).getNextStartedActivity()); // the one contract, T3003's
            goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
            assertEquals(1, ((RecyclerView) goods.findViewById(R.id.order_recyclerview)).getAdapter().getItemCount()); // g2 alone on sale
            SpotTrader.signIn("13822220028", "T3003"); // 直接采购 on the details opened before
            // Toasts are reset so that the check below reads only this purchase's toast, not the
            // earlier refusal with the same text.
            ShadowToast.reset();
            details.findViewById(R.id.tv_trade_commit).performClick();
            ScreenRunner.settle();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_next).performClick();
            ScreenRunner.settle();
            assertEquals("该商品已下架", ShadowToast.getTextOfLatestToast());
            RecyclerView deals = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName())).findViewById(R.id.history_recyclerview);
            assertEquals(2, deals.getAdapter().getItemCount()); // the seeded HT2024002 and the one contract of g1
            // The holder is created and bound by hand for position 0, the newest deal, without
            // laying the list out.
            RecyclerView.ViewHolder newest = deals.getAdapter().createViewHolder(deals, 0);
            deals.getAdapter().bindViewHolder(newest, 0);
            assertEquals("2600", MyInfoActivityTest.text(newest.itemView, R.id.tv_price)); // at T3003's bargain
        } finally {
            restore.run();
        }
    }

    @Test
    public void aSoldOfferTakesNoBargainFromTheChatOrTheDetailsOpenedBeforeItsSale() throws Exception {
        SpotTrader.signIn("13822220028", "T3003"); // opens his thread and the details of T2002's offer g1 while it is on sale
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        Activity details = MyInfoActivityTest.from(goods, GoodsDetailsActivityTest.row(goods.findViewById(R.id.order_recyclerview), 0), GoodsDetailsActivity.class);
        Activity chat = firstChat(goods);
        SpotTrader.signIn("13822220021", "T2002"); // confirms T1001's 2712, which sells g1
        Activity talks = talks();
        Activity sold = chat(talks, 0);
        deal(sold);
        // The talk counts of each side are taken before the refused bargains, to show afterwards
        // that nothing was stored.
        int sellers = rows(talks()).getAdapter().getCount();
        SpotTrader.signIn("13822220028", "T3003");
        int his = rows(talks()).getAdapter().getCount();
        int[] buttons = {R.id.tv_xs, R.id.btn_yj};
        Activity[] screens = {chat, details};
        for (int i = 0; i < 2; i++) { // 2630 from the chat, then from the details' 议价
            // The reset keeps the first round's refusal from passing the check in the second
            // round.
            ShadowToast.reset();
            screens[i].findViewById(buttons[i]).performClick();
            ScreenRunner.settle();
            ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_price)).setText("2630");
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
            ScreenRunner.settle();
            assertEquals("该商品已下架", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(his, rows(talks()).getAdapter().getCount()); // stored nowhere
        SpotTrader.signIn("13822220021", "T2002");
        assertEquals(sellers, rows(talks()).getAdapter().getCount());
    }

    /** The page a WebView was given. */
    static String page(android.webkit.WebView view) {
        // getLastLoadDataWithBaseURL reports the last loadDataWithBaseURL call, and .data is its
        // content, so only a page given that way is seen here.
        return org.robolectric.Shadows.shadowOf(view).getLastLoadDataWithBaseURL().data;
    }
}
