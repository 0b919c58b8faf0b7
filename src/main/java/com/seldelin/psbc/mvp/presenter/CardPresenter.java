/*
 * Connects card operations on the injected BankCardApi to the CardView2 screen. Each public method
 * starts one interactor call and passes an anonymous ResultCallback that routes the reply to the
 * view. Every callback stores the request's Disposable in the inherited mCompositeSubscription,
 * the one piece of state all methods share. Each result handler tests getView() for null and
 * returns early, so a reply that arrives with no view attached is dropped. Replies wrapped in
 * BaseBean are split on errorCode: 0 goes to the method's success hook, and any other value sends
 * the bean's error text to showError.
 */
package com.seldelin.psbc.mvp.presenter;

import api.BankCardApi;
import com.seldelin.psbc.mvp.base.BasePresenter;
import com.seldelin.psbc.mvp.bean.BaseBean;
import com.seldelin.psbc.mvp.bean.BindCardType;
import com.seldelin.psbc.mvp.bean.BindCardUser;
import com.seldelin.psbc.mvp.bean.CardList;
import com.seldelin.psbc.mvp.bean.CardNo;
import com.seldelin.psbc.mvp.bean.QueryCardType;

import callback.ResultCallback;

import contract.CardView2;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import javax.inject.Inject;

public class CardPresenter extends BasePresenter<CardView2, Void> {
    /**
     * Set once in the constructor and shared by every request method; the presenter only forwards
     * arguments to it and handles the replies.
     */
    private final BankCardApi interactor;

    /**
     * Dagger calls this through CardPresenter_Factory, which passes in the BankCardApi.
     */
    @Inject
    public CardPresenter(BankCardApi interactor) {
        this.interactor = interactor;
    }

    /**
     * Checks the card number and password through verifyCardPassword. The reply reaches the view
     * through showBindCardResult or showError, the same hooks the three-argument bindCard uses, so
     * the view cannot tell these two overloads apart by callback.
     */
    public void bindCard(String cardNo, String password) {
        interactor.verifyCardPassword(cardNo, password,
                new ResultCallback<BaseBean<BindCardType>>() {
                    @Override
                    public void beforeRequest(Disposable d) {
                        // Each request's Disposable is kept in mCompositeSubscription, the only
                        // presenter state the callbacks write to.
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onError(String e) {
                        // getView() can return null, so every handler tests it before calling any
                        // method on the view.
                        if (getView() == null) {
                            return;
                        }
                        getView().showError(e);
                    }

                    @Override
                    public void onSuccess(BaseBean<BindCardType> cardType) {
                        if (getView() == null) {
                            return;
                        }
                        // errorCode 0 means success, and data, a BindCardType, goes to
                        // showBindCardResult. Any other value, for example 1, sends the bean's
                        // error text to showError, and data is not read.
                        if (cardType.errorCode == 0) {
                            getView().showBindCardResult(cardType.data);
                        } else {
                            getView().showError(cardType.error);
                        }
                    }
                });
    }

    /**
     * Parameters are passed through unchanged in this order. searchKey and itemId are not
     * interpreted here.
     */
    public void getMyCardList(int page, int pageSize, String itemIds, int itemId,
                              String searchKey) {
        // The CardList reaches showCardList whole, with no status field checked, unlike the
        // BaseBean replies in this class.
        interactor.getCardList(page, pageSize, itemIds, itemId, searchKey,
                new ResultCallback<CardList>() {
                    @Override
                    public void beforeRequest(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onError(String e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showError(e);
                    }

                    @Override
                    public void onSuccess(CardList o) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showCardList(o);
                    }
                });
    }

    /**
     * Passes the verification code, card number, old password and new password to
     * changeCardPassword in that order. All four are Strings, so swapped arguments still compile.
     */
    public void modifyCardPwd(String verifyCode, String cardNo, String oldPassword,
                              String newPassword) {
        interactor.changeCardPassword(verifyCode, cardNo, oldPassword, newPassword,
                new ResultCallback<BaseBean>() {
                    @Override
                    public void beforeRequest(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onError(String e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showError(e);
                    }

                    @Override
                    public void onSuccess(BaseBean o) {
                        if (getView() == null) {
                            return;
                        }
                        // Success carries no payload: errorCode 0 only triggers
                        // onModifyPwdSuccess, and any other code shows error.
                        if (o.errorCode == 0) {
                            getView().onModifyPwdSuccess();
                        } else {
                            getView().showError(o.error);
                        }
                    }
                });
    }

    /**
     * cardCode is forwarded as is, and the QueryCardType goes to showCardType without any status
     * check; only onError leads to showError.
     */
    public void queryCardType(String cardCode) {
        interactor.getCardType(cardCode, new ResultCallback<QueryCardType>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String e) {
                if (getView() == null) {
                    return;
                }
                getView().showError(e);
            }

            @Override
            public void onSuccess(QueryCardType o) {
                if (getView() == null) {
                    return;
                }
                getView().showCardType(o);
            }
        });
    }

