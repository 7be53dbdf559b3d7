/*
 * Overlay with a centered spinner and an empty label; showViewByState shows one of them or hides
 * the whole overlay, and a new instance starts in the loading state.
 */
package co.telnofen.bxsdkdemo.ui.collectionlibary.base;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 盖在内容上的状态页：0 内容（自身隐藏），1 加载中，2 空
 */
public class StateView extends FrameLayout {
    private ProgressBar loadingView;
    private TextView emptyView;

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        loadingView = new ProgressBar(context);
        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        // The spinner is added first, so it is child 0 and the empty text is child 1.
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(emptyView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        showViewByState(1);
    }

    public void showViewByState(int state) {
        // Any state other than 0, 1 or 2 keeps the white overlay visible with both children
        // hidden; for example 3 shows a blank cover.
        setVisibility(state == 0 ? GONE : VISIBLE);
        loadingView.setVisibility(state == 1 ? VISIBLE : GONE);
        emptyView.setVisibility(state == 2 ? VISIBLE : GONE);
    }
}
