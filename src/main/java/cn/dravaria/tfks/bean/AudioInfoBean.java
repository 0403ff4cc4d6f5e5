/*
 * Holds a url, a nubmer and a page; only url can be read back, so nubmer and page are write-only
 * here.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;

/**
 * One voice of a cartoon page, kept for download.
 */
public class AudioInfoBean implements Serializable {
    private String url;
    private int nubmer;
    private int page;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setNubmer(int nubmer) {
        this.nubmer = nubmer;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
