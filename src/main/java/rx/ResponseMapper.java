package rx;

import com.seldelin.psbc.mvp.bean.BaseBean;

import exception.ApiException;
import io.reactivex.functions.Function;

/**
 * Unwraps the response envelope: code 0 gives data, any other code an ApiException.
 */
public class ResponseMapper<T> implements Function<BaseBean<T>, T> {
    @Override
    public T apply(BaseBean<T> bean) {
        if (bean.errorCode != 0) {
            throw new ApiException(bean.errorCode, bean.error);
        }
        return bean.data;
    }
}
