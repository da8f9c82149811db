package com.Calnotro.miao.bean;

/**
 * Holder of the user entries listed by the private-letter list.
 */
public class VideoBean {

    /**
     * A user shown by a local avatar drawable (head) and a nickname.
     */
    public static class UserBean {
        private int head;
        private String nickName;

        public UserBean(int head, String nickName) {
            this.head = head;
            this.nickName = nickName;
        }

        public int getHead() {
            return head;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
