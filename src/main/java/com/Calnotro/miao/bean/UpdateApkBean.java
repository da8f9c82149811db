/*
 * Holds a response envelope of code and message, plus an UpdateApkInfo record that describes a
 * release by version, title, updateLog, channel and url. Both levels have a toString for logging.
 */
package com.Calnotro.miao.bean;

public class UpdateApkBean {

    public int code;
    public String message;
    public UpdateApkInfo data;


    @Override
    public String toString() {
        return "UpdateApkBean{" +
                "code=" + code +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Inner, not static, so each UpdateApkInfo is tied to an enclosing UpdateApkBean and is
     * created from one, as in outer.new UpdateApkInfo().
     */
    public class UpdateApkInfo {

        public int id;
        public int VersionIdx;
        public int status;
        public int enable;
        public int isDelete;
        public String version;
        public String title;
        public String updateLog;
        public String channel;
        public String createTime;
        public String updateTime;
        public String url;

        @Override
        public String toString() {
            // Opens with the outer class name, so the outer toString shows data as a nested
            // UpdateApkBean{id=...} block.
            return "UpdateApkBean{" +
                    "id=" + id +
                    ", VersionIdx=" + VersionIdx +
                    ", status=" + status +
                    ", enable=" + enable +
                    ", isDelete=" + isDelete +
                    ", version='" + version + '\'' +
                    ", title='" + title + '\'' +
                    ", updateLog='" + updateLog + '\'' +
                    ", channel='" + channel + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
