/*
 * Drives an expandable list for a purchase-publishing form: each group is a SpotDeliveryNormBean
 * whose item view type picks one of three group layouts, and its rule list supplies the child
 * rows. Every edit is written straight back into the beans through TextWatchers, so dataList holds
 * the live form state, and it is the same list object the caller passed to the constructor or
 * setDataList. A type 0 group at position 0 opens SpotDeliveryWarehouseListActivity through the
 * hosting activity with request code 10090. Type 2 groups let the user append a rule row after the
 * last one passes validation, and child rows can be deleted while more than one remains.
 */
package com.brilaria.yumi.apps.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryPublishPurchaseAcivity;
import com.brilaria.yumi.apps.activity.spotDelivery.SpotDeliveryWarehouseListActivity;
import com.brilaria.yumi.apps.bean.SpotDeliveryNormResultBean;
import com.brilaria.yumi.apps.bean.SpotDeliveryPurchaseBean;
import com.brilaria.zhiying.yumi.R;

import java.util.ArrayList;

public class SpotDeliveryPublishPurchaseAdapter extends BaseExpandableListAdapter {
    /**
     * Shared with the caller by reference; setData clears and refills this same object, so anyone
     * holding it sees the new contents.
     */
    ArrayList<SpotDeliveryNormResultBean.SpotDeliveryNormBean> dataList;
    LayoutInflater layoutInflater;
    Context context;
    /**
     * Hosting activity, needed here to start the warehouse picker for a result and to show the
     * validation toasts.
     */
    SpotDeliveryPublishPurchaseAcivity publishPurchaseAcivity;

    public ArrayList<SpotDeliveryNormResultBean.SpotDeliveryNormBean> getDataList() {
        return dataList;
    }

    /**
     * Swaps the list reference without calling notifyDataSetChanged, so the caller must refresh
     * the list view itself.
     */
    public void setDataList(ArrayList<SpotDeliveryNormResultBean.SpotDeliveryNormBean> dataList) {
        this.dataList = dataList;
    }

    public SpotDeliveryPublishPurchaseAdapter(Context context, ArrayList<SpotDeliveryNormResultBean.SpotDeliveryNormBean> dataList, SpotDeliveryPublishPurchaseAcivity publishPurchaseAcivity) {
        this.context = context;
        this.dataList = dataList;
        layoutInflater = LayoutInflater.from(context);
        this.publishPurchaseAcivity = publishPurchaseAcivity;
    }

