package cn.dravaria.tfks.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Reply of resource-upload-req: visitUrls maps each uploaded file to the URL it is reached at.
 */
public class FileBean extends BaseBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private Map<String, String> visitUrls;

        public Map<String, String> getVisitUrls() {
            return visitUrls;
        }
    }
}
