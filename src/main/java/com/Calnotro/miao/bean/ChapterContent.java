/*
 * Text content of one chapter, linked by chapterId.
 */
package com.Calnotro.miao.bean;

public class ChapterContent {

    public int id;
    public int chapterId;
    public String content;
}
