package contract;

import com.seldelin.psbc.mvp.base.BaseView;

/**
 * City view of HomeFragmentScoller; it has no presenter calls of its own.
 */
public interface CityView extends BaseView {
}
