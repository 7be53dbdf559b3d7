/*
 * Loads one article by url on a background thread and reports back on the main thread. Status 200
 * sends a success message with the Result as obj; any other status sends a failure message with no
 * payload.
 */
package co.telnofen.bxsdkdemo.ui.execute;

import android.os.AsyncTask;
import android.os.Handler;

import co.telnofen.bxsdkdemo.ui.domain.Result;
import co.telnofen.bxsdkdemo.ui.parse.NewsParse;

/**
 * 获取新闻正文和相关新闻
 */

public class GetNewsContentUtil extends AsyncTask<Void,Void, Result> {
    /**
     * 获取新闻正文成功
     */
    public static final int GET_CONTENT_RESULT_SUCC = 1001;

    /**
     * 获取新闻正文失败
     */
    public static final int GET_CONTENT_RESULT_FAILURE = 1002;

    private Handler handler;

    private String url;

    /**
     *
     * @param handler   UI handler
     **/
    public GetNewsContentUtil(Handler handler, String url) {
        this.handler = handler;
        this.url = url;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        return NewsParse.getNewsContent(url);
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        if (result.getStatus() == 200) {
            // These codes equal GetNewUtil's, 1001 and 1002, so a handler serving both tasks
            // cannot tell them apart by what alone.
            handler.obtainMessage(GET_CONTENT_RESULT_SUCC,result).sendToTarget();
        } else {
            handler.obtainMessage(GET_CONTENT_RESULT_FAILURE).sendToTarget();
        }
    }
}