    /**
     * Copies into the existing list instead of replacing it; if dataLists is the very same object
     * as dataList, clear empties it first and addAll then adds nothing.
     */
    public void setData(ArrayList<SpotDeliveryNormResultBean.SpotDeliveryNormBean> dataLists) {
        dataList.clear();
        dataList.addAll(dataLists);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // One group per bean, whatever its view type.
        return dataList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        SpotDeliveryNormResultBean.SpotDeliveryNormBean spotDeliveryNormBean = dataList.get(groupPosition);
        // A null rule list counts as zero children, so getChild and getChildView are never asked
        // for rows of that group.
        return spotDeliveryNormBean.getRuleList() == null ? 0 : spotDeliveryNormBean.getRuleList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reached only for positions below getChildrenCount, which keeps the rule list non-null
        // here.
        return dataList.get(groupPosition).getRuleList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; with hasStableIds false the list does not rely on them while
        // rule rows are added and removed.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        SpotDeliveryNormResultBean.SpotDeliveryNormBean normBean = dataList.get(groupPosition);
        // Type 0 is one label plus one field; this layout is inflated fresh on every call and
        // convertView is ignored, so no earlier listeners carry over.
        if (normBean.getItemViewType() == 0) {
            View publish_purchase_item1 = LayoutInflater.from(context).inflate(R.layout.act_publish_purchase_item1, parent, false);
            PublishPurchase1ViewHold hold = new PublishPurchase1ViewHold(publish_purchase_item1);
            publish_purchase_item1.setTag(hold);
            hold.tv_publish_title.setText(normBean.getName());
            hold.et_publish_value.setText(normBean.getValue());
            // Only position 0 acts as the warehouse picker: making the field unfocusable stops the
            // keyboard and lets the click open the picker screen instead.
            if (groupPosition == 0) {
                hold.et_publish_value.setHint("请选择");
                hold.et_publish_value.setFocusable(false);
                hold.et_publish_value.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, SpotDeliveryWarehouseListActivity.class);
                        intent.putExtra("showType", "select_wh");
                        // The result comes back to the hosting activity under request code 10090,
                        // which its result handling must match.
                        publishPurchaseAcivity.startActivityForResult(intent, 10090);
                    }
                });
            } else {
                hold.et_publish_value.setFocusable(true);
                hold.et_publish_value.setHint("请填写");
            }
            // The listener is attached after setText, so filling the field from the bean does not
            // write back into it.
            hold.et_publish_value.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // For position 0 typed text is never copied into the bean; its value changes
                    // only through code that sets the bean directly.
                    if (groupPosition > 0)
                        normBean.setValue(s.toString());
                }
            });

            return publish_purchase_item1;
        } else if (normBean.getItemViewType() == 1) {
            // Type 1 shows two label and field pairs and reuses convertView only when its tag is
            // the matching holder, since a recycled view may carry another group layout.
            PublishPurchase2ViewHold hold = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.act_publish_purchase_item2, parent, false);
                hold = new PublishPurchase2ViewHold(convertView);
                convertView.setTag(hold);
            } else {
                if (convertView.getTag() instanceof PublishPurchase2ViewHold) {
                    hold = (PublishPurchase2ViewHold) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.act_publish_purchase_item2, parent, false);
                    hold = new PublishPurchase2ViewHold(convertView);
                    convertView.setTag(hold);
                }

            }

            hold.tv_publish_title1.setText(normBean.getName());
            hold.et_publish_value1.setText(normBean.getValue());
            hold.et_publish_value1.setHint(normBean.getValue());
            hold.tv_publish_title2.setText(normBean.getName1());
            hold.et_publish_value2.setText(normBean.getValue1());
            hold.et_publish_value2.setHint(normBean.getValue1());
            hold.et_publish_value1.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Writes the first field into value on every change.
                    normBean.setValue(s.toString());
                }
            });
            // hold is reassigned above, so an anonymous class cannot capture it; this final copy
            // is what the watcher reads.
            final PublishPurchase2ViewHold finalHold = hold;
            hold.et_publish_value2.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Reads the field itself rather than s; both hold the same text once the
                    // change is done, and it goes into value1.
                    normBean.setValue1(finalHold.et_publish_value2.getText().toString());
                }
            });

            return convertView;
        } else if (normBean.getItemViewType() == 2) {
            // Type 2 is the rule group header, reused the same way as type 1 when the recycled
            // view's tag matches.
            PublishPurchase3ViewHold hold = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.act_publish_purchase_item3, parent, false);
                hold = new PublishPurchase3ViewHold(convertView);
                convertView.setTag(hold);
            } else {
                if (convertView.getTag() instanceof PublishPurchase3ViewHold) {
                    hold = (PublishPurchase3ViewHold) convertView.getTag();
                } else {
                    convertView = LayoutInflater.from(context).inflate(R.layout.act_publish_purchase_item3, parent, false);
                    hold = new PublishPurchase3ViewHold(convertView);
                    convertView.setTag(hold);
                }
            }
            String beforeHtml = "";
            String smallBefore = "<small>";
            String smallAfter;
            String title;
            // is_first_small chooses the ordering hint: "1" means rule values run low to high,
            // anything else high to low; equals is called on it, so it must not be null.
            if (normBean.getIs_first_small().equals("1")) {
                title = "前两个输入为基础指标，数值从低到高";
                smallAfter = "</small></font>)";
            } else {
                title = "前两个输入为基础指标，数值从高到低" ;
                smallAfter = "<small></font>)";
            }
            // Builds a red, small suffix in parentheses after the name, so a group named X renders
            // as X followed by the bracketed hint.
            beforeHtml = "(<font color='#FF0000'>" + smallBefore + title + smallAfter;
            // Html.fromHtml turns the font and small tags into styled text for the TextView.
            hold.tv_publish_header_title.setText(Html.fromHtml(normBean.getName() + beforeHtml));

            hold.iv_publish_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new row is derived from the last existing rule, so the rule list must
                    // hold at least one entry here; deletion never removes the final row.
                    SpotDeliveryPurchaseBean.RuleBean lastBean = normBean.getRuleList().get(normBean.getRuleList().size() - 1);
                    // All four fields of the last row must be filled before a new row may be
                    // added; otherwise a toast is shown and nothing changes.
                    if (TextUtils.isEmpty(lastBean.getStart()) || TextUtils.isEmpty(lastBean.getEnd()) || TextUtils.isEmpty(lastBean.getOvertake()) || TextUtils.isEmpty(lastBean.getDeduction())) {
                        publishPurchaseAcivity.showCusToast("还有指标没有填写，无法新增");
                        return;
                    }
                    // With "0" the row must run high to low, compared as integers: start 10 and
                    // end 8 pass, start 8 and end 10 are rejected; text such as "9.5" makes
                    // Integer.valueOf throw NumberFormatException.
                    if (normBean.getIs_first_small().equals("0")) {
                        if (Integer.valueOf(lastBean.getStart()) < Integer.valueOf(lastBean.getEnd())) {
                            publishPurchaseAcivity.showCusToast("该指标填写错误，请从高到低填写数值");
                            return;
                        }
                    } else {
                        // Any other value must run low to high, compared as floats: start 1.5 and
                        // end 2 pass, start 3 and end 2 are rejected.
                        if (Float.valueOf(lastBean.getStart()) > Float.valueOf(lastBean.getEnd())) {
                            publishPurchaseAcivity.showCusToast("该指标填写错误，请从低到高填写数值");
                            return;
                        }
                    }
                    SpotDeliveryPurchaseBean.RuleBean newBean = new SpotDeliveryPurchaseBean.RuleBean();
                    // Each new row starts where the previous one ended, so after a row of 10 to 8
                    // the next starts at "8" and the ranges stay contiguous.
                    newBean.setStart(lastBean.getEnd());
                    newBean.setEnd("");
                    newBean.setDeduction("");
                    newBean.setOvertake("");
                    // Unit titles and type come from the group, so every row of a group shares its
                    // wording.
                    newBean.setDeductionTitle(normBean.getFirstUnit());
                    newBean.setOvertakeTitle(normBean.getSecondUnit());
                    newBean.setType(normBean.getType());
                    //添加集合，刷新列表
                    normBean.getRuleList().add(newBean);
                    // Refreshes so the appended child row appears and the header is rebound.
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }
        return null;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        SpotDeliveryNormResultBean.SpotDeliveryNormBean normBean = dataList.get(groupPosition);
        final SpotDeliveryPurchaseBean.RuleBean ruleBean = normBean.getRuleList().get(childPosition);
        // Child rows are always inflated fresh, so each EditText gets exactly one set of watchers
        // tied to its own RuleBean.
        View publish_purchase_item4 = LayoutInflater.from(context).inflate(R.layout.act_publish_purchase_item4, parent, false);
        PublishPurchase4ViewHold hold = new PublishPurchase4ViewHold(publish_purchase_item4);
        publish_purchase_item4.setTag(hold);
        // getNullStr turns null into "", so a blank field shows for unset values.
        hold.et_publish_start.setText(getNullStr(ruleBean.getStart()));
        hold.et_publish_end.setText(getNullStr(ruleBean.getEnd()));
        hold.et_publish_num.setText(getNullStr(ruleBean.getOvertake()));
        hold.et_publish_discount.setText(getNullStr(ruleBean.getDeduction()));
        // The discount title shows the overtake title, while the num title below is built from the
        // deduction title.
        hold.tv_publish_discount_title.setText(getNullStr(ruleBean.getOvertakeTitle()));
        // A type of "unit" picks the per-unit wording; any other value picks the exceed wording.
        // getType must not be null.
        if (ruleBean.getType().equals("unit")) {
            hold.tv_publish_desc.setText(",每低");
            hold.tv_publish_num_title.setText(getNullStr(ruleBean.getDeductionTitle()) + "折扣");
        } else {
            hold.tv_publish_desc.setText(",超");
            hold.tv_publish_num_title.setText(getNullStr(ruleBean.getDeductionTitle()) + "扣");
        }

        // Each of the four fields writes its text into the matching RuleBean property on every
        // change, which is what the add check in the header later reads.
        hold.et_publish_start.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ruleBean.setStart(s.toString());
            }
        });
        hold.et_publish_end.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ruleBean.setEnd(s.toString());
            }
        });
        hold.et_publish_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ruleBean.setOvertake(s.toString());
            }
        });
        hold.et_publish_discount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ruleBean.setDeduction(s.toString());
            }
        });
        hold.btn_rule_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while only one row remains, which keeps the header's last-row
                // lookup from running on an empty list.
                if (normBean.getRuleList().size() > 1) {
                    // Removed by object, not by position, so the row bound when this view was
                    // built is the one removed even if positions have shifted.
                    normBean.getRuleList().remove(ruleBean);
                    notifyDataSetChanged();
                }
            }
        });
        return publish_purchase_item4;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are edited only through their fields and delete button.
        return false;
    }

    /**
     * Returns "" for null or empty input and the string itself otherwise.
     */
    public String getNullStr(String str) {
        return str == null || str.isEmpty() ? "" : str;
    }

    /**
     * True when the string is null or empty.
     */
    public Boolean veriftyNull(String str) {
        return str == null || str.isEmpty() ? true : false;
    }

    /**
     * Caches the two views of a type 0 group so lookups happen once per inflation.
     */
    public class PublishPurchase1ViewHold {
        private TextView tv_publish_title;
        private EditText et_publish_value;

        public PublishPurchase1ViewHold(View topView) {
            tv_publish_title = (TextView) topView.findViewById(R.id.tv_publish_title);
            et_publish_value = (EditText) topView.findViewById(R.id.et_publish_value);
        }
    }

    /**
     * Caches both label and field pairs of a type 1 group; reused views find it through their tag.
     */
    public class PublishPurchase2ViewHold {
        private TextView tv_publish_title1;
        private EditText et_publish_value1;
        private TextView tv_publish_title2;
        private EditText et_publish_value2;

        public PublishPurchase2ViewHold(View topView) {
            tv_publish_title1 = (TextView) topView.findViewById(R.id.tv_publish_title1);
            et_publish_value1 = (EditText) topView.findViewById(R.id.et_publish_value1);
            tv_publish_title2 = (TextView) topView.findViewById(R.id.tv_publish_title2);
            et_publish_value2 = (EditText) topView.findViewById(R.id.et_publish_value2);
        }
    }

    /**
     * Caches the header text and add button of a type 2 group.
     */
    public class PublishPurchase3ViewHold {
        private TextView tv_publish_header_title;
        private ImageView iv_publish_add;

        public PublishPurchase3ViewHold(View topView) {
            tv_publish_header_title = (TextView) topView.findViewById(R.id.tv_publish_header_title);
            iv_publish_add = (ImageView) topView.findViewById(R.id.iv_publish_add);
        }
    }

    /**
     * Caches the four rule fields, their labels and the delete button of a child row.
     */
    public class PublishPurchase4ViewHold {
        private EditText et_publish_start;
        private EditText et_publish_end;
        private EditText et_publish_num;
        private EditText et_publish_discount;
        private TextView tv_publish_num_title;
        private TextView tv_publish_discount_title;
        private TextView tv_publish_desc;
        private Button btn_rule_delete;

        public PublishPurchase4ViewHold(View topView) {
            et_publish_start = (EditText) topView.findViewById(R.id.et_publish_start);
            et_publish_end = (EditText) topView.findViewById(R.id.et_publish_end);
            et_publish_num = (EditText) topView.findViewById(R.id.et_publish_num);
            et_publish_discount = (EditText) topView.findViewById(R.id.et_publish_discount);
            tv_publish_num_title = (TextView) topView.findViewById(R.id.tv_publish_num_title);
            tv_publish_discount_title = (TextView) topView.findViewById(R.id.tv_publish_discount_title);
            tv_publish_desc = (TextView) topView.findViewById(R.id.tv_publish_desc);
            // The field name differs from its layout id, btn_publish_delete.
            btn_rule_delete = (Button) topView.findViewById(R.id.btn_publish_delete);
        }
    }
}
