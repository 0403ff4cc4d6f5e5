/*
 * Holds the status fields shared by server reply beans. success() turns resultCode into pass or
 * fail, and for three session codes it also posts a reload-login event on RxBus.
 */
package cn.dravaria.tfks.bean;

import com.jaydenxiao.common.baserx.RxBus;

import java.io.Serializable;

public class BaseBean
        implements Serializable {
    public int code;
    public String message;
    public int resultCode;

    /**
     * Codes -100, -101 and -102 each post "RELOADLOGIN" with value 2 and return false. Code -1
     * returns false. Any other code passes only if it is 0, so 5 returns false.
     */
    public boolean success() {
    	
        if (this.resultCode == -100) {
        	RxBus.getInstance().post("RELOADLOGIN",2);
            return false;
        }
        if (this.resultCode == -101) {
        	RxBus.getInstance().post("RELOADLOGIN",2);
            return false;
        }
        if (this.resultCode == -102) {
        	RxBus.getInstance().post("RELOADLOGIN",2);
            return false;
        }
        if (this.resultCode == -1) {
            return false;
        }
        return this.resultCode == 0;
    }
}
