// Stand-in for ExpandableTextView (jaydenxiao.com.expandabletextview), which is not served here.
package jaydenxiao.com.expandabletextview;

import android.content.Context;

public final class UIUtil {

    private UIUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
