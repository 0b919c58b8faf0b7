package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.IPresenter;
import com.seldelin.psbc.mvp.base.IView;
import com.seldelin.psbc.mvp.bean.MessageType;

import java.util.List;

/**
 * @ClassName MessageTypeContract
 * @Description 消息类型
 **/
public interface MessageTypeContract {
    /**
     * Callbacks the presenter may call. showMessageTypes receives the whole list at once.
     */
    interface View extends IView{
        void showMessageTypes(List<MessageType> messageTypes);
    }

    interface Presenter extends IPresenter<View>{

    }

}
