/*
 * Fetches one page of a news category off the main thread. doInBackground calls the parser, and
 * onPostExecute then runs on the main thread and sends the handler a success message carrying the
 * Result, or an empty failure message. Each instance runs only once.
 */
package co.telnofen.bxsdkdemo.ui.execute;

import android.os.AsyncTask;
import android.os.Handler;

import co.telnofen.bxsdkdemo.ui.domain.Result;
import co.telnofen.bxsdkdemo.ui.parse.NewsParse;

/**
 * 获取分类新闻列表
 */

public class GetNewUtil extends AsyncTask<Void,Void, Result> {
    /**
     * 获取分类新闻成功
     */
    public static final int GET_NEW_RESULT_SUCC = 1001;

    /**
     * 获取分类新闻失败
     */
    public static final int GET_NEW_RESULT_FAILURE = 1002;

    private Handler handler;

    private int type;

    private int page;

    /**
     *
     * @param handler   UI handler
     **/
    public GetNewUtil(Handler handler, int type, int page) {
        this.handler = handler;
        this.type = type;
        this.page = page;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        return NewsParse.getNews(type, page);
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        if (result.getStatus() == 200) {
            handler.obtainMessage(GET_NEW_RESULT_SUCC,result).sendToTarget();
        } else {
            handler.obtainMessage(GET_NEW_RESULT_FAILURE).sendToTarget();
        }
    }
}
