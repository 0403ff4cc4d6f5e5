/*
 * Maps three homework source kinds to their type names and back. Each lookup scans values() in
 * declaration order and returns null when nothing matches.
 */
package cn.dravaria.tfks.bean;

public class BookHomeWorkType {
    public enum TYPE {
        BOOK("Book"),
        CARTOON("CartoonNew"),
        JFBOOK("JFBook");

        private String typeName;

        private TYPE(String s) {
            this.typeName = s;
        }

        /**
         * Returns the constant whose name equals typeName exactly. For example, "CartoonNew" gives
         * CARTOON, while "Cartoon" or null gives null.
         */
        public static TYPE fromTypeName(String typeName) {
            for (TYPE type : TYPE.values()) {
                if (type.getTypeName().equals(typeName)) {
                    return type;
                }
            }
            return null;
        }

        /**
         * This overload takes a constant and gives back its type name by scanning for an equal
         * name. A null argument throws.
         */
        public static String fromTypeName(TYPE typeName) {
            for (TYPE type : TYPE.values()) {
                if (type.getTypeName().equals(typeName.getTypeName())) {
                    return type.getTypeName();
                }
            }
            return null;
        }

        /**
         * Returns the matched name rather than the constant. It echoes typeName only when that is
         * one of the three names, otherwise null.
         */
        public static String newFromTypeName(String typeName) {
            for (TYPE type : TYPE.values()) {
                if (type.getTypeName().equals(typeName)) {
                    return type.getTypeName();
                }
            }
            return null;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
