/*
 * One DataBean shape serves several replies, so a field a given reply does not carry keeps its
 * default: 0 for coin and readCount, and null for deliveryTime. A 0 read back cannot be told apart
 * from a real zero.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;

/**
 * Reply of TeacherRemarkHomework, QueryTeacherCoin, TeacherExchangeGift and AddNewsReadCount.
 */
public class CoinBeans extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int coin;
        private String deliveryTime;
        private int readCount;

        public int getCoin() {
            return coin;
        }

        public String getDeliveryTime() {
            return deliveryTime;
        }

        public int getReadCount() {
            return readCount;
        }
    }
}
