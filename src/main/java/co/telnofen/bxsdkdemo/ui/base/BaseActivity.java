/*
 * Base for screens: onCreate sets the layout from getLayoutId, then calls init before requestData,
 * so views found in init are ready when loading starts. Messages from background tasks go through
 * mUiHandler and reach handleUiMessage on the main thread. Also provides an action bar title
 * setter and an up button that closes the screen.
 */
package co.telnofen.bxsdkdemo.ui.base;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MenuItem;

/**
 * Activity基类：设置布局后依次调用init和requestData，异步任务的消息经mUiHandler交给handleUiMessage
 */
public abstract class BaseActivity extends Activity {

    /**
     * Bound to the main looper, so messages sent from any thread are handled on the UI thread.
     */
    protected Handler mUiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleUiMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        init();
        requestData();
    }

    public abstract int getLayoutId();

    public abstract void init();

    public abstract void requestData();

    public abstract void handleUiMessage(Message message);

    /**
     * 设置标题栏文字
     */
    public void setTitleContent(String title) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    /**
     * 显示返回按钮，点击关闭当前页面
     */
    public void showHomeAsUp(int icon) {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(icon);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the action bar gives the up button enabled by showHomeAsUp.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
