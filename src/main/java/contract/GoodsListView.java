package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.market.GoodsInfo;
import java.util.List;

/**
 * View of the market goods list.
 */
public interface GoodsListView extends BaseView {

    void showGoodsList(List<GoodsInfo> goods);
}
