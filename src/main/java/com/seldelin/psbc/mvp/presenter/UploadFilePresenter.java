/*
 * Uploads an image file as a multipart form, calling ApiService directly rather than going through
 * a repository. netUploadFile signs the POST to the company-image path with the stored tid and
 * token and adds each entry of the returned map as a text form field. It then appends the file
 * under companyImage and posts the resulting parts. The reply is mapped to PicUrl by
 * ResponseMapper, given RxSchedulers' schedulers, and delivered through a CallbackObserver to a
 * ResultCallback that adds the Disposable to mCompositeSubscription and then shows the image or
 * the error.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.PicUrl;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import contract.UploadFileView;

import app.di.ApiService;

import io.reactivex.disposables.Disposable;

import rx.RxSchedulers;

import rx.ResponseMapper;

import rx.CallbackObserver;

import callback.ResultCallback;

import sign.RequestSigner;

import com.seldelin.psbc.util.UserDataUtils;

public class UploadFilePresenter extends BasePresenter<UploadFileView,Void> {

    private final ApiService apiService;
    @Inject
    public UploadFilePresenter(ApiService apiService){
        this.apiService = apiService;
    }

    public void netUploadFile(File file) {
        // signed request headers are sent as form fields
        HashMap<String, String> header = new HashMap<>();
        // The map returned by sign is what gets sent. header is only passed in as an argument and
        // is not read again afterwards.
        Map<String, String> stringStringMap = RequestSigner.sign(
                UserDataUtils.getTid(), UserDataUtils.getToken(), header, "POST",
                "/v2/profile/company_image");
        // Keys are copied to an array so each can be read back as an index while looking its value
        // up in the same map.
        Object[] keys = stringStringMap.keySet().toArray();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < keys.length; i++) {
            // keys[i] + "" turns the Object key back into a String field name. The field value is
            // the map's value for that key.
            builder.addFormDataPart(keys[i] + "", stringStringMap.get(keys[i]));
        }
        RequestBody requestFile =RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part is used to send also the actual file name
        String name = file.getName();
        // The file part carries the file's own name as its filename, under the field name
        // companyImage.
        builder.addFormDataPart("companyImage", name, requestFile);
        // build() is used only to get the parts, in the order they were added: signature fields
        // first, file last.
        List<MultipartBody.Part> parts = builder.build().parts();
        // finally, execute the request
        apiService.uploadCompanyImage(parts)
                .map(new ResponseMapper<PicUrl>())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new CallbackObserver(new ResultCallback<PicUrl>() {
                    @Override
                    public void beforeRequest(Disposable disposable) {
                        mCompositeSubscription.add(disposable);
                    }

                    @Override
                    public void onError(String message) {
                        if (getView()==null)return;
                        getView().showError(message);
                    }

                    @Override
                    public void onSuccess(PicUrl data) {
                        if (getView()==null)return;
                        // On success the PicUrl reply goes to showUploadedImage, unless getView()
                        // is null.
                        getView().showUploadedImage(data);
                    }
                }));
    }
}
