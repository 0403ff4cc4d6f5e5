/*
 * A nested reply: data holds a list of province entries, and each entry holds a province, a
 * provinceName and its list of cities. Every level implements Serializable, so the whole tree can
 * be Java-serialized. Getters return the stored lists themselves, and the types have no setters.
 */
package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of ListTeacherAddressCitys.
 */
public class AddressCitysBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Null when the reply carried no such list.
         */
        private List<CitysBean> citys;

        public List<CitysBean> getCitys() {
            return citys;
        }

        /**
         * One province entry together with its own cities.
         */
        public static class CitysBean implements Serializable {
            private List<CityBean> city;
            private String province;
            private String provinceName;

            public List<CityBean> getCity() {
                return city;
            }

            public String getProvince() {
                return province;
            }

            public String getProvinceName() {
                return provinceName;
            }

            /**
             * One city, given by city and cityName.
             */
            public static class CityBean implements Serializable {
                private String city;
                private String cityName;

                public String getCity() {
                    return city;
                }

                public String getCityName() {
                    return cityName;
                }
            }
        }
    }
}
