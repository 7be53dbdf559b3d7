/*
 * Background task that loads the home banner items and the recommended list in one call and
 * reports to a UI Handler on the main thread. Status 200 posts the success code with the Result as
 * obj. Any other status posts the failure code alone.
 */
package co.telnofen.bxsdkdemo.ui.execute;

import android.os.AsyncTask;
import android.os.Handler;

import co.telnofen.bxsdkdemo.ui.domain.Result;
import co.telnofen.bxsdkdemo.ui.parse.NewsParse;

public class GetRecommendUtil extends AsyncTask<Void,Void, Result> {
    /**
     * 获取首页banner图和首页推荐列表成功
     */
    public static final int GET_RECOMMEND_RESULT_SUCC = 1001;

    /**
     * 获取首页banner图和首页推荐列表失败
     */
    public static final int GET_RECOMMEND_RESULT_FAILURE = 1002;

    private Handler handler;

    /**
     *
     * @param handler   UI handler
     **/
    public GetRecommendUtil(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected Result doInBackground(Void... voids) {
        // Takes no arguments, so every run asks for the same data. A new instance is needed for
        // each run because an AsyncTask executes only once.
        return NewsParse.getRecommend();
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        if (result.getStatus() == 200) {
            handler.obtainMessage(GET_RECOMMEND_RESULT_SUCC,result).sendToTarget();
        } else {
            handler.obtainMessage(GET_RECOMMEND_RESULT_FAILURE).sendToTarget();
        }
    }
}
