package listener;

import com.seldelin.psbc.mvp.bean.home.HomeItemDat;

/**
 * Click on one configured home item (a cell of a home floor list).
 */
public interface OnItemClickListener {
    void onItemClick(HomeItemDat item);
}