    /**
     * img is passed to recognizeCardNo unchanged, and the returned CardNo is handed to showCardNo
     * without inspection.
     */
    public void readCard(String img) {
        interactor.recognizeCardNo(img, new ResultCallback<CardNo>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String e) {
                if (getView() == null) {
                    return;
                }
                getView().showError(e);
            }

            @Override
            public void onSuccess(CardNo o) {
                if (getView() == null) {
                    return;
                }
                getView().showCardNo(o);
            }
        });
    }

    /**
     * The callback captures hide and hands it back to the view on success, so the view
     * learns which setting the server accepted.
     */
    public void zeroCardStatus(final int hide) {
        interactor.setHideZeroCard(hide, new ResultCallback<BaseBean>() {
            @Override
            public void beforeRequest(Disposable d) {
                mCompositeSubscription.add(d);
            }

            @Override
            public void onError(String e) {
                if (getView() == null) {
                    return;
                }
                getView().showError(e);
            }

            @Override
            public void onSuccess(BaseBean o) {
                if (getView() == null) {
                    return;
                }
                // Only errorCode 0 reaches onZeroCardStatusSuccess; any other code shows error,
                // and hide is not reported back.
                if (o.errorCode == 0) {
                    getView().onZeroCardStatusSuccess(hide);
                } else {
                    getView().showError(o.error);
                }
            }
        });
    }

    /**
     * This overload of bindCard calls bindCardWithEquity and forwards params untouched. The reply
     * is split on errorCode exactly as in the two-argument form.
     */
    public void bindCard(String cardNo, String password, Map<String, String> params) {
        interactor.bindCardWithEquity(cardNo, password, params,
                new ResultCallback<BaseBean<BindCardType>>() {
                    @Override
                    public void beforeRequest(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onError(String e) {
                        if (getView() == null) {
                            return;
                        }
                        getView().showError(e);
                    }

                    @Override
                    public void onSuccess(BaseBean<BindCardType> cardType) {
                        if (getView() == null) {
                            return;
                        }
                        if (cardType.errorCode == 0) {
                            getView().showBindCardResult(cardType.data);
                        } else {
                            getView().showError(cardType.error);
                        }
                    }
                });
    }

    /**
     * In this five-argument bindCard, the reply is a bare BindCardUser with no errorCode to test,
     * and failures go to showBindCardUserError instead of showError.
     */
    public void bindCard(String cardNo, String password, String phone,
                         String verifyCode, Map<String, String> params) {
        interactor.bindCard(cardNo, password, phone, verifyCode, params,
                new ResultCallback<BindCardUser>() {
                    @Override
                    public void beforeRequest(Disposable d) {
                        mCompositeSubscription.add(d);
                    }

                    @Override
                    public void onError(String e) {
                        if (getView() == null) {
                            return;
                        }
                        // Errors from this overload use a separate view hook, so the view can tell
                        // a failed user binding apart from the other card errors.
                        getView().showBindCardUserError(e);
                    }

                    @Override
                    public void onSuccess(BindCardUser o) {
                        if (getView() == null) {
                            return;
                        }
                        // A null BindCardUser is dropped, and neither showBindCardUser nor any
                        // error hook is called.
                        if (o != null) {
                            getView().showBindCardUser(o);
                        }
                    }
                });
    }
}
