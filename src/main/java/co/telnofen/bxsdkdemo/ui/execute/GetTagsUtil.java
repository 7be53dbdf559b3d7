/*
 * Background task that fetches the tag list off the main thread. Back on the main thread it posts
 * the success code with the Result when the status is 200, and otherwise the failure code with no
 * object.
 */
package co.telnofen.bxsdkdemo.ui.execute;

import android.os.AsyncTask;
import android.os.Handler;

import co.telnofen.bxsdkdemo.ui.domain.Result;
import co.telnofen.bxsdkdemo.ui.parse.NewsParse;

/**
 * Uses the same 1001/1002 codes as the other tasks.
 */
public class GetTagsUtil extends AsyncTask<Void,Void, Result> {
    /**
     * 获取标签成功
     */
    public static final int GET_TAGS_RESULT_SUCC = 1001;

    /**
     * 获取标签失败
     */
    public static final int GET_TAGS_RESULT_FAILURE = 1002;

    private Handler handler;

    /**
     *
     * @param handler   UI handler
     **/
    public GetTagsUtil(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        // A new GetTagsUtil is needed for each fetch, since one AsyncTask instance can only be
        // executed once.
        return NewsParse.getTags();
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        if (result.getStatus() == 200) {
            handler.obtainMessage(GET_TAGS_RESULT_SUCC,result).sendToTarget();
        } else {
            handler.obtainMessage(GET_TAGS_RESULT_FAILURE).sendToTarget();
        }
    }
}
