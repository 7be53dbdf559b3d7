/*
 * Fragment version of BaseActivity: onCreateView inflates mainView, then init and requestData run
 * in that order, and main-thread handler messages go to handleUiMessage.
 */
package co.telnofen.bxsdkdemo.ui.base;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment基类：mainView由getLayoutId加载，随后依次调用init和requestData，消息交给handleUiMessage
 */
public abstract class BaseFragment extends Fragment {

    protected View mainView;

    protected Handler mUiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            handleUiMessage(msg);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself;
        // mainView is set first so init can find views through it.
        mainView = inflater.inflate(getLayoutId(), container, false);
        init();
        requestData();
        return mainView;
    }

    public abstract int getLayoutId();

    public abstract void init();

    public abstract void requestData();

    public abstract void handleUiMessage(Message msg);
}
