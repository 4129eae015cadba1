/*
 * Exercises the detail screen of a trader's first contract, opened through goods, info and
 * contracts screens by the shared detail() helper. One test checks at phone size that each entry
 * is reachable and reads the contract, its state screen and the invoice refusal. One test has
 * T1001 ask for a buy-back, then signs in T2002 to grant it from the buy-back list. One test has
 * T2002 assign part of a contract, picking a bank account and an address through chooser screens
 * with pick(), then tries to assign more than is left. Each dialog is taken as Robolectric's
 * latest dialog, so the order of taps decides which one is read.
 */
package com.brilaria.yumi.apps.activity.goodsbuysaleactivity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.view.pulltorefresh.PullToRefreshListView;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A contract's details, opened by a tap on its row of the trader's contracts, and what is done from them. */
@RunWith(RobolectricTestRunner.class)
public class ContractDetailActivityTest {

    /**
     * The qualifiers fix a 360 by 640 dp screen, so the reachability check below runs at that
     * size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void atAPhonesSizeShowsTheContractItsStateAndEachEntry() throws Exception {
        // detail("T1001") opens row 0 of T1001's contracts, which ContractActivityTest shows is
        // HT2024001.
        Activity detail = detail("T1001");
        // Every entry of the detail screen is passed to ScreenRunner.reachable together with the
        // window's decor view, so a new entry must be added to this list to be checked.
        ScreenRunner.reachable(detail.getWindow().getDecorView(), R.id.ll_back, R.id.ll_contract_detail, R.id.iv_more, R.id.ll_zr, R.id.ll_hg,
                R.id.ll_apply_invioce, R.id.ll_state, R.id.ll_shipping_notice, R.id.ll_water_way, R.id.ll_settlement, R.id.ll_apply,
                R.id.ll_report);
        assertEquals("合同未生效，市场审核处理中（分平台挂单，和自主挂掉两种；平台挂单需买卖双方同意后平台才能审核）", MyInfoActivityTest.text(detail, R.id.tv_dqjd));
        assertEquals("HT2024001", MyInfoActivityTest.text(detail, R.id.tv_no));
        assertEquals("2650元/吨", MyInfoActivityTest.text(detail, R.id.tv_price));
        assertEquals("金穗粮业", MyInfoActivityTest.text(detail, R.id.tv_sale));
        // The state screen is a separate activity started by tapping ll_state. It carries the
        // quantity and the buy-back flag that the detail screen does not show.
        Activity state = MyInfoActivityTest.from(detail, R.id.ll_state, LookContractStateActivity.class);
        assertEquals("200吨", MyInfoActivityTest.text(state, R.id.tv_htsl));
        assertEquals("签订合同，已收双方保证金。等待交货中（收取浮动保证金)", MyInfoActivityTest.text(state, R.id.tv_dqjd));
        assertEquals("不可回购", MyInfoActivityTest.text(state, R.id.tv_sfhg));
        detail.findViewById(R.id.ll_apply_invioce).performClick();
        // The invoice entry is refused by a toast while the contract is still under review, so the
        // test expects no screen to open.
        assertEquals("当前合同状态不可开发票!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBuyBackAskedByTheBuyerIsGrantedByTheSeller() throws Exception {
        Activity detail = detail("T1001");
        // The more icon shows a PopupWindow rather than a dialog, so its options are found through
        // the application shadow's latest popup.
        detail.findViewById(R.id.iv_more).performClick();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_hg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // Confirming with an empty price stops at this toast before any request, and the dialog
        // stays the latest one, so the price is entered into it.
        assertEquals("请输入回购价格!", ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_price)).setText("2600");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ScreenRunner.settle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());

        // T2002 is the other party of HT2024001. Signing in as T2002 and walking goods, info and
        // the ll_apply entry leads to the list of buy-backs waiting for T2002's answer.
        SpotTrader.signIn("13822220013", "T2002");
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        Activity info = MyInfoActivityTest.from(goods, R.id.ll_my_info, MyInfoActivity.class);
        Activity backs = MyInfoActivityTest.from(info, R.id.ll_apply, ApplyBackActivity.class);
        ListView list = ((PullToRefreshListView) backs.findViewById(R.id.contract_pulltorefreshlayout)).getRefreshableView();
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("HT2024001", MyInfoActivityTest.text(row, R.id.tv_no));
        // The row shows the entered price bare, as "2600". The confirm dialog opened by a tap
        // shows the same price with its unit.
        assertEquals("2600", MyInfoActivityTest.text(row, R.id.tv_price));
        row.findViewById(R.id.ll_item).performClick();
        ScreenRunner.settle();
        assertEquals("2600元/吨", MyInfoActivityTest.text(ShadowDialog.getLatestDialog().findViewById(R.id.back_price)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ScreenRunner.settle();
        assertEquals("回购成功", ShadowToast.getTextOfLatestToast());
        // The granted request leaves the list. The same ListView reference shows 0 rows after
        // settling.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aPartyAssignsPartOfTheContractWithThePickedAccountAndAddress() throws Exception {
        // T2002's first contract is checked against a limit of 200 t. The first try of 300 gives
        // the toast with that maximum, and 50 then passes the screen's check.
        Activity detail = detail("T2002");
        detail.findViewById(R.id.iv_more).performClick();
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_zr).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("请输入转让数量!", ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_num)).setText("300");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals("当前最大可转让数量 200吨", ShadowToast.getTextOfLatestToast());
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_num)).setText("50");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_price)).setText("2660");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // A valid quantity and price replace the assignment dialog with the party dialog. It is
        // kept in party because pick() opens other activities, after which the latest dialog may
        // no longer be this one.
        android.app.Dialog party = ShadowDialog.getLatestDialog();
        party.findViewById(R.id.tv_next).performClick();
        assertEquals("请添加银行卡信息", ShadowToast.getTextOfLatestToast());
        // The chooser is started through detail, the dialog's activity, so detail is the activity
        // asked for the next started intent and given the result.
        pick(detail, party.findViewById(R.id.ll_add_bank));
        pick(detail, party.findViewById(R.id.ll_add_address));
        // pick() takes the last bank row, so this number is that of the last card in the chooser's
        // list.
        assertEquals("6222000000000002", MyInfoActivityTest.text(party.findViewById(R.id.tv_bank_no)));
        party.findViewById(R.id.tv_next).performClick();
        ScreenRunner.settle();
        assertEquals("提交转让成功", ShadowToast.getTextOfLatestToast());
        Activity state = MyInfoActivityTest.from(detail, R.id.ll_state, LookContractStateActivity.class);
        // After the first assignment 200 − 50 = 150 t may still be assigned and 50 t are being
        // assigned. This is why the second try of 160 t below is refused with 150 t named.
        assertEquals("150吨", MyInfoActivityTest.text(state, R.id.tv_kzrsl)); // what may still be assigned
        assertEquals("50吨", MyInfoActivityTest.text(state, R.id.tv_zzzrsl)); // being assigned

        detail.findViewById(R.id.iv_more).performClick(); // more than is left: the screen still allows 200 t, the market refuses
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_zr).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_num)).setText("160");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_price)).setText("2660");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // 160 t is within the 200 t that the screen checks locally, so the party dialog opens
        // again, and the refusal only comes back after submitting and settling.
        party = ShadowDialog.getLatestDialog();
        pick(detail, party.findViewById(R.id.ll_add_bank));
        pick(detail, party.findViewById(R.id.ll_add_address));
        party.findViewById(R.id.tv_next).performClick();
        ScreenRunner.settle();
        assertEquals("当前最大可转让数量 150吨", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the bank or address list that tapping opener asks for, takes its last row and hands the answer back. */
    static void pick(Activity asking, View opener) throws Exception {
        opener.performClick();
        android.content.Intent asked = org.robolectric.Shadows.shadowOf(asking).getNextStartedActivity();
        Activity chooser = ScreenRunner.open(asked);
        ListView rows = AddressInfoActivityTest.rows(chooser);
        rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).findViewById(R.id.ll_item).performClick();
        org.robolectric.Shadows.shadowOf(asking).receiveResult(asked, org.robolectric.Shadows.shadowOf(chooser).getResultCode(),
                org.robolectric.Shadows.shadowOf(chooser).getResultIntent());
    }

    /** The first contract of the list, opened as that trader. */
    static Activity detail(String trader) throws Exception {
        SpotTrader.signIn("13822220012", trader);
        Activity goods = ScreenRunner.open(ScreenRunner.intent(GoodsBuySaleActivity.class.getName()));
        Activity info = MyInfoActivityTest.from(goods, R.id.ll_my_info, MyInfoActivity.class);
        Activity contracts = MyInfoActivityTest.from(info, R.id.ll_contract, ContractActivity.class);
        ListView list = ((PullToRefreshListView) contracts.findViewById(R.id.contract_pulltorefreshlayout)).getRefreshableView();
        return MyInfoActivityTest.from(contracts, list.getAdapter().getView(0, null, list).findViewById(R.id.ll_item), ContractDetailActivity.class);
    }
}
