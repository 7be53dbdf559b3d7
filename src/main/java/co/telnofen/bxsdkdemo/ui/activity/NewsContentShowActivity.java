/*
 * Shows one article fetched from the Intent's url. A GetNewsContentUtil task posts its Result to
 * handleUiMessage, which builds the article body from the NewsContent parts and lists the related
 * News below it. The passed title is shown above the body, while the toolbar carries a fixed
 * string. Tapping a related item replaces this screen with a new instance for that item.
 */
package co.telnofen.bxsdkdemo.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.telnofen.bxsdkdemo.R;
import co.telnofen.bxsdkdemo.ui.adapter.NewsAdapter;
import co.telnofen.bxsdkdemo.ui.base.BaseActivity;
import co.telnofen.bxsdkdemo.ui.collectionlibary.base.StateView;
import co.telnofen.bxsdkdemo.ui.collectionlibary.refreshrecyclerview.base.adapter.BaseRecyclerViewAdapter;
import co.telnofen.bxsdkdemo.ui.collectionlibary.refreshrecyclerview.pulltorefresh.PullToRefreshRecyclerView;
import co.telnofen.bxsdkdemo.ui.collectionlibary.utils.DisplayUtils;
import co.telnofen.bxsdkdemo.ui.collectionlibary.utils.GlideUtils;
import co.telnofen.bxsdkdemo.ui.collectionlibary.utils.ToastUtils;
import co.telnofen.bxsdkdemo.ui.domain.News;
import co.telnofen.bxsdkdemo.ui.domain.NewsContent;
import co.telnofen.bxsdkdemo.ui.domain.Result;
import co.telnofen.bxsdkdemo.ui.execute.GetNewsContentUtil;

import java.util.List;

/**
 * 显示新闻的activity
 */

public class NewsContentShowActivity extends BaseActivity implements BaseRecyclerViewAdapter.OnItemClickListener {


    private String url;
    private String title;
    private LinearLayout linearLayout;
    private TextView titleTv;
    private StateView stateView;
    private PullToRefreshRecyclerView rvOther;
    private NewsAdapter newsAdapter;
    /**
     * Holds the related items from the last successful result. onItemClick reads from it, so it is
     * null until that result arrives.
     */
    private List<News> news;
    private GetNewsContentUtil getNewsContentUtil;

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_content;
    }

    @Override
    public void init() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        linearLayout = findViewById(R.id.linContainer);
        titleTv = findViewById(R.id.title);
        stateView = findViewById(R.id.state_view);
        rvOther = findViewById(R.id.rvOther);

        setTitleContent(getString(R.string.web_news_title));

        showHomeAsUp(R.mipmap.nav_back);
        titleTv.setText(title);
        // State 1 stays on until handleUiMessage switches it to 0 on success or 2 on failure.
        stateView.showViewByState(1);

        rvOther.setLayoutManager(new LinearLayoutManager(this));
        rvOther.setPullRefreshEnabled(false);
        // Neither pull refresh nor load-more is used; the related list is filled once, and it does
        // no nested scrolling of its own.
        rvOther.setLoadMoreEnabled(false);
        rvOther.setNestedScrollingEnabled(false);
    }

    @Override
    public void requestData() {
        getNewsContentUtil = new GetNewsContentUtil(mUiHandler, url);
        getNewsContentUtil.execute();
    }

    @Override
    public void handleUiMessage(Message msg) {
        switch (msg.what) {
            case GetNewsContentUtil.GET_CONTENT_RESULT_SUCC:
                Result result = (Result) msg.obj;
                news = result.getNews();
                refreshUI(result.getNewsContents(), news);
                break;
            case GetNewsContentUtil.GET_CONTENT_RESULT_FAILURE:
                ToastUtils.showLongToast(this, R.string.network_error);
                stateView.showViewByState(2);
                break;
        }
    }

    /**
     * Parts are added to linContainer in list order. A part whose tag is "content" becomes a text
     * block, and any other tag is taken as an image address. Each call appends and does not clear
     * the container. A null tag throws NullPointerException.
     */
    private void refreshUI(List<NewsContent> list, List<News> news) {
        stateView.showViewByState(0);
        for (NewsContent newsContent : list) {
            if (newsContent.getTag().equals("content")) {
                TextView tv = new TextView(this);
                tv.setText(newsContent.getContent());
                tv.setTextColor(getResources().getColor(R.color.common_secondary_font2));
                // Size 20 is in scaled pixels, the TextView default unit. Line spacing adds 3 px
                // and then multiplies by 1.5.
                tv.setTextSize(20);
                tv.setLineSpacing(3, 1.5f);
                linearLayout.addView(tv);
            } else {
                ImageView imageView = new ImageView(this);
                // Images keep at least 300 dp of height, converted with DisplayUtils, and FIT_XY
                // stretches them to fill. icon_default_task shows until the image loads.
                imageView.setMinimumHeight(DisplayUtils.dip2px(this, 300));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                GlideUtils.loadImg(this, newsContent.getContent(), R.mipmap.icon_default_task, imageView);
                linearLayout.addView(imageView);
            }
        }

        newsAdapter = new NewsAdapter(this, news, rvOther);
        rvOther.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getNewsContentUtil != null) {
            getNewsContentUtil.cancel(true);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, NewsContentShowActivity.class);
        intent.putExtra("url", news.get(position).getUrl());
        intent.putExtra("title", news.get(position).getTitle());
        startActivity(intent);
        // finish() closes the current article, so moving through related items does not stack one
        // screen per article, and Back returns to the screen that opened the first one.
        finish();
    }
}
