/*
 * A mutable pair of public ints, type and num, both set through the constructor.
 */
package cn.dravaria.tfks.api;

public class NoBodyEntity {
    public int type = 0;
    public int num = 0;

    public NoBodyEntity(int type, int num) {
        this.type = type;
        this.num = num;
    }
}
