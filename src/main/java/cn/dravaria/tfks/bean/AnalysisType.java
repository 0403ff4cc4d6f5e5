/*
 * Defines three analysis kinds, each tagged with a string. A tag can be read, replaced at runtime,
 * or looked up by matching the tag of another constant.
 */
package cn.dravaria.tfks.bean;

public class AnalysisType {
    //解析类型枚举
    public enum AnType {
        BOOKANALYSIS("bookAnalysis"),
        MYANALYSIS("myAnalysis"),
        OTHERANALYSIS("otherAnalysis");

        private String name;

        private AnType(String s) {
            this.name = s;
        }

        public String getName() {
            return name;
        }

        /**
         * Changes the tag on the single shared enum constant, so every later getName or
         * fromTypeName call sees the new value.
         */
        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns the tag of the first constant, in declaration order, whose tag equals the
         * argument's tag. A null argument throws.
         */
        public static String fromTypeName(AnType typeName) {
            for (AnType type : AnType.values()) {
                if (type.getName().equals(typeName.getName())) {
                    return type.getName();
                }
            }
            return null;
        }
    }
}
