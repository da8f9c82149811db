/*
 * Serializable category header with an id and a name.
 */
package com.Calnotro.miao.bean;

import java.io.Serializable;

public class CategoryHeadBean implements Serializable {

    public int id;
    public String name;
}
