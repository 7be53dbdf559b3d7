/*
 * Callback that receives the index of the newly selected page.
 */
package co.telnofen.bxsdkdemo.ui.collectionlibary.customview.tablayout;

/**
 * 标签选中回调
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);
}
