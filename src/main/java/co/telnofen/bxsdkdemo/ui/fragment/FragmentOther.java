/*
 * Page shown for one home category. getInstance stores the tab index under the argument key
 * "type". The page itself only supplies a layout, and its init, data and message hooks are empty.
 */
package co.telnofen.bxsdkdemo.ui.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Message;

import co.telnofen.bxsdkdemo.R;
import co.telnofen.bxsdkdemo.ui.base.BaseFragment;

/**
 * 首页分类标签对应的页面
 */

public class FragmentOther extends BaseFragment {

    /**
     * The index goes into the arguments Bundle, so the system restores it when it recreates the
     * fragment.
     */
    public static Fragment getInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        FragmentOther fragmentOther = new FragmentOther();
        fragmentOther.setArguments(bundle);
        return fragmentOther;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_other;
    }

    @Override
    public void init() {

    }

    @Override
    public void requestData() {

    }

    @Override
    public void handleUiMessage(Message msg) {

    }
}
