package com.Calnotro.miao.dbBean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A comment or reply the signed-in user liked, keyed by its id as a string.
 */
@Entity
public class ZanCommentBean {

    @Id
    public String targetId;

    public ZanCommentBean(String targetId) {
        this.targetId = targetId;
    }

    public ZanCommentBean() {
    }

    public String getTargetId() {
        return this.targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
