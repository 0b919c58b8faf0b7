package lynx;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The screen (activity or fragment) that shows a Lynx page for LynxPagePresenter.
 */
public interface LynxHost {

    FragmentActivity getFragmentActivity();

    /** The container the Lynx view is added to; null before the layout is bound. */
    FrameLayout getLynxContainer();

    /** The hosting fragment, or null when an activity hosts the page. */
    Fragment getCurrentFragment();

    void navigateTo(Class<?> targetClass, Intent intent);
}
