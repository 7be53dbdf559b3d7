/*
 * Background task that fetches one page of a news list from the given URL and hands the outcome to
 * a UI Handler. doInBackground runs the parse off the main thread. onPostExecute then runs on the
 * main thread and posts either the success code with the Result or the failure code with no
 * object. An AsyncTask runs only once, so callers build a new instance for each page.
 */
package co.telnofen.bxsdkdemo.ui.execute;

import android.os.AsyncTask;
import android.os.Handler;

import co.telnofen.bxsdkdemo.ui.domain.Result;
import co.telnofen.bxsdkdemo.ui.parse.NewsParse;

/**
 * 获取列表
 */

public class GetMoreNewUtil extends AsyncTask<Void,Void, Result> {
    /**
     * 获取分类新闻成功
     */
    public static final int GET_NEW_RESULT_SUCC = 1001;

    /**
     * 获取分类新闻失败
     */
    public static final int GET_NEW_RESULT_FAILURE = 1002;

    private Handler handler;

    private int page;

    private String url;

    /**
     *
     * @param handler   UI handler
     **/
    public GetMoreNewUtil(Handler handler, String url, int page) {
        this.handler = handler;
        this.page = page;
        this.url = url;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        // The page number is passed through unchanged; the list fragments count pages from 1.
        return NewsParse.getMoreNews(url, page);
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        // Only status 200 counts as success. Any other status posts the failure code without the
        // Result.
        if (result.getStatus() == 200) {
            handler.obtainMessage(GET_NEW_RESULT_SUCC,result).sendToTarget();
        } else {
            handler.obtainMessage(GET_NEW_RESULT_FAILURE).sendToTarget();
        }
    }
}
