/*
 * Launches an activity for a result through an invisible fragment attached to the host activity,
 * and delivers the result as an Observable. attach finds or adds that fragment under a fixed tag.
 * startForResult creates a fresh subject and starts the activity when that subject is subscribed,
 * and onActivityResult pushes the result into it and completes it. Only one request is tracked at
 * a time, through the shared subject and request code.
 */
package com.seldelin.psbc.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import activityresult.ActivityResult;

/**
 * 通过无界面 Fragment 启动 Activity，并以 Observable 返回结果
 */

public class StartForResultUtils extends Fragment {

    private static StartForResultUtils findOrCreate(FragmentManager fm) {
        StartForResultUtils fragment = (StartForResultUtils) fm.findFragmentByTag("StartForResultFragment");
        boolean isNewInstance = (fragment == null);
        if (isNewInstance) {
            fragment = new StartForResultUtils();
            fm
                    .beginTransaction()
                    .add(fragment, "StartForResultFragment")
                    .commitAllowingStateLoss();
            // Executing the add at once attaches the fragment before it is returned, which
            // startActivityForResult requires. commitAllowingStateLoss lets the add go through
            // even after the activity's state was saved.
            fm.executePendingTransactions();
        }
        return fragment;
    }

    public static StartForResultUtils attach(AppCompatActivity activity) {
        return findOrCreate(activity.getSupportFragmentManager());
    }

    private io.reactivex.subjects.PublishSubject<ActivityResult> resultSubject;

    private int requestCode;

    public StartForResultUtils() {

    }

    public Observable<ActivityResult> startForResult(final Intent intent, int requestCode) {
        if (resultSubject != null){
            // Completing the previous subject ends any earlier stream without a result, because
            // its request code is about to be replaced.
            resultSubject.onComplete();
        }
        this.requestCode = requestCode;
        resultSubject = io.reactivex.subjects.PublishSubject.create();
        return resultSubject.doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                // The activity starts only when the Observable is subscribed, and it starts again
                // for each new subscriber.
                startActivityForResult(intent, requestCode);
            }
        }).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultSubject != null){
            // A result is emitted only for the matching request code, but the subject completes
            // either way. A result for another code therefore ends the stream empty.
            if (this.requestCode == requestCode){
                resultSubject.onNext(new ActivityResult(requestCode, resultCode, data));
            }
            resultSubject.onComplete();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the subject and request code through configuration changes
        // such as rotation, so the result still reaches the subscriber.
        setRetainInstance(true);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This and the following lifecycle overrides forward each event to the Sensors tracking
        // helper after the normal handling.
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
