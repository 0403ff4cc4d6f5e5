/*
 * Holds the exchange log as data, then a list of ListBean entries, each with giftName, giftLogo,
 * giftCount, coin, ctime and deliveryTime. The fields are read-only here, and unfilled ones read
 * null or 0.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of ListTeacherGiftExchangeLog: the teacher's gift exchanges, newest first.
 */
public class GiftExchangeLogBeans extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String giftName;
            private String giftLogo;
            /**
             * giftCount and coin are separate ints, so a per-gift figure is int division: 300 / 3
             * gives 100, and a giftCount of 0 throws ArithmeticException.
             */
            private int giftCount;
            /** Coins spent on the whole exchange. */
            private int coin;
            private String ctime;
            private String deliveryTime;

            public String getGiftName() {
                return giftName;
            }

            public String getGiftLogo() {
                return giftLogo;
            }

            public int getGiftCount() {
                return giftCount;
            }

            public int getCoin() {
                return coin;
            }

            public String getCtime() {
                return ctime;
            }

            public String getDeliveryTime() {
                return deliveryTime;
            }
        }
    }
}
