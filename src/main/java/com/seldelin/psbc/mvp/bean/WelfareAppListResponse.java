/*
 * Wraps the welfare application list with the id of the current one, held as a long though
 * WelfareApp ids are int; nothing here checks that the id appears in the list.
 */
package com.seldelin.psbc.mvp.bean;

import java.io.Serializable;
import java.util.List;

public class WelfareAppListResponse implements Serializable {

    private List<WelfareApp> applications;

    private long currentApplicationId;

    public List<WelfareApp> getApplications() {
        return applications;
    }

    public long getCurrentApplicationId() {
        return currentApplicationId;
    }

    public void setApplications(List<WelfareApp> applications) {
        this.applications = applications;
    }

    public void setCurrentApplicationId(long currentApplicationId) {
        this.currentApplicationId = currentApplicationId;
    }
}
