/*
 * Holds one pic string behind a plain getter and setter, with no checks.
 */
package com.telriro.mizhuan.Bean;

public class PicBean {

    private String pic;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
