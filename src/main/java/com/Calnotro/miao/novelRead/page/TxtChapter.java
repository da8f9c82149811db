/*
 * Plain data holder for a book id, a chapter id and a title, with no checks in the setters.
 * toString prints all three fields, and any unset field shows as null.
 */
package com.Calnotro.miao.novelRead.page;

/**
 * One entry of a novel's table of contents, as the catalog and the reader list it.
 */
public class TxtChapter {

    private String bookId;
    private String chapterId;
    private String title;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "TxtChapter{" +
                "bookId='" + bookId + '\'' +
                ", chapterId='" + chapterId + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
