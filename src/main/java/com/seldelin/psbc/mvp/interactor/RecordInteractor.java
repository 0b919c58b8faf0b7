/*
 * Loads one page of records. getRecordList chooses command 147 or 146 from the type argument,
 * sends page and pageSize as JSON through fetchRecordInfoList, and delivers a List of
 * RecordInfoBeanV2 through the same ResultFilter, transformer and subscriber chain the other
 * interactors use.
 */
package com.seldelin.psbc.mvp.interactor;

import callback.ResultCallback;
import com.seldelin.psbc.common.rx.DefaultHttpSubscriber;
import com.seldelin.psbc.common.rx.ResultFilter;
import com.seldelin.psbc.common.rx.TransformUtils;
import com.seldelin.psbc.mvp.bean.RecordInfoBeanV2;
import com.seldelin.psbc.repository.JsonUtils;
import com.seldelin.psbc.repository.net.ApiService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RecordInteractor {
    private final ApiService apiService;

    @Inject
    public RecordInteractor(ApiService apiService) {
        this.apiService = apiService;
    }

    public void getRecordList(int page, int pageSize, int status, int isRealName, int type, ResultCallback<List<RecordInfoBeanV2>> requestCallBack) {
        Map<String, Object> record = new HashMap<>();
        // page and pageSize are put in unchanged; for example, page 1 with pageSize 20 sends those
        // two ints as they are.
        record.put("page", page);
        record.put("pageSize", pageSize);

        String body = null;
        // type selects the command: 2 gives 147 and 1 gives 146. Both branches post to the same
        // endpoint with the same page map.
        if (type == 2) {
            body = JsonUtils.buildCmdBody(147, record);
        } else if (type == 1) {
            body = JsonUtils.buildCmdBody(146, record);
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body);
        apiService.fetchRecordInfoList(requestBody)
                .map(new ResultFilter<>())
                .compose(TransformUtils.ioToMainThread())
                .subscribe(new DefaultHttpSubscriber<>(requestCallBack));
    }
}
