/*
 * Horizontal tab strip kept in step with a ViewPager. setupWithViewPager builds one equal-width
 * tab per adapter page, using the matching custom view or else a centered title TextView. It makes
 * each tab's click call setCurrentItem and registers a page listener that marks the selected tab
 * and notifies the listener. setCustomViews only takes effect if called before setupWithViewPager,
 * while the select listener is read on every page change and may be set at any time.
 */
package co.telnofen.bxsdkdemo.ui.collectionlibary.customview.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.telnofen.bxsdkdemo.R;

import java.util.List;

/**
 * 与ViewPager联动的标签栏：每页一个标签（自定义View，没有时为页标题），
 * 点击标签切换到该页，翻页时选中对应标签并回调onTabSelect
 */
public class CommonTabLayout extends LinearLayout {
    private List<View> customViews;
    private ViewPager viewPager;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setCustomViews(List<View> customViews) {
        this.customViews = customViews;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        removeAllViews();
        // The pager must already have its adapter.
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View tab;
            // A list shorter than the page count is allowed: with 2 custom views and 4 pages, tabs
            // 3 and 4 fall back to text titles.
            if (customViews != null && i < customViews.size()) {
                tab = customViews.get(i);
            } else {
                TextView title = new TextView(getContext());
                title.setText(pager.getAdapter().getPageTitle(i));
                title.setGravity(Gravity.CENTER);
                tab = title;
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the strip.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Marks the starting page without calling onTabSelect; only later page changes notify the
        // listener.
        selectTab(pager.getCurrentItem());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
                if (listener != null) {
                    listener.onTabSelect(position);
                }
            }
        });
    }

    private void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == position);
            // Colors are set only when no custom views were given; custom tabs rely on their
            // selected state instead.
            if (customViews == null && tab instanceof TextView) {
                ((TextView) tab).setTextColor(getResources().getColor(
                        i == position ? R.color.colorPrimary : R.color.common_secondary_font2));
            }
        }
    }
}
