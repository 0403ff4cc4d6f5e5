/*
 * Holds a reply listing addresses: data carries items, a list of UserAddress. Each entry has a
 * province, city, detail, complete address, contact name and phone, and an int id. Every field has
 * a getter only, so nothing here changes them after parsing.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of QueryTeacherAddressById.
 */
public class UserAddressBeans extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<UserAddress> items;

        public List<UserAddress> getItems() {
            return items;
        }

        public static class UserAddress implements Serializable {
            private String addressDetail;
            private String city;
            /**
             * Kept as its own field; nothing here builds it from province, city and addressDetail,
             * so the four can disagree if the reply says so.
             */
            private String completeAddress;
            private String contactName;
            private String contactPhone;
            /**
             * An int, so an entry without an id reads as 0 rather than null.
             */
            private int id;
            private String province;

            public String getAddressDetail() {
                return addressDetail;
            }

            public String getCity() {
                return city;
            }

            public String getCompleteAddress() {
                return completeAddress;
            }

            public String getContactName() {
                return contactName;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public int getId() {
                return id;
            }

            public String getProvince() {
                return province;
            }
        }
    }
}
