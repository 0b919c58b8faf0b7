package contract;

import com.seldelin.psbc.mvp.bean.BankUrl;

/**
 * Receives the two bank URLs BankSignPresenter.getBankUrls fetches together.
 */
public interface BankUrlStore {
    void saveBankUrls(BankUrl defaultUrl, BankUrl bankUrl);
}
