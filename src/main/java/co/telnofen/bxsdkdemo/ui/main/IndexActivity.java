/*
 * Hosts the app's four bottom tabs, each backed by a fragment in a ViewPager. init first has
 * initData build the tab views, their labels and the fragments in matching order, then wires the
 * pager adapter and the tab layout to those same lists. Selecting a tab sets the screen title to
 * that tab's name and recolors the labels so only the selected one uses the primary color. Index i
 * means the same tab in strArray, fragmentList, customViews and customTexts.
 */
package co.telnofen.bxsdkdemo.ui.main;

import android.app.Fragment;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import co.telnofen.bxsdkdemo.R;
import co.telnofen.bxsdkdemo.ui.adapter.TabPageAdapter;
import co.telnofen.bxsdkdemo.ui.base.BaseActivity;
import co.telnofen.bxsdkdemo.ui.collectionlibary.customview.tablayout.CommonTabLayout;
import co.telnofen.bxsdkdemo.ui.collectionlibary.customview.tablayout.OnTabSelectListener;
import co.telnofen.bxsdkdemo.ui.fragment.FragmentClassfiy;
import co.telnofen.bxsdkdemo.ui.fragment.FragmentHot;
import co.telnofen.bxsdkdemo.ui.fragment.FragmentIndex;
import co.telnofen.bxsdkdemo.ui.fragment.FragmentUser;

import java.util.ArrayList;
import java.util.List;

public class IndexActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_index;//告诉父类自己的布局文件id
    }

    @Override
    public void handleUiMessage(Message message) {
        //处理Handler，但是这个Activity这里不用，所以重写的方法内部是空的
    }

    @Override
    public void init() {
        customTabView = findViewById(R.id.customTabView);
        viewPager = findViewById(R.id.viewPager);

        // Must run before the adapter and setCustomViews below, which take fragmentList and
        // customViews as filled here.
        initData();

        TabPageAdapter indexPagerAdapter = new TabPageAdapter(getFragmentManager(), strArray, fragmentList);
        viewPager.setAdapter(indexPagerAdapter);
        customTabView.setCustomViews(customViews);
        customTabView.setupWithViewPager(viewPager);
        // The limit (4) exceeds the largest distance between any two tabs (3), so every page stays
        // in range of the current one and no tab's fragment view is dropped while switching.
        viewPager.setOffscreenPageLimit(strArray.length);
        //设置监听器
        customTabView.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                setTitleContent(strArray[position]);
                setTextColor(position);
            }
        });
        // Sets the title for the start tab, index 0, which initData also marks as selected and
        // colored.
        setTitleContent(strArray[0]);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        for (int i = 0; i < strArray.length; i++) {
            View tabView = LayoutInflater.from(this).inflate(R.layout.custom_tab_view, null);
            ImageView ivTabIcon = tabView.findViewById(R.id.iv_tab_icon);
            TextView tabText = tabView.findViewById(R.id.tabText);
            customTexts.add(tabText);
            tabText.setText(strArray[i]);
            // Every label starts in the secondary color; case 0 then overrides it so the first tab
            // begins highlighted.
            customTexts.get(i).setTextColor(getResources().getColor(R.color.common_secondary_font2));
            // Fragments exist only for indices 0 to 3, so a new name in strArray needs a matching
            // case or fragmentList ends up shorter than the titles.
            switch (i) {
                case 0:
                    fragmentList.add(new FragmentClassfiy());
                    ivTabIcon.setImageResource(R.drawable.selector_tab_one);
                    ivTabIcon.setSelected(true);
                    customTexts.get(i).setTextColor(getResources().getColor(R.color.colorPrimary));
                    break;
                case 1:
                    fragmentList.add(new FragmentIndex());
                    ivTabIcon.setImageResource(R.drawable.selector_tab_two);
                    break;
                case 2:
                    fragmentList.add(new FragmentHot());
                    ivTabIcon.setImageResource(R.drawable.selector_tab_three);
                    break;
                case 3:
                    fragmentList.add(new FragmentUser());
                    ivTabIcon.setImageResource(R.drawable.selector_tab_four);
                    break;
            }
            customViews.add(tabView);
        }
    }

    /**
     * 设置选中文字颜色
     *
     * @param pos
     */
    private void setTextColor(int pos) {
        // Recolors all labels each time rather than tracking the previous one; for pos 2, label 2
        // gets the primary color and labels 0, 1 and 3 the secondary.
        for (int i = 0; i < strArray.length; i++) {
            if (i == pos) {
                customTexts.get(i).setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                customTexts.get(i).setTextColor(getResources().getColor(R.color.common_secondary_font2));
            }
        }
    }

    @Override
    public void requestData() {
        //这个Activity不请求数据，所以重写的方法是空的
    }

    private ViewPager viewPager;//ViewPager
    private CommonTabLayout customTabView;//CommonTabLayout
    private String[] strArray = new String[]{"推荐", "分类", "热点", "我的"};//标签名称
    private List<Fragment> fragmentList = new ArrayList<>();//标签页Fragment
    private List<View> customViews = new ArrayList<>();//自定义view
    private List<TextView> customTexts = new ArrayList<>();//自定义文字
}
