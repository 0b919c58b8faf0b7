package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.redbag.RedBagInfo;
import com.seldelin.psbc.mvp.bean.redbag.RedBagRecord;

/**
 * View of RedBagPresenter (red packet info and records).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface RedBagView extends BaseView {

    default void showRedBagInfo(RedBagInfo info) {
        onRedBagInfo(info);
    }

    default void onRedBagInfo(RedBagInfo info) {
    }

    default void showRedBagRecord(RedBagRecord record) {
        onRedBagRecord(record);
        onRecordLoaded(record);
        showRecord(record);
    }

    default void onRedBagRecord(RedBagRecord record) {
    }

    default void onRecordLoaded(RedBagRecord record) {
    }

    default void showRecord(RedBagRecord record) {
    }
}
