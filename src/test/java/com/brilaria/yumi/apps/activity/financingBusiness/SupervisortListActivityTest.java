/*
 * Covers the financing contract list and contract detail for staff users, and holds helpers that
 * other tests in this package reuse. staff signs a user in and stores the id and type in
 * SharedPreferencesUtil. detail forces a layout on the list and opens its first contract; record
 * upload, agreement and commission tests start from these two helpers. The tests here switch a
 * contract's supervisor and follow the change to its loan, list each user's own contracts, check
 * tab marking, and check the row captions at a phone's size.
 */
package com.brilaria.yumi.apps.activity.financingBusiness;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.yumi.ScreenRunner;
import com.brilaria.yumi.apps.SignedInUser;
import com.brilaria.yumi.apps.utils.SharedPreferencesUtil;
import com.brilaria.zhiying.yumi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SupervisortListActivityTest {

    @Test
    public void contractOpensFromListAndItsSupervisorIsSwitched() throws Exception {
        staff("8001", "1");
        Activity contract = detail();
        assertEquals("王监管", ((TextView) contract.findViewById(R.id.tv_jgr)).getText().toString());
        assertEquals("380.0吨", ((TextView) contract.findViewById(R.id.tv_whksl)).getText().toString());

        // Tapping the supervisor row opens the supervisor periods; the contract starts with 2
        // periods and the change control visible.
        contract.findViewById(R.id.ll_jgr).performClick();
        Activity supervisors = ScreenRunner.open(shadowOf(contract).getNextStartedActivity());
        ExpandableListView times = supervisors.findViewById(R.id.super_expend_list);
        assertEquals(2, times.getExpandableListAdapter().getGroupCount());
        View change = supervisors.findViewById(R.id.tv_chg_supervisor);
        assertEquals(View.VISIBLE, change.getVisibility());
        change.performClick();
        ScreenRunner.settle();
        // The change offers its candidates in a dialog list; position 0 is refused with a toast
        // because it matches the current supervisor.
        ListView next = ShadowDialog.getLatestDialog().findViewById(R.id.spot_delviery_pay_type_recyclerview);
        next.performItemClick(null, 0, 0);
        assertEquals("与当前监管人一致，请更换其他人！", ShadowToast.getTextOfLatestToast());
        next.performItemClick(null, 2, 2);
        // Picking position 2 asks for confirmation naming 孙监管, and the switch succeeds only after
        // btn_sure is pressed and the work is settled.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("确定下一个监管是：孙监管 ？", ((TextView) tip.findViewById(R.id.tv_content)).getText().toString());
        tip.findViewById(R.id.btn_sure).performClick();
        ScreenRunner.settle();
        assertEquals("切换监管人成功！", ShadowToast.getTextOfLatestToast());
        // After the switch the change control turns invisible and the new period appears as group
        // 0, so the newest period is listed first.
        assertEquals(View.INVISIBLE, change.getVisibility());
        assertEquals(3, times.getExpandableListAdapter().getGroupCount()); // a new period for the next supervisor
        assertEquals("孙监管", ((TextView) times.getExpandableListAdapter().getGroupView(0, true, null, times)
                .findViewById(R.id.tv_name)).getText().toString());
        // The loan rows are laid out so the first view holder exists; the loan it opens must name
        // 孙监管, showing that the switch reaches the contract's loans.
        RecyclerView loans = LoanRecordsDetailActivityTest.laidOut(contract.findViewById(R.id.rl_loan));
        loans.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_item).performClick();
        Activity loan = ScreenRunner.open(shadowOf(contract).getNextStartedActivity());
        assertEquals("孙监管", LoanRecordsDetailActivityTest.text(loan, R.id.tv_jgr)); // the loan names the new supervisor
    }

    @Test
    public void eachStaffUserListsHisOwnContracts() throws Exception {
        // User 8002 with type 1 sees exactly one contract, RZ-2024-002, whose supervisor is 赵监管
        // rather than user 8001's 王监管.
        staff("8002", "1");
        Activity contracts = ScreenRunner.open(ScreenRunner.intent(FinancingContractActivity.class.getName()));
        RecyclerView list = LoanRecordsDetailActivityTest.laidOut(contracts.findViewById(R.id.recommend_recyclerview));
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("合同号:RZ-2024-002(玉米)", ((TextView) row.findViewById(R.id.tv_no)).getText().toString());
        row.findViewById(R.id.ll_item).performClick();
        Activity contract = ScreenRunner.open(shadowOf(contracts).getNextStartedActivity()); // its price list is a text
        assertEquals("赵监管", ((TextView) contract.findViewById(R.id.tv_jgr)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void eachTabMarksItselfAndListsTheContractsItNames() throws Exception {
        staff("8004", "0"); // the market's staff: both contracts are his to market, none his to supervise
        Activity contracts = ScreenRunner.open(ScreenRunner.intent(FinancingContractActivity.class.getName()));
        // Both tabs are checked with ScreenRunner.reachable, on the 360 by 640 dp screen set by
        // the Config qualifier, before they are clicked.
        ScreenRunner.reachable(contracts.getWindow().getDecorView(), R.id.ll_top_buy, R.id.ll_top_sale);
        // The market tab comes first with user 8004's 2 contracts and the supervision tab lists 0;
        // switching back must restore the first state, so marking is checked in both directions.
        marked(contracts, R.id.ll_top_buy, "市场合同", 2);
        contracts.findViewById(R.id.ll_top_sale).performClick();
        ScreenRunner.settle();
        marked(contracts, R.id.ll_top_sale, "监管合同", 0);
        contracts.findViewById(R.id.ll_top_buy).performClick();
        ScreenRunner.settle();
        marked(contracts, R.id.ll_top_buy, "市场合同", 2);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void atAPhonesSizeTheContractAndLoanRowsCaptionTheirValues() throws Exception {
        staff("8004", "0");
        Activity contracts = ScreenRunner.open(ScreenRunner.intent(FinancingContractActivity.class.getName()));
        // Unlike detail, no layout is forced here, so the first row's view holder comes from the
        // activity's own layout at the configured size.
        View row = ((RecyclerView) contracts.findViewById(R.id.recommend_recyclerview)).findViewHolderForAdapterPosition(0).itemView;
        // The ids are paired with the caption text expected for each value view, in the order they
        // are listed.
        ScreenRunner.captioned(row, R.id.tv_time, "创建时间", R.id.tv_dkr, "借款人", R.id.tv_start_time, "融资开始", R.id.tv_num, "质押数量",
                R.id.tv_end_time, "融资结束", R.id.tv_jkr, "贷款人", R.id.tv_money, "合同金额", R.id.tv_fkje, "放款金额", R.id.tv_real_num, "实际质押数量",
                R.id.tv_repay, "已还款数量", R.id.tv_state, "状态");
        row.findViewById(R.id.ll_item).performClick();
        Activity contract = ScreenRunner.open(shadowOf(contracts).getNextStartedActivity());
        View loan = ((RecyclerView) contract.findViewById(R.id.rl_loan)).findViewHolderForAdapterPosition(0).itemView;
        ScreenRunner.reachable(loan, R.id.ll_item); // the detail scrolls to its loan rows
        ScreenRunner.captioned(loan, R.id.tv_price, "单价", R.id.tv_jgr, "监管人", R.id.tv_id, "编号", R.id.tv_start_time, "借款时间",
                R.id.tv_end_time, "放款时间", R.id.tv_money, "借款金额", R.id.tv_yhkje, "已还款金额", R.id.tv_ch, "仓库", R.id.tv_sate, "状态");
    }

    /** That tab's caption is red and its underline shows (the other's not), and the list holds that many contracts. */
    private static void marked(Activity contracts, int tab, String caption, int rows) {
        ViewGroup mine = contracts.findViewById(tab);
        // The other tab is found by swapping ll_top_buy and ll_top_sale, so tab must be one of
        // those two.
        ViewGroup other = contracts.findViewById(tab == R.id.ll_top_buy ? R.id.ll_top_sale : R.id.ll_top_buy);
        // Child 0 of a tab is its caption text and child 1 its underline.
        assertEquals(caption, ((TextView) mine.getChildAt(0)).getText().toString());
        assertEquals(contracts.getResources().getColor(R.color.red_e), ((TextView) mine.getChildAt(0)).getCurrentTextColor());
        // Both visibilities are joined into one string so a failure reports the pair; View.VISIBLE
        // is 0 and View.INVISIBLE is 4, so the expected text is "0 4".
        assertEquals(View.VISIBLE + " " + View.INVISIBLE, mine.getChildAt(1).getVisibility() + " " + other.getChildAt(1).getVisibility());
        // The count is read from the adapter, so it holds whether or not the rows have been laid
        // out.
        assertEquals(rows, ((RecyclerView) contracts.findViewById(R.id.recommend_recyclerview)).getAdapter().getItemCount());
    }

    /** Signs in the stored staff user id (mobile 1380000 and the id) with the staff type that the screens read. */
    static void staff(String id, String type) throws Exception {
        // The mobile is 1380000 followed by the id, so staff("8001", ...) signs in 13800008001.
        SignedInUser.signIn("1380000" + id);
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).setString(SharedPreferencesUtil.USERID, id);
        SharedPreferencesUtil.getinstance(RuntimeEnvironment.getApplication()).setString(SharedPreferencesUtil.USERTYPE, type);
    }

    /** The first contract of the financing list, opened from its row. */
    static Activity detail() throws Exception {
        Activity contracts = ScreenRunner.open(ScreenRunner.intent(FinancingContractActivity.class.getName()));
        RecyclerView list = contracts.findViewById(R.id.recommend_recyclerview);
        // The list is measured and laid out at exactly 1080 by 4000 pixels so that the first row's
        // view holder exists; without a layout findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        // Confirms the opened row is contract RZ-2024-001, so callers know which contract detail
        // they receive.
        assertEquals("合同号:RZ-2024-001(玉米)", ((TextView) row.findViewById(R.id.tv_no)).getText().toString());
        row.findViewById(R.id.ll_item).performClick();
        return ScreenRunner.open(shadowOf(contracts).getNextStartedActivity());
    }
}
