/*
 * Pairs a view that receives a list of MessageType items with a presenter bound to that view,
 * which adds no methods of its own.
 */
package com.seldelin.psbc.mvp.contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.MessageType;

import java.util.List;

/**
 * @ClassName MessageTypeContract
 * @Description 消息类型
 **/
public interface MessageTypeContract {
    interface View extends BaseView{
        void showMessageTypes(List<MessageType> messageTypes);
    }

    interface Presenter extends com.seldelin.psbc.mvp.base.Presenter<View>{

    }

}
