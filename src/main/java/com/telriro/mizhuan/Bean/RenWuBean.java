/*
 * Holds a response made of a code, a message and one DataBean record. DataBean carries string
 * fields, a list of BuzhouBean steps and a nested JiedanBean. Only some DataBean fields have
 * setters; the rest are read-only here and change only through whatever fills the private fields.
 * BuzhouBean.copy moves step content from one step object to another, one property at a time.
 */
package com.telriro.mizhuan.Bean;

import java.util.List;

public class RenWuBean {

    /**
     * None of these fields has an initializer, so any value the source leaves out stays null and
     * callers must check before use.
     */
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String classid;
        private String classname;
        private String shebei;
        private String xiangmu;
        private String title;
        private String shuoming;
        private String jiedantime;
        private String shenhe;
        private String type;
        /**
         * price, num, repeatnum, lastnum, getnum and amount look numeric but are kept as strings,
         * so any arithmetic needs parsing first and must allow for null or non-numeric text.
         */
        private String price;
        private String num;
        private String repeatnum;
        private String uid;
        private String headpic;
        private String is_jie;
        private String lastnum;
        private String getnum;
        private String zdend;
        private String amount;
        private String jdstate;
        private String state;
        private String level;
        /**
         * The step list can be replaced through setBuzhou. The getter returns the stored reference
         * itself, so changes made to that list are seen by every holder of this DataBean.
         */
        private List<BuzhouBean> buzhou;
        private JiedanBean jiedan;

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public String getClassname() {
            return classname;
        }

        public void setClassname(String classname) {
            this.classname = classname;
        }

        public String getShebei() {
            return shebei;
        }

        public void setShebei(String shebei) {
            this.shebei = shebei;
        }

        public String getXiangmu() {
            return xiangmu;
        }

        public void setXiangmu(String xiangmu) {
            this.xiangmu = xiangmu;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShuoming() {
            return shuoming;
        }

        public void setShuoming(String shuoming) {
            this.shuoming = shuoming;
        }

        public String getJiedantime() {
            return jiedantime;
        }

        public void setJiedantime(String jiedantime) {
            this.jiedantime = jiedantime;
        }

        public String getShenhe() {
            return shenhe;
        }

        public void setShenhe(String shenhe) {
            this.shenhe = shenhe;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getRepeatnum() {
            return repeatnum;
        }

        public void setRepeatnum(String repeatnum) {
            this.repeatnum = repeatnum;
        }

        public String getUid() {
            return uid;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getIs_jie() {
            return is_jie;
        }

        public String getLastnum() {
            return lastnum;
        }

        public String getGetnum() {
            return getnum;
        }

        public String getZdend() {
            return zdend;
        }

        public String getAmount() {
            return amount;
        }

        public String getJdstate() {
            return jdstate;
        }

        public String getState() {
            return state;
        }

        public String getLevel() {
            return level;
        }

        public List<BuzhouBean> getBuzhou() {
            return buzhou;
        }

        public void setBuzhou(List<BuzhouBean> buzhou) {
            this.buzhou = buzhou;
        }

        public JiedanBean getJiedan() {
            return jiedan;
        }

        /**
         * Adds only the static copy helper; all step properties come from BuzhouYuLanBean.
         */
        public static class BuzhouBean extends BuzhouYuLanBean {

            /**
             * Overwrites exactly fifteen properties of dst with the values src returns, in the
             * order listed. Anything else dst holds is left as it was. Both arguments must be
             * non-null, or the first getter or setter call throws NullPointerException and dst
             * stays unchanged.
             */
            public static void copy(BuzhouBean dst, BuzhouBean src) {
                dst.setItemType(src.getItemType());
                dst.setIsEdit(src.getIsEdit());
                dst.setSrwzContent(src.getSrwzContent());
                dst.setSrwzUrl(src.getSrwzUrl());
                dst.setTwsmContent(src.getTwsmContent());
                dst.setTwsmPic(src.getTwsmPic());
                dst.setCewmContent(src.getCewmContent());
                dst.setCewmPic(src.getCewmPic());
                dst.setFzsjContent(src.getFzsjContent());
                dst.setFzsjShuju(src.getFzsjShuju());
                dst.setSjjtContent(src.getSjjtContent());
                dst.setSjjtPic(src.getSjjtPic());
                dst.setSjjtContentBack(src.getSjjtContentBack());
                dst.setSjxxcontent(src.getSjxxcontent());
                dst.setSjxxcontentBack(src.getSjxxcontentBack());
            }
        }

        /**
         * Wraps a single read-only detail string that belongs to the task record.
         */
        public static class JiedanBean {

            private String detail;

            public String getDetail() {
                return detail;
            }
        }
    }
}
