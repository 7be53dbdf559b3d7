/*
 * Shows a clickable cloud of news tags and opens a news list for the tapped tag. requestData
 * starts a GetTagsUtil with the fragment's UI handler, and its outcome comes back as a Message to
 * handleUiMessage. On success the message carries a Result whose tags refreshUI stores and shows;
 * on failure a network error toast appears. The stored tags list is shared with the click
 * listener, which relies on tag positions matching the list order, and onDestroy cancels a request
 * that was started.
 */
package co.telnofen.bxsdkdemo.ui.fragment;

import android.content.Intent;
import android.os.Message;

import co.lujun.androidtagview.TagContainerLayout;
import co.lujun.androidtagview.TagView;
import co.telnofen.bxsdkdemo.R;
import co.telnofen.bxsdkdemo.ui.activity.MoreNewsActivity;
import co.telnofen.bxsdkdemo.ui.base.BaseFragment;
import co.telnofen.bxsdkdemo.ui.collectionlibary.utils.LogUtils;
import co.telnofen.bxsdkdemo.ui.collectionlibary.utils.ToastUtils;
import co.telnofen.bxsdkdemo.ui.domain.Result;
import co.telnofen.bxsdkdemo.ui.domain.Tags;
import co.telnofen.bxsdkdemo.ui.execute.GetTagsUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentUser extends BaseFragment {

    public FragmentUser() {

    }

    @Override
    public void handleUiMessage(Message message) {//数据成功或者失败后的回调方法
        switch (message.what) {
            case GetTagsUtil.GET_TAGS_RESULT_SUCC://数据成功的回调
                // On success obj is expected to be a Result; any other type fails the cast here.
                Result result = (Result) message.obj;//取出数据
                refreshUI(result);//刷新界面
                break;
            case GetTagsUtil.GET_TAGS_RESULT_FAILURE://数据失败的回调
                ToastUtils.showLongToast(getActivity(),R.string.network_error);//给出一个提示
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user;//告诉父类自己的布局文件id
    }

    @Override
    public void init() {
        mTagContainerLayout = mainView.findViewById(R.id.tagcontainerLayout);
        mTagContainerLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(int position, String text) {
                Intent intent = new Intent(getActivity(), MoreNewsActivity.class);
                // position indexes tags directly, which works because refreshUI passes the tag
                // texts in the same order as the tags list.
                intent.putExtra("url",tags.get(position).getUrl());
                intent.putExtra("title",tags.get(position).getTag());
                getActivity().startActivity(intent);
                //1.position 表示当前item的位置
                //2.text 表示内容
                LogUtils.info("10000",tags.get(position).getUrl());
            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });//进行初始化
    }

    /**
     * 刷新界面
     * @param result
     */
    private void refreshUI(Result result) {
        // Replaces the list read by the click listener, so later clicks use the newest data.
        tags = result.getTags();//返回tags数据

        List<String> strs = new ArrayList<>();
        for(int i = 0;i < tags.size();i++){
            strs.add(tags.get(i).getTag());
        }
        mTagContainerLayout.setTags(strs);
    }

    @Override
    public void requestData() {
        getTagsUtil = new GetTagsUtil(mUiHandler);//UIHandler进行数据的初始化
        getTagsUtil.execute();//进行异步网络请求
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(getTagsUtil!=null){//如果请求线程存在
            // The null check covers a fragment destroyed before requestData created the request.
            getTagsUtil.cancel(true);//则结束线程
        }
    }
    private TagContainerLayout mTagContainerLayout;
    private GetTagsUtil getTagsUtil;//标签线程
    private List<Tags> tags;//标签数据
}
