/*
 * Integer constants that name host kinds, plus a separate count constant.
 */
package cn.dravaria.tfks.api;

public class HostType {
    public final static int TYPE_COUNT = 3;

    public final static int JS_HOST=1;
    public final static int GANK_GIRL_PHOTO = 2;
    public final static int NEWS_DETAIL_HTML_PHOTO = 3;

    public final static int GOODLHOST = 4;
}
