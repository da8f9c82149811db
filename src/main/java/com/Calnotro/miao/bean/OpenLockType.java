/*
 * Serializable shape with a play URL, a canPlay flag and a list of lock options. Each option nests
 * a second level that repeats the same title, type and amount fields. Both nested classes override
 * toString to print their fields.
 */
package com.Calnotro.miao.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OpenLockType implements Serializable{

    public String      playUrl;
    public int         canPlay;
    public List<LockType> list;

    public static class LockType implements Serializable{
        public String title;
        public int    type;
        public int    amount;
        /**
         * Starts as an empty ArrayList, so a LockType built in code can add entries without a null
         * check, and toString prints [] rather than null.
         */
        public List<LockTypeSecond> list =new ArrayList<>();

        @Override
        public String toString() {
            return "LockType{" +
                    "title='" + title + '\'' +
                    ", type=" + type +
                    ", amount=" + amount +
                    ", list=" + list +
                    '}';
        }

        public static class LockTypeSecond implements Serializable{
            public String title;
            public int    type;
            public int    amount;

            /**
             * This is the only constructor, so LockTypeSecond has no no-argument constructor.
             */
            public LockTypeSecond(String title, int type, int amount) {
                this.title = title;
                this.type = type;
                this.amount = amount;
            }

            @Override
            public String toString() {
                return "LockTypeSecond{" +
                        "title='" + title + '\'' +
                        ", type=" + type +
                        ", amount=" + amount +
                        '}';
            }
        }
    }
}
