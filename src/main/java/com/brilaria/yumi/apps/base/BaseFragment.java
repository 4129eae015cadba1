package com.brilaria.yumi.apps.base;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;

/**
 * Base of the app's fragments. The loading dialog is the host BaseActivity's; onFragmentVisible
 * is called by the host when the fragment's tab is shown or hidden.
 */
public class BaseFragment extends Fragment {

    /** Format of the "lastLoadTime" request parameter. */
    public SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-ddHH:mm:ss");

    public void onFragmentVisible(boolean isVisible) {
    }

    public void showCusToast(String msg) {
        if (getActivity() != null && msg != null && msg.length() > 0) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showNetLoadingProgressDialog(String msg) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showNetLoadingProgressDialog(msg);
        }
    }

    public void hideNetLoadingProgressDialog() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).hideNetLoadingProgressDialog();
        }
    }
}
