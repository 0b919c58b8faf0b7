package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.PicUrl;

/**
 * View of UploadFilePresenter (uploaded image url).
 */
public interface UploadFileView extends BaseView {

    void showUploadedImage(PicUrl picUrl);
}
