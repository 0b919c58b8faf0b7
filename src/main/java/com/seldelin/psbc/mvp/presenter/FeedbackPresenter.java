/*
 * Submits user feedback and loads the feedback list through FeedbackApi, and reports to
 * FeedbackView. Both requests register their Disposable in mCompositeSubscription from
 * beforeRequest. Neither touches the view when getView() returns null. Errors from both go to the
 * same showError, so the view cannot tell from that call which request failed.
 */
package com.seldelin.psbc.mvp.presenter;

import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.FeedBackList;

import api.FeedbackApi;
import contract.FeedbackView;
import callback.ResultCallback;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class FeedbackPresenter extends BasePresenter<FeedbackView, Void> {
  private final FeedbackApi interactor;

  @Inject
  public FeedbackPresenter(FeedbackApi interactor) {
    this.interactor = interactor;
  }

  /**
   * The success body is typed as Object and never read. Only the fact that the request succeeded
   * matters, and that triggers onFeedbackSuccess with no data.
   */
  public void doFeedback(long id, String content) {
    interactor.submitFeedback(id, content, new ResultCallback<Object>() {
      @Override
      public void beforeRequest(Disposable d) {
        mCompositeSubscription.add(d);
      }

      @Override
      public void onError(String ex) {
        if (getView() == null)
          return;
        getView().showError(ex);
      }

      @Override
      public void onSuccess(Object bean) {
        if (getView() == null)
          return;
        getView().onFeedbackSuccess();
      }
    });
  }

  public void feedbackList() {
    interactor.loadFeedbackList(new ResultCallback<FeedBackList>() {
      @Override
      public void beforeRequest(Disposable d) {
        mCompositeSubscription.add(d);
      }

      @Override
      public void onError(String ex) {
        if (getView() == null)
          return;
        getView().showError(ex);
      }

      @Override
      public void onSuccess(FeedBackList feedBackList) {
        if (getView() == null)
          return;
        getView().showFeedbackList(feedBackList);
      }
    });
  }

}
