/*
 * Implementers must supply the one abstract callback, which receives a loaded classify list.
 */
package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.ClassifyList;

/**
 * View of ClassifyPresenter.
 */
public interface ClassifyView extends BaseView {

    void showClassifyList(ClassifyList classifyList);
}
