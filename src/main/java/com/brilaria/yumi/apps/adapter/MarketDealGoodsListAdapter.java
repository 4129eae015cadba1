/*
 * Shows market deal data in an Android ExpandableListView as a two-level list: one header per
 * group and, under it, one row per child. The data is a three-level nested list owned by the
 * caller: groups hold children, and each child is a list of one to six MarketDealBean.AllBean
 * records. getGroupView fills the header from the first record of the group's first child.
 * getChildView picks one of six row layouts by the child's record count and passes a new holder to
 * the showHolder method of the same size. The tradeType given to the constructor decides, in every
 * view method, whether the reduced "other" layouts (tradeType 2) or the full layouts are used, and
 * each showHolder method writes only the holder fields of the layout that was inflated.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.yumi.apps.bean.MarketDealBean;
import com.brilaria.zhiying.yumi.R;

import java.util.List;

/**
 * The adapter works on the caller's nested list itself. clear and setDataList change that list in
 * place and then call notifyDataSetChanged so the attached list view draws again with the new
 * contents.
 */
public class MarketDealGoodsListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    /**
     * Built once from the context in the constructor. Every getGroupView and getChildView call
     * uses it to inflate header and row layouts.
     */
    private LayoutInflater inflater;

    /**
     * Row layout codes equal the number of beans in a child list, so a child of n beans (1 to 6)
     * maps to code n. For example, a child holding four beans gets FOUR_ITEM (4) and is drawn with
     * FourHolder and showHolder4.
     */
    final private int ONE_ITEM = 1;
    final private int TWO_ITEM = 2;
    final private int THREE_ITEM = 3;
    final private int FOUR_ITEM = 4;
    final private int FIVE_ITEM = 5;
    final private int SIX_ITEM = 6;
    /**
     * Set on each getChildView call from the child's size and read right away by the switch.
     * Because it is a field and not a local, a size outside 1 to 6 leaves it at the code set by
     * the previous call. Before any call it is 0, which matches no case.
     */
    private int type;

    /**
     * Three levels of index: group position, then child position inside the group, then bean
     * position inside the row. This is the reference passed to the constructor, so clear and
     * setDataList change the caller's list, and changes the caller makes appear here too.
     */
    private List<List<List<MarketDealBean.AllBean>>> goodsList;

    /**
     * Each field holds only the view most recently inflated for its row size. getChildView
     * overwrites it on every call and returns it, so none of these views is kept for reuse by
     * later calls.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    /**
     * Fixed at construction and never reassigned. The value 2 selects the *_other_* layouts and
     * the smaller field sets without Qpj, Cjj and Yj cells. Any other value, including the default
     * 0, selects the full layouts.
     */
    private int tradeType = 0;

    /**
     * The list is stored as given and must not be null, because getGroupCount and getCount call
     * size() on it without a check. tradeType is set here and stays the same for the life of the
     * adapter.
     */
    public MarketDealGoodsListAdapter(Context context, List<List<List<MarketDealBean.AllBean>>> goodsList,
                                      int tradeType) {
        this.mContext = context;
        this.tradeType = tradeType;
        this.goodsList = goodsList;
        // LayoutInflater.from looks up the inflater for this context once, so the view methods do
        // not repeat the lookup for every header and row.
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the same value as getGroupCount: the number of groups in the outer list. It is not
     * one of the BaseExpandableListAdapter overrides.
     */
    public int getCount() {
        return goodsList.size();
    }

    /**
     * Empties the shared list in place, so the caller's reference is emptied too, then asks the
     * list view to draw again with zero groups. When the list is null nothing is cleared and no
     * redraw is requested.
     */
    public void clear() {
        if (goodsList != null) {
            goodsList.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends instead of replacing. Calling it once with two groups and again with three leaves
     * five groups. A null argument returns at once without a redraw.
     */
    public void setDataList(List<List<List<MarketDealBean.AllBean>>> goodsList) {
        if (goodsList == null) return;
        // addAll needs the stored list to be non-null and modifiable. New groups go after the
        // existing ones, so groups already shown keep their positions and their expanded state is
        // not moved by the insert.
        this.goodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    /**
     * Hands out the live list, not a copy. Changes made through it reach the screen only after the
     * next notifyDataSetChanged, which clear and setDataList call but outside edits do not.
     */
    public List<List<List<MarketDealBean.AllBean>>> getGoodsList() {
        return goodsList;
    }


    /**
     * Ids are not stable, which agrees with getGroupId and getChildId returning 0 for every
     * position.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Every child row reports itself as not selectable, so the expandable list treats rows as
     * display-only lines.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * One group per entry of the outer list. The list view calls this to decide how many headers
     * to draw.
     */
    @Override
    public int getGroupCount() {
        return goodsList.size();
    }

    /**
     * Counts the row lists inside the group, not the beans. A group holding rows of 2, 1 and 5
     * beans has 3 children, and each of those children is drawn with the layout for its own size.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return goodsList.get(groupPosition).size();
    }

    /**
     * Returns the group's whole list of rows. getGroupView does not use this method; it reads the
     * list directly.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return goodsList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupPosition;
    }

    /**
     * Every group gets id 0, the same value for all positions, matching hasStableIds returning
     * false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    /**
     * Inflates a header only when no recycled view is offered and keeps a holder in the view's
     * tag. Later calls reuse that holder and only rewrite the variety text. The variety is read
     * from bean 0 of child 0, so a group with no rows, or whose first row is empty, throws
     * IndexOutOfBoundsException here.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        HodlerViewFather viewFather;
        // A null convertView means the list view has no spare header to recycle, so a new header
        // is built for the current tradeType.
        if (convertView == null) {
            // attachToRoot false lets the parent supply layout params without adding the view to
            // it; the list view adds the returned header itself.
            if (tradeType == 2)
                convertView = inflater.inflate(R.layout.activity_good_list_title_adapter_other_fist, parent, false);
            else
                convertView = inflater.inflate(R.layout.activity_good_list_title_adapter_fist, parent, false);
            // The holder runs the findViewById lookups once per header view. Storing it as the tag
            // in the next step is what lets later binds skip them.
            viewFather = new HodlerViewFather(convertView);
            convertView.setTag(viewFather);
        } else {
            // A recycled header was created by the branch above with the same fixed tradeType, so
            // its tag is the HodlerViewFather built for that layout.
            viewFather = (HodlerViewFather) convertView.getTag();
        }
        // The other header exposes tv_other_variety and the plain header tv_variety. The holder
        // looked up both ids, but only the field for the current tradeType is written, which keeps
        // the choice here in step with the layout chosen at inflation.
        if (tradeType == 2) {
            viewFather.tv_other_variety.setText(goodsList.get(groupPosition).get(0).get(0).getVariety());
        } else {
            viewFather.titlev.setText(goodsList.get(groupPosition).get(0).get(0).getVariety());
        }

        // The same header object comes back whether it was new or recycled; only its variety text
        // changes between groups.
        return convertView;
    }

    /**
     * Child rows do not use convertView: every call inflates a new layout and builds a new holder,
     * so the findViewById lookups run on every bind. isLastChild and the expanded state play no
     * part in the result.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        // i is the bean count of this row and is the only input to the layout choice. A row of 3
        // beans sets type to THREE_ITEM and is drawn with the three-line layout; a row of 6 sets
        // SIX_ITEM.
        int i = goodsList.get(groupPosition).get(childPosition).size();
        // The six checks are separate ifs, not else-ifs. Only one can match since i has a single
        // value, and when none matches, type keeps its earlier value.
        if(i == 1) {
            type = ONE_ITEM;
        }
        if(i == 2) {
            type = TWO_ITEM;
        }
        if(i == 3) {
            type = THREE_ITEM;
        }
        if(i == 4) {
            type = FOUR_ITEM;
        }
        if(i == 5) {
            type = FIVE_ITEM;
        }
        if(i == 6) {
            type = SIX_ITEM;
        }
        // Each case follows the same steps: inflate the plain or other layout for that size, wrap
        // it in the holder of that size, fill it through the showHolder method that reads exactly
        // that many beans, and return the view. The bean count and the chosen method must agree,
        // since each showHolder reads every index up to n-1.
        switch (type) {
            // One bean: the single line is filled by showHolder1, which uses fixed text for the
            // account and level cells.
            case ONE_ITEM:
                OneHolder oneHolder;
                // This layout choice and the tradeType branch inside showHolder1 must agree. The
                // other layout is written only through the tvOther fields, and the plain layout
                // only through the tvOne fields.
                if (tradeType == 2)
                    view1 = inflater.inflate(R.layout.activity_deal_item_other_one, parent, false);
                else
                    view1 = inflater.inflate(R.layout.activity_deal_item_one, parent, false);
                // OneHolder looks up both field sets on view1. Only the set present in the
                // inflated layout finds its views, and showHolder1 writes only that set.
                oneHolder = new OneHolder(view1);
                // 数据处理
                showHolder1(oneHolder, goodsList, groupPosition, childPosition);
                // The new view is returned directly. view1 still points to it after this call
                // returns, but nothing else in the adapter reads view1.
                return view1;
            // Two beans: bean 0 fills the first line and bean 1 fills the Xj line, through
            // showHolder2.
            case TWO_ITEM:
                TwoHolder twoHolder;
                if (tradeType == 2)
                    view2 = inflater.inflate(R.layout.activity_deal_item_other_two, parent, false);
                else
                    view2 = inflater.inflate(R.layout.activity_deal_item_two, parent, false);
                twoHolder = new TwoHolder(view2);
                // 数据处理
                showHolder2(twoHolder, goodsList, groupPosition, childPosition);
                return view2;
            // Three beans: beans 0 and 1 fill the One and Two lines and bean 2 fills the Xj line,
            // through showHolder3.
            case THREE_ITEM:
                ThreeHolder threeHolder;
                if (tradeType == 2)
                    view3 = inflater.inflate(R.layout.activity_deal_item_other_three, parent, false);
                else
                    view3 = inflater.inflate(R.layout.activity_deal_item_three, parent, false);
                threeHolder = new ThreeHolder(view3);
                // 数据处理
                showHolder3(threeHolder, goodsList, groupPosition, childPosition);
                return view3;
            // Four beans: beans 0 to 2 fill the One, Two and Three lines and bean 3 fills the Xj
            // line, through showHolder4.
            case FOUR_ITEM:
                FourHolder fourHolder;
                if (tradeType == 2)
                    view4 = inflater.inflate(R.layout.activity_deal_item_other_four, parent, false);
                else
                    view4 = inflater.inflate(R.layout.activity_deal_item_four, parent, false);
                fourHolder = new FourHolder(view4);
                // 数据处理
                showHolder4(fourHolder, goodsList, groupPosition, childPosition);
                return view4;
            // Five beans: beans 0 to 3 fill the One to Four lines and bean 4 fills the Xj line,
            // through showHolder5.
            case FIVE_ITEM:
                FiveHolder fiveHolder;
                if (tradeType == 2)
                    view5 = inflater.inflate(R.layout.activity_deal_item_other_five, parent, false);
                else
                    view5 = inflater.inflate(R.layout.activity_deal_item_five, parent, false);
                fiveHolder = new FiveHolder(view5);
                // 数据处理
                showHolder5(fiveHolder, goodsList, groupPosition, childPosition);
                return view5;
            // Six beans, the largest size handled: beans 0 to 4 fill the One to Five lines and
            // bean 5 fills the Xj line, through showHolder6.
            case SIX_ITEM:
                SixHolder sixHolder;
                if (tradeType == 2)
                    view6 = inflater.inflate(R.layout.activity_deal_item_other_six, parent, false);
                else
                    view6 = inflater.inflate(R.layout.activity_deal_item_six, parent, false);
                sixHolder = new SixHolder(view6);
                // 数据处理
                showHolder6(sixHolder, goodsList, groupPosition, childPosition);
                return view6;
        }

        // Reached only when type matches no case, which happens only while no call has yet set it
        // to 1 through 6. The list view then receives null for this child.
        return null;
    }


    /**
     * Fills a one-bean row. The account cell gets the fixed text 合计 and the level cell a dash
     * instead of bean fields, while the count cell joins the bean's TDQY with its unit. In the
     * plain layout, the Qpj, Cjj and Yj cells take the bean's QPJ, TPC and YJ values.
     */
    void showHolder1(OneHolder holder1, List<List<List<MarketDealBean.AllBean>>> goodsList,
                     int groupPosition, int childPosition) {
        String tradeUnit = null;
        // A null trade unit falls back to 吨. A bean with TDQY 120 and no unit shows 120吨, and the
        // same bean with unit kg shows 120kg. Only null triggers the fallback; any non-null unit
        // is shown as it is.
        tradeUnit = (goodsList.get(groupPosition).get(childPosition).get(0).getTrade_unit() == null) ?
                "吨" : goodsList.get(groupPosition).get(childPosition).get(0).getTrade_unit();
        if (tradeType == 2) {
            //one item other
            holder1.tvOtherOneAccount.setText("合计");
            holder1.tvOtherOneLv.setText("-");
            // String concatenation places the unit directly after the quantity, with no space
            // between them.
            holder1.tvOtherOneNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(0).getTDQY() + tradeUnit);
        } else {
            // The plain branch writes the same three cells as the other branch, using the tvOne
            // fields, and then adds the three price-type cells.
            holder1.tvOneAccount.setText("合计");
            holder1.tvOneLv.setText("-");
            holder1.tvOneNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(0).getTDQY() + tradeUnit);
            // QPJ, TPC and YJ are read only in this branch. The other layout has no cells for
            // them, which is why the branch above stops after the count.
            holder1.tvOneQpj.setText(goodsList.get(groupPosition).get(childPosition).get(0).getQPJ());
            holder1.tvOneCjj.setText(goodsList.get(groupPosition).get(childPosition).get(0).getTPC());
            holder1.tvOneYj.setText(goodsList.get(groupPosition).get(childPosition).get(0).getYJ());
        }

    }

    /**
     * Fills a two-bean row. Bean 0 supplies the top count cell from FS and the first level and
     * quantity line; bean 1 fills the Xj line with its own FS, STNM and quantity. Each bean has
     * its own unit, so bean 0 in 吨 and bean 1 in kg show next to each other.
     */
    void showHolder2(TwoHolder holder2, List<List<List<MarketDealBean.AllBean>>> goodsList,
                     int groupPosition, int childPosition) {
        String tradeUnit;
        String tradeUnit1;
        // The unit for bean 0 goes with the first line's quantity only.
        tradeUnit = (goodsList.get(groupPosition).get(childPosition).get(0).getTrade_unit() == null) ?
                "吨" : goodsList.get(groupPosition).get(childPosition).get(0).getTrade_unit();
        // Bean 1's unit is looked up separately, so one bean's unit is never reused for another.
        // Bean 1 with no unit falls back to 吨 even when bean 0 has one.
        tradeUnit1 = (goodsList.get(groupPosition).get(childPosition).get(1)
                .getTrade_unit() == null) ? "吨" : goodsList.get(groupPosition).get(childPosition)
                .get(1).getTrade_unit();
        // For n beans from 2 to 6, the other branch writes 2n+2 cells and the plain branch 5n+2.
        // Here that is 6 cells in the other layout and 12 in the plain layout, which adds QPJ, TPC
        // and YJ for both beans.
        if (tradeType == 2) {
            //two item other
            holder2.tvOtherTwoSF.setText(goodsList.get(groupPosition).get(childPosition).get(0).getFS());
            // The level cell takes the bean's STNM value, and the quantity cell takes TDQY
            // followed by the unit.
            holder2.tvOtherTwoLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(0).getSTNM());
            holder2.tvOtherTwoNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(0).getTDQY() + tradeUnit);
            // The last bean always feeds the Xj cells, including XjAccount, which takes that
            // bean's FS value.
            holder2.tvOtherTwoXjAccount.setText(goodsList.get(groupPosition).get(childPosition).get(1).getFS());
            holder2.tvOtherTwoXjLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getSTNM());
            holder2.tvOtherTwoXjNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getTDQY() + tradeUnit1);
        } else {
            // The plain cells are written in layout order: bean 0's six values (SF, Lv, Num, Qpj,
            // Cjj, Yj), then bean 1's six on the Xj line.
            holder2.tvTwoSF.setText(goodsList.get(groupPosition).get(childPosition).get(0).getFS());
            holder2.tvTwoLv.setText(goodsList.get(groupPosition).get(childPosition).get(0).getSTNM());
            holder2.tvTwoNum.setText(goodsList.get(groupPosition).get(childPosition).get(0).getTDQY() + tradeUnit);
            holder2.tvTwoQpj.setText(goodsList.get(groupPosition).get(childPosition).get(0).getQPJ());
            holder2.tvTwoCjj.setText(goodsList.get(groupPosition).get(childPosition).get(0).getTPC());
            holder2.tvTwoYj.setText(goodsList.get(groupPosition).get(childPosition).get(0).getYJ());
            // The Xj line reads bean 1 for every cell and uses tradeUnit1, never tradeUnit.
            holder2.tvTwoXjAccount.setText(goodsList.get(groupPosition).get(childPosition).get(1).getFS());
            holder2.tvTwoXjLv.setText(goodsList.get(groupPosition).get(childPosition).get(1).getSTNM());
            holder2.tvTwoXjNum.setText(goodsList.get(groupPosition).get(childPosition).get(1).getTDQY() + tradeUnit1);
            holder2.tvTwoXjQpj.setText(goodsList.get(groupPosition).get(childPosition).get(1).getQPJ());
            holder2.tvTwoXjCjj.setText(goodsList.get(groupPosition).get(childPosition).get(1).getTPC());

            holder2.tvTwoXjYj.setText(goodsList.get(groupPosition).get(childPosition).get(1).getYJ());
        }

    }

    /**
     * Three beans map to three lines: bean 0 to the One line along with the top SF cell, bean 1 to
     * the Two line, and bean 2 to the Xj line. Only beans 0 and 2 supply an FS value; bean 1's FS
     * is not shown.
     */
    void showHolder3(ThreeHolder holder3, List<List<List<MarketDealBean.AllBean>>> goodsList,
                     int groupPosition, int childPosition) {
        String tradeUnit;
        String tradeUnit1;
        String tradeUnit2;
        // The unit lookups read beans 0 to 2 before any cell is set. A shorter row would fail
        // here, but getChildView calls this method only when the size is exactly 3.
        tradeUnit = (goodsList.get(groupPosition).get(childPosition).get(0).getTrade_unit() == null) ?
                "吨" : goodsList.get(groupPosition).get(childPosition).get(0).getTrade_unit();
        tradeUnit1 = (goodsList.get(groupPosition).get(childPosition).get(1).getTrade_unit() == null) ?
                "吨" : goodsList.get(groupPosition).get(childPosition)
                .get(1).getTrade_unit();
        // tradeUnit2 belongs to bean 2, the Xj line. The number at the end of each unit variable
        // matches the index of the bean it came from.
        tradeUnit2 = (goodsList.get(groupPosition).get(childPosition).get(2).getTrade_unit() == null) ?
                "吨" : goodsList.get(groupPosition).get(childPosition)
                .get(2).getTrade_unit();
        // The other branch writes 8 cells (level and quantity for each bean, plus the two FS
        // cells). The plain branch writes 17 by adding Qpj, Cjj and Yj for each of the three
        // beans.
        if (tradeType == 2) {
            //three item other
            holder3.tvOtherThreeSF.setText(goodsList.get(groupPosition).get(childPosition).get(0).getFS());
            // The One line in the other layout shows only level and quantity, both from bean 0.
            holder3.tvOtherThreeOneLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(0).getSTNM());
            holder3.tvOtherThreeOneNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(0).getTDQY() + tradeUnit);
            holder3.tvOtherThreeTwoLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getSTNM());
            holder3.tvOtherThreeTwoNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getTDQY() + tradeUnit1);
            // XjAccount takes FS from bean 2, the last bean, as in every size from two to six.
            holder3.tvOtherThreeXjAccount.setText(goodsList.get(groupPosition).get(childPosition).get(2).getFS());
            holder3.tvOtherThreeXjLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(2).getSTNM());
            holder3.tvOtherThreeXjNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(2).getTDQY() + tradeUnit2);
        } else {
            // The plain branch fills the same cells as the other branch through the tvThree
            // fields, and adds the price-type cells line by line.
            holder3.tvThreeSF.setText(goodsList.get(groupPosition).get(childPosition).get(0).getFS());
            holder3.tvThreeOneLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(0).getSTNM());
            holder3.tvThreeOneNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(0).getTDQY() + tradeUnit);
            holder3.tvThreeOneQpj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(0).getQPJ());
            holder3.tvThreeOneCjj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(0).getTPC());
            holder3.tvThreeOneYj.setText(goodsList.get(groupPosition).get(childPosition).get(0).getYJ());

            holder3.tvThreeTwoLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getSTNM());
            holder3.tvThreeTwoNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getTDQY() + tradeUnit1);
            holder3.tvThreeTwoQpj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getQPJ());
            holder3.tvThreeTwoCjj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getTPC());
            holder3.tvThreeTwoYj.setText(goodsList.get(groupPosition).get(childPosition).get(1).getYJ());

            // The Xj line ends the row with bean 2's six values, one more than the One and Two
            // lines because of the XjAccount cell.
            holder3.tvThreeXjAccount.setText(goodsList.get(groupPosition).get(childPosition).get(2).getFS());
            holder3.tvThreeXjLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(2).getSTNM());
            holder3.tvThreeXjNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(2).getTDQY() + tradeUnit2);
            holder3.tvThreeXjQpj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(2).getQPJ());
            holder3.tvThreeXjCjj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(2).getTPC());

            holder3.tvThreeXjYj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(2).getYJ());
        }

    }

    /**
     * Fills a four-bean row: beans 0, 1 and 2 go to the One, Two and Three lines, and bean 3 to
     * the Xj line. The top SF cell takes bean 0's FS and XjAccount takes bean 3's FS, so the
     * middle beans' FS values are not displayed.
     */
    void showHolder4(FourHolder holder4, List<List<List<MarketDealBean.AllBean>>> goodsList,
                     int groupPosition, int childPosition) {
        String tradeUnit;
        String tradeUnit1;
        String tradeUnit2;
        String tradeUnit3;
        // All four units are resolved before the branch, and every one is used in both layouts.
        tradeUnit = (goodsList.get(groupPosition).get(childPosition).get(0).getTrade_unit() == null) ?
                "吨" : goodsList.get(groupPosition).get(childPosition).get(0).getTrade_unit();
        tradeUnit1 = (goodsList.get(groupPosition).get(childPosition).get(1).getTrade_unit() == null) ?
                "吨" : goodsList.get(groupPosition).get(childPosition)
                .get(1).getTrade_unit();
        tradeUnit2 = (goodsList.get(groupPosition).get(childPosition).get(2).getTrade_unit() == null) ?
                "吨" : goodsList.get(groupPosition).get(childPosition)
                .get(2).getTrade_unit();
        // tradeUnit3 belongs to bean 3 and is used only for the Xj line's quantity.
        tradeUnit3 = (goodsList.get(groupPosition).get(childPosition).get(3).getTrade_unit() == null) ?
                "吨" : goodsList.get(groupPosition).get(childPosition)
                .get(3).getTrade_unit();
        // Other branch: 10 cells, that is 2 per bean plus SF and XjAccount. Plain branch: 22
        // cells, that is 5 per bean plus SF and XjAccount.
        if (tradeType == 2) {
            //four item other
            holder4.tvOtherFourSF.setText(goodsList.get(groupPosition).get(childPosition).get(0).getFS());
            holder4.tvOtherFourOneLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(0).getSTNM());
            holder4.tvOtherFourOneNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(0).getTDQY() + tradeUnit);
            holder4.tvOtherFourTwoLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getSTNM());
            holder4.tvOtherFourTwoNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getTDQY() + tradeUnit1);
            holder4.tvOtherFourThreeLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(2).getSTNM());
            holder4.tvOtherFourThreeNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(2).getTDQY() + tradeUnit2);
            // The Xj line in the other layout takes FS, STNM and quantity from bean 3 only.
            holder4.tvOtherFourXjAccount.setText(goodsList.get(groupPosition).get(childPosition).get(3).getFS());
            holder4.tvOtherFourXjLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(3).getSTNM());
            holder4.tvOtherFourXjNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(3).getTDQY() + tradeUnit3);
        } else {
            // The plain branch works through beans 0 to 3 in order, writing Lv, Num, Qpj, Cjj and
            // Yj for each, with SF at the start and XjAccount on the last line.
            holder4.tvFourSF.setText(goodsList.get(groupPosition).get(childPosition).get(0).getFS());
            holder4.tvFourOneLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(0).getSTNM());
            holder4.tvFourOneNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(0).getTDQY() + tradeUnit);
            holder4.tvFourOneQpj.setText(goodsList.get(groupPosition).get(childPosition).get(0).getQPJ());
            holder4.tvFourOneCjj.setText(goodsList.get(groupPosition).get(childPosition).get(0).getTPC());
            holder4.tvFourOneYj.setText(goodsList.get(groupPosition).get(childPosition).get(0).getYJ());

            holder4.tvFourTwoLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getSTNM());
            holder4.tvFourTwoNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getTDQY() + tradeUnit1);
            holder4.tvFourTwoQpj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getQPJ());
            holder4.tvFourTwoCjj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getTPC());
            holder4.tvFourTwoYj.setText(goodsList.get(groupPosition).get(childPosition).get(1).getYJ());

            holder4.tvFourThreeLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(2).getSTNM());
            holder4.tvFourThreeNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(2).getTDQY() + tradeUnit2);
            holder4.tvFourThreeQpj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(2).getQPJ());
            holder4.tvFourThreeCjj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(2).getTPC());
            holder4.tvFourThreeYj.setText(goodsList.get(groupPosition).get(childPosition).get(2).getYJ());

            // The Xj cells all read bean 3; getChildView's four-bean check ensures that index
            // exists.
            holder4.tvFourXjAccount.setText(goodsList.get(groupPosition).get(childPosition).get(3).getFS());
            holder4.tvFourXjLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(3).getSTNM());
            holder4.tvFourXjNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(3).getTDQY() + tradeUnit3);
            holder4.tvFourXjQpj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(3).getQPJ());
            holder4.tvFourXjCjj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(3).getTPC());
            holder4.tvFourXjYj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(3).getYJ());
        }

    }

    /**
     * Fills a five-bean row: beans 0 to 3 go to the One to Four lines and bean 4 to the Xj line.
     * The top SF cell takes bean 0's FS and XjAccount takes bean 4's FS.
     */
    void showHolder5(FiveHolder holder5, List<List<List<MarketDealBean.AllBean>>> goodsList,
                     int groupPosition, int childPosition) {
        String tradeUnit;
        String tradeUnit1;
        String tradeUnit2;
        String tradeUnit3;
        String tradeUnit4;
        tradeUnit = (goodsList.get(groupPosition).get(childPosition).get(0).getTrade_unit() == null) ?
                "吨" : goodsList.get(groupPosition).get(childPosition).get(0).getTrade_unit();
        tradeUnit1 = (goodsList.get(groupPosition).get(childPosition).get(1).getTrade_unit() == null) ?
                "吨" : goodsList.get(groupPosition).get(childPosition)
                .get(1).getTrade_unit();
        tradeUnit2 = (goodsList.get(groupPosition).get(childPosition).get(2).getTrade_unit() == null) ?
                "吨" : goodsList.get(groupPosition).get(childPosition)
                .get(2).getTrade_unit();
        tradeUnit3 = (goodsList.get(groupPosition).get(childPosition).get(3).getTrade_unit() == null) ?
                "吨" : goodsList.get(groupPosition).get(childPosition)
                .get(3).getTrade_unit();
        // tradeUnit4 belongs to bean 4 and is used only on the Xj line; the earlier units go to
        // the lines of the same index.
        tradeUnit4 = (goodsList.get(groupPosition).get(childPosition).get(4).getTrade_unit() == null) ?
                "吨" : goodsList.get(groupPosition).get(childPosition)
                .get(4).getTrade_unit();
        // Other branch: 12 cells (2 per bean plus SF and XjAccount). Plain branch: 27 cells (5 per
        // bean plus SF and XjAccount).
        if (tradeType == 2) {
            //five item other
            holder5.tvOtherFiveSF.setText(goodsList.get(groupPosition).get(childPosition).get(0).getFS());
            holder5.tvOtherFiveOneLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(0).getSTNM());
            holder5.tvOtherFiveOneNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(0).getTDQY() + tradeUnit);
            holder5.tvOtherFiveTwoLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getSTNM());
            holder5.tvOtherFiveTwoNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getTDQY() + tradeUnit1);
            holder5.tvOtherFiveThreeLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(2).getSTNM());
            holder5.tvOtherFiveThreeNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(2).getTDQY() + tradeUnit2);
            holder5.tvOtherFiveFourLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(3).getSTNM());
            holder5.tvOtherFiveFourNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(3).getTDQY() + tradeUnit3);
            // The last bean, index 4, feeds XjAccount, XjLv and XjNum.
            holder5.tvOtherFiveXjAccount.setText(goodsList.get(groupPosition).get(childPosition).get(4).getFS());
            holder5.tvOtherFiveXjLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(4).getSTNM());
            holder5.tvOtherFiveXjNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(4).getTDQY() + tradeUnit4);
        } else {
            // The plain branch repeats the pattern of the four-bean version with one more line
            // (Four), still in bean order.
            holder5.tvFiveSF.setText(goodsList.get(groupPosition).get(childPosition).get(0).getFS());
            holder5.tvFiveOneLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(0).getSTNM());
            holder5.tvFiveOneNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(0).getTDQY() + tradeUnit);
            holder5.tvFiveOneQpj.setText(goodsList.get(groupPosition).get(childPosition).get(0).getQPJ());
            holder5.tvFiveOneCjj.setText(goodsList.get(groupPosition).get(childPosition).get(0).getTPC());
            holder5.tvFiveOneYj.setText(goodsList.get(groupPosition).get(childPosition).get(0).getYJ());

            holder5.tvFiveTwoLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getSTNM());
            holder5.tvFiveTwoNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getTDQY() + tradeUnit1);
            holder5.tvFiveTwoQpj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getQPJ());
            holder5.tvFiveTwoCjj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getTPC());
            holder5.tvFiveTwoYj.setText(goodsList.get(groupPosition).get(childPosition).get(1).getYJ());

            holder5.tvFiveThreeLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(2).getSTNM());
            holder5.tvFiveThreeNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(2).getTDQY() + tradeUnit2);
            holder5.tvFiveThreeQpj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(2).getQPJ());
            holder5.tvFiveThreeCjj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(2).getTPC());
            holder5.tvFiveThreeYj.setText(goodsList.get(groupPosition).get(childPosition).get(2).getYJ());

            holder5.tvFiveFourLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(3).getSTNM());
            holder5.tvFiveFourNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(3).getTDQY() + tradeUnit3);
            holder5.tvFiveFourQpj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(3).getQPJ());
            holder5.tvFiveFourCjj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(3).getTPC());
            holder5.tvFiveFourYj.setText(goodsList.get(groupPosition).get(childPosition).get(3).getYJ());

            // The Xj cells all read bean 4; a five-bean row is the only case that reaches this
            // method.
            holder5.tvFiveXjAccount.setText(goodsList.get(groupPosition).get(childPosition).get(4).getFS());
            holder5.tvFiveXjLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(4).getSTNM());
            holder5.tvFiveXjNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(4).getTDQY() + tradeUnit4);
            holder5.tvFiveXjQpj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(4).getQPJ());
            holder5.tvFiveXjCjj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(4).getTPC());
            holder5.tvFiveXjYj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(4).getYJ());
        }

    }

    /**
     * Fills a six-bean row, the largest supported: beans 0 to 4 go to the One to Five lines and
     * bean 5 to the Xj line. The top SF cell takes bean 0's FS and XjAccount takes bean 5's FS.
     */
    void showHolder6(SixHolder holder6, List<List<List<MarketDealBean.AllBean>>> goodsList,
                     int groupPosition, int childPosition) {
        String tradeUnit;
        String tradeUnit1;
        String tradeUnit2;
        String tradeUnit3;
        String tradeUnit4;
        String tradeUnit5;
        tradeUnit = (goodsList.get(groupPosition).get(childPosition).get(0).getTrade_unit() == null) ?
                "吨" : goodsList.get(groupPosition).get(childPosition).get(0).getTrade_unit();
        tradeUnit1 = (goodsList.get(groupPosition).get(childPosition).get(1).getTrade_unit() == null) ?
                "吨" : goodsList.get(groupPosition).get(childPosition)
                .get(1).getTrade_unit();
        tradeUnit2 = (goodsList.get(groupPosition).get(childPosition).get(2).getTrade_unit() == null) ?
                "吨" : goodsList.get(groupPosition).get(childPosition)
                .get(2).getTrade_unit();
        tradeUnit3 = (goodsList.get(groupPosition).get(childPosition).get(3).getTrade_unit() == null) ?
                "吨" : goodsList.get(groupPosition).get(childPosition)
                .get(3).getTrade_unit();
        tradeUnit4 = (goodsList.get(groupPosition).get(childPosition).get(4).getTrade_unit() == null) ?
                "吨" : goodsList.get(groupPosition).get(childPosition)
                .get(4).getTrade_unit();
        // tradeUnit5 belongs to bean 5, the Xj line, and is the last of six independent unit
        // lookups.
        tradeUnit5 = (goodsList.get(groupPosition).get(childPosition).get(5).getTrade_unit() == null) ?
                "吨" : goodsList.get(groupPosition).get(childPosition)
                .get(5).getTrade_unit();
        // Other branch: 14 cells (2 per bean plus SF and XjAccount). Plain branch: 32 cells (5 per
        // bean plus SF and XjAccount).
        if (tradeType == 2) {
            //six item other
            holder6.tvOtherSixSF.setText(goodsList.get(groupPosition).get(childPosition).get(0).getFS());
            holder6.tvOtherSixOneLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(0).getSTNM());
            holder6.tvOtherSixOneNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(0).getTDQY() + tradeUnit);
            holder6.tvOtherSixTwoLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getSTNM());
            holder6.tvOtherSixTwoNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getTDQY() + tradeUnit1);
            holder6.tvOtherSixThreeLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(2).getSTNM());
            holder6.tvOtherSixThreeNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(2).getTDQY() + tradeUnit2);
            holder6.tvOtherSixFourLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(3).getSTNM());
            holder6.tvOtherSixFourNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(3).getTDQY() + tradeUnit3);
            holder6.tvOtherSixFiveLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(4).getSTNM());
            holder6.tvOtherSixFiveNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(4).getTDQY() + tradeUnit4);
            // The last bean, index 5, feeds every Xj cell in the other layout.
            holder6.tvOtherSixXjAccount.setText(goodsList.get(groupPosition).get(childPosition).get(5).getFS());
            holder6.tvOtherSixXjLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(5).getSTNM());
            holder6.tvOtherSixXjNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(5).getTDQY() + tradeUnit5);
        } else {
            // The plain branch writes the Five line through tvSixFiveLv, tvSixFiveNum,
            // tvSixFiveQpj, tvSixFiveCjj and tvSixFiverYj, in that order.
            holder6.tvSixSF.setText(goodsList.get(groupPosition).get(childPosition).get(0).getFS());
            holder6.tvSixOneLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(0).getSTNM());
            holder6.tvSixOneNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(0).getTDQY() + tradeUnit);
            holder6.tvSixOneQpj.setText(goodsList.get(groupPosition).get(childPosition).get(0).getQPJ());
            holder6.tvSixOneCjj.setText(goodsList.get(groupPosition).get(childPosition).get(0).getTPC());
            holder6.tvSixOneYj.setText(goodsList.get(groupPosition).get(childPosition).get(0).getYJ());

            holder6.tvSixTwoLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getSTNM());
            holder6.tvSixTwoNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getTDQY() + tradeUnit1);
            holder6.tvSixTwoQpj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getQPJ());
            holder6.tvSixTwoCjj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(1).getTPC());
            holder6.tvSixTwoYj.setText(goodsList.get(groupPosition).get(childPosition).get(1).getYJ());

            holder6.tvSixThreeLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(2).getSTNM());
            holder6.tvSixThreeNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(2).getTDQY() + tradeUnit2);
            holder6.tvSixThreeQpj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(2).getQPJ());
            holder6.tvSixThreeCjj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(2).getTPC());
            holder6.tvSixThreeYj.setText(goodsList.get(groupPosition).get(childPosition).get(2).getYJ());

            holder6.tvSixFourLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(3).getSTNM());
            holder6.tvSixFourNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(3).getTDQY() + tradeUnit3);
            holder6.tvSixFourQpj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(3).getQPJ());
            holder6.tvSixFourCjj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(3).getTPC());
            holder6.tvSixFourYj.setText(goodsList.get(groupPosition).get(childPosition).get(3).getYJ());

            holder6.tvSixFiveLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(4).getSTNM());
            holder6.tvSixFiveNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(4).getTDQY() + tradeUnit4);
            holder6.tvSixFiveQpj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(4).getQPJ());
            holder6.tvSixFiveCjj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(4).getTPC());
            // tvSixFiverYj is the Yj cell of the Five line and is bound to R.id.tv_six_five_yj; it
            // receives bean 4's YJ.
            holder6.tvSixFiverYj.setText(goodsList.get(groupPosition).get(childPosition).get(4).getYJ());

            // The Xj line closes the row with bean 5's FS, STNM, quantity, QPJ, TPC and YJ.
            holder6.tvSixXjAccount.setText(goodsList.get(groupPosition).get(childPosition).get(5).getFS());
            holder6.tvSixXjLv.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(5).getSTNM());
            holder6.tvSixXjNum.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(5).getTDQY() + tradeUnit5);
            holder6.tvSixXjQpj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(5).getQPJ());
            holder6.tvSixXjCjj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(5).getTPC());
            holder6.tvSixXjYj.setText(goodsList.get(groupPosition).get(childPosition)
                    .get(5).getYJ());
        }

    }

    /**
     * Holds both the plain and the other cell sets for the six-bean layouts and looks them all up
     * on the same view. Which set finds its views depends on the layout inflated; showHolder6
     * writes only the set for the current tradeType.
     */
    class SixHolder {
        private TextView tvSixSF;
        private TextView tvSixOneLv;
        private TextView tvSixOneNum;
        private TextView tvSixOneQpj;
        private TextView tvSixOneCjj;
        private TextView tvSixOneYj;
        private TextView tvSixTwoLv;
        private TextView tvSixTwoNum;
        private TextView tvSixTwoQpj;
        private TextView tvSixTwoCjj;
        private TextView tvSixTwoYj;
        private TextView tvSixThreeLv;
        private TextView tvSixThreeNum;
        private TextView tvSixThreeQpj;
        private TextView tvSixThreeCjj;
        private TextView tvSixThreeYj;
        private TextView tvSixFourLv;
        private TextView tvSixFourNum;
        private TextView tvSixFourQpj;
        private TextView tvSixFourCjj;
        private TextView tvSixFourYj;
        private TextView tvSixFiveLv;
        private TextView tvSixFiveNum;
        private TextView tvSixFiveQpj;
        private TextView tvSixFiveCjj;
        private TextView tvSixFiverYj;
        private TextView tvSixXjAccount;
        private TextView tvSixXjLv;
        private TextView tvSixXjNum;
        private TextView tvSixXjQpj;
        private TextView tvSixXjCjj;
        private TextView tvSixXjYj;

        /**
         * The other set has Lv and Num for each line and no price-type cells: 2 fields per bean
         * plus SF and XjAccount, 14 fields in all.
         */
        private TextView tvOtherSixSF;
        private TextView tvOtherSixOneLv;
        private TextView tvOtherSixOneNum;
        private TextView tvOtherSixTwoLv;
        private TextView tvOtherSixTwoNum;
        private TextView tvOtherSixThreeLv;
        private TextView tvOtherSixThreeNum;
        private TextView tvOtherSixFourLv;
        private TextView tvOtherSixFourNum;
        private TextView tvOtherSixFiveLv;
        private TextView tvOtherSixFiveNum;
        private TextView tvOtherSixXjAccount;
        private TextView tvOtherSixXjLv;
        private TextView tvOtherSixXjNum;

        /**
         * findViewById returns null for an id missing from the view, so any id that the inflated
         * layout lacks leaves its field null. These fields are only assigned here and are filled
         * in afterwards by showHolder6.
         */
        SixHolder(View view) {
            // Ids follow tv_six_<line>_<column>, with count for the top and Xj account cells. The
            // field names, these ids and the six-bean layout files must stay in step.
            tvSixSF = (TextView) view.findViewById(R.id.tv_six_count);								//数量
            tvSixOneLv = (TextView) view.findViewById(R.id.tv_six_one_lv);								//级别
            tvSixOneNum = (TextView) view.findViewById(R.id.tv_six_one_num);
            tvSixOneQpj = (TextView) view.findViewById(R.id.tv_six_one_qpj);								//1起拍价
            tvSixOneCjj = (TextView) view.findViewById(R.id.tv_six_one_cjj);								//1成交价
            tvSixOneYj = (TextView) view.findViewById(R.id.tv_six_one_yj);								//1溢价
            tvSixTwoLv = (TextView) view.findViewById(R.id.tv_six_two_lv);
            tvSixTwoNum = (TextView) view.findViewById(R.id.tv_six_two_num);
            tvSixTwoQpj = (TextView) view.findViewById(R.id.tv_six_two_qpj);
            tvSixTwoCjj = (TextView) view.findViewById(R.id.tv_six_two_cjj);
            tvSixTwoYj = (TextView) view.findViewById(R.id.tv_six_two_yj);
            tvSixThreeLv = (TextView) view.findViewById(R.id.tv_six_three_lv);
            tvSixThreeNum = (TextView) view.findViewById(R.id.tv_six_three_num);
            tvSixThreeQpj = (TextView) view.findViewById(R.id.tv_six_three_qpj);
            tvSixThreeCjj = (TextView) view.findViewById(R.id.tv_six_three_cjj);
            tvSixThreeYj = (TextView) view.findViewById(R.id.tv_six_three_yj);
            tvSixFourLv = (TextView) view.findViewById(R.id.tv_six_four_lv);
            tvSixFourNum = (TextView) view.findViewById(R.id.tv_six_four_num);
            tvSixFourQpj = (TextView) view.findViewById(R.id.tv_six_four_qpj);
            tvSixFourCjj = (TextView) view.findViewById(R.id.tv_six_four_cjj);
            tvSixFourYj = (TextView) view.findViewById(R.id.tv_six_four_yj);
            tvSixFiveLv = (TextView) view.findViewById(R.id.tv_six_five_lv);
            tvSixFiveNum = (TextView) view.findViewById(R.id.tv_six_five_num);
            tvSixFiveQpj = (TextView) view.findViewById(R.id.tv_six_five_qpj);
            tvSixFiveCjj = (TextView) view.findViewById(R.id.tv_six_five_cjj);
            tvSixFiverYj = (TextView) view.findViewById(R.id.tv_six_five_yj);
            tvSixXjAccount = (TextView) view.findViewById(R.id.tv_six_xj_count);
            tvSixXjLv = (TextView) view.findViewById(R.id.tv_six_xj_lv);
            tvSixXjNum = (TextView) view.findViewById(R.id.tv_six_xj_num);
            tvSixXjQpj = (TextView) view.findViewById(R.id.tv_six_xj_qpj);
            tvSixXjCjj = (TextView) view.findViewById(R.id.tv_six_xj_cjj);
            tvSixXjYj = (TextView) view.findViewById(R.id.tv_six_xj_yj);

            // The other set uses the tv_other_six_ prefix and has no qpj, cjj or yj ids.
            tvOtherSixSF = (TextView) view.findViewById(R.id.tv_other_six_count);								//数量
            tvOtherSixOneLv = (TextView) view.findViewById(R.id.tv_other_six_one_lv);							//级别
            tvOtherSixOneNum = (TextView) view.findViewById(R.id.tv_other_six_one_num);
            tvOtherSixTwoLv = (TextView) view.findViewById(R.id.tv_other_six_two_lv);
            tvOtherSixTwoNum = (TextView) view.findViewById(R.id.tv_other_six_two_num);
            tvOtherSixThreeLv = (TextView) view.findViewById(R.id.tv_other_six_three_lv);
            tvOtherSixThreeNum = (TextView) view.findViewById(R.id.tv_other_six_three_num);
            tvOtherSixFourLv = (TextView) view.findViewById(R.id.tv_other_six_four_lv);
            tvOtherSixFourNum = (TextView) view.findViewById(R.id.tv_other_six_four_num);
            tvOtherSixFiveLv = (TextView) view.findViewById(R.id.tv_other_six_five_lv);
            tvOtherSixFiveNum = (TextView) view.findViewById(R.id.tv_other_six_five_num);
            tvOtherSixXjAccount = (TextView) view.findViewById(R.id.tv_other_six_xj_count);
            tvOtherSixXjLv = (TextView) view.findViewById(R.id.tv_other_six_xj_lv);
            tvOtherSixXjNum = (TextView) view.findViewById(R.id.tv_other_six_xj_num);
        }
    }

    /**
     * Five-bean holder, built the same way as SixHolder: a 27-field plain set and a 12-field other
     * set looked up on one view, with only the set matching tradeType written by showHolder5.
     */
    class FiveHolder {
        private TextView tvFiveSF;
        private TextView tvFiveOneLv;
        private TextView tvFiveOneNum;
        private TextView tvFiveOneQpj;
        private TextView tvFiveOneCjj;
        private TextView tvFiveOneYj;
        private TextView tvFiveTwoLv;
        private TextView tvFiveTwoNum;
        private TextView tvFiveTwoQpj;
        private TextView tvFiveTwoCjj;
        private TextView tvFiveTwoYj;
        private TextView tvFiveThreeLv;
        private TextView tvFiveThreeNum;
        private TextView tvFiveThreeQpj;
        private TextView tvFiveThreeCjj;
        private TextView tvFiveThreeYj;
        private TextView tvFiveFourLv;
        private TextView tvFiveFourNum;
        private TextView tvFiveFourQpj;
        private TextView tvFiveFourCjj;
        private TextView tvFiveFourYj;
        private TextView tvFiveXjAccount;
        private TextView tvFiveXjLv;
        private TextView tvFiveXjNum;
        private TextView tvFiveXjQpj;
        private TextView tvFiveXjCjj;
        private TextView tvFiveXjYj;

        /**
         * The other set has Lv and Num for lines One to Four and Xj, plus the SF and XjAccount
         * cells.
         */
        private TextView tvOtherFiveSF;
        private TextView tvOtherFiveOneLv;
        private TextView tvOtherFiveOneNum;
        private TextView tvOtherFiveTwoLv;
        private TextView tvOtherFiveTwoNum;
        private TextView tvOtherFiveThreeLv;
        private TextView tvOtherFiveThreeNum;
        private TextView tvOtherFiveFourLv;
        private TextView tvOtherFiveFourNum;
        private TextView tvOtherFiveXjAccount;
        private TextView tvOtherFiveXjLv;
        private TextView tvOtherFiveXjNum;

        /**
         * Looks up every id of both sets on the inflated view; any id missing from that layout
         * leaves its field null.
         */
        FiveHolder(View view) {
            tvFiveSF = (TextView) view.findViewById(R.id.tv_five_count);								//数量
            tvFiveOneLv = (TextView) view.findViewById(R.id.tv_five_one_lv);								//级别
            tvFiveOneNum = (TextView) view.findViewById(R.id.tv_five_one_num);
            tvFiveOneQpj = (TextView) view.findViewById(R.id.tv_five_one_qpj);								//1起拍价
            tvFiveOneCjj = (TextView) view.findViewById(R.id.tv_five_one_cjj);								//1成交价
            tvFiveOneYj = (TextView) view.findViewById(R.id.tv_five_one_yj);								//1溢价
            tvFiveTwoLv = (TextView) view.findViewById(R.id.tv_five_two_lv);
            tvFiveTwoNum = (TextView) view.findViewById(R.id.tv_five_two_num);
            tvFiveTwoQpj = (TextView) view.findViewById(R.id.tv_five_two_qpj);
            tvFiveTwoCjj = (TextView) view.findViewById(R.id.tv_five_two_cjj);
            tvFiveTwoYj = (TextView) view.findViewById(R.id.tv_five_two_yj);
            tvFiveThreeLv = (TextView) view.findViewById(R.id.tv_five_three_lv);
            tvFiveThreeNum = (TextView) view.findViewById(R.id.tv_five_three_num);
            tvFiveThreeQpj = (TextView) view.findViewById(R.id.tv_five_three_qpj);
            tvFiveThreeCjj = (TextView) view.findViewById(R.id.tv_five_three_cjj);
            tvFiveThreeYj = (TextView) view.findViewById(R.id.tv_five_three_yj);
            tvFiveFourLv = (TextView) view.findViewById(R.id.tv_five_four_lv);
            tvFiveFourNum = (TextView) view.findViewById(R.id.tv_five_four_num);
            tvFiveFourQpj = (TextView) view.findViewById(R.id.tv_five_four_qpj);
            tvFiveFourCjj = (TextView) view.findViewById(R.id.tv_five_four_cjj);
            tvFiveFourYj = (TextView) view.findViewById(R.id.tv_five_four_yj);
            tvFiveXjAccount = (TextView) view.findViewById(R.id.tv_five_xj_count);
            tvFiveXjLv = (TextView) view.findViewById(R.id.tv_five_xj_lv);
            tvFiveXjNum = (TextView) view.findViewById(R.id.tv_five_xj_num);
            tvFiveXjQpj = (TextView) view.findViewById(R.id.tv_five_xj_qpj);
            tvFiveXjCjj = (TextView) view.findViewById(R.id.tv_five_xj_cjj);
            tvFiveXjYj = (TextView) view.findViewById(R.id.tv_five_xj_yj);

            // The other ids use the tv_other_five_ prefix; their columns match the other branch of
            // showHolder5.
            tvOtherFiveSF = (TextView) view.findViewById(R.id.tv_other_five_count);								//数量
            tvOtherFiveOneLv = (TextView) view.findViewById(R.id.tv_other_five_one_lv);							//级别
            tvOtherFiveOneNum = (TextView) view.findViewById(R.id.tv_other_five_one_num);
            tvOtherFiveTwoLv = (TextView) view.findViewById(R.id.tv_other_five_two_lv);
            tvOtherFiveTwoNum = (TextView) view.findViewById(R.id.tv_other_five_two_num);
            tvOtherFiveThreeLv = (TextView) view.findViewById(R.id.tv_other_five_three_lv);
            tvOtherFiveThreeNum = (TextView) view.findViewById(R.id.tv_other_five_three_num);
            tvOtherFiveFourLv = (TextView) view.findViewById(R.id.tv_other_five_four_lv);
            tvOtherFiveFourNum = (TextView) view.findViewById(R.id.tv_other_five_four_num);
            tvOtherFiveXjAccount = (TextView) view.findViewById(R.id.tv_other_five_xj_count);
            tvOtherFiveXjLv = (TextView) view.findViewById(R.id.tv_other_five_xj_lv);
            tvOtherFiveXjNum = (TextView) view.findViewById(R.id.tv_other_five_xj_num);
        }
    }

    /**
     * Four-bean holder: a 22-field plain set and a 10-field other set, both looked up on the same
     * view and filled by showHolder4.
     */
    class FourHolder {
        private TextView tvFourSF;
        private TextView tvFourOneLv;
        private TextView tvFourOneNum;
        private TextView tvFourOneQpj;
        private TextView tvFourOneCjj;
        private TextView tvFourOneYj;
        private TextView tvFourTwoLv;
        private TextView tvFourTwoNum;
        private TextView tvFourTwoQpj;
        private TextView tvFourTwoCjj;
        private TextView tvFourTwoYj;
        private TextView tvFourThreeLv;
        private TextView tvFourThreeNum;
        private TextView tvFourThreeQpj;
        private TextView tvFourThreeCjj;
        private TextView tvFourThreeYj;
        private TextView tvFourXjAccount;
        private TextView tvFourXjLv;
        private TextView tvFourXjNum;
        private TextView tvFourXjQpj;
        private TextView tvFourXjCjj;
        private TextView tvFourXjYj;

        /**
         * The other set has Lv and Num for lines One to Three and Xj, plus the SF and XjAccount
         * cells.
         */
        private TextView tvOtherFourSF;
        private TextView tvOtherFourOneLv;
        private TextView tvOtherFourOneNum;
        private TextView tvOtherFourTwoLv;
        private TextView tvOtherFourTwoNum;
        private TextView tvOtherFourThreeLv;
        private TextView tvOtherFourThreeNum;
        private TextView tvOtherFourXjAccount;
        private TextView tvOtherFourXjLv;
        private TextView tvOtherFourXjNum;

        /**
         * Both id sets are looked up regardless of tradeType; only the one present in the inflated
         * layout finds its views.
         */
        FourHolder(View view) {
            tvFourSF = (TextView) view.findViewById(R.id.tv_four_count);								//数量
            tvFourOneLv = (TextView) view.findViewById(R.id.tv_four_one_lv);								//级别
            tvFourOneNum = (TextView) view.findViewById(R.id.tv_four_one_num);
            tvFourOneQpj = (TextView) view.findViewById(R.id.tv_four_one_qpj);								//1起拍价
            tvFourOneCjj = (TextView) view.findViewById(R.id.tv_four_one_cjj);								//1成交价
            tvFourOneYj = (TextView) view.findViewById(R.id.tv_four_one_yj);								//1溢价
            tvFourTwoLv = (TextView) view.findViewById(R.id.tv_four_two_lv);
            tvFourTwoNum = (TextView) view.findViewById(R.id.tv_four_two_num);
            tvFourTwoQpj = (TextView) view.findViewById(R.id.tv_four_two_qpj);
            tvFourTwoCjj = (TextView) view.findViewById(R.id.tv_four_two_cjj);
            tvFourTwoYj = (TextView) view.findViewById(R.id.tv_four_two_yj);
            tvFourThreeLv = (TextView) view.findViewById(R.id.tv_four_three_lv);
            tvFourThreeNum = (TextView) view.findViewById(R.id.tv_four_three_num);
            tvFourThreeQpj = (TextView) view.findViewById(R.id.tv_four_three_qpj);
            tvFourThreeCjj = (TextView) view.findViewById(R.id.tv_four_three_cjj);
            tvFourThreeYj = (TextView) view.findViewById(R.id.tv_four_three_yj);
            tvFourXjAccount = (TextView) view.findViewById(R.id.tv_four_xj_count);
            tvFourXjLv = (TextView) view.findViewById(R.id.tv_four_xj_lv);
            tvFourXjNum = (TextView) view.findViewById(R.id.tv_four_xj_num);
            tvFourXjQpj = (TextView) view.findViewById(R.id.tv_four_xj_qpj);
            tvFourXjCjj = (TextView) view.findViewById(R.id.tv_four_xj_cjj);
            tvFourXjYj = (TextView) view.findViewById(R.id.tv_four_xj_yj);

            // The other ids use the tv_other_four_ prefix and have no price-type columns.
            tvOtherFourSF = (TextView) view.findViewById(R.id.tv_other_four_count);								//数量
            tvOtherFourOneLv = (TextView) view.findViewById(R.id.tv_other_four_one_lv);							//级别
            tvOtherFourOneNum = (TextView) view.findViewById(R.id.tv_other_four_one_num);
            tvOtherFourTwoLv = (TextView) view.findViewById(R.id.tv_other_four_two_lv);
            tvOtherFourTwoNum = (TextView) view.findViewById(R.id.tv_other_four_two_num);
            tvOtherFourThreeLv = (TextView) view.findViewById(R.id.tv_other_four_three_lv);
            tvOtherFourThreeNum = (TextView) view.findViewById(R.id.tv_other_four_three_num);
            tvOtherFourXjAccount = (TextView) view.findViewById(R.id.tv_other_four_xj_count);
            tvOtherFourXjLv = (TextView) view.findViewById(R.id.tv_other_four_xj_lv);
            tvOtherFourXjNum = (TextView) view.findViewById(R.id.tv_other_four_xj_num);
        }
    }

    /**
     * Three-bean holder: a 17-field plain set for lines One, Two and Xj, and an 8-field other set,
     * filled by showHolder3.
     */
    class ThreeHolder {
        private TextView tvThreeSF;
        private TextView tvThreeOneLv;
        private TextView tvThreeOneNum;
        private TextView tvThreeOneQpj;
        private TextView tvThreeOneCjj;
        private TextView tvThreeOneYj;
        private TextView tvThreeTwoLv;
        private TextView tvThreeTwoNum;
        private TextView tvThreeTwoQpj;
        private TextView tvThreeTwoCjj;
        private TextView tvThreeTwoYj;
        private TextView tvThreeXjAccount;
        private TextView tvThreeXjLv;
        private TextView tvThreeXjNum;
        private TextView tvThreeXjQpj;
        private TextView tvThreeXjCjj;
        private TextView tvThreeXjYj;

        private TextView tvOtherThreeSF;
        private TextView tvOtherThreeOneLv;
        private TextView tvOtherThreeOneNum;
        private TextView tvOtherThreeTwoLv;
        private TextView tvOtherThreeTwoNum;
        private TextView tvOtherThreeXjAccount;
        private TextView tvOtherThreeXjLv;
        private TextView tvOtherThreeXjNum;

        /**
         * Lookups run once per holder. getChildView builds a new holder for every row bind, so
         * they run on each bind.
         */
        ThreeHolder(View view) {
            tvThreeSF = (TextView) view.findViewById(R.id.tv_three_count);								//数量
            tvThreeOneLv = (TextView) view.findViewById(R.id.tv_three_one_lv);								//级别
            tvThreeOneNum = (TextView) view.findViewById(R.id.tv_three_one_num);
            tvThreeOneQpj = (TextView) view.findViewById(R.id.tv_three_one_qpj);								//1起拍价
            tvThreeOneCjj = (TextView) view.findViewById(R.id.tv_three_one_cjj);								//1成交价
            tvThreeOneYj = (TextView) view.findViewById(R.id.tv_three_one_yj);								//1溢价
            tvThreeTwoLv = (TextView) view.findViewById(R.id.tv_three_two_lv);
            tvThreeTwoNum = (TextView) view.findViewById(R.id.tv_three_two_num);
            tvThreeTwoQpj = (TextView) view.findViewById(R.id.tv_three_two_qpj);
            tvThreeTwoCjj = (TextView) view.findViewById(R.id.tv_three_two_cjj);
            tvThreeTwoYj = (TextView) view.findViewById(R.id.tv_three_two_yj);
            tvThreeXjAccount = (TextView) view.findViewById(R.id.tv_three_xj_count);
            tvThreeXjLv = (TextView) view.findViewById(R.id.tv_three_xj_lv);
            tvThreeXjNum = (TextView) view.findViewById(R.id.tv_three_xj_num);
            tvThreeXjQpj = (TextView) view.findViewById(R.id.tv_three_xj_qpj);
            tvThreeXjCjj = (TextView) view.findViewById(R.id.tv_three_xj_cjj);
            tvThreeXjYj = (TextView) view.findViewById(R.id.tv_three_xj_yj);

            // The other ids use the tv_other_three_ prefix, matching the 8 cells written in the
            // other branch of showHolder3.
            tvOtherThreeSF = (TextView) view.findViewById(R.id.tv_other_three_count);								//数量
            tvOtherThreeOneLv = (TextView) view.findViewById(R.id.tv_other_three_one_lv);							//级别
            tvOtherThreeOneNum = (TextView) view.findViewById(R.id.tv_other_three_one_num);
            tvOtherThreeTwoLv = (TextView) view.findViewById(R.id.tv_other_three_two_lv);
            tvOtherThreeTwoNum = (TextView) view.findViewById(R.id.tv_other_three_two_num);
            tvOtherThreeXjAccount = (TextView) view.findViewById(R.id.tv_other_three_xj_count);
            tvOtherThreeXjLv = (TextView) view.findViewById(R.id.tv_other_three_xj_lv);
            tvOtherThreeXjNum = (TextView) view.findViewById(R.id.tv_other_three_xj_num);
        }

    }

    /**
     * Two-bean holder. Unlike larger sizes, the first line has no One in its names (tvTwoLv,
     * tvTwoNum), and the second line is the Xj line.
     */
    class TwoHolder {
        private TextView tvTwoSF;
        private TextView tvTwoLv;
        private TextView tvTwoNum;
        private TextView tvTwoQpj;
        private TextView tvTwoCjj;
        private TextView tvTwoYj;

        private TextView tvTwoXjAccount;
        private TextView tvTwoXjLv;
        private TextView tvTwoXjNum;
        private TextView tvTwoXjQpj;
        private TextView tvTwoXjCjj;
        private TextView tvTwoXjYj;

        private TextView tvOtherTwoSF;
        private TextView tvOtherTwoLv;
        private TextView tvOtherTwoNum;
        private TextView tvOtherTwoXjAccount;
        private TextView tvOtherTwoXjLv;
        private TextView tvOtherTwoXjNum;

        /**
         * Looks up the 12 plain ids and the 6 other ids on the same view; showHolder2 writes only
         * the set matching tradeType.
         */
        TwoHolder(View view) {
            tvTwoSF = (TextView) view.findViewById(R.id.tv_two_count);								//数量
            tvTwoLv = (TextView) view.findViewById(R.id.tv_two_lv);									//级别
            tvTwoNum = (TextView) view.findViewById(R.id.tv_two_num);
            tvTwoQpj = (TextView) view.findViewById(R.id.tv_two_qpj);									//1起拍价
            tvTwoCjj = (TextView) view.findViewById(R.id.tv_two_cjj);									//1成交价
            tvTwoYj = (TextView) view.findViewById(R.id.tv_two_yj);									//1溢价
            tvTwoXjAccount = (TextView) view.findViewById(R.id.tv_two_xj_count);
            tvTwoXjLv = (TextView) view.findViewById(R.id.tv_two_xj_lv);
            tvTwoXjNum = (TextView) view.findViewById(R.id.tv_two_xj_num);
            tvTwoXjQpj = (TextView) view.findViewById(R.id.tv_two_xj_qpj);								//2起拍价
            tvTwoXjCjj = (TextView) view.findViewById(R.id.tv_two_xj_cjj);								//2成交价
            tvTwoXjYj = (TextView) view.findViewById(R.id.tv_two_xj_yj);

            // The other ids have the tv_other_two_ prefix and cover the count, level and quantity
            // cells for both beans.
            tvOtherTwoSF = (TextView) view.findViewById(R.id.tv_other_two_count);						//数量
            tvOtherTwoLv = (TextView) view.findViewById(R.id.tv_other_two_lv);							//级别
            tvOtherTwoNum = (TextView) view.findViewById(R.id.tv_other_two_num);
            tvOtherTwoXjAccount = (TextView) view.findViewById(R.id.tv_other_two_xj_count);
            tvOtherTwoXjLv = (TextView) view.findViewById(R.id.tv_other_two_xj_lv);								//2级别
            tvOtherTwoXjNum = (TextView) view.findViewById(R.id.tv_other_two_xj_num);
        }

    }

    /**
     * One-bean holder, the only size whose account and level cells show fixed text instead of bean
     * fields.
     */
    class OneHolder {

        private TextView tvOneAccount;
        private TextView tvOneLv;
        private TextView tvOneNum;
        private TextView tvOneQpj;
        private TextView tvOneCjj;
        private TextView tvOneYj;
        private TextView tvOtherOneAccount;
        private TextView tvOtherOneLv;
        private TextView tvOtherOneNum;

        /**
         * The plain set has six cells and the other set three; showHolder1 writes all six or all
         * three, depending on tradeType.
         */
        OneHolder(View view) {
            tvOneAccount = (TextView) view.findViewById(R.id.tv_one_count);							//数量
            tvOneLv = (TextView) view.findViewById(R.id.tv_one_lv);									//级别
            tvOneNum = (TextView) view.findViewById(R.id.tv_one_num);
            tvOneQpj = (TextView) view.findViewById(R.id.tv_one_qpj);									//1起拍价
            tvOneCjj = (TextView) view.findViewById(R.id.tv_one_cjj);									//1成交价
            tvOneYj = (TextView) view.findViewById(R.id.tv_one_yj);									//1溢价

            // The other ids have the tv_other_one_ prefix and cover the count, level and quantity
            // cells only.
            tvOtherOneAccount = (TextView) view.findViewById(R.id.tv_other_one_count);					//数量
            tvOtherOneLv = (TextView) view.findViewById(R.id.tv_other_one_lv);							//级别
            tvOtherOneNum = (TextView) view.findViewById(R.id.tv_other_one_num);
        }

    }

    /**
     * Header holder for getGroupView. It is kept in the header view's tag so a recycled header
     * skips these lookups.
     */
    class HodlerViewFather {
        private TextView titlev, tv_other_variety;
        private LinearLayout llBiddingDealInfo;

        HodlerViewFather(View view) {

            // Both variety fields are looked up. getGroupView writes titlev for the plain header,
            // and tv_other_variety when tradeType is 2.
            titlev = (TextView) view.findViewById(R.id.tv_variety);							//品种
            tv_other_variety = (TextView) view.findViewById(R.id.tv_other_variety);		//品种
            llBiddingDealInfo = (LinearLayout) view.findViewById(R.id.ll_bidding_deal_info);//标的
        }
    }
}
