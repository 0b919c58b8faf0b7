package contract;

import com.seldelin.psbc.mvp.base.BaseView;
import com.seldelin.psbc.mvp.bean.Recharge;
import java.util.List;

/**
 * View of RechargePresenter (pay types and recharge switch of a funding type).
 * The screens implementing it use their own names for these callbacks; each presenter call
 * is a default that passes on to them.
 */
public interface BankSettingView extends BaseView {

    default void showPayTypes(List<Integer> payTypes) {
        showRechargeSwitch(payTypes);
        showPayChannels(payTypes);
        onPayTypesLoaded(payTypes);
        showPayMethods(payTypes);
        showPostVisibility(payTypes);
    }

    default void showRechargeSwitch(List<Integer> payTypes) {
    }

    default void showPayChannels(List<Integer> payTypes) {
    }

    default void onPayTypesLoaded(List<Integer> payTypes) {
    }

    default void showPayMethods(List<Integer> payTypes) {
    }

    default void showPostVisibility(List<Integer> payTypes) {
    }

    default void showRechargeResult(Recharge recharge) {
        showRecharge(recharge);
        onRechargeLoaded(recharge);
        onRechargeResult(recharge);
    }

    default void showRecharge(Recharge recharge) {
    }

    default void onRechargeLoaded(Recharge recharge) {
    }

    default void onRechargeResult(Recharge recharge) {
    }

    default void onLoadFailed() {
        showNoPayView();
        showNoBalance();
        onRechargeReset();
    }

    default void showNoPayView() {
    }

    default void showNoBalance() {
    }

    default void onRechargeReset() {
    }

    default void onOtherPayMethodSet() {
    }

    default void onLoadComplete() {
    }

    default void hideLoading3() {
    }
}
