package com.brilaria.yumi.apps.adapter;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.brilaria.yumi.apps.base.BaseFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Joins the bottom radio buttons to the tab fragments: the button at index i shows fragment i in
 * the container and hides the others (each fragment is added the first time it is shown), then
 * tells the OnRgsExtraCheckedChangedListener which index was chosen. On a switch the hidden and
 * the shown fragment hear onFragmentVisible(false / true).
 */
public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {

    /** Index of each tab's radio button by the tag MainActivity gives it. */
    public static final Map<String, Integer> tabTag = new HashMap<>();

    static {
        tabTag.put("HOME", 0);
        tabTag.put("MARKET", 1);
        tabTag.put("SPOT", 2);
        tabTag.put("INFOR", 3);
        tabTag.put("ME", 4);
    }

    public interface OnRgsExtraCheckedChangedListener {
        void OnRgsExtraCheckedChanged(RadioGroup group, int checkedId, int index);
    }

    private final FragmentActivity fragmentActivity;
    private final List<Fragment> fragments;
    private final int fragmentContentId;
    private int currentTab;
    private String currentTag;
    private OnRgsExtraCheckedChangedListener onRgsExtraCheckedChangedListener;

    public FragmentTabAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments, int fragmentContentId,
                              RadioGroup rgs, int currentTab) {
        this.fragmentActivity = fragmentActivity;
        this.fragments = fragments;
        this.fragmentContentId = fragmentContentId;
        showTab(currentTab).commitAllowingStateLoss();
        rgs.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < group.getChildCount() && i < fragments.size(); i++) {
            if (group.getChildAt(i).getId() == checkedId) {
                final Fragment previous = getCurrentFragment();
                FragmentTransaction ft = showTab(i);
                final Fragment current = getCurrentFragment();
                if (previous != current) {
                    ft.runOnCommit(new Runnable() {
                        @Override
                        public void run() {
                            if (previous instanceof BaseFragment) {
                                ((BaseFragment) previous).onFragmentVisible(false);
                            }
                            if (current instanceof BaseFragment) {
                                ((BaseFragment) current).onFragmentVisible(true);
                            }
                        }
                    });
                }
                ft.commitAllowingStateLoss();
                if (onRgsExtraCheckedChangedListener != null) {
                    onRgsExtraCheckedChangedListener.OnRgsExtraCheckedChanged(group, checkedId, i);
                }
                return;
            }
        }
    }

    /** The transaction that shows tab index; the caller commits it. */
    private FragmentTransaction showTab(int index) {
        // an earlier switch still pending would leave its fragment shown beside this one
        fragmentActivity.getSupportFragmentManager().executePendingTransactions();
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (fragment.isAdded()) {
                    ft.show(fragment);
                } else {
                    ft.add(fragmentContentId, fragment);
                }
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        currentTab = index;
        return ft;
    }

    public Fragment getCurrentFragment() {
        return fragments.get(currentTab);
    }

    public void setCurrentTag(String currentTag) {
        this.currentTag = currentTag;
    }

    public void setOnRgsExtraCheckedChangedListener(OnRgsExtraCheckedChangedListener listener) {
        this.onRgsExtraCheckedChangedListener = listener;
    }
}
