/*
 * Hosts the user-center page inside frame_layout. It first renders the UserCenter model cached in
 * KvStore under "DecorateResultU", and at the same time asks DecorationPresenter for a fresh one,
 * which arrives through showDecorateResult. Every model passes through renderMyFragment. That
 * method adds a MyFragment the first time and afterwards hands the new model to the MyFragment
 * already shown. The model is fetched again whenever the fragment becomes visible, and on every
 * resume except the first.
 */
package com.seldelin.psbc.mvp.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.seldelin.psbc.R;
import com.seldelin.psbc.mvp.base.Presenter;
import com.seldelin.psbc.mvp.bean.decoration.DecorateResult;
import com.seldelin.psbc.mvp.bean.decoration.UserCenter;
import com.seldelin.psbc.mvp.presenter.DecorationPresenter;
import com.seldelin.psbc.mvp.ui.fragment.base.BaseFragment;
import com.seldelin.psbc.util.KvStore;
import com.seldelin.psbc.util.StringUtils;

import javax.inject.Inject;

import api.DecorateApi;
import contract.DecorationView;

public class FragmentMyManager extends BaseFragment implements DecorationView {
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    /**
     * Stays null until either the cache or the network has supplied a model, and renderMyFragment
     * does nothing while it is null.
     */
    UserCenter userCenter;
    private Fragment pageFragment;
    /**
     * Lets the first onResume be skipped, because initView has already sent the request at that
     * point.
     */
    private boolean hasResumed;

    @Inject
    DecorationPresenter presenter4;

    @Override
    public Presenter createPresenter() {
        return presenter4;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_manager;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Showing the fragment fetches the model again, also when none is known yet.
        if (userCenter == null && hidden) {
            return;
        }

        if (!hidden) {
            presenter4.netGetDecorationModel("userCenter");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Whatever userCenter holds, the first resume only sets the flag. For example, the first
        // onResume makes no request, and the second and later ones each call
        // netGetDecorationModel.
        if (userCenter == null && !hasResumed) {
            hasResumed = true;
            return;
        }

        if (!hasResumed) {
            hasResumed = true;
        } else {
            presenter4.netGetDecorationModel("userCenter");
        }
    }

    @Override
    public void initData() {
        fragmentComponent.inject(this);
    }

    @Override
    public void initView(View view) {
        presenter4.netGetDecorationModel("userCenter");
        // A blank cached value means the page stays empty until the network answer arrives.
        String value = KvStore.getInstance().getString("DecorateResultU");
        if (StringUtils.isNotBlank(value)) {
            this.userCenter = DecorateApi.parseUserCenter(value);
            renderMyFragment();
        }
    }

    @Override
    public void showDecorateResult(DecorateResult result) {
        this.userCenter = result.getUserCenter();
        renderMyFragment();
    }

    private void renderMyFragment() {
        if (this.userCenter == null) {
            return;
        }
        // getHeader() is dereferenced without a check, so a model without a header cannot be
        // rendered.
        UserCenter.Header.BG bg = this.userCenter.getHeader().getBg();
        if (bg != null && bg.getData() != null) {
            String bgType = bg.getData().getBgType();
            if (StringUtils.isNotBlank(bgType)) {
                switch (bgType) {
                    case "IMG":

                        break;
                    case "GRADIENT":

                    default:

                }
            } else {
                if (StringUtils.isNotBlank(bg.getData().getIcon())) {

                }
            }
        }
        // A new MyFragment is always built. When the current page is already a MyFragment, the new
        // one is dropped and the existing page is redecorated, so its state is kept.
        MyFragment newFragment = MyFragment.newInstance(userCenter);
        if (this.pageFragment != null && this.pageFragment.getClass().equals(newFragment.getClass())) {
            if (this.pageFragment instanceof MyFragment) {
                ((MyFragment) this.pageFragment).decorateUserCenter(userCenter);
            }
            return;
        }
        if (this.pageFragment != null) {
            // commitAllowingStateLoss lets the swap run even after the host state has been saved,
            // at the cost that a later restore may not reflect it.
            getChildFragmentManager().beginTransaction().remove(this.pageFragment).commitAllowingStateLoss();
        }
        getChildFragmentManager().beginTransaction().add(R.id.frame_layout, newFragment).commitAllowingStateLoss();
        // Remembering the fragment is what makes later models take the reuse path above.
        this.pageFragment = newFragment;
    }
}
