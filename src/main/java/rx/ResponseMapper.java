package rx;

import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.util.RxBus;

import exception.ApiException;
import io.reactivex.functions.Function;

/**
 * Unwraps the response envelope: code 0 gives data, any other code an ApiException, after the
 * failed envelope is posted on the RxBus (as ResultFilterMerchant does) for the screens that
 * watch for a code, such as 80049 (wrong pay password).
 */
public class ResponseMapper<T> implements Function<BaseBean<T>, T> {
    @Override
    public T apply(BaseBean<T> bean) {
        if (bean.errorCode != 0) {
            RxBus.getInstance().post(bean);
            throw new ApiException(bean.errorCode, bean.error);
        }
        return bean.data;
    }
}
