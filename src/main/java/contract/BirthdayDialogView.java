package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.BaseBean;

/**
 * View of BirthdayDialogPresenter (birthday pop-up info and its click report).
 */
public interface BirthdayDialogView extends BaseView {

    void onBirthdayInfoResult(BaseBean result);

    void onBirthdayClickResult(BaseBean result);
}
