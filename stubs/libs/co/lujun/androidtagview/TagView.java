/*
 * Stand-in for co.lujun.androidtagview's tag, which no registry here serves: a framed text that
 * TagContainerLayout places in rows and whose taps it reports.
 */
package co.lujun.androidtagview;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class TagView extends TextView {

    public interface OnTagClickListener {
        void onTagClick(int position, String text);

        void onTagLongClick(int position, String text);

        void onTagCrossClick(int position);
    }

    public TagView(Context context, String text) {
        super(context);
        setText(text);
        setTextColor(Color.DKGRAY);
        setBackgroundColor(0xFFE0E8F0);
        setPadding(20, 10, 20, 10);
    }
}
