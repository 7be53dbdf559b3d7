/*
 * Wraps Glide loading of a url into an ImageView; Glide.with(context) ties the request to that
 * context.
 */
package co.telnofen.bxsdkdemo.ui.collectionlibary.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载工具
 */
public class GlideUtils {
    /**
     * 按url加载图片，加载中和失败时显示placeholder
     */
    public static void loadImg(Context context, String url, int placeholder, ImageView imageView) {
        Glide.with(context).load(url).placeholder(placeholder).into(imageView);
    }
}
