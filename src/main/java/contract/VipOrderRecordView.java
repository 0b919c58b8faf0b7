package contract;

import com.seldelin.psbc.mvp.base.BaseView;

public interface VipOrderRecordView extends BaseView {
}
