package cart;

import com.seldelin.psbc.mvp.bean.market.GoodsInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * In-memory cart of the market screen; it lives as long as the process.
 */
public class CartManager {

    private static final List<GoodsInfo> goods = new ArrayList<>();

    public static synchronized void addGoods(GoodsInfo info) {
        goods.add(info);
    }

    public static synchronized int getGoodsCount() {
        return goods.size();
    }
}
