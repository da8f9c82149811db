/*
 * greenDAO entity for one catalog row, holding the chapter's id, title and owning book id as
 * strings. Being Serializable, a chapter can be passed in an Intent or Bundle as it is.
 */
package com.Calnotro.miao.novelRead;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * One chapter of a novel's catalog; bookid ties it to its NovelDetailsBean.
 */
@Entity
public class NovelCategoryBean implements Serializable {

    /**
     * The primary key is the chapter id string, not a generated long row id.
     */
    @Id
    private String id;//章节id
    private String title;//章节标题
    private String bookid;//小说id

    public NovelCategoryBean(String id, String title, String bookid) {
        this.id = id;
        this.title = title;
        this.bookid = bookid;
    }

    /**
     * The empty constructor lets a framework build the bean first and then fill it through the
     * setters.
     */
    public NovelCategoryBean() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBookid() {
        return this.bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }
}
