/*
 * Holds the gift list for a teacher shop. The data field leads to DataBean, which pairs a
 * giftExchangeNotice text with a list of ListBean gifts. Each gift gives an id, name, description,
 * logo and count. No setter exists, so values are only read here.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of ListTeacherGifts.
 */
public class ShopTeacherGiftsBean extends BaseBean implements Serializable {
    /**
     * Null until assigned from outside; getData() returns it without a check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String giftExchangeNotice;
        private List<ListBean> list;

        public String getGiftExchangeNotice() {
            return giftExchangeNotice;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            /**
             * An int, so a missing count reads as 0, which looks the same as a real count of zero.
             */
            private int count;
            private String giftDesc;
            private String giftLogo;
            private String giftName;
            private String id;

            public int getCount() {
                return count;
            }

            public String getGiftDesc() {
                return giftDesc;
            }

            public String getGiftLogo() {
                return giftLogo;
            }

            public String getGiftName() {
                return giftName;
            }

            public String getId() {
                return id;
            }
        }
    }
}
