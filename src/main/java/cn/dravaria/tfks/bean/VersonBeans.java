/*
 * Holds a reply describing one version: an int versionCode, versionName, the download address and
 * the update text, all read-only.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;

/**
 * Reply of QueryLastAppVersion: the latest version of the app for the platform.
 */
public class VersonBeans extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * An int, so versions can be compared by number rather than by name; a missing value reads
         * as 0.
         */
        private int versionCode;
        private String versionName;
        /** 安装包下载地址 */
        private String downloadUrl;
        /** 更新内容 */
        private String content;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getContent() {
            return content;
        }
    }
}
