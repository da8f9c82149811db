package com.Calnotro.miao.dbBean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A user the signed-in user follows. A row for userId means "followed".
 */
@Entity
public class ClickAttentionBean {

    @Id
    public String userId;

    public ClickAttentionBean(String userId) {
        this.userId = userId;
    }

    public ClickAttentionBean() {
    }

    /**
     * A new, empty record, to be given its userId.
     */
    public static ClickAttentionBean getInstance() {
        return new ClickAttentionBean();
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
