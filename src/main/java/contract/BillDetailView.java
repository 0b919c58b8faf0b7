package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.BillDetail;
import com.seldelin.psbc.mvp.bean.RecordInfoBean;

/**
 * View of RecordPresenter (bill records and bill detail).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface BillDetailView extends BaseView {

    default void showRecords(RecordInfoBean info) {
        showRecordInfo(info);
        onRecordInfo(info);
    }

    default void showRecordInfo(RecordInfoBean info) {
    }

    default void onRecordInfo(RecordInfoBean info) {
    }

    default void showDetail(BillDetail detail) {
        showBillDetail(detail);
        onBillDetail(detail);
    }

    default void showBillDetail(BillDetail detail) {
    }

    default void onBillDetail(BillDetail detail) {
    }

    void onError(String msg);
}
